/*
 * TextView helpers that render HTML with a bold first line and hide a label when a list is empty.
 */
package com.evdavia.tw.extensions

import android.text.Html
import android.view.View
import android.widget.TextView

fun TextView.html(valor: String) {
    var valor = valor
    // Text with no "<br>" is shown as is; otherwise "A<br>B" becomes
    // "<b><big>A</big></b><br>B<br>", and every later part gets a trailing break.
    if (valor.contains("<br>")) {
        val split = valor.split("<br>")
        valor = ""
        (0..(split.size - 1)).forEach {
            if (it == 0) {
                valor = "<b><big>${split[0]}</big></b><br>"
            } else {
                valor += "${split[it]}<br>"
            }
        }
    }
    this.setText(Html.fromHtml(valor))
}

fun <T> TextView.ocultarSiAdapterVacio(list: List<T>) {
    this.visibility = View.VISIBLE
    if (list.isEmpty()) this.visibility = View.GONE
}
