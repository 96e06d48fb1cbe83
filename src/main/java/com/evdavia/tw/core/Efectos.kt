/*
 * Mutable record of image, name, description, faction and key strings, each empty by default.
 */
package com.evdavia.tw.core

data class Efectos(
    var imagen: String = "",
    var nombre: String = "",
    var descripcion: String = "",
    var faccion: String = "",
    var key:String = ""
) : BaseElemento()
