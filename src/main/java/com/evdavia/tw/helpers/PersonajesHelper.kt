/*
 * Loads characters from the characters table, either every character with a non-empty key or one
 * character by key. Each loaded character gets listaReutines and listaRomance filled from its
 * unit-key strings reutines and romance through UnidadesHelper.getUnidadesList, with effects and
 * attributes requested.
 */
package com.evdavia.tw.helpers

import apps.evdavia.kotlinlib.database.DBUtils
import apps.evdavia.kotlinlib.database.GenericDBHelper

import com.evdavia.tw.core.Personajes
import com.evdavia.tw.database.Tablas

object PersonajesHelper : GenericDBHelper() {

    fun getData(): MutableList<Personajes> {

        val t = Tablas.TABLA_PERSONAJES

        // Rows with an empty key are left out, and so are rows where key is NULL, since the
        // comparison is not true for them.
        val query = "SELECT * FROM $t WHERE key <> ''"

        val lista = DBUtils.sqlToList(query, Personajes::class.java)

        // Every character gets listaReutines and listaRomance filled.
        for (personaje in lista) {
            // Each character costs two unit lookups, each loading effects and attributes, so the
            // work grows with the number of characters.
            personaje.listaReutines = UnidadesHelper.getUnidadesList(personaje.reutines, true, true)
            personaje.listaRomance = UnidadesHelper.getUnidadesList(personaje.romance, true, true)
        }

        return lista
    }

    fun get(key: String): Personajes {

        val t = Tablas.TABLA_PERSONAJES

        val query = "SELECT * FROM $t WHERE key = '${key.replace("'", "''")}'"

        val lista = DBUtils.sqlToList(query, Personajes::class.java)

        // Only the first row for the key is used.
        val personaje = lista[0]

        personaje.listaReutines = UnidadesHelper.getUnidadesList(personaje.reutines, true, true)
        personaje.listaRomance = UnidadesHelper.getUnidadesList(personaje.romance, true, true)

        return personaje
    }
}
