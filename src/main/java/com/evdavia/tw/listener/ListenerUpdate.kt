/*
 * A callback that reports an update's integer code, its ESTADOS_UPDATE state and an optional image
 * string.
 */
package com.evdavia.tw.listener

import com.evdavia.tw.core.ESTADOS_UPDATE

interface ListenerUpdate {
    fun accion(code:Int, estado: ESTADOS_UPDATE, imagen:String?)
}
