/*
 * Lists the distinct building classes. Tapping one stores the chosen Edificios in TIPO_EDIFICIO
 * with the type consultation mode, then opens the buildings list. The "all" button instead sets
 * the all-buildings mode and a null type. The mode and the type are always set together before the
 * list opens.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.widget.Button
import apps.evdavia.kotlinlib.database.DBUtils
import com.evdavia.tw.R
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.database.Tablas
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.EdificiosHelper
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities

class TiposEdificiosLista : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tipos_edificios_lista)
        setCabeceraPie(EnumActivities.TIPOS_EDIFICIOS, getString(R.string.tipos_edificios))
        DBUtils.muestraContenidoTabla(Tablas.TABLA_EDIFICIOS)
        findViewById<Button>(R.id.btnTodos).setOnClickListener {
            GlobalVariables.MODO_SELECCION_CONSULTA = Constantes.MODO_CONSULTA_TODOS_EDIFICIOS
            // Cleared so that no type left over from an earlier tap goes along with the
            // all-buildings mode.
            GlobalVariables.TIPO_EDIFICIO = null
            HelperFlujos.abrirEdificiosLista(ctx)
        }
        RecyclerHelper.tiposEdificios(
            this,
            findViewById(R.id.recyclerTiposEdificios),
            EdificiosHelper.dameDiferentesClase(),
            object: ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                // The row object is cast straight to Edificios, so the adapter's items must be
                // Edificios.
                GlobalVariables.TIPO_EDIFICIO = obj as Edificios
                GlobalVariables.MODO_SELECCION_CONSULTA = Constantes.MODO_CONSULTA_TIPO_EDIFICIOS
                HelperFlujos.abrirEdificiosLista(ctx)
            }
        })

    }
}
