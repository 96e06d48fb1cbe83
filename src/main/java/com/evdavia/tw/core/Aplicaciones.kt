/*
 * Mutable data holder for one application; only mini may be null.
 */
package com.evdavia.tw.core

data class Aplicaciones(var nombre:String,var icono:String,var mini:String?,
                        var imagen:String,var url:String,var descripcion:String)
{


}
