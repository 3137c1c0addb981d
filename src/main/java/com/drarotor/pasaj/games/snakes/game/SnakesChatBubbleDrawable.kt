/*
 * Draws a rounded chat bubble with a small triangular tail on its top or bottom edge, with a soft
 * downward shadow. Each draw rebuilds one reused Path from the current bounds. The bounds are
 * inset for the shadow and a strip is reserved on the tail side. The outline is then traced
 * clockwise through four corner arcs, with the tail inserted between the matching corners. Alpha,
 * color filter and tint all write into the one Paint and apply from the next draw.
 */
package com.drarotor.pasaj.games.snakes.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fdp
import com.drarotor.pasaj.component.toColorInt

/**
 * Creates a bubble drawable with a small arrow for the Snakes Game chat bubble
 */
class SnakesChatBubbleDrawable(context: Context, private val isBottom: Boolean) : Drawable() {
    private val rect: Rect = Rect()
    private val path = Path()
    /**
     * The shadow sits under the fill, offset 2dp down, blurred by the shadow radius dimension and
     * colored 25% black.
     */
    private val paint: Paint = Paint().apply {
        val shadowSize = context.resources.getDimension(R.dimen.snakes_game_chat_bubble_shadow_radius)
        setShadowLayer(shadowSize, 0f, 2.fdp(context), R.color.black_25_percent.toColorInt(context))
    }
    /**
     * Depth of the tail, height of the strip reserved for it, and half the width of its base.
     */
    private val tailMargin = 6.dp(context)
    private val cornerRadius = 12.dp(context)
    /**
     * Inset on every side so the shadow blur stays inside the bounds.
     */
    private val shadowPadding = context.resources.getDimensionPixelSize(R.dimen.snakes_game_chat_bubble_shadow_padding)

    override fun draw(canvas: Canvas) {
        // Rebuilt on each draw, so changed bounds are picked up without a separate bounds
        // callback.
        val bubble = createBubbleDrawable(path)
        canvas.drawPath(bubble, paint)
    }

    private fun createBubbleDrawable(path: Path): Path {
        // rect is shared across draws, so it is reset to the bounds each time before being shrunk
        // in place.
        val r = rect.also { it.set(bounds) }
        r.apply {
            left += shadowPadding
            this.top += shadowPadding
            right -= shadowPadding
            this.bottom -= shadowPadding
            // Example: bounds 0,0,100,60, a 4 px padding and a 6 px tailMargin give 4,4,96,50 for
            // a bottom bubble. That leaves rows 50 to 56 for the tail, whose tip lands at (50,
            // 56).
            if (isBottom) this.bottom -= tailMargin else this.top += tailMargin
        }
        // Each arc uses forceMoveTo false, so Path draws a straight line from the previous point
        // to the arc's start, and those lines form the straight edges. Each corner oval is
        // 2*cornerRadius square, with its far edge capped at r.width() or r.height() and its near
        // edge floored at 0.
        path.reset()
        // left edge up to start of left-top rounder
        path.moveTo(r.left, r.centerY())

        // left-top rounder
        path.arcTo(
            r.left,
            r.top,
            if (r.left + cornerRadius * 2 > r.width()) r.width() else r.left + cornerRadius * 2,
            if (r.top + cornerRadius * 2 > r.height()) r.height() else r.top + cornerRadius * 2,
            180f,
            90f
        )

        if (!isBottom) {
            // the triangle for top bubbles
            val halfSize = tailMargin
            path.lineTo(r.centerX() - halfSize, r.top)
            // The tip points up into the strip reserved above r.top.
            path.lineTo(r.centerX(), r.top - halfSize)
            path.lineTo(r.centerX() + halfSize, r.top)
        }

        // rt - right top
        path.arcTo(
            if (r.right - cornerRadius * 2 < 0) 0 else r.right - cornerRadius * 2,
            r.top,
            r.right,
            if (r.top + cornerRadius * 2 > r.height()) r.height() else r.top + cornerRadius * 2,
            270f,
            90f
        )

        // right-bottom rounder
        path.arcTo(
            if (r.right - cornerRadius * 2 < 0) 0 else r.right - cornerRadius * 2,
            if (r.bottom - cornerRadius * 2 < 0) 0 else r.bottom - cornerRadius * 2,
            r.right,
            r.bottom,
            0f,
            90f
        )

        if (isBottom) {
            // the triangle for bottom bubbles
            path.lineTo(r.centerX() + tailMargin, r.bottom)
            // The points run right to left because the outline travels clockwise along the bottom
            // edge.
            path.lineTo(r.centerX(), r.bottom + tailMargin)
            path.lineTo(r.centerX() - tailMargin, r.bottom)
        }

        // left-bottom rounder
        path.arcTo(
            r.left,
            if (r.bottom - cornerRadius * 2 < 0) 0 else r.bottom - cornerRadius * 2,
            if (r.left + cornerRadius * 2 > r.width()) r.width() else r.left + cornerRadius * 2,
            r.bottom,
            90f,
            90f
        )
        // Closing adds the last stretch of the left edge back up to the start at centerY.
        path.close()
        return path
    }

    // Int-coordinate variants of the Path operations
    private fun Path.arcTo(left: Int, top: Int, right: Int, bottom: Int, startAngle: Float, sweepAngle: Float) =
        arcTo(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), startAngle, sweepAngle, false)

    private fun Path.lineTo(x: Int, y: Int) = lineTo(x.toFloat(), y.toFloat())

    private fun Path.moveTo(x: Int, y: Int) = moveTo(x.toFloat(), y.toFloat())

    /**
     * Reported as TRANSLUCENT because the corners, tail area, shadow and any alpha set below are not opaque.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * The tint becomes the fill color directly rather than going through a tint list.
     */
    override fun setTint(@ColorInt tintColor: Int) {
        paint.color = tintColor
    }
}
