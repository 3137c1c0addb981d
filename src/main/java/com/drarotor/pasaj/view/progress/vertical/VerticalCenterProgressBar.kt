/*
 * Draws a progress bar whose progress layer is a rounded, recolorable drawable built by
 * DrawableBuilder. Max is kept equal to the pixel height, so progress sets how many pixels of
 * height are filled.
 */
package com.drarotor.pasaj.view.progress.vertical

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import com.drarotor.pasaj.util.DrawableBuilder

/**
 * A [ProgressBar] that can be centered vertically like a bar with uprising and laying down animation.
 */
class VerticalCenterProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ProgressBar(context, attrs, defStyle) {
    private val progressColorDrawable: GradientDrawable =
        DrawableBuilder.gradient().color(Color.BLACK).cornersDp(99f).build()

    init {
        progressDrawable = DrawableBuilder.layer()
            .add(DrawableBuilder.scale(progressColorDrawable).height())
            .id(android.R.id.progress)
            .build().build()
    }

    var color: Int
        get() = 0
        set(color) {
            progressColorDrawable.setColor(color)
            invalidateDrawable(progressDrawable)
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            // On each layout change max becomes the pixel height and the bar resets to full.
            max = height
            progress = max
        }
    }

    var progressFactor: Float
        get() = 0f
        set(factor) {
            // Factor 1 fills the full height, and factor 0 leaves a height equal to the width.
            // Example: width 10, height 28 and factor 0.5 give 10 + 9 = 19 of 28.
            progress = width + ((height - width) * factor).toInt()
        }
}
