package com.evdavia.tw.helpers

import apps.evdavia.kotlinlib.database.DBUtils
import apps.evdavia.kotlinlib.database.GenericDBHelper
import com.evdavia.tw.core.Atributos
import com.evdavia.tw.core.Personajes
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.database.Tablas
import com.evdavia.tw.utils.MyLog

object AtributosHelper : GenericDBHelper() {
    /**
     * Errors here propagate to the caller.
     */
    fun getData(personajes: Personajes): List<Atributos> {
        // Quotes are doubled so the key cannot break out of the SQL literal
        var sql: String ="SELECT * FROM ${Tablas.TABLA_ATRIBUTOS} WHERE key = '${personajes.key.replace("'", "''")}'"
        return DBUtils.sqlToList(sql, Atributos::class.java)
    }

    /**
     * Unlike the character overload, any failure is logged and an empty list is returned instead
     * of throwing.
     */
    fun getData(unidad: Unidades): List<Atributos> {
        try {
            // Quotes are doubled so the key cannot break out of the SQL literal
            var sql: String ="SELECT * FROM ${Tablas.TABLA_ATRIBUTOS} WHERE key = '${unidad.key.replace("'", "''")}'"
            return DBUtils.sqlToList(sql, Atributos::class.java)
        }catch (e:Exception){
            MyLog.e(e.toString())
            return emptyList()
        }
    }
}
