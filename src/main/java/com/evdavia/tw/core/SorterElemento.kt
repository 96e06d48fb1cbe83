package com.evdavia.tw.core

/**
 * Clase para el OrderBy de la lista de elementos
 **/
data class SorterElemento(

    /**
     * **key**
     * Clave del elemento
     **/
    var key: String,

    /**
     * **nombre**
     * Nombre del elemento
     **/
    var nombre: String,

    /**
     * **imagen**
     * Ruta de la imagen del elemento a descargar
     **/
    var imagen: String,

    /**
     * **valor**
     * Valor del orderBy
     **/
    var valor: String
)
