/*
 * Clips an image view's drawing to a rounded rectangle inside its padding. The radius and the
 * options to leave the bottom or start corners square are read from styled attributes. Each radius
 * change and each measure pass invalidates the view, so onDraw rebuilds the clip path from the
 * current size, padding and layout direction.
 */
package com.drarotor.pasaj.view.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.withClip
import com.drarotor.pasaj.R

class RoundedCornersImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val rect = RectF()

    /**
     * The radius of the corners.
     */
    var radius = 0f
        set(radius) {
            field = radius
            invalidate()
        }

    /** Whether the bottom corners should be left unrounded. */
    private var shouldExcludeBottom = false

    /** Whether the start corners should be left unrounded. */
    private var shouldExcludeStart = false

    private val path = Path()

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.RoundedCornersImageView
        )
        radius = array.getDimensionPixelOffset(2, 0).toFloat()
        shouldExcludeBottom = array.getBoolean(0, false)
        shouldExcludeStart = array.getBoolean(1, false)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Invalidating after measurement makes onDraw recompute the clip rectangle for the new
        // measured size.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        // To keep an edge square, the rectangle is pushed past that edge by the radius so its
        // rounded corners fall outside the view. The start edge is the left in LTR and the right
        // in RTL. Example: radius 16 with the bottom excluded on a 100px view without padding
        // gives a bottom of 116.
        rect.set(
            paddingLeft.toFloat() - if (!isRtl && shouldExcludeStart) radius else 0f,
            paddingTop.toFloat(),
            measuredWidth.toFloat() - paddingRight + if (isRtl && shouldExcludeStart) radius else 0f,
            measuredHeight.toFloat() - paddingBottom + if (shouldExcludeBottom) radius else 0f
        )

        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)

        // Only the base image drawing is clipped, and the clip lasts just for this block.
        canvas.withClip(path) { super.onDraw(this) }
    }
}
