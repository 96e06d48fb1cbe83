/*
 * Reads factions from the factions table: the distinct groups, every faction, the factions of one
 * group, or one faction by key. A single faction can also be loaded with its units from
 * UnidadesHelper.
 */
package com.evdavia.tw.helpers

import apps.evdavia.kotlinlib.database.DBUtils
import apps.evdavia.kotlinlib.database.GenericDBHelper

import com.evdavia.tw.core.Faccion
import com.evdavia.tw.database.Tablas

object FaccionesHelper : GenericDBHelper() {


    val tabla = Tablas.TABLA_FACCIONES

    fun dameGruposFacciones(): MutableList<Faccion> {

        // Each returned Faccion carries only grupo, one per distinct value.
        val query = "SELECT DISTINCT grupo  FROM $tabla "

        return DBUtils.sqlToList(query, Faccion::class.java)
    }

    fun dameFacciones(): List<Faccion> {

        val query = "SELECT * FROM $tabla"

        return DBUtils.sqlToList(query, Faccion::class.java)
    }

    fun dameFaccionesGrupo(grupo: String): List<Faccion> {

        // "ALL" is a reserved group value meaning no filter, so the call goes to dameFacciones
        // instead of querying grupo.
        if (grupo == "ALL") {
            return dameFacciones()
        }
        val query = "SELECT * FROM $tabla WHERE grupo = '${grupo.replace("'", "''")}'"

        return DBUtils.sqlToList(query, Faccion::class.java)
    }

    fun dameFaccion(key: String, getUnidades: Boolean = false): Faccion? {

        val query = "SELECT * FROM $tabla WHERE key = '${key.replace("'", "''")}'"

        val lista = DBUtils.sqlToList(query, Faccion::class.java)
        // If several rows share the key, the first one returned is used.
        if (lista.isEmpty()) return null

        val faccion = lista.first()

        if (getUnidades) {
            // getUnidades is also passed on as the second argument of getUnidadesFaccion.
            faccion.listaUnidades = UnidadesHelper.getUnidadesFaccion(faccion, getUnidades)
        }

        return faccion
    }
}
