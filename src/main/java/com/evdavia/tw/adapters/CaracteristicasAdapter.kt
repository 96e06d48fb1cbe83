/*
 * Lists Pairs as feature rows with a label, a value and an icon whose file name is built from each
 * pair's key. The list is supplied through setData, which redraws every row.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evdavia.tw.R
import com.evdavia.tw.core.Pairs
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.ImagenHelper

// Los pairs vienen con key=imagen, texto, valor
class CaracteristicasAdapter(var listener: ListenerGeneric) : RecyclerView.Adapter<CaracteristicasAdapter.ViewHolder>() {

    /**
     * setData must run before the RecyclerView asks for the count, otherwise reading this lateinit
     * property throws.
     */
    lateinit var caracteristicas: List<Pairs>

    fun setData(data: List<Pairs>) {
        this.caracteristicas = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_caracteristicas, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(caracteristicas[position], listener)
    }

    override fun getItemCount(): Int {
        return if (caracteristicas.isNullOrEmpty()) 0 else caracteristicas.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Nothing in this class assigns it and its setter is private, so txtKey stays hidden even
         * though its text is filled below.
         */
        var mostrarKey: Boolean = false
            private set

        fun bind(p: Pairs, listener: ListenerGeneric) {

            // Visibility is set on every bind, so a recycled row cannot keep the state of an
            // earlier item.
            itemView.findViewById<TextView>(R.id.txtKey).isVisible = mostrarKey

            itemView.findViewById<TextView>(R.id.txtKey).text = p.key
            itemView.findViewById<TextView>(R.id.txtCaracteristica).text = p.texto
            itemView.findViewById<TextView>(R.id.txtValor).text = p.valor

            // The key doubles as the image name: a key of "salud" loads "salud.png".
            val url = p.key + ".png"
            ImagenHelper.load(url, itemView.findViewById(R.id.imagen), R.drawable.splash_circle)

        }
    }

}
