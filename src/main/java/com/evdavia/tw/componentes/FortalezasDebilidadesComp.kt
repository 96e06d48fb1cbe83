/*
 * Inflates a view with a title and a list that RecyclerHelper.fortalezasDebilidades builds from
 * the component's values, cast to FortalezasDebilidades. The listener passed in has an empty
 * accion, so item events lead to nothing here.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdavia.tw.R
import com.evdavia.tw.core.FortalezasDebilidades
import com.evdavia.tw.extensions.html
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import kotlinx.android.synthetic.main.fragment_fortalezas_debilidades.view.*

class FortalezasDebilidadesComp(titulo: String, tipo: Int, valores: List<Any>) :
    BaseComponente(titulo, tipo, valores) {

    override fun dameVista(context: Context, container: ViewGroup?): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.fragment_fortalezas_debilidades, container, false)

        // The title goes through the html extension before the list is filled, and an empty title
        // stays visible here, unlike in DescripcionComp.
        view.txtTitulo.html(titulo)
        let {
            RecyclerHelper.fortalezasDebilidades(context,view.recyclerFortalezasDebilidades,valores as List<FortalezasDebilidades>,object:ListenerGeneric{
                override fun accion(code: AccionesEnum, obj: Any?) {

                }
            })
        }
        return view
    }
}
