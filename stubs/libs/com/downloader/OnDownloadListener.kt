// Stand-in for PRDownloader's OnDownloadListener (not served here): called on the main thread.
package com.downloader

interface OnDownloadListener {
    fun onDownloadComplete()
    fun onError(error: Error)
}
