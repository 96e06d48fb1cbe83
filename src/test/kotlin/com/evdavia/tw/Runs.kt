package com.evdavia.tw

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import com.evdavia.tw.activities.MenuActivity
import com.evdavia.tw.activities.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.servers.AppServer
import java.time.Duration

/** Runs the app as Android would: the launcher intent, then the main looper until a screen opens. */
object Runs {

    fun app(): Application = RuntimeEnvironment.getApplication()

    fun launcher(): Intent = app().packageManager.getLaunchIntentForPackage(app().packageName)!!

    fun grantStorage() = shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    fun providers() {
        val info = app().packageManager.getPackageInfo(app().packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            val cliente = app().contentResolver.acquireContentProviderClient(it.authority)
            if (cliente == null)
                Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
            else cliente.close()
        }
    }

    fun splash(): ActivityController<SplashActivity> {
        AppServer.start()
        providers()
        return Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup()
    }

    /** Runs the main looper, its clock keeping pace with real time (background threads post to it), until [hecho] holds or time runs out. */
    fun esperar(segundos: Int = 30, hecho: () -> Boolean): Boolean {
        val fin = System.currentTimeMillis() + segundos * 1000L
        while (System.currentTimeMillis() < fin) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (hecho()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The next activity that [desde] started, built and resumed as Android would. */
    fun siguiente(desde: Activity): Activity? {
        val intent = shadowOf(desde).nextStartedActivity ?: return null
        val clase = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(clase, intent).setup().get()
    }

    /** The app started from the launcher with storage granted, as a user does: the menu it opens. */
    fun menu(): MenuActivity {
        grantStorage()
        val splash = splash().get()
        esperar { shadowOf(splash).peekNextStartedActivity() != null }
        return siguiente(splash) as MenuActivity
    }

    /** Taps the view [id] of [activity] and returns the screen that the tap opens. */
    fun abrir(activity: Activity, id: Int): Activity {
        activity.findViewById<View>(id).performClick()
        esperar { shadowOf(activity).peekNextStartedActivity() != null }
        return siguiente(activity)!!
    }
}
