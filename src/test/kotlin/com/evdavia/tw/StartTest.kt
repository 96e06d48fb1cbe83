package com.evdavia.tw

import android.database.DatabaseUtils
import com.evdavia.tw.activities.MenuActivity
import com.evdavia.tw.definiciones.GlobalVariables
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.servers.AppServer

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun reset() = AppServer.reset()

    @Test
    fun firstStartFillsTheDatabaseFromTheServedZipAndOpensTheMenu() {
        Runs.grantStorage()
        val splash = Runs.splash().get()
        assertTrue(Runs.esperar { shadowOf(splash).peekNextStartedActivity() != null })
        assertEquals(MenuActivity::class.java.name, shadowOf(splash).peekNextStartedActivity().component!!.className)
        assertTrue(AppServer.requests.contains("/app/tw/sh2/data/en/sh2.zip"))
        val db = GlobalVariables.db.readableDatabase
        for (tabla in listOf("facciones", "habilidades", "atributos", "unidades", "facciones_unidades",
                "facciones_tecnologias", "efectos", "edificios", "facciones_edificios", "tecnologias",
                "personajes", "traducciones", "fortalezas_debilidades"))
            assertTrue(tabla, DatabaseUtils.queryNumEntries(db, tabla) > 0)
    }
}
