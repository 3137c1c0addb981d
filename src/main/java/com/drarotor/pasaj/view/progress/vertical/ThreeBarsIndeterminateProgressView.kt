/*
 * Shows an indeterminate loading indicator made of three thin vertical bars in a centered
 * horizontal row. One AnimatorSet drives each bar's progressFactor from 1 to 0 and back, repeating
 * forever with staggered start delays. The set starts when the view is attached while visible or
 * is set VISIBLE. It is cancelled on detach or on any other visibility.
 */
package com.drarotor.pasaj.view.progress.vertical

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import com.drarotor.pasaj.component.dp

class ThreeBarsIndeterminateProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val bar1: VerticalCenterProgressBar
    private val bar2: VerticalCenterProgressBar
    private val bar3: VerticalCenterProgressBar

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val barWidth = 5.dp(context)
        val barHeight = 14.dp(context)

        // The outer bars get 3dp margins and the middle bar 4dp, and each bar gets its own
        // LayoutParams instance.
        var margin = 3.dp(context)
        var params = LayoutParams(barWidth, barHeight).apply {
            setMargins(margin, margin, margin, margin)
        }
        bar1 = VerticalCenterProgressBar(context).also { addView(it, params) }

        margin = 4.dp(context)
        params = LayoutParams(barWidth, barHeight).apply {
            setMargins(margin, margin, margin, margin)
        }
        bar2 = VerticalCenterProgressBar(context).also { addView(it, params) }

        margin = 3.dp(context)
        params = LayoutParams(barWidth, barHeight).apply {
            setMargins(margin, margin, margin, margin)
        }
        bar3 = VerticalCenterProgressBar(context).also { addView(it, params) }
    }

    /**
     * The setter forwards the color to all three bars, and the getter does not read it back.
     */
    var color: Int
        get() = 0
        set(color) {
            arrayOf(bar1, bar2, bar3).forEach { it.color = color }
        }

    /**
     * Created lazily on first use. ObjectAnimator finds each bar's progressFactor setter by
     * reflection, so renaming that property breaks the animation without a compile error.
     */
    private val animator by lazy {
        AnimatorSet().also {
            val a1 = ObjectAnimator.ofFloat(bar1, "progressFactor", 1f, 0f, 1f).apply {
                duration = PROGRESS_ANIMATION_DURATION
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }
            val a2 = ObjectAnimator.ofFloat(bar2, "progressFactor", 1f, 0f, 1f).apply {
                duration = PROGRESS_ANIMATION_DURATION
                // Bar 2 starts 25*4 = 100 ms and bar 3 starts 25*8 = 200 ms after bar 1, each
                // cycle lasting 25*21 = 525 ms. The start delay applies only before the first run,
                // so it persists as a phase offset across repeats.
                startDelay = PROGRESS_ANIMATION_DURATION_MULTIPLIER * 4
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }
            val a3 = ObjectAnimator.ofFloat(bar3, "progressFactor", 1f, 0f, 1f).apply {
                duration = PROGRESS_ANIMATION_DURATION
                startDelay = PROGRESS_ANIMATION_DURATION_MULTIPLIER * 8
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }

            it.playTogether(a1, a2, a3)
            it.interpolator = AccelerateDecelerateInterpolator()
        }
    }

    override fun onAttachedToWindow() {
        // A view attached while GONE or INVISIBLE stays idle until setVisibility(VISIBLE).
        if (visibility == VISIBLE) animator.start()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // The animation repeats infinitely, so it must be cancelled here or it keeps running after
        // the view leaves the window.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == VISIBLE) animator.start()
        else animator.cancel()

        super.setVisibility(visibility)
    }

    companion object {
        private const val PROGRESS_ANIMATION_DURATION_MULTIPLIER = 25L
        private const val PROGRESS_ANIMATION_DURATION = PROGRESS_ANIMATION_DURATION_MULTIPLIER * 21
    }
}
