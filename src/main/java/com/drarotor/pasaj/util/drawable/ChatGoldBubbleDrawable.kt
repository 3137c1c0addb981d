/*
 * Draws a gold chat bubble in two passes: the parent fills its own bubble path, and then a second,
 * inset outline is stroked over it. Both colors come from one opaque gold resource. Each takes an
 * alpha scaled by ChatInterfaceHelper.bubbleOpacity, which is read once at construction, so a
 * changed setting needs a new drawable. The stroke path is built in the rect and path inherited
 * from the parent, overwriting what the fill pass left there, and outside tint, alpha and color
 * filter calls are ignored.
 */
package com.drarotor.pasaj.util.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.ColorInt
import kotlin.math.roundToInt
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fdp
import com.drarotor.pasaj.component.length
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.withAlpha
import com.drarotor.pasaj.util.prefs.ChatInterfaceHelper

/**
 * A drawable of the gold colored chat bubble shape to set on the chat bubble layouts through code.
 */
class ChatGoldBubbleDrawable(
    context: Context,
    isOutgoing: Boolean,
    private val isLastBubble: Boolean
) : ChatBubbleDrawable(context, isOutgoing, isLastBubble) {

    companion object {
        /**
         * Each alpha is the range start plus bubbleOpacity times length() of the range, so a
         * bubbleOpacity of 0 gives 0.25 for the fill and 0.6 for the stroke.
         */
        val bubbleOpacityRange = 0.25f..0.65f
        val strokeOpacityRange = 0.6f..1f

        @ColorInt
        @JvmStatic
        fun getBubbleColor(context: Context) =
            getBubbleOpaqueColor(context).withAlpha(bubbleOpacityRange.start + (ChatInterfaceHelper.bubbleOpacity * bubbleOpacityRange.length()))

        @JvmStatic
        @ColorInt
        fun getBubbleOpaqueColor(context: Context) = R.color.chat_gold_bubble_bg.toColorInt(context)
    }

    /**
     * The opaque color is kept so that the stroke can take its own alpha instead of the fill's.
     */
    private val bubbleColor = getBubbleOpaqueColor(context)
    private val strokeWidth = 1.fdp(context)
    private val strokeMargin = 2.fdp(context)
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ChatGoldBubbleDrawable.strokeWidth
    }
    /**
     * These shadow the parent's private radii: the parent's fill path still uses the chat_bubble
     * dimensions, and only the stroke path uses these gold ones.
     */
    private val tailRadius = context.resources.getDimensionPixelSize(R.dimen.chat_gold_bubble_tail_radius)
    private val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.chat_gold_bubble_corner_radius)

    init {
        // super.setTint is called because this class's own setTint does nothing.
        super.setTint(getBubbleColor(context))

        val strokeOpacity = strokeOpacityRange.start + (ChatInterfaceHelper.bubbleOpacity * strokeOpacityRange.length())
        strokePaint.color = bubbleColor.withAlpha(strokeOpacity)
    }

    private fun createStrokeDrawable(path: Path): Path = path.apply {
        // Setting up the rect
        rect.apply {
            set(bounds)
            if (isRightTailed) right -= tailMargin else left += tailMargin
            // The outline sits strokeMargin inside the fill plus half a stroke width; for example,
            // a margin of 2 px and a width of 1 px give 2.5, which roundToInt turns into 3 px.
            left += (strokeMargin + (strokeWidth / 2)).roundToInt()
            top += (strokeMargin + (strokeWidth / 2)).roundToInt()
            right -= (strokeMargin + (strokeWidth / 2)).roundToInt()
            bottom -= (strokeMargin + (strokeWidth / 2)).roundToInt()
        }

        // creating the path
        reset()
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
        // The corners follow the same rule as the parent: the bottom corner on the tailed side of
        // the last bubble uses tailRadius, and every other corner uses cornerRadius.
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
            (rect.left + 2 * leftRadius).coerceAtMost(rect.width()), rect.bottom,
            90f, 90f
        )

        // top-left corner
        arcTo(
            rect.left, rect.top,
            (rect.left + 2 * cornerRadius).coerceAtMost(rect.width()), (rect.top + 2 * cornerRadius).coerceAtMost(rect.height()),
            180f, 90f
        )

        close()
    }

    override fun draw(canvas: Canvas) {
        // The fill is drawn first, then the shared path is rebuilt for the stroke; since drawPath
        // has already used the fill path, overwriting it is harmless here.
        super.draw(canvas)
        canvas.drawPath(createStrokeDrawable(path), strokePaint)
    }

    /**
     * Alpha, color filter and tint are fixed in init, so these overrides keep outside callers from
     * changing the look.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(filter: ColorFilter?) {}

    override fun setTint(@ColorInt tint: Int) {}
}
