package com.drarotor.pasaj.games.miner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.drarotor.pasaj.R

/**
 * Linear progress bar with rounded corners, filling from either side.
 */
class RoundedLinearProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Colors are ARGB ints written as negative hex, so the alpha byte is fully opaque.
     */
    private var progressColor = -0xde690d
    private var backgroundColor = -0x1f1f20
    private var cornerRadius = 8.0F
    private var maxProgress = 100
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundRect = RectF()
    private val progressRect = RectF()

    // true: progress fills from the left edge, false: from the right edge
    private var isEnFunction: () -> Boolean = { defaultIsEnValue() }
    private var currentProgress = 0

    init {
        if (attrs != null) {
            // Attribute indices 0 to 4 are read by position in the styleable, so reordering its
            // attributes changes which value each line reads.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedLinearProgressBar)
            progressColor = typedArray.getColor(4, progressColor)
            backgroundColor = typedArray.getColor(0, backgroundColor)
            cornerRadius = typedArray.getDimension(1, cornerRadius)
            maxProgress = typedArray.getInt(2, maxProgress)
            // The XML start value is not clamped to 0..maxProgress, unlike setProgress.
            currentProgress = typedArray.getInt(3, currentProgress)
            typedArray.recycle()
        }
        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.FILL
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.FILL
    }

    private fun defaultIsEnValue(): Boolean = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Background
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)

        // Progress
        val w = currentProgress.toFloat() / maxProgress * width
        // Called on every draw, so a new direction from the supplied function shows on the next
        // invalidate.
        if (isEnFunction())
            progressRect[0f, 0f, w] = height.toFloat()
        else
            progressRect.set(width - w, 0f, width.toFloat(), height.toFloat())
        // A zero-width rounded rect is skipped so no sliver of progress color is drawn at an empty
        // bar.
        if (w > 0) {
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The background rect is only updated here, so it stays empty and draws nothing until the
        // first layout gives the view a size.
        backgroundRect[0f, 0f, width.toFloat()] = height.toFloat()
    }

    /**
     * Set custom background color
     *
     * @param backgroundColor Progress background color
     */
    override fun setBackgroundColor(@ColorInt backgroundColor: Int) {
        this.backgroundColor = backgroundColor
        backgroundPaint.color = this.backgroundColor
        invalidate()
    }

    /**
     * Set custom corner radius
     *
     * @param cornerRadius Background and Progress corner radius
     */
    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    fun setIsEnFunction(isEn: () -> Boolean) {
        isEnFunction = isEn
        invalidate()
    }

    /**
     * Set define maximum progress value
     *
     * @param maxProgress Integer number
     */
    fun setMaxProgress(maxProgress: Int) {
        // Current progress is not re-clamped here; lowering the max below it makes the bar
        // overflow until setProgress is called again.
        this.maxProgress = maxProgress
        invalidate()
    }

    /**
     * Set current progress value
     *
     * @param currentProgress Integer number, clamped between 0 and maxProgress
     */
    fun setProgress(currentProgress: Int) {
        // The clamp uses the max at call time, so set the max before the progress.
        this.currentProgress = currentProgress.coerceIn(0, maxProgress)
        invalidate()
    }

    /**
     * Set custom progress color
     *
     * @param progressColor Progress color
     */
    fun setProgressColor(@ColorInt progressColor: Int) {
        this.progressColor = progressColor
        progressPaint.color = this.progressColor
        invalidate()
    }
}
