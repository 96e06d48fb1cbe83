/*
 * Defines one method that builds a View for a given context and optional parent.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface IComponentes {
    fun dameVista(context: Context, container: ViewGroup?):View
}
