/*
 * Detail screen for the character held in GlobalVariables.PERSONAJE. onCreate sets the header and
 * mini item, then cargarInformacion collects components in this order: an optional logo image, the
 * picto, characteristics, attributes, and the Reutines and Romance unit sections when they have
 * entries. Finally the view pager is prepared, and PresentacionController receives the pager,
 * recycler, fragment manager and the components, along with Config.TIPO_PRESENTACION.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import com.evdavia.tw.R
import com.evdavia.tw.adapters.managers.ComponentManager
import com.evdavia.tw.adapters.managers.PresentacionController
import com.evdavia.tw.componentes.AtributosComp
import com.evdavia.tw.componentes.CaracteristicasComp
import com.evdavia.tw.componentes.ImageComp
import com.evdavia.tw.componentes.PictoComp
import com.evdavia.tw.componentes.UnidadesComp
import com.evdavia.tw.core.Elementos
import com.evdavia.tw.definiciones.Config
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.utils.EnumActivities
import kotlinx.android.synthetic.main.activity_personaje_detalle.*

class PersonajeDetalle:BaseActivity(){

    // Read once when the activity object is created, so the global must be set before this screen
    // starts.
    val personaje = GlobalVariables.PERSONAJE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personaje_detalle)
        TraduccionesHelper.initPersonajes()

        setCabeceraPie(EnumActivities.PERSONAJE_DETALLE,personaje.nombre)

        setMiniItemTop(Elementos.PERSONAJES,personaje)

        cargarInformacion()
    }

    fun cargarInformacion(){
        // The order of the add calls below is the order in which the components reach
        // PresentacionController.
        val componentes = ComponentManager()

        //Logo Moviulización
        val imagen_mini = "super_${personaje.super_logo.split("/").last().trim()}"
        // An empty super_logo, or one ending in "/", gives just "super_", so no logo image is
        // added. For example, "img/logo/rome.png" gives "super_rome.png" and adds an image.
        if (imagen_mini !="super_")
            componentes.add(ImageComp(ImageComp.FORMATO.IMAGEN,"",Constantes.TIPO_PERSONAJES, imagen_mini))

        //Picto info
        componentes.add(PictoComp("",Constantes.TIPO_PERSONAJES,listOf(personaje.nombre,personaje.imagen)))

        //Caracteristicas
        componentes.add(CaracteristicasComp(getString(R.string.caracteristicas3),Constantes.TIPO_PERSONAJES,personaje.dameCaracteristicas()))

        //Atributos
        componentes.add(AtributosComp(getString(R.string.atributos),Constantes.TIPO_PERSONAJES,personaje.dameAtributos()))



        //Unidades
        //Reutin
        val unidadesReutin = UnidadesHelper.unidadesPorSeparacion(personaje.reutines,"|")

        // The section is only added when there are units.
        if (unidadesReutin.isNotEmpty())
            componentes.add(UnidadesComp("Reutines",Constantes.TIPO_PERSONAJES,unidadesReutin))

        //Romance
        val unidadesRomance = UnidadesHelper.unidadesPorSeparacion(personaje.romance,"|")

        // The romance text is split on "|" in the same way as reutines, and this section is
        // skipped when nothing results.
        if (unidadesRomance.isNotEmpty())
            componentes.add(UnidadesComp("Romance",Constantes.TIPO_PERSONAJES,unidadesRomance))

        // Prepared before PresentacionController is built, which is handed this same viewPager.
        super.cargarViewPager(this.viewPager)

        PresentacionController(
            this,
            Config.TIPO_PRESENTACION,
            listOf(this.viewPager, recycler_view),
            supportFragmentManager,
            componentes)
    }
}
