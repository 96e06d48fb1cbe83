// Stand-in for MPAndroidChart's LineChart (not served here): draws the entries as a line in the data
// set's first colour, with a dot per entry and the x axis label of each entry under it.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.components.formatValue
import com.github.mikephil.charting.data.LineData

/**
 * Unlike MPAndroidChart's LineChart, this stub draws no y axis, grid lines, legend or description,
 * and ignores touch; it draws only the line, dots, values and x labels.
 */
class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Chart<LineData>(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = mData ?: return
        val set = data.dataSet
        val entries = set.values
        if (entries.isEmpty()) return
        val textSize = textPaint.textSize
        val yMin = minOf(0f, entries.minOf { it.y })
        val ySpan = maxOf(entries.maxOf { it.y } - yMin, 1f)
        val xMin = entries.minOf { it.x }
        val xSpan = maxOf(entries.maxOf { it.x } - xMin, 1f)
        val left = paddingLeft + textSize
        val right = width - paddingRight - textSize
        val top = paddingTop + textSize
        val bottom = height - paddingBottom - textSize * 1.5f
        val points = entries.map {
            Pair(left + (it.x - xMin) / xSpan * (right - left), bottom - (it.y - yMin) / ySpan * (bottom - top))
        }
        paint.strokeWidth = 2f * resources.displayMetrics.density
        paint.color = set.colorAt(0)
        points.zipWithNext { a, b -> canvas.drawLine(a.first, a.second, b.first, b.second, paint) }
        textPaint.textAlign = Paint.Align.CENTER
        points.forEachIndexed { i, (x, y) ->
            paint.color = set.colorAt(i)
            canvas.drawCircle(x, y, paint.strokeWidth * 1.5f, paint)
            if (getXAxis().isEnabled()) canvas.drawText(getXAxis().label(entries[i].x), x, height - paddingBottom - textSize / 3, textPaint)
            if (set.drawValues) canvas.drawText(formatValue(entries[i].y), x, y - textSize / 2, textPaint)
        }
    }
}
