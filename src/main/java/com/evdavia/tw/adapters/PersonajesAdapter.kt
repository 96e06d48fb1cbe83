/*
 * Lists Personajes objects as rows showing given_name and the object's imagen, and turns a tap
 * into a SELECCIONAR_PERSONAJE action carrying that object. setData swaps the list and calls
 * notifyDataSetChanged, so every visible row is rebound, and each row gets the listener through
 * bind.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.Personajes
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.ImagenHelper

class PersonajesAdapter(
    var listener: ListenerGeneric
) : RecyclerView.Adapter<PersonajesAdapter.ViewHolder>() {

    /**
     * Must be assigned through setData before the adapter is attached, since getItemCount reads it
     * and an unassigned lateinit throws.
     */
    lateinit var personajes: List<Personajes>

    fun setData(data: List<Personajes>) {
        this.personajes = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_generico, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(personajes[position], listener)
    }

    override fun getItemCount() = if (personajes.isEmpty()) 0 else personajes.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(personaje: Personajes, listener: ListenerGeneric) = with(itemView) {
            findViewById<TextView>(R.id.txtNombre).text = personaje.given_name

            val imagen = personaje.imagen

            ImagenHelper.load(imagen, findViewById<ImageView>(R.id.imagen))

            // The click handler is replaced on every bind, so a recycled row reports the item it
            // now shows. It keeps the listener passed in at bind time, even if the adapter's
            // listener is replaced later.
            setOnClickListener {
                AnimationHelper.clic(itemView) {
                    listener.accion(AccionesEnum.SELECCIONAR_PERSONAJE, personaje)
                }
            }
        }
    }
}
