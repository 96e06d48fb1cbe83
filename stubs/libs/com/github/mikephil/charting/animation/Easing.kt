// Stand-in for MPAndroidChart's Easing (not served here): the easing option the chart animations take.
package com.github.mikephil.charting.animation

class Easing {

    enum class EasingOption { EaseInOutQuad }
}
