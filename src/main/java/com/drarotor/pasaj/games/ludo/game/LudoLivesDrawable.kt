/*
 * Draws a small ring split into maxLives arcs with a gap of DASH_ANGLE degrees after each one. The
 * first `lives` arcs use solid white and the rest use 25% white. Size and stroke are fixed in dp,
 * and alpha and color filters are ignored.
 */
package com.drarotor.pasaj.games.ludo.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fdp
import com.drarotor.pasaj.component.toColorInt
import kotlin.math.roundToInt

class LudoLivesDrawable(private val context: Context, private val lives: Int, private val maxLives: Int) : Drawable() {
    /**
     * Side length of the square drawable; it also serves as its intrinsic width and height.
     */
    private val size = DRAWABLE_SIZE_DP.fdp(context)
    private val strokeWidth = STROKE_WIDTH_DP.fdp(context)
    private val remainingLivePaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = R.color.white.toColorInt(context)
        strokeWidth = this@LudoLivesDrawable.strokeWidth
        style = Paint.Style.STROKE
    }
    private val lostLivePaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = R.color.white_25_percent.toColorInt(context)
        strokeWidth = this@LudoLivesDrawable.strokeWidth
        style = Paint.Style.STROKE
    }

    override fun draw(canvas: Canvas) {
        // For example, with maxLives 3 each slot is 120°, and each arc covers 110° starting at 0°,
        // 120° and 240°. With maxLives 0, repeat runs zero times and nothing is drawn.
        val sweepAngle = 360f / maxLives
        val drawSweepAngle = sweepAngle - DASH_ANGLE
        repeat(maxLives) {
            // The oval is inset by half the stroke so the stroke stays inside the size bounds. Arc
            // index `it` is drawn bright while it is less than lives, so if lives exceeds maxLives
            // every arc is bright.
            canvas.drawArc(
                strokeWidth / 2f,
                strokeWidth / 2f,
                size - strokeWidth / 2f,
                size - strokeWidth / 2f,
                it * (drawSweepAngle + DASH_ANGLE),
                drawSweepAngle,
                false,
                if (it + 1 <= lives) remainingLivePaint else lostLivePaint
            )
        }
    }

    override fun getIntrinsicHeight() = size.roundToInt()
    override fun getIntrinsicWidth() = size.roundToInt()
    /**
     * Reported as translucent because the lost arcs are semi-transparent and the centre of the
     * ring is empty.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(cf: ColorFilter?) {}

    companion object {
        /**
         * Side length, stroke width and gap angle used by the drawing code above.
         */
        const val DRAWABLE_SIZE_DP = 14
        const val STROKE_WIDTH_DP = 3
        const val DASH_ANGLE = 10
    }
}
