package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evdavia.tw.R
import com.evdavia.tw.extensions.html
import com.evdavia.tw.utils.ImagenHelper

/**
 * Builds a titled image view; `formato` decides whether `valores[0]` is read as a URL string or an image
 * resource id.
 */
class ImageComp(titulo: String, tipo: Int, valores: List<Any>): BaseComponente(titulo, tipo, valores) {

    enum class FORMATO { IMAGEN, RESOURCE }

    /**
     * The primary constructor keeps this default, so `valores[0]` must then be a String.
     */
    var formato: FORMATO = FORMATO.IMAGEN

    constructor(formato: FORMATO, titulo: String, tipo: Int, valor: String) : this(titulo, tipo, listOf<Any>(valor)) {
        this.formato = formato
    }

    override fun dameVista(context: Context, container: ViewGroup?): View {
        val v = LayoutInflater.from(context).inflate(R.layout.fragment_imagen, container, false)

        v.findViewById<TextView>(R.id.txtTitulo).html(titulo)

        // Only `valores[0]` is used; the cast throws ClassCastException when its type does not
        // match `formato`.
        when(formato) {
            FORMATO.IMAGEN -> {
                val url = valores[0] as String
                ImagenHelper.load(url, v.findViewById(R.id.image))
            }
            FORMATO.RESOURCE -> {
                val resource = valores[0] as Int
                ImagenHelper.load(resource, v.findViewById(R.id.image))
            }
        }

        return v
    }
}
