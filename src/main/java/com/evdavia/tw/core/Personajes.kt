package com.evdavia.tw.core

import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.extensions.esIgual
import com.evdavia.tw.helpers.AtributosHelper
import com.evdavia.tw.helpers.TraduccionesHelper

/**
 * Atributos de los personajes
 **/
data class Personajes(

    /**
     * **key**
     * Nombre del personaje para consulta en tablas de parametros
     **/
    var key: String = "",

    /**
     * **imagen**
     * Ruta de la imagen del personaje a descargar
     **/
    var imagen: String = "",

    /**
     * **super_logo**
     * Ruta del logo
     **/
    var super_logo: String = "",

    /**
     * **nombre**
     * nombre del personaje
     **/
    var nombre: String = "",

    /**
     * **family_name**
     * Nombre de la familia a la que pertenece
     **/
    var family_name: String = "",

    /**
     * **given_name**
     * Nombre dado
     **/
    var given_name: String = "",

    /**
     * **courtesy_name**
     * Apellido cortesía
     **/
    var courtesy_name: String = "",

    /**
     * **birth_year**
     * Año en que nació el personaje
     **/
    var birth_year: String = "",

    /**
     * **gender**
     * Género del personaje
     **/
    var gender: String = "",

    /**
     * **reutines**
     * Rutinas de las que forman parte
     **/
    var reutines: String = "",

    /**
     * **romance**
     * En que novelas de ficción forma parte
     **/
    var romance: String = "",

    /**
     * Lista de Reutines
     * @see Unidades
     **/
    var listaReutines: List<Unidades> = listOf(),

    /**
     * Lista de Romance
     * @see Unidades
     **/
    var listaRomance: List<Unidades> = listOf()

) : BaseElemento() {

    /**
     * **dameAtributos**
     * Atributos del personaje actual
     **/
    fun dameAtributos(): MutableList<Atributos> {
        return AtributosHelper.getData(this).toMutableList()
    }

    /**
     * **dameCaracteristicas**
     * Lista de las caracteristicas de los personajes
     **/
    fun dameCaracteristicas(): MutableList<Pairs> {

        var listaValores: MutableList<Pairs> = mutableListOf()
        val claseActual = Constantes.CLASE_PERSONAJES
        val caracteristicas = Caracteristicas.personaje
        // declaredFields lists only fields declared in this class, not those of BaseElemento, and
        // the JVM does not guarantee their order, so the output order is not tied to the
        // constructor.
        for (field in Personajes::class.java.declaredFields) {
            // Only String fields qualify; listaReutines and listaRomance are skipped here.
            if (field.genericType.toString().esIgual("class java.lang.String")) {
                if (caracteristicas.contains(field.name)) {
                    var campoNombre = TraduccionesHelper.damePalabra(field.name, claseActual)

                    // Box-drawing characters are removed from the translated label wherever they
                    // appear.
                    val caracteresEspeciales = listOf("└", "─", "├")
                    for (valor in caracteresEspeciales) {
                        campoNombre = campoNombre.replace(valor, "")
                    }

                    // Kotlin properties are backed by private fields; without this, get throws
                    // IllegalAccessException.
                    field.isAccessible = true
                    val campoValor: String = field.get(this).toString()

                    // Se descartan los valores con restos de HTML
                    var contieneHtml = false
                    // A value containing any of these is dropped whole; "th>" catches both opening
                    // and closing th tags.
                    val validadores = listOf("</td>", "</a>", "th>")
                    for (validador in validadores) {
                        if (campoValor.contains(validador)) {
                            contieneHtml = true
                        }
                    }

                    // Blank or whitespace-only values are left out, so a character with all
                    // defaults yields an empty list.
                    if (campoValor.trim().isNotEmpty() && !contieneHtml) {
                        listaValores.add(Pairs(field.name, campoNombre, campoValor))
                    }
                }
            }
        }
        return listaValores
    }
}
