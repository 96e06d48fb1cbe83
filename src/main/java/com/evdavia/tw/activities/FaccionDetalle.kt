/*
 * Shows the detail screen for the faction stored in GlobalVariables.FACCION. That value is read
 * once, when the activity is built, so the caller must store it before starting the screen.
 * onCreate inflates the layout, sets the header and mini item, and loads translations. It then
 * hides unused buttons, fills in the commander image, flag and name, and builds a ComponentManager
 * of presentation components. That manager is handed to PresentacionController along with the
 * pager and recycler views. The buttons open the unit, building or technology flows, and the unit
 * and building buttons first set GlobalVariables.MODO_SELECCION_CONSULTA.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.evdavia.tw.R
import com.evdavia.tw.adapters.managers.ComponentManager
import com.evdavia.tw.adapters.managers.PresentacionController
import com.evdavia.tw.componentes.CaracteristicasComp
import com.evdavia.tw.componentes.DescripcionComp
import com.evdavia.tw.componentes.GraficaComp
import com.evdavia.tw.componentes.ImageComp
import com.evdavia.tw.componentes.PictoComp
import com.evdavia.tw.core.Elementos
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.definiciones.Config
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.utils.EnumActivities
import com.evdavia.tw.utils.ImagenHelper
import com.evdavia.tw.utils.Utils
import kotlinx.android.synthetic.main.activity_faccion_detalle.*

class FaccionDetalle : BaseActivity() {

    // This holds the reference taken at construction, so a later reassignment of
    // GlobalVariables.FACCION does not change this screen.
    var faccion: Faccion = GlobalVariables.FACCION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before every view access below, because the synthetic view properties and
        // findViewById resolve against this layout.
        setContentView(R.layout.activity_faccion_detalle)
        setCabeceraPie(EnumActivities.FACCION_DETALLE, faccion.name)
        setMiniItemTop(Elementos.FACCIONES, faccion)
        TraduccionesHelper.initFacciones()
        configurarPantalla()
        cargarInformacion()
        cargarModoPresentacion()
        setOnClicks()
    }

    fun configurarPantalla() {
        // En SH2 se muestra el panel de botones sin edificios ni tecnologías
        when ("sh2") {
            "sh2" -> {
                findViewById<LinearLayout>(R.id.panelBotones).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnEdificios).visibility = View.GONE
                findViewById<Button>(R.id.btnTecnologias).visibility = View.GONE
            }
        }
    }

    fun cargarInformacion() {
        // Takes the faction's units of class "com", and only the first one's image is shown as the
        // commander.
        var comandante = UnidadesHelper.getUnidadesClase(faccion, "com")
        if(comandante.isNotEmpty()) {
            ImagenHelper.load(comandante[0].imagen, imagenComandante)
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the layout, so the surrounding
            // views do not shift.
            imagenComandante.visibility = View.INVISIBLE
        }

        ImagenHelper.load(faccion.imagen, imagenBandera)
        txtNombre.text = faccion.name
    }

    fun cargarModoPresentacion() {
        val manager = ComponentManager()
        // Components are added in the order listed and are tagged with the faction type, except
        // the chart, which uses its own graphic type.
        manager.add(PictoComp("", Constantes.TIPO_FACCION, listOf(faccion.name, faccion.imagen)))
        manager.add(DescripcionComp(getString(R.string.historia), Constantes.TIPO_FACCION, listOf(faccion.descripcion, faccion.specialisation)))
        manager.add(ImageComp(ImageComp.FORMATO.IMAGEN, getString(R.string.lider), Constantes.TIPO_FACCION, faccion.main_imagen))
        manager.add(ImageComp(ImageComp.FORMATO.IMAGEN, getString(R.string.situacion_inicial), Constantes.TIPO_FACCION, faccion.mapa))
        manager.add(CaracteristicasComp(getString(R.string.informacion2), Constantes.TIPO_FACCION, faccion.dameCaracteristicas()))
        manager.add(DescripcionComp(getString(R.string.caracteristicas), Constantes.TIPO_FACCION, Utils.destacarSimbolos(faccion.features)))
        manager.add(DescripcionComp(getString(R.string.politica), Constantes.TIPO_FACCION, faccion.political_parties))
        manager.add(GraficaComp(getString(R.string.composicion), Constantes.TIPO_GRAFICO_FACCION, faccion.dameUnidades()))

        cargarViewPager(viewPager)

        // The controller receives both candidate views, the fragment manager and the filled
        // manager, with Config.TIPO_PRESENTACION passed through unchanged.
        PresentacionController(this, Config.TIPO_PRESENTACION, listOf<View>(viewPager, recycler_view), supportFragmentManager,
            manager)
    }

    fun setOnClicks(){
        // Listeners are set on the building and technology buttons too, even though
        // configurarPantalla hides them.
        btnUnidades.setOnClickListener { abrirUnidades() }
        btnEdificios.setOnClickListener { abrirEdificios() }
        btnTecnologias.setOnClickListener { abrirTecnologias() }
    }

    fun abrirUnidades(){
        GlobalVariables.MODO_SELECCION_CONSULTA = Constantes.MODO_CONSULTA_FACCION
        HelperFlujos.abrirListaUnidades(ctx)
    }

    fun abrirEdificios(){
        GlobalVariables.MODO_SELECCION_CONSULTA = Constantes.MODO_CONSULTA_FACCION
        HelperFlujos.abrirTiposEdificios(ctx)
    }

    fun abrirTecnologias(){
        // Unlike the other two buttons, this one leaves GlobalVariables.MODO_SELECCION_CONSULTA as
        // it was.
        HelperFlujos.abrirListaTiposTecnologias(ctx)
    }

}
