/*
 * Holds one technology record as plain string properties and related lists, and turns it into
 * displayable label/value rows. dameCaracteristicas reads the String properties by reflection,
 * keeps only names listed in Caracteristicas.tecnologia, and pairs each non-blank, non-HTML value
 * with a translated label. Effects and available factions are looked up on demand through helpers
 * using key.
 */
package com.evdavia.tw.core

import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.extensions.esIgual
import com.evdavia.tw.helpers.EfectosHelper
import com.evdavia.tw.helpers.TecnologiasHelper
import com.evdavia.tw.helpers.TraduccionesHelper
import java.lang.reflect.Field

data class Tecnologias (
        var key: String = "",
        var imagen: String = "",
        var nombre: String = "",
        var descripcion: String = "",
        var name: String = "",
        var node_key: String = "",
        var node_set: String = "",
        var node_set_name: String = "",
        var tier: String = "",
        var research_points: String = "",
        var food_cost: String = "",
        var require_building: String = "",
        var require_tecnology: String = "",
        var enable_tecnology: String = "",
        var enable_building: String = "",
        var enable_unit: String = "",
        var id_faccion: String = "",
        var extras: String = "",
        var efectos: List<Efectos> = listOf(),
        var edificiosRequeridos: MutableList<Edificios> = ArrayList<Edificios>(),
        var tecnologiaRequerida: MutableList<Tecnologias> = ArrayList<Tecnologias>(),
        var tecnologiaActiva: MutableList<Tecnologias> = ArrayList<Tecnologias>(),
        var edificiosActiva: MutableList<Edificios> = ArrayList<Edificios>(),
        var unidadesActiva: MutableList<Unidades> = ArrayList<Unidades>()
): BaseElemento() {

    fun dameCaracteristicas(): List<Pairs> {
        val caracteristicasString = Caracteristicas.tecnologia
        val lista = ArrayList<Pairs>()
        // Row order follows declaredFields, whose order the JVM does not guarantee.
        val myFields = Tecnologias::class.java.declaredFields
        for (field: Field in myFields) {
            // Only String-typed fields pass this check, so list fields such as efectos or
            // unidadesActiva (generic type java.util.List<...>) are never listed.
            if (field.genericType.toString().esIgual("class java.lang.String")) {
                if (!caracteristicasString.contains(field.name)) {
                    continue
                } else {
                    var nombre = TraduccionesHelper.damePalabra(field.name, Constantes.CLASE_TECNOLOGIAS)
                    // Box-drawing characters are removed from the translated label, e.g. "├─Tier"
                    // becomes "Tier".
                    val palabras = listOf("└", "─", "├")
                    for (caracteres in palabras) {
                        nombre = nombre.replace(caracteres, "")
                    }
                    // Kotlin backing fields are private, so field.get would throw
                    // IllegalAccessException without this.
                    field.isAccessible = true
                    val valor = field.get(this).toString() // Recupera el valor para el objeto

                    var contieneHtml = false
                    val palabrasPeligrosas = listOf("</td>", "</a>", "th>")
                    for (palabraPeligro in palabrasPeligrosas) {
                        if (valor.contains(palabraPeligro)) {
                            contieneHtml = true
                        }
                    }
                    // A value of "   " trims to empty and is skipped, as is any value containing
                    // "</td>", "</a>" or "th>".
                    if (valor.trim().length > 0 && !contieneHtml) {
                        lista.add(Pairs(field.name, nombre, valor))   // Lo agrega a la lista si no es vacia ni contiene códigos html
                    }
                }
            }
        }
        return lista
    }

    fun dameEfectos(): List<Efectos> {
        // Effects are fetched by key on every call rather than read from the efectos property.
        return EfectosHelper.getInfo(this.key)
    }

    fun  dameFaccionesDisponibles(): List<Faccion> {
        return TecnologiasHelper.getFaccionesDisponibles(this.key)
    }

}
