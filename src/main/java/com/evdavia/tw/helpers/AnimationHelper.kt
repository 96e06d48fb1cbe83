/*
 * Plays a MORPH animation on a view and runs the callback after the same 300 ms TIEMPO, so the
 * action follows the animation.
 */
package com.evdavia.tw.helpers

import android.os.Handler
import android.view.View
import com.appolica.flubber.Flubber

object AnimationHelper {
     val TIEMPO:Long=300
    fun clic(v: View, f: () -> Unit) {
        Flubber.with().animation(Flubber.AnimationPreset.MORPH)
            .duration(TIEMPO)
            .autoStart(true)
            .createFor(v);
        Handler().postDelayed({
            f.invoke()
        }, TIEMPO)
    }
}
