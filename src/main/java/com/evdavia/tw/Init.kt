/*
 * Runs once when the app process starts and prepares the shared state in GlobalVariables before
 * any activity reads it. It publishes the application context, the DBHelper instance and this
 * object, installs the default Calligraphy font, and picks a supported UI language that is also
 * written into the update URL. It then restores the saved comparison units from their JSON
 * preference and flags devices with less than 4 GiB of RAM. The order matters: the companion field
 * is set before ctx is read through instancia(), and ctx must exist before preferences and system
 * services are used.
 */
package com.evdavia.tw

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import apps.evdavia.kotlinlib.database.DBHelper
import com.evdavia.tw.core.AppLocal
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.definiciones.Config
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.utils.MyLog
import com.evdavia.tw.utils.PreferenciasHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uk.co.chrisjenx.calligraphy.CalligraphyConfig
import java.util.Locale

class Init: Application(){
    lateinit var ctx: Context

    override fun onCreate() {
        super.onCreate()
        MyLog.c("Comienzo de la app")
        GlobalVariables.ctx = applicationContext
        GlobalVariables.db = DBHelper.instancia
        // This must come before the next line, because instancia() asserts non-null with !! and
        // would throw if the field were still unset.
        instancia = this
        ctx = instancia().applicationContext

        GlobalVariables.infoLocal = AppLocal(1)

        CalligraphyConfig.initDefault(
            CalligraphyConfig.Builder()
                .setDefaultFontPath(Config.FUENTE)
                .build()
        )
        //detector de idioma del dispositivo
        GlobalVariables.IDIOMA = dameIdioma()
        // The placeholder is replaced in place with an exact-case match, so after the first run
        // the URL no longer contains it.
        Constantes.URL_FILE_UPDATE = Constantes.URL_FILE_UPDATE.replace("xx_idioma_xx", GlobalVariables.IDIOMA, false)


        //Recuperamos preferencias

        val unidadesFromPRF =
            PreferenciasHelper.get(ctx, Constantes.PRF_COMPARADOR_UNIDADES, "") as String
        // An empty string is the default when nothing was ever saved, so the global list is left
        // unchanged; the TypeToken lets Gson build a list of Unidades rather than generic maps.
        if(unidadesFromPRF.isNotEmpty()){
            GlobalVariables.UNIDADES_COMPARAR = (Gson().fromJson<MutableList<Unidades>>(
                unidadesFromPRF,
                object : TypeToken<MutableList<Unidades>>() {}.type
            ))
        }



        //detectamos si el dispositivo tiene poca memoria
        val actManager: ActivityManager =
            ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        actManager.getMemoryInfo(memInfo)
        // Integer division truncates: 3.8 GiB gives 3 and counts as low memory, while exactly 4
        // GiB gives 4 and does not.
        GlobalVariables.LOW_MEMORY = (memInfo.totalMem/(1024*1024*1024)) < 4



    }

    companion object {
        private var instancia: Application? = null

        fun instancia(): Application {
            // Throws if called before onCreate has stored the instance.
            return instancia!!
        }
    }




    /**
     * Returns the device language code when it is one of the listed codes, otherwise "en"; for
     * example "es" gives "es" and "ja" gives "en".
     */
    fun dameIdioma(): String {
        var idioma = "en"
        val idiomasDisponibles = listOf("de","en","es", "fr", "it", "pl", "pt", "ru", "tr", "zh")
        //idioma del sistema
        val locale = Locale.getDefault()
        val lengPhone = locale.language

        idiomasDisponibles.forEach{
            if(it == lengPhone){
                idioma = lengPhone
                return@forEach
            }
        }

        return idioma
    }



}
