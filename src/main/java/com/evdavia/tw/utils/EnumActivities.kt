/*
 * Twenty-five screen constants; their ordinals follow declaration order, so inserting an entry
 * mid-list renumbers every entry after it.
 */
package com.evdavia.tw.utils

/**
 * Enum con las activity que se pueden llamar
 */
enum class EnumActivities {
    BASE_ACTIVITY,
    COMPARADOR_ACTIVITY,
    CREAR_EJERCITO,
    EDIFICIO_DETALLE,
    EDIFICIOS_LISTA,
    EJERCITOS_LISTA,
    FACCION_DETALLE,
    FACCIONES_LISTA,
    MENU_ACTIVITY,
    PERSONAJE_DETALLE,
    PERSONAJES_LISTA,
    SORTER_ACTIVITY,
    SPLASH_ACTIVITY,
    TECNOLOGIA_DETALLE,
    TECNOLOGIAS_LISTA,
    TIPOS_EDIFICIOS,
    TIPOS_TECNOLOGIAS,
    UNIADES_ACTIVITY,
    UNIDADES_CLASE,
    UNIDADES_FAVORITAS,
    UNIDADES_LISTA,
    CONTACTO,
    LISTA_VIDEOS,
    VIDEO,
    GRUPOS_FACCIONES
}
