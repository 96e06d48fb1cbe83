/*
 * Abstract base that holds a component's title, type and values, while each subclass builds its
 * own view in dameVista.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class BaseComponente(val titulo: String, val tipo: Int, val valores: List<Any>) : IComponentes {
    abstract override fun dameVista(context: Context, container: ViewGroup?): View
}
