/*
 * Defines a closed set of enum constants, with no fields or methods, whose names cover images,
 * charts, attributes, characteristics, descriptions and lists of units, buildings and
 * technologies.
 */
package com.evdavia.tw.core

/**
 * Each constant's ordinal follows its place in this list, so inserting or moving one shifts the
 * ordinals and the default comparison order of every constant after it, and renaming one changes
 * the string that name() returns and that valueOf() accepts, failing with IllegalArgumentException
 * for any string that no longer matches.
 */
enum class TipoInformacion {

    /**
     * **IMAGEN_RESOURCE**
     **/
    IMAGEN_RESOURCE,

    /**
     * **PICTOGRAMA**
     **/
    PICTOGRAMA,

    /**
     * **ATRIBUTOS**
     **/
    ATRIBUTOS,

    /**
     * **CARACTERISTICAS**
     **/
    CARACTERISTICAS,

    /**
     * **DESCRIPCION**
     **/
    DESCRIPCION,

    /**
     * **IMAGEN**
     **/
    IMAGEN,

    /**
     * **IMAGEN_DIFUMINADA**
     **/
    IMAGEN_DIFUMINADA,

    /**
     * **GRAFICA_CIRCULAR**
     **/
    GRAFICA_CIRCULAR,

    /**
     * **EFECTOS**
     **/
    EFECTOS,

    /**
     * **FORTALEZAS_DEBILIDADES**
     **/
    FORTALEZAS_DEBILIDADES,

    /**
     * **GRAFICA_HORIZONTAL**
     **/
    GRAFICA_HORIZONTAL,

    /**
     * **FACCIONES_DISPONIBLES**
     **/
    FACCIONES_DISPONIBLES,

    /**
     * **EVOLUCION_EDIFICIO**
     **/
    EVOLUCION_EDIFICIO,

    /**
     * **UNIDADES**
     **/
    UNIDADES,

    /**
     * **TECNOLOGIAS**
     **/
    TECNOLOGIAS,

    /**
     * **HABILIDADES**
     **/
    HABILIDADES,

    /**
     * **GRAFICA_RADAR**
     **/
    GRAFICA_RADAR,

    /**
     * **TIPO_GRAFICO_UNIDADES_ATAQUE**
     **/
    TIPO_GRAFICO_UNIDADES_ATAQUE,

    /**
     * **TIPO_GRAFICO_UNIDADES_DEFENSE**
     **/
    TIPO_GRAFICO_UNIDADES_DEFENSE,

    /**
     * **TIPO_EJERCITO_TIPOS_UNIDADES**
     **/
    TIPO_EJERCITO_TIPOS_UNIDADES,

    /**
     * **TIPO_EJERCITO_GRAFICA_GENERAL**
     **/
    TIPO_EJERCITO_GRAFICA_GENERAL,

    /**
     * **TIPO_EJERCITO_GRAFICA_ATTACK**
     **/
    TIPO_EJERCITO_GRAFICA_ATTACK,

    /**
     * **EDIFICIOS_REQUERIDOS**
     **/
    EDIFICIOS_REQUERIDOS,

    /**
     * **TECNOLOGIA_REQUERIDA**
     **/
    TECNOLOGIA_REQUERIDA,

    /**
     * **TECNOLOGIA_ACTIVA**
     **/
    TECNOLOGIA_ACTIVA,

    /**
     * **EDIFICIOS_ACTIVA**
     **/
    EDIFICIOS_ACTIVA,

    /**
     * **UNIDADES_ACTIVA**
     **/
    UNIDADES_ACTIVA,

    /**
     * **UNIDADES_DISPONIBLES**
     **/
    UNIDADES_DISPONIBLES
}
