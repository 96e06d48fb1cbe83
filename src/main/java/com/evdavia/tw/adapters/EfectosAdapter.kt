/*
 * Shows a list of Efectos as rows with an icon and an HTML description. A row whose description
 * contains an unlock key hides the text and shows a nested horizontal list of units or buildings,
 * parsed from the description once the key is removed. setData must run before the RecyclerView
 * first asks for the item count, because efectos has no value until then. Tapping a row sends
 * SELECCIONAR_PERSONAJE with that effect to the listener.
 */
package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.Efectos
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.extensions.html
import com.evdavia.tw.helpers.EdificiosHelper
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.ImagenHelper
import com.evdavia.tw.utils.MyLog
import kotlinx.android.synthetic.main.item_efectos.view.*

class EfectosAdapter(var listener: ListenerGeneric) : RecyclerView.Adapter<EfectosAdapter.ViewHolder>() {



    // Because this is lateinit, reading it before setData throws
    // UninitializedPropertyAccessException, and getItemCount reads it.
    lateinit var efectos: List<Efectos>

    fun setData(data: List<Efectos>) {
        efectos = data
        // Every row is rebound, since no diff between the old list and the new one is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_efectos, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(efectos[position], listener )
    }

    override fun getItemCount(): Int {
        // Both branches give the list size, so an empty list yields 0.
        return if (efectos.isEmpty()) 0 else efectos.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Descriptions containing these keys list units/buildings shown in the nested recycler
        val keyUnlockUnidades = "UNLOCKS UNITS"
        val keyUnlockEdificios = "UNLOCKS BUILDINGS"


        fun bind(efecto: Efectos, listener: ListenerGeneric) = with(itemView) {

            MyLog.d(efecto.toString())
            txtInfo.html(efecto.descripcion)

            ImagenHelper.load(efecto.imagen, imgIcono)

            itemView.setOnClickListener { listener.accion(AccionesEnum.SELECCIONAR_PERSONAJE, efecto) }

            // Views are recycled, so both visibilities are reset on every bind; otherwise a row
            // last used for an unlock effect would keep its hidden text.
            recyclerElementos.visibility = View.GONE

            txtInfo.visibility = View.VISIBLE

            // An unlock effect shows its list in the nested recycler in place of the text.
            if(efecto.descripcion.contains(keyUnlockUnidades)){
                txtInfo.visibility = View.GONE
                recyclerElementos.visibility = View.VISIBLE


                // The contains check above is case-sensitive, but this replace ignores case and
                // removes every match. For example, "UNLOCKS UNITS x" becomes " x" before parsing.
                val descripcion = efecto.descripcion.replace(keyUnlockUnidades, "", true)
                val units = UnidadesHelper.unidadesPorSeparacion(descripcion)
                // The nested adapter is only set when parsing returns a list; a null result leaves
                // the recycler without a new adapter.
                if(units != null)
                    // The nested rows get a listener that ignores every action.
                    RecyclerHelper.unidadesHORIZONTAL(GlobalVariables.ACTIVITY, recyclerElementos, units, object : ListenerGeneric{
                        override fun accion(code: AccionesEnum, obj: Any?) {

                        }
                    })
            }
            // This check is a separate if, not an else. When a description holds both keys, the
            // buildings list is set last on the same recycler and is what remains shown.
            if(efecto.descripcion.contains(keyUnlockEdificios)){
                txtInfo.visibility = View.GONE
                recyclerElementos.visibility = View.VISIBLE


                val descripcion = efecto.descripcion.replace(keyUnlockEdificios, "", true)
                val edificios = EdificiosHelper.edificiosPorSeparacion(descripcion)
                if(edificios != null)
                    RecyclerHelper.edificiosHorizontal(GlobalVariables.ACTIVITY, recyclerElementos, edificios, object : ListenerGeneric{
                        override fun accion(code: AccionesEnum, obj: Any?) {

                        }
                    })
            }





        }
    }
}
