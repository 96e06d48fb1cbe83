/*
 * Inflates the blurred-image layout and fills it only from `valores`; `dameVista` never reads
 * `titulo`, and the view comes back unattached because `inflate` gets `false`.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evdavia.tw.R
import com.evdavia.tw.extensions.html
import com.evdavia.tw.utils.ImagenHelper

class ImagenDifuminadaComp(titulo: String, tipo: Int, valores: List<Any>): BaseComponente(titulo, tipo, valores) {

    //Valor(0): Texto
    //Valor(1): URL imagen

    override fun dameVista(context: Context, container: ViewGroup?): View {
        val v = LayoutInflater.from(context).inflate(R.layout.fragment_imagen_difuminada, container, false)
        // Needs at least two entries; a missing index or a non-String value throws before the view
        // is returned.
        ImagenHelper.load(valores[1] as String, v.findViewById(R.id.imageFront))
        v.findViewById<TextView>(R.id.txtTitulo).html(valores[0] as String)
        return v
    }
}
