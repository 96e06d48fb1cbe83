// Stand-in for MPAndroidChart's AxisBase, XAxis and YAxis (not served here): an axis's range, label
// formatter and on/off switch, read by the charts when they draw.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.IAxisValueFormatter

abstract class AxisBase : ComponentBase() {
    var valueFormatter: IAxisValueFormatter? = null
    var mAxisMinimum = 0f
    private var axisMaximum = 0f
    private var customMin = false
    private var customMax = false

    /** The charts draw a label at each entry, so the label step needs no keeping. */
    fun setGranularity(granularity: Float) {}

    fun setAxisMinimum(min: Float) {
        customMin = true
        mAxisMinimum = min
    }

    fun setAxisMinValue(min: Float) = setAxisMinimum(min)

    fun setAxisMaxValue(max: Float) {
        customMax = true
        axisMaximum = max
    }

    /** The range drawn: the bounds set on the axis, else from 0 (or the data's minimum below it) to the data's maximum. */
    internal fun range(dataMin: Float, dataMax: Float): Pair<Float, Float> {
        val min = if (customMin) mAxisMinimum else minOf(0f, dataMin)
        val max = if (customMax) axisMaximum else dataMax
        return Pair(min, if (max > min) max else min + 1f)
    }

    internal fun label(value: Float) = valueFormatter?.getFormattedValue(value, this) ?: formatValue(value)
}

class XAxis : AxisBase()

class YAxis : AxisBase()

/** Whole numbers without decimals, others with one. */
internal fun formatValue(value: Float) =
    if (value == Math.floor(value.toDouble()).toFloat()) value.toInt().toString() else String.format("%.1f", value)
