// Stand-in for MPAndroidChart's ComponentBase and Description (not served here): a chart part that can
// be turned off. This Description has no text, so the charts draw none.
package com.github.mikephil.charting.components

open class ComponentBase {
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled() = enabled
}

class Description : ComponentBase()
