/*
 * Mutable record pairing a faction id string with a key string.
 */
package com.evdavia.tw.core

/**
 * Equality and hashing compare only these two fields, not inherited ones.
 */
data class Facciones_unidades(
    var id_faccion: String = "",
    var key: String = ""
) : BaseElemento() {

}
