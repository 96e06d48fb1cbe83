/*
 * Collects the components to page through, dropping those with nothing to show.
 */
package com.evdavia.tw.adapters.managers

import com.evdavia.tw.componentes.BaseComponente

import java.util.ArrayList

class ComponentManager {

    var paginas: MutableList<BaseComponente> = ArrayList()

    fun add(componente: BaseComponente) {
        // PictoComp and GraficaComp are always kept. Any other component needs a first value whose
        // text is non-empty, so one with an empty valores list is skipped.
        if(listOf("PictoComp", "GraficaComp").contains(componente.javaClass.simpleName)
            || (componente.valores.size > 0 && componente.valores[0].toString().isNotEmpty()))
            paginas.add(componente)
    }
}
