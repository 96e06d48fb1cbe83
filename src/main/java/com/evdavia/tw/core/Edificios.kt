/*
 * Holds one building level as string fields plus effect and unit lists, and turns its filled-in
 * string properties into labelled pairs by reflection. dameCaracteristicas keeps only String
 * fields named in Caracteristicas.edificios, labels them through TraduccionesHelper, and drops
 * blank or HTML-bearing values. The other methods pass one field to a helper lookup.
 */
package com.evdavia.tw.core

import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.extensions.esIgual
import com.evdavia.tw.helpers.EdificiosHelper
import com.evdavia.tw.helpers.EfectosHelper
import com.evdavia.tw.helpers.TecnologiasHelper
import com.evdavia.tw.helpers.TraduccionesHelper

data class Edificios (var building_name: String = "",
                      var level_name: String = "",
                      var imagen: String = "",
                      var image_group: String = "",
                      var building_level: String = "",
                      var building_chain: String = "",
                      var building_chain_name: String = "",
                      var building_super_chain: String = "",
                      var building_group: String = "",
                      var building_group_name: String = "",
                      var create_time: String = "",
                      var create_cost: String = "",
                      var upkeep_cost: String = "",
                      var food_cost: String = "",
                      var require_technology: String = "",
                      var unidades:String = "",
                      var id_faccion:String = "",
                      var efectos: List<Efectos> = listOf(),
                      var listaUnidades: List<Unidades> = listOf()) : BaseElemento() {

    fun dameCaracteristicas(): List<Pairs> {
        val listaCaracteristicas = mutableListOf<Pairs>()
        val clase = Constantes.CLASE_EDIFICIOS
        val listaFiltro = Caracteristicas.edificios
        // Result order follows declaredFields, which the JVM does not guarantee to match
        // declaration order; the list fields efectos and listaUnidades fail the String check
        // below.
        for (field in Edificios::class.java.declaredFields) {
            val tipo = field.genericType.toString()
            if (tipo.esIgual("class java.lang.String") && listaFiltro.contains(field.name)) {
                var s = TraduccionesHelper.damePalabra(field.name, clase)
                // Strip tree-drawing characters from the translated label
                listOf("└", "─", "├").forEach { s = s.replace(it, "") }
                // Kotlin backing fields are private, so without this field.get throws
                // IllegalAccessException.
                field.isAccessible=true
                var valor = field.get(this).toString()
                // Values holding HTML fragments are skipped
                var ha_html=false
                // For example "<th>Coste</th>" contains "th>", so that value is skipped.
                listOf("</td>","</a>","th>").forEach { ha_html = ha_html || valor.contains(it) }
                // A value of "   " trims to empty and is dropped; each pair keeps the raw field
                // name, the cleaned label and the untrimmed value.
                if(valor.trim().isNotEmpty() && !ha_html) listaCaracteristicas.add(Pairs(field.name, s, valor))
            }
        }

        return listaCaracteristicas
    }
    fun dameEfectos():List<Efectos> {
        return EfectosHelper.getInfo( this.level_name)

    }
    /**
     * Evolution is looked up by building_chain, whereas effects and factions use level_name.
     */
    fun dameEvolucion():List<Edificios> {
        return EdificiosHelper.getEvolucionEdificios(this.building_chain)
    }
    fun dameTecnologiasRequeridas():List<Tecnologias>  {
        return TecnologiasHelper.dameTecnologiaNombre(this.require_technology)
    }

    fun dameFaccionesDisponibles() :List<Faccion>{
        return EdificiosHelper.faccionesEdificio(this.level_name)
    }
}
