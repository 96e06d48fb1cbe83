/*
 * Binds a list of Aplicaciones to item_app rows showing name, description and icon, and reports
 * taps back through the ListenerGeneric given at construction.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdavia.tw.R
import com.evdavia.tw.core.Aplicaciones
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.ImagenHelper

class AppsAdapter(var listener: ListenerGeneric) : RecyclerView.Adapter<AppsAdapter.ViewHolder>() {

    /**
     * Starts empty, so the list shows zero rows until setData supplies data.
     */
    var apps = emptyList<Aplicaciones>()

    /**
     * Swaps in the new list by reference and redraws every row, because notifyDataSetChanged gives
     * no positions.
     */
    fun setData(data: List<Aplicaciones>) {
        this.apps = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(apps[position], listener)
    }

    override fun getItemCount(): Int {
        return if (apps.isNullOrEmpty()) 0 else apps.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(app: Aplicaciones, listener: ListenerGeneric) {

            itemView.findViewById<TextView>(R.id.txtNombre).text = app.nombre
            itemView.findViewById<TextView>(R.id.txtDescripcion).text = app.descripcion

            ImagenHelper.load(app.icono, itemView.findViewById(R.id.image), R.drawable.logo, true)

            itemView.setOnClickListener {
                // The listener runs inside the click animation's callback, with SELECCIONAR_APP
                // and the bound app as its arguments.
                AnimationHelper.clic(itemView){
                    listener.accion(AccionesEnum.SELECCIONAR_APP, app)
                }
            }



        }
    }

}
