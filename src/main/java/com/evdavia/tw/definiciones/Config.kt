/*
 * Holds app-wide settings as a singleton, assigning every field once in the init block on first
 * access.
 */
package com.evdavia.tw.definiciones

import com.evdavia.tw.R
import com.evdavia.tw.adapters.managers.TiposPresentacion

object Config{
    var DIVISION_CARACTERISTICAS: Int
        private set
    var IMAGEN_ERROR_LOADING: Int
        private set
    var SELECCIONAR_GRUPO_FACCION: Boolean
        private set
    /**
     * prefix is publicly settable, but changing it later leaves the already-built store URL and
     * share message unchanged.
     */
    var prefix: String
    var TIPO_PRESENTACION: TiposPresentacion
    var FUENTE: String
    var URL_GOOGLE_PLAY: String
    var MENSAJE_GRAL_SHARE: String

    /**
     * prefix must be assigned before URL_GOOGLE_PLAY, and that URL before MENSAJE_GRAL_SHARE,
     * because each string embeds the earlier value.
     */
    init {
        DIVISION_CARACTERISTICAS = 8
        IMAGEN_ERROR_LOADING = R.drawable.destello
        SELECCIONAR_GRUPO_FACCION = true
        prefix = "sh2"
        TIPO_PRESENTACION = TiposPresentacion.RECYCLER
        FUENTE = "fonts/oriental.otf"
        URL_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=com.evdavia.tw.$prefix"
        MENSAJE_GRAL_SHARE = "Shogun 2 Guide Total War!!!  Get info!! Get Power!! $URL_GOOGLE_PLAY"

    }



}
