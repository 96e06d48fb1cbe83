/*
 * Checks the menu's video list, the more-apps list and push messages against the AppServer stub.
 * vistas flattens a view tree, textos reads every TextView in that order, and together they check
 * what a list's rows show. lista waits until a RecyclerView holds exactly the given number of
 * child rows and returns it. mensaje creates ServiceFirebase through Robolectric and hands it a
 * RemoteMessage built from key/value pairs, as a push would arrive. AppServer is reset after each
 * test.
 */
package com.evdavia.tw

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdavia.tw.firebase.ServiceFirebase
import com.google.firebase.messaging.RemoteMessage
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.servers.AppServer

@RunWith(RobolectricTestRunner::class)
class VideosAppsPushTest {

    @After
    fun reset() = AppServer.reset()

    /**
     * Depth-first, each view before its children: a group holding text views A and B gives [group,
     * A, B].
     */
    private fun vistas(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { vistas(v.getChildAt(it)) } else emptyList()

    private fun textos(v: View) = vistas(v).filterIsInstance<TextView>().map { it.text.toString() }

    private fun lista(activity: android.app.Activity, id: Int, filas: Int): RecyclerView {
        val lista = activity.findViewById<RecyclerView>(id)
        // This counts attached child views, not adapter items, so the rows must also be laid out
        // before the wait ends.
        assertTrue(Runs.esperar { lista.childCount == filas })
        return lista
    }

    private fun mensaje(vararg valores: Pair<String, String>) {
        val servicio = Robolectric.buildService(ServiceFirebase::class.java).create().get()
        servicio.onMessageReceived(RemoteMessage(Bundle().apply { valores.forEach { putString(it.first, it.second) } }))
    }

    @Test
    fun videosListsEachVideoWithItsPlayerAndSearchNarrowsByTitle() {
        val menu = Runs.menu()
        // The button shows only once the server has listed videos. The test with no videos checks
        // that it stays GONE.
        assertTrue(Runs.esperar { menu.findViewById<View>(R.id.btnVideos).visibility == View.VISIBLE })
        val videos = Runs.abrir(menu, R.id.btnVideos)
        val lista = lista(videos, R.id.recyclerVideos, 2)
        // Each row gives its number, then its title.
        assertEquals(listOf("#1", "First steps", "#2", "Building an army"), textos(lista))
        // Android's connectivity broadcast lets the player load its page; the page (YouTube's, not here)
        // then reports through the player's bridge that it is ready.
        Runs.app().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Idling the main looper delivers the broadcast before the player's WebView is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val player = vistas(lista.getChildAt(0)).filterIsInstance<WebView>().single()
        val pagina = shadowOf(player).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        // These two calls stand for the page's own ready reports. Only after them does the player
        // load the first row's video.
        pagina.sendYouTubeIFrameAPIReady()
        pagina.sendReady()
        assertTrue(Runs.esperar { shadowOf(player).lastLoadedUrl == "javascript:cueVideo('sampleVid01', 0.0)" })

        // The search ignores case: "ARMY" keeps only "Building an army". That row now shows "#1",
        // so the number is the row's place in the filtered list.
        videos.findViewById<EditText>(R.id.txtBuscar).setText("ARMY")
        assertEquals(listOf("#1", "Building an army"), textos(lista(videos, R.id.recyclerVideos, 1)))
        // The rebound row's player, already ready, cues the row's new video.
        assertTrue(Runs.esperar { shadowOf(player).lastLoadedUrl == "javascript:cueVideo('sampleVid02', 0.0)" })
    }

    @Test
    fun noVideosListedLeavesTheButtonHidden() {
        AppServer.videos.clear()
        val menu = Runs.menu()
        assertTrue(Runs.esperar { AppServer.requests.contains(AppServer.BASE + "videos_info.php") })
        // The condition never holds, so this only waits, giving the videos reply time to reach the
        // menu before the button is checked.
        Runs.esperar(2) { false }
        assertEquals(View.GONE, menu.findViewById<View>(R.id.btnVideos).visibility)
    }

    @Test
    fun moreAppsListsTheAppsAndATapOpensItsUrl() {
        val mas = Runs.abrir(Runs.menu(), R.id.btnMas)
        val lista = lista(mas, R.id.recyclerApps, 2)
        assertEquals(listOf("Guide Alpha", "A sample guide app", "Guide Beta", "Another sample guide app"), textos(lista))
        // Each app row carries an image view.
        assertTrue(vistas(lista.getChildAt(0)).any { it.id == R.id.image })
        lista.getChildAt(1).performClick()
        assertTrue(Runs.esperar { shadowOf(mas).peekNextStartedActivity() != null })
        // Unlike peek, this takes the intent off the queue.
        val abierta = shadowOf(mas).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, abierta.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.beta", abierta.dataString)
    }

    @Test
    fun menuSendsTheTokenAndANotificationLinkOpens() {
        Runs.menu()
        assertTrue(Runs.esperar { AppServer.token.isNotEmpty() })
        // The menu posts exactly these four fields with the token.
        assertEquals(setOf("TOKEN", "APP", "IDIOMA", "VERSION"), AppServer.token.keys)
        assertEquals("com.evdavia.tw.sh2", AppServer.token["APP"])
        assertTrue(AppServer.token["TOKEN"]!!.isNotEmpty())

        // This drops the activities started so far, so the next one read comes from the message.
        shadowOf(Runs.app()).clearNextStartedActivities()
        // In Firebase's format, gcm.n.e set to "1" marks a notification message, and gcm.n.link
        // gives its link.
        mensaje("gcm.n.e" to "1", "gcm.n.title" to "News", "gcm.n.link" to "https://devstudio.example/news")
        val abierta = shadowOf(Runs.app()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, abierta.action)
        assertEquals(Uri.parse("https://devstudio.example/news"), abierta.data)
        assertTrue(abierta.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)   // started from a service
    }

    @Test
    fun messagesWithoutALinkOpenNothing() {
        Runs.menu()
        shadowOf(Runs.app()).clearNextStartedActivities()
        mensaje("gcm.n.e" to "1", "gcm.n.title" to "News")
        // A data-only message, with no notification keys.
        mensaje("score" to "10")
        // Neither message starts an activity.
        assertNull(shadowOf(Runs.app()).nextStartedActivity)
    }
}
