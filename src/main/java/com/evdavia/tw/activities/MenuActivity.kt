/*
 * Builds the main menu screen. On creation it hides the videos button, creates an interstitial ad
 * and sends the Firebase instance ID token to the server through WS. It then attaches a navigation
 * handler to each menu button and asks the server for video info, showing the videos button only
 * when that list is non-empty. Every click runs its navigation inside AnimationHelper.clic. The
 * sorter button fills GlobalVariables before navigating, so the sorter screen reads state set
 * here.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.evdavia.tw.R
import com.evdavia.tw.comunicaciones.WS
import com.evdavia.tw.core.ESTADOS_VOLLEY
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.core.InfoVideos
import com.evdavia.tw.definiciones.Config
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.AnimationHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.listener.ListenerVolley
import com.evdavia.tw.publicidad.PublicidadAdmob
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.MyLog
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson

class MenuActivity : BaseActivity() {

    /**
     * Assigned in onCreate; because it is lateinit, calling abrirIntersticial before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interstitialAd : InterstitialAd

    /**
     * Shows the ad through PublicidadAdmob; the listener ignores every action code, so nothing
     * runs after the ad.
     */
    fun abrirIntersticial() {
        PublicidadAdmob.abrirIntersticial(interstitialAd, object: ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {

            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val btnVideos : Button = findViewById(R.id.btnVideos)
        // Starts hidden; only a successful mostrarBotonVideos response with at least one video
        // makes it visible.
        btnVideos.visibility = View.GONE

        // The !! turns a null from createIntersticial into a NullPointerException during onCreate.
        interstitialAd = PublicidadAdmob.createIntersticial(actv)!!

        val firebase = FirebaseInstanceId.getInstance()
        // Token retrieval is asynchronous; passing this activity scopes the success listener to
        // the activity's lifecycle.
        firebase.instanceId
            .addOnSuccessListener(this, OnSuccessListener { instanceIdResult ->
                val token = instanceIdResult!!.token

                MyLog.c( token)

                // The outcome is only logged either way; nothing here retries a failed send.
                WS.sendToken(token, object : ListenerVolley {
                    override fun responseOK(code: ESTADOS_VOLLEY, o: Any?) {
                        MyLog.c("OK: $code")
                    }

                    override fun responseError(code: ESTADOS_VOLLEY, o: Any?) {
                        MyLog.c("ERROR: $code")
                    }

                })
            })

        // Listeners are attached before the video request, so the videos button already has its
        // handler when it becomes visible.
        establecerClicks()

        mostrarBotonVideos()
    }

    fun establecerClicks() {
        findViewById<Button>(R.id.btnFacciones).setOnClickListener {
            // The config flag chooses group-first faction selection or direct faction selection;
            // both open in MODO_CONSULTA_FACCION.
            if (Config.SELECCIONAR_GRUPO_FACCION){
                AnimationHelper.clic(it) {
                    HelperFlujos.abrirSeleccionGrupoFacciones(
                        ctx,
                        Constantes.MODO_CONSULTA_FACCION
                    )
                }
            }else {
                AnimationHelper.clic(it) {
                    HelperFlujos.abrirSeleccionFacciones(
                        ctx,
                        Constantes.MODO_CONSULTA_FACCION
                    )
                }
            }
        }

        findViewById<Button>(R.id.btnMas).setOnClickListener {
            AnimationHelper.clic(it) {
                HelperFlujos.abrirApps(ctx)
            }
        }

        findViewById<Button>(R.id.btnEdificios).setOnClickListener {
            AnimationHelper.clic(it) {
                HelperFlujos.abrirTiposEdificios(ctx)
            }

        }

        findViewById<Button>(R.id.btnPersonajes).setOnClickListener {
            AnimationHelper.clic(it) {
                HelperFlujos.abrirListaPersonajes(ctx)
            }
        }

        findViewById<Button>(R.id.btnUnidadesFavoritas).setOnClickListener {
            AnimationHelper.clic(it) {
                HelperFlujos.abrirUnidadesFavoritas(ctx)
            }
        }

        findViewById<Button>(R.id.btnReformas).setOnClickListener {
            AnimationHelper.clic(it) {
                HelperFlujos.abrirListaTiposTecnologias(ctx)
            }
        }

        findViewById<Button>(R.id.btnEjercitos).setOnClickListener {
            AnimationHelper.clic(it) {
                HelperFlujos.abrirSeleccionarEjercito(ctx)
            }
        }

        findViewById<Button>(R.id.btnComparador).setOnClickListener {
            AnimationHelper.clic(it) {
                HelperFlujos.abrirComparador(ctx)
            }
        }

        findViewById<Button>(R.id.btnSorter).setOnClickListener {
            // Set on tap, before the click animation starts, so the sorter screen finds the unit
            // mode and a new mutable list of unit data when it opens.
            GlobalVariables.TIPO_SORTER = Constantes.MODO_CONSULTA_UNIDADES
            GlobalVariables.SORTER_GENERICO = UnidadesHelper.getData().toMutableList()

            AnimationHelper.clic(it) {
                HelperFlujos.abrirSorter(ctx)
            }
        }

        findViewById<Button>(R.id.btnUnidades).setOnClickListener {
            AnimationHelper.clic(it) {
                HelperFlujos.abrirClasesUnidades(ctx)
            }
        }

        findViewById<Button>(R.id.btnVideos).setOnClickListener {
            AnimationHelper.clic(it) {
                HelperFlujos.abrirListaVideos(ctx)
            }
        }
    }

    fun mostrarBotonVideos() {
        WS.getInfoVideos(object: ListenerVolley {
            override fun responseOK(code: ESTADOS_VOLLEY, o: Any?) {
                // The response's string form is parsed as JSON into InfoVideos; a body Gson cannot
                // parse throws here.
                val info : InfoVideos = Gson().fromJson(o.toString(), InfoVideos::class.java)
                // An empty list leaves the button GONE; a single video is enough to show it.
                if (info.video.size > 0){
                    val btnVideos : Button = findViewById(R.id.btnVideos)
                    btnVideos.visibility = View.VISIBLE
                }
            }

            // On error the button stays hidden.
            override fun responseError(code: ESTADOS_VOLLEY, o: Any?) {

            }

        })
    }

}
