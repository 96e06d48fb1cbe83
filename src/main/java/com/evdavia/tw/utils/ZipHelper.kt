/*
 * Extracts an archive file into a destination folder, then reports the outcome through a
 * ListenerZip callback: error on any exception, or completado after the success has been logged.
 */
package com.evdavia.tw.utils

import ir.mahdi.mzip.rar.RarArchive
import ir.mahdi.mzip.zip.ZipArchive
import java.io.File

object ZipHelper {

    fun comprimir() {

    }

    fun descomprimir(ruta: String, destino: String, listener: ListenerZip) {
        RarArchive()
        // Creates the destination folder and any missing parents before extracting; its result is
        // ignored, so an existing folder is fine.
        File(destino).mkdirs()
        try {
            ZipArchive.unzip(ruta, destino, "")
        } catch (e: Exception) {
            // A corrupt or unreadable archive is reported, and completado is not called.
            MyException.e(e)
            listener.error()
            return
        }
        MyLog.d("Fichero $ruta , descomprimido en $destino")
        listener.completado()
    }

}
