/*
 * Walks the menu's sections under Robolectric: factions, units, favourite units and the compare
 * table, each test starting the app from the launcher. The list helpers measure a RecyclerView at
 * 1080 by 20000 pixels so every row binds, then read counts, tap rows by adapter position and
 * build the screen that the tap starts. Some tests change database rows after the menu opens.
 * After each test AppServer is reset and the global compare list is emptied.
 */
package com.evdavia.tw

import android.app.Activity
import android.database.DatabaseUtils
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdavia.tw.activities.*
import com.evdavia.tw.core.Caracteristicas
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.utils.PreferenciasHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.servers.AppServer

/** J3-J7: menu, factions, units, favourite units and the compare table, tapped through from the menu. */
@RunWith(RobolectricTestRunner::class)
class MenuFactionsUnitsTest {

    @After
    fun reset() {
        AppServer.reset()
        // The JVM keeps the app's globals between tests; a new process starts with none.
        GlobalVariables.UNIDADES_COMPARAR = mutableListOf()
    }

    /** Lays out the list [id] of [a] tall enough to bind every row. */
    private fun lista(a: Activity, id: Int): RecyclerView = a.findViewById<RecyclerView>(id).apply {
        // An exact height of 20000 pixels makes the list lay out every row at once, so the view
        // holders and childCount cover all items, not just the visible ones.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    private fun filas(a: Activity, id: Int) = lista(a, id).adapter!!.itemCount

    /** Taps row [pos] of the list [id] and returns the screen it opens. */
    private fun fila(a: Activity, id: Int, pos: Int): Activity {
        lista(a, id).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        // Runs the looper until the click's startActivity is recorded, in case it is posted rather
        // than immediate.
        Runs.esperar { shadowOf(a).peekNextStartedActivity() != null }
        return Runs.siguiente(a)!!
    }

    /** The component pages of a detail screen, all drawn. */
    private fun paginas(a: Activity) = lista(a, R.id.recycler_view).childCount

    /**
     * The table sits two levels under R.id.tabla: the first child of its first child.
     */
    private fun tabla(a: Activity) = (a.findViewById<ViewGroup>(R.id.tabla).getChildAt(0) as ViewGroup).getChildAt(0) as TableLayout

    /**
     * Keys are compared in list order, so both the order and any duplicates show up in the
     * assertions.
     */
    private fun comparadas() = GlobalVariables.UNIDADES_COMPARAR.map { it.key }

    @Test
    fun menuButtonsOpenTheirSectionsAndVideosShowsWhenListed() {
        val menu = Runs.menu()
        // btnVideos becomes visible only later, so the looper runs for up to 30 seconds until it
        // does, before any button is tapped.
        assertTrue(Runs.esperar { menu.findViewById<View>(R.id.btnVideos).visibility == View.VISIBLE })
        // Every button is tapped on the same menu. abrir consumes each started intent, so the next
        // tap's intent is the next one read.
        mapOf(R.id.btnFacciones to FaccionesGrupos::class.java, R.id.btnUnidades to UnidadesClases::class.java,
            R.id.btnUnidadesFavoritas to UnidadesFavoritas::class.java, R.id.btnComparador to ComparadorActivity::class.java,
            R.id.btnSorter to SorterActivity::class.java, R.id.btnEdificios to TiposEdificiosLista::class.java,
            R.id.btnPersonajes to PersonajesLista::class.java, R.id.btnReformas to TiposTecnologiasLista::class.java,
            R.id.btnEjercitos to EjercitosLista::class.java, R.id.btnVideos to ListaVideos::class.java,
            R.id.btnMas to MasActivity::class.java
        ).forEach { (boton, seccion) -> assertEquals(seccion, Runs.abrir(menu, boton).javaClass) }
    }

    @Test
    fun factionsFromAllGroupsThroughSearchToDetailAndItsUnits() {
        val grupos = Runs.abrir(Runs.menu(), R.id.btnFacciones)
        // Three rows: the two groups and the ALL row.
        assertEquals(3, filas(grupos, R.id.recyclerGrupos))
        // Clan Beta's unit list becomes spear_unit alone, which is not a general, so its row hides
        // the commander image.
        GlobalVariables.db.writableDatabase.execSQL("UPDATE facciones SET unidades = 'spear_unit' WHERE key = 'clan_beta'")
        val lista = fila(grupos, R.id.recyclerGrupos, 2) // "ALL", after the two groups
        assertEquals(4, filas(lista, R.id.recyclerFacciones))
        val comandante = { lista(lista, R.id.recyclerFacciones).getChildAt(0).findViewById<View>(R.id.imagenComandante).visibility }
        lista.findViewById<EditText>(R.id.txtBusquedaFacciones).setText("beta")   // now without a general
        // Row 0 is read after each search, so the same view holder shows Beta and then Alpha.
        // VISIBLE after INVISIBLE shows that binding sets the icon both ways.
        assertEquals(View.INVISIBLE, comandante())
        lista.findViewById<EditText>(R.id.txtBusquedaFacciones).setText("alpha")   // the same row, rebound
        assertEquals(View.VISIBLE, comandante())
        assertEquals(1, filas(lista, R.id.recyclerFacciones))
        val detalle = fila(lista, R.id.recyclerFacciones, 0) as FaccionDetalle
        assertEquals("Clan Alpha", detalle.faccion.name)
        assertEquals(8, paginas(detalle))
        assertEquals(View.VISIBLE, detalle.findViewById<View>(R.id.grCircular).visibility)
        // Each class maps to how many of the faction's units belong to it: 1 + 2 + 1 + 1 = 5, the
        // same as its unit list below.
        assertEquals(mapOf("General" to 1, "Infantry" to 2, "Missile" to 1, "Cavalry" to 1), // its units by class
            GlobalVariables.tipos.associate { it.key to it.valor })
        assertEquals(5, filas(Runs.abrir(detalle, R.id.btnUnidades), R.id.recyclerUnidadesLista))
    }

    @Test
    fun unitsFromClassesToDetailWhoseButtonsStoreFavouriteAndCompare() {
        val clases = Runs.abrir(Runs.menu(), R.id.btnUnidades)
        assertEquals(4, filas(clases, R.id.recyclerTiposUnidades))
        // Class row 0 opens a list of four units, while btnTodos lists all 11.
        assertEquals(4, filas(fila(clases, R.id.recyclerTiposUnidades, 0), R.id.recyclerUnidadesLista))
        val todas = Runs.abrir(clases, R.id.btnTodos)
        assertEquals(11, filas(todas, R.id.recyclerUnidadesLista))
        todas.findViewById<EditText>(R.id.txtBusquedaUnidades).setText("spear")
        // The search "spear" leaves spear_unit at row 0.
        val detalle = fila(todas, R.id.recyclerUnidadesLista, 0) as UnidadesDetalle
        assertEquals("spear_unit", detalle.unidad.key)
        assertEquals(15, paginas(detalle))

        detalle.findViewById<View>(R.id.btnUnidadFavorita).performClick()
        // The favourite button writes "S" into the unit's favorito column.
        assertEquals("S", DatabaseUtils.stringForQuery(GlobalVariables.db.readableDatabase,
            "SELECT favorito FROM unidades WHERE key = ?", arrayOf("spear_unit")))
        detalle.findViewById<View>(R.id.btnComparar).performClick()
        assertEquals(listOf("spear_unit"), comparadas())
        // The same unit opened again from a new list is removed, not added twice.
        val otra = fila(Runs.abrir(clases, R.id.btnTodos), R.id.recyclerUnidadesLista, 4)
        // Compare toggles. This tap removes the unit already in the list, and the next tap adds it
        // back, leaving one entry to persist.
        otra.findViewById<View>(R.id.btnComparar).performClick()
        assertEquals(listOf<String>(), comparadas())
        otra.findViewById<View>(R.id.btnComparar).performClick()

        GlobalVariables.UNIDADES_COMPARAR = mutableListOf()
        // The global is emptied first, so the only source for the restored key is what the taps
        // stored in the preferences.
        Runs.app().onCreate() // the next start reads the list back from the preferences
        assertEquals(listOf("spear_unit"), comparadas())
    }

    @Test
    fun unitSearchWithNoMatchShowsNoUnits() {
        val todas = Runs.abrir(Runs.abrir(Runs.menu(), R.id.btnUnidades), R.id.btnTodos)
        todas.findViewById<EditText>(R.id.txtBusquedaUnidades).setText("zzz")
        assertEquals(0, filas(todas, R.id.recyclerUnidadesLista))
    }

    @Test
    fun favouritesListTheUnitsMarkedFavourite() {
        val favoritas = Runs.abrir(Runs.menu(), R.id.btnUnidadesFavoritas)
        // Only bow_unit is marked favourite at the start, so the list has one row, and that row
        // opens bow_unit's detail.
        assertEquals(1, filas(favoritas, R.id.recyclerUnidadesFavoritas))
        assertEquals("bow_unit", (fila(favoritas, R.id.recyclerUnidadesFavoritas, 0) as UnidadesDetalle).unidad.key)
    }

    @Test
    fun compareTableHasAColumnPerUnitAndARowPerCharacteristicAndDeleteAllEmptiesIt() {
        val menu = Runs.menu()
        val todas = Runs.abrir(Runs.abrir(menu, R.id.btnUnidades), R.id.btnTodos)
        // Rows 4 and 7 of the full list are each opened, and their units are added to the compare
        // list.
        for (pos in listOf(4, 7)) fila(todas, R.id.recyclerUnidadesLista, pos).findViewById<View>(R.id.btnComparar).performClick()
        val comparador = Runs.abrir(menu, R.id.btnComparador)
        // The table has one header row plus one row per characteristic. The header holds a corner
        // cell plus one cell per unit, hence 1 + 2.
        assertEquals(1 + Caracteristicas.unidades.size, tabla(comparador).childCount)
        assertEquals(1 + 2, (tabla(comparador).getChildAt(0) as ViewGroup).childCount)

        comparador.findViewById<View>(R.id.btnEliminarTodo).performClick()
        assertEquals(listOf<String>(), comparadas())
        // With a String default, get returns the stored text, which is "[]" once the list is
        // empty.
        assertEquals("[]", PreferenciasHelper.get(comparador, Constantes.PRF_COMPARADOR_UNIDADES, ""))
        // Deleting everything starts a new compare screen, whose header row now holds only the
        // corner cell.
        assertEquals(1, (tabla(Runs.siguiente(comparador)!!).getChildAt(0) as ViewGroup).childCount)
    }

    @Test
    fun compareWithNoUnitChosenSaysSoInADialog() {
        val comparador = Runs.abrir(Runs.menu(), R.id.btnComparador)
        val dialogo = ShadowDialog.getLatestDialog()
        assertTrue(dialogo.isShowing)
        // With no unit to compare, a dialog opens as soon as the screen does, and its OK leads
        // back to the menu.
        assertTrue(dialogo.findViewById<TextView>(R.id.txtInformacionDialog).text.contains("No hay unidades"))
        dialogo.findViewById<View>(R.id.btnAceptar).performClick()
        assertEquals(MenuActivity::class.java.name, shadowOf(comparador).nextStartedActivity.component!!.className)
    }
}
