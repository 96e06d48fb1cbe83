/*
 * Shows factions in a RecyclerView, one item_faccion row per Faccion with its name, its own image
 * and the image of its first "com" unit when there is one. setData replaces the whole list and
 * redraws it. Each bind logs the faction and wires a row click that reports SELECCIONAR_FACCION
 * with that faction to the shared listener.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.ImagenHelper
import com.evdavia.tw.utils.MyLog

import kotlinx.android.synthetic.main.item_faccion.view.*

class FaccionesAdapter(var listener: ListenerGeneric) : RecyclerView.Adapter<FaccionesAdapter.ViewHolder>() {

    // Assigned only by setData, which must run before the RecyclerView asks for the count or binds
    // a row, since reading an unassigned lateinit throws.
    lateinit var facciones : List<Faccion>

    fun setData(data: List<Faccion>) {
        this.facciones = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_faccion, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (facciones.isEmpty()) 0 else facciones.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(facciones[position], listener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(faccion: Faccion, listener: ListenerGeneric) {
            MyLog.d(faccion.toString())
            itemView.txtNombre.text = faccion.name
            // Show the faction's first commander unit, if there is one
            val unidades = UnidadesHelper.getUnidadesClase(faccion,"com")
            if(unidades.isNotEmpty()){
                val imagen = unidades[0].imagen
                itemView.imagenComandante.visibility = View.VISIBLE
                ImagenHelper.load( imagen,itemView.imagenComandante)
            } else {
                // Holders are reused, so without this branch a row that showed an earlier
                // faction's commander would keep that image; INVISIBLE also keeps the slot's space
                // in the layout.
                itemView.imagenComandante.visibility = View.INVISIBLE
            }
            val imagen = faccion.imagen
            ImagenHelper.load( imagen,itemView.imagen)
            // The click listener is set again on every bind, so a reused row reports the faction
            // it shows now.
            itemView.setOnClickListener {
                AnimationHelper.clic(itemView) {
                    listener.accion(AccionesEnum.SELECCIONAR_FACCION, faccion )
                }
            }
        }

    }
}
