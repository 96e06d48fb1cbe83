/*
 * Thirteen action constants: ADMOB plus twelve SELECCIONAR_ values, each naming a kind of item to
 * select.
 */
package com.evdavia.tw.utils

enum class AccionesEnum {
    ADMOB,
    SELECCIONAR_FACCION,
    SELECCIONAR_UNIDAD,
    SELECCIONAR_TIPO_UNIDAD,
    SELECCIONAR_TIPO_EDIFICIO,
    SELECCIONAR_EDIFICIO,
    SELECCIONAR_PERSONAJE,
    SELECCIONAR_TIPO_TECNOLOGIA,
    SELECCIONAR_EJERCITO,
    SELECCIONAR_ATRIBUTO,
    SELECCIONAR_APP,
    SELECCIONAR_VIDEO,
    SELECCIONAR_GRUPO_FACCION
}
