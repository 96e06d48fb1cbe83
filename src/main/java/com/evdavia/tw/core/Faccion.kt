/*
 * Holds one faction's data as text fields plus effect and unit lists, and turns its filled-in text
 * fields into labelled pairs. dameCaracteristicas walks the class's fields by reflection and keeps
 * only String fields named in Caracteristicas.facciones. It labels each one through
 * TraduccionesHelper and drops values that are blank or hold HTML fragments.
 */
package com.evdavia.tw.core

import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.extensions.esIgual
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.helpers.UnidadesHelper

data class Faccion(
    var key  : String = "",
    var imagen  : String = "",
    var main_imagen: String = "",
    var mapa: String = "",
    var name: String = "",
    var grupo: String = "",
    var leader: String = "",
    var culture: String = "",
    var subculture: String = "",
    var military_group: String = "",
    var faction_group: String = "",
    var political_party: String = "",
    var descripcion: String = "",
    var campaing: String = "",
    var political_parties: String = "",
    var difficulty: String = "",
    var specialisation: String = "",
    var diplomacia: String = "",
    var features: String = "",
    var efectos: String = "",
    var unidades: String = "",
    var listaEfectos: List<Efectos> = listOf(),
    var listaUnidades: List<Unidades> = listOf()
):BaseElemento()
{

    fun dameUnidades ():List<Unidades>
    {
        return UnidadesHelper.getUnidadesFaccion (this)
    }

    fun dameCaracteristicas ():List<Pairs>
    {
        val clase = Constantes.CLASE_FACCION
        val presentes = Caracteristicas.facciones
        val items = mutableListOf<Pairs> ()

        // Reflection returns fields in no guaranteed order, so the order of the pairs is not fixed
        // either.
        for (field in Faccion::class.java.declaredFields)
        {
            // This compares the type's string form, so only plain String fields pass; listaEfectos
            // and listaUnidades report a generic List type and are skipped.
            if (field.genericType.toString ().esIgual("class java.lang.String"))
            {
                if (presentes.contains(field.name))
                {
                    var nombre = TraduccionesHelper.damePalabra(field.name, clase)

                    // strip tree-drawing characters from the translated label
                    for (texto in listOf ("└", "─", "├"))
                        nombre= nombre.replace(texto, "")

                    // The backing fields of Kotlin properties are private, so get would fail
                    // without this.
                    field.setAccessible(true)
                    val valor = field.get (this).toString ()
                    var disparate = false

                    // values that still hold HTML fragments are skipped
                    for (palabra in listOf ("</td>", "</a>", "th>"))
                        if (valor.contains(palabra))
                            disparate = true

                    // A value such as "   " trims to empty and is dropped; each kept pair holds
                    // the field name, the cleaned label and the raw value.
                    if (valor.trim().length>0 && !disparate)
                        items.add (Pairs (field.name, nombre, valor))
                }
            }
        }

        return items
    }

}
