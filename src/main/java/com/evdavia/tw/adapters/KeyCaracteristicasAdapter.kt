/*
 * Shows characteristic keys as tappable rows, each with a translated label, the raw key and an
 * image named after the key. setData replaces the list and rebinds every row, and onBindViewHolder
 * passes each key with the adapter's listener to the holder's bind. A tap runs
 * AnimationHelper.clic on the row and then reports SELECCIONAR_ATRIBUTO with that key.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.ImagenHelper

class KeyCaracteristicasAdapter(
    var listener: ListenerGeneric
) : RecyclerView.Adapter<KeyCaracteristicasAdapter.ViewHolder>() {

    /**
     * Must be assigned through setData before the RecyclerView asks for a count or a bind, because
     * reading an unassigned lateinit property throws.
     */
    lateinit var caracteristicas: List<String>

    fun setData(data: List<String>) {
        this.caracteristicas = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_key_sorter, parent, false)
        return KeyCaracteristicasAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(caracteristicas[position], listener)
    }

    override fun getItemCount() = if (caracteristicas.isEmpty()) 0 else caracteristicas.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * While it holds its starting value false, bind hides txtKey with GONE so it takes no
         * space; only the holder itself can change it.
         */
        var mostrarKey = false
            private set

        fun bind(caracteristica: String, listener: ListenerGeneric) = with(itemView) {
            findViewById<TextView>(R.id.txtKey).visibility = if (mostrarKey) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.txtKey).text = caracteristica

            findViewById<TextView>(R.id.txtCaracteristica).text =
                TraduccionesHelper.damePalabra(caracteristica, Constantes.CLASE_UNIDADES)

            // The key also names the image asset, so key "X" loads "X.png".
            val imagen = "$caracteristica.png"
            ImagenHelper.load(imagen, findViewById<ImageView>(R.id.imagen))

            setOnClickListener {
                AnimationHelper.clic(itemView) {
                    listener.accion(AccionesEnum.SELECCIONAR_ATRIBUTO, caracteristica)
                }
            }
        }
    }
}
