/*
 * Component that shows a titled list of characteristics through CaracteristicasHelper and keeps
 * the adapter the helper returns.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evdavia.tw.R
import com.evdavia.tw.adapters.CaracteristicasAdapter
import com.evdavia.tw.core.Pairs
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.extensions.html
import com.evdavia.tw.helpers.CaracteristicasHelper

class CaracteristicasComp(titulo: String, tipo: Int, caracteristicas: List<Pairs>) : BaseComponente(titulo, tipo, caracteristicas) {

    /**
     * This is the same list passed to the base class as valores, kept here with its exact element
     * type.
     */
    var caracteristicas : List<Pairs>
    /**
     * Set only by dameVista, so reading it before the first call throws.
     */
    lateinit var adapter : CaracteristicasAdapter

    init {
        this.caracteristicas = caracteristicas
    }

    override fun dameVista(context: Context, container: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_carateristicas,container,false)
        view.findViewById<TextView>(R.id.txtTitulo).html(titulo)
        // When tipo equals Constantes.TIPO_CREAR_EJERCITO, the shared
        // GlobalVariables.listaCaracteristicas is shown instead of this component's own list, so
        // the constructor argument is ignored in that case; each call replaces the stored adapter.
        adapter =   if(tipo == Constantes.TIPO_CREAR_EJERCITO){
                        CaracteristicasHelper.pintarCaracteristicas(context, view.findViewById(R.id.recyclerCaracteristicasPersonaje),GlobalVariables.listaCaracteristicas)
                    } else
                        CaracteristicasHelper.pintarCaracteristicas(context, view.findViewById(R.id.recyclerCaracteristicasPersonaje),caracteristicas)
        return view
    }
}
