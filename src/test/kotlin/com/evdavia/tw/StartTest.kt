/*
 * Drives the app's start under Robolectric against the AppServer stub, from the splash screen to
 * the queued start of MenuActivity. One test covers a first start, where the zip is downloaded and
 * the tables are filled. Another covers a later start, where the server messages show with no zip
 * requested. The others cover an unreachable server, a broken download and a refused permission.
 * AppServer.reset runs before and after each test, so recorded requests and flags from one test
 * never reach the next. Runs.esperar is always wrapped in assertTrue, so its Boolean result fails
 * a test whose awaited state never came.
 */
package com.evdavia.tw

import android.Manifest
import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.widget.TextView
import com.evdavia.tw.activities.MenuActivity
import com.evdavia.tw.definiciones.GlobalVariables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.servers.AppServer

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before @After
    fun reset() = AppServer.reset()

    private fun abreElMenu(splash: android.app.Activity) {
        // The splash only queues the menu's start, and peeking leaves it queued, so the next line
        // can read the same intent again.
        assertTrue(Runs.esperar { shadowOf(splash).peekNextStartedActivity() != null })
        assertEquals(MenuActivity::class.java.name, shadowOf(splash).peekNextStartedActivity().component!!.className)
    }

    @Test
    fun firstStartFillsTheDatabaseFromTheServedZipAndOpensTheMenu() {
        Runs.grantStorage()
        abreElMenu(Runs.splash().get())
        // A first start must have fetched this exact zip path from the server.
        assertTrue(AppServer.requests.contains("/app/tw/sh2/data/en/sh2.zip"))
        val db = GlobalVariables.db.readableDatabase
        for (tabla in listOf("facciones", "habilidades", "atributos", "unidades", "facciones_unidades",
                "facciones_tecnologias", "efectos", "edificios", "facciones_edificios", "tecnologias",
                "personajes", "traducciones", "fortalezas_debilidades", "ejercitos"))
            // Each listed table must hold at least one row after the import, and a table left
            // empty fails with its name as the message.
            assertTrue(tabla, DatabaseUtils.queryNumEntries(db, tabla) > 0)
    }

    @Test
    fun laterStartShowsTheServerMessagesAndWaitsBeforeTheMenuWithoutUpdating() {
        // A full start runs first, so the start below is a later one. Clearing the recorded
        // requests lets the last check see only what this start asked for.
        Runs.menu()
        AppServer.requests.clear()
        val splash = Runs.splash().get()
        assertTrue(Runs.esperar { splash.findViewById<TextView>(R.id.textoGeneral).text.isNotEmpty() })
        assertEquals(AppServer.mensajeGeneral, splash.findViewById<TextView>(R.id.textoGeneral).text.toString())
        assertEquals(AppServer.mensajeEspecifico, splash.findViewById<TextView>(R.id.textoEspecifico).text.toString())
        // The messages are already on screen and no activity is queued yet, so the splash waits
        // after showing them.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        abreElMenu(splash)
        assertFalse(AppServer.requests.any { it.endsWith(".zip") })
    }

    @Test
    fun unreachableServerStillOpensTheMenu() {
        Runs.menu()
        // The server is stopped only after a first start has filled the database.
        AppServer.stop()
        abreElMenu(Runs.splash().get())
    }

    @Test
    fun aBrokenDownloadShowsTheErrorDialogAndClosesTheApp() {
        // With zipCortado set, the first start's download fails. Pressing the error dialog's
        // accept button finishes the splash.
        AppServer.zipCortado = true
        Runs.grantStorage()
        val splash = Runs.splash().get()
        assertTrue(Runs.esperar { ShadowDialog.getLatestDialog() != null })
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnAceptar).performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun refusedPermissionShowsTheDialogAndClosesTheApp() {
        val splash = Runs.splash().get()
        // grantStorage is not called here, so the splash asks for the permission. The test answers
        // the recorded request itself, with its code, as denied.
        val pedido = shadowOf(splash).lastRequestedPermission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, pedido.requestedPermissions[0])
        splash.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnAceptar).performClick()
        assertTrue(splash.isFinishing)
        // The denial stops the start before any request reaches the server.
        assertTrue(AppServer.requests.isEmpty())
    }
}
