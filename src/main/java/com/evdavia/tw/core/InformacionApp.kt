/*
 * Bundles mutable app-level fields: flags, integers, message strings, a list of image strings and
 * a list of Aplicaciones entries.
 */
package com.evdavia.tw.core

data class InformacionApp (
    var admob: Boolean,
    var intersticial: Boolean,
    var publicidad: Int,
    var version: Int,
    var update: Boolean,
    var splash: Int,
    var imagen_splash: String,
    var mensaje_general: String,
    var mensaje_especifico: String,
    var imagenes: List<String>,
    var apps: List<Aplicaciones>
)
