/*
 * Draws a bingo ball for the called number and animates it in two timed stages. setCardNumber sets
 * the number and column color and starts the stage 1 animator, whose updates move the ball in from
 * beyond the right edge to the center while the number turns one full rotation. When stage 1 ends,
 * a main-thread handler waits delay milliseconds, sets animStage to 2, starts the stage 2 animator
 * and notifies startStage2Listener. Stage 2 shrinks a circular clip until the ball vanishes.
 * Paints and radii are prepared lazily on the first draw, since the radii come from the view
 * height.
 */
package com.drarotor.pasaj.games.bingo.game

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.TypefaceUtils
import com.drarotor.pasaj.util.anim.NonScalableValueAnimator

class NewCardLayout : AppCompatImageView {
    /**
     * Set by init; onDraw checks it so that paints and radii are configured once, on the first
     * draw, when the height is known.
     */
    private var inited = false
    private val outsidePaint = Paint()
    private val insidePaint = Paint()
    private val textPaint = Paint()
    private val pathPaint = Paint()
    /**
     * Both radii are fixed by init from the height at that first draw and are not recomputed if
     * the view is later resized.
     */
    private var outsideRadius = 0f
    private var insideRadius = 0f
    /**
     * Zero means no number is set; onDraw then draws only the ImageView content.
     */
    private var number = 0
    /**
     * 1 while the ball rolls in; any other value makes onDraw draw the shrinking, clipped ball.
     */
    var animStage = 1
    val transformPath = Path()
    /**
     * Current animator progress, each from 0 to 1; stage 1 keeps its final 1 afterwards, which
     * keeps the ball centered during stage 2.
     */
    var animateNumberStage1 = 0f
    var animateNumberStage2 = 0f
    private lateinit var animatorStage1 : NonScalableValueAnimator<Float>
    private lateinit var animatorStage2 : NonScalableValueAnimator<Float>
    /**
     * Values are in milliseconds. Changing these fields directly does not affect the animators,
     * because the constructors pass them to the builders once; setAnimationTimes sets them and
     * rebuilds both animators.
     */
    var stage1Duration = 1000
    var stage2Duration = 600
    var delay  = 2400
    var startStage2Listener: StartStage2Listener? = null

    constructor(context: Context) : super(context){
        // onAnimationEndStage1 is already assigned here, because Kotlin runs property initializers
        // before a secondary constructor body.
        animatorStage1 = NonScalableValueAnimator.builder(arrayOf(0f, 1f),
            NonScalableValueAnimator.UpdateListener<Float> { stage1Progress ->
                animateNumberStage1 = stage1Progress
                invalidate()
            }
        ).duration(stage1Duration).interpolator(AccelerateInterpolator(1f)).listener(onAnimationEndStage1).build()
        animatorStage2 = NonScalableValueAnimator.builder(arrayOf(0f, 1f),
                NonScalableValueAnimator.UpdateListener<Float> { stage2Progress ->
                    animateNumberStage2 = stage2Progress
                    invalidate()
                }
        ).duration(stage2Duration).interpolator(AccelerateInterpolator(0.5f)).build()
    }

    /**
     * Builds the same two animators as the one-argument constructor; this is the constructor used
     * when the view is inflated from XML.
     */
    constructor(context: Context, attrs : AttributeSet) : super(context, attrs) {
        animatorStage1 = NonScalableValueAnimator.builder(arrayOf(0f, 1f),
                NonScalableValueAnimator.UpdateListener<Float> { stage1Progress ->
                    animateNumberStage1 = stage1Progress
                    invalidate()
                }
        ).duration(stage1Duration).interpolator(AccelerateInterpolator(1f)).listener(onAnimationEndStage1).build()
        animatorStage2 = NonScalableValueAnimator.builder(arrayOf(0f, 1f),
                NonScalableValueAnimator.UpdateListener<Float> { stage2Progress ->
                    animateNumberStage2 = stage2Progress
                    invalidate()
                }
        ).duration(stage2Duration).interpolator(AccelerateInterpolator(0.5f)).build()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ){
        animatorStage1 = NonScalableValueAnimator.builder(arrayOf(0f, 1f),
                NonScalableValueAnimator.UpdateListener<Float> { stage1Progress ->
                    animateNumberStage1 = stage1Progress
                    invalidate()
                }
        ).duration(stage1Duration).interpolator(AccelerateInterpolator(1f)).listener(onAnimationEndStage1).build()
        animatorStage2 = NonScalableValueAnimator.builder(arrayOf(0f, 1f),
                NonScalableValueAnimator.UpdateListener<Float> { stage2Progress ->
                    animateNumberStage2 = stage2Progress
                    invalidate()
                }
        ).duration(stage2Duration).interpolator(AccelerateInterpolator(0.5f)).build()
    }

    interface StartStage2Listener{
        fun onStartStage2()
    }

    val onAnimationEndStage1 = object : NonScalableValueAnimator.Listener(){
        override fun onAnimationEnd() {
            // The ball stays centered for delay milliseconds before stage 2. The posted task runs
            // on the main looper, so the animator starts and the view changes on the UI thread.
            Handler(Looper.getMainLooper()).postDelayed({ startStage2() }, delay.toLong())
        }

        private fun startStage2(){
            animStage = 2
            animatorStage2.start()
            startStage2Listener?.onStartStage2()
        }
    }

    fun init() {
        outsidePaint.isAntiAlias = true
        outsidePaint.isDither = true
        outsidePaint.strokeJoin = Paint.Join.ROUND
        textPaint.color = Color.parseColor("#000000")
        outsidePaint.strokeCap = Paint.Cap.ROUND
        pathPaint.color = Color.BLUE
        pathPaint.style = Paint.Style.FILL
        pathPaint.isAntiAlias = true
        insidePaint.isAntiAlias = true
        insidePaint.isDither = true
        insidePaint.strokeJoin = Paint.Join.ROUND
        insidePaint.color = Color.parseColor("#ffffff")
        insidePaint.strokeCap = Paint.Cap.ROUND
        textPaint.isAntiAlias = true
        textPaint.isDither = true
        outsidePaint.color = getColorByItem(number)
        // The ball fills the view height; the white inner disc is 4 dp smaller in radius, leaving
        // a 4 dp colored ring.
        outsideRadius = height / 2f
        insideRadius = outsideRadius - 4.dp()
        textPaint.textSize = Config.convertSpToPx(context, 24f).toFloat()
        textPaint.typeface = Typeface.create(TypefaceUtils.getNormalTypeface(context), Typeface.BOLD)
        inited = true
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        if (!inited) init()
        if (number != 0) {
            when(animStage){
                1 -> { drawShape(canvas, animateNumberStage1) }
                else -> {
                    transformPath.reset()
                    transformPath.fillType = Path.FillType.EVEN_ODD
                    // The clip radius goes from outsideRadius at progress 0 to 0 at progress 1, so
                    // the ball is cut away from its edge toward the center.
                    val radiusProgress = (1f - animateNumberStage2) * outsideRadius
                    transformPath.addCircle(width / 2f, height / 2f, radiusProgress, Path.Direction.CW)
                    // The clip is not wrapped in save/restore, so it also limits super.onDraw
                    // below.
                    canvas.clipPath(transformPath)
                    // Progress 0 rotates the text by 360 degrees, which leaves it upright.
                    drawShape(canvas, 0f)
                }
            }
        }
        // Called after the ball is drawn, so any image set on this view is drawn over it.
        super.onDraw(canvas)
    }

    private fun drawShape(canvas: Canvas?, stage1Progress: Float){
        if (canvas != null){
            val xPosStartPoint = canvas.width / 2
            val xposition =
                xPosStartPoint.toFloat() + (canvas.width / 2 + outsideRadius) * (1f - animateNumberStage1)
            canvas.drawCircle(
                xposition,
                canvas.height / 2f,
                outsideRadius,
                outsidePaint
            )
            canvas.drawCircle(
                xposition, canvas.height / 2f, insideRadius, insidePaint
            )
            val descent = textPaint.descent()
            val textLength = textPaint.measureText(number.toString())
            val ascent = textPaint.ascent()
            // ascent is negative, so this is descent minus the text height above the baseline.
            // Subtracting half of it from the vertical center places the baseline so the glyphs
            // sit roughly centered, then they are shifted down 5 pixels.
            val txtHeight = descent + ascent
            val xPos = xposition - textLength / 2
            canvas.save()
            // Spins the number about the ball center by the remaining fraction of a turn, for
            // example 270 degrees at progress 0.25, and it is upright at 1.
            canvas.rotate((1f - stage1Progress) * 360, xposition, canvas.height / 2f)
            canvas.drawText(
                number.toString() + "",
                xPos,
                canvas.height / 2f + 5 - txtHeight / 2,
                textPaint
            )
            canvas.restore()
        }
    }

    /**
     * Maps a bingo number to the color of its column
     */
    private fun getColorByItem(item : Int) : Int {
        // Numbers outside 1 to 75, including 0, fall back to the first column's color.
        return when (item) {
            in 1..15 -> {
                Color.parseColor("#007BA8")
            }
            in 16..30 -> {
                Color.parseColor("#19D6B6")
            }
            in 31..45 -> {
                Color.parseColor("#9BFF32")
            }
            in 46..60 -> {
                Color.parseColor("#FF8337")
            }
            in 61..75 -> {
                Color.parseColor("#E53600")
            }
            else -> {
                Color.parseColor("#007BA8")
            }
        }
    }

    /**
     * Splits a total in milliseconds into 20 percent for stage 1, 12 percent for stage 2 and 48
     * percent for the pause between them. For example, 5000 gives 1000, 600 and 2400, the field
     * defaults. Integer division truncates, so any total under 9 gives a zero stage 2.
     */
    fun setAnimationTimes(totalDelay:Int){
        stage1Duration =  totalDelay.times(20).div(100)
        stage2Duration =  totalDelay.times(12).div(100)
        delay  = totalDelay.times(48).div(100)
        animatorStage1 = NonScalableValueAnimator.builder(arrayOf(0f, 1f),
                NonScalableValueAnimator.UpdateListener<Float> { stage1Progress ->
                    animateNumberStage1 = stage1Progress
                    invalidate()
                }
        ).duration(stage1Duration).interpolator(AccelerateInterpolator(1f)).listener(onAnimationEndStage1).build()
        animatorStage2 = NonScalableValueAnimator.builder(arrayOf(0f, 1f),
                NonScalableValueAnimator.UpdateListener<Float> { stage2Progress ->
                    animateNumberStage2 = stage2Progress
                    invalidate()
                }
        ).duration(stage2Duration).interpolator(AccelerateInterpolator(0.5f)).build()
    }

    fun setCardNumber(number: Int) {
        this.number = number
        outsidePaint.color = getColorByItem(number)
        // Each call restarts stage 1. animStage goes back to 1 so that the next draw uses the
        // roll-in path, not the stage 2 clip.
        animatorStage1.start()
        animStage = 1
        invalidate()
    }
}
