/*
 * Inflates a titled list of the factions in the component's values, cast to a list of Faccion and
 * given to RecyclerHelper.faccionesLinear. Selecting a faction stores it in
 * GlobalVariables.FACCION and then calls HelperFlujos.abrirFaccionDetalle with the same context.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdavia.tw.R
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.extensions.html
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import kotlinx.android.synthetic.main.fragment_facciones.view.*

class FaccionesComp(titulo: String, tipo: Int, valores: List<Any>) : BaseComponente(titulo,tipo,valores) {

    override fun dameVista(context: Context, container: ViewGroup?): View {

        val view =
            LayoutInflater.from(context).inflate(R.layout.fragment_facciones, container, false)

        view.txtTitulo.html(titulo)

        let {
            RecyclerHelper.faccionesLinear(context,view.recyclerFacciones,valores as List<Faccion>,object:ListenerGeneric{
                override fun accion(code: AccionesEnum, obj: Any?) {
                    // The action code is ignored. obj is cast to Faccion, so anything else passed
                    // here throws.
                    GlobalVariables.FACCION = obj as Faccion
                    HelperFlujos.abrirFaccionDetalle(context)
                }
            })
        }
        return view
    }
}
