/*
 * Downloads a zip archive from a fixed URL into the app's external downloads folder, extracts it,
 * runs the SQL files inside against the app database, and then deletes the working folder. Control
 * passes along a chain of callbacks: run starts the download, a completed download starts
 * extraction, and a completed extraction reads and executes the content. Each step reports its
 * state to the listener stored by run. The lateinit fields are shared state that run and
 * crearDirectorioTrabajo must fill before the later steps read them. A download or extraction
 * error reports ERROR and ends the chain.
 */
package com.evdavia.tw.core

import android.app.Application
import android.os.Environment
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.listener.ListenerUpdate
import com.evdavia.tw.utils.DownloadHelper
import com.evdavia.tw.utils.FilesHelper
import com.evdavia.tw.utils.ListenerDownload
import com.evdavia.tw.utils.ListenerZip
import com.evdavia.tw.utils.MyLog
import com.evdavia.tw.utils.Utils
import com.evdavia.tw.utils.ZipHelper

object UpdateProcess {

    val FICHERO_UPDATE = ""
    val FICHERO_TABLAS = "tablas.sql"
    /**
     * Name of the downloaded archive, set by crearDirectorioTrabajo and joined to directorioUpdate
     * to find the zip before extraction.
     */
    lateinit var ficheroUpdate : String
    lateinit var directorioUpdate : String
    lateinit var directorioDescompresion : String
    lateinit var listener : ListenerUpdate


    /**
     * Without connectivity it returns right after storing the listener, so nothing is reported and
     * no working paths are set.
     */
    fun run(application: Application, listener: ListenerUpdate) {
        this.listener = listener
        if(!Utils.hayConexionInternet(application.applicationContext)) {
            return
        }
        // getExternalFilesDir can return null when external storage is unavailable, and the !!
        // then throws.
        directorioUpdate = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
        directorioDescompresion = directorioUpdate + "/" + Constantes.FOLDER_UPDATE

        crearDirectorioTrabajo()
        descargarFichero()
    }


    fun crearDirectorioTrabajo() {
        ficheroUpdate = FilesHelper.getFilename(Constantes.URL_FILE_UPDATE)
        FilesHelper.crearCarpetas(directorioUpdate)
        listener.accion(Constantes.TODO_OK, ESTADOS_UPDATE.CREANDO_CARPETAS, null)
    }


    /**
     * Extraction starts only from the complete callback, so the archive exists on disk before
     * descomprimirFichero reads it.
     */
    fun descargarFichero() {
        listener.accion(Constantes.TODO_OK, ESTADOS_UPDATE.DESCARGANDO_FICHERO, null)
        DownloadHelper.download(Constantes.URL_FILE_UPDATE, directorioUpdate, object : ListenerDownload{
            override fun complete(obj: Any?) {
                MyLog.d("Descarga completada. Descargado en: " + directorioUpdate + " ")
                listener.accion(Constantes.TODO_OK, ESTADOS_UPDATE.FICHERO_DESCARGADO, null)
                descomprimirFichero()
            }

            override fun error(error: Any?) {
                listener.accion(Constantes.ERROR, ESTADOS_UPDATE.ERROR, null)
                MyLog.e("Se ha producido un error en la descarga")
            }
        })
    }

    fun descomprimirFichero() {
        listener.accion(Constantes.TODO_OK, ESTADOS_UPDATE.DESCOMPRIMIENDO_FICHERO, null)
        val nombreSinExtension = FilesHelper.getFilenameSinExtension(ficheroUpdate)
        // Recomputed from the archive name, so the extraction folder always sits inside
        // directorioUpdate and is removed along with it.
        directorioDescompresion = directorioUpdate + "/" + nombreSinExtension
        ZipHelper.descomprimir(directorioUpdate + "/" + ficheroUpdate, directorioDescompresion, object : ListenerZip{
            override fun completado() {
                MyLog.d("Ficheos descompriomidos en " + directorioDescompresion + "...")
                listener.accion(Constantes.TODO_OK, ESTADOS_UPDATE.DESCOMPRIMIDO, null)
                leerContenidoDescomprimido()
            }
            override fun error() {
                listener.accion(Constantes.ERROR, ESTADOS_UPDATE.ERROR, null)
                MyLog.e("Se ha producido un error al descomprimir")
            }
        })
    }

    /**
     * Table files run before the other .sql files, so statements in those files can rely on the
     * tables being created first.
     */
    fun leerContenidoDescomprimido() {
        listener.accion(Constantes.TODO_OK, ESTADOS_UPDATE.LEYENDO_CONTENIDO, null)
        val ficheros = FilesHelper.getFicherosDir(directorioDescompresion);
        MyLog.d("Lectura de : " + directorioDescompresion + ", " + ficheros.size.toString() + " ficheros encontrados.")

        val ficherosActualizacion  = FilesHelper.buscarFichero(FICHERO_UPDATE, directorioDescompresion)
        val ficherosTablas  = FilesHelper.buscarFichero(FICHERO_TABLAS, directorioDescompresion)
        if(ficherosActualizacion.size > 0) {
            listener.accion(Constantes.TODO_OK, ESTADOS_UPDATE.UPDATE, null)
        }

        //Tratado de TABLAS
        if(ficherosTablas.size > 0) {
            listener.accion(Constantes.TODO_OK, ESTADOS_UPDATE.ACTUALIZANDO_TABLAS, null)
            for (fichero in ficherosTablas){
                tratarContenido(fichero)
            }
        }


        //Recorremos directorio a ver que hay
        val ficherosSQL = FilesHelper.dameFicheros(directorioDescompresion, listOf("sql"))
        for (fichero in ficherosSQL){
            // Every .sql file except those named like the two constants is run line by line.
            if(FilesHelper.getFilename(fichero) !=FICHERO_TABLAS && FilesHelper.getFilename(fichero) !=FICHERO_UPDATE) {
                listener.accion(Constantes.TODO_OK, ESTADOS_UPDATE.ACTULIZANDO_CONTENIDO, null)
                tratarLineasSQL(fichero)
            }
        }

        // Deletes directorioUpdate, which holds both the zip and the extracted folder; the error
        // paths never reach this, so their files stay on disk.
        eliminarContenidoUpdate()
        listener.accion(Constantes.TODO_OK, ESTADOS_UPDATE.FINALIZADO, null)
    }


    /**
     * Splits the whole file on ";" and executes each fragment on its own: "CREATE A;CREATE B;"
     * gives "CREATE A", "CREATE B" and a trailing "". A failing fragment is logged, and the loop
     * continues.
     */
    fun tratarContenido(rutaFichero: String) {
        // A null read is treated as empty, so no SQL runs.
        val contenido = FilesHelper.leerFichero(rutaFichero) ?: ""
        if(contenido.length > 0) {
            val lineas = contenido.split(";")
            for (linea in lineas) {
                try {
                    GlobalVariables.db.writableDatabase.execSQL(linea)
                }catch (e: Exception) {
                    MyLog.e("Error: " + linea)
                }
            }
        }
    }

    /**
     * Expects one statement per line and skips blank lines. A failing line is logged, and the
     * remaining lines still run.
     */
    fun tratarLineasSQL(rutaFichero: String) {
        val lineas = FilesHelper.leerFicheroLineas(rutaFichero)
        if(lineas!=null && lineas.size > 0) {
            for (linea in lineas) {
                try {
                    if(linea.trim().length > 0 ) GlobalVariables.db.writableDatabase.execSQL(linea)
                }catch (e: Exception) {
                    MyLog.d("SQL_ " + linea)
                    MyLog.e("Error: " + e.toString() + " " + linea)
                }
            }
        }
    }

    fun eliminarContenidoUpdate(){
        FilesHelper.borrarCarpeta(directorioUpdate)
    }

}
