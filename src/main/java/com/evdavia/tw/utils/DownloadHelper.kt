/*
 * Downloads a URL into a local path through PRDownloader, deleting whatever exists at that path
 * first and reporting the result to a ListenerDownload.
 */
package com.evdavia.tw.utils

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader

object DownloadHelper {

    fun download(url: String, path: String, listener: ListenerDownload) {

        if (FilesHelper.existe(path)) {
            FilesHelper.borrarFichero(path)
        }

        val filename = FilesHelper.getFilename(url)

        MyLog.d("Descargando desde... $url")
        MyLog.d("La descarga se almacenara en $path")


        PRDownloader.download(url, path, filename).build().start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                MyLog.d("Descarga de  $url COMPLETADA!!!")
                // Success passes null; failures forward PRDownloader's Error unchanged.
                listener.complete(null)
            }

            override fun onError(error: Error) {
                listener.error(error)
            }
        })
    }
}
