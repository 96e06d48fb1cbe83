/*
 * Drives the army builder from the menu through a full cycle: pick a faction, filter and add
 * units, read the totals panel, save, reopen from the armies list and delete. It also covers a
 * faction with no stored units, the twenty-unit limit and saving twice. Row taps go by adapter
 * position: the helper waits for the row's view holder, clicks it, then moves the main looper
 * clock past the click. Stored rows are counted straight from the app's ejercitos table by key.
 */
package com.evdavia.tw

import android.app.Activity
import android.database.DatabaseUtils
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdavia.tw.activities.CrearEjercito
import com.evdavia.tw.activities.EjercitosLista
import com.evdavia.tw.activities.FaccionesLista
import com.evdavia.tw.activities.MenuActivity
import com.evdavia.tw.adapters.EjercitosAdapter
import com.evdavia.tw.definiciones.GlobalVariables
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.servers.AppServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")   // a phone's screen, tall enough for the totals panel
class ArmiesTest {

    @After
    fun reset() = AppServer.reset()

    private fun lista(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)

    /**
     * Moves the paused main looper's clock forward by ms without real waiting, running every task
     * that falls due in that span.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Taps row [pos] of the list [id] and lets its click animation end. */
    private fun tocar(a: Activity, id: Int, pos: Int) {
        val rv = lista(a, id)
        // Rows get view holders only once the list has laid out, so the looper runs until the
        // holder for pos exists.
        Runs.esperar { rv.findViewHolderForAdapterPosition(pos) != null }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        idle(400)
    }

    private fun pulsar(a: Activity, id: Int) = a.findViewById<Button>(id).performClick()

    /**
     * Counts the rows whose key is clave. Saving two units gives 2, so there is one stored row per
     * selected unit.
     */
    private fun filas(clave: String) =
        DatabaseUtils.queryNumEntries(GlobalVariables.db.readableDatabase, "ejercitos", "key = ?", arrayOf(clave))

    /** Presses OK on every dialog open and returns the screen that one of them opens. */
    private fun aceptar(a: Activity): Activity? {
        // Only dialogs still showing are pressed, so dialogs dismissed by an earlier call are not
        // clicked again.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.findViewById<Button>(R.id.btnAceptar).performClick() }
        // idleFor(0) runs the tasks already due without moving the clock, so the OK handler's
        // follow-up work completes before the next started screen is read.
        idle(0)
        return Runs.siguiente(a)
    }

    private fun textos(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
        else -> listOf()
    }

    private fun unidades(a: Activity) = a.findViewById<TextView>(R.id.txtUnidades).text.toString()

    private fun nombre(a: Activity) = a.findViewById<EditText>(R.id.txtNombre).text.toString()

    /** Menu → armies → New → the first faction (Clan Alpha: a general and four units). */
    private fun nuevoEjercito(menu: MenuActivity = Runs.menu()): CrearEjercito {
        val ejercitos = Runs.abrir(menu, R.id.btnEjercitos) as EjercitosLista
        val facciones = Runs.abrir(ejercitos, R.id.btnNuevo) as FaccionesLista
        tocar(facciones, R.id.recyclerFacciones, 0)
        return Runs.siguiente(facciones) as CrearEjercito
    }

    @Test
    fun createSaveReopenAndDeleteAnArmy() {
        val crear = nuevoEjercito()
        val nombre = nombre(crear)
        assertTrue(nombre, nombre.startsWith("WAR_"))
        val disponibles = lista(crear, R.id.recyclerUnidadesDisponibles)
        // Clan Alpha offers five units. Choosing Infantry (class row 1) narrows them to three, and
        // btnTodas brings back all five.
        assertEquals(5, disponibles.adapter!!.itemCount)
        tocar(crear, R.id.recyclerClasesUnidades, 1)   // Infantry
        assertEquals(3, disponibles.adapter!!.itemCount)
        pulsar(crear, R.id.btnTodas)
        assertEquals(5, disponibles.adapter!!.itemCount)
        tocar(crear, R.id.recyclerUnidadesDisponibles, 0)   // the general, 20 men
        tocar(crear, R.id.recyclerUnidadesDisponibles, 1)   // spearmen, 120 men
        tocar(crear, R.id.recyclerUnidadesDisponibles, 1)
        // After the general (20 men) and the spearmen twice, tapping selected row 2 removes the
        // second spearmen. That leaves two units and 20 + 120 = 140 soldiers.
        tocar(crear, R.id.recyclerUnidadesSeleccionadas, 2)
        assertEquals(2, lista(crear, R.id.recyclerUnidadesSeleccionadas).adapter!!.itemCount)
        assertEquals("Unidades: 2", unidades(crear))
        assertEquals(listOf("General", "Infantry"), GlobalVariables.valoresTiposUnidades.map { it.y })
        assertEquals("140", GlobalVariables.UNIDADES_TOTAL.soldiers)
        pulsar(crear, R.id.btnMostrarInformacion)
        idle(100)
        val panel = lista(crear, R.id.recyclerCaracteristicasResumen)
        assertTrue(textos(panel).contains("140"))
        // Each of the four pages is measured again at its own width with unbounded height, so
        // measuredHeight is what its content needs, and that must fit in the panel.
        for (i in 0 until 4) {   // each page of the panel shows whole
            panel.scrollToPosition(i); idle(100)
            val pagina = panel.findViewHolderForAdapterPosition(i)!!.itemView
            pagina.measure(View.MeasureSpec.makeMeasureSpec(pagina.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            assertTrue("page $i", pagina.measuredHeight <= panel.height)
        }

        pulsar(crear, R.id.btnGuardar)
        assertEquals(2L, filas(nombre))
        // OK on the save dialog leads to the menu, and the armies list is opened afresh from
        // there.
        val ejercitos = Runs.abrir(aceptar(crear) as MenuActivity, R.id.btnEjercitos)
        // The row is found by key rather than by a fixed position, so other stored armies cannot
        // shift it.
        val fila = (lista(ejercitos, R.id.recyclerFacciones).adapter as EjercitosAdapter).ejercitos.indexOfFirst { it.key == nombre }
        assertTrue(fila >= 0)
        tocar(ejercitos, R.id.recyclerFacciones, fila)
        val editar = Runs.siguiente(ejercitos) as CrearEjercito
        assertEquals(nombre, nombre(editar))
        assertEquals("Unidades: 2", unidades(editar))
        pulsar(editar, R.id.btnEliminar)
        assertEquals(0L, filas(nombre))
        // OK on the dialog shown after deletion returns to the menu.
        assertTrue(aceptar(editar) is MenuActivity)
    }

    @Test
    fun aFactionWhoseUnitsAreNotStoredOffersNone() {
        val menu = Runs.menu()
        // The change is made after the menu has opened, in the database the builder reads when it
        // is opened next.
        GlobalVariables.db.writableDatabase.execSQL("UPDATE facciones SET unidades = 'unknown_unit' WHERE key = 'clan_alpha'")
        assertEquals(0, lista(nuevoEjercito(menu), R.id.recyclerUnidadesDisponibles).adapter!!.itemCount)
    }

    @Test
    fun theTwentyFirstUnitIsNotAdded() {
        val crear = nuevoEjercito()
        // All 21 taps hit the same available row. The last one is refused, so both the list and
        // its label stop at 20.
        repeat(21) { tocar(crear, R.id.recyclerUnidadesDisponibles, 1) }
        assertEquals(20, lista(crear, R.id.recyclerUnidadesSeleccionadas).adapter!!.itemCount)
        assertEquals("Unidades: 20", unidades(crear))
    }

    @Test
    fun savingAgainReplacesTheStoredRows() {
        val crear = nuevoEjercito()
        tocar(crear, R.id.recyclerUnidadesDisponibles, 0)
        tocar(crear, R.id.recyclerUnidadesDisponibles, 1)
        pulsar(crear, R.id.btnGuardar)
        // A second save of the same army still leaves two rows, not four, so saving replaces the
        // army's rows rather than appending to them.
        pulsar(crear, R.id.btnGuardar)
        assertEquals(2L, filas(nombre(crear)))
    }
}
