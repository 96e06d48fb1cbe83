/*
 * Inflates a titled horizontal list of the buildings in the component's values, which are cast to
 * a list of Edificios. Tapping an item stores it in GlobalVariables.EDIFICIO before
 * HelperFlujos.abrirDetalleEdificio is called with the same context.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdavia.tw.R
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.extensions.html
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import kotlinx.android.synthetic.main.fragment_edificios.view.*

class EdificiosComp(titulo: String, tipo: Int, valores: List<Any>) :
    BaseComponente(titulo, tipo, valores) {

    override fun dameVista(context: Context, container: ViewGroup?): View {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.fragment_edificios, container, false)

        view.txtTitulo.html(titulo)

        RecyclerHelper.edificiosHorizontal(context,view.recyclerEdificios,valores as List<Edificios>,object :ListenerGeneric{
            override fun accion(code: AccionesEnum, obj: Any?) {
                // The action code is not checked, so any call to accion stores obj, cast to
                // Edificios, and opens the detail flow.
                GlobalVariables.EDIFICIO = obj as Edificios
                HelperFlujos.abrirDetalleEdificio(context)
            }
        })

        return view
    }
}
