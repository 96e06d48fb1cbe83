/*
 * Wraps java.io.File and app assets in one-call helpers that take path strings and keep no state
 * between calls. Only leerFicheroLineas reads shared state, GlobalVariables.IDIOMA, to pick a
 * charset. The three tree walkers return the matching paths as strings.
 */
package com.evdavia.tw.utils

import android.app.Application
import com.evdavia.tw.definiciones.GlobalVariables
import java.io.File

object FilesHelper {

    fun existe(path: String): Boolean {
        return File(path).exists()
    }

    /**
     * mkdirs also returns false when the folder already exists.
     */
    fun crearCarpetas(carpeta: String): Boolean {
        return File(carpeta).mkdirs()
    }

    /**
     * deleteRecursively empties the folder first and returns true only if everything went; a
     * missing path also counts as true.
     */
    fun borrarCarpeta(carpeta: String): Boolean {
        return File(carpeta).deleteRecursively()
    }

    fun borrarFichero(path: String): Boolean {
        return File(path).delete()
    }
    fun getFilename(path: String): String {
        return File(path).absoluteFile.name
    }

    fun getFilenameSinExtension(path: String): String {
        return File(path).absoluteFile.nameWithoutExtension
    }

    /**
     * listFiles yields null, not an empty array, when path is not a readable directory.
     */
    fun getFicheros(path: String): Array<File>? {
        return File(path).listFiles()
    }

    fun leerDesdeAsset(application: Application, fichero: String): String {
        return application.assets.open(fichero).bufferedReader().use {
            it.readText()
        }
    }

    fun leerFichero(path: String): String? {
        if (!existe(path)) {
            return null
        }
        return File(path).readText()
    }

    fun leerFicheroLineas(path: String): List<String>? {
        if (!existe(path)) {
            return null
        }
        // The listed codes read as UTF-8; any other IDIOMA value, e.g. "ja", falls back to
        // ISO-8859-1.
        return when (GlobalVariables.IDIOMA) {
            "de",
            "en",
            "es",
            "fr",
            "it",
            "pl",
            "pt",
            "ru",
            "tr",
            "zh"
            -> File(path).readLines(Charsets.UTF_8)
            else -> File(path).readLines(Charsets.ISO_8859_1)
        }
    }

    // Obtenemos la lista de todos los ficheros de una carpeta
    fun getFicherosDir(path: String): List<String> {
        val list = ArrayList<String>()
        // walkTopDown starts with the folder itself, so a folder holding one file yields two
        // entries.
        File(path).walkTopDown().forEach {
            list.add(it.toString())
        }
        return list
    }

    // Busqueda de un fichero
    fun buscarFichero(nombre: String, path: String): List<String> {
        val list = ArrayList<String>()
        File(path).walkTopDown().forEach {
            if (it.name == nombre) {
                list.add(it.toString())
            }
        }
        return list
    }

    // Dame ficheros cuya extension este en el filtro
    fun dameFicheros(path: String, filtro: List<String>): List<String> {
        val list = ArrayList<String>()
        File(path).walkTopDown().forEach {
            // extension has no dot and is case-sensitive, so filtro needs "png", not ".png" or
            // "PNG".
            if (filtro.contains(it.extension)) {
                list.add(it.toString())
            }
        }
        return list
    }

}
