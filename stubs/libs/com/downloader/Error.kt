// Stand-in for PRDownloader's Error (not served here): why a download failed.
package com.downloader

class Error(private val reason: String) {
    override fun toString() = reason
}
