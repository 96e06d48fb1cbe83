/*
 * Gates app start-up on the external-storage write permission, then fetches app information from a
 * web service before opening MenuActivity. onCreate sets desdeCreate, onPostCreate calls
 * comprobacionPermisos, and that either asks for the permission (answered in
 * onRequestPermissionsResult) or goes straight to comprobarEstadoApp. There the parsed
 * InformacionApp is stored in GlobalVariables and decides between running UpdateProcess with
 * progress text and showing server-supplied messages and an image for a delay. Successful, failed
 * and thrown web-service calls all end in lanzarApp, while a refused permission or an update error
 * shows a dialog that closes the activity instead.
 */
package com.evdavia.tw.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdavia.tw.R
import com.evdavia.tw.comunicaciones.WS
import com.evdavia.tw.core.ESTADOS_UPDATE
import com.evdavia.tw.core.ESTADOS_VOLLEY
import com.evdavia.tw.core.InformacionApp
import com.evdavia.tw.core.UpdateProcess
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.extensions.html
import com.evdavia.tw.listener.ListenerDialog
import com.evdavia.tw.listener.ListenerUpdate
import com.evdavia.tw.listener.ListenerVolley
import com.evdavia.tw.utils.ImagenHelper
import com.evdavia.tw.utils.MyLog
import com.evdavia.tw.utils.PreferenciasHelper
import com.evdavia.tw.utils.Utils
import com.google.gson.Gson

class SplashActivity : BaseActivity() {

    /**
     * Used only to recognise this activity's own permission request in onRequestPermissionsResult;
     * any other code is passed to super.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 123
    /**
     * When the permission is missing the check stops here and continues asynchronously in
     * onRequestPermissionsResult; when granted, the app-state check starts at once.
     */
    fun comprobacionPermisos() {
        val permiso = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permiso != PackageManager.PERMISSION_GRANTED ) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_ASK_PERMISSIONS);
        } else if (permiso == PackageManager.PERMISSION_GRANTED ) {
            this.comprobarEstadoApp()
        }
    }

    // Respuesta a la solicitud del permiso de escritura
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (REQUEST_CODE_ASK_PERMISSIONS == requestCode) {
            // An empty grantResults (a cancelled request) counts as a refusal, so the dialog is
            // shown and its OK button closes the activity.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.comprobarEstadoApp()
            } else {
                Utils.dialog(this, "Permission are necessary to get information data. Sorry", true, object: ListenerDialog {
                    override fun ok(code: Int, obj: Any?) {
                        finish()
                    }
                    override fun cancel(code: Int, obj: Any?) {}
                })
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        }
    }

    /**
     * Set to true in onCreate; onPostCreate only starts the permission check when it is true, and
     * onPostResume only re-checks when it is false.
     */
    var desdeCreate = false

    /**
     * Re-checks the permission on resume when desdeCreate is false and closes the activity through
     * the dialog if it is still missing.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (!this.desdeCreate) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Utils.dialog(this, "Permission are necessary to get information data. Sorry", true, object : ListenerDialog {
                    override fun ok(code: Int, obj: Any?) {
                        finish()
                    }

                    override fun cancel(code: Int, obj: Any?) {}
                })
            }
        }
    }

    fun comprobarEstadoApp() {
        MyLog.d( "creado....")
        // INIT defaults to true when nothing is stored, so a first run forces an update; lanzarApp
        // stores false.
        val actualizar = PreferenciasHelper.get(GlobalVariables.ctx, Constantes.INIT, true) as Boolean
        try {
            WS.getInfoApps(object : ListenerVolley {
                override fun responseOK(code: ESTADOS_VOLLEY, o: Any?) {
                    MyLog.d( "ok un info apps....")
                    when(code) {
                        ESTADOS_VOLLEY.OK -> {
                            // The raw response is parsed with Gson, and the server's update flag
                            // is then cleared so that only the INIT preference below can turn it
                            // back on.
                            GlobalVariables.informacionApp = Gson().fromJson(o.toString(), InformacionApp::class.java)
                            GlobalVariables.informacionApp.update = false
                            // Forcing versions 2 and 1 makes the check below pass, because 2 > 1
                            // with update set to true.
                            if (actualizar) {
                                GlobalVariables.informacionApp.update = true
                                GlobalVariables.informacionApp.version = 2
                                GlobalVariables.infoLocal.version = 1
                            }



                            // Example: with update true, server version 5 and local version 4, the
                            // update runs; with equal versions or update false, the else branch
                            // shows the splash content instead.
                            if (GlobalVariables.informacionApp.update && GlobalVariables.informacionApp.version > GlobalVariables.infoLocal.version ) {
                                MyLog.d( "dentro del update....")
                                val view = findViewById<ImageView>(R.id.imagenSplash)
                                ImagenHelper.load(R.drawable.logo, view)
                                // Each state reported by UpdateProcess maps to one status text;
                                // only FINALIZADO and ERROR end the splash.
                                UpdateProcess.run(this@SplashActivity.application, object : ListenerUpdate {
                                    override fun accion(code: Int, estado: ESTADOS_UPDATE, imagen: String?) {
                                        when(estado) {

                                            // lanzarApp also stores INIT as false, so the forced
                                            // update is not repeated on the next start.
                                            ESTADOS_UPDATE.FINALIZADO ->  { lanzarApp() }
                                            // The dialog's OK finishes without calling lanzarApp,
                                            // so INIT keeps its value and a forced update is
                                            // attempted again on the next start.
                                            ESTADOS_UPDATE.ERROR -> {
                                                mostrarInfoUpdate(getString(R.string.se_produjo_error))
                                                Utils.dialog(ctx, "Se ha producido un error mientras se descargaban los datos.<br> Por favor, vuelva a intentar la descarga pasados unos minutos", true, object: ListenerDialog {
                                                    override fun ok(code: Int, obj: Any?) {
                                                        finish()
                                                    }

                                                    override fun cancel(code: Int, obj: Any?) {}
                                                })
                                            }

                                            ESTADOS_UPDATE.CREANDO_CARPETAS -> { mostrarInfoUpdate("Creando carpetas...") }
                                            ESTADOS_UPDATE.DESCARGANDO_FICHERO -> { mostrarInfoUpdate(getString(R.string.obteniendo_informacion)) }
                                            ESTADOS_UPDATE.FICHERO_DESCARGADO -> { mostrarInfoUpdate("Información obtenida y depositada. Trabajando...") }
                                            ESTADOS_UPDATE.DESCOMPRIMIENDO_FICHERO -> { mostrarInfoUpdate("Descomprimiendo datos...") }
                                            ESTADOS_UPDATE.DESCOMPRIMIDO -> { mostrarInfoUpdate("Contenido listo para cargarse...") }
                                            ESTADOS_UPDATE.LEYENDO_CONTENIDO -> { mostrarInfoUpdate("Leyendo datos a actualizar") }
                                            ESTADOS_UPDATE.UPDATE -> { mostrarInfoUpdate("Actualizando datos...") }
                                            ESTADOS_UPDATE.ACTUALIZANDO_TABLAS -> { mostrarInfoUpdate("Actualizando tablas...") }
                                            ESTADOS_UPDATE.ACTULIZANDO_CONTENIDO -> { mostrarInfoUpdate("Actualizando contenido...") }
                                        }
                                    }

                                })
                            } else {
                                MyLog.d( "No hay actualizacion")
                                val viewT = findViewById<TextView>(R.id.textoGeneral)
                                viewT.text = GlobalVariables.informacionApp.mensaje_general

                                val viewTE = findViewById<TextView>(R.id.textoEspecifico)
                                viewTE.text = GlobalVariables.informacionApp.mensaje_especifico

                                // An empty imagen_splash hides the image view; otherwise the image
                                // is loaded with the logo drawable also passed to ImagenHelper.
                                if (GlobalVariables.informacionApp.imagen_splash.length > 0) {
                                    val viewImage = findViewById<ImageView>(R.id.imagenSplash)
                                    val imagen = GlobalVariables.informacionApp.imagen_splash
                                    ImagenHelper.load(imagen, viewImage, R.drawable.logo, true)
                                } else {
                                    val viewImage = findViewById<ImageView>(R.id.imagenSplash)
                                    viewImage.visibility = View.GONE
                                }

                                // splash is in seconds; a value of 3 gives a 3000 ms delay before
                                // lanzarApp runs.
                                Handler().postDelayed({lanzarApp() } , GlobalVariables.informacionApp.splash * 1000L)
                            }
                        }
                        else -> {
                            MyLog.e(" No se ha recibio el ok. Examinar la llamada, resultado no capturado. CODE " + code)
                            lanzarApp()
                        }
                    }

                }

                // An error response, like an exception thrown while starting the request, skips
                // the splash content and opens the app directly.
                override fun responseError(code: ESTADOS_VOLLEY, o: Any?) {
                    MyLog.d( "error un info apps....")
                    lanzarApp()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            MyLog.e(e.toString())
            lanzarApp()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        desdeCreate = true
    }

    /**
     * Runs after onCreate has set the layout, so views are available to the update and splash
     * steps that the permission check can lead to.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (this.desdeCreate) {
            this.comprobacionPermisos()
        }
    }

    /**
     * Finishes the splash before starting MenuActivity, so it is not left on the back stack;
     * storing INIT as false stops later starts from forcing an update.
     */
    fun lanzarApp() {
        MyLog.d( "Lanzando...")
        PreferenciasHelper.put(GlobalVariables.ctx, Constantes.INIT, false)
        finish()
        startActivity(Intent(this , MenuActivity::class.java))
    }

    /**
     * Posts to the UI thread so each update state can change the views; the general text is always
     * the same, and only the specific text is rendered as HTML from the argument.
     */
    fun mostrarInfoUpdate(texto: String) {
        runOnUiThread {
            val viewT = findViewById<TextView>(R.id.textoGeneral)
            viewT.html("Descargando infomación")

            val viewTE = findViewById<TextView>(R.id.textoEspecifico)
            viewTE.html(texto)



        }
    }
}
