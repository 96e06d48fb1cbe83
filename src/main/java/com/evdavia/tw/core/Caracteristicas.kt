/*
 * Singleton grouping fixed string key lists by category; each list is a var, so callers may
 * replace it.
 */
package com.evdavia.tw.core

object Caracteristicas
{
    // Faction keys, eleven entries, kept in the order given here.
    var facciones:List<String> = listOf<String>("leader","culture","subculture",
            "military_group","faction_group","political_party","campaing","difficulty",
            "specialisation","diplomacia","features")

    var personaje:List<String> = listOf<String>("birth_year")
    var tecnologia:List<String> = listOf<String>("tier","research_points","food_cost")
    // food_cost also appears in tecnologia, and upkeep_cost in unidades.
    var edificios:List<String> = listOf<String>("create_time","create_cost","upkeep_cost","food_cost")
    // Unit keys, twenty-nine entries, mixing English and Spanish names.
    var unidades:List<String> = listOf<String>("key","imagen","nombre","main_unit_key",
            "unit_key","soldiers","category","clase","multiplayer_cost","multiplayer_limit",
            "recruitment_cost","recruitment_turns","unit_limit","upkeep_cost","melee_atack_rate",
            "melee_weapon","bonus_cavalary","charge_bonus","melee_defense","armour",
            "horse_mode","mount_armour","morale","leadership_morale",
            "disponible","land_unit_group_img","naval_unit_group",
            "naval_unit_group_img","id_faccion")
}
