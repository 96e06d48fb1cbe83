/*
 * Lists the faction groups and opens the faction selection for the group that is tapped. The
 * groups from FaccionesHelper get one extra Faccion, with grupo set to "ALL", appended last. A tap
 * stores the tapped Faccion in GlobalVariables.FACCION and opens the selection in
 * MODO_CONSULTA_FACCION_GRUPOS, where FaccionesLista reads its grupo to filter.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import com.evdavia.tw.R
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.FaccionesHelper
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities
import kotlinx.android.synthetic.main.activity_faction_grupos.*

class FaccionesGrupos : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faction_grupos)
        setCabeceraPie(EnumActivities.GRUPOS_FACCIONES, "Grupos")

        val grupoAll = Faccion()
        grupoAll.grupo = "ALL"

        val gruposNuevos = FaccionesHelper.dameGruposFacciones()
        // dameGruposFacciones must return a mutable list for this add to work.
        gruposNuevos.add(grupoAll)

        RecyclerHelper.gruposFacciones(this, recyclerGrupos, gruposNuevos, object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                GlobalVariables.FACCION = obj as Faccion
                HelperFlujos.abrirSeleccionFacciones(ctx, Constantes.MODO_CONSULTA_FACCION_GRUPOS)
            }
        })

    }
}
