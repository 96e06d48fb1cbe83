/*
 * Shows a list of Unidades as rows with a name and an image, and passes a tapped row back to the
 * listener. setData swaps the whole list and redraws it, and each bind fills one recycled row from
 * the item at its position.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.FilesHelper
import com.evdavia.tw.utils.ImagenHelper
import com.evdavia.tw.utils.Utils

import kotlinx.android.synthetic.main.item_clase_unidades.view.*

class UnidadesTiposAdapter(var listener: ListenerGeneric) : RecyclerView.Adapter<UnidadesTiposAdapter.ViewHolder>() {

    var unidades: List<Unidades> = emptyList()

    // Replaces the list reference outright instead of merging. notifyDataSetChanged makes every
    // visible row rebind, since no finer change is reported.
    fun setData(data: List<Unidades>) {
        unidades = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_clase_unidades, parent, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(unidades[position], listener)
    }

    override fun getItemCount() = if (unidades.isEmpty()) 0 else unidades.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each bind sets a new click listener on the row, replacing the one from the previous
         * item, so a recycled row reports only the unit it now shows. The tap goes through
         * AnimationHelper.clic with the action SELECCIONAR_TIPO_UNIDAD.
         */
        fun bind(unidad: Unidades, listener: ListenerGeneric) = with(itemView) {
            txtNombre.text = Utils.dameClaseUnidad(unidad)
            ImagenHelper.load(FilesHelper.getFilename(unidad.naval_unit_group_img), imagen)
            setOnClickListener {
                AnimationHelper.clic(itemView) {
                    listener.accion(AccionesEnum.SELECCIONAR_TIPO_UNIDAD, unidad)
                }
            }
        }
    }
}
