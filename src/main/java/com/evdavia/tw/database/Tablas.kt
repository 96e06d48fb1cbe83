/*
 * Gathers database table names in one singleton so other code can use a field instead of repeating
 * the literal. Each field has a private setter, and nothing in this object reassigns them, so they
 * keep these values.
 */
package com.evdavia.tw.database

object Tablas{

    /**
     * The getter is public but only this object can assign, so callers outside can read the name
     * but never replace it.
     */
    var TABLA_FACCIONES: String = "facciones"
        private set
    var TABLA_HABILIDADES: String = "habilidades"
        private set
    var TABLA_ATRIBUTOS: String = "atributos"
        private set
    var TABLA_UNIDADES: String = "unidades"
        private set
    var TABLA_FACCIONES_UNIDADES: String = "facciones_unidades"
        private set
    var TABLA_FACCIONES_TECNOLOGIAS: String = "facciones_tecnologias"
        private set
    var TABLA_EFECTOS: String = "efectos"
        private set
    var TABLA_EDIFICIOS: String = "edificios"
        private set
    var TABLA_FACCIONES_EDIFICIOS: String = "facciones_edificios"
        private set
    var TABLA_TECNOLOGIAS: String = "tecnologias"
        private set
    var TABLA_PERSONAJES: String = "personajes"
        private set
    var TABLA_TRADUCCIONES: String = "traducciones"
        private set
    var TABLA_EJERCITOS: String = "ejercitos"
        private set
    var TABLA_FORTALEZAS_DEBILIDADES: String = "fortalezas_debilidades"
        private set

}
