/*
 * Tests the sorter, buildings, characters and technologies screens under Robolectric, starting
 * each from the menu. filas lays a list out 1080 pixels wide and a given height tall: 1920 by
 * default, or 30000 for detail screens so every component binds. It turns each laid-out row into
 * its texts joined by "/". nombres keeps each row's first text and valores parses the text after
 * the first "/" as an Int. tocar lays the list out before tapping so the holder exists, then moves
 * the looper clock by the animation time.
 */
package com.evdavia.tw

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdavia.tw.activities.EdificioDetalle
import com.evdavia.tw.activities.PersonajeDetalle
import com.evdavia.tw.activities.TecnologiaDetalle
import com.evdavia.tw.activities.UnidadesDetalle
import com.evdavia.tw.core.Personajes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.AnimationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SorterBuildingsCharactersTechnologiesTest {

    /** The rows of the list [id] laid out on a screen [alto] pixels high, each row's texts joined by "/". */
    private fun filas(a: Activity, id: Int, alto: Int = 1920): List<String> {
        val lista = a.findViewById<RecyclerView>(id)
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(alto, View.MeasureSpec.EXACTLY))
        lista.layout(0, 0, 1080, alto)
        // Only rows that were laid out are counted (childCount, not itemCount), so a list taller
        // than alto pixels is cut short.
        return (0 until lista.childCount).map { textos(lista.getChildAt(it)).joinToString("/") }
    }

    /**
     * Texts come depth first in child order, which gives rows such as "Bria Stone/184", with the
     * name before its value.
     */
    private fun textos(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
        else -> listOf()
    }

    private fun nombres(a: Activity, id: Int) = filas(a, id).map { it.substringBefore("/") }

    /** Taps row [i] of the list [id] and lets its click animation end. */
    private fun tocar(a: Activity, id: Int, i: Int) {
        filas(a, id)
        a.findViewById<RecyclerView>(id).findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        // Moving the clock by AnimationHelper.TIEMPO lets the click's delayed action run before
        // the test looks for the started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AnimationHelper.TIEMPO))
    }

    private fun abrirFila(a: Activity, id: Int, i: Int): Activity {
        tocar(a, id, i)
        // The !! fails the test if the tap started no screen.
        return Runs.siguiente(a)!!
    }

    private fun buscar(a: Activity, campo: Int, texto: String) = a.findViewById<EditText>(campo).setText(texto)

    /** All the texts of a detail screen's components. */
    private fun detalle(a: Activity) = filas(a, R.id.recycler_view, 30000).joinToString("|")

    /**
     * The value is the number after the first "/", as 2 in "Iron Weapons/2".
     */
    private fun valores(sorter: Activity) = filas(sorter, R.id.recyclerUnidades).map { it.substringAfter("/").toInt() }

    @Test
    fun sorterFromTheMenuSortsUnitsByATappedCharacteristicAndOpensATappedUnit() {
        val sorter = Runs.abrir(Runs.menu(), R.id.btnSorter)
        // Row 5 of the characteristics reads "soldiers/Soldiers": the key, then its label.
        assertEquals("soldiers/Soldiers", filas(sorter, R.id.recyclerCampos)[5])
        tocar(sorter, R.id.recyclerCampos, 5)
        // The first tap on a characteristic sorts from highest to lowest.
        assertEquals(valores(sorter).sortedDescending(), valores(sorter))
        val primera = nombres(sorter, R.id.recyclerUnidades)[0]
        tocar(sorter, R.id.recyclerUnidades, 0)
        assertEquals(UnidadesDetalle::class.java.name, shadowOf(sorter).nextStartedActivity.component!!.className)
        // Tapping a row sets GlobalVariables.UNIDAD to that unit before opening UnidadesDetalle.
        assertEquals(primera, GlobalVariables.UNIDAD.nombre)
    }

    @Test
    fun aSecondTapOnTheSameCharacteristicReversesTheOrder() {
        val lista = abrirFila(Runs.abrir(Runs.menu(), R.id.btnEdificios), R.id.recyclerTiposEdificios, 0)
        val sorter = Runs.abrir(lista, R.id.btnSorter)
        assertEquals(listOf("create_time", "create_cost", "upkeep_cost", "food_cost"), nombres(sorter, R.id.recyclerCampos))
        tocar(sorter, R.id.recyclerCampos, 1)
        // The first tap on create_cost lists the five military buildings from highest to lowest. A
        // second tap reverses them to lowest first.
        assertEquals(listOf(1400, 1100, 800, 600, 400), valores(sorter))
        tocar(sorter, R.id.recyclerCampos, 1)
        assertEquals(listOf(400, 600, 800, 1100, 1400), valores(sorter))
        assertTrue(abrirFila(sorter, R.id.recyclerUnidades, 0) is EdificioDetalle)
        // After the ascending sort, row 0 is the cheapest building, barracks_1 at 400.
        assertEquals("barracks_1", GlobalVariables.EDIFICIO.level_name)
    }

    @Test
    fun buildingsFromTypesToSearchToDetail() {
        val tipos = Runs.abrir(Runs.menu(), R.id.btnEdificios)
        // Two building types here, and btnTodos lists all seven buildings.
        assertEquals(listOf("Military", "Economy"), nombres(tipos, R.id.recyclerTiposEdificios))
        assertEquals(7, filas(Runs.abrir(tipos, R.id.btnTodos), R.id.recyclerEdificios).size)
        val lista = abrirFila(tipos, R.id.recyclerTiposEdificios, 0)
        buscar(lista, R.id.txtBusquedaEdificios, "great")
        // The lowercase query matches capitalised names, so the search ignores case.
        assertEquals(listOf("Great Barracks", "Great Stables"), nombres(lista, R.id.recyclerEdificios))
        val detalle = detalle(abrirFila(lista, R.id.recyclerEdificios, 0) as EdificioDetalle)
        // Each expected text is one row's texts joined by "/", so "Barracks/>/Great
        // Barracks/>/Grand Barracks" checks a whole upgrade chain row.
        for (texto in listOf("Build cost/800", "+1 experience for new infantry", "Barracks/>/Great Barracks/>/Grand Barracks",
                "Spear Unit", "Sword Unit", "Bow Unit", "Drill Training", "Clan Alpha"))
            assertTrue(texto, detalle.contains(texto))
    }

    @Test
    fun charactersFromListToSearchByGivenNameToDetail() {
        val lista = Runs.abrir(Runs.menu(), R.id.btnPersonajes)
        assertEquals(listOf("Aren", "Bria", "Corin"), nombres(lista, R.id.recyclerPersonajes))
        // The characters' sorter opens already ordered by the number, highest first.
        // SORTER_GENERICO holds the same Personajes in that order, with reutine counts Bria 2,
        // Aren 2, Corin 1.
        assertEquals(listOf("Bria Stone/184", "Aren Vale/180", "Corin Ash/176"), filas(Runs.abrir(lista, R.id.btnSorter), R.id.recyclerUnidades))
        assertEquals(listOf(2, 2, 1), GlobalVariables.SORTER_GENERICO.map { (it as Personajes).listaReutines.size })
        // The search runs on the list screen, which stays usable after the sorter was opened from
        // it.
        buscar(lista, R.id.txtBusquedaPersonajes, "bri")
        assertEquals(listOf("Bria"), nombres(lista, R.id.recyclerPersonajes))
        val detalle = detalle(abrirFila(lista, R.id.recyclerPersonajes, 0) as PersonajeDetalle)
        for (texto in listOf("Born/184", "Reutines/Lance Riders/>/Horse Raiders", "Romance/Spear Unit", "Bria Stone"))
            assertTrue(texto, detalle.contains(texto))
    }

    @Test
    fun technologiesFromTypesToSearchToDetail() {
        val tipos = Runs.abrir(Runs.menu(), R.id.btnReformas)
        assertEquals(listOf("Civic", "Military"), nombres(tipos, R.id.recyclerTiposTecnologias))
        // Row 1 of the technology types is Military.
        val lista = abrirFila(tipos, R.id.recyclerTiposTecnologias, 1)
        assertEquals(listOf("Drill Training", "Horse Breeding", "Iron Weapons"), nombres(lista, R.id.recyclerTiposTecnologias))
        // The first row of the technology sorter is Iron Weapons, with the value 2.
        assertEquals("Iron Weapons/2", filas(Runs.abrir(lista, R.id.btnSorter), R.id.recyclerUnidades)[0])
        buscar(lista, R.id.txtBusquedaTecnologia, "iron")
        // After searching "iron", row 0 is Iron Weapons, and its detail screen lists its cost,
        // effect, units, buildings and faction.
        val detalle = detalle(abrirFila(lista, R.id.recyclerTiposTecnologias, 0) as TecnologiaDetalle)
        for (texto in listOf("Research points/5", "+2 melee attack for infantry", "Pike Unit", "Grand Barracks",
                "Drill Training", "Great Barracks", "Clan Alpha"))
            assertTrue(texto, detalle.contains(texto))
    }

    @Test
    fun noStoredCharactersGiveAnEmptyList() {
        val menu = Runs.menu()
        // All characters are deleted after the menu opens, but before their list is opened, so the
        // list binds no rows.
        GlobalVariables.db.writableDatabase.delete("personajes", null, null)
        assertEquals(listOf<String>(), filas(Runs.abrir(menu, R.id.btnPersonajes), R.id.recyclerPersonajes))
    }

    @Test
    fun aSearchWithNoMatchEmptiesTheList() {
        val lista = Runs.abrir(Runs.menu(), R.id.btnPersonajes)
        buscar(lista, R.id.txtBusquedaPersonajes, "zz")
        assertEquals(listOf<String>(), filas(lista, R.id.recyclerPersonajes))
    }
}
