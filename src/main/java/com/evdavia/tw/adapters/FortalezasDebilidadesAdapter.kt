/*
 * Shows strengths and weaknesses as item_2text rows, each with a bold, enlarged name, a
 * description rendered through the html extension and an icon. setData replaces the list and
 * redraws it. The listener is stored and handed to each bind, but the rows set no click handling.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.FortalezasDebilidades
import com.evdavia.tw.extensions.html
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.ImagenHelper

import kotlinx.android.synthetic.main.item_2text.view.*

class FortalezasDebilidadesAdapter(var listener: ListenerGeneric) : RecyclerView.Adapter<FortalezasDebilidadesAdapter.ViewHolder>() {

    // Assigned only by setData; getItemCount reads it, so calling that first throws because it is
    // lateinit.
    lateinit var fortalezas : List<FortalezasDebilidades>

    fun setData(data: List<FortalezasDebilidades>) {
        this.fortalezas = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_2text, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(fortalezas[position], listener)
    }

    override fun getItemCount(): Int {
        return if (fortalezas.isEmpty()) 0 else fortalezas.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(fortalezas: FortalezasDebilidades, listener: ListenerGeneric) {
            // The name is put inside bold and big tags before the html extension renders it, so
            // the heading styling comes from markup rather than from the layout.
            itemView.txtInformacion.html("<b><big>${fortalezas.nombre}</big></b>")
            itemView.txtDescripcion.html(fortalezas.descripcion)
            val imagen = fortalezas.imagen
            // splash_circle is passed to ImagenHelper.load as a third argument alongside the image
            // and target view.
            ImagenHelper.load( imagen, itemView.imgIcono, R.drawable.splash_circle)
        }

    }
}
