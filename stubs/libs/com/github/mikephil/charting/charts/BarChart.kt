// Stand-in for MPAndroidChart's BarChart and HorizontalBarChart (not served here): draws one bar per
// entry, in the data set's colours, scaled to the left axis range, with the x axis label of each bar
// under it (or, horizontal, to its left).
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.formatValue
import com.github.mikephil.charting.data.BarData

open class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Chart<BarData>(context, attrs) {

    private val mAxisLeft = YAxis()
    private val mAxisRight = YAxis()

    protected open val horizontal = false

    fun getAxisLeft() = mAxisLeft

    fun getAxisRight() = mAxisRight

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = mData ?: return
        val set = data.dataSet
        val entries = set.values
        if (entries.isEmpty()) return
        val (yMin, yMax) = mAxisLeft.range(entries.minOf { it.y }, entries.maxOf { it.y })
        val xMin = entries.minOf { it.x } - 0.5f
        val xSpan = entries.maxOf { it.x } + 0.5f - xMin
        val labels = entries.map { if (getXAxis().isEnabled()) getXAxis().label(it.x) else "" }
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val textSize = textPaint.textSize

        if (horizontal) {
            // Labels in a column on the left, bars growing to the right, the first entry on top
            val band = minOf(labels.maxOf { textPaint.measureText(it) } + textSize / 2, (right - left) / 2)
            val start = left + band
            val slot = (bottom - top) / xSpan
            entries.forEachIndexed { i, entry ->
                val center = top + (entry.x - xMin) * slot
                val half = data.barWidth * slot / 2
                val end = start + (right - start) * ((entry.y - yMin) / (yMax - yMin)).coerceIn(0f, 1f)
                paint.color = set.colorAt(i)
                canvas.drawRect(start, center - half, end, center + half, paint)
                textPaint.textAlign = Paint.Align.RIGHT
                canvas.drawText(labels[i], start - textSize / 4, center + textSize / 3, textPaint)
                if (set.drawValues) {
                    textPaint.textAlign = Paint.Align.LEFT
                    canvas.drawText(formatValue(entry.y), end + textSize / 4, center + textSize / 3, textPaint)
                }
            }
        } else {
            // Bars growing up from the bottom, labels in a row under them
            val base = bottom - textSize * 1.5f
            val slot = (right - left) / xSpan
            textPaint.textAlign = Paint.Align.CENTER
            entries.forEachIndexed { i, entry ->
                val center = left + (entry.x - xMin) * slot
                val half = data.barWidth * slot / 2
                val end = base - (base - top - textSize) * ((entry.y - yMin) / (yMax - yMin)).coerceIn(0f, 1f)
                paint.color = set.colorAt(i)
                canvas.drawRect(center - half, end, center + half, base, paint)
                canvas.drawText(labels[i], center, bottom - textSize / 3, textPaint)
                if (set.drawValues) canvas.drawText(formatValue(entry.y), center, end - textSize / 4, textPaint)
            }
        }
    }
}

class HorizontalBarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BarChart(context, attrs) {

    override val horizontal = true
}
