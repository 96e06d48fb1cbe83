/*
 * Shows Tecnologias rows in a RecyclerView, labelling each with node_set_name and loading the
 * image named by its imagen field. The list starts uninitialized, so setData must be called before
 * the RecyclerView asks for the count. Every row click goes through AnimationHelper.clic to the
 * shared listener with SELECCIONAR_TIPO_TECNOLOGIA.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.ImagenHelper

import kotlinx.android.synthetic.main.item_generico_mini.view.*

class TecnologiasTiposAdapter(var listener: ListenerGeneric) :
    RecyclerView.Adapter<TecnologiasTiposAdapter.ViewHolder>() {

    lateinit var tecnologias: List<Tecnologias>

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(tecnologia: Tecnologias, listener: ListenerGeneric) {
            itemView.txtNombre.text = tecnologia.node_set_name
            ImagenHelper.load(tecnologia.imagen, itemView.imagen)
            itemView.setOnClickListener { AnimationHelper.clic(itemView) {
                listener.accion(AccionesEnum.SELECCIONAR_TIPO_TECNOLOGIA, tecnologia) } }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_generico_mini, parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(tecnologias[position], listener)
    }

    // Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound, not
    // only the rows that changed.
    fun setData(data: List<Tecnologias>) {
        this.tecnologias = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Both branches give the size, so an empty list yields 0 either way.
        return if(tecnologias.isEmpty()) 0 else tecnologias.size
    }
}
