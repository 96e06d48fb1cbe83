/*
 * Shows the detail screen for the technology held in GlobalVariables.TECNOLOGIA. It places
 * picture, description, characteristics, effects, chart, faction and linked building, technology
 * and unit sections in a ComponentManager, then hands that manager to PresentacionController
 * together with a ViewPager and a recycler view. The technology's extras text is parsed first into
 * its own enable/require lists, and only then are the sections that show those lists built.
 * Parsing changes the shared technology object itself, so the links stay on it after the screen
 * closes.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.evdavia.tw.R
import com.evdavia.tw.adapters.managers.ComponentManager
import com.evdavia.tw.adapters.managers.PresentacionController
import com.evdavia.tw.componentes.CaracteristicasComp
import com.evdavia.tw.componentes.DescripcionComp
import com.evdavia.tw.componentes.EdificiosComp
import com.evdavia.tw.componentes.EfectosComp
import com.evdavia.tw.componentes.FaccionesComp
import com.evdavia.tw.componentes.GraficaComp
import com.evdavia.tw.componentes.PictoComp
import com.evdavia.tw.componentes.TecnologiasComp
import com.evdavia.tw.componentes.UnidadesComp
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.Elementos
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.definiciones.Config
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.EdificiosHelper
import com.evdavia.tw.helpers.TecnologiasHelper
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.utils.EnumActivities
import com.evdavia.tw.utils.MyLog
import kotlinx.android.synthetic.main.activity_tecnologia_detalle.*

class TecnologiaDetalle : BaseActivity() {
    // Read once, when the activity is constructed, so callers must set GlobalVariables.TECNOLOGIA
    // before opening this screen, as TecnologiasLista does. This is the shared object itself, so
    // changes made here stay in the global.
    var tecnologia: Tecnologias = GlobalVariables.TECNOLOGIA
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tecnologia_detalle)
        setCabeceraPie(EnumActivities.TECNOLOGIA_DETALLE, tecnologia.name)
        TraduccionesHelper.initTecnologias()
        setMiniItemTop(Elementos.TECNOLOGIAS, tecnologia)
        cargarInformacion()
    }


    // The add calls run in this order, so the manager receives the sections in this sequence. A
    // new section goes wherever its add call is placed.
    fun cargarInformacion() {
        val manager = ComponentManager()
        manager.add(
            PictoComp(
                "",
                Constantes.TIPO_TECNOLOGIAS,
                listOf(tecnologia.name, tecnologia.imagen)
            )
        )
        manager.add(
            DescripcionComp("", Constantes.TIPO_TECNOLOGIAS, listOf(tecnologia.descripcion))
        )
        manager.add(
            CaracteristicasComp(
                getString(R.string.caracterostocas),
                Constantes.TIPO_TECNOLOGIAS,
                tecnologia.dameCaracteristicas()
            )
        )
        manager.add(
            EfectosComp(
                getString(R.string.efectos),
                Constantes.TIPO_TECNOLOGIAS,
                tecnologia.dameEfectos()
            )
        )
        // The chart gets only a title and a chart type; no data items are passed from here.
        manager.add(
            GraficaComp(
                getString(R.string.inversionç),
                Constantes.TIPO_GRAFICO_TECNOLOGIA, emptyList()
            )
        )
        // This must stay above the EdificiosComp, TecnologiasComp and UnidadesComp calls, because
        // it fills the lists those sections receive.
        dividirInformacion(tecnologia.extras)
        manager.add(
            EdificiosComp(
                getString(R.string.edificios_requeridos),
                Constantes.TIPO_TECNOLOGIAS,
                tecnologia.edificiosRequeridos
            )
        )
        manager.add(
            TecnologiasComp(
                getString(R.string.tecnologias_requeridas),
                Constantes.TIPO_TECNOLOGIAS,
                tecnologia.tecnologiaRequerida
            )
        )
        manager.add(
            TecnologiasComp(
                getString(R.string.tecnologias_activa),
                Constantes.TIPO_TECNOLOGIAS,
                tecnologia.tecnologiaActiva
            )
        )
        manager.add(
            EdificiosComp(
                getString(R.string.edificios_activa),
                Constantes.TIPO_TECNOLOGIAS,
                tecnologia.edificiosActiva
            )
        )
        manager.add(
            UnidadesComp(
                getString(R.string.unidades_activa),
                Constantes.TIPO_TECNOLOGIAS,
                tecnologia.unidadesActiva
            )
        )
        manager.add(
            FaccionesComp(
                getString(R.string.disponibilidad),
                Constantes.TIPO_UNIDADES,
                tecnologia.dameFaccionesDisponibles()
            )
        )
        // The pager goes through the base class's cargarViewPager before the controller gets it.
        // Both the pager and recycler_view are passed, and Config.TIPO_PRESENTACION is passed
        // alongside them. The controller is created only for its effect and is not stored.
        val vp = findViewById<ViewPager>(R.id.viewPagerTecnologias)
        super.cargarViewPager(vp)
        PresentacionController(
            this,
            Config.TIPO_PRESENTACION,
            listOf(
                vp, recycler_view
            ),
            supportFragmentManager, manager
        )
    }


    // Parses the "title: item       item" blocks separated by "|" and links the referenced elements
    fun dividirInformacion(extra: String) {

        // Example: "**Enable Units**: Archer       Spearman|Require Building: Barracks" gives two
        // blocks. The first becomes title "Enable Units" with items "Archer" and "Spearman". The
        // second becomes "Require Building" with item "Barracks". An empty string gives one block
        // with no colon, so nothing is added.
        val bloques: List<String> = extra.split("|")

        for (bloque in bloques) {
            // Only the first two pieces are used, so any text after a second colon in a block is
            // dropped. A block without a colon is skipped.
            val trozos: List<String> = bloque.split(":")

            if (trozos.size > 1) {

                val titulo = trozos[0].replace("**", "")

                // Items are separated by exactly seven spaces. Names separated by fewer spaces
                // stay together as one item, and the lookup then fails for that item.
                for (item in trozos[1].split("       ")) {

                    val nombre = item.trim()
                    val titul = titulo.trim()



                    // Titles must match exactly, case included, after the "**" markers are removed
                    // and the text is trimmed. Any other title is ignored.
                    if (titul == "Enable Units") {



                        // If the name lookup returns null, the item is skipped without any
                        // message.
                        val unidades: Unidades? = UnidadesHelper.getUnidadNombre(nombre)
                        // The contains check keeps each list free of duplicates when the same
                        // shared technology is parsed again on a later visit.
                        if (unidades != null && !tecnologia.unidadesActiva.contains(unidades)) {
                            tecnologia.unidadesActiva.add(unidades)
                        }

                    } else if (titul == "Enable Technology") {



                        TecnologiasHelper.getNombre(nombre)?.let {
                            if (!tecnologia.tecnologiaActiva.contains(it)) {
                                tecnologia.tecnologiaActiva.add(it)
                            }
                        }
                    } else if (titul == "Enable Building") {

                        val edificios: Edificios? = EdificiosHelper.getPorNombre(nombre)
                        if (edificios != null) {
                            if (!tecnologia.edificiosActiva.contains(edificios)) {
                                tecnologia.edificiosActiva.add(edificios)
                            }
                        }

                    } else if (titul == "Require Technology") {
                        val tecnologias: Tecnologias? = TecnologiasHelper.getNombre(nombre)
                        if (tecnologias != null) {
                            if (!tecnologia.tecnologiaRequerida.contains(tecnologias)) {
                                tecnologia.tecnologiaRequerida.add(tecnologias)
                            }
                        }
                    } else if (titul == "Require Building") {


                        val edificios: Edificios? = EdificiosHelper.getPorNombre(nombre)
                        if (edificios != null) {
                            if (!tecnologia.edificiosRequeridos.contains(edificios)) {
                                MyLog.c(edificios.toString())
                                tecnologia.edificiosRequeridos.add(edificios)
                            }
                        }
                    }
                }
            }
        }
    }
}
