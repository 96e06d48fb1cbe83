// Stand-in for MPAndroidChart's ChartData and its bar, line, pie and radar kinds (not served here): the
// data set a chart shows.
package com.github.mikephil.charting.data

open class ChartData<S : DataSet<*>>(val dataSet: S)

class BarData(dataSet: BarDataSet) : ChartData<BarDataSet>(dataSet) {
    /** Width of each bar, in x units. */
    internal var barWidth = 0.85f

    fun setBarWidth(width: Float) {
        barWidth = width
    }
}

class LineData(dataSet: LineDataSet) : ChartData<LineDataSet>(dataSet)

class PieData(dataSet: PieDataSet) : ChartData<PieDataSet>(dataSet)

class RadarData(dataSet: RadarDataSet) : ChartData<RadarDataSet>(dataSet)
