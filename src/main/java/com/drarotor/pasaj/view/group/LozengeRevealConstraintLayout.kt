/*
 * Reveals its children through a diagonal band that widens from the view's centre as
 * revealedFraction goes from 0 to 1. The animator sets the fraction and invalidates on each frame.
 * dispatchDraw then recomputes the two slope -1 edges in computePathTransform, clips the canvas to
 * the quadrilateral between them and only then draws the children. The fraction is also saved to
 * and restored from a Bundle, so a partial or full reveal survives state restoration.
 */
package com.drarotor.pasaj.view.group

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.logger.Logger
import kotlin.math.min

class LozengeRevealConstraintLayout @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, style: Int = 0
) : ConstraintLayout(context, set, style), ValueAnimator.AnimatorUpdateListener {

    private val transformData = TransformData()
    private val transformPath = Path()
    @Keep
    var revealedFraction = if (isInEditMode) 1f else 0f

    /**
     * Runs from 0 to 1 over 500 ms with acceleration, so the band grows slowly at first; each
     * frame reaches onAnimationUpdate through the update listener.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener(this@LozengeRevealConstraintLayout)
        duration = 500
        interpolator = AccelerateInterpolator()
        addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            }
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Must run before the path is built, because the corners come from the current width,
        // height and fraction.
        computePathTransform()
        // Clip the children to the lozenge enclosed by the two diagonal edges
        transformPath.apply {
            reset()
            fillType = Path.FillType.EVEN_ODD
            moveTo(transformData.transformTopLeftX, transformData.transformTopLeftY)
            lineTo(transformData.transformTopRightX, transformData.transformTopRightY)
            lineTo(transformData.transformBottomRightX, transformData.transformBottomRightY)
            lineTo(transformData.transformBottomLeftX, transformData.transformBottomLeftY)
            close()
        }
        // Clipping before super.dispatchDraw cuts every child to the band; at fraction 0 both
        // edges coincide and the clip is empty.
        canvas.clipPath(transformPath)
        super.dispatchDraw(canvas)
    }

    private fun computePathTransform() {
        transformData.run {
            viewCenterX = width / 2f
            viewCenterY = height / 2f
            leastViewDimension = min(width, height).toFloat()
            // Example: width 200, height 100 and fraction 0.5 give top point (50, 25) and bottom
            // point (150, 75), so the edges are x + y = 75 and x + y = 225; at fraction 1 they
            // become x + y = 0 and x + y = 300, through opposite corners, uncovering the whole
            // view.
            transformTopX = viewCenterX * (1f - revealedFraction)
            transformTopY = viewCenterY * (1f - revealedFraction)
            transformBottomX = viewCenterX * (1f + revealedFraction)
            transformBottomY = viewCenterY * (1f + revealedFraction)

            // The path's x-extent runs from -leastViewDimension to width + leastViewDimension,
            // past both the left and right edges.
            transformTopLeftX = -leastViewDimension
            transformTopLeftY = calcTopLineY(transformData, transformTopLeftX)

            transformTopRightX = width + leastViewDimension
            transformTopRightY = calcTopLineY(transformData, transformTopRightX)

            transformBottomLeftX = -leastViewDimension
            transformBottomLeftY = calcBottomLineY(transformData, transformBottomLeftX)

            transformBottomRightX = width + leastViewDimension
            transformBottomRightY = calcBottomLineY(transformData, transformBottomRightX)
        }

        // Runs on every draw, so each animation frame writes a log line.
        Logger.dLog(javaClass, "Transform data info: ${transformData.toString()}")
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        revealedFraction = animation.animatedValue as Float
        invalidate()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {

        if (state is Bundle) {
            ParcelableParser.of(state)!!.let {
                super.onRestoreInstanceState(it["superState"])
                // The keys match those written by onSaveInstanceState; the restored fraction takes
                // effect on the next draw.
                revealedFraction = (it["revealedFraction"] as Number).toFloat()
            }

            return
        }

        super.onRestoreInstanceState(state)
    }

    fun startRevealAnimator(reverse: Boolean = false): ValueAnimator {
        val animator = animator.apply {
            // reverse() plays back from the current fraction towards 0, while start() runs from 0
            // to 1.
            if (reverse) reverse() else start()
        }

        return animator
    }

    override fun onSaveInstanceState(): Bundle {
        return bundleOf(
            "superState" to super.onSaveInstanceState(),
            "revealedFraction" to revealedFraction
        )
    }

    /**
     * Mutable holder reused across draws instead of being allocated per frame; its generated
     * toString feeds the debug log.
     */
    data class TransformData(
        var viewCenterX: Float = 0.0f, var viewCenterY: Float = 0.0f,
        var leastViewDimension: Float = 0.0f,
        var transformTopX: Float = 0.0f, var transformTopY: Float = 0.0f,
        var transformBottomX: Float = 0.0f, var transformBottomY: Float = 0.0f,
        var transformTopLeftX: Float = 0.0f, var transformTopLeftY: Float = 0.0f,
        var transformTopRightX: Float = 0.0f, var transformTopRightY: Float = 0.0f,
        var transformBottomLeftX: Float = 0.0f, var transformBottomLeftY: Float = 0.0f,
        var transformBottomRightX: Float = 0.0f, var transformBottomRightY: Float = 0.0f
    )

    companion object {
        // Y of the top diagonal edge at the given x
        private fun calcTopLineY(data: TransformData, x: Float): Float {
            // The edge has slope -1 in screen coordinates: it is the line x + y = transformTopX +
            // transformTopY.
            return -(x - data.transformTopY - data.transformTopX)
        }

        // Y of the bottom diagonal edge at the given x
        private fun calcBottomLineY(data: TransformData, x: Float): Float {
            return -(x - data.transformBottomY - data.transformBottomX)
        }
    }

}
