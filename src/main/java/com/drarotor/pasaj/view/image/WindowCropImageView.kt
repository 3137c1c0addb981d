/*
 * Places an image view's drawable with a MATRIX scale type so it is centered on the window and
 * scaled to cover the window's full size rather than the view's. Window size comes from Config,
 * and the view's padded size and location in the window feed the translation. The matrix is
 * recomputed after each frame, size and layout change. Nothing is applied while the padded view
 * size or the drawable's intrinsic size is not positive.
 */
package com.drarotor.pasaj.view.image

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.util.Config

/**
 * An [androidx.appcompat.widget.AppCompatImageView] implementation that centers and crops its drawable
 * relative to the window instead of its own bounds.
 */
class WindowCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    init {
        // MATRIX makes the imageMatrix assigned below take effect instead of a built-in scale
        // type.
        scaleType = ImageView.ScaleType.MATRIX
    }

    private fun recomputeImgMatrix() {
        // Nothing to compute until a drawable is set.
        val drawable = drawable ?: return
        // A copy of the current matrix is edited and then assigned back through imageMatrix, which
        // applies it.
        Matrix(imageMatrix).let { matrix: Matrix ->
            val viewWidth: Int = (width - paddingLeft - paddingRight)
            val viewHeight: Int = (height - paddingTop - paddingBottom)
            val windowWidth = Config.getScreenWidth(context)
            val windowHeight = Config.getScreenHeight(context)
            val drawableWidth = drawable.intrinsicWidth
            val drawableHeight = drawable.intrinsicHeight
            var scale: Float
            var viewTranslationX: Float
            var viewTranslationY: Float
            var drawableTranslationX: Float
            var drawableTranslationY: Float

            // Center the drawable on the window's center and scale it to cover the whole window
            if (viewWidth > 0 &&
                viewHeight > 0 &&
                drawableWidth > 0 &&
                drawableHeight > 0
            ) {
                val viewLocationInWindow = IntArray(2)
                getLocationInWindow(viewLocationInWindow)
                drawableTranslationX = (viewWidth - drawableWidth) / 2f
                drawableTranslationY = (viewHeight - drawableHeight) / 2f
                // Shifts from the view's center to the window's center in view coordinates.
                // Example: window 1080 wide and view 540 wide at x 100 gives (1080-540)/2-100 =
                // 170.
                viewTranslationX = (windowWidth - viewWidth) / 2f - viewLocationInWindow[0]
                viewTranslationY = (windowHeight - viewHeight) / 2f - viewLocationInWindow[1]
                val translationX: Float = drawableTranslationX + viewTranslationX
                val translationY: Float = drawableTranslationY + viewTranslationY
                Logger.dLog(
                    Class::class.java,
                    "viewWidth:$viewWidth\n\t\t" +
                        "viewHeight:$viewHeight\n\t\t" +
                        "windowWidth:$windowWidth\n\t\t" +
                        "windowHeight:$windowHeight\n\t\t" +
                        "drawableWidth:$drawableWidth\n\t\t" +
                        "drawableHeight:$drawableHeight\n\t\t" +
                        "viewLocationInWindowX:${viewLocationInWindow[0]}\n\t\t" +
                        "viewLocationInWindowY:${viewLocationInWindow[1]}\n\t\t" +
                        "drawableTranslationX:$drawableTranslationX\n\t\t" +
                        "drawableTranslationY:$drawableTranslationY\n\t\t" +
                        "viewTranslationX:$viewTranslationX\n\t\t" +
                        "viewTranslationY:$viewTranslationY\n\t\t" +
                        "translationX:$translationX\n\t\t" +
                        "translationY:$translationY"
                )
                matrix.setTranslate(translationX, translationY)
                // Compares aspect ratios by cross-multiplying. True means the drawable is
                // relatively wider than the window, so height sets the cover scale. Example:
                // drawable 2000x1000 and window 1080x1920: 2000*1920 > 1000*1080, so scale =
                // 1920/1000 = 1.92 and the 3840px width is cropped.
                val clipXScale = drawableWidth * windowHeight > drawableHeight * windowWidth
                val scaleX: Float = if (clipXScale) windowHeight.toFloat() else windowWidth.toFloat()
                val scaleY: Float = if (clipXScale) drawableHeight.toFloat() else drawableWidth.toFloat()
                scale = scaleX / scaleY
                // The pivot is the drawable's center after translation, which lies on the window
                // center, so scaling keeps the image centered there.
                val pivotX: Float = translationX + drawableWidth / 2f
                val pivotY: Float = translationY + drawableHeight / 2f
                matrix.postScale(scale, scale, pivotX, pivotY)
                imageMatrix = matrix
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        recomputeImgMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        recomputeImgMatrix()
    }

    /**
     * Recomputes once the new frame is set, but returns the base result unchanged.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        return (super.setFrame(l, t, r, b).also {
            recomputeImgMatrix()
        })
    }
}
