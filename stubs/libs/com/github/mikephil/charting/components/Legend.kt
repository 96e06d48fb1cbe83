// Stand-in for MPAndroidChart's Legend (not served here): where the chart's legend goes. PieChart draws it
// as a vertical list at the top right, the one placement these options name here.
package com.github.mikephil.charting.components

class Legend : ComponentBase() {

    enum class LegendHorizontalAlignment { RIGHT }
    enum class LegendVerticalAlignment { TOP }
    enum class LegendOrientation { VERTICAL }

    internal var horizontalAlignment = LegendHorizontalAlignment.RIGHT
    internal var verticalAlignment = LegendVerticalAlignment.TOP
    internal var orientation = LegendOrientation.VERTICAL
    internal var wordWrap = false

    fun setHorizontalAlignment(alignment: LegendHorizontalAlignment) {
        horizontalAlignment = alignment
    }

    fun setVerticalAlignment(alignment: LegendVerticalAlignment) {
        verticalAlignment = alignment
    }

    fun setOrientation(orientation: LegendOrientation) {
        this.orientation = orientation
    }

    fun setWordWrapEnabled(enabled: Boolean) {
        wordWrap = enabled
    }
}
