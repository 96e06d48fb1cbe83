/*
 * Fetches every FortalezasDebilidades row whose key equals the given unit's key, with the key's
 * single quotes doubled so it stays one SQL literal.
 */
package com.evdavia.tw.helpers

import apps.evdavia.kotlinlib.database.DBUtils
import apps.evdavia.kotlinlib.database.GenericDBHelper

import com.evdavia.tw.core.FortalezasDebilidades
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.database.Tablas

object FortalezasHelper : GenericDBHelper() {
    fun getData(unidad: Unidades): List<FortalezasDebilidades> {
        val t = Tablas.TABLA_FORTALEZAS_DEBILIDADES

        val query = "SELECT * FROM $t WHERE key = '${unidad.key.replace("'", "''")}'"

        return DBUtils.sqlToList(query, FortalezasDebilidades::class.java)
    }
}
