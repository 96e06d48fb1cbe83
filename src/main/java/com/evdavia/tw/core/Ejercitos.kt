/*
 * Mutable record of key, unit, faction and notes strings, each empty by default.
 */
package com.evdavia.tw.core

data class Ejercitos(
    var key: String ="",
    var unidad: String = "",
    var faccion: String = "",
    var notas: String=""
) : BaseElemento() {

}
