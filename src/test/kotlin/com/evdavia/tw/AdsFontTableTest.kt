/*
 * Runs the app from its launcher under Robolectric and checks three things: the interstitial ad
 * that the menu creates, the font on every text view of the menu and faction group screens, and
 * the layout of the table test screen. AppServer is reset after each test.
 */
package com.evdavia.tw

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.evdavia.tw.definiciones.Config
import com.evdavia.tw.publicidad.PublicidadAdmob
import com.evdavia.tw.tests.TableActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.servers.AppServer

@RunWith(RobolectricTestRunner::class)
class AdsFontTableTest {

    @After
    fun reset() = AppServer.reset()

    /**
     * Walks the view tree depth first, so the texts come in child order and nested text views such
     * as buttons are included.
     */
    private fun textViews(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else -> listOf()
    }

    private fun textos(v: View) = textViews(v).map { it.text.toString() }

    @Test
    fun menuCreatesAndLoadsAnInterstitial() {
        val ad = Runs.menu().interstitialAd
        assertSame(PublicidadAdmob.mInterstitialAd, ad)
        assertEquals("ca-app-pub-0000000000000000/0000000000", ad.adUnitId)
        assertFalse(ad.isLoaded)   // without Google Play services no ad is served
    }

    @Test
    fun everyTextOfTheScreensUsesTheAppFont() {
        val menu = Runs.menu()
        val grupos = Runs.abrir(menu, R.id.btnFacciones)
        // A condition that never holds makes esperar run the main looper for the full two seconds,
        // so work posted with a delay finishes before the views are read.
        Runs.esperar(2) { false }
        for (pantalla in listOf<Activity>(menu, grupos)) {
            val vistas = textViews(pantalla.window.decorView)
            // More than three views are required, so the font check cannot pass on an almost empty
            // screen.
            assertTrue(vistas.size > 3)
            vistas.forEach { assertEquals(it.text.toString(), Config.FUENTE, shadowOf(it.typeface).fontDescription.familyName) }
        }
    }

    @Test
    fun tableScreenShowsNineRowsOfSixCells() {
        Runs.menu()
        val tabla = Robolectric.buildActivity(TableActivity::class.java, Intent(Runs.app(), TableActivity::class.java)).setup().get()
        // The table sits two levels under content_container: the first child of the container's
        // first child.
        val table = ((tabla.findViewById<ViewGroup>(R.id.content_container)).getChildAt(0) as ViewGroup).getChildAt(0) as TableLayout
        assertEquals(10, table.childCount)
        assertEquals(7, (table.getChildAt(0) as TableRow).childCount)   // corner and six column headers
        for (r in 1..9) {
            val fila = textos(table.getChildAt(r))
            // Rows 1 to 6 start with "Row Header r" and rows 7 to 9 with "Header r". Only the
            // first data cell carries the row number, as "Cell 31" for row 3.
            assertEquals(if (r <= 6) "Row Header $r" else "Header $r", fila[0])
            assertEquals(listOf("Cell ${r}1", "Cell 2", "Cell 3", "Cell 4", "Cell 5", "Cell 6"), fila.drop(1))
        }
    }
}
