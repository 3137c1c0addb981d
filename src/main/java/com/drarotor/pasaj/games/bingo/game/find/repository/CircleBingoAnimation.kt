/*
 * Clips a layout's children to a circle centred in the view. The circle grows from a small radius
 * as a value animator runs from 0 to 1, or shrinks back when reversed. onLayout derives the radii
 * from the width. The animator's updates turn its value into extra pixels of radius and
 * invalidate, and onDraw rebuilds the circular clip. The listener hears only the animator's end.
 */
package com.drarotor.pasaj.games.bingo.game.find.repository

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.drarotor.pasaj.component.ParcelableParser

class CircleBingoAnimation : ConstraintLayout, ValueAnimator.AnimatorUpdateListener {

    /**
     * Pixel gap between maxRadius and minRadius, which stays 0 until the first changed layout, so
     * earlier updates add nothing to the radius.
     */
    var diff = 0f

    var animationFinishListener: AnimationFinishListener? = null

    var maxRadius = 0f

    var minRadius = 0f

    /**
     * Holds pixels added to minRadius, ranging from 0 to diff, not a 0 to 1 fraction.
     */
    var revealedFraction = 0f

    private var transformPath: Path? = null

    val animator = ValueAnimator.ofFloat(0f, 1f).apply {

        addUpdateListener(this@CircleBingoAnimation)

        duration = 1500

        interpolator = AccelerateInterpolator()

        addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                animationFinishListener?.onAnimationEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

        })
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }


    fun init(context: Context) {

    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // For width 300, diff is 450 - 36 = 414, so an animated value of 0.5 gives 207 and a drawn
        // radius of 243.
        revealedFraction = (animation.animatedValue as Float).times(diff)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        // Created lazily here in case drawing happens before a changed layout has made one.
        if(transformPath == null){
            transformPath = Path()
        }

        transformPath?.run {
            reset()
            fillType = Path.FillType.EVEN_ODD
            addCircle(width / 2f, height / 2f, (minRadius)+revealedFraction, Path.Direction.CW)
        }
        transformPath?.let(canvas::clipPath)
        super.onDraw(canvas)
    }

    /**
     * reverse() plays from the current value back toward 0, shrinking the circle, and both
     * branches return the shared animator.
     */
    fun startRevealAnimator(revert: Boolean = false) = animator.apply {
        if (revert) {
            reverse()
        } else {
            start()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            maxRadius = width * 1.5f
            minRadius = width * 0.12f
            diff = maxRadius - minRadius
            transformPath = Path()
        }
    }


    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            ParcelableParser.of(state)?.let {
                super.onRestoreInstanceState(it.get(STATE_SUPER))
                revealedFraction = it.get(REVEALED_FRACTION)
            }!!
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Saves the super state and the current radius offset under the companion keys read back by
     * onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Bundle =
        bundleOf(
            STATE_SUPER to super.onSaveInstanceState(),
            REVEALED_FRACTION to revealedFraction
        )

    private companion object {
        private const val STATE_SUPER = "superState"
        private const val REVEALED_FRACTION = "revealedFraction"
    }

    interface AnimationFinishListener {
        fun onAnimationEnd()
    }
}
