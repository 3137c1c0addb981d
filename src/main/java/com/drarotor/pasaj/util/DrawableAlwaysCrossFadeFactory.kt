package com.drarotor.pasaj.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * A [TransitionFactory] that always returns the same cross-fade transition, whatever the data
 * source is and whether or not it is the first resource.
 *
 * Instances of this class hold a single transition and should be re-used where possible.
 */
class DrawableAlwaysCrossFadeFactory private constructor(
    durationMillis: Int,
    isCrossFadeEnabled: Boolean
) : TransitionFactory<Drawable> {
    private var resourceTransition: DrawableCrossFadeTransition =
        DrawableCrossFadeTransition(durationMillis, isCrossFadeEnabled)

    /**
     * The same instance is returned for every source, including memory-cache hits, so cached
     * images fade in too.
     */
    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<Drawable> =
        resourceTransition

    /** Builder class for setting options for [DrawableAlwaysCrossFadeFactory].  */
    class Builder @JvmOverloads constructor(private val durationMillis: Int = DEFAULT_DURATION_MS) {
        /**
         * By default only the new drawable fades in; the previous one is not faded out.
         */
        private var isCrossFadeEnabled: Boolean = false

        /**
         * Sets whether cross-fading is enabled on the created transition.
         */
        fun setCrossFadeEnabled(isEnabled: Boolean) = apply {
            isCrossFadeEnabled = isEnabled
        }


        /** Constructs a new [DrawableAlwaysCrossFadeFactory] for the given arguments.  */
        fun build() =
            DrawableAlwaysCrossFadeFactory(durationMillis, isCrossFadeEnabled)

        companion object {
            // Used when the Builder is created without an explicit duration.
            private const val DEFAULT_DURATION_MS = 300
        }
    }
}
