/*
 * Shows a list of BaseComponente objects, one item_echelon row per component. setData replaces the
 * whole list and redraws every row. onCreateViewHolder keeps the parent ViewGroup, and
 * onBindViewHolder passes it to the component's dameVista and adds the returned view into the
 * row's panel. It also picks a background and a top logo from the row position.
 */
package com.evdavia.tw.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.componentes.BaseComponente
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.utils.Utils

/**
 * Adaptador de la lista de escalones
 * a implementar componentes genericos
 *
 */
class ComponentesAdapter(val context: Context) :  RecyclerView.Adapter<ComponentesAdapter.ViewHolder>() {

	/**
	 * Set by onCreateViewHolder, so it is already initialized when onBindViewHolder reads it.
	 */
	lateinit var parentView: ViewGroup
	var componentes : List<BaseComponente> = listOf()

	fun setData(componentes:List<BaseComponente>){
		this.componentes = componentes
		notifyDataSetChanged();
	}

	/*
	 * Contenedor del item
	 */
	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var panel: LinearLayout = itemView.findViewById(com.evdavia.tw.sh2.R.id.panel)
		var imagen: ImageView = itemView.findViewById(com.evdavia.tw.sh2.R.id.imagen)
		var imagenLogoTop: ImageView = itemView.findViewById(R.id.imagenLogoTop)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		parentView = parent
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_echelon, parent, false)
		return ViewHolder(view)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {

		// Each bind adds a new view to the panel, so holders must not be reused.
		holder.setIsRecyclable(false)//Evita duplicidad de vistas
		val componente = componentes[position]
		// Images repeat every 9 rows. Position 0 gives i=1 and the names "b1" and "c1". Position 8
		// gives i=9 and the names "b0" and "c0". Position 9 starts again at "b1".
		val i = position + 1;

		//Asigna fondo
		if(GlobalVariables.LOW_MEMORY){
			holder.imagen.setBackgroundResource(R.drawable.b1)
		}else{
			holder.imagen.setBackgroundResource(Utils.dameIdResource(context, "b" + i % 9))
		}

		holder.imagenLogoTop.setBackgroundResource(Utils.dameIdResource(context, "c" + i % 9))

		val panel = holder.panel
		val vista = componente.dameVista(context, parentView);
		panel.addView(vista)

	}

	override fun getItemCount() = componentes.size

}
