/*
 * Lists other apps fetched from the web service and opens an app's link when it is tapped. On
 * success, the response is parsed into GlobalVariables.informacionApp. The recycler then gets a
 * vertical layout and a new adapter filled with that apps list. On error, the failure is only
 * logged.
 */
package com.evdavia.tw.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdavia.tw.R
import com.evdavia.tw.adapters.AppsAdapter
import com.evdavia.tw.comunicaciones.WS
import com.evdavia.tw.core.Aplicaciones
import com.evdavia.tw.core.ESTADOS_VOLLEY
import com.evdavia.tw.core.InformacionApp
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.listener.ListenerVolley
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities
import com.evdavia.tw.utils.MyLog
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_mas.*

class MasActivity:BaseActivity(){

    lateinit var adapter:AppsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mas)

        dameInformacion()
    }

    fun dameInformacion(){
        setCabeceraPie(EnumActivities.FACCION_DETALLE,getString(R.string.mas_apps))

        WS.getAppsWeb(object : ListenerVolley{
            override fun responseOK(code: ESTADOS_VOLLEY, o: Any?) {
                // Stored globally, so any code that reads informacionApp sees this latest
                // response.
                GlobalVariables.informacionApp = Gson().fromJson(o.toString(),
                    InformacionApp ::class.java)

                // The layout manager and adapter are set on every successful response, so each
                // call builds a new adapter.
                recyclerApps.layoutManager = LinearLayoutManager(ctx,LinearLayoutManager.VERTICAL,false)

                adapter = AppsAdapter(object : ListenerGeneric{
                    override fun accion(code: AccionesEnum, obj: Any?) {
                        // Casts the clicked object to Aplicaciones and opens its url with
                        // ACTION_VIEW.
                        val url = (obj as Aplicaciones).url
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    }

                })
                recyclerApps.adapter = adapter

                adapter.setData(GlobalVariables.informacionApp.apps)
            }

            override fun responseError(code: ESTADOS_VOLLEY, o: Any?) {
                // A failed call leaves the list empty and shows the user nothing.
                MyLog.d("Se ha producido un error")
            }

        })
    }


}
