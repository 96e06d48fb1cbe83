/*
 * Reads building rows from the buildings table into Edificios through DBUtils.sqlToList, filtered
 * by faction, level name, display name, chain or group. Most lookups put their argument straight
 * into the SQL text as a literal, with each single quote doubled, so a'b becomes 'a''b'. Only the
 * faction lookup binds its argument as a parameter. When getEfectos is true, the effects of the
 * first building found are fetched from EfectosHelper and only written to the log; the returned
 * rows are not changed. Unit keys, separated name lists and building keys are also resolved into
 * units, buildings and factions.
 */
package com.evdavia.tw.helpers

import apps.evdavia.kotlinlib.database.DBUtils
import apps.evdavia.kotlinlib.database.GenericDBHelper

import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.core.Facciones_edificios
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.database.Tablas
import com.evdavia.tw.utils.MyLog

object EdificiosHelper : GenericDBHelper() {


    /**
     * The buildings of faccion, those that facciones_edificios lists for it.
     */
    fun getData(faccion: Faccion, getEfectos: Boolean = false): List<Edificios> {

        val t = Tablas.TABLA_EDIFICIOS

        // The subquery matches level_name against the key column of the faction-building table, so
        // that column holds level names; the faction key is bound to the ? parameter rather than
        // written into the SQL text.
        val query = "SELECT * FROM $t WHERE level_name IN (SELECT key FROM ${Tablas.TABLA_FACCIONES_EDIFICIOS} WHERE id_faccion = ?)"

        val lista = DBUtils.sqlToList(query, Edificios::class.java, arrayOf(faccion.key))

        // A faction without buildings gives an empty list.
        val first = lista.firstOrNull()

        if (getEfectos && first != null) {
            MyLog.d(EfectosHelper.getData(first))
        }

        return lista
    }

    /**
     * Every building, unfiltered; getEfectos behaves as in the faction overload, logging only the
     * first row's effects.
     */
    fun getData(getEfectos: Boolean = false): List<Edificios> {

        val t = Tablas.TABLA_EDIFICIOS

        val query = "SELECT * FROM $t "

        val lista = DBUtils.sqlToList(query, Edificios::class.java)

        val first = lista.firstOrNull()

        if (getEfectos && first != null) {
            MyLog.d(EfectosHelper.getData(first))
        }

        return lista
    }


    fun getLevel(nombre: String, getEfectos: Boolean = false): Edificios? {

        val t = Tablas.TABLA_EDIFICIOS

        // Only nombre is trimmed, and the match on level_name is exact; when several rows match,
        // the first one is returned.
        val query = "SELECT * FROM $t WHERE level_name = '${nombre.trim().replace("'", "''")}'"

        val lista = DBUtils.sqlToList(query, Edificios::class.java)

        if (lista.size == 0) return null
        val first = lista[0]


        if (getEfectos) {
            MyLog.d(EfectosHelper.getData(first))
        }

        return lista[0]
    }

    fun getPorNombre(nombre: String, getEfectos: Boolean = false): Edificios? {

        val t = Tablas.TABLA_EDIFICIOS

        // Both sides are upper-cased, so the match ignores letter case; nombre is also trimmed
        // before its quotes are doubled.
        val query = "SELECT * FROM $t WHERE upper(building_name) = '${nombre.toUpperCase().trim().replace("'", "''")}'"

        val lista = DBUtils.sqlToList(query, Edificios::class.java)

        if (lista.size == 0) return null
        val first = lista[0]

        if (getEfectos) {
            MyLog.d(EfectosHelper.getData(first))
        }

        return first
    }

    fun getValoresMaximo(): Edificios? {

        var lista: MutableList<Edificios>

        // Each column is cast to NUMERIC before max, so values are compared as numbers. An
        // aggregate without GROUP BY yields one row, which is mapped into a single Edificios
        // carrying only these four columns.
        var query = """
            SELECT                    
                max (CAST ( create_time AS NUMERIC) )as create_time,
                max (CAST ( create_cost AS NUMERIC) )as create_cost,
                max (CAST ( upkeep_cost AS NUMERIC) )as upkeep_cost,
                max (CAST ( food_cost AS NUMERIC) )as food_cost
              
            FROM ${Tablas.TABLA_EDIFICIOS}
            """.toLowerCase().trimIndent()

        lista = DBUtils.sqlToList(query, Edificios::class.java)

        if (lista.isEmpty()) return null

        return lista.first()
    }

    fun getEvolucionEdificios(building_chain: String, getEfectos: Boolean = false): List<Edificios> {

        val t = Tablas.TABLA_EDIFICIOS

        // Returns every level that shares building_chain, in whatever order the database returns
        // them.
        val query = "SELECT * FROM $t WHERE building_chain = '${building_chain.replace("'", "''")}'"

        val lista = DBUtils.sqlToList(query, Edificios::class.java)

        val first = lista[0]

        if (getEfectos) {
            MyLog.d(EfectosHelper.getData(first))
        }

        return lista
    }

    fun getEdificiosClases(building_group_name: String, getEfectos: Boolean = false): List<Edificios> {

        val t = Tablas.TABLA_EDIFICIOS

        // Returns every building whose building_group_name equals the argument.
        val query = "SELECT * FROM $t WHERE building_group_name = '${building_group_name.replace("'", "''")}'"

        val lista = DBUtils.sqlToList(query, Edificios::class.java)

        val first = lista[0]

        if (getEfectos) {
            MyLog.d(EfectosHelper.getData(first))
        }

        return lista
    }


    fun dameDiferentesClase(): MutableList<Edificios> {

        val t = Tablas.TABLA_EDIFICIOS

        // Returns one row per distinct combination of these three columns; each returned Edificios
        // carries only these fields.
        val query = "SELECT DISTINCT building_group , building_group_name , image_group  FROM $t"

        return DBUtils.sqlToList(query, Edificios::class.java)
    }

    // strListaUnidades holds unit keys separated by '|'
    fun getUnidadesList(strListaUnidades: String, getEfectos: Boolean = false, getAtributos: Boolean = false): List<Unidades> {
        // Each key is quoted and joined with joinToString's default ", " separator, so "a|b"
        // becomes 'a', 'b' for the IN list.
        var keys: String = strListaUnidades.split("|").joinToString { "'${it.replace("'", "''")}'" }

        val t = Tablas.TABLA_UNIDADES

        val query = "SELECT * FROM $t WHERE key IN ($keys)"

        val lista = DBUtils.sqlToList(query, Unidades::class.java)

        // Each unit is handed to UnidadesHelper.getInfoUnidad with both flags; that call's return
        // value is not used, and the list from the query is what is returned.
        for (unidad in lista) {
            UnidadesHelper.getInfoUnidad(unidad, getEfectos, getAtributos)
        }
        return lista
    }

    fun edificiosPorSeparacion(
        informacion: String,
        explode: String = "<br>"
    ): MutableList<Edificios> {

        val edificiosLista = mutableListOf<Edificios>()
        // Appending the separator makes the text end with one, so "A<br>B" splits into A, B and a
        // trailing empty piece.
        var listaString = (informacion + explode).split(explode)

        // Each piece costs one getPorNombre query. Pieces that match no building are dropped,
        // while order and repeats are kept.
        for (nombreEdificio in listaString) {

            var edificio = getPorNombre(nombreEdificio.trim(), false)
            if (edificio != null) {
                edificiosLista.add(edificio)
            }
        }
        return edificiosLista
    }

    fun faccionesEdificio(key: String): MutableList<Faccion> {

        val t = Tablas.TABLA_FACCIONES_EDIFICIOS

        // key is matched against the same column that the faction subquery in getData uses, so it
        // takes a building level name.
        val query = "SELECT DISTINCT id_faccion  FROM $t WHERE key = '${key.replace("'", "''")}'"

        var lista = DBUtils.sqlToList(query, Facciones_edificios::class.java)
        var miLista = mutableListOf<Faccion>()


        // Each faction id costs one FaccionesHelper.dameFaccion query; ids with no faction row are
        // skipped.
        for (dato in lista) {
            val faccion = FaccionesHelper.dameFaccion(dato.id_faccion)
            if (faccion != null) {
                miLista.add(faccion)
            }
        }

        return miLista
    }

}
