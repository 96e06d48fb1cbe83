/*
 * Lists Edificios as rows of item_generico, each showing building_name, the building image and its
 * group image. The list is lateinit, so setData must run before the RecyclerView asks for the item
 * count. Tapping a row hands a block to AnimationHelper.clic, and that block reports
 * SELECCIONAR_EDIFICIO with the row's building to the listener.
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
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.ImagenHelper

class EdificiosAdapter(var listener : ListenerGeneric): RecyclerView.Adapter<EdificiosAdapter.ViewHolder>() {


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


		fun bind(edificio: Edificios, listener: ListenerGeneric) {

			val nombre : TextView = itemView.findViewById(R.id.txtNombre);
			nombre.text = edificio.building_name;



			// While PINTANDO_EVOLUCION is set, every row is dimmed to half opacity and shows the
			// evolution symbol. The next check restores full opacity only for the row whose
			// building_name matches that of GlobalVariables.EDIFICIO, so that building stands out.
			if(GlobalVariables.PINTANDO_EVOLUCION){
				itemView.alpha = .5f
				val txtSimbolo = itemView.findViewById<TextView>(R.id.simboloEvolucion)
				txtSimbolo.visibility = View.VISIBLE
			}

			if(GlobalVariables.EDIFICIO.building_name == edificio.building_name){
				itemView.alpha = 1f;
			}

			val imagen : ImageView = itemView.findViewById(R.id.imagen)
			ImagenHelper.load(edificio.imagen, imagen)

			val imagenEspecialidad : ImageView = itemView.findViewById(R.id.imagenEspecializacion)
			ImagenHelper.load(edificio.image_group, imagenEspecialidad)

			// The selection reaches the listener only through the block given to
			// AnimationHelper.clic.
			itemView.setOnClickListener(View.OnClickListener {
				AnimationHelper.clic(itemView){
					listener.accion(AccionesEnum.SELECCIONAR_EDIFICIO, edificio);
				}
			})

		}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_generico, parent, false)
        return ViewHolder(view)
    }

    /**
     * The listener is passed in on each bind. A listener assigned later through the public var
     * reaches only the rows bound after the change; earlier rows keep the one captured in their
     * click handler.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(edificios[position], listener)
    }

    override fun getItemCount() = if(edificios.isEmpty()) 0 else edificios.size


}
