/*
 * Mutable record of four strings, each defaulting to empty, extending BaseElemento.
 */
package com.evdavia.tw.core

/**
 * Generated equals, hashCode and copy use only these four properties, not BaseElemento state.
 */
data class Traducciones(
    var key: String = "",
    var idioma: String = "",
    var texto: String = "",
    var clase: String = "",

    ) : BaseElemento()
