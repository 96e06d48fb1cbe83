/*
 * Wires a RecyclerView to one of the app's list adapters in a single call, choosing the layout
 * manager and handing the data over. Every builder follows the same sequence: it installs a new
 * layout manager on the RecyclerView, creates the adapter with an anonymous ListenerGeneric that
 * passes each accion(code, obj) straight on to the caller's listener, calls setData, and attaches
 * the adapter. Grid variants get their column count from Utils.dameColumnas with
 * Constantes.COLUMNAS_GRID. Public wrappers for the same item type differ only in which layout
 * manager they pass to a shared builder. Some builders return the adapter so the caller can keep a
 * handle to it.
 */
package com.evdavia.tw.helpers

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdavia.tw.adapters.AtributosAdapter
import com.evdavia.tw.adapters.EdificiosAdapter
import com.evdavia.tw.adapters.EdificiosTiposAdapter
import com.evdavia.tw.adapters.EfectosAdapter
import com.evdavia.tw.adapters.EjercitosAdapter
import com.evdavia.tw.adapters.FaccionesAdapter
import com.evdavia.tw.adapters.FaccionesGrupoAdapter
import com.evdavia.tw.adapters.FortalezasDebilidadesAdapter
import com.evdavia.tw.adapters.HabilidadesAdapter
import com.evdavia.tw.adapters.KeyCaracteristicasAdapter
import com.evdavia.tw.adapters.PersonajesAdapter
import com.evdavia.tw.adapters.SorterAdapter
import com.evdavia.tw.adapters.TecnologiasAdapter
import com.evdavia.tw.adapters.TecnologiasTiposAdapter
import com.evdavia.tw.adapters.UnidadesAdapter
import com.evdavia.tw.adapters.UnidadesTiposAdapter
import com.evdavia.tw.adapters.VideosAdapter
import com.evdavia.tw.core.Atributos
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.Efectos
import com.evdavia.tw.core.Ejercitos
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.core.FortalezasDebilidades
import com.evdavia.tw.core.Habilidades
import com.evdavia.tw.core.Personajes
import com.evdavia.tw.core.SorterElemento
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.core.Videos
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.Utils

/**
 * Holds no state, so every call is independent. Calling any builder again on the same RecyclerView
 * replaces both its layout manager and its adapter, and any adapter reference the caller kept from
 * the earlier call stops being the one on screen.
 */
object RecyclerHelper {


    /**
     * Vertical list with reverseLayout set to true, so item 0 is drawn at the bottom and each
     * later item sits above it. With three videos A, B, C, the screen shows C, B, A from top to
     * bottom.
     */
    fun videosLinear(ctx: Activity, recycler: RecyclerView, info: List<Videos>, listener: ListenerGeneric): VideosAdapter {

        // The layout manager goes in before the adapter. A RecyclerView with an adapter but no
        // layout manager does not lay out its children.
        recycler.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, true))

        // The adapter receives a new forwarding object rather than the caller's listener itself.
        // Every code and payload, including a null obj, reaches listener.accion unchanged.
        val adapter = VideosAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        // Data is given to the adapter before it is attached, so the first layout pass already
        // sees the items.
        adapter.setData(info)
        recycler.setAdapter(adapter)
        return adapter
    }

    /**
     * Top-to-bottom list of faction groups. Nothing is returned, so afterwards the adapter can
     * only be reached through recycler.adapter.
     */
    fun gruposFacciones(ctx: Activity, recycler: RecyclerView, info: List<Faccion>, listener: ListenerGeneric) {

        recycler.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false))

        val adapter = FaccionesGrupoAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)
    }

    /*
        FACCIONES
     */
    fun faccionesLinear(ctx: Context, recycler: RecyclerView, info: List<Faccion>, listener: ListenerGeneric): FaccionesAdapter {
        // The "Linear" variant scrolls horizontally, not vertically.
        return facciones(ctx, recycler, LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false), info, listener)
    }

    fun faccionesGrid(ctx: Context, recycler: RecyclerView, info: List<Faccion>, listener: ListenerGeneric): FaccionesAdapter {
        // The number of grid columns comes from dameColumnas, evaluated against this Context each
        // time the method is called.
        return facciones(ctx, recycler, GridLayoutManager(ctx, Utils.dameColumnas(ctx, Constantes.COLUMNAS_GRID)), info, listener)
    }

    /**
     * Shared builder for both faction layouts. It takes layout before info, the same order as
     * tiposUnidades, whereas unidades, tecnologias and edificios take info before layout.
     */
    private fun facciones(ctx: Context, recycler: RecyclerView, layout: RecyclerView.LayoutManager, info: List<Faccion>, listener: ListenerGeneric): FaccionesAdapter {

        // A fresh layout manager is built for each call. One LayoutManager instance cannot be
        // attached to two RecyclerViews at the same time.
        recycler.setLayoutManager(layout)

        val adapter = FaccionesAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)
        return adapter
    }

    /*
        EFECTOS
     */
    fun efectos(ctx: Context, recycler: RecyclerView, info: List<Efectos>, listener: ListenerGeneric): EfectosAdapter {

        // Effects always appear as a top-to-bottom list, with no grid or horizontal variant.
        recycler.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false))

        val adapter = EfectosAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)
        return adapter
    }

    /*
        UNIDADES Tipos
     */

    fun tiposUnidadesHORIZONTAL(ctx: Activity, recycler: RecyclerView, info: List<Unidades>, listener: ListenerGeneric): UnidadesTiposAdapter {
        // Horizontal strip of unit types, item 0 at the left edge.
        return tiposUnidades(ctx, recycler, LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false), info, listener)
    }

    fun tiposUnidadesGRID(ctx: Activity, recycler: RecyclerView, info: List<Unidades>, listener: ListenerGeneric): UnidadesTiposAdapter {
        // The column count is derived here, while the overload below takes it from the caller.
        return tiposUnidades(ctx, recycler, (GridLayoutManager(ctx, Utils.dameColumnas(ctx, Constantes.COLUMNAS_GRID))), info, listener)
    }

    fun tiposUnidadesGRID(ctx: Activity, recycler: RecyclerView, info: List<Unidades>, numeroColumnas: Int, listener: ListenerGeneric): UnidadesTiposAdapter {
        // numeroColumnas is passed directly as GridLayoutManager's span count. A value below 1
        // makes GridLayoutManager throw IllegalArgumentException; for example, 3 puts items 0 to 2
        // on the first row and item 3 at the start of the second.
        return tiposUnidades(ctx, recycler, (GridLayoutManager(ctx, numeroColumnas)), info, listener)
    }

    /**
     * Shared by the three unit-type wrappers. It needs an Activity, unlike unidades below, which
     * accepts any Context.
     */
    private fun tiposUnidades(ctx: Activity, recycler: RecyclerView, layout: RecyclerView.LayoutManager, info: List<Unidades>, listener: ListenerGeneric): UnidadesTiposAdapter {

        recycler.setLayoutManager(layout)

        val adapter = UnidadesTiposAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)
        return adapter
    }

    /**
     * UNIDADES
     */
    fun unidadesGRID(ctx: Activity, recycler: RecyclerView, info: List<Unidades>, listener: ListenerGeneric): UnidadesAdapter {
        // The grid wrapper requires an Activity, while unidadesHORIZONTAL accepts any Context.
        // Both end up in the same builder.
        return unidades(ctx, recycler, info, GridLayoutManager(ctx, Utils.dameColumnas(ctx, Constantes.COLUMNAS_GRID)), listener)
    }

    fun unidadesHORIZONTAL(ctx: Context, recycler: RecyclerView, info: List<Unidades>, listener: ListenerGeneric): UnidadesAdapter {
        return unidades(ctx, recycler, info, LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false), listener)
    }

    /**
     * Argument order here is info, then layout, which is the reverse of facciones and
     * tiposUnidades.
     */
    private fun unidades(ctx: Context, recycler: RecyclerView, info: List<Unidades>, layout: RecyclerView.LayoutManager, listener: ListenerGeneric): UnidadesAdapter {

        recycler.setLayoutManager(layout)

        val adapter = UnidadesAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)
        return adapter
    }


    /*
        TECNOLOGIAS
     */

    fun tiposTecnologias(ctx: Context, recycler: RecyclerView, info: List<Tecnologias>, listener: ListenerGeneric) {

        // Technology types are shown only as a grid, and nothing is returned.
        recycler.setLayoutManager(GridLayoutManager(ctx, Utils.dameColumnas(ctx, Constantes.COLUMNAS_GRID)))

        val adapter = TecnologiasTiposAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)

    }

    fun tecnologiasGRID(ctx: Context, recycler: RecyclerView, info: List<Tecnologias>, listener: ListenerGeneric): TecnologiasAdapter {
        // Grid and horizontal variants differ only in the layout manager they pass on.
        return tecnologias(ctx, recycler, info, GridLayoutManager(ctx, Utils.dameColumnas(ctx, Constantes.COLUMNAS_GRID)), listener)
    }

    fun tecnologiasHORIZONTAL(ctx: Context, recycler: RecyclerView, info: List<Tecnologias>, listener: ListenerGeneric): TecnologiasAdapter {
        return tecnologias(ctx, recycler, info, LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false), listener)
    }

    /**
     * Shared builder that returns the adapter, so callers can later feed it new data through its
     * setData.
     */
    private fun tecnologias(ctx: Context, recycler: RecyclerView, info: List<Tecnologias>, layout: RecyclerView.LayoutManager, listener: ListenerGeneric): TecnologiasAdapter {

        recycler.setLayoutManager(layout)

        val adapter = TecnologiasAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)
        return adapter
    }

    /*
        EDIFICIOS
     */

    fun edificiosGrid(ctx: Context, recycler: RecyclerView, info: List<Edificios>, listener: ListenerGeneric): EdificiosAdapter {
        // Column count is derived as in the other grids.
        return edificios(ctx, recycler, info, GridLayoutManager(ctx, Utils.dameColumnas(ctx, Constantes.COLUMNAS_GRID)), listener)
    }

    fun edificiosHorizontal(ctx: Context, recycler: RecyclerView, info: List<Edificios>, listener: ListenerGeneric): EdificiosAdapter {
        return edificios(ctx, recycler, info, LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false), listener)
    }

    fun edificiosVertical(ctx: Context, recycler: RecyclerView, info: List<Edificios>, listener: ListenerGeneric): EdificiosAdapter {
        // The vertical variant keeps item 0 at the top, because reverseLayout is false.
        return edificios(ctx, recycler, info, LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false), listener)
    }

    /**
     * Unlike the other shared builders this one is public, so callers may pass any LayoutManager.
     * That manager must not already be attached to another RecyclerView, or setLayoutManager
     * throws IllegalArgumentException.
     */
    fun edificios(ctx: Context, recycler: RecyclerView, info: List<Edificios>, layout: RecyclerView.LayoutManager, listener: ListenerGeneric): EdificiosAdapter {

        recycler.setLayoutManager(layout)

        val adapter = EdificiosAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)
        return adapter
    }

    /*
        EDIFICIOS Tipos
     */

    fun tiposEdificios(ctx: Activity, recycler: RecyclerView, info: List<Edificios>, listener: ListenerGeneric) {

        // The building-type grid takes an Activity, while edificiosGrid takes a Context.
        recycler.setLayoutManager(GridLayoutManager(ctx, Utils.dameColumnas(ctx, Constantes.COLUMNAS_GRID)))

        val adapter = EdificiosTiposAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)

    }

    /**
     * Accepts a nullable list, unlike most builders here.
     */
    fun ejercitos(ctx: Activity, recycler: RecyclerView, info: List<Ejercitos>?, listener: ListenerGeneric) {

        recycler.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false))

        val adapter = EjercitosAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        // When info is null, setData is never called and the adapter is attached with whatever
        // contents it was constructed with. The RecyclerView still gets its layout manager and
        // adapter either way.
        if (info != null) {
            adapter.setData(info)
        }

        // Attaching happens outside the null check, so a later setData on recycler.adapter can
        // fill the list without calling this method again.
        recycler.setAdapter(adapter)
    }

    /**
     * Same null handling as ejercitos. Only the layout differs: a grid with the derived column
     * count instead of a vertical list.
     */
    fun ejercitosGrid(ctx: Activity, recycler: RecyclerView, info: List<Ejercitos>?, listener: ListenerGeneric) {

        recycler.setLayoutManager(GridLayoutManager(ctx, Utils.dameColumnas(ctx, Constantes.COLUMNAS_GRID)))

        val adapter = EjercitosAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        if (info != null) {
            adapter.setData(info)
        }

        recycler.setAdapter(adapter)
    }

    /**
     * The character grid returns its adapter, so the caller keeps a handle on it after the call.
     */
    fun personajes(ctx: Activity, recycler: RecyclerView, info: List<Personajes>, listener: ListenerGeneric): PersonajesAdapter {

        recycler.setLayoutManager(GridLayoutManager(ctx, Utils.dameColumnas(ctx, Constantes.COLUMNAS_GRID)))

        val adapter = PersonajesAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)

        return adapter

    }


    /**
     * Builds the grid for SorterElemento items and returns the adapter to the caller.
     */
    fun sorter(ctx: Activity, recycler: RecyclerView, info: List<SorterElemento>, listener: ListenerGeneric): SorterAdapter {

        recycler.setLayoutManager(GridLayoutManager(ctx, Utils.dameColumnas(ctx, Constantes.COLUMNAS_GRID)))

        val adapter = SorterAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)

        return adapter

    }

    /*
        Características
     */

    fun caracteristicas(ctx: Activity, recycler: RecyclerView, info: List<String>, listener: ListenerGeneric) {

        // Characteristics are plain strings shown in a horizontal strip.
        recycler.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false))

        val adapter = KeyCaracteristicasAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)

    }

    /**
     * Performs exactly the same steps as the Activity overload below. Kotlin picks between the two
     * by the argument list: a call whose first argument is a Boolean resolves to this one.
     */
    fun habilidades(v: Boolean, ctx: Context, recycler: RecyclerView, info: List<Habilidades>, listener: ListenerGeneric) {

        recycler.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false))

        val adapter = HabilidadesAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)

    }

    /**
     * Chosen for callers that pass an Activity first. It builds the same vertical list of
     * abilities.
     */
    fun habilidades(ctx: Activity, recycler: RecyclerView, info: List<Habilidades>, listener: ListenerGeneric) {

        recycler.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false))

        val adapter = HabilidadesAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)

    }

    /**
     * Of the three atributos overloads, Kotlin picks the most specific parameter type that
     * matches. A FragmentActivity argument resolves to the FragmentActivity version, any other
     * Activity to this one, and any other Context to the Context version. All three perform
     * identical steps.
     */
    fun atributos(ctx: Activity, recycler: RecyclerView, info: List<Atributos>, listener: ListenerGeneric) {

        recycler.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false))

        val adapter = AtributosAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)

    }

    /**
     * Fallback overload for Contexts that are not Activities, such as a service or application
     * context.
     */
    fun atributos(ctx: Context, recycler: RecyclerView, info: List<Atributos>, listener: ListenerGeneric) {

        recycler.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false))

        val adapter = AtributosAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)

    }


    /**
     * Because FragmentActivity is a subclass of Activity, a FragmentActivity caller resolves here
     * rather than to the Activity overload.
     */
    fun atributos(ctx: FragmentActivity, recycler: RecyclerView, info: List<Atributos>, listener: ListenerGeneric) {

        recycler.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false))

        val adapter = AtributosAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)

    }

    /**
     * Vertical list of strengths and weaknesses, built with the same sequence as the other
     * builders and returning nothing.
     */
    fun fortalezasDebilidades(ctx: Context, recycler: RecyclerView, info: List<FortalezasDebilidades>, listener: ListenerGeneric) {

        recycler.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false))

        val adapter = FortalezasDebilidadesAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                listener.accion(code, obj)
            }
        })

        adapter.setData(info)
        recycler.setAdapter(adapter)

    }

}
