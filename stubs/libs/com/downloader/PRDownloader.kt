// Stand-in for PRDownloader (not served here): downloads a URL into dir/fileName over HttpURLConnection
// on a background thread and reports to the listener on the main thread.
package com.downloader

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

object PRDownloader {
    private var lastId = 0

    fun download(url: String, dirPath: String, fileName: String) = DownloadRequestBuilder(url, dirPath, fileName)

    class DownloadRequestBuilder(private val url: String, private val dirPath: String, private val fileName: String) {
        fun build() = DownloadRequest(url, dirPath, fileName)
    }

    class DownloadRequest(private val url: String, private val dirPath: String, private val fileName: String) {
        /** Starts the download and returns its id. */
        fun start(listener: OnDownloadListener): Int {
            val main = Handler(Looper.getMainLooper())
            Thread {
                val error = try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    try {
                        val code = connection.responseCode
                        if (code in 200..299) {
                            File(dirPath).mkdirs()
                            connection.inputStream.use { input ->
                                File(dirPath, fileName).outputStream().use { input.copyTo(it) }
                            }
                            null
                        } else {
                            Error("HTTP $code for $url")
                        }
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: Exception) {
                    Error("$url: $e")
                }
                main.post { if (error == null) listener.onDownloadComplete() else listener.onError(error) }
            }.start()
            // In this stub, ids count up from 1 with each start. PRDownloader instead derives a
            // download's id from its url, directory and file name, so the same request gives the
            // same id.
            return ++lastId
        }
    }
}
