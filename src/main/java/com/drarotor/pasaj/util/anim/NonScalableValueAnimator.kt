/*
 * Plays an animation between two Float or Int values by checking wall-clock time on a main-looper
 * Handler every 20 ms. start stores a start..end millisecond range and emits a frame at once. Each
 * frame turns elapsed time into a clamped fraction, interpolates it and passes the value to the
 * update listener. It reschedules itself while the current time is inside the range and fires the
 * end event once it leaves. end, onDestroyView and startWithDelay work by moving or clearing that
 * same range and the posted runnables.
 */
package com.drarotor.pasaj.util.anim

import android.animation.FloatEvaluator
import android.animation.IntEvaluator
import android.animation.TimeInterpolator
import android.animation.TypeEvaluator
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator

/**
 * Animates between two values based on the real time elapsed and the given duration, driven by a
 * main-thread [Handler] instead of the system animators.
 */
class NonScalableValueAnimator<PropertyType> private constructor
(
    private val values: Array<out PropertyType>,
    var duration: Int,
    var interpolator: TimeInterpolator,
    private val updateListener: UpdateListener<PropertyType>?,
    private val listener: Listener?
) {
    /** Implement this interface to handle animation updates. */
    fun interface UpdateListener<PropertyType> {
        /**
         * Called on each animation step with the current animated value.
         */
        fun onAnimationUpdate(value: PropertyType)
    }

    /**
     * Receives the start and end events of a [NonScalableValueAnimator].
     */
    abstract class Listener {
        /**
         * Called when the animation starts.
         */
        open fun onAnimationStart() {}

        /**
         * Called when the animation ends.
         */
        open fun onAnimationEnd() {}
    }

    // The evaluator is chosen once from the array's runtime element type; any type other than
    // Float or Int throws at construction.
    private val evaluator: TypeEvaluator<out Number> = when {
        values.isArrayOf<Float>() -> FloatEvaluator()
        values.isArrayOf<Int>() -> IntEvaluator()
        else -> throw IllegalArgumentException("Undefined PropertyType: ${values[0]}")
    }

    // Holds the wall-clock start..end of the current run; the range 0..0 means no run is set.
    private lateinit var timeFrame: LongRange
    private var animationEnded = false

    // Only values[0] and values[1] are used. For example, with a linear interpolator, Int values 0
    // and 100 and fraction 0.25, the emitted value is 25.
    private fun animateValues(fraction: Float) {
        val fraction = interpolator.getInterpolation(fraction)
        onAnimationUpdate(when {
            values.isArrayOf<Float>() ->
                (evaluator as FloatEvaluator).evaluate(
                    fraction,
                    values[0] as Float,
                    values[1] as Float
                )
            values.isArrayOf<Int>() ->
                (evaluator as IntEvaluator).evaluate(
                    fraction,
                    values[0] as Int,
                    values[1] as Int
                )
            else -> throw IllegalArgumentException("Undefined PropertyType: ${values[0]}")
        } as PropertyType)
    }

    private fun onAnimationEnd() {
        animationEnded = true
        listener?.onAnimationEnd()
    }

    private fun onAnimationStart() {
        animationEnded = false
        listener?.onAnimationStart()
    }

    private fun onAnimationUpdate(value: PropertyType) {
        updateListener?.onAnimationUpdate(value)
    }

    private fun resetTimer() {
        timeFrame = 0L..0L
    }

    private fun updateAnimation() {
        (System.currentTimeMillis() - timeFrame.first).coerceIn(0L..duration.toLong()).let {
            animateValues(it.toFloat() / duration)
        }
        // Frames continue while the range is set and the current time lies within it.
        if (timeFrame.isValid) {
            handler.postDelayed(runnable, ANIMATION_UPDATE_INTERVAL)
        } else {
            onAnimationEnd()
            handler.removeCallbacks(runnable)
        }
    }

    private val handler: Handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = Runnable { updateAnimation() }
    private val delayedRunnable: Runnable = Runnable { start() }

    init {
        resetTimer()
    }

    fun end() {
        if (animationEnded) return
        // Moving the range so it ends now makes this update emit the final value. The end event
        // follows once the clock leaves the range, which may be on the next frame.
        System.currentTimeMillis().run { timeFrame = (this - duration)..this }
        updateAnimation()
    }

    fun onDestroyView() {
        // Clearing the range and both runnables stops further frames, end events and a pending
        // delayed start; animationEnded is not changed.
        resetTimer()
        handler.removeCallbacks(runnable)
        handler.removeCallbacks(delayedRunnable)
    }

    fun start() {
        // A call during a running animation restarts it from the beginning with a new range.
        System.currentTimeMillis().let { timeFrame = (it)..(it + duration) }
        onAnimationStart()
        updateAnimation()
    }

    fun startWithDelay(delay: Int) {
        // The delay is in milliseconds; start then runs on the main looper unless onDestroyView
        // cancels it first.
        handler.postDelayed(delayedRunnable, delay.toLong())
    }

    class Builder<PropertyType> (
        private val updateListener: UpdateListener<PropertyType>,
        vararg values: PropertyType
    ) {
        private val values = values
        private var duration = 0
        private var interpolator: TimeInterpolator? = null
        private var listener: Listener? = null

        fun duration(duration: Int) = apply { this.duration = duration }

        fun interpolator(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }

        fun listener(listener: Listener) = apply { this.listener = listener }

        /**
         * A non-positive duration becomes 200 ms and a missing interpolator becomes linear, so the
         * built animator divides by a positive duration.
         */
        fun build() = NonScalableValueAnimator(
            values,
            if (duration > 0) duration else 200,
            interpolator ?: LinearInterpolator(),
            updateListener,
            listener
        )
    }

    companion object {
        private const val ANIMATION_UPDATE_INTERVAL: Long = 20
        private const val TIMER_UNSET: Long = 0

        /**
         * A helper method to build the [NonScalableValueAnimator].
         */
        @JvmStatic
        fun <PropertyType> builder(values: Array<PropertyType>, updateListener: UpdateListener<PropertyType>) = Builder(
            updateListener, *values
        )

        /**
         * isUnset holds for the reset range 0..0; isExpired holds both before start and after end.
         */
        private val LongRange.isUnset get() = TIMER_UNSET in this
        private val LongRange.isExpired get() = System.currentTimeMillis() !in this
        private val LongRange.isValid get() = isUnset.not() && isExpired.not()
    }
}
