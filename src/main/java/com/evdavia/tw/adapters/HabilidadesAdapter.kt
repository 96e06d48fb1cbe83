/*
 * Lists abilities as item_habilidad rows showing name and description as plain text plus an icon.
 * setData replaces the list and redraws everything. The listener is taken in and handed to each
 * bind, but no row uses it.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.Habilidades
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.ImagenHelper

import kotlinx.android.synthetic.main.item_habilidad.view.*

class HabilidadesAdapter(var listener: ListenerGeneric) : RecyclerView.Adapter<HabilidadesAdapter.ViewHolder>() {

    // Set only by setData; the RecyclerView must not query the adapter before that, as reading an
    // unassigned lateinit throws.
    lateinit var habilidades : List<Habilidades>

    fun setData(data: List<Habilidades>) {
        this.habilidades = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_habilidad, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(habilidades[position], listener)
    }

    override fun getItemCount(): Int {
        return if (habilidades.isEmpty()) 0 else habilidades.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(habilidades: Habilidades, listener: ListenerGeneric) {
            itemView.txtNombre.text = habilidades.nombre
            itemView.txtDescripcion.text = habilidades.descripcion
            val imagen = habilidades.imagen
            // Passes the circle drawable as a third argument to ImagenHelper.load, where the
            // strengths rows pass splash_circle instead.
            ImagenHelper.load( imagen, itemView.imgIcono, R.drawable.circle)
        }

    }
}
