/*
 * Receives a dialog's accept or cancel outcome, with a code and an optional payload.
 */
package com.evdavia.tw.listener

interface ListenerDialog {
    fun ok(code:Int, obj: Any?)
    fun cancel(code:Int, obj: Any?)
}
