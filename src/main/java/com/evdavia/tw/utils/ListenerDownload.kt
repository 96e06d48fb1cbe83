/*
 * Callback pair for DownloadHelper: complete on success, error on failure.
 */
package com.evdavia.tw.utils

interface ListenerDownload {
    fun complete(obj: Any?)
    fun error(error: Any?)
}
