/*
 * Lists the saved armies in a grid. Tapping one stores it in GlobalVariables.EJERCITO and opens it
 * in edit mode. The new button starts the faction selection flow in army creation mode.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.os.PersistableBundle
import android.widget.Button

import com.evdavia.tw.R
import com.evdavia.tw.core.Ejercitos
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.EjercitosHelper
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities

class EjercitosLista : BaseActivity() {
    /**
     * Overwritten in onCreate from the intent extra; the creation-mode constant is used when the
     * extra is absent.
     */
    var modoConsulta: Int = Constantes.MODO_CREACION_EJERCITOS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ejercitos_lista)

        modoConsulta = intent.getIntExtra(Constantes.MODO_CONSULTA, Constantes.MODO_CREACION_EJERCITOS)
        setCabeceraPie( EnumActivities.EJERCITOS_LISTA , getString(R.string.crear_ejercito))

        cargarEjercitos()

        findViewById<Button>(R.id.btnNuevo).setOnClickListener {
            HelperFlujos.abrirSeleccionFacciones(ctx, Constantes.MODO_CREACION_EJERCITOS)
        }


    }

    /**
     * Rebuilds the grid when the platform calls this restore variant that takes a
     * PersistableBundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        cargarEjercitos()
    }

    /**
     * Fetches the army list from EjercitosHelper on every call, so each call shows the current
     * data.
     */
    fun cargarEjercitos(){
        RecyclerHelper.ejercitosGrid(this , findViewById(R.id.recyclerFacciones),  EjercitosHelper.dameEjercitos(), object: ListenerGeneric{
            override fun accion(code: AccionesEnum, obj: Any?) {
                GlobalVariables.EJERCITO = obj as Ejercitos
                HelperFlujos.abrirEjercito(ctx, Constantes.MODO_EDICION)
            }
        })
    }
}
