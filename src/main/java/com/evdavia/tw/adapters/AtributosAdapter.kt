/*
 * Shows each Atributos as a row with an icon, a bold name and a description, both texts rendered
 * through the html extension.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdavia.tw.R
import com.evdavia.tw.core.Atributos
import com.evdavia.tw.extensions.html
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.ImagenHelper

class AtributosAdapter(var listener: ListenerGeneric) : RecyclerView.Adapter<AtributosAdapter.ViewHolder>() {

    /**
     * setData must run before the RecyclerView asks for the count, or reading this lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var atributos: List<Atributos>

    /**
     * Replaces the whole list and redraws all rows.
     */
    fun setData(data: List<Atributos>) {
        this.atributos = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_2text, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(atributos[position], listener)
    }

    override fun getItemCount(): Int {
        return if (atributos.isNullOrEmpty()) 0 else atributos.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(atributos: Atributos, listener: ListenerGeneric) {

            // The name is wrapped in <b> tags so that the html extension renders it bold.
            itemView.findViewById<TextView>(R.id.txtInformacion).html("<b>${atributos.nombre}</b>")
            itemView.findViewById<TextView>(R.id.txtDescripcion).html(atributos.descripcion)
            val imagen = atributos.imagen

            // The icon comes from the attribute's own imagen, with splash_circle passed as the
            // drawable resource.
            ImagenHelper.load(imagen, itemView.findViewById(R.id.imgIcono), R.drawable.splash_circle)

        }
    }

}
