/*
 * Draws a chat bubble as a rounded rectangle, filled, or only stroked when strokeOnly is set, with
 * a single Paint. One horizontal side is narrowed by tailMargin, and on the last bubble that
 * side's bottom corner uses tailRadius. The path is rebuilt from the current bounds on every draw,
 * into the public rect and path fields, which the gold subclass reuses for its own second path.
 * setTint writes the paint color directly, and that is how callers color the bubble.
 */
package com.drarotor.pasaj.util.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import kotlin.math.roundToInt
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fdp
import com.drarotor.pasaj.util.Config

/**
 * A drawable of the chat bubble shape to set on the chat bubble layouts through code.
 */
open class ChatBubbleDrawable @JvmOverloads constructor(
    context: Context,
    isOutgoing: Boolean,
    private val isLastBubble: Boolean,
    private val strokeOnly: Boolean = false
) : Drawable() {

    /**
     * A Float, since it is halved and rounded when the rect is inset and is assigned to
     * Paint.strokeWidth.
     */
    private val strokeWidth = 1.fdp(context)
    val rect = Rect()
    val path = Path()

    private val paint = Paint().apply {
        // Without strokeOnly the paint keeps the default FILL style.
        if (strokeOnly) {
            style = Paint.Style.STROKE
            strokeWidth = this@ChatBubbleDrawable.strokeWidth
        }
    }
    /**
     * True when both flags match: a left-to-right layout with isOutgoing false gives false ==
     * false, so the tail side is the right one.
     */
    val isRightTailed = Config.isRtl() == isOutgoing
    val tailMargin: Int = context.resources.getDimensionPixelSize(R.dimen.chat_bubble_tail_spacing)
    private val tailRadius = context.resources.getDimensionPixelSize(R.dimen.chat_bubble_tail_radius)
    private val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.chat_bubble_corner_radius)

    private fun createBubbleDrawable(path: Path): Path = path.apply {
        // Setting up the rect
        rect.apply {
            set(this@ChatBubbleDrawable.bounds)
            // The strip of width tailMargin on the tail side lies outside the path and is never
            // painted.
            if (isRightTailed) right -= this@ChatBubbleDrawable.tailMargin else left += this@ChatBubbleDrawable.tailMargin
            if (this@ChatBubbleDrawable.strokeOnly) {
                // The stroke is centred on the path, so the rect is inset by half its width to
                // keep the outer edge inside the bounds; for example, a width of 3 px gives 1.5,
                // which rounds to 2 px on each side.
                left += (this@ChatBubbleDrawable.strokeWidth / 2).roundToInt()
                top += (this@ChatBubbleDrawable.strokeWidth / 2).roundToInt()
                right -= (this@ChatBubbleDrawable.strokeWidth / 2).roundToInt()
                bottom -= (this@ChatBubbleDrawable.strokeWidth / 2).roundToInt()
            }
        }

        // creating the path
        reset()
        // The path starts at the middle of the top edge, and each arcTo then joins the previous
        // point with a straight line.
        moveTo(rect.centerX(), rect.top)

        // top-right corner
        arcTo(
            (rect.right - 2 * cornerRadius).coerceAtLeast(0), rect.top,
            rect.right, (rect.top + 2 * cornerRadius).coerceAtMost(rect.height()),
            270f, 90f
        )

        // bottom-right corner
        val rightRadius: Int
        val leftRadius: Int
        // Only the last bubble varies the corners: on its tailed side the bottom corner uses
        // tailRadius, and the other three corners keep cornerRadius; bubbles that are not last use
        // cornerRadius on all four corners.
        if (isLastBubble) {
            rightRadius = if (isRightTailed) tailRadius else cornerRadius
            leftRadius = if (isRightTailed) cornerRadius else tailRadius
        } else {
            rightRadius = cornerRadius
            leftRadius = cornerRadius
        }
        arcTo(
            (rect.right - 2 * rightRadius).coerceAtLeast(0), (rect.bottom - 2 * rightRadius).coerceAtLeast(0),
            rect.right, rect.bottom,
            0f, 90f
        )

        // bottom-left corner
        arcTo(
            rect.left, (rect.bottom - 2 * leftRadius).coerceAtLeast(0),
            (rect.left + 2 * leftRadius).coerceAtMost(rect.right), rect.bottom,
            90f, 90f
        )

        // top-left corner
        arcTo(
            rect.left, rect.top,
            (rect.left + 2 * cornerRadius).coerceAtMost(rect.right), (rect.top + 2 * cornerRadius).coerceAtMost(rect.height()),
            180f, 90f
        )

        // Closes back to the starting point at the top centre, which finishes the top edge.
        close()
    }

    /**
     * forceMoveTo is false so that each arc stays connected to the previous segment and the path
     * remains one closed outline.
     */
    fun Path.arcTo(left: Int, top: Int, right: Int, bottom: Int, startAngle: Float, sweepAngle: Float) =
        arcTo(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), startAngle, sweepAngle, false)

    fun Path.moveTo(x: Int, y: Int) = moveTo(x.toFloat(), y.toFloat())

    /**
     * The path is rebuilt on each draw, so changes to the bounds need no extra hook, and rect and
     * path are reused rather than allocated again.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawPath(createBubbleDrawable(path), paint)
    }

    override fun setAlpha(alpha: Int) {
        // Setting alpha changes only the alpha of the current color, so a later setTint replaces
        // it.
        paint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
    }

    /**
     * This overrides the tint-list behaviour of Drawable: the tint becomes the paint color, which
     * otherwise defaults to opaque black.
     */
    override fun setTint(@ColorInt tint: Int) {
        paint.color = tint
    }

    /**
     * Reported as TRANSLUCENT because the rounded corners and the tail margin are not drawn.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
