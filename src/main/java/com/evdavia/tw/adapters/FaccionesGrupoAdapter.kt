/*
 * Lists faction groups in a RecyclerView: each item_grupo_faccion row shows a Faccion's grupo, and
 * a click reports SELECCIONAR_GRUPO_FACCION with that Faccion to the listener. setData swaps the
 * whole list and triggers a full rebind.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum

import kotlinx.android.synthetic.main.item_grupo_faccion.view.*

class FaccionesGrupoAdapter(var listener: ListenerGeneric) : RecyclerView.Adapter<FaccionesGrupoAdapter.ViewHolder>() {

    // Set only through setData, which must come before any count or bind, because a lateinit
    // property throws when read before assignment.
    lateinit var facciones : List<Faccion>

    fun setData(data: List<Faccion>) {
        this.facciones = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_grupo_faccion, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(facciones[position], listener)
    }

    override fun getItemCount(): Int {
        return if (facciones.isEmpty()) 0 else facciones.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(faccion: Faccion, listener: ListenerGeneric) {
            // The row shows grupo, not name, so two factions sharing a group give two rows with
            // the same text; a click still passes the Faccion at this position.
            itemView.txtNombre.text = faccion.grupo
            itemView.setOnClickListener {
                AnimationHelper.clic(itemView) {
                    listener.accion(AccionesEnum.SELECCIONAR_GRUPO_FACCION, faccion )
                }
            }
        }

    }


}
