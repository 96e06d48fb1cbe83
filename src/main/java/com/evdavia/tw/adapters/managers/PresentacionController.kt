/*
 * Shows the pages held by a ComponentManager in one of three display modes, using a matching
 * container taken from the supplied views. The constructor fixes the mode and runs setup at once.
 * Setup first finds and shows the right widget among the views and hides the others. It then
 * attaches a layout manager and adapter to that widget. RECYCLER and BANNER use a RecyclerView
 * with a ComponentesAdapter, and VIEWPAGER uses a ViewPager with a PageViewAdapter, which needs a
 * FragmentManager.
 */
package com.evdavia.tw.adapters.managers

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.evdavia.tw.adapters.ComponentesAdapter
import com.evdavia.tw.extensions.addAnimacion
import com.evdavia.tw.utils.MyLog
import com.dingmouren.layoutmanagergroup.banner.BannerLayoutManager
import com.dingmouren.layoutmanagergroup.echelon.EchelonLayoutManager

class PresentacionController {

    var context: Context
    var modo: TiposPresentacion
    var views: List<View>
    var fm: FragmentManager? = null
    var componentes: ComponentManager

    /**
     * Only the adapter for the current mode is ever assigned; reading the other one throws because
     * it is lateinit.
     */
    lateinit var adapterComponentes : ComponentesAdapter
    lateinit var adapterPageView : PageViewAdapter


    constructor(context: Context,modo:TiposPresentacion,views: List<View>,componentes : ComponentManager){
        this.context = context
        this.modo = modo
        this.views = views
        this.componentes = componentes
        // This call must stay last because setup reads modo, views and componentes; this
        // constructor leaves fm null, so VIEWPAGER mode fails at fm!!.
        cargarModoPresentacion()
    }

    constructor(context: Context,modo:TiposPresentacion,views: List<View>,fm: FragmentManager,componentes : ComponentManager){
        this.context = context
        this.modo = modo
        this.views = views
        this.fm = fm
        this.componentes = componentes
        cargarModoPresentacion()
    }

    fun getTipoPresentacion() = modo

    /**
     * Returns the adapter built during construction as Any, so callers must cast it according to
     * getTipoPresentacion.
     */
    fun getAdapter() : Any {
        return when(modo){
            TiposPresentacion.VIEWPAGER -> adapterPageView
            TiposPresentacion.RECYCLER -> adapterComponentes
            TiposPresentacion.BANNER -> adapterComponentes
        }
    }

    fun cargarModoPresentacion(){
        when(modo){
            TiposPresentacion.RECYCLER -> cargarRecycler()
            TiposPresentacion.BANNER -> cargarBanner()
            TiposPresentacion.VIEWPAGER -> cargarViewPager()
        }
    }

    fun cargarBanner() {
        val view = dameView() as RecyclerView
        // The banner layout manager gets the page count at setup time, and setData is skipped when
        // the list is empty.
        val layoutManager = BannerLayoutManager(context,view,componentes.paginas.size)
        adapterComponentes = ComponentesAdapter(context)
        view.layoutManager = layoutManager
        view.adapter = adapterComponentes
        if(componentes.paginas.size>0) {
            adapterComponentes.setData(componentes.paginas)
        }
    }

    fun cargarRecycler() {
        val view = dameView() as RecyclerView
        // Reverses componentes.paginas in place, so the shared list stays reversed for every other
        // user, and each further call flips it back.
        componentes.paginas.reverse()
        val layoutManager = EchelonLayoutManager(context)

        view.layoutManager = layoutManager
        adapterComponentes = ComponentesAdapter(context)
        adapterComponentes.setData(componentes.paginas)
        view.adapter = adapterComponentes
    }

    fun cargarViewPager() {
        val view = dameView() as ViewPager
        // fm is non-null only when the constructor that takes a FragmentManager was used.
        adapterPageView = PageViewAdapter(context,fm!!,componentes.paginas)
        view.adapter = adapterPageView
        view.addAnimacion()
    }

    /**
     * Walks every view, shows those whose exact runtime class is the widget for the mode and hides
     * the rest, so subclasses do not match; if several match, the last one is returned. If none
     * match, it logs and returns views[0], which is now hidden and passes the caller's cast only
     * if it has the expected type; an empty list throws.
     */
    fun dameView(): View? {
        var v : View? = null
        views.forEach { view ->
            val className = view::class.java
            when(modo){
                TiposPresentacion.BANNER -> {
                    if(className.toString() == "class androidx.recyclerview.widget.RecyclerView")  {
                        v = view
                        view.visibility = View.VISIBLE
                    }
                    else
                        view.visibility = View.GONE
                }
                TiposPresentacion.RECYCLER -> {
                    if(className.toString() == "class androidx.recyclerview.widget.RecyclerView") {
                        v = view
                        view.visibility = View.VISIBLE
                    }
                    else
                        view.visibility = View.GONE
                }
                TiposPresentacion.VIEWPAGER -> {
                    if(className.toString() == "class androidx.viewpager.widget.ViewPager"){
                        v = view
                        view.visibility = View.VISIBLE
                    }
                    else
                        view.visibility = View.GONE
                }
            }
        }
        return v?:views[0].apply {
            MyLog.ce("No se encuentra el widget en el que pintar")
        }

    }
}
