/*
 * Loads images into ImageViews through Picasso, showing errorImagen when loading fails.
 */
package com.evdavia.tw.utils

import android.widget.ImageView
import com.evdavia.tw.definiciones.Config
import com.evdavia.tw.definiciones.Constantes
import com.squareup.picasso.Picasso

object ImagenHelper {

    fun load(fichero: String, view: ImageView, errorImagen: Int = Config.IMAGEN_ERROR_LOADING, includeURL: Boolean = false) {
        // When false, fichero is a relative name appended to Constantes.URL_IMAGENES; when true it
        // must already be a full address.
        if (includeURL){
            Picasso.get().load(fichero).error(errorImagen).into(view)
        } else {
            Picasso.get().load("${Constantes.URL_IMAGENES}$fichero").error(errorImagen).into(view)
        }

    }
    /**
     * Overload for a drawable resource id, with no base URL added.
     */
    fun load(resource: Int, view: ImageView, errorImagen: Int = Config.IMAGEN_ERROR_LOADING) {
        Picasso.get().load(resource).error(errorImagen).into(view)
    }
}
