/*
 * Loads unit rows from the database as `Unidades` objects by passing hand-built SQL to
 * `DBUtils.sqlToList`, which maps each selected column onto a field of the given class. String
 * values placed inside quotes go through `escapar` first, while `getFaccionesDisponibles` passes
 * its value as a bound parameter. Most lookups then pass each row to `getInfoUnidad`, which fills
 * effects and attributes only when the caller's flags ask for it. A faction's units come either
 * from its `|`-separated `unidades` text or from the `facciones_unidades` table. The aggregate
 * queries return a single `Unidades` whose fields hold column maxima or averages.
 */
package com.evdavia.tw.helpers

import apps.evdavia.kotlinlib.database.DBUtils
import apps.evdavia.kotlinlib.database.GenericDBHelper

import com.evdavia.tw.core.Atributos
import com.evdavia.tw.core.Efectos
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.database.Tablas
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.utils.MyLog

object UnidadesHelper : GenericDBHelper() {

    // Doubles single quotes so a value can be embedded safely in a SQL string literal
    private fun escapar(valor: String?): String? = valor?.replace("'", "''")

    /**
     * Returns every unit row without loading effects or attributes.
     */
    fun getData(): List<Unidades> {
        val query = "SELECT * FROM " + Tablas.TABLA_UNIDADES
        return DBUtils.sqlToList(query, Unidades::class.java)
    }

    /**
     * Calls `getUnidadesList` with its flags left false and then loads the extras itself over the
     * returned rows. Row order comes from the database, not from the order of keys in
     * `f.unidades`.
     */
    fun getUnidadesFaccion(f: Faccion, getEfectos: Boolean = false, getAtributos: Boolean = false): List<Unidades> {
        val result = getUnidadesList(f.unidades)
        result.forEach { getInfoUnidad(it, getEfectos, getAtributos) }
        return result
    }

    /**
     * When several rows share the key, all of them get their extras loaded but only the first is
     * returned. The method returns null when there is no row.
     */
    fun getUnidad(key: String, getEfectos: Boolean = false, getAtributos: Boolean = false): Unidades? {
        val query =
            "SELECT * FROM ${Tablas.TABLA_UNIDADES} WHERE key = '${escapar(key)}'"
        val lista = DBUtils.sqlToList(query, Unidades::class.java)
        if (lista.isEmpty()) return null
        lista.forEach { getInfoUnidad(it, getEfectos, getAtributos) }
        return lista[0]
    }


    /**
     * Unlike `getUnidadesFaccion`, the faction's units come from the `facciones_unidades` table by
     * `faccion.key`, not from its `unidades` text. Both the query and the row count are logged.
     */
    fun getUnidadesFaccionNombre(faccion: Faccion, getEfectos: Boolean = false, getAtributos: Boolean = false): List<Unidades> {
        val query =
            "SELECT * FROM unidades WHERE key IN (SELECT key FROM facciones_unidades WHERE id_faccion ='${escapar(faccion.key)}')"
        val result = DBUtils.sqlToList(query, Unidades::class.java)
        result.forEach { getInfoUnidad(it, getEfectos, getAtributos) }

        MyLog.c(query)
        MyLog.ce("Unidades: ${result.size}")
        return result
    }


    fun getUnidadNombre(nombre: String, getEfectos: Boolean = false, getAtributos: Boolean = false): Unidades? {
        val query =
            "SELECT * FROM ${Tablas.TABLA_UNIDADES} WHERE nombre = '${escapar(nombre)}'"
        val lista = DBUtils.sqlToList(query, Unidades::class.java)
        if (lista.isEmpty()) return null
        lista.forEach { getInfoUnidad(it, getEfectos, getAtributos) }
        return lista[0]
    }

    /**
     * For example, `unidades` "a|b" becomes the IN list `'a', 'b'` because `joinToString`
     * separates with ", ". An empty `unidades` gives `''`, which `key <> ''` then excludes.
     */
    fun getUnidadesClase(
        faccion: Faccion,
        clase: String,
        getEfectos: Boolean = false,
        getAtributos: Boolean = false
    ): List<Unidades> {
        val unidades = faccion.unidades.split("|").map {
            "'${escapar(it)}'"
        }.joinToString()
        val query = "SELECT * FROM ${Tablas.TABLA_UNIDADES} WHERE clase = '${escapar(clase)}' AND key IN (${unidades})  AND key <> ''"
        val ushow = DBUtils.sqlToList(query, Unidades::class.java)
        ushow.forEach { getInfoUnidad(it, getEfectos, getAtributos) }
        return ushow
    }


    /**
     * Each `|`-separated piece becomes a quoted key, so "u1||u2" gives `'u1', '', 'u2'`. The empty
     * piece matches nothing because of `key <> ''`, and the TRIM test also drops stored keys made
     * only of spaces. A key that repeats in the list still yields one row, since IN matches each
     * row once.
     */
    fun getUnidadesList(
        strListaUnidades: String,
        getEfectos: Boolean = false,
        getAtributos: Boolean = false
    ): List<Unidades> {


        val keys = strListaUnidades.split("|").map {
            "'${escapar(it)}'"
        }.joinToString()

        val query = "SELECT * FROM ${Tablas.TABLA_UNIDADES}" +
                " WHERE key IN (${keys}) AND key <> '' AND length(TRIM(key)) > 0 "

        val ushow = DBUtils.sqlToList(query, Unidades::class.java)
        ushow.forEach { getInfoUnidad(it, getEfectos, getAtributos) }

        return ushow
    }

    /**
     * Changes the given instance in place and returns that same object. Each flag adds one helper
     * query per unit, and the result is cast to a mutable list.
     */
    fun getInfoUnidad(unidad: Unidades, getEfectos: Boolean = false, getAtributos: Boolean = false): Unidades {
        if (getEfectos) unidad.efectos = EfectosHelper.getData(unidad) as MutableList<Efectos>
        if (getAtributos) unidad.atributos = AtributosHelper.getData(unidad) as MutableList<Atributos>

        return unidad
    }


    /**
     * The entries of `valores` are column names written into the SQL unquoted and unescaped. The
     * `as $it` alias makes each maximum land in the `Unidades` field of the same name.
     */
    fun getValoresMaximo(valores: List<String>): Unidades? {

        var query = ""
        valores.forEach {
            // For example, ["armour","health"] produces "max (CAST ( armour AS NUMERIC) )as
            // armour,max (CAST ( health AS NUMERIC) )as health," and so on.
            query += "max (CAST ( $it AS NUMERIC) )as $it,"
        }
        // The constant column takes up the trailing comma left by the loop. With an empty list,
        // the query is just SELECT 1.
        query += "1"

        // Lowercasing covers the whole statement, including the table name and the column names
        // passed in.
        query = """
            SELECT                    
                $query
            FROM ${Tablas.TABLA_UNIDADES}
            """.toLowerCase().trimIndent()
        val lista = DBUtils.sqlToList(query, Unidades::class.java)
        if (lista.isEmpty()) return null

        return lista.first()
    }

    /**
     * Averages a fixed set of columns over the whole table into one row, and each alias repeats
     * its column name so the averages map back onto the same fields.
     */
    fun getValoresMedios(): Unidades? {

        val query = """
            SELECT 
            avg(CAST (soldiers as NUMERIC))as soldiers,avg(CAST (custom_battle_cost as NUMERIC))as custom_battle_cost,avg(CAST (recruitment_cost as NUMERIC))as recruitment_cost,avg(CAST (upkeep_cost as NUMERIC))as upkeep_cost,avg(CAST (melee_atack as NUMERIC))as melee_atack,avg(CAST (weapon_strength as NUMERIC))as weapon_strength,avg(CAST (melee_weapon as NUMERIC))as melee_weapon,avg(CAST (melee_damage_base as NUMERIC))as melee_damage_base,avg(CAST (melee_damage_ap as NUMERIC))as melee_damage_ap,avg(CAST (bonus_cavalary as NUMERIC))as bonus_cavalary,avg(CAST (bonus_elephants as NUMERIC))as bonus_elephants,avg(CAST (bonus_infantry as NUMERIC))as bonus_infantry,avg(CAST (charge_bonus as NUMERIC))as charge_bonus,avg(CAST (melee_defence as NUMERIC))as melee_defence,avg(CAST (base_defence as NUMERIC))as base_defence,avg(CAST (shield_defence as NUMERIC))as shield_defence,avg(CAST (armour as NUMERIC))as armour,avg(CAST (armour_defence as NUMERIC))as armour_defence,avg(CAST (shield_armour as NUMERIC))as shield_armour,avg(CAST (health as NUMERIC))as health,avg(CAST (man_entity as NUMERIC))as man_entity,avg(CAST (man_speed as NUMERIC))as man_speed,avg(CAST (man_health as NUMERIC))as man_health,avg(CAST (bonus_hit_points as NUMERIC))as bonus_hit_points,avg(CAST (leadership_morale as NUMERIC))as leadership_morale,avg(CAST (morale as NUMERIC))as morale,avg(CAST (hit_points as NUMERIC))as hit_points,avg(CAST (melee_attack_rate as NUMERIC))as melee_attack_rate,avg(CAST (melee_charge_bonus as NUMERIC))as melee_charge_bonus,avg(CAST (melee_damage_armour as NUMERIC))as melee_damage_armour,avg(CAST (melee_evasion_base as NUMERIC))as melee_evasion_base,avg(CAST (melee_evasion_shield as NUMERIC))as melee_evasion_shield,avg(CAST (ranked_block_chance as NUMERIC))as ranked_block_chance,avg(CAST (armour_base as NUMERIC))as armour_base
            FROM UNIDADES""".toLowerCase().trimIndent()

        val lista = DBUtils.sqlToList(query, Unidades::class.java)
        if (lista.isEmpty()) return null

        return lista.first()
    }

    /**
     * The column compared is whatever `dameClaseUnidad()` returns on a fresh `Unidades`. The query
     * and each row are logged before their extras are loaded.
     */
    fun getUnidadesClase(clase: String, getEfectos: Boolean = false, getAtributos: Boolean = false): List<Unidades> {

        val query = "SELECT * FROM ${Tablas.TABLA_UNIDADES} WHERE ${Unidades().dameClaseUnidad()} = '${escapar(clase)}'"
        val lista = DBUtils.sqlToList(query, Unidades::class.java)

        MyLog.c("SELECT * FROM ${Tablas.TABLA_UNIDADES} WHERE ${Unidades().dameClaseUnidad()} = '${escapar(clase)}'")
        lista.forEach {
            MyLog.d(it.toString())
            getInfoUnidad(it, getEfectos, getAtributos)
        }
        return lista

    }

    /**
     * A unit is a favourite only when `favorito` equals `Constantes.SI` exactly.
     */
    fun getUnidadesFavoritas(getEfectos: Boolean = false, getAtributos: Boolean = false): List<Unidades> {

        val query = "SELECT * FROM ${Tablas.TABLA_UNIDADES} WHERE favorito  = '${Constantes.SI}'"
        val lista = DBUtils.sqlToList(query, Unidades::class.java)

        lista.forEach {

            getInfoUnidad(it, getEfectos, getAtributos)
        }
        return lista

    }

    /**
     * Filters in memory after loading, so extras are fetched even for units that the exact,
     * case-sensitive `clase` match then drops.
     */
    fun getUnidadesClaseFaccion(
        f: Faccion,
        clase: String,
        getEfectos: Boolean = false,
        getAtributos: Boolean = false
    ): List<Unidades> {
        return getUnidadesFaccion(f, getEfectos, getAtributos).filter {
            it.clase == clase
        }
    }

    /**
     * Each returned `Unidades` carries only `clase`. Rows whose class is empty are excluded, and a
     * NULL class also fails the `<>` test.
     */
    fun getDiferentesClases(): List<Unidades> {

        val query = """
            SELECT 
                DISTINCT clase as clase
            FROM UNIDADES    WHERE CLASE <> '' """.toLowerCase().trimIndent()

        return DBUtils.sqlToList(query, Unidades::class.java)
    }

    /**
     * DISTINCT covers all three columns, so one class appears once for each different naval group
     * and image paired with it.
     */
    fun getClases(): List<Unidades> {
        val query = """  SELECT DISTINCT  naval_unit_group_img, naval_unit_group , ${Unidades().dameClaseUnidad()} FROM ${Tablas.TABLA_UNIDADES} WHERE  ${Unidades().dameClaseUnidad()}  <> ''"""
        return DBUtils.sqlToList(query, Unidades::class.java)
    }


    fun getFaccionesDisponibles(unidad: Unidades): List<Faccion> {

        // Matches whole entries of each faction's '|'-separated unidades text.
        val uquery = "SELECT * FROM ${Tablas.TABLA_FACCIONES} WHERE instr('|' || unidades || '|', ?) > 0"


        // With `unidades` "a|b", the searched text is "|a|b|". A unit with key "b" matches "|b|",
        // while a unit with key "ab" finds no match.
        return DBUtils.sqlToList(uquery, Faccion::class.java, arrayOf("|${unidad.key}|"))
    }

    fun getUnidadesNombre(nombre: String, getEfectos: Boolean = false, getAtributos: Boolean = false): List<Unidades> {

        val query = "SELECT * FROM ${Tablas.TABLA_UNIDADES} WHERE nombre  = '${escapar(nombre)}'"
        val lista = DBUtils.sqlToList(query, Unidades::class.java)

        lista.forEach {

            getInfoUnidad(it, getEfectos, getAtributos)
        }
        return lista

    }

    fun getUnidadesKey(key: String, getEfectos: Boolean = false, getAtributos: Boolean = false): List<Unidades> {

        val query = "SELECT * FROM ${Tablas.TABLA_UNIDADES} WHERE key  = '${escapar(key)}'"

        val lista = DBUtils.sqlToList(query, Unidades::class.java)

        lista.forEach {
            getInfoUnidad(it, getEfectos, getAtributos)
        }
        return lista

    }

    /**
     * Splits `informacion` on `explode` and resolves each non-blank piece by name and by key.
     * Results keep the input order, with a name match placed before a key match.
     */
    fun unidadesPorSeparacion(informacion: String, explode: String = "<br>"): List<Unidades> {
        val resultado: MutableList<Unidades> = ArrayList()
        // Adding the separator only creates one more empty trailing piece, which the blank check
        // skips.
        val ulis = informacion + explode
        MyLog.c("Unidades para separar:" + ulis)
        MyLog.c(ulis.split(explode).size.toString())
        for (ux in ulis.split(explode)) {
            if (ux.trim().length > 0) {

                // A piece is looked up both as a name and as a key. A unit matched by both is
                // added once, and only the first row of each lookup is kept.
                val porNombre = UnidadesHelper.getUnidadesNombre(ux.trim())
                val porKey = UnidadesHelper.getUnidadesKey(ux.trim())
                if (porNombre.size > 0) resultado.add(porNombre[0])
                // When no name matched, `firstOrNull()` is null, so the key match is added as long
                // as its key is not null.
                if (porKey.size > 0 && porKey[0].key != porNombre.firstOrNull()?.key) resultado.add(porKey[0])
            }
        }
        return resultado
    }


}
