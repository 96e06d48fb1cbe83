// Stand-in for EasyFlipViewPager's CardFlipPageTransformer (not served here): pages turn like a card as they
// scroll; only the half that faces the viewer shows.
package com.wajahatkarim3.easyflipviewpager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class CardFlipPageTransformer : ViewPager.PageTransformer {
    /** Pages shrink while they turn. */
    var isScalable = true
    /** 1 turns pages about the horizontal axis (rotationX), 2 about the vertical axis (rotationY). */
    var flipOrientation = 2

    override fun transformPage(page: View, position: Float) {
        // Keep the page in place while it turns, instead of sliding with the scroll.
        page.translationX = -position * page.width
        page.visibility = if (abs(position) < 0.5f) View.VISIBLE else View.INVISIBLE
        if (page.visibility == View.INVISIBLE) return
        val angle = 180f * position
        if (flipOrientation == 1) page.rotationX = angle else page.rotationY = angle
        val scale = if (isScalable) 1f - abs(position) / 2 else 1f
        page.scaleX = scale
        page.scaleY = scale
    }
}
