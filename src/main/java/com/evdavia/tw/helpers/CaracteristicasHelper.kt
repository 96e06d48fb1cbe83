/*
 * Turns an object's String fields into labelled pairs and shows them in a two-column grid:
 * dameCaracteristicas reflects over the fields, keeps the listed, non-blank, non-HTML ones with a
 * translated label, and pintarCaracteristicas hands that list to an adapter.
 */
package com.evdavia.tw.helpers

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdavia.tw.adapters.CaracteristicasAdapter
import com.evdavia.tw.core.Pairs
import com.evdavia.tw.extensions.esIgual
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum

object CaracteristicasHelper {
    inline fun <reified T> dameCaracteristicas(
        clase: String,
        objeto: T,
        camposCaracteristicas: List<String>
    ): ArrayList<Pairs> {
        val lista = ArrayList<Pairs>()

        // The reified T reads fields from the static type; declaredFields lists only that class's
        // own fields, not inherited ones.
        val campos = T::class.java.declaredFields
        for (campo in campos) {
            if (campo.genericType.toString().esIgual("class java.lang.String")) {
                if (camposCaracteristicas.contains(campo.name)) {
                    var etiqueta = TraduccionesHelper.damePalabra(campo.name, clase)
                    // Tree-drawing characters are stripped, so a label like "├─Nombre" becomes
                    // "Nombre".
                    for (caracter in listOf("└", "─", "├")) {
                        etiqueta = etiqueta.replace(caracter, "")
                    }
                    campo.isAccessible = true
                    val valor = campo.get(objeto).toString()
                    // Values containing HTML markup are skipped
                    var html = false
                    for (marca in listOf("</td>", "</a>", "th>")) {
                        if (valor.contains(marca)) {
                            html = true
                        }
                    }
                    // A field is kept only when its trimmed value is non-empty and no HTML marker
                    // was found.
                    if (valor.trim().length > 0 && html == false) {
                        lista.add(Pairs(key = campo.name, etiqueta, valor))
                    }
                }
            }
        }
        return lista

    }

    fun pintarCaracteristicas(
        ctx: Context,
        recycler: RecyclerView,
        informacion: List<Pairs>
    ): CaracteristicasAdapter {
        recycler.layoutManager = GridLayoutManager(ctx, 2)
        // The listener's accion is empty, so item actions do nothing here.
        var adapter = CaracteristicasAdapter(object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
            }
        })
        adapter.setData(informacion)
        recycler.adapter = adapter
        return adapter
    }
}
