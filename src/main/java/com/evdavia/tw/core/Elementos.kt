package com.evdavia.tw.core

/**
 * Clase que recoge las opciones de los elementos disponibles dentro de la aplicación
 */
enum class Elementos {
    /**
     * Entry order fixes ordinal and values() order, so reordering changes both.
     */
    FACCIONES,
    UNIDADES,
    PERSONAJES,
    EDIFICIOS,
    TECNOLOGIAS,
    EJERCITO
}
