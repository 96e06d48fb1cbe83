/*
 * Shows Unidades in a RecyclerView using the item_generico row layout, with each unit's name and
 * image and the specialization icon hidden. The list starts empty, so the adapter reports zero
 * rows until setData supplies data and triggers a full rebind. Tapping a row passes the unit to
 * the shared listener with SELECCIONAR_UNIDAD through AnimationHelper.clic.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.ImagenHelper

import kotlinx.android.synthetic.main.item_generico.view.*

class UnidadesAdapter(var listener: ListenerGeneric) :
    RecyclerView.Adapter<UnidadesAdapter.ViewHolder>() {

    // Starting with an empty list lets getItemCount return 0 before setData runs.
    var unidades: List<Unidades> = listOf()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(unidad: Unidades, listener: ListenerGeneric) {
            itemView.txtNombre.text = unidad.nombre
            // This is set on every bind, so a recycled row never shows the specialization icon.
            itemView.imagenEspecializacion.visibility = View.GONE
            ImagenHelper.load(unidad.imagen, itemView.imagen)
            itemView.setOnClickListener { AnimationHelper.clic(itemView) { listener.accion(AccionesEnum.SELECCIONAR_UNIDAD, unidad) } }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_generico, parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(unidades[position], listener)
    }

    fun setData(data: List<Unidades>) {
        this.unidades = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if(unidades.isEmpty()) 0 else unidades.size
    }
}
