/*
 * A single callback that reports an AccionesEnum action with an optional untyped payload.
 */
package com.evdavia.tw.listener

import com.evdavia.tw.utils.AccionesEnum

interface ListenerGeneric{
    fun accion(code:AccionesEnum, obj: Any?)
}
