/*
 * Shows Tecnologias rows in a RecyclerView, each with its name and an image chosen by its
 * node_key. The host passes the list through setData, which must run before the RecyclerView asks
 * for a count. Each row click goes through AnimationHelper.clic to the shared listener with
 * SELECCIONAR_TIPO_TECNOLOGIA and the tapped item.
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

class TecnologiasAdapter(var listener: ListenerGeneric) :
    RecyclerView.Adapter<TecnologiasAdapter.ViewHolder>() {

    // Left uninitialized until setData runs, so reading it earlier, as getItemCount does, throws
    // UninitializedPropertyAccessException.
    lateinit var tecnologias: List<Tecnologias>

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(tecnologia: Tecnologias, listener: ListenerGeneric) {
            itemView.txtNombre.text = tecnologia.nombre
            // The file name is built from node_key, so a node_key of "abc" loads "abc.png".
            ImagenHelper.load("${tecnologia.node_key}.png", itemView.imagen)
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

    fun setData(data: List<Tecnologias>) {
        this.tecnologias = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if(tecnologias.isEmpty()) 0 else tecnologias.size
    }
}
