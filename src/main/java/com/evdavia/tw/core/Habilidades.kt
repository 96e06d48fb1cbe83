/*
 * Mutable record of image, name, description, faction and key strings.
 */
package com.evdavia.tw.core

/**
 * Equality and hashing compare only these five fields, not inherited ones.
 */
data class Habilidades(
    var imagen: String = "",
    var nombre: String = "",
    var descripcion: String = "",
    var faccion: String = "",
    var key: String = ""
): BaseElemento()
