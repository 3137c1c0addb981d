/*
 * Clips the children of a ConstraintLayout to a rounded rectangle centred in the view. The
 * rectangle grows with revealedFraction, from nothing at 0 to past every edge at 1. Each animator
 * update stores the fraction and invalidates the view. dispatchDraw then rebuilds transformPath
 * from the shared TransformData and clips the canvas before the children draw.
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

class BingoRectRevealConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    ValueAnimator.AnimatorUpdateListener {
    private val transformPath = Path()

    @Keep
    var revealedFraction = if (isInEditMode) 1f else 0f
    private val transformData = TransformData().apply {
        minRadius = MIN_RADIUS_DP.dp(context).toFloat()
        maxRadius = MAX_RADIUS_DP.dp(context).toFloat()
        // This is the overhang past each edge at full reveal. The rectangle's corner then sits
        // maxRadius out along the diagonal, while its arc cuts in only about 0.41·maxRadius, so no
        // view corner is clipped.
        rectExtraRevealSize = maxRadius * sqrt(2f) / 2
    }
    /**
     * Read only once, when the animator below is built, because this property is declared before
     * it.
     */
    var duration = 1500
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener(this@BingoRectRevealConstraintLayout)
        this.duration = this@BingoRectRevealConstraintLayout.duration.toLong()
        interpolator = AccelerateInterpolator()
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    override fun dispatchDraw(canvas: Canvas) {

        transformData.apply {
            viewCenterX = width / 2f
            viewCenterY = height / 2f
            // Scales with the fraction but never drops below minRadius; with maxRadius 48 and
            // minRadius 8, fraction 0.1 gives 4.8, which is raised to 8.
            radius =
                (maxRadius * revealedFraction).let { if (it < minRadius) minRadius else it }
            rectExtraRevealX = viewCenterX + rectExtraRevealSize
            rectExtraRevealY = viewCenterY + rectExtraRevealSize
            // Half-width of the rectangle. For a 200-wide view and an overhang of 34, fraction 0.5
            // gives (100 + 34) · 0.5 = 67. Fraction 0 gives an empty rectangle that clips all the
            // children away.
            revealWidth = rectExtraRevealX * revealedFraction
            revealHeight = rectExtraRevealY * revealedFraction
        }
        transformData.toString()
            .also { Logger.dLog(BingoRectRevealConstraintLayout::class.java, "Transform data info: $it") }
        transformPath.apply {
            reset()
            fillType = Path.FillType.EVEN_ODD
            addRoundRect(
                transformData.viewCenterX - transformData.revealWidth,
                transformData.viewCenterY - transformData.revealHeight,
                transformData.viewCenterX + transformData.revealWidth,
                transformData.viewCenterY + transformData.revealHeight,
                transformData.radius,
                transformData.radius,
                Path.Direction.CW
            )
        }
        // Clipping before super.dispatchDraw limits only the children; the background drawn
        // earlier is not clipped.
        canvas.clipPath(transformPath)
        super.dispatchDraw(canvas)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        revealedFraction = animation.animatedValue as Float
        invalidate()
    }

    override fun onSaveInstanceState(): Bundle {
        return bundleOf(
            "superState" to super.onSaveInstanceState(),
            "revealedFraction" to revealedFraction
        )
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable !is Bundle) {
            super.onRestoreInstanceState(parcelable)
            return
        }
        // Reads back the two keys written by onSaveInstanceState; the non-null assertion throws if
        // the parser returns null.
        ParcelableParser.of(parcelable)!!.also {
            super.onRestoreInstanceState(it["superState"] as Parcelable?)
            this.revealedFraction = (it["revealedFraction"] as Number).toFloat()
        }
    }

    fun startRevealAnimator(reverse: Boolean = false): ValueAnimator {
        if (reverse)
            // Plays from 1 back to 0, or from the current value if the animator is already
            // running. The animator is returned so callers can attach listeners.
            animator.reverse()
        else
            animator.start()
        return animator
    }

    /**
     * A single mutable holder overwritten in every dispatchDraw. The minimum radius, maximum
     * radius and overhang are set once at construction, and the other fields are per-frame
     * results.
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
}
