/*
 * Lists building types as rows of item_generico_mini, each showing a building's
 * building_group_name and image_group. Unlike EdificiosAdapter, it applies no evolution dimming.
 * The list is lateinit, so setData must be called before the RecyclerView asks for the item count.
 * A tap runs AnimationHelper.clic with a block that passes SELECCIONAR_TIPO_EDIFICIO and the row's
 * Edificios to the listener.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.ImagenHelper

/**
 * Lista generica de edificios
 *
 */
class EdificiosTiposAdapter(var listener : ListenerGeneric) : RecyclerView.Adapter<EdificiosTiposAdapter.ViewHolder>() {

	lateinit var edificios : List<Edificios>

	/**
	 * Asigna datos dinamicamente
	 */
	fun setData(data:List<Edificios>){
		edificios = data
		notifyDataSetChanged()
	}

	/*
	 * Contenedor del item
	 */
	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


		/**
		 * Every bind overwrites the text, the image and the click handler, so a reused row shows
		 * only the building it is now bound to.
		 */
		fun bind(edificio: Edificios, listener: ListenerGeneric) {
			val nombre : TextView = itemView.findViewById(R.id.txtNombre);
			nombre.text = edificio.building_group_name;

			val imagen : ImageView = itemView.findViewById(R.id.imagen)
			ImagenHelper.load(edificio.image_group, imagen)

			itemView.setOnClickListener(View.OnClickListener {
				AnimationHelper.clic(itemView) {
					listener.accion(AccionesEnum.SELECCIONAR_TIPO_EDIFICIO, edificio);
				}
			})

		}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_generico_mini, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(edificios[position], listener)
    }

    override fun getItemCount() = if(edificios.isEmpty()) 0 else edificios.size


}
