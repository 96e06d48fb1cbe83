/*
 * Mutable record pairing a faction id string with a key string.
 */
package com.evdavia.tw.core

/**
 * Every field defaults to empty, so a no-argument constructor exists.
 */
data class Facciones_tecnologias(
    var id_faccion: String = "",
    var key: String = ""
) : BaseElemento()
