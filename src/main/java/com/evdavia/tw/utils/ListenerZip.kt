/*
 * Parameterless callbacks: completado signals success, error signals failure without details.
 */
package com.evdavia.tw.utils

interface ListenerZip {
    fun completado()
    fun error()
}
