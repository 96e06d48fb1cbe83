/*
 * Lists SorterElemento rows with nombre, valor and an image, and turns a tap into a
 * SELECCIONAR_UNIDAD action carrying that element. setData replaces the list and rebinds all
 * visible rows, and each bind wires the row's click to the listener passed from the adapter.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.SorterElemento
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.ImagenHelper

class SorterAdapter(
    var listener: ListenerGeneric
) : RecyclerView.Adapter<SorterAdapter.ViewHolder>() {

    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is bound until setData is
     * called.
     */
    var elementos: List<SorterElemento> = emptyList()

    fun setData(data: List<SorterElemento>) {
        this.elementos = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sorter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(elementos[position], listener)
    }

    override fun getItemCount() = if (elementos.isEmpty()) 0 else elementos.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(sorter: SorterElemento, listener: ListenerGeneric) = with(itemView) {
            findViewById<TextView>(R.id.txtNombre).text = sorter.nombre
            findViewById<TextView>(R.id.txtValor).text = sorter.valor
            val imagen = sorter.imagen
            ImagenHelper.load(imagen, findViewById<ImageView>(R.id.imagen))

            setOnClickListener {
                // AnimationHelper.clic receives the row view and a callback, and the action is
                // sent from inside that callback rather than directly in the click handler.
                AnimationHelper.clic(itemView) {
                    listener.accion(AccionesEnum.SELECCIONAR_UNIDAD, sorter)
                }
            }
        }
    }
}
