/*
 * Slides a view vertically as the content scrolls, between an offset read from a dimension
 * resource and a resting translation of zero. The animator is built lazily, and its values are
 * fixed at that moment, so onCreateView must set translationAmount before the forced redraw that
 * creates it.
 */
package com.drarotor.pasaj.util

import android.view.View
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.drarotor.pasaj.R

class FabVisibilityAnimator {
    private var button: View? = null
    private val animator: ControlledValueAnimator<Float> by lazy {
        ControlledValueAnimator.builder(arrayOf(translationAmount, 0f)) { translation ->
            button?.translationY = translation
        }
            .interpolator(LinearOutSlowInInterpolator())
            .duration(150)
            .build()
    }
    private var translationAmount = 0f

    private fun updateVisibilityInternal(isReverse: Boolean = false, forcedRedraw: Boolean = false) {
        if (forcedRedraw) {
            animator.redraw()
        } else if (isReverse) {
            animator.reverse()
        } else {
            animator.start()
        }
    }

    fun onCreateView(button: View) {
        this.button = button
        translationAmount = button.context.resources.getDimension(R.dimen.elevated_pill_offset)
        updateVisibilityInternal(forcedRedraw = true)
    }

    fun onDestroyView() {
        button = null
    }

    /**
     * A positive dy moves the view to the offset and a negative dy moves it back to zero, while
     * zero does nothing; repeated scrolls in the same direction return early inside the animator.
     */
    fun onScroll(dy: Int) {
        if (dy > 0)
            updateVisibilityInternal(true)
        else if (dy < 0)
            updateVisibilityInternal(false)
    }
}
