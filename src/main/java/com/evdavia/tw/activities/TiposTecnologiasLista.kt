/*
 * Shows the distinct technology classes in the same layout as TecnologiasLista. Picking one stores
 * it in GlobalVariables.TIPO_TECNOLOGIA, which TecnologiasLista then passes to
 * dameTecnologiasClase to choose its technologies.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.evdavia.tw.R
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.helpers.TecnologiasHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities

class TiposTecnologiasLista : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tecnologias_lista)
        setCabeceraPie(EnumActivities.TIPOS_TECNOLOGIAS, getString(R.string.tipos_tecnologias))
        // The layout is shared with TecnologiasLista. Here the sorter button is hidden, and the
        // search field gets no listener.
        findViewById<Button>(R.id.btnSorter).visibility = View.GONE
        RecyclerHelper.tiposTecnologias(
            this,
            findViewById(R.id.recyclerTiposTecnologias),
            TecnologiasHelper.dameDiferentesClase(),
            object: ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                GlobalVariables.TIPO_TECNOLOGIA = obj as Tecnologias
                HelperFlujos.abrirListaTecnologias(ctx)
            }
        })

    }

}
