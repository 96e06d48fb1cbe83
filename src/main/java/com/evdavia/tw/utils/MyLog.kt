/*
 * Short logging calls and boxed or ruled banners, each passing text and a Tipos severity to
 * writeLog. TAG and the display settings are readable everywhere but settable only inside the
 * object. printTrack alone writes directly through android.util.Log.
 */
package com.evdavia.tw.utils

import android.util.Log

object MyLog {

    var TAG = "DEBUG"
        private set

    enum class Tipos {
        DEBUG, VERBOSE, WARNING, ERROR, INFO
    }

    var mostrarClase = true
        private set
    var mostrarMetodo = true
        private set
    var mostrarLinea = true
        private set
    var pasosStackTrace = 4
        private set
    val mostrarTrack = false
    val mostrarSeparador = false

    fun c(t: String) {
        // The border is the text length plus 10, for five spaces on each side; e.g. "abc" gives 13
        // border characters between the corners.
        writeLog(Tipos.DEBUG, "╔" + "═".repeat((t.length + 10)) + "╗")
        writeLog(Tipos.DEBUG, "║" + " ".repeat(5) + t + " ".repeat(5) + "║")
        writeLog(Tipos.DEBUG, "╚" + "═".repeat((t.length + 10)) + "╝")
    }

    /**
     * Same banner as c, logged at ERROR level.
     */
    fun ce(t: String) {
        writeLog(Tipos.ERROR, "╔" + "═".repeat((t.length + 10)) + "╗")
        writeLog(Tipos.ERROR, "║" + " ".repeat(5) + t + " ".repeat(5) + "║")
        writeLog(Tipos.ERROR, "╚" + "═".repeat((t.length + 10)) + "╝")
    }

    /**
     * Repeats t twenty times: the default gives 20 dashes, while "ab" gives 40 characters.
     */
    fun s(t: String = "-") {
        writeLog(Tipos.DEBUG, t.repeat(20))
    }

    fun d(obj: Any) {
        writeLog(Tipos.DEBUG, obj.toString())
    }

    fun v(obj: Any) {
        writeLog(Tipos.VERBOSE, obj.toString())
    }

    fun w(obj: Any) {
        writeLog(Tipos.WARNING, obj.toString())
    }

    fun e(obj: Any) {
        writeLog(Tipos.ERROR, obj.toString())
    }

    fun i(obj: Any) {
        writeLog(Tipos.INFO, obj.toString())
    }

    fun printTrack() {
        // Prints six frames, 0 through 5, of a new Throwable; frame 0 is printTrack itself, so the
        // others show its callers.
        for (i in 0..5) {
            Throwable().stackTrace[i].let { el ->
                Log.d(TAG, "    ╚═══ $i: ${el.className}.${el.methodName}:${el.lineNumber}")
            }
        }
    }

    // La escritura de logs esta desactivada
    private fun writeLog(tipo: Tipos, texto: String, paso: Int = pasosStackTrace) {
    }
}
