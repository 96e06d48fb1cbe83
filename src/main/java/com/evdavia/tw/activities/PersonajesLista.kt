/*
 * Shows the characters from PersonajesHelper.getData() in a recycler and narrows them by name as
 * the user types. Each onward screen is reached by writing shared state into GlobalVariables and
 * then calling HelperFlujos. The sorter button stores the sorter mode and the list first. A tapped
 * row stores its character in GlobalVariables.PERSONAJE first.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.evdavia.tw.R
import com.evdavia.tw.adapters.PersonajesAdapter
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.core.Personajes
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.PersonajesHelper
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities

class PersonajesLista : BaseActivity() {

    /**
     * Assigned only at the end of onCreate, while the search watcher registered earlier reads it,
     * so it must be set before any text change reaches that watcher.
     */
    lateinit var adapter: PersonajesAdapter;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personajes_lista)
        setCabeceraPie(EnumActivities.PERSONAJES_LISTA, "Personajes")

        val lista = PersonajesHelper.getData()
        findViewById<Button>(R.id.btnSorter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                GlobalVariables.TIPO_SORTER = Constantes.MODO_CONSULTA_PERSONAJES
                // Copies the full list, not the filtered one, so the sorter ignores the current
                // search text.
                GlobalVariables.SORTER_GENERICO = lista.toMutableList()
                HelperFlujos.abrirSorter(ctx)
            }
        })

        findViewById<EditText>(R.id.txtBusquedaPersonajes).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Filtra los personajes por nombre sin distinguir mayúsculas
            override fun afterTextChanged(s: Editable?) {
                // Always filters the original full list, so deleting letters widens the results
                // again, and an empty search matches every name; "ar" keeps names containing "ar"
                // or "AR".
                adapter.setData(lista.filter { it.given_name.contains(s.toString(), true) })
            }
        })

        adapter = RecyclerHelper.personajes(this, findViewById(R.id.recyclerPersonajes), lista, object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                // Casts without checking, so it relies on the adapter passing a Personajes as obj.
                GlobalVariables.PERSONAJE = obj as Personajes
                HelperFlujos.abrirDetallePersonaje(ctx)
            }
        })
    }
}
