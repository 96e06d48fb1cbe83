/*
 * Shows the detail screen for one building, which it reads from GlobalVariables.EDIFICIO rather
 * than from intent extras, so a caller must set that global before opening the activity. onCreate
 * runs in a fixed order: it sets the layout, binds the building and shows the mini item header. It
 * then fills in the images and title and builds the component pages. cargarInformacion also
 * derives edificio.listaUnidades, which cargarComponentes later passes to UnidadesComp. The
 * components are handed to PresentacionController for display.
 */
package com.evdavia.tw.activities

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.evdavia.tw.R
import com.evdavia.tw.adapters.managers.ComponentManager
import com.evdavia.tw.adapters.managers.PresentacionController
import com.evdavia.tw.componentes.CaracteristicasComp
import com.evdavia.tw.componentes.EfectosComp
import com.evdavia.tw.componentes.EvolucionComp
import com.evdavia.tw.componentes.FaccionesComp
import com.evdavia.tw.componentes.GraficaComp
import com.evdavia.tw.componentes.PictoComp
import com.evdavia.tw.componentes.TecnologiasComp
import com.evdavia.tw.componentes.UnidadesComp
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.Elementos
import com.evdavia.tw.definiciones.Config
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.utils.EnumActivities
import com.evdavia.tw.utils.ImagenHelper
import kotlinx.android.synthetic.main.activity_edificio.*

class EdificioDetalle : BaseActivity() {

    // Set in onCreate; reading it before that assignment throws
    // UninitializedPropertyAccessException.
    lateinit var edificio : Edificios

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edificio)

        // In the shown code this global is written by the grid click listener in
        // EdificiosListaActivity just before the detail screen opens.
        edificio = GlobalVariables.EDIFICIO

        setMiniItemTop(Elementos.EDIFICIOS , edificio)



        // Must run before cargarComponentes, because it fills edificio.listaUnidades, which the
        // UnidadesComp page reads.
        cargarInformacion()
        cargarComponentes()
    }

    fun cargarInformacion(){
        ImagenHelper.load(edificio.imagen , findViewById(R.id.imagenEdificio))
        ImagenHelper.load(edificio.image_group , findViewById(R.id.imagenTipoEdificio))
        setCabeceraPie( EnumActivities.EDIFICIO_DETALLE , edificio.building_name)
        // Converts the raw edificio.unidades value into a list and stores it on the building
        // object itself, so it stays attached to the shared global instance.
        edificio.listaUnidades = UnidadesHelper.getUnidadesList(edificio.unidades)

        TraduccionesHelper.initEdificios()

    }

    fun cargarComponentes(){
        var manager = ComponentManager()

        // The picture component gets no title and a two-element list with the chain name first and
        // the image second.
        manager.add(PictoComp("" , Constantes.TIPO_EDIFICIOS , listOf(edificio.building_chain_name, edificio.imagen)))
        manager.add(CaracteristicasComp(getString(R.string.caracteristicas) , Constantes.TIPO_EDIFICIOS , edificio.dameCaracteristicas() ))
        manager.add(EfectosComp(getString(R.string.efectos) , Constantes.TIPO_EDIFICIOS , edificio.dameEfectos()))
        // The chart component receives an empty data list and its own chart type constant instead
        // of TIPO_EDIFICIOS.
        manager.add(GraficaComp(getString(R.string.estadisticas) , Constantes.TIPO_GRAFICO_EDIFICIOS , listOf()))
        manager.add(EvolucionComp(getString(R.string.evolucion) , Constantes.TIPO_EDIFICIOS , edificio.dameEvolucion()))
        manager.add(UnidadesComp(getString(R.string.unidades) , Constantes.TIPO_EDIFICIOS , edificio.listaUnidades))
        manager.add(TecnologiasComp(getString(R.string.teconologias_requeridas) , Constantes.TIPO_EDIFICIOS , edificio.dameTecnologiasRequeridas()))
        manager.add(FaccionesComp(getString(R.string.disponibilidad) , Constantes.TIPO_EDIFICIOS , edificio.dameFaccionesDisponibles()))


        // The manager keeps the components in the order they were added, and the controller gets
        // both the ViewPager and recycler_view together with the Config.TIPO_PRESENTACION mode
        // value.
        PresentacionController(this , Config.TIPO_PRESENTACION , listOf(findViewById<ViewPager>(R.id.viewPagerEdificios), recycler_view) , supportFragmentManager , manager)

    }
}
