/*
 * Draws a glowing ring at a given position on a canvas, with every size scaled through dp and a
 * view scale factor. All geometry is fixed at construction: the radius, the stroke widths, and a
 * radial gradient with stops placed around the ring radius, all held in one Paint. draw() only
 * translates the canvas and strokes a circle with that paint. Because the gradient is centred at
 * the origin, it stays centred on the circle.
 */
package com.drarotor.pasaj.games.ludo.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.withAlpha

class RadialGlow(private val context: Context, @ColorInt private val color: Int, private val viewScale: Float, size: Int = RING_SIZE, strokeWidth: Int = 1) {
    /**
     * With the defaults (size 26, stroke 1, scale 1) the radius is 13dp, the body stroke 1dp, the
     * glow stroke 5dp and the blur 4dp.
     */
    private val radius = size.getDp() / 2f
    private val bodyStrokeWidth = strokeWidth.getDp()
    private val glowStrokeWidth = GLOWING_MULTIPLIER * bodyStrokeWidth
    private val blurRadius = BLUR_MULTIPLIER * bodyStrokeWidth
    private val glowColor = color.withAlpha(45)
    private val radialGradient: Shader
    private val shaderPaint: Paint

    init {
        // transparent center, a solid ring at the radius, then the translucent glow color fading out to transparent
        val gradientRadius = radius + glowStrokeWidth / 2 + blurRadius
        radialGradient = android.graphics.RadialGradient(
            0f,
            0f,
            gradientRadius,
            intArrayOf(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                color,
                color,
                glowColor,
                glowColor,
                Color.TRANSPARENT
            ),
            floatArrayOf(
                (radius - glowStrokeWidth / 2 - blurRadius) / gradientRadius,
                (radius - glowStrokeWidth / 4) / gradientRadius,
                (radius - bodyStrokeWidth / 2) / gradientRadius,
                (radius - bodyStrokeWidth / 2 - 1) / gradientRadius,
                (radius + bodyStrokeWidth / 2 + 1) / gradientRadius,
                (radius + bodyStrokeWidth / 2) / gradientRadius,
                (radius + glowStrokeWidth / 4) / gradientRadius,
                (radius + glowStrokeWidth / 2 + blurRadius) / gradientRadius
            ),
            Shader.TileMode.MIRROR
        )

        shaderPaint = Paint()
        shaderPaint.style = Paint.Style.STROKE
        shaderPaint.isAntiAlias = true
        // The stroke covers the glow plus blur on both sides, which is 5 + 8 = 13dp by default.
        // That spans radius ± 6.5dp, from 6.5 to 19.5dp, the same range as the first and last
        // gradient stops.
        shaderPaint.strokeWidth = glowStrokeWidth + 2 * blurRadius
        shaderPaint.shader = radialGradient
    }

    /**
     * Every size passes through here, so viewScale affects the radius, the strokes and the draw
     * position alike.
     */
    private fun Float.getDp() = dp(context) * viewScale
    private fun Int.getDp() = toFloat().getDp()

    fun draw(canvas: Canvas, x: Int, y: Int) {
        // save and restore keep the translation from affecting later drawing on the same canvas. x
        // and y are in dp and are scaled the same way as the ring.
        canvas.save()
        canvas.translate(x.getDp(), y.getDp())
        canvas.drawCircle(0f, 0f, radius, shaderPaint)
        canvas.restore()
    }

    companion object {
        private const val RING_SIZE = 26
        private const val GLOWING_MULTIPLIER = 5f
        private const val BLUR_MULTIPLIER = 4f
    }
}
