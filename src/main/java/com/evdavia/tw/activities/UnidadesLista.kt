/*
 * Shows a searchable grid of units whose source list is chosen by the shared query mode in
 * GlobalVariables. The chosen list goes to RecyclerHelper.unidadesGRID, which returns the adapter
 * that the search box later refills. Each action passes its data to the next screen through
 * GlobalVariables: the sort button fills the sorter fields and a tapped unit is stored in UNIDAD,
 * each before HelperFlujos opens the target.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import com.evdavia.tw.R
import com.evdavia.tw.adapters.UnidadesAdapter
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities
import com.evdavia.tw.utils.Utils

class UnidadesLista : BaseActivity() {

    lateinit var adapter: UnidadesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unidades_lista)
        setCabeceraPie(EnumActivities.UNIDADES_LISTA, getString(R.string.unidades))

        // Both faction modes select by faction name, and any unknown mode falls back to the full
        // list from getData.
        val unidades: List<Unidades> = when (GlobalVariables.MODO_SELECCION_CONSULTA) {
            Constantes.MODO_CONSULTA_UNIDADES_TODAS -> UnidadesHelper.getData()
            Constantes.MODO_CONSULTA_UNIDADES_CLASE -> UnidadesHelper.getUnidadesClase(
                Utils.dameClaseUnidad(GlobalVariables.TIPO_UNIDAD)
            )
            Constantes.MODO_CONSULTA_UNIDADES_FACCION -> UnidadesHelper.getUnidadesFaccionNombre(GlobalVariables.FACCION)
            Constantes.MODO_CONSULTA_FACCION -> UnidadesHelper.getUnidadesFaccionNombre(GlobalVariables.FACCION)
            else -> UnidadesHelper.getData()
        }

        findViewById<Button>(R.id.btnOrdenar).setOnClickListener {
            GlobalVariables.TIPO_SORTER = Constantes.MODO_CONSULTA_UNIDADES
            // Copies the full, unfiltered list, so text typed in the search box does not limit
            // what gets sorted.
            GlobalVariables.SORTER_GENERICO = unidades.toMutableList()
            HelperFlujos.abrirSorter(ctx)
        }

        findViewById<Button>(R.id.btnUnidadesFavoritas).setOnClickListener {
            HelperFlujos.abrirUnidadesFavoritas(ctx)
        }

        findViewById<Button>(R.id.btnComparador).setOnClickListener {
            HelperFlujos.abrirComparador(ctx)
        }

        // Assigned before the text watcher is attached, so afterTextChanged always finds adapter
        // initialized.
        adapter = RecyclerHelper.unidadesGRID(this, findViewById(R.id.recyclerUnidadesLista), unidades,
            object : ListenerGeneric {
                override fun accion(code: AccionesEnum, obj: Any?) {
                    // The unit must be stored before the detail flow opens; the cast assumes the
                    // grid only passes Unidades objects.
                    GlobalVariables.UNIDAD = obj as Unidades
                    HelperFlujos.abrirDetalleUnidades(ctx)
                }
            })

        findViewById<EditText>(R.id.txtBusquedaUnidades).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Filters the original list on every change rather than the last result, using a
                // case-insensitive substring match: "ORC" matches "Orco negro", and clearing the
                // box restores every unit.
                val filteredList = unidades.filter { it.nombre.contains(s.toString(), true) }
                adapter.setData(filteredList)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }
}
