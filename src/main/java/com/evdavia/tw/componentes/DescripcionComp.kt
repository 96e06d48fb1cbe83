/*
 * Builds a title with up to two description texts from the component's values, the first filling
 * the short text and the second the long one. Each used value is cast to String before it is
 * shown.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdavia.tw.R
import com.evdavia.tw.extensions.html
import kotlinx.android.synthetic.main.fragment_descripciones.view.*

class DescripcionComp : BaseComponente {

    constructor(titulo: String, tipo: Int, valores: List<Any>) : super(titulo, tipo, valores)

    // Wraps a single description in a one-element list, so only the short text is filled.
    constructor(titulo: String, tipo: Int, valor: String) : super(titulo, tipo, listOf<Any>(valor))

    override fun dameVista(context: Context, container: ViewGroup?): View {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.fragment_descripciones, container, false)
        view.txtTitulo.html(titulo)

        if (titulo.isEmpty()) {
            view.txtTitulo.visibility = View.GONE
        }
        // Visibility follows the value count: with one value the short text shows and the long one
        // is gone, and with none both are gone.
        view.txtDescripcionCorta.visibility = if(valores.size > 0){View.VISIBLE}else{View.GONE}
        view.txtDescripcionLarga.visibility = if(valores.size > 1){View.VISIBLE}else{View.GONE}

        if(valores.size > 0){
            view.txtDescripcionCorta.html(valores[0] as String)
        }
        if (valores.size > 1){
            view.txtDescripcionLarga.html(valores[1] as String)
        }


        return view
    }
}
