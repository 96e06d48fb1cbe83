package com.evdavia.tw

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.database.DatabaseUtils
import com.evdavia.tw.definiciones.GlobalVariables
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: the app as Android starts it (Init, then SplashActivity from the launcher
 * intent, storage permission granted as a user would) against the server stand-in, until the menu
 * shows. Prints each screen reached, saving its screenshot as target/start-<screen>.png, and the
 * rows of each table in the database.
 * Not a test (Surefire leaves it out unless asked for with -Dtest=Start).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    private fun captura(activity: Activity) {
        val vista = activity.window.decorView
        val bitmap = Bitmap.createBitmap(vista.width, vista.height, Bitmap.Config.ARGB_8888)
        vista.draw(Canvas(bitmap))
        val file = File("target/start-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached ${activity.javaClass.name}, screenshot ${file.path}")
    }

    @Test
    fun start() {
        Runs.grantStorage()
        val splash = Runs.splash().get()
        Runs.esperar { splash.findViewById<android.widget.TextView>(R.id.textoEspecifico).text.isNotEmpty() }
        captura(splash)
        Runs.esperar { shadowOf(splash).peekNextStartedActivity() != null }
        val menu = Runs.siguiente(splash)!!
        Runs.esperar(5) { false }
        captura(menu)
        val db = GlobalVariables.db.readableDatabase
        db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name != 'android_metadata'", null).use {
            while (it.moveToNext()) println("Table ${it.getString(0)}: ${DatabaseUtils.queryNumEntries(db, it.getString(0))} rows")
        }
    }
}
