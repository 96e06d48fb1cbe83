/*
 * Inflates a titled view whose list RecyclerHelper.habilidades builds from the component's values.
 * The constructor takes those values only as a list of Habilidades.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdavia.tw.R
import com.evdavia.tw.core.Habilidades
import com.evdavia.tw.extensions.html
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import kotlinx.android.synthetic.main.fragment_habilidades.view.*

class HabilidadesComp(titulo: String, tipo: Int, valores: List<Habilidades>) :
    BaseComponente(titulo, tipo, valores) {

    override fun dameVista(context: Context, container: ViewGroup?): View {

        val view = LayoutInflater.from(context).inflate(R.layout.fragment_habilidades,container,false);
        view.txtTitulo.html(titulo)
        // The leading true is passed unchanged to RecyclerHelper.habilidades. The listener's
        // accion is empty, so item events trigger nothing from this component.
        RecyclerHelper.habilidades(true,context,view.recyclerHabilidades,valores as List<Habilidades>,object :ListenerGeneric{
            override fun accion(code: AccionesEnum, obj: Any?) {

            }
        })
        return view
    }
}
