/*
 * Clips the recycler view's drawing to a rounded rectangle that covers the whole view. The path is
 * rebuilt from the new width and height on every size change and applied at the start of each
 * draw.
 */
package com.drarotor.pasaj.view.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.drarotor.pasaj.component.dp

class RoundedCornersRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SingleTouchRecyclerView(context, attrs, defStyleAttr) {
    private var clipPath: Path? = null

    init {
        clipChildren = true
    }

    override fun onDraw(canvas: Canvas) {
        // Needs onSizeChanged to have run first, because the path stays null until the view has
        // been given a size.
        canvas.clipPath(clipPath!!)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        clipPath = Path()
        val radius = 18.dp(context).toFloat()
        clipPath!!.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
    }
}
