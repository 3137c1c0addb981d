/*
 * Draws an image clipped to a circle that shrinks from a large radius to nothing as an animated
 * fraction goes from 0 to 1. onLayout sets the centre, the radii and the clip path.
 * startRevealAnimator runs the animator, and its update listener stores the fraction and
 * invalidates. onDraw then rebuilds the clip from that fraction. The listener is told once per run
 * when drawing first sees a nonzero fraction, and again when the animator ends.
 */
package com.drarotor.pasaj.games.bingo.game.find

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.util.anim.NonScalableValueAnimator

class CustomBingoAnimationCircluar : AppCompatImageView {

    var animationFinishListener : AnimationFinishListener?= null

    var maxRadius = 0f

    var minRadius = 0f

    var maxWidth = 0f

    var maxHeight = 0f

    var centerX = 0f

    var centerY = 0f

    var revealedFraction = 0f

    /**
     * Reset by startRevealAnimator so that onAnimationStart fires only on the first frame of each
     * run that has a positive fraction.
     */
    var startAnim = false

    /**
     * Created in onLayout, so onDraw assumes a layout with changed set has already happened.
     */
    private lateinit var transformPath: Path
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

    override fun onDraw(canvas: Canvas) {

        with(transformPath) {
            if(revealedFraction > 0 && !startAnim){
                startAnim = true
                animationFinishListener?.onAnimationStart()
            }

            reset()
            fillType = Path.FillType.EVEN_ODD
            // For width 300, maxRadius is 400, so a fraction of 0.5 gives a radius of 200.
            var radius = maxRadius*(1-revealedFraction)
            // once the circle shrinks below the minimum radius it disappears entirely
            if(radius < minRadius && radius != 0f){
                radius = 0f
            }
            addCircle(centerX, centerY, radius, Path.Direction.CW)
        }
        canvas.clipPath(transformPath)
        super.onDraw(canvas)
    }

    /**
     * Must be declared before customAnimation, since property initializers run in order and the
     * builder reads this value.
     */
    val updateListener = NonScalableValueAnimator.UpdateListener<Float> {
        revealedFraction = it
        invalidate()
    }

    val customAnimation =
        NonScalableValueAnimator.builder(arrayOf(0f, 1f), updateListener)
            .duration(1200)
            .interpolator(AccelerateInterpolator(1f))
            .listener(object : NonScalableValueAnimator.Listener() {
                override fun onAnimationEnd() {
                    animationFinishListener?.onAnimationEnd()
                }
            })
            .build()

    /**
     * Clears startAnim before starting so the start callback can fire again, and returns the same
     * animator on every call.
     */
    fun startRevealAnimator(revert: Boolean = false): NonScalableValueAnimator<Float> {
        with(customAnimation) {
            startAnim = false
            start()
            return this
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            maxWidth= (width*2).toFloat()
            maxHeight= (height*2).toFloat()
            transformPath = Path()
            centerX = width / 2f
            // height / 12 is integer division, so for height 400 the centre sits at 200 + 33 =
            // 233.
            centerY = height / 2f + height / 12
            maxRadius = width + width / 3f
            // For width 300 this gives 36, and any smaller nonzero radius is drawn as 0.
            minRadius = width * 12 / 100f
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
     * Stores the super state and the current fraction under the companion keys that
     * onRestoreInstanceState reads back.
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
        fun onAnimationStart()
        fun onAnimationEnd()
    }
}
