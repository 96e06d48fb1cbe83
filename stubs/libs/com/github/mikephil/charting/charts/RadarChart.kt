// Stand-in for MPAndroidChart's RadarChart (not served here): draws a web with one spoke per entry, the
// entries as a polygon (filled with the fill colour when asked, outlined in the data set's colour)
// scaled to the y axis range, and the x axis label of each spoke at its end.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.RadarData

class RadarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Chart<RadarData>(context, attrs) {

    private val mYAxis = YAxis()

    fun getYAxis() = mYAxis

    /** This stand-in has no touch gestures, so there is no rotation to turn off. */
    fun setRotationEnabled(enabled: Boolean) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = mData ?: return
        val set = data.dataSet
        val entries = set.values
        if (entries.isEmpty()) return
        val (yMin, yMax) = mYAxis.range(entries.minOf { it.y }, entries.maxOf { it.y })
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val radius = minOf(cx - paddingLeft, cy - paddingTop) * 0.7f
        // Spoke i points at angle i * 360 / n from the top, clockwise
        val angles = entries.indices.map { Math.toRadians(-90.0 + 360.0 * it / entries.size) }
        fun point(angle: Double, r: Float) =
            Pair(cx + r * Math.cos(angle).toFloat(), cy + r * Math.sin(angle).toFloat())

        val web = Path()
        val shape = Path()
        paint.strokeWidth = resources.displayMetrics.density
        angles.forEachIndexed { i, angle ->
            val (ox, oy) = point(angle, radius)
            val (px, py) = point(angle, radius * ((entries[i].y - yMin) / (yMax - yMin)).coerceIn(0f, 1f))
            if (i == 0) web.moveTo(ox, oy) else web.lineTo(ox, oy)
            if (i == 0) shape.moveTo(px, py) else shape.lineTo(px, py)
            paint.style = Paint.Style.STROKE
            paint.color = Color.LTGRAY
            canvas.drawLine(cx, cy, ox, oy, paint)
        }
        web.close()
        shape.close()
        canvas.drawPath(web, paint)
        if (set.filled) {
            paint.style = Paint.Style.FILL
            paint.color = set.fillColor
            paint.alpha = 85
            canvas.drawPath(shape, paint)
            paint.alpha = 255
        }
        paint.style = Paint.Style.STROKE
        paint.color = set.color
        canvas.drawPath(shape, paint)
        paint.style = Paint.Style.FILL

        if (getXAxis().isEnabled()) {
            val textSize = textPaint.textSize
            angles.forEachIndexed { i, angle ->
                val (lx, ly) = point(angle, radius + textSize)
                val cos = Math.cos(angle)
                textPaint.textAlign = when {
                    cos > 0.1 -> Paint.Align.LEFT
                    cos < -0.1 -> Paint.Align.RIGHT
                    else -> Paint.Align.CENTER
                }
                canvas.drawText(getXAxis().label(i.toFloat()), lx, ly + textSize / 3, textPaint)
            }
        }
    }
}
