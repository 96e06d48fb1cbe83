// Stand-in for the contact mail server smtp.mailhost.example (not reachable): GreenMail's SMTP over
// implicit TLS on port 465 of the address that name resolves to, with the contact inbox's account.
// Its certificate is the keystore the build generates (greenmail.tls.keystore.* in the run's settings).
package stubs.servers

import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.GreenMailUtil
import com.icegreen.greenmail.util.ServerSetup
import java.net.InetAddress

object MailServer {
    const val USUARIO = "contacto@mailhost.example"
    const val CLAVE = "SMTP_PASSWORD"

    data class Mail(val remitente: String, val asunto: String, val cuerpo: String)

    private var server: GreenMail? = null

    /** Starts serving on port; does nothing if already started. */
    @Synchronized
    fun start(port: Int = 465): MailServer {
        if (server == null) {
            val host = InetAddress.getByName("smtp.mailhost.example").hostAddress
            server = GreenMail(ServerSetup(port, host, ServerSetup.PROTOCOL_SMTPS)).apply {
                setUser(USUARIO, USUARIO, CLAVE)
                start()
            }
        }
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop()
        server = null
    }

    /** The mails received since the start, in order. */
    fun mails(): List<Mail> = server?.receivedMessages.orEmpty().map {
        Mail(it.from.joinToString(), it.subject, GreenMailUtil.getBody(it))
    }
}
