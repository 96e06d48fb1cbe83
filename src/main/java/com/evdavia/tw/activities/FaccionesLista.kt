/*
 * Shows a searchable grid of factions and routes a tap according to the query mode read from the
 * intent. In group mode the list comes from the group named in the intent, or else from
 * GlobalVariables.FACCION; in every other mode it holds all factions from FaccionesHelper. A tap
 * stores the faction in GlobalVariables.FACCION for the next screen and then opens the detail, the
 * building list or army creation. Typing in the search box refilters the same starting list
 * through the adapter.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.evdavia.tw.R
import com.evdavia.tw.adapters.FaccionesAdapter
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.FaccionesHelper
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities
import kotlinx.android.synthetic.main.activity_facciones_lista.*

class FaccionesLista : BaseActivity() {

    lateinit var adapter: FaccionesAdapter
    // This default is used when the intent carries no MODO_CONSULTA extra, and onCreate overwrites
    // it.
    var modoConsulta:Int = Constantes.MODO_CONSULTA_FACCION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facciones_lista)

        setCabeceraPie(EnumActivities.FACCIONES_LISTA, getString(R.string.facciones))
        modoConsulta = intent.getIntExtra(Constantes.MODO_CONSULTA, Constantes.MODO_CONSULTA_FACCION)

        var lista = listOf<Faccion>()
        if(modoConsulta == Constantes.MODO_CONSULTA_FACCION_GRUPOS) {
            // Filters by the group that FaccionesGrupos stored in GlobalVariables.FACCION. A pick
            // below replaces that entry, so the group is kept in the intent, which a recreated
            // screen gets back.
            val grupo = intent.getStringExtra("GRUPO") ?: GlobalVariables.FACCION.grupo
            intent.putExtra("GRUPO", grupo)
            lista = FaccionesHelper.dameFaccionesGrupo(grupo)
        } else
            lista = FaccionesHelper.dameFacciones()

        // The returned adapter is kept so that the search watcher can replace its data.
        adapter = RecyclerHelper.faccionesGrid(this, recyclerFacciones, lista,
            object : ListenerGeneric {
                override fun accion(code: AccionesEnum, obj: Any?) {
                GlobalVariables.FACCION = obj as Faccion
                    // A mode that matches no branch still stores the faction but opens nothing,
                    // and both the plain and group modes open the detail screen.
                    when {
                        modoConsulta == Constantes.MODO_CONSULTA_FACCION -> {
                            HelperFlujos.abrirFaccionDetalle(ctx)
                        }
                        modoConsulta == Constantes.MODO_CONSULTA_EDIFICIOS -> {
                            HelperFlujos.abrirEdificiosLista(ctx)
                        }
                        modoConsulta == Constantes.MODO_CREACION_EJERCITOS -> {
                            HelperFlujos.abrirEjercito(ctx, Constantes.MODO_CREACION)
                        }
                        modoConsulta == Constantes.MODO_CONSULTA_FACCION_GRUPOS -> {
                            HelperFlujos.abrirFaccionDetalle(ctx)
                        }
                    }
                }
        })

        txtBusquedaFacciones.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Filters the full list each time rather than the previous result, so deleting
                // characters widens the list again. Matching ignores case, and an empty box
                // matches every faction.
                adapter.setData( (lista.filter { faccion -> faccion.name.contains(s.toString(), true) }) )
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

    }
}
