// Stand-in for MaildroidX (not served here): sends one mail over SMTP with implicit TLS through Angus Mail
// (jakarta.mail) on a background thread and reports the result on the main thread.
package co.nedim.maildroidx

import android.os.Handler
import android.os.Looper
import jakarta.mail.Message
import jakarta.mail.Session
import jakarta.mail.Transport
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import java.util.Properties

object MaildroidX {

    interface onCompleteCallback {
        /** Connection, read and write timeout of the SMTP session, in milliseconds. */
        val timeout: Long
        fun onSuccess()
        fun onFail(errorMessage: String)
    }

    class Builder {
        private var host = ""
        private var username = ""
        private var password = ""
        private var auth = false
        private var port = ""
        private var type = MaildroidXType.HTML
        private var to = ""
        private var from = ""
        private var subject = ""
        private var body = ""
        private var callback: onCompleteCallback? = null

        fun smtp(host: String) = apply { this.host = host }
        fun smtpUsername(username: String) = apply { this.username = username }
        fun smtpPassword(password: String) = apply { this.password = password }
        fun smtpAuthentication(auth: Boolean) = apply { this.auth = auth }
        fun port(port: String) = apply { this.port = port }
        fun type(type: MaildroidXType) = apply { this.type = type }
        fun to(to: String) = apply { this.to = to }
        fun from(from: String) = apply { this.from = from }
        fun subject(subject: String) = apply { this.subject = subject }
        fun body(body: String) = apply { this.body = body }
        fun onCompleteCallback(callback: onCompleteCallback) = apply { this.callback = callback }

        fun mail() {
            val main = Handler(Looper.getMainLooper())
            Thread {
                val error = try {
                    send()
                    null
                } catch (e: Exception) {
                    e.toString()
                }
                main.post {
                    if (error == null) callback?.onSuccess() else callback?.onFail(error)
                }
            }.start()
        }

        private fun send() {
            val props = Properties()
            props["mail.smtp.host"] = host
            props["mail.smtp.port"] = port
            props["mail.smtp.auth"] = auth.toString()
            props["mail.smtp.ssl.enable"] = "true"
            callback?.timeout?.let {
                props["mail.smtp.connectiontimeout"] = it.toString()
                props["mail.smtp.timeout"] = it.toString()
                props["mail.smtp.writetimeout"] = it.toString()
            }
            val message = MimeMessage(Session.getInstance(props))
            message.setFrom(InternetAddress(from))
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to))
            message.setSubject(subject, "utf-8")
            message.setText(body, "utf-8", type.subtype)
            if (auth) Transport.send(message, username, password) else Transport.send(message)
        }
    }
}
