// Stand-in for Flubber (not served here): builds and plays a short preset animation on a view.
package com.appolica.flubber

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

class Flubber {

    enum class AnimationPreset { MORPH }

    class AnimationBody {
        private var preset = AnimationPreset.MORPH
        private var duration = 300L
        private var autoStart = false

        fun animation(preset: AnimationPreset) = apply { this.preset = preset }
        fun duration(duration: Long) = apply { this.duration = duration }
        fun autoStart(autoStart: Boolean) = apply { this.autoStart = autoStart }

        /** MORPH squashes and stretches the view (scale X against scale Y) and settles back. */
        fun createFor(view: View): Animator {
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.25f, 0.8f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.75f, 1.2f, 0.9f, 1f)
            )
            animator.duration = duration
            if (autoStart) animator.start()
            return animator
        }
    }

    companion object {
        fun with() = AnimationBody()
    }
}
