/*
 * Shows a searchable grid of buildings whose contents depend on the query mode stored in
 * GlobalVariables.MODO_SELECCION_CONSULTA. Tapping a building stores it in
 * GlobalVariables.EDIFICIO and opens the detail screen. The sort button copies the full list into
 * global sorter state before opening the sorter. The list is built once in onCreate and captured
 * by every listener, and each search filters that original list.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.adapters.EdificiosAdapter
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.EdificiosHelper
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities

import java.util.ArrayList

class EdificiosListaActivity : BaseActivity() {
    lateinit var adapter: EdificiosAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edificios_lista)
        // If TIPO_EDIFICIO is null, a fallback title is used instead.
        setCabeceraPie(EnumActivities.EDIFICIOS_LISTA, GlobalVariables.TIPO_EDIFICIO?.building_group_name ?: "")

        GlobalVariables.PINTANDO_EVOLUCION = false

        // An unrecognised mode falls through to the else branch and shows an empty grid.
        val listaEdificios = when (GlobalVariables.MODO_SELECCION_CONSULTA) {
            Constantes.MODO_CONSULTA_FACCION ->
                EdificiosHelper.getData(GlobalVariables.FACCION)

            Constantes.MODO_CONSULTA_TODOS_EDIFICIOS ->
                EdificiosHelper.getData()

            // The cast throws if TIPO_EDIFICIO is null, so this mode requires that global to be
            // set first.
            Constantes.MODO_CONSULTA_TIPO_EDIFICIOS ->
                EdificiosHelper.getEdificiosClases((GlobalVariables.TIPO_EDIFICIO as Edificios).building_group_name)


            else -> ArrayList()
        }

        adapter = RecyclerHelper.edificiosGrid(this, findViewById<RecyclerView>(R.id.recyclerEdificios), listaEdificios, object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                // The cast throws if the adapter reports an object that is not an Edificios.
                GlobalVariables.EDIFICIO = obj as Edificios
                HelperFlujos.abrirDetalleEdificio(ctx)
            }
        })

        findViewById<Button>(R.id.btnSorter).setOnClickListener {
            GlobalVariables.TIPO_SORTER = Constantes.MODO_CONSULTA_EDIFICIOS
            // toMutableList creates a new list from the unfiltered data, so the sorter sees every
            // building regardless of the search text.
            GlobalVariables.SORTER_GENERICO  = listaEdificios.toMutableList()
            HelperFlujos.abrirSorter(ctx)
        }


        findViewById<EditText>(R.id.txtBusquedaEdificios).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                // The filter always starts from the full list, so deleting characters brings
                // entries back. An empty query matches every name, and matching ignores case, so
                // "tem" matches "Temple".
                adapter.setData(listaEdificios.filter {
                    it.building_name.contains(editable.toString(), true)
                })
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }


}
