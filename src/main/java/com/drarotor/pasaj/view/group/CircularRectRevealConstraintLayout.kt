/*
 * Clips a ConstraintLayout's children to a rounded rectangle that grows from the view's centre as
 * revealedFraction goes from 0 to 1. The animator built in init sets revealedFraction through
 * onAnimationUpdate and invalidates the view. dispatchDraw then recomputes the shape in
 * transformData, rebuilds transformPath and clips the canvas before the children draw. The
 * fraction is saved and restored with the instance state.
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
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.logger.Logger
import kotlin.math.sqrt

class CircularRectRevealConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {
    private val transformData = TransformData()
    private val transformPath = Path()

    @Keep
    var revealedFraction: Float
    /**
     * Read only in init, where it becomes the animator's duration in milliseconds.
     */
    var duration = 500
    val animator: ValueAnimator
    override fun dispatchDraw(canvas: Canvas) {
        transformData.viewCenterX = width / 2f
        transformData.viewCenterY = height / 2f
        // The corner radius scales with the fraction but never drops below minRadius; at density
        // 1, fraction 0.1 gives 4.8 px, which is raised to 8 px.
        var radius = revealedFraction * transformData.maxRadius
        if (radius < transformData.minRadius) radius = transformData.minRadius
        transformData.radius = radius
        // At full reveal the half-sizes exceed half the view by rectExtraRevealSize, so the
        // rounded corners fall outside the view; a 200×100 px view at density 1 gets about
        // 133.9×83.9, and fraction 0.5 gives about 67×42.
        transformData.rectExtraRevealX = transformData.viewCenterX + transformData.rectExtraRevealSize
        transformData.rectExtraRevealY = transformData.viewCenterY + transformData.rectExtraRevealSize
        transformData.revealWidth = revealedFraction * transformData.rectExtraRevealX
        transformData.revealHeight = revealedFraction * transformData.rectExtraRevealY
        val logText = transformData.toString()
        Logger.dLog(CircularRectRevealConstraintLayout::class.java, "Transform data info: $logText")
        transformPath.reset()
        transformPath.fillType = Path.FillType.EVEN_ODD
        transformPath.addRoundRect(
            transformData.viewCenterX - transformData.revealWidth,
            transformData.viewCenterY - transformData.revealHeight,
            transformData.viewCenterX + transformData.revealWidth,
            transformData.viewCenterY + transformData.revealHeight, transformData.radius,
            transformData.radius, Path.Direction.CW
        )
        // Anything the children draw outside this rounded rectangle is clipped away.
        canvas.clipPath(transformPath)
        super.dispatchDraw(canvas)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The values come from ofFloat(0f, 1f), so the cast holds; invalidate makes dispatchDraw
        // run again with the new fraction.
        revealedFraction = animation.animatedValue as Float
        invalidate()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Reads the same keys that onSaveInstanceState writes; states that are not a Bundle go
            // straight to super.
            ParcelableParser.of(state)?.let {
                super.onRestoreInstanceState(it.get("superState") as Parcelable?)
                this.revealedFraction = (it["revealedFraction"] as Number).toFloat()
            }!!
        } else super.onRestoreInstanceState(state)
    }

    fun startRevealAnimator(reverse: Boolean = false): ValueAnimator {
        // reverse plays from 1 back to 0, or turns a running animation around; the same animator
        // is returned so callers can attach listeners.
        if (reverse) animator.reverse() else animator.start()
        return animator
    }

    override fun onSaveInstanceState(): Bundle {

        return bundleOf("superState" to super.onSaveInstanceState(), "revealedFraction" to revealedFraction)
    }

    /**
     * Scratch values recomputed on every dispatchDraw; the data class toString supplies the logged
     * text.
     */
    data class TransformData(
        var viewCenterX: Float = 0f,
        var viewCenterY: Float = 0f,
        var minRadius: Float = 0f,
        var maxRadius: Float = 0f,
        var radius: Float = 0f,
        var rectExtraRevealSize: Float = 0f,
        var rectExtraRevealX: Float = 0f,
        var rectExtraRevealY: Float = 0f,
        var revealWidth: Float = 0f,
        var revealHeight: Float = 0f
    )

    companion object {
        const val MIN_RADIUS_DP = 8
        const val MAX_RADIUS_DP = 48
    }

    init {
        revealedFraction = if (isInEditMode) 1f else 0f
        transformData.minRadius = MIN_RADIUS_DP.dp(context).toFloat()
        transformData.maxRadius = MAX_RADIUS_DP.dp(context).toFloat()
        transformData.rectExtraRevealSize =
            transformData.maxRadius * sqrt(2.0).toFloat() / 2 // half the diagonal of a square whose side is maxRadius
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener(this)
        animator.duration = duration.toLong()
        animator.interpolator = AccelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
    }
}
