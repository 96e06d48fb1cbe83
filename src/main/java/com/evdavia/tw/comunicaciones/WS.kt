/*
 * Sends HTTP requests through Volley to fixed URLs from Constantes and reports each outcome to a
 * ListenerVolley instead of returning a value. All four request methods build a JsonObjectRequest
 * whose success listener logs the JSON response and calls responseOK with OK. Its error listener
 * logs through MyException and calls responseError with ERROR_DESCONOCIDO and the Volley error.
 * Each request goes on a new request queue built from GlobalVariables.ctx, so that context must be
 * set before any call.
 */
package com.evdavia.tw.comunicaciones

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.evdavia.tw.core.ESTADOS_VOLLEY
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.listener.ListenerVolley
import com.evdavia.tw.utils.MyException
import com.evdavia.tw.utils.MyLog
import com.evdavia.tw.utils.Utils
import com.facebook.FacebookSdk
import org.json.JSONObject
import java.util.Locale

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
object WS {

    /**
     * Hace un Log informativo de la llamada
     */
    fun informacionLlamada(url: String, list: Any? = null) {
        MyLog.s()
        MyLog.d("URL:  $url")
        // Parameters are logged only when a non-null object is given; the URL is logged on every
        // call.
        list?.let {
            MyLog.d("Parametros:  ${list.toString()}")
        }
        MyLog.s()
    }

    /**
     * Informacion del json de informacion de las apps
     */
    fun getInfoApps(listenerVolley: ListenerVolley) {
        try {
            // The request is built only when a connection is reported; otherwise the listener gets
            // ERROR with a null error, which callers can tell apart from ERROR_DESCONOCIDO.
            if (Utils.hayConexionInternet(GlobalVariables.ctx)) {
                val json = JSONObject()
                json.put(Constantes.PAQUETE, "com.android.volley")
                json.put(Constantes.VERSION, GlobalVariables.infoLocal.version)
                json.put(Constantes.IDIOMA, Locale.getDefault().language)

                informacionLlamada(Constantes.URL_INFO_APPS, json)

                val request = JsonObjectRequest(com.android.volley.Request.Method.GET, Constantes.URL_INFO_APPS, json,
                        Response.Listener<JSONObject> { response ->
                            MyLog.d(response.toString())
                            listenerVolley.responseOK(ESTADOS_VOLLEY.OK, response)

                        },
                        Response.ErrorListener { error ->
                            MyException.e(error)
                            listenerVolley.responseError(ESTADOS_VOLLEY.ERROR_DESCONOCIDO, error)
                        })

                // The call returns right after queueing, and the listener is called later when
                // Volley delivers the response or error.
                Volley.newRequestQueue(GlobalVariables.ctx).add(request)
            }else
                listenerVolley.responseError(ESTADOS_VOLLEY.ERROR, null)
        } catch (e: Exception) {
            // An exception thrown while building or queueing the request is reported as
            // ERROR_DESCONOCIDO with a null error, so the listener is told of a failure on this
            // path as well.
            listenerVolley.responseError(ESTADOS_VOLLEY.ERROR_DESCONOCIDO, null)
        }
    }

    /**
     * Informacion del json de informacion de las apps Web
     */
    fun getAppsWeb(listenerVolley: ListenerVolley) {
        // Unlike getInfoApps, there is no connectivity check, try/catch or body, so an exception
        // thrown while building the request reaches the caller instead of the listener.
        val request = JsonObjectRequest(com.android.volley.Request.Method.GET, Constantes.URL_INFO_APPS, null,
                Response.Listener<JSONObject> { response ->

                    MyLog.d(response.toString())
                    listenerVolley.responseOK(ESTADOS_VOLLEY.OK, response)

                },
                Response.ErrorListener { error ->
                    MyException.e(error)
                    listenerVolley.responseError(ESTADOS_VOLLEY.ERROR_DESCONOCIDO, error)
                })

        Volley.newRequestQueue(GlobalVariables.ctx).add(request)
    }

    /**
     * Informacion del json de informacion de VIDEOS
     */
    fun getInfoVideos(listenerVolley: ListenerVolley) {
        // Follows the same pattern for URL_INFO_VIDEOS, again without a connectivity check or
        // logging of the call.
        val request = JsonObjectRequest(com.android.volley.Request.Method.GET, Constantes.URL_INFO_VIDEOS, null,
                Response.Listener<JSONObject> { response ->
                    MyLog.d(response.toString())
                    listenerVolley.responseOK(ESTADOS_VOLLEY.OK, response)
                },
                Response.ErrorListener { error ->
                    MyException.e(error)
                    listenerVolley.responseError(ESTADOS_VOLLEY.ERROR_DESCONOCIDO, error)
                })

        Volley.newRequestQueue(GlobalVariables.ctx).add(request)
    }

    /**
     * Send token id
     */
    fun sendToken(token: String, listenerVolley: ListenerVolley) {
        val json = JSONObject()
        json.put("TOKEN", token)
        // APP is read through FacebookSdk's application context, so the Facebook SDK must be
        // initialized before this call; VERSION is always sent as the number 1.
        json.put("APP", FacebookSdk.getApplicationContext().packageName)
        json.put("IDIOMA", GlobalVariables.IDIOMA)
        json.put("VERSION", 1)

        informacionLlamada(Constantes.URL_FILE_TOKEN, json)

        // If the server's reply cannot be parsed as a JSON object, Volley treats it as a parse
        // error and it reaches the error listener.
        val request = JsonObjectRequest(com.android.volley.Request.Method.POST, Constantes.URL_FILE_TOKEN, json,
                Response.Listener<JSONObject> { response ->

                    MyLog.d(response.toString())
                    listenerVolley.responseOK(ESTADOS_VOLLEY.OK, response)

                },
                Response.ErrorListener { error ->
                    MyException.e(error)
                    listenerVolley.responseError(ESTADOS_VOLLEY.ERROR_DESCONOCIDO, error)
                })

        Volley.newRequestQueue(GlobalVariables.ctx).add(request)
    }

}
