package com.drarotor.pasaj.util

import android.animation.Animator
import android.animation.FloatEvaluator
import android.animation.IntEvaluator
import android.animation.TimeInterpolator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

/**
 * Wraps a [ValueAnimator] over `Float` or `Int` values that can be played forward with [start],
 * played backward with [reverse], or made to jump straight to either end with a forced redraw.
 *
 * Every animated value is passed to the [UpdateListener], and start/end/cancel/repeat events are
 * passed to the optional [Listener] together with the current direction and whether the change
 * was a forced redraw.
 *
 * @see reverse reverse
 * @see Listener listener
 * @see TimeInterpolator interpolator
 */
class ControlledValueAnimator<PropertyType> private constructor(
        private val values: Array<out PropertyType>,
        private var hasNeutralInitialState: Boolean,
        duration: Int,
        interpolator: TimeInterpolator,
        private val updateListener: UpdateListener<PropertyType>?,
        private val listener: Listener<PropertyType>?
) : ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    fun setDuration(durationInMillis: Int) {
        animator.duration = durationInMillis.toLong()
    }
    fun getDuration() = animator.duration.toInt()
    fun setStartDelay(millis: Int) {
        animator.startDelay = millis.toLong()
    }
    fun getStartDelay() = animator.startDelay.toInt()

    /**
     * The evaluator is picked from the array's runtime element type, so only Float or Int arrays
     * are accepted; any other type throws here, at construction.
     */
    @Suppress("UNCHECKED_CAST")
    private val animator: ValueAnimator =
            ValueAnimator.ofObject(
                if (values.isArrayOf<Float>()) FloatEvaluator() as TypeEvaluator<Any>
                else if (values.isArrayOf<Int>()) IntEvaluator() as TypeEvaluator<Any>
                else throw IllegalArgumentException("Undefined PropertyType: ${values[0]}"),
                *values
            ).apply {
                this.duration = duration.toLong()
                this.interpolator = interpolator
                addListener(this@ControlledValueAnimator)
                addUpdateListener(this@ControlledValueAnimator)
            }

    /**
     * Starts as forward. Without a neutral initial state, the first plain start() returns false
     * and does not animate.
     */
    private var isReverse = false
    private var forcedRedraw = false

    /**
     * Redraw paths call this directly with an end value, so the update listener sees the same
     * callback whether or not the animator ran.
     */
    fun onAnimationUpdate(value: PropertyType) {
        if (updateListener != null)
            updateListener.onAnimationUpdate(value)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        @Suppress("UNCHECKED_CAST")
        onAnimationUpdate(animation.animatedValue as PropertyType)
    }

    fun onAnimationStart() {
        onAnimationStart(animator)
    }
    fun onAnimationEnd() {
        onAnimationEnd(animator)
    }

    override fun onAnimationStart(animation: Animator) {
        onAnimationStart(animation, isReverse)
    }
    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd(animation, isReverse)
    }
    override fun onAnimationCancel(animation: Animator) {
        if (listener != null)
            listener.onAnimationCancel(this)
    }
    override fun onAnimationRepeat(animation: Animator) {
        if (listener != null)
            listener.onAnimationRepeat(this)
    }

    /**
     * isReverse here is the field's value passed through from the Animator callback, not the
     * direction the platform animator reports.
     */
    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        if (listener != null)
            listener.onAnimationEnd(this, isReverse, forcedRedraw)
    }
    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        if (listener != null)
            listener.onAnimationStart(this, isReverse, forcedRedraw)
    }

    /**
     * Plays the animation forward.
     *
     * @param redraw True to jump straight to the last value instead of animating.
     *
     * @return False if it is already in the forward state, true otherwise.
     */
    @JvmOverloads fun start(redraw: Boolean = false): Boolean {
        // This is set before branching so any start/end callbacks caused by this call carry the
        // right flag. It keeps that value until the next start() or reverse().
        forcedRedraw = redraw
        if (redraw) {
            isReverse = false
            hasNeutralInitialState = false
            // A redraw skips the animator, so the listener gets an end without a start. An
            // animation already running is not cancelled.
            this.onAnimationUpdate(values[values.size - 1])
            onAnimationEnd()
            return true
        } else if (!isReverse && !hasNeutralInitialState)
            return false // already in the forward state

        isReverse = false
        hasNeutralInitialState = false
        animator.start()
        return true
    }

    /**
     * Plays the animation backward.
     *
     * @param redraw True to jump straight to the first value instead of animating.
     *
     * @return False if it is already in the reversed state, true otherwise.
     */
    @JvmOverloads fun reverse(redraw: Boolean = false): Boolean {
        forcedRedraw = redraw
        if (redraw) {
            isReverse = true
            hasNeutralInitialState = false
            this.onAnimationUpdate(values[0])
            onAnimationEnd()
            return true
        } else if (isReverse && !hasNeutralInitialState)
            return false // already in the reversed state

        // The field is updated before animator.reverse() so the synchronous start callback already
        // reports reverse.
        isReverse = true
        hasNeutralInitialState = false
        animator.reverse()
        return true
    }

    /**
     * This jumps to whichever end matches the current direction. forcedRedraw is left as the last
     * start() or reverse() set it.
     */
    fun redraw() {
        onAnimationUpdate(if (isReverse) values[0] else values[values.size - 1])
        onAnimationEnd()
    }

    fun end() {
        animator.end()
    }

    fun onDestroyView() {
        animator.cancel()
    }

    /**
     * An interface meant for receiving animated values.
     *
     * @param PropertyType The type of the property that will be passed to [onAnimationUpdate].
     */
    fun interface UpdateListener<PropertyType> {
        /**
         * Called any time the animation moves to a new value.
         *
         * @param value The value at this step.
         */
        fun onAnimationUpdate(value: PropertyType)
    }

    /**
     * An abstract class meant for receiving ControlledValueAnimator callbacks.
     *
     * @param PropertyType The type of the animated property.
     */
    abstract class Listener<PropertyType> {
        /**
         * Called when the animation is started.
         */
        open fun onAnimationStart(animator: ControlledValueAnimator<PropertyType>, isReverse: Boolean, forcedRedraw: Boolean) {}

        /**
         * Called when the animation is ended, also after a forced redraw.
         */
        open fun onAnimationEnd(animator: ControlledValueAnimator<PropertyType>, isReverse: Boolean, forcedRedraw: Boolean) {}

        /**
         * Called when the animation is cancelled.
         */
        open fun onAnimationCancel(animator: ControlledValueAnimator<PropertyType>) {}

        /**
         * Called whenever the animation is repeated.
         */
        open fun onAnimationRepeat(animator: ControlledValueAnimator<PropertyType>) {}
    }

    class Builder<PropertyType>(
            private val updateListener: UpdateListener<PropertyType>,
            private vararg val values: PropertyType
    ) {
        private var duration: Int = 0
        private var interpolator: TimeInterpolator? = null
        private var listener: Listener<PropertyType>? = null
        private var hasNeutralInitialState: Boolean = false

        fun duration(duration: Int) = apply { this.duration = duration }

        fun interpolator(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }

        fun listener(listener: Listener<PropertyType>) = apply { this.listener = listener }

        fun withNeutralInitialState() = apply { this.hasNeutralInitialState = true }

        /**
         * A duration of zero or less falls back to 200 ms. With no interpolator set, values change
         * linearly.
         */
        fun build() =
            ControlledValueAnimator(
                values,
                hasNeutralInitialState,
                duration.takeIf { it > 0 } ?: 200,
                interpolator ?: LinearInterpolator(),
                updateListener,
                listener
            )
    }

    companion object {
        /**
         * Elements must be non-null. This only adapts the array to the vararg Builder constructor.
         */
        @JvmStatic fun <PropertyType : Any> builder(values: Array<out PropertyType>, updateListener: UpdateListener<PropertyType>): Builder<PropertyType> =
            Builder(updateListener, *values)
    }
}
