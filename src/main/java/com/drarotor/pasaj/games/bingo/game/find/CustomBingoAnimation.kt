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

/**
 * Simple ImageView which clips its canvas with a triangular [Path] on every redraw. You can
 * specify how much of the content, starting from the top left, is revealed by setting [revealedFraction]
 * according to which this clip [Path] is set up.
 */
class CustomBingoAnimation : AppCompatImageView {

    var maxWidth = 0f
    var maxHeight = 0f

    var animationFinishListener: AnimationFinishListener? = null

    /**
     * Interface which the object must implement, in order to receive callback after animation finished.
     */
    interface AnimationFinishListener {

        /**
         * Called after the reveal animation ends.
         */
        fun onAnimationEnd()
    }

    /**
     * Used to calculate the size of the clip [Path].
     */
    var revealedFraction: Float = if (isInEditMode) 1f else 0f

    private lateinit var transformPath: Path
    val updateListener: NonScalableValueAnimator.UpdateListener<Float> =
        NonScalableValueAnimator.UpdateListener<Float> { value: Float ->
            revealedFraction = value
            invalidate()
        }

    val customAnimation: NonScalableValueAnimator<Float> = NonScalableValueAnimator.builder(
        arrayOf(0f, 1f),
        updateListener
    )
        .duration(1000)
        .interpolator(AccelerateInterpolator(2f))
        .listener(object : NonScalableValueAnimator.Listener() {
            override fun onAnimationEnd() {
                animationFinishListener?.onAnimationEnd()
            }
        })
        .build()

    override fun onSaveInstanceState(): Bundle {
        val superState = super.onSaveInstanceState()

        // The fraction is saved next to the parent state so a restored view keeps the same
        // revealed area instead of starting hidden again.
        return bundleOf(STATE_SUPER to superState, STATE_REVEALED_FRACTION to revealedFraction)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            val parser = ParcelableParser.of(state)!!
            super.onRestoreInstanceState(parser.get<Parcelable>(STATE_SUPER))
            // It is read back as Number and converted, so any stored numeric type restores as a
            // Float.
            revealedFraction = parser.get<Number>(STATE_REVEALED_FRACTION)!!.toFloat()
            return
        }

        super.onRestoreInstanceState(state)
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

    /**
     * Called when this object is first created to initialize it.
     *
     * @param context The initial [Context].
     */
    fun init(context: Context) {
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            // The triangle's legs are twice the view size so its hypotenuse passes through the
            // bottom right corner at fraction 1. For a 100x50 view, the legs are 200 and 100, and
            // the hypotenuse's midpoint is (100, 50).
            maxWidth = (width * 2).toFloat()
            maxHeight = (height * 2).toFloat()


            // If layout was changed, recreate the clip path
            transformPath = Path()


        }
    }

    /**
     * Clips the canvas to the revealed triangle before drawing the image.
     *
     * @param canvas The canvas the component is drawn on.
     */

    override fun onDraw(canvas: Canvas) {

        // The path is rebuilt on every draw because revealedFraction changes each animation frame;
        // reset drops the previous frame's triangle.
        transformPath.reset()

        transformPath.fillType = Path.FillType.EVEN_ODD
        transformPath.moveTo(0f, 0f)

        // At fraction 0 the triangle collapses to a point and nothing is drawn; it grows from the
        // top left corner as the fraction rises.
        transformPath.lineTo(maxWidth * revealedFraction, 0f)
        transformPath.lineTo(0f, maxHeight * revealedFraction)
        transformPath.lineTo(0f, 0f)


        canvas.clipPath(transformPath)


        super.onDraw(canvas)
    }


    fun startRevealAnimator(isRevealed: Boolean = false): NonScalableValueAnimator<Float> {
        // The same animator instance is restarted and returned on every call.
        customAnimation.start()
        return customAnimation
    }

    private companion object {
        private const val STATE_SUPER = "superState"
        private const val STATE_REVEALED_FRACTION = "revealedFraction"
    }
}
