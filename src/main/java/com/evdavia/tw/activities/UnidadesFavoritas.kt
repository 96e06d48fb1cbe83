/*
 * Lists the units returned by UnidadesHelper.getUnidadesFavoritas in a grid. Tapping one stores it
 * in GlobalVariables.UNIDAD and opens the detail screen, which reads that global when it is
 * created.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import com.evdavia.tw.R
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities
import kotlinx.android.synthetic.main.activity_unidades_favotiras.*

class UnidadesFavoritas : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unidades_favotiras)
        setCabeceraPie(EnumActivities.UNIDADES_FAVORITAS, getString(R.string.favoritos))

        val lista = UnidadesHelper.getUnidadesFavoritas()

        RecyclerHelper.unidadesGRID(this,recyclerUnidadesFavoritas,lista, object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                // Must be set before abrirDetalleUnidades, since UnidadesDetalle reads
                // GlobalVariables.UNIDAD when it is constructed. The cast throws if obj is not a
                // Unidades.
                GlobalVariables.UNIDAD = obj as Unidades
                HelperFlujos.abrirDetalleUnidades(ctx)
            }
        })

    }
}
