/*
 * Shows Ejercitos as rows with the army key as the name and its faction's image. ejercitos starts
 * as an empty list, so the adapter reports 0 items until setData supplies data. Tapping a row
 * passes the SELECCIONAR_EJERCITO report to AnimationHelper.clic.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.Ejercitos
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.helpers.FaccionesHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.ImagenHelper
import kotlinx.android.synthetic.main.item_faccion.view.*

class EjercitosAdapter(var listener: ListenerGeneric) : RecyclerView.Adapter<EjercitosAdapter.ViewHolder>() {

    var ejercitos = listOf<Ejercitos>()

    fun setData( data: List<Ejercitos>){
        ejercitos = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_faccion, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(ejercitos[position], listener )
    }

    override fun getItemCount(): Int {
        return if (ejercitos.isEmpty()) 0 else ejercitos.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(ejercito: Ejercitos, listener: ListenerGeneric) = with(itemView) {
            txtNombre.text = ejercito.key

            // The !! throws NullPointerException when dameFaccion returns null, so every army's
            // faccion must resolve to a known faction.
            val faccion = FaccionesHelper.dameFaccion(ejercito.faccion)!!

            ImagenHelper.load(faccion.imagen, imagen )

            // The listener call is wrapped in a lambda given to AnimationHelper.clic, which
            // decides when the call runs.
            itemView.setOnClickListener { AnimationHelper.clic(itemView){listener.accion(AccionesEnum.SELECCIONAR_EJERCITO, ejercito)} }
        }
    }
}
