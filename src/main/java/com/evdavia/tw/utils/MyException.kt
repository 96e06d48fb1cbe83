/*
 * Logs an exception's message through MyLog.e ("null" when absent), plus its stack trace while
 * mostrarStackTrace is true.
 */
package com.evdavia.tw.utils

object MyException {

    var mostrarStackTrace = true
        private set

    fun e(exception: Exception) {
        MyLog.e(exception.message.toString())
        if (mostrarStackTrace) {
            exception.printStackTrace()
        }
    }
}
