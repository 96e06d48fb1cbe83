/*
 * Mutable record of image, name, description, faction and key strings.
 */
package com.evdavia.tw.core

/**
 * Every field defaults to empty, so a no-argument constructor exists.
 */
data class FortalezasDebilidades(
    var imagen: String = "",
    var nombre: String = "",
    var descripcion: String = "",
    var faccion: String = "",
    var key: String = ""
): BaseElemento()
