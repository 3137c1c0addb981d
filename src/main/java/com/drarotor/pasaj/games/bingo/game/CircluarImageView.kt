/*
 * Reveals this layout's content through a growing circular clip centred in the view. onLayout
 * measures the centre and the largest radius, and the animator moves revealedFraction from 0 to 1.
 * Each step of the animation redraws the view, and onDraw clips the canvas to a circle whose
 * radius is that fraction times maxRadius. The fraction is kept across instance-state saving, and
 * animationFinishListener is told when a reveal ends.
 */
package com.drarotor.pasaj.games.bingo.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.util.anim.NonScalableValueAnimator
import kotlin.math.max

class CircluarImageView : ConstraintLayout {
    /**
     * In the layout editor the content starts fully shown; at runtime it starts hidden with a
     * radius of 0.
     */
    var revealedFraction = if (isInEditMode) 1f else 0f
    var animationTime = 600
    /**
     * Created only in onLayout, so onDraw needs a layout pass to have run first.
     */
    private lateinit var transformPath: Path
    var maxRadius = 0f
    var centerY = 0f
    var centerX = 0f
    var minRadius = 0f
    var maxWidth = 0f
    var maxHeight = 0f
    var animationFinishListener: AnimationFinishListener? = null

    val onAnimationEnd = object : NonScalableValueAnimator.Listener() {
        override fun onAnimationEnd() {
            animationFinishListener?.onAnimationEnd()
        }

    }
    /**
     * Each animated value is written to revealedFraction and triggers invalidate, and that drives
     * the next onDraw with the new radius.
     */
    val updateListener = NonScalableValueAnimator.UpdateListener<Float> {
        Log.i("testCardAnim", "updateListener: it=$it ")
        revealedFraction = it
        invalidate()
    }
    /**
     * The duration is fixed when the animator is built, so changing animationTime later has no
     * effect unless setAnimTime builds a new animator.
     */
    var customAnimation = NonScalableValueAnimator.builder(
        arrayOf(0f, 1f), updateListener
    ).duration(animationTime)
        .interpolator(AccelerateInterpolator(0.5f))
        .listener(object : NonScalableValueAnimator.Listener() {
            override fun onAnimationEnd() {
                animationFinishListener?.onAnimationEnd()
            }
        })
        .build()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    fun init(context: Context) {
        // ViewGroups skip onDraw by default, and without this call the clip would never be
        // applied.
        setWillNotDraw(false)
    }


    public override fun onDraw(canvas: Canvas) {

        Log.i("testCardAnim", " *** onDraw**** ")

        transformPath.reset()
        transformPath.fillType = Path.FillType.EVEN_ODD

        // Example: in a 200×100 view maxRadius is 100 and the centre is (100, 50), so a fraction
        // of 0.5 clips to a circle of radius 50.
        val radius = revealedFraction * maxRadius
        Log.i("testCardAnim", "onDraw: radius=$radius")
        transformPath.addCircle(centerX, centerY, radius, Path.Direction.CW)
        canvas.clipPath(transformPath)

        super.onDraw(canvas)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            transformPath = Path()
            // Half of the larger side: 100 for a 200×100 view.
            maxRadius = max(width, height) / 2f
            centerX = width / 2f
            centerY = height / 2f
        }
    }

    public override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // State that is not a Bundle did not come from onSaveInstanceState here, so it goes
        // straight to the superclass.
        if (parcelable !is Bundle) {
            super.onRestoreInstanceState(parcelable)
            return
        }
        val savedState = ParcelableParser.of(parcelable)!!
        super.onRestoreInstanceState(savedState.get("superState") as Parcelable?)
        // Stored as a Float but read back through Number before conversion.
        revealedFraction = (savedState.get("revealedFraction") as Number).toFloat()
    }

    fun setAnimTime(animTimePercentage: Int) {
        // Integer arithmetic: 5000 gives 600 ms, the default, while 50 gives 6 ms.
        this.animationTime = animTimePercentage * 12 / 100
        // The animator is rebuilt so the new duration takes effect. Its end listener forwards to
        // animationFinishListener in the same way as the first animator's listener.
        customAnimation = NonScalableValueAnimator.builder(
            arrayOf(0f, 1f),
            updateListener,
        ).duration(animationTime)
            .interpolator(AccelerateInterpolator(0.5f))
            .listener(onAnimationEnd)
            .build()

    }

    fun showWithoutAnimation() {
        Log.i("testCardAnim", "startRevealAnimator: ")
        // Jumps straight to the full radius without going through the animator.
        revealedFraction = 1f
        invalidate()
    }

    fun startRevealAnimator() {
        Log.i("testCardAnim", "startRevealAnimator: ")
        customAnimation.start()
    }

    public override fun onSaveInstanceState(): Bundle {
        val parcelable = super.onSaveInstanceState()
        // The keys must match the ones read in onRestoreInstanceState.
        return bundleOf(
            "superState" to parcelable,
            "revealedFraction" to revealedFraction
        )
    }

    interface AnimationFinishListener {
        fun onAnimationEnd()
    }
}
