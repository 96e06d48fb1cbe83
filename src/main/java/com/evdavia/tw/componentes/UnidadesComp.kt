/*
 * Shows a titled horizontal list of `Unidades` that `RecyclerHelper` builds from `valores`.
 * Whenever the list's listener reports an action, the item is saved to the shared
 * `GlobalVariables.UNIDAD` before `HelperFlujos.abrirDetalleUnidades` runs with the same context.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.extensions.html
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum

class UnidadesComp(titulo: String, tipo: Int, valores: List<Any>): BaseComponente(titulo, tipo, valores) {

    override fun dameVista(context: Context, container: ViewGroup?): View {
        val v = LayoutInflater.from(context).inflate(R.layout.fragment_unidades, container, false)

        v.findViewById<TextView>(R.id.txtTitulo).html(titulo)
        val recyclerView: RecyclerView = v.findViewById(R.id.recyclerUnidades)

        // Type erasure keeps this cast from checking the elements; a wrong entry throws only when
        // read as `Unidades`.
        @Suppress("UNCHECKED_CAST")
        RecyclerHelper.unidadesHORIZONTAL(context, recyclerView, valores as List<Unidades>, object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                // With only an `else` branch, every action code is handled the same way.
                when (code) {
                    else -> {
                        // A null or non-`Unidades` `obj` makes this cast throw, and the detail
                        // flow is never opened.
                        GlobalVariables.UNIDAD = obj as Unidades
                        HelperFlujos.abrirDetalleUnidades(context)
                    }
                }
            }
        })

        return v
    }
}
