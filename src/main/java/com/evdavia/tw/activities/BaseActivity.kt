/*
 * Common parent for the app's screens. It registers each new screen in GlobalVariables, wraps the
 * base context so the Calligraphy font set up in Init applies, and offers helpers that place
 * header, footer and top fragments into frame views. It also links a dots indicator to a
 * ViewPager. A subclass is expected to call super.onCreate and then setContentView before using
 * these helpers, because the fragments go into frame ids and views (frameCabecera, framePie,
 * frameTop, dots_indicator) that must exist in its layout.
 */
package com.evdavia.tw.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.evdavia.tw.R
import com.evdavia.tw.core.BaseElemento
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.Elementos
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.core.Personajes
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.extensions.addFragmentToActivity
import com.evdavia.tw.fragments.CabeceraFragment
import com.evdavia.tw.fragments.PieFragment
import com.evdavia.tw.fragments.TopFragment
import com.evdavia.tw.utils.EnumActivities
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

open class BaseActivity : AppCompatActivity() {

    /**
     * Both ctx and actv refer to this activity and are used by subclasses wherever a Context is
     * needed.
     */
    var ctx: BaseActivity = this
    var actv: BaseActivity = ctx


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each activity overwrites these globals in its own onCreate, so they hold the most
        // recently created activity, which after back navigation may not be the visible one.
        GlobalVariables.ACTIVITY = this
        GlobalVariables.CONTEXT = this
        GlobalVariables.PINTANDO_EVOLUCION = false
    }


    /**
     * establecemos la cabecera y pié de cada activity
     * según el diseño de layout activo ("sh2")
     */
    fun setCabeceraPie(tipo: EnumActivities, valor: String, obj: Any? = null) {
        // Under the "sh2" layout only the header fragment is added to frameCabecera; the other
        // branch adds the header and a PieFragment footer in framePie.
        when ("sh2") {
            "sh2" -> {
                addFragmentToActivity(
                    supportFragmentManager,
                    CabeceraFragment.newInstance(tipo,
                        valor),
                    R.id.frameCabecera
                )
            }
            else -> {
                addFragmentToActivity(
                    supportFragmentManager,
                    CabeceraFragment.newInstance(tipo,
                        valor),
                    R.id.frameCabecera
                )
                addFragmentToActivity(
                    supportFragmentManager, PieFragment.newInstance(
                        tipo,
                    valor), R.id.framePie)

            }
        }
    }



    fun setMiniItemTop(elemento: Elementos, base: BaseElemento) {
        // base is cast to the subtype that matches elemento, so a mismatched pair throws
        // ClassCastException; any other enum value is treated as a Faccion.
        var fragment = when (elemento) {
            Elementos.EDIFICIOS -> TopFragment().newInstance(
                (base as Edificios).building_name,
                base.imagen
            )
            Elementos.PERSONAJES -> TopFragment().newInstance(
                (base as Personajes).nombre,
                base.imagen
            )
            Elementos.UNIDADES -> TopFragment().newInstance((base as Unidades).nombre, base.imagen)
            Elementos.FACCIONES -> TopFragment().newInstance((base as Faccion).name, base.imagen)
            Elementos.TECNOLOGIAS -> TopFragment().newInstance(
                (base as Tecnologias).name,
                base.imagen
            )
            else -> {
                TopFragment().newInstance(
                    (base as Faccion).name,
                    base.imagen
                )
            }
        }


        when ("sh2") {
            "sh2" -> {
            }
            else -> {
                addFragmentToActivity(
                    supportFragmentManager,
                    fragment,
                    R.id.frameTop
                )
            }
        }
    }


    override fun attachBaseContext(newBase: Context) {
        // Wrapping the context here, before any view is inflated, is what lets Calligraphy apply
        // its default font to this activity's text views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }


    /**
     * separamos en una función propia para poder
     * sobrecargarla en actividades que no tengan
     * el cargarViewPager
     * @param v ViewPager al que se asocia el indicador de puntos
     */
    open fun cargarViewPager(v: ViewPager){
        // The current layout must contain R.id.dots_indicator; the non-null declared type makes a
        // missing view fail at this point.
        val indicator: DotsIndicator = findViewById(R.id.dots_indicator)
        // The indicator needs the pager's adapter, which the presentation sets later (none in RECYCLER mode).
        v.addOnAdapterChangeListener { _, _, adapter -> if (adapter != null) indicator.setViewPager(v) }
    }


}
