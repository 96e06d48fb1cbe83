/*
 * Looks up the effects attached to a unit, a building or a technology. Units and technologies are
 * keyed by their key, and buildings by their level_name. The effects can also be shown in a
 * RecyclerView through RecyclerHelper.efectos.
 */
package com.evdavia.tw.helpers

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import apps.evdavia.kotlinlib.database.DBUtils
import apps.evdavia.kotlinlib.database.GenericDBHelper

import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.Efectos
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.database.Tablas
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.MyException

object EfectosHelper : GenericDBHelper() {


    fun getData(unidad: Unidades): List<Efectos> {
        return getInfo(unidad.key)
    }

    fun getData(edificios: Edificios): List<Efectos> {
        return getInfo(edificios.level_name)
    }

    fun getData(tecnologias: Tecnologias): List<Efectos> {
        return getInfo(tecnologias.key)
    }

    fun getInfo(key: String): List<Efectos> {
        var lista = emptyList<Efectos>()

        // Any exception from the query is passed to MyException.e, and the method then returns an
        // empty list instead of throwing.
        try {

            val t = Tablas.TABLA_EFECTOS

            // Rows whose descripcion contains UNLOCK anywhere are excluded; the key's single
            // quotes are doubled.
            val query = "SELECT * FROM $t WHERE key = '${key.replace("'", "''")}' AND descripcion NOT LIKE '%UNLOCK%'"

            lista = DBUtils.sqlToList(query, Efectos::class.java)


        } catch (e: Exception) {
            MyException.e(e)
        }

        return lista
    }

    fun pintarEfectos(ctx: Context, recycler: RecyclerView, key: String) {
        val lista = getInfo(key)
        // The listener ignores every action, so the shown list only displays and reacts to
        // nothing.
        RecyclerHelper.efectos(ctx, recycler, lista, object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
            }
        }
        )
    }

}
