/*
 * Fills a titled effects list whose source depends on tipo. For buildings, the component's own
 * values are cast to Efectos and given to RecyclerHelper.efectos. For technologies and units,
 * EfectosHelper.pintarEfectos receives the key of the item held in GlobalVariables. Any other tipo
 * returns only the titled view.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdavia.tw.R
import com.evdavia.tw.core.Efectos
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.extensions.html
import com.evdavia.tw.helpers.EfectosHelper
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import kotlinx.android.synthetic.main.fragment_efectos.view.*

class EfectosComp(titulo: String, tipo: Int, valores: List<Any>) : BaseComponente(titulo,tipo,valores) {
    override fun dameVista(context: Context, container: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_efectos,container,false)

        view.txtTitulo.html(titulo)
        if (tipo == Constantes.TIPO_EDIFICIOS) {
            RecyclerHelper.efectos(
                context,
                view.recyclerEdificiosEfectos,
                valores as List<Efectos>,
                object : ListenerGeneric {
                    override fun accion(code: AccionesEnum, obj: Any?) {

                    }
                })
        }else if (tipo == Constantes.TIPO_TECNOLOGIAS){
            // Here valores is not read. The key comes from whatever technology
            // GlobalVariables.TECNOLOGIA holds when the view is built, and the unit branch below
            // does the same with GlobalVariables.UNIDAD.
            EfectosHelper.pintarEfectos(context,view.recyclerEdificiosEfectos,GlobalVariables.TECNOLOGIA.key)
        }else if (tipo == Constantes.TIPO_UNIDADES){
            EfectosHelper.pintarEfectos(context,view.recyclerEdificiosEfectos,GlobalVariables.UNIDAD.key)
        }
        return view
    }
}
