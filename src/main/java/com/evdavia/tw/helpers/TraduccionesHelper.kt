/*
 * Loads translation rows for the current language and one class and keeps them in lista and
 * GlobalVariables.listaTraducciones. Each init* call replaces both with the rows for its own
 * class. damePalabra then looks words up in whatever lista holds, so one init* call must come
 * first.
 */
package com.evdavia.tw.helpers

import apps.evdavia.kotlinlib.database.DBUtils
import apps.evdavia.kotlinlib.database.GenericDBHelper
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.core.Personajes
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.core.Traducciones
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.database.Tablas
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.utils.MyLog

object TraduccionesHelper : GenericDBHelper() {

    /**
     * Set only by the init* methods; reading it before any of them runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lista: List<Traducciones>


    /**
     * palabras ends up inside an SQL comment, so every row of that language and class is returned.
     * On any exception the list stays empty, and that empty list is still stored globally.
     */
    fun get(idioma: String, tipo: String, palabras: String): List<Traducciones> {


        var lista = emptyList<Traducciones>()
        try {


            val sql =
                """SELECT * FROM ${Tablas.TABLA_TRADUCCIONES} WHERE idioma = '${idioma.replace("'", "''")}'  AND clase = '${tipo.replace("'", "''")}' /* AND key IN (${palabras})*/"""
            lista = DBUtils.sqlToList(sql, Traducciones::class.java)
            MyLog.d("SELECT * FROM ${Tablas.TABLA_TRADUCCIONES} WHERE idioma = '${idioma}'  AND clase = '${tipo}' ")
            MyLog.c("Elementos encontrado:" + lista.size)

        } catch (e: Exception) {
            MyLog.ce("Error: " + e.toString())
        }


        GlobalVariables.listaTraducciones = lista
        return lista
    }


    fun initFacciones(): List<Traducciones> {
        // Builds a quoted, comma-separated list of the class's declared field names, so a field
        // named key becomes 'key'.
        val campos = Faccion::class.java.declaredFields.joinToString { "'${it.name}'" }
        lista = get(GlobalVariables.IDIOMA, Constantes.CLASE_FACCION, campos)

        return lista
    }

    fun initUnidades(): List<Traducciones> {
        val campos = Unidades::class.java.declaredFields.joinToString { "'${it.name}'" }
        lista = get(GlobalVariables.IDIOMA, Constantes.CLASE_UNIDADES, campos)

        return lista
    }

    fun initPersonajes(): List<Traducciones> {
        val campos = Personajes::class.java.declaredFields.joinToString { "'${it.name}'" }
        lista = get(GlobalVariables.IDIOMA, Constantes.CLASE_PERSONAJES, campos)

        return lista
    }


    fun initEdificios(): List<Traducciones> {
        val campos = Edificios::class.java.declaredFields.joinToString { "'${it.name}'" }
        lista = get(GlobalVariables.IDIOMA, Constantes.CLASE_EDIFICIOS, campos)

        return lista
    }

    fun initTecnologias(): List<Traducciones> {
        val campos = Tecnologias::class.java.declaredFields.joinToString { "'${it.name}'" }
        lista = get(GlobalVariables.IDIOMA, Constantes.CLASE_TECNOLOGIAS, campos)

        return lista
    }

    /**
     * With an empty lista the key comes back unchanged. Otherwise the first row matching the key,
     * class and current language supplies the text, or the key is used. In both of those cases
     * every '?' is removed from the result.
     */
    fun damePalabra(key_traducir: String, clase: String): String {

        if (lista.isEmpty()) {
            return key_traducir
        }

        val salida = lista.firstOrNull { dato ->
            dato.key == key_traducir && dato.clase == clase && dato.idioma == GlobalVariables.IDIOMA
        }

        return (salida?.texto ?: key_traducir).replace("?", "")
    }


}
