/*
 * Builds the view for a list of attributes: inflates the attributes layout, renders the title as
 * HTML and passes the values to RecyclerHelper to fill the list.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evdavia.tw.R
import com.evdavia.tw.core.Atributos
import com.evdavia.tw.extensions.html
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum

class AtributosComp(titulo: String, tipo: Int, valores: List<Atributos>) : BaseComponente(titulo, tipo, valores) {
    override fun dameVista(context: Context, container: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_atributos,container,false)
        view.findViewById<TextView>(R.id.txtTitulo).html(titulo)
        // The cast holds because the constructor only accepts List<Atributos>, and the listener
        // passed here ignores every action it receives.
        RecyclerHelper.atributos(context,view.findViewById(R.id.recyclerAtributosPersonaje), valores as List<Atributos>,object :ListenerGeneric{
            override fun accion(code: AccionesEnum, obj: Any?) {

            }
        })
        return view
    }
}
