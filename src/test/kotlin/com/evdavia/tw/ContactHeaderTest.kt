/*
 * Tests the contact mail form and the shared section header under Robolectric. MailServer is
 * started before each test and stopped after it, and AppServer is reset. enviar reaches the form
 * through the section behind btnMas, fills in the sender and message, taps send, and waits up to
 * ten seconds for the dialog that reports the result. compartir taps a share button and, when the
 * app wraps the send in a chooser, unwraps it to reach the ACTION_SEND intent.
 */
package com.evdavia.tw

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evdavia.tw.activities.MailActivity
import com.evdavia.tw.activities.MenuActivity
import com.evdavia.tw.definiciones.Config
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import stubs.servers.AppServer
import stubs.servers.MailServer
import java.io.File

// GreenMail's TLS server needs the JDK's own TLS provider rather than the Conscrypt one Robolectric installs.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ContactHeaderTest {

    @Before
    fun start() { MailServer.start() }

    @After
    fun reset() {
        MailServer.stop()
        AppServer.reset()
    }

    private fun seccion(): Activity = Runs.abrir(Runs.menu(), R.id.btnMas)

    private fun enviar(remitente: String, texto: String): MailActivity {
        val mail = Runs.abrir(seccion(), R.id.btnContacto) as MailActivity
        mail.findViewById<EditText>(R.id.txtRemitente).setText(remitente)
        mail.findViewById<EditText>(R.id.txtMensaje).setText(texto)
        // Clearing the recorded dialogs makes getLatestDialog null until the send reports, so the
        // wait cannot pick up an older dialog.
        ShadowDialog.reset()
        mail.findViewById<View>(R.id.btnEnviar).performClick()
        assertTrue(Runs.esperar(10) { ShadowDialog.getLatestDialog() != null })
        return mail
    }

    private fun dialogo(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)

    private fun mensajeDialogo() = (dialogo(R.id.txtInformacionDialog) as TextView).text.toString()

    /** Taps the header's share button [id]: the ACTION_SEND intent it starts, its text and its image. */
    private fun compartir(s: Activity, id: Int): Triple<Intent, String, Uri> {
        s.findViewById<View>(id).performClick()
        var envio = shadowOf(s).nextStartedActivity
        // A chooser carries the real send intent in EXTRA_INTENT; a direct send is used as it is.
        if (envio.action == Intent.ACTION_CHOOSER) envio = envio.getParcelableExtra(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, envio.action)
        // The stream extra is read as a Uri. The tests then treat its path as a file, or compare
        // the whole Uri with a resource Uri.
        return Triple(envio, envio.getStringExtra(Intent.EXTRA_TEXT)!!, envio.getParcelableExtra(Intent.EXTRA_STREAM)!!)
    }

    @Test
    fun contactSendsTheMailAndOkOpensTheMenu() {
        val mail = enviar("player@example.com", "Hello from the guide")
        assertEquals(mail.getString(R.string.mensaje_enviado), mensajeDialogo())
        // single() fails unless exactly one mail arrived.
        val recibido = MailServer.mails().single()
        assertEquals("player@example.com", recibido.remitente)
        // The subject is "Contact " followed by the app's name.
        assertEquals("Contact " + mail.getString(R.string.app_name), recibido.asunto)
        assertEquals("Hello from the guide", recibido.cuerpo)
        dialogo(R.id.btnAceptar).performClick()
        assertEquals(MenuActivity::class.java.name, shadowOf(mail).nextStartedActivity.component!!.className)
    }

    @Test
    fun anEmptyFieldAsksToFillThemAndSendsNothing() {
        val mail = enviar("player@example.com", "")
        assertEquals(mail.getString(R.string.rellenar_campos), mensajeDialogo())
        assertEquals(View.VISIBLE, mail.findViewById<View>(R.id.btnEnviar).visibility)
        // Two more seconds of looper time give a late send a chance to arrive before the test
        // checks that none did.
        Runs.esperar(2) { false }
        assertTrue(MailServer.mails().isEmpty())
    }

    @Test
    fun aFailedSendShowsTheErrorAndBringsTheButtonBack() {
        // With the mail server stopped before sending, the send fails and the error text is shown
        // instead.
        MailServer.stop()
        val mail = enviar("player@example.com", "Hello from the guide")
        assertEquals(mail.getString(R.string.error_enviar_comentarios), mensajeDialogo())
        assertEquals(View.VISIBLE, mail.findViewById<View>(R.id.btnEnviar).visibility)
    }

    @Test
    fun headerBackLogoAndContact() {
        val s = seccion()
        s.findViewById<View>(R.id.imgLogo).performClick()
        assertEquals(MenuActivity::class.java.name, shadowOf(s).nextStartedActivity.component!!.className)
        val mail = Runs.abrir(s, R.id.btnContacto)
        for (id in listOf(R.id.btnTwitter, R.id.btnFacebook, R.id.btnContacto))
            // On the mail screen the header hides both share buttons and its own contact button.
            assertEquals(View.GONE, mail.findViewById<View>(id).visibility)
        s.findViewById<View>(R.id.btnVolverTop).performClick()
        // The header's back button finishes the section screen.
        assertTrue(s.isFinishing)
    }

    @Test
    fun twitterSharesTheTextWithAScreenshot() {
        val (_, texto, imagen) = compartir(seccion(), R.id.btnTwitter)
        assertEquals(Config.MENSAJE_GRAL_SHARE, texto)
        // A non-zero length shows that an image file was written at the shared Uri's path.
        assertTrue(File(imagen.path!!).length() > 0)
    }

    @Test
    fun facebookSharesTheLinkQuoteAndScreenshot() {
        val (_, texto, imagen) = compartir(seccion(), R.id.btnFacebook)
        // The Facebook text holds the share message and ends with the store link.
        assertTrue(texto.contains(Config.MENSAJE_GRAL_SHARE) && texto.endsWith(Config.URL_GOOGLE_PLAY))
        assertTrue(File(imagen.path!!).length() > 0)
    }

    @Test
    fun withoutStorageTwitterSharesTheLogo() {
        val s = seccion()
        // Storage is denied only after seccion() has granted it and opened the section, so the
        // share falls back to the logo resource instead of a file.
        shadowOf(Runs.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (_, texto, imagen) = compartir(s, R.id.btnTwitter)
        assertEquals(Config.MENSAJE_GRAL_SHARE, texto)
        assertEquals("android.resource://com.evdavia.tw.sh2/drawable/logo", imagen.toString())
    }
}
