// Stand-in for MPAndroidChart's Chart base class (not served here): a View that keeps the data,
// description, legend and x axis it is given; each chart kind draws them in onDraw.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis

abstract class Chart<D : Any> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    protected var mData: D? = null
    private val mDescription = Description()
    private val mLegend = Legend()
    private val mXAxis = XAxis()

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 10f * resources.displayMetrics.density
    }

    fun setData(data: D) {
        mData = data
        invalidate()
    }

    fun getDescription() = mDescription

    fun getLegend() = mLegend

    fun getXAxis() = mXAxis

    /** This stand-in has no touch gestures, so there is nothing to turn off. */
    fun setTouchEnabled(enabled: Boolean) {}

    /** The chart is drawn at once in its final state; there is no animation to play. */
    fun animateXY(durationMillisX: Int, durationMillisY: Int, easingX: Easing.EasingOption, easingY: Easing.EasingOption) {
        invalidate()
    }
}
