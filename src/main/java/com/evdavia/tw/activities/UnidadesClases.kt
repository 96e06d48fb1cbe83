package com.evdavia.tw.activities

import android.os.Bundle
import com.evdavia.tw.R
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities
import kotlinx.android.synthetic.main.activity_unidades_clases.*

class UnidadesClases: BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unidades_clases)
        setCabeceraPie(EnumActivities.UNIDADES_CLASE,getString(R.string.tipos_unidades))

        btnTodos.setOnClickListener {
            // TIPO_UNIDAD is left as it was; only the mode changes here.
            GlobalVariables.MODO_SELECCION_CONSULTA = Constantes.MODO_CONSULTA_UNIDADES_TODAS
            HelperFlujos.abrirListaUnidades(ctx)
        }

        RecyclerHelper.tiposUnidadesGRID(this,recyclerTiposUnidades, UnidadesHelper.getClases(), object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                // The cast expects the listener's obj to be a Unidades, and any other object or
                // null throws. The code argument is ignored.
                GlobalVariables.TIPO_UNIDAD = obj as Unidades
                GlobalVariables.MODO_SELECCION_CONSULTA = Constantes.MODO_CONSULTA_UNIDADES_CLASE
                HelperFlujos.abrirListaUnidades(ctx)
            }
        })
    }
}
