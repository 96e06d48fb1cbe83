/*
 * Holds one unit's data as string fields plus effect and attribute lists, and turns that data into
 * labelled rows for display. dameCaracteristicas reads the class's own String fields by
 * reflection, keeps those named in dameCamposCaracteristicas, translates each name with
 * TraduccionesHelper and returns name, label and value triples. The other dame* lookups hand this
 * object, or only its key, to helper objects. The fixed name lists group field names into subsets
 * such as statistics, attack, defence and army averages.
 */
package com.evdavia.tw.core

import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.extensions.esIgual
import com.evdavia.tw.helpers.AtributosHelper
import com.evdavia.tw.helpers.EfectosHelper
import com.evdavia.tw.helpers.FortalezasHelper
import com.evdavia.tw.helpers.HabilidadesHelper
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.helpers.UnidadesHelper

/**
 * Every field defaults to an empty string or an empty list. descripcion_short, descripcion_long
 * and favorito are absent from dameCamposCaracteristicas, so they never appear in the
 * characteristics rows.
 */
class Unidades(

    var key: String = "",
    var imagen: String = "",
    var nombre: String = "",
    var descripcion_short: String = "",
    var descripcion_long: String = "",
    var main_unit_key: String = "",
    var unit_key: String = "",
    var soldiers: String = "",
    var category: String = "",
    var clase: String = "",
    var multiplayer_cost: String = "",
    var multiplayer_limit: String = "",
    var recruitment_cost: String = "",
    var recruitment_turns: String = "",
    var unit_limit: String = "",
    var upkeep_cost: String = "",
    var melee_atack_rate: String = "",
    var melee_weapon: String = "",
    var bonus_cavalary: String = "",
    var charge_bonus: String = "",
    var melee_defense: String = "",
    var armour: String = "",
    var horse_mode: String = "",
    var mount_armour: String = "",
    var morale: String = "",
    var leadership_morale: String = "",
    var disponible: String = "",
    var land_unit_group_img: String = "",
    var naval_unit_group: String = "",
    var naval_unit_group_img: String = "",
    var id_faccion: String = "",
    var favorito: String = "",
    var efectos: List<Efectos> = mutableListOf(),
    var atributos: List<Atributos> = mutableListOf()

) : BaseElemento() {
    fun dameAtributos(): List<Atributos> {
        return AtributosHelper.getData(this)
    }

    /**
     * Returns one Pairs for each listed String field whose value is non-blank and free of the HTML
     * markers. Row order follows reflection order, not the order of dameCamposCaracteristicas,
     * because the JVM does not guarantee any order for declaredFields.
     */
    fun dameCaracteristicas(): List<Pairs> {
        val claseUnidades = Constantes.CLASE_UNIDADES
        val campos = dameCamposCaracteristicas()
        val lista = ArrayList<Pairs>()
        Unidades::class.java.declaredFields.forEach {
            // The efectos and atributos fields have parameterized List types, so their generic
            // type string differs and they fail this check; they are also not in campos.
            if (it.genericType.toString().esIgual("class java.lang.String") && campos.contains(it.name)) {
                // The translation key is the raw field name, looked up under the units class
                // constant.
                var traduccion = TraduccionesHelper.damePalabra(it.name, claseUnidades)
                // Remove tree-drawing characters from the translated label
                listOf("\u2514", "\u2500", "\u251c").forEach { simbolo ->
                    traduccion = traduccion.replace(simbolo, "")
                }
                // Kotlin properties are backed by private fields, and without this call the
                // reflective get would throw IllegalAccessException.
                it.isAccessible = true
                // The fields are declared as non-null String, so this yields the stored text
                // itself.
                val valor = it.get(this).toString()
                // Values holding HTML fragments are skipped
                var contieneHtml = false
                // Matching "th>" covers both opening and closing header tags. For example, a value
                // of "<td>5</td>" contains "</td>" and is dropped.
                listOf("</td>", "</a>", "th>").forEach { etiqueta ->
                    if (valor.contains(etiqueta)) {
                        contieneHtml = true
                    }
                }
                // A value made only of spaces trims to empty and produces no row.
                if (valor.trim().isNotEmpty() && !contieneHtml) {
                    lista.add(Pairs(it.name, traduccion, valor))
                }
            }
        }
        return lista
    }

    fun dameHabilidades(): List<Habilidades> {
        return HabilidadesHelper.getData(this)
    }

    fun dameEfectos(): List<Efectos> {
        // Looks effects up by key alone, so the efectos field held on this object is not
        // consulted.
        return EfectosHelper.getInfo(this.key)
    }

    fun dameFaccionesDisponibles(): List<Faccion> {
        return UnidadesHelper.getFaccionesDisponibles(this)
    }

    fun dameFortalezasDebilidades(): List<FortalezasDebilidades> {
        return FortalezasHelper.getData(this)
    }


    /**
     * The whitelist of field names for dameCaracteristicas. Adding a new String property to the
     * class has no effect on the rows unless its exact name is also added here.
     */
    fun dameCamposCaracteristicas(): List<String> {
        return listOf(
            "key",
            "imagen",
            "nombre",
            "main_unit_key",
            "unit_key",
            "soldiers",
            "category",
            "clase",
            "multiplayer_cost",
            "multiplayer_limit",
            "recruitment_cost",
            "recruitment_turns",
            "unit_limit",
            "upkeep_cost",
            "melee_atack_rate",
            "melee_weapon",
            "bonus_cavalary",
            "charge_bonus",
            "melee_defense",
            "armour",
            "horse_mode",
            "mount_armour",
            "morale",
            "leadership_morale",
            "disponible",
            "land_unit_group_img",
            "naval_unit_group",
            "naval_unit_group_img",
            "id_faccion",
        )
    }

    fun dameCaracteristicasEstadisticas(): List<String> {
        return listOf(
            "soldiers",
            "recruitment_cost",
            "recruitment_turns",
            "upkeep_cost"
        )
    }

    /**
     * Returns the same names, in the same order, as dameCaracteristicasAtaqueEjercito.
     */
    fun dameCaracteristicasAtaque(): List<String> {
        return listOf(
            "soldiers",
            "melee_atack_rate",
            "bonus_cavalary",
            "charge_bonus",
            "morale",
        )
    }

    fun dameCaracteristicasDefensa(): List<String> {
        return listOf(
            "upkeep_cost",
            "melee_defense",
            "armour",
            "morale",
            "leadership_morale",
        )
    }

    fun dameCaracteristicasEstadisticasEjercitos(): List<String> {
        return listOf(
            "soldiers",
            "recruitment_cost",
            "upkeep_cost",
            "melee_defense",
            "morale",
        )
    }

    fun dameCaracteristicasAtaqueEjercito(): List<String> {
        return listOf(
            "soldiers",
            "melee_atack_rate",
            "bonus_cavalary",
            "charge_bonus",
            "morale",
        )
    }

    /**
     * Holds the attack names plus recruitment_cost, with recruitment_cost placed first.
     */
    fun dameCaracteristicasMediasEjercito(): List<String> {
        return listOf(
            "recruitment_cost",
            "soldiers",
            "melee_atack_rate",
            "bonus_cavalary",
            "charge_bonus",
            "morale"
        )
    }

    /**
     * Leaves out descripcion_short and descripcion_long, and prints the efectos and atributos
     * lists using their own toString.
     */
    override fun toString(): String {
        return "Unidades(key='$key', imagen='$imagen', nombre='$nombre',  main_unit_key='$main_unit_key', unit_key='$unit_key', soldiers='$soldiers', category='$category', clase='$clase', multiplayer_cost='$multiplayer_cost', multiplayer_limit='$multiplayer_limit', recruitment_cost='$recruitment_cost', recruitment_turns='$recruitment_turns', unit_limit='$unit_limit', upkeep_cost='$upkeep_cost', melee_atack_rate='$melee_atack_rate', melee_weapon='$melee_weapon', bonus_cavalary='$bonus_cavalary', charge_bonus='$charge_bonus', melee_defense='$melee_defense', armour='$armour', horse_mode='$horse_mode', mount_armour='$mount_armour', morale='$morale', leadership_morale='$leadership_morale', disponible='$disponible', land_unit_group_img='$land_unit_group_img', naval_unit_group='$naval_unit_group', naval_unit_group_img='$naval_unit_group_img', id_faccion='$id_faccion', favorito='$favorito', efectos=$efectos, atributos=$atributos)"
    }

    /**
     * Returns the literal field name "category", not the value stored in that field.
     */
    fun dameClaseUnidad():String{
        return "category"
    }
}
