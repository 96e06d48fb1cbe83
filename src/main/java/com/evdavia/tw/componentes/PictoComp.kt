/*
 * Inflates a pictogram layout with a title, a content caption and one or two images whose URLs
 * come from `valores`. The entry count picks the layout: more than two fills both the front and
 * back images, otherwise only the front is loaded and the back view is hidden.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.evdavia.tw.R
import com.evdavia.tw.extensions.html
import com.evdavia.tw.utils.ImagenHelper

class PictoComp(titulo: String, tipo: Int, valores: List<Any>): BaseComponente(titulo, tipo, valores) {

    //valores(0): contenido
    //valores(1): icono back (icono front si no hay valores(2))
    //valores(2): icono front

    override fun dameVista(context: Context, container: ViewGroup?): View {
        val v = LayoutInflater.from(context).inflate(R.layout.fragment_pictograma, container, false)

        // E.g. three entries put valores[2] in front and valores[1] behind, while two entries put
        // valores[1] in front; fewer than two throws on the index.
        if(valores.size > 2){
            val front = valores[2] as String
            val back = valores[1] as String

            ImagenHelper.load(front, v.findViewById(R.id.imageFront))
            v.findViewById<ImageView>(R.id.imageBack).scaleType = ImageView.ScaleType.FIT_CENTER
            ImagenHelper.load(back, v.findViewById(R.id.imageBack))
        }else{
            val front = valores[1] as String
            ImagenHelper.load(front, v.findViewById(R.id.imageFront))
            v.findViewById<ImageView>(R.id.imageBack).visibility = View.GONE
        }

        v.findViewById<TextView>(R.id.txtTituloElemento).html(valores[0] as String)
        v.findViewById<TextView>(R.id.txtTitulo).html(titulo)

        return v
    }
}
