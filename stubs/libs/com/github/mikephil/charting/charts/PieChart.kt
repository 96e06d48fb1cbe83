// Stand-in for MPAndroidChart's PieChart (not served here): draws one slice per entry, sized by its
// value, in the data set's colours, with an optional hole, slice labels and values, and the legend
// (colour and label of each entry) as a vertical list at the top right.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.components.formatValue
import com.github.mikephil.charting.data.PieData

/**
 * Unlike MPAndroidChart's PieChart, this stub draws no description and has no rotation or touch;
 * the hole and slice text switches only repaint the chart.
 */
class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Chart<PieData>(context, attrs) {

    private var drawHole = true
    private var drawSliceText = true

    fun setDrawHoleEnabled(enabled: Boolean) {
        drawHole = enabled
        invalidate()
    }

    fun setDrawSliceText(enabled: Boolean) {
        drawSliceText = enabled
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = mData ?: return
        val set = data.dataSet
        val entries = set.values
        val total = entries.sumOf { it.y.toDouble() }.toFloat()
        if (total <= 0f) return
        val textSize = textPaint.textSize
        val box = textSize
        // The legend always goes at the top right, as a vertical list. The Legend's alignment,
        // orientation and word wrap settings are never read here. MPAndroidChart places its legend
        // by those settings, by default at the bottom left, laid out horizontally.
        val legendWidth = if (getLegend().isEnabled()) {
            minOf(entries.maxOf { textPaint.measureText(it.label) } + box * 2, width / 2f)
        } else 0f
        val legendLeft = width - paddingRight - legendWidth
        if (getLegend().isEnabled()) {
            textPaint.textAlign = Paint.Align.LEFT
            entries.forEachIndexed { i, entry ->
                val y = paddingTop + i * textSize * 1.5f
                paint.color = set.colorAt(i)
                canvas.drawRect(legendLeft, y, legendLeft + box, y + box, paint)
                canvas.drawText(entry.label, legendLeft + box * 1.5f, y + box * 0.85f, textPaint)
            }
        }

        val areaWidth = legendLeft - paddingLeft
        val areaHeight = (height - paddingTop - paddingBottom).toFloat()
        val radius = minOf(areaWidth, areaHeight) / 2 - textSize / 2
        if (radius <= 0f) return
        val cx = paddingLeft + areaWidth / 2
        val cy = paddingTop + areaHeight / 2
        val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        var angle = -90f
        textPaint.textAlign = Paint.Align.CENTER
        entries.forEachIndexed { i, entry ->
            val sweep = entry.y / total * 360f
            paint.color = set.colorAt(i)
            canvas.drawArc(oval, angle, sweep, true, paint)
            val text = listOfNotNull(
                if (drawSliceText) entry.label else null,
                if (set.drawValues) formatValue(entry.y) else null
            ).joinToString(" ")
            if (text.isNotEmpty()) {
                val middle = Math.toRadians((angle + sweep / 2).toDouble())
                val r = radius * if (drawHole) 0.75f else 0.6f
                canvas.drawText(text, cx + r * Math.cos(middle).toFloat(), cy + r * Math.sin(middle).toFloat(), textPaint)
            }
            angle += sweep
        }
        if (drawHole) {
            paint.color = Color.WHITE
            canvas.drawCircle(cx, cy, radius / 2, paint)
        }
    }
}
