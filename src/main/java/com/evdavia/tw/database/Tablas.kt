package com.evdavia.tw.database

/**
 * Table names for the database layer. Setters are private, so only code inside this object can
 * change these values; callers can only read them.
 */
object Tablas{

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

    /**
     * Runs once, after the property initializers above, on first access to the object. Each name
     * keeps its last assignment, so a rename must be made in all three places or the declaration
     * edit has no effect.
     */
    init{
        TABLA_EDIFICIOS  = "edificios"
        TABLA_ATRIBUTOS = "atributos"
        TABLA_EFECTOS = "efectos"
        TABLA_EJERCITOS = "ejercitos"
        TABLA_FACCIONES = "facciones"
        TABLA_FACCIONES_EDIFICIOS = "facciones_edificios"
        TABLA_FACCIONES_TECNOLOGIAS = "facciones_tecnologias"
        TABLA_FACCIONES_UNIDADES = "facciones_unidades"
        TABLA_FORTALEZAS_DEBILIDADES = "fortalezas_debilidades"
        TABLA_HABILIDADES = "habilidades"
        TABLA_PERSONAJES = "personajes"
        TABLA_TECNOLOGIAS = "tecnologias"
        TABLA_TRADUCCIONES = "traducciones"
        TABLA_UNIDADES = "unidades"

        // These final writes happen before any caller can read, so they are the values seen
        // outside.
        TABLA_FACCIONES = "facciones"
        TABLA_HABILIDADES = "habilidades"
        TABLA_ATRIBUTOS = "atributos"
        TABLA_UNIDADES = "unidades"
        TABLA_FACCIONES_UNIDADES = "facciones_unidades"
        TABLA_FACCIONES_TECNOLOGIAS = "facciones_tecnologias"
        TABLA_EFECTOS = "efectos"
        TABLA_EDIFICIOS = "edificios"
        TABLA_FACCIONES_EDIFICIOS = "facciones_edificios"
        TABLA_TECNOLOGIAS = "tecnologias"
        TABLA_PERSONAJES = "personajes"
        TABLA_TRADUCCIONES = "traducciones"
        TABLA_EJERCITOS = "ejercitos"
        TABLA_FORTALEZAS_DEBILIDADES = "fortalezas_debilidades"
    }

}
