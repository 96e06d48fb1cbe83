/*
 * String helpers for equality, a blank check on the argument, and parsing to Int.
 */
package com.evdavia.tw.extensions

fun String.esIgual(s: String): Boolean = this.equals(s)


fun String.estaVacio(s: String): Boolean = s.trim().length == 0


fun String.intOrString(): Any {
    return this.toIntOrNull() ?: this
}
