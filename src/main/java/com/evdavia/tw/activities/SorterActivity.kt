/*
 * Sorts the items left in GlobalVariables.SORTER_GENERICO by a chosen characteristic and opens the
 * detail screen of a tapped item. GlobalVariables.TIPO_SORTER picks which of four item kinds this
 * is, and both globals must be set before this screen opens. One recycler lists the characteristic
 * names for that kind, and the other shows the sorted items. Choosing a characteristic sorts the
 * items by it, and choosing the same one again flips the direction. A tapped item is found again
 * by its key through the helper for its kind, stored in the matching global, and then opened.
 */
package com.evdavia.tw.activities

import android.os.Bundle

import com.evdavia.tw.R
import com.evdavia.tw.adapters.SorterAdapter
import com.evdavia.tw.core.Caracteristicas
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.core.SorterElemento
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.EdificiosHelper
import com.evdavia.tw.helpers.PersonajesHelper
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.helpers.TecnologiasHelper
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities
import com.evdavia.tw.utils.Utils

class SorterActivity : BaseActivity() {

    /**
     * Must be assigned before ordenar first runs at the end of onCreate, since ordenar writes into
     * it.
     */
    lateinit var sorterAdapter: SorterAdapter;

    /**
     * Starts empty and is not set by the first sort in onCreate. So tapping the first
     * characteristic right after opening does not flip the order: it sorts again descending, and a
     * second tap switches to ascending.
     */
    var ultimaCaracteristica: String = ""
    /**
     * Kept when a different characteristic is chosen, so after sorting A ascending, picking B also
     * sorts ascending.
     */
    var ordenAscendente: Boolean = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sorter)
        setCabeceraPie(EnumActivities.SORTER_ACTIVITY, "Sorter")

        // Stays empty if TIPO_SORTER matches none of the four modes handled below.
        var caracteristicas: List<String> = listOf();

        when (GlobalVariables.TIPO_SORTER) {
            Constantes.MODO_CONSULTA_EDIFICIOS -> {
                caracteristicas = Caracteristicas.edificios
                TraduccionesHelper.initEdificios();
            }

            Constantes.MODO_CONSULTA_UNIDADES -> {
                caracteristicas = Caracteristicas.unidades;
                TraduccionesHelper.initUnidades();
            }

            Constantes.MODO_CONSULTA_TECNOLOGIAS -> {
                caracteristicas = Caracteristicas.tecnologia;
                TraduccionesHelper.initTecnologias();
            }

            Constantes.MODO_CONSULTA_PERSONAJES -> {
                caracteristicas = Caracteristicas.personaje;
                TraduccionesHelper.initPersonajes();
            }
        }

        RecyclerHelper.caracteristicas(this, findViewById(R.id.recyclerCampos), caracteristicas, object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                var caracteristica = obj as String;
                // Pulsar de nuevo la misma característica invierte el orden
                if(ultimaCaracteristica.equals(caracteristica)){
                    ordenAscendente = !ordenAscendente
                }

                ultimaCaracteristica = caracteristica
                ordenar(ultimaCaracteristica, ordenAscendente)
            }
        })

        // Starts with no items; the call to ordenar at the end of onCreate fills it.
        sorterAdapter = RecyclerHelper.sorter(this, findViewById(R.id.recyclerUnidades), listOf(), object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                val sorterElemento = obj as SorterElemento
                when (GlobalVariables.TIPO_SORTER) {
                    Constantes.MODO_CONSULTA_EDIFICIOS -> {
                        // Each branch looks the item up again by key, and a null result leaves the
                        // tap without effect, with no navigation and no global changed.
                        var edificio = EdificiosHelper.getLevel(sorterElemento.key)
                        if (edificio != null) {
                            GlobalVariables.EDIFICIO = edificio
                            HelperFlujos.abrirDetalleEdificio(ctx)
                        }
                    }

                    Constantes.MODO_CONSULTA_UNIDADES -> {
                        var unidad = UnidadesHelper.getUnidad(sorterElemento.key)
                        if (unidad != null) {
                            GlobalVariables.UNIDAD = unidad
                            HelperFlujos.abrirDetalleUnidades(ctx)
                        }
                    }

                    Constantes.MODO_CONSULTA_TECNOLOGIAS -> {
                        var tecnologia = TecnologiasHelper.get(sorterElemento.key)
                        if (tecnologia != null) {
                            GlobalVariables.TECNOLOGIA = tecnologia
                            HelperFlujos.abrirTecnologia(ctx)
                        }
                    }

                    Constantes.MODO_CONSULTA_PERSONAJES -> {
                        var personaje = PersonajesHelper.get(sorterElemento.key)
                        if (personaje != null) {
                            GlobalVariables.PERSONAJE = personaje
                            HelperFlujos.abrirDetallePersonaje(ctx)

                        }
                    }
                }
            }
        })

        // First sort uses the mode's first characteristic, descending, without recording it as
        // ultimaCaracteristica.
        ordenar(caracteristicas.get(0), false);
    }

    /**
     * Reads the mode and list from GlobalVariables on every call and replaces the adapter's whole
     * data set with the sorted result.
     */
    fun ordenar(key: String, ascendente: Boolean) {
        var listaOrdenada =
            Utils.sorterElementosDirect(GlobalVariables.TIPO_SORTER, GlobalVariables.SORTER_GENERICO, key, ascendente)

        sorterAdapter.setData(listaOrdenada)
    }
}
