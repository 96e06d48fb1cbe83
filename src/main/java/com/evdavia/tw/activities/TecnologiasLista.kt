/*
 * Lists the technologies of the class stored in GlobalVariables.TIPO_TECNOLOGIA in a grid. A
 * search field filters the grid by name, and a button opens the sorter with a copy of the list.
 * Tapping a technology stores it in GlobalVariables.TECNOLOGIA and opens its detail screen.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import com.evdavia.tw.R
import com.evdavia.tw.adapters.TecnologiasAdapter
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.helpers.TecnologiasHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities

class TecnologiasLista : BaseActivity() {

    lateinit var adapter: TecnologiasAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tecnologias_lista)
        setCabeceraPie(EnumActivities.TECNOLOGIAS_LISTA, getString(R.string.tecnologias))
        // A fixed snapshot. Each filter runs against this full list, not against the list
        // currently shown.
        val lista = TecnologiasHelper.dameTecnologiasClase(GlobalVariables.TIPO_TECNOLOGIA).toMutableList()
        findViewById<EditText>(R.id.txtBusquedaTecnologia).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The filter is a case-insensitive substring match, so clearing the field shows
                // everything again. adapter is assigned later in onCreate, before the user can
                // type anything.
                adapter.setData(lista.filter { it.name.contains(s.toString(), true) })
            }
        })
        findViewById<Button>(R.id.btnSorter).setOnClickListener {
            GlobalVariables.TIPO_SORTER = Constantes.MODO_CONSULTA_TECNOLOGIAS
            // A copy is handed over, so reordering done in the sorter does not change lista.
            GlobalVariables.SORTER_GENERICO = lista.toMutableList()
            HelperFlujos.abrirSorter(ctx)
        }

        adapter = RecyclerHelper.tecnologiasGRID(
            this,
            findViewById(R.id.recyclerTiposTecnologias),
            lista,
            object: ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                // TecnologiaDetalle reads this global when it is constructed, so it must be set
                // before abrirTecnologia.
                GlobalVariables.TECNOLOGIA = obj as Tecnologias
                HelperFlujos.abrirTecnologia(ctx)
            }
        })


    }

}
