// Stand-in for MPAndroidChart's DataSet and its bar, line, pie and radar kinds (not served here): the
// entries of one series with the colours and options its chart draws them with.
package com.github.mikephil.charting.data

import android.graphics.Color

abstract class DataSet<T : Entry>(val values: List<T>, val label: String) {
    val colors: MutableList<Int> = mutableListOf(Color.rgb(140, 234, 255))
    internal var drawValues = true

    /** The first colour; setting it leaves it the only one. */
    var color: Int
        get() = colors[0]
        set(value) {
            colors.clear()
            colors.add(value)
        }

    fun setColors(vararg colors: Int) {
        this.colors.clear()
        this.colors.addAll(colors.toList())
    }

    fun setColors(colors: List<Int>) {
        this.colors.clear()
        this.colors.addAll(colors)
    }

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }

    /** The colour of the entry at index, cycling through the colours. */
    internal fun colorAt(index: Int) = colors[index % colors.size]
}

class BarDataSet(values: List<BarEntry>, label: String) : DataSet<BarEntry>(values, label) {
    internal var borderColor = Color.BLACK

    fun setBarBorderColor(color: Int) {
        borderColor = color
    }
}

class LineDataSet(values: List<Entry>, label: String) : DataSet<Entry>(values, label)

class PieDataSet(values: List<PieEntry>, label: String) : DataSet<PieEntry>(values, label)

class RadarDataSet(values: List<RadarEntry>, label: String) : DataSet<RadarEntry>(values, label) {
    var fillColor = Color.rgb(140, 234, 255)
    internal var filled = false

    fun setDrawFilled(filled: Boolean) {
        this.filled = filled
    }
}
