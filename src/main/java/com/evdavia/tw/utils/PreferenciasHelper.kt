/*
 * Keeps single values in one private preferences file, choosing put's setter by the value's
 * runtime type and get's getter by the default's. Only Boolean and Int keep their type; everything
 * else is stored and read back as its toString() text.
 */
package com.evdavia.tw.utils

import android.content.Context
import com.evdavia.tw.definiciones.Constantes

/**
 * Reads and writes single values in the preferences named Constantes.APP_SETTINGS.
 */
object PreferenciasHelper {

    fun get(ctx: Context, key: String, default: Any): Any? {
        val prf = ctx.getSharedPreferences(Constantes.APP_SETTINGS, Context.MODE_PRIVATE)
        return when (default) {
            is Boolean -> prf.getBoolean(key, default)
            is Int -> prf.getInt(key, default)
            else -> prf.getString(key, default.toString())
        }
    }

    fun put(ctx: Context, key: String, value: Any) {
        val editor = ctx.getSharedPreferences(Constantes.APP_SETTINGS, Context.MODE_PRIVATE).edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply() writes in the background but updates the in-memory values at once, so a get
        // right after sees the new value.
        editor.apply()
    }
}
