/*
 * Reads technology rows from the database as Tecnologias objects and offers lookups by faction,
 * key, name, node set and name list, plus the factions that have a given technology. Every method
 * builds SQL text and hands it to DBUtils.sqlToList, which maps the rows onto the given class.
 * Text arguments are put into the SQL with single quotes doubled; only getData passes its value as
 * a bound parameter. tecnologiasPorSeparacion builds on dameTecnologiaNombre, and
 * faccionesTecnologia resolves each faction id through FaccionesHelper.
 */
package com.evdavia.tw.helpers

import apps.evdavia.kotlinlib.database.DBUtils
import apps.evdavia.kotlinlib.database.GenericDBHelper
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.core.Facciones_edificios
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.database.Tablas
import java.util.Locale

object TecnologiasHelper : GenericDBHelper() {

    /**
     * Reads the technologies of faccion, or every row of the table when it is null. With
     * getEfectos, each row gets its efectos.
     */
    fun getData(faccion: Faccion?, getEfectos: Boolean = false): MutableList<Tecnologias> {
        // With no faction there is no WHERE clause; otherwise the subquery keeps only technology
        // keys that are linked to that faction's key.
        val sql = if (faccion == null)
            """SELECT * FROM ${Tablas.TABLA_TECNOLOGIAS}"""
        else
            """SELECT * FROM ${Tablas.TABLA_TECNOLOGIAS} WHERE key IN (SELECT key FROM ${Tablas.TABLA_FACCIONES_TECNOLOGIAS} WHERE id_faccion = ?)"""
        // The bound-parameter array is null when faccion is null, matching the query without a
        // placeholder.
        val lista = DBUtils.sqlToList(sql, Tecnologias::class.java, faccion?.let { arrayOf(it.key) })

        // Each row gets its own EfectosHelper query when getEfectos is set, so n technologies cost
        // n extra reads.
        for (datos in lista) {
            if (getEfectos) {
                datos.efectos = EfectosHelper.getData(datos)
            }
        }

        return lista

    }

    /**
     * Groups by node_set and by the part of node_set_name before "Tier", trimmed, so "Infantry
     * Tier 1" and "Infantry Tier 2" share the group "Infantry"; MIN(imagen) picks one image per
     * group.
     */
    fun dameDiferentesClase(): MutableList<Tecnologias> {
        val sql =
            """SELECT  DISTINCT  node_set, TRIM(substr (node_set_name, 0,    INSTR(node_set_name, 'Tier') )) as node_set_name, MIN(imagen) as imagen FROM  ${Tablas.TABLA_TECNOLOGIAS} GROUP BY 1,2"""
        return DBUtils.sqlToList(sql, Tecnologias::class.java)
    }

    fun dameTecnologiasClase(tecnologias: Tecnologias): List<Tecnologias> {
        val sql =
            """SELECT  * FROM  ${Tablas.TABLA_TECNOLOGIAS} WHERE node_set = '${tecnologias.node_set?.replace("'", "''")}'"""
        return DBUtils.sqlToList(sql, Tecnologias::class.java)
    }

    fun dameTecnologiaNombre(nombre: String): MutableList<Tecnologias> {
        val sql =
            """SELECT  * FROM  ${Tablas.TABLA_TECNOLOGIAS} WHERE nombre = '${nombre.replace("'", "''")}'"""
        return DBUtils.sqlToList(sql, Tecnologias::class.java)
    }

    /**
     * CAST AS NUMERIC makes MAX compare numbers, so "10" beats "9"; the single row holds the
     * highest tier, research_points and food_cost.
     */
    fun getValoresMaximo(): Tecnologias? {
       val sql = """
            SELECT                    
                max (CAST ( tier AS NUMERIC) )as tier,
                max (CAST ( research_points AS NUMERIC) )as research_points,
                max (CAST ( food_cost AS NUMERIC) )as food_cost
                            
            FROM ${Tablas.TABLA_TECNOLOGIAS}
            """.lowercase(Locale.getDefault()).trimIndent()

        val info = DBUtils.sqlToList(sql, Tecnologias::class.java)

        if (info.isEmpty()) {
            return null
        } else {
            return info.first()
        }

    }

    fun get(key: String): Tecnologias? {
        val sql =
            """SELECT  * FROM  ${Tablas.TABLA_TECNOLOGIAS} WHERE key = '${key.replace("'", "''")}'"""

        val datos = DBUtils.sqlToList(sql, Tecnologias::class.java)
        if (datos.isNotEmpty())
            return datos[0]
        else {
            return null

        }
    }

    /**
     * Both sides are upper-cased, so the name match ignores case; only the first matching row is
     * returned.
     */
    fun getNombre(nombre: String): Tecnologias? {
        val sql =
            """SELECT  * FROM  ${Tablas.TABLA_TECNOLOGIAS} WHERE upper(nombre) = '${nombre.uppercase(Locale.getDefault()).replace("'", "''")}'"""

        val datos = DBUtils.sqlToList(sql, Tecnologias::class.java)
        if (datos.isNotEmpty())
            return datos[0]
        else {
            return null
        }
    }

    /**
     * The separator is appended before splitting, so "A<br>B" becomes ["A", "B", ""]. Each piece
     * is trimmed and looked up by exact name. The first match is kept, pieces without a match are
     * skipped, and input order and duplicates are preserved.
     */
    fun tecnologiasPorSeparacion(informacion: String, explode: String = "<br>"): List<Tecnologias> {

        val info = informacion.plus(explode).split(explode);

        val salida = mutableListOf<Tecnologias>()
        info.forEach {
            val items = TecnologiasHelper.dameTecnologiaNombre(it.trim())
            if (items.isNotEmpty()) {
                salida.add(items[0])
            }

        }

        return salida

    }

    fun getFaccionesDisponibles(key: String): List<Faccion> {

        val sql = """SELECT facciones.* FROM facciones  INNER JOIN facciones_tecnologias  ON facciones.key = facciones_tecnologias.id_faccion WHERE facciones_tecnologias.key = '${key.replace("'", "''")}'"""

        return DBUtils.sqlToList(sql, Faccion::class.java)

    }

    /**
     * Facciones_edificios is used here only to carry id_faccion. Each distinct id is turned into a
     * Faccion, and ids that dameFaccion cannot resolve are dropped.
     */
    fun faccionesTecnologia(key: String): List<Faccion> {
        val sql = """SELECT DISTINCT id_faccion  FROM ${Tablas.TABLA_FACCIONES_TECNOLOGIAS} WHERE key = '${key.replace("'", "''")}'"""

        val datos = DBUtils.sqlToList(sql, Facciones_edificios::class.java)

        val salida = mutableListOf<Faccion>()

        datos.forEach { dato ->
            val faccion = FaccionesHelper.dameFaccion(dato.id_faccion)
            if (faccion != null) {
                salida.add(faccion)
            }
        }
        return salida
    }
}
