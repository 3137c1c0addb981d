/*
 * Draws a filled white circle at the centre of a ConstraintLayout, beneath its children. Its
 * radius shrinks from twice the view width to zero as revealedFraction goes from 0 to 1. The
 * animator feeds each value into revealedFraction and invalidates, onLayout sets the largest
 * radius max, and the fraction is kept across saved instance state.
 */
package com.drarotor.pasaj.view.group

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.animation.AccelerateInterpolator
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.drarotor.pasaj.component.ParcelableParser

class BingoRevealConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    ValueAnimator.AnimatorUpdateListener {
    private val transformPath = Path()

    @Keep
    var revealedFraction = 1f
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener(this@BingoRevealConstraintLayout)
        duration = 8000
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

    /**
     * Largest radius; it stays 0 until the first layout, so no circle shows before then.
     */
    var max = 0


    override fun onAnimationUpdate(animation: ValueAnimator) {
        revealedFraction = animation.animatedValue as Float
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        // For example, width 300 gives max 600, so fraction 0.25 yields 600 · 0.75 = 450 and
        // fraction 1 yields 0.
        val radius = max * (1 - revealedFraction)
        Log.i("animDebug","radius: =$radius")
        val paint = Paint()
        paint.color = Color.parseColor("#ffffff")
        canvas.drawCircle(width / 2f, height / 2f,radius,paint)

        // The circle is drawn first; children are drawn afterwards in dispatchDraw, so they stay
        // on top of it.
        super.onDraw(canvas)
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Recomputed only when the bounds change, so max follows the latest width.
            max = width * 2
            Log.i("animDebug","max: =$max")
        }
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
        // Reads back the keys written by onSaveInstanceState; a null parser result throws here.
        ParcelableParser.of(parcelable)!!.also {
            super.onRestoreInstanceState(it["superState"] as Parcelable?)
            this.revealedFraction = (it["revealedFraction"] as Number).toFloat()
        }
    }

    fun startRevealAnimator(): ValueAnimator {
        // Plays the fraction from 0 to 1 over 8000 ms, and returns the animator so callers can add
        // listeners.
        animator.start()
        return animator
    }

    companion object {
        const val MIN_RADIUS_DP = 8
        const val MAX_RADIUS_DP = 48
    }
}
