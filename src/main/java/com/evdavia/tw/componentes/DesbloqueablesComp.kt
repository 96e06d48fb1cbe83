/*
 * Builds the unlocks and requirements screen for the technology held in
 * GlobalVariables.TECNOLOGIA. dameVista stores that technology, then dividirInformacion parses its
 * extras text and appends the units, technologies and buildings it finds into the technology's own
 * lists. Each of the five lists then either hides its title when empty or fills a horizontal
 * RecyclerView through RecyclerHelper. Clicking an item writes it into the matching
 * GlobalVariables slot and opens that item's detail flow through HelperFlujos. The parsed entries
 * stay on the shared Tecnologias object, so they remain after the view is gone.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.EdificiosHelper
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.helpers.TecnologiasHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.MyLog

/**
 * A BaseComponente whose view depends on global state rather than on the valores passed in;
 * GlobalVariables.TECNOLOGIA must be set before dameVista runs.
 */
class DesbloqueablesComp(titulo: String, tipo: Int, valores: List<Any>) :
    BaseComponente(titulo, tipo, valores) {
    /**
     * Reading this lateinit field before dameVista assigns it throws, so dividirInformacion must
     * only be called after that assignment.
     */
    lateinit var tecnologia: Tecnologias
    override fun dameVista(context: Context, container: ViewGroup?): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.fragment_desbloqueables, container, false)
        // Must come before dividirInformacion, which writes into this object's lists.
        tecnologia= GlobalVariables.TECNOLOGIA
        // Parsing happens on every view build; the contains checks below keep repeated builds from
        // adding an equal entry twice.
        dividirInformacion(tecnologia.extras)

        val tituloEdificiosRequeridos=view.findViewById<TextView>(R.id.tituloEdififiosRequeridos)
        tituloEdificiosRequeridos.visibility = View.VISIBLE
        // The title is reset to VISIBLE first and then hidden only when the list is empty, so a
        // bound view never keeps a GONE state from an earlier technology.
        if (tecnologia.edificiosRequeridos.isEmpty()) {
            tituloEdificiosRequeridos.visibility = View.GONE
        }
        if (!tecnologia.edificiosRequeridos.isEmpty()){
            RecyclerHelper.edificiosHorizontal(
                context,
                view.findViewById<RecyclerView>(R.id.recyclerEdificiosRequeridos),
                tecnologia.edificiosRequeridos,
                object : ListenerGeneric {
                    // Required buildings react to no click, unlike the building list further down.
                    override fun accion(code: AccionesEnum, obj: Any?) {

                    }
                })

        }

        val tituloTecnologiaRequerida=view.findViewById<TextView>(R.id.tituloTecnologiaRequerida)
        tituloTecnologiaRequerida.visibility = View.VISIBLE
        if (tecnologia.tecnologiaRequerida.isEmpty()) {
            tituloTecnologiaRequerida.visibility = View.GONE
        }
        if (!tecnologia.tecnologiaRequerida.isEmpty()){
            RecyclerHelper.tecnologiasHORIZONTAL(
                context,
                view.findViewById<RecyclerView>(R.id.recyclerTecnologiaRequerida),
                tecnologia.tecnologiaRequerida,
                object : ListenerGeneric {
                    override fun accion(code: AccionesEnum, obj: Any?) {
                        // Replacing the global technology before opening means the new screen
                        // builds from the clicked technology and parses that technology's own
                        // extras.
                        GlobalVariables.TECNOLOGIA = obj as Tecnologias
                        HelperFlujos.abrirTecnologia(context)
                    }
                })

        }

        val tituloTecnologiaActiva=view.findViewById<TextView>(R.id.tituloTecnologiaActiva)

        tituloTecnologiaActiva.visibility = View.VISIBLE
        if (tecnologia.tecnologiaActiva.isEmpty()) {
            tituloTecnologiaActiva.visibility = View.GONE
        }
        if (!tecnologia.tecnologiaActiva.isEmpty()){
            RecyclerHelper.tecnologiasHORIZONTAL(
                context,
                view.findViewById<RecyclerView>(R.id.recyclerTecnologiaActiva),
                tecnologia.tecnologiaActiva,
                object : ListenerGeneric {
                    override fun accion(code: AccionesEnum, obj: Any?) {
                        GlobalVariables.TECNOLOGIA = obj as Tecnologias
                        HelperFlujos.abrirTecnologia(context)
                    }
                })
        }

        val tituloEdificiosActiva=view.findViewById<TextView>(R.id.tituloEdificiosActiva)
        tituloEdificiosActiva.visibility = View.VISIBLE
        if (tecnologia.edificiosActiva.isEmpty()) {
            tituloEdificiosActiva.visibility = View.GONE
        }
        if (!tecnologia.edificiosActiva.isEmpty()){
            RecyclerHelper.edificiosHorizontal(
                context,
                view.findViewById<RecyclerView>(R.id.recyclerEdificiosActivos),
                tecnologia.edificiosActiva,
                object : ListenerGeneric {
                    override fun accion(code: AccionesEnum, obj: Any?) {
                            // Same pattern for buildings: the detail flow reads the item from
                            // GlobalVariables.EDIFICIO.
                            GlobalVariables.EDIFICIO=obj as Edificios
                            HelperFlujos.abrirDetalleEdificio(context)

                    }
                })
        }
        val tituloUnidadesActiva=view.findViewById<TextView>(R.id.tituloUnidadesActiva)

        tituloUnidadesActiva.visibility = View.VISIBLE
        if (tecnologia.unidadesActiva.isEmpty()) {
            tituloUnidadesActiva.visibility = View.GONE
        }
        if (!tecnologia.unidadesActiva.isEmpty()){
            RecyclerHelper.unidadesHORIZONTAL(
                context,
                view.findViewById<RecyclerView>(R.id.recyclerUnidadesActivas),
                tecnologia.unidadesActiva,
                object : ListenerGeneric {
                    override fun accion(code: AccionesEnum, obj: Any?) {
                        // The unit detail flow reads the clicked unit from GlobalVariables.UNIDAD,
                        // so it is set before opening.
                        GlobalVariables.UNIDAD=obj as Unidades
                       HelperFlujos.abrirDetalleUnidades(context)
                    }
                })

        }

        return view
    }

    /**
     * A partir de la informacion del campo extras se obtiene unidades, edificios y tecnologias desbloqueables
     * y requeridas.
     */

    fun dividirInformacion(extra: String){
        //Dividiendo los elementos de la informacion extra
        for (texto in extra.split("|")) {
            //obteniendo el nombre del extra y despues sus valores varios
            texto.split(":").takeIf {
                // Segments without a colon are skipped. When a segment has more than one colon,
                // only the text between the first and second colon is read.
                it.size>1
            }?.let { arrayTemporal ->
                val titulo = arrayTemporal[0].replace("**","")
                // Names are split only on this run of spaces, so names with single spaces stay
                // whole. For "**ENABLE_UNIT**:Arquero       Lancero|REQUIRE_BUILDING:Cuartel", the
                // first segment gives title ENABLE_UNIT with items Arquero and Lancero, and the
                // second gives REQUIRE_BUILDING with Cuartel.
                for (item in arrayTemporal[1].split("       ")) {
                    val datos = item.trim()
                    // Titles other than these five are ignored, and so are names that the helper
                    // lookups cannot resolve (a null result).
                    when (titulo.trim()) {
                        "ENABLE_UNIT" -> {
                            // Each lookup maps the trimmed name to a game object. The contains
                            // check, which relies on equals, keeps each list free of equal
                            // duplicates.
                            UnidadesHelper.getUnidadNombre(datos)?.let{unidades->
                                if (!tecnologia.unidadesActiva.contains(unidades))
                                    tecnologia.unidadesActiva.add(unidades)
                            }
                        }
                        "ENABLE_TECNOLOGY" -> {
                            TecnologiasHelper.getNombre(datos)?.let{ tecnologias ->
                                if (!tecnologia.tecnologiaActiva.contains(tecnologias))
                                    tecnologia.tecnologiaActiva.add(tecnologias)
                            }
                        }
                        "ENABLE_BUILDING" -> {
                            EdificiosHelper.getPorNombre(datos)?.let{ edificios ->
                                if (!tecnologia.edificiosActiva.contains(edificios))
                                    tecnologia.edificiosActiva.add(edificios)
                            }
                        }

                        "REQUIRE_TECNOLOGY" -> {
                            TecnologiasHelper.getNombre(datos)?.let{ tecnologias ->
                                if (!tecnologia.tecnologiaRequerida.contains(tecnologias))
                                    tecnologia.tecnologiaRequerida.add(tecnologias)
                            }
                        }
                        "REQUIRE_BUILDING" -> {
                            EdificiosHelper.getPorNombre(datos)?.let{ edificios ->
                                if (!tecnologia.edificiosRequeridos.contains(edificios)){
                                    // Logs each required building as it is added.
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

}
