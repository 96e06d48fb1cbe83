/*
 * Fetches every Habilidades row whose key equals the unit's key; single quotes in the key are
 * doubled so it stays inside the SQL string literal.
 */
package com.evdavia.tw.helpers

import apps.evdavia.kotlinlib.database.DBUtils
import apps.evdavia.kotlinlib.database.GenericDBHelper

import com.evdavia.tw.core.Habilidades
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.database.Tablas

object HabilidadesHelper : GenericDBHelper() {


    fun getData(unidad: Unidades): List<Habilidades> {

        val t = Tablas.TABLA_HABILIDADES

        val query = "SELECT * FROM $t WHERE key = '${unidad.key.replace("'", "''")}'"

        return DBUtils.sqlToList(query, Habilidades::class.java)
    }
}
