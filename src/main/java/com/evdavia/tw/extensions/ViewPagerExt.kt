/*
 * Sets a card-flip page transformer on a ViewPager, without scaling, drawing pages in reverse
 * order.
 */
package com.evdavia.tw.extensions

import androidx.viewpager.widget.ViewPager
import com.wajahatkarim3.easyflipviewpager.CardFlipPageTransformer

fun ViewPager.addAnimacion(){
    val transformer = CardFlipPageTransformer()
    transformer.isScalable = false
    transformer.flipOrientation = 2
    setPageTransformer(true, transformer)
}
