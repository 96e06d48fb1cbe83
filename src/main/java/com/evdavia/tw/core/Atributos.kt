/*
 * Attribute record whose fields all default to empty strings, extending BaseElemento.
 */
package com.evdavia.tw.core

data class Atributos(var imagen:String="",var nombre:String="",var descripcion:String="",var faccion:String="",var key:String="")
    : BaseElemento()
{

}
