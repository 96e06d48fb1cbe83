/*
 * Reads army rows from the armies table, whose name tabla takes once when the object is first
 * initialised. The two filtered lookups return null rather than an empty list when nothing
 * matches.
 */
package com.evdavia.tw.helpers

import apps.evdavia.kotlinlib.database.DBUtils
import apps.evdavia.kotlinlib.database.GenericDBHelper

import com.evdavia.tw.core.Ejercitos
import com.evdavia.tw.database.Tablas

object EjercitosHelper : GenericDBHelper() {

    val tabla = Tablas.TABLA_EJERCITOS

    fun dameEjercitosTodos(): MutableList<Ejercitos> {
        val query = "SELECT * FROM $tabla"

        return DBUtils.sqlToList(query, Ejercitos::class.java)
    }

    fun dameEjercitos(): MutableList<Ejercitos>? {

        // Returns one row per distinct key and faccion pair, so each returned Ejercitos carries
        // only those two fields.
        var query = "SELECT DISTINCT key, faccion FROM $tabla"

        var lista = DBUtils.sqlToList(query, Ejercitos::class.java)
        if (lista.isEmpty()) return null

        return lista
    }

    fun dameEjercitoKey(ejercito: Ejercitos): MutableList<Ejercitos>? {
        // Only ejercito.key is used, and every row sharing that key is returned, not just the
        // given army.
        var query = "SELECT * FROM $tabla WHERE key = '${ejercito.key.replace("'", "''")}'"

        var lista = DBUtils.sqlToList(query, Ejercitos::class.java)
        if (lista.isEmpty()) return null

        return lista
    }
}
