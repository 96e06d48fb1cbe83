// Stand-in for MPAndroidChart's Entry, BarEntry, PieEntry and RadarEntry (not served here): one value of a
// chart. Pie and radar entries keep their value in y.
package com.github.mikephil.charting.data

open class Entry(val x: Float, val y: Float)

class BarEntry(x: Float, y: Float, val data: Any?) : Entry(x, y)

class PieEntry(value: Float, val label: String) : Entry(0f, value)

class RadarEntry(value: Float) : Entry(0f, value)
