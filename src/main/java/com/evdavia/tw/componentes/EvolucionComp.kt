/*
 * Inflates a titled horizontal list of the buildings in the component's values and sets
 * GlobalVariables.PINTANDO_EVOLUCION. Selecting a building finishes GlobalVariables.ACTIVITY,
 * stores the choice in GlobalVariables.EDIFICIO and then opens its detail through HelperFlujos.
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
import kotlinx.android.synthetic.main.fragment_evolucion.view.*

class EvolucionComp (titulo: String, tipo: Int, valores: List<Any>) :
    BaseComponente(titulo, tipo, valores) {
    override fun dameVista(context: Context, container: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_evolucion,container,false)
        view.txtTitulo.html(titulo)
        // The flag is set before RecyclerHelper.edificiosHorizontal runs, so it is already true
        // while that list is built.
        GlobalVariables.PINTANDO_EVOLUCION = true
        let {
            RecyclerHelper.edificiosHorizontal(context,view.recyclerEdificiosEvolucion,valores as List<Edificios>,object:ListenerGeneric{
                override fun accion(code: AccionesEnum, obj: Any?) {
                    // Closes the current screen before opening the selected building
                    GlobalVariables.ACTIVITY.finish()
                    // The global is written before abrirDetalleEdificio is called, and the action
                    // code is not checked.
                    GlobalVariables.EDIFICIO = obj as Edificios
                    HelperFlujos.abrirDetalleEdificio(context)
                }
            })
        }

        return view;
    }
}
