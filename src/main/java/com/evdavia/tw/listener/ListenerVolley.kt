/*
 * Receives success or error results, each tagged with an ESTADOS_VOLLEY code and an untyped
 * payload.
 */
package com.evdavia.tw.listener

import com.evdavia.tw.core.ESTADOS_VOLLEY

interface ListenerVolley {
    fun responseOK(code: ESTADOS_VOLLEY, any: Any?)
    fun responseError(code: ESTADOS_VOLLEY, any: Any?)
}
