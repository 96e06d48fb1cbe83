/*
 * Contact form that emails the user's message. Pressing send hides the button, and if either field
 * is empty it shows a prompt and brings the button back. enviarEmail builds an HTML message over
 * authenticated SMTP on port 465, using the sender field as From. Its callback either shows an
 * error and restores the button, or confirms the send and opens the menu.
 */
package com.evdavia.tw.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import co.nedim.maildroidx.MaildroidX
import co.nedim.maildroidx.MaildroidXType
import com.evdavia.tw.R
import com.evdavia.tw.listener.ListenerDialog
import com.evdavia.tw.utils.EnumActivities
import com.evdavia.tw.utils.Utils
import kotlinx.android.synthetic.main.activity_mail.*

class MailActivity:BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mail)
        setCabeceraPie(EnumActivities.CONTACTO,getString(R.string.contacto))

        btnEnviar.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Hiding the button first stops repeated taps from starting a second send while
                // one is pending.
                btnEnviar.visibility = View.INVISIBLE

                // Fields are only checked for being non-empty, so text made only of spaces passes.
                if (txtMensaje.text.isNotEmpty() && txtRemitente.text.isNotEmpty()){
                    enviarEmail()
                }
                else{
                    Utils.dialog(ctx,getString(R.string.rellenar_campos))
                    btnEnviar.visibility = View.VISIBLE
                }
            }

        })
    }

    fun enviarEmail(){
        MaildroidX.Builder()
            .smtp("smtp.mailhost.example")
            .smtpUsername("contacto@mailhost.example")
            .smtpPassword("SMTP_PASSWORD")
            .smtpAuthentication(true)
            .port("465")
            .type(MaildroidXType.HTML)
            .to("contacto@mailhost.example")
            .from(txtRemitente.text.toString())
            .subject("Contact ${getString(R.string.app_name)}")
            .body(txtMensaje.text.toString())
            .onCompleteCallback(object : MaildroidX.onCompleteCallback{
                // The 3000 timeout is read by the mail library from this callback.
                override val timeout : Long = 3000

                override fun onFail(errorMessage: String) {
                    Utils.dialog(ctx,getString(R.string.error_enviar_comentarios))
                    // Bringing the button back lets the user try again after a failure.
                    btnEnviar.visibility = View.VISIBLE
                }

                override fun onSuccess() {
                    Utils.dialog(ctx,getString(R.string.mensaje_enviado),true,object : ListenerDialog{
                        override fun ok(code: Int, obj: Any?) {
                            // Runs only when the user accepts the success dialog; cancel does
                            // nothing.
                            startActivity(Intent(this@MailActivity,MenuActivity :: class.java))
                        }

                        override fun cancel(code: Int, obj: Any?) {

                        }
                    })
                }


            })
            .mail()
    }
}
