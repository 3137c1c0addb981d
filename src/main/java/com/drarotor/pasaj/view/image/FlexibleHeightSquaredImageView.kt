/*
 * Sizes an image view so its height never exceeds its width. When the resolved height is larger
 * than the given width, the view becomes a width-by-width square. Otherwise both sizes are passed
 * to the base measurement as exact specs.
 */
package com.drarotor.pasaj.view.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class FlexibleHeightSquaredImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = resolveSize(
            MeasureSpec.getSize(heightMeasureSpec),
            heightMeasureSpec
        )

        // Example: width 300 with height 500 measures 300x300, while height 200 stays 300x200.
        if (height > width) {
            setMeasuredDimension(width, width)
        } else {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }
}
