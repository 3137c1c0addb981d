/*
 * A display-only switch that uses the wrong-way track and thumb drawables and hides its on/off
 * text. It takes its size from dimension resources rather than fixed dp values, so each resource
 * configuration can give it a different size. The same width resource sets both the minimum switch
 * width and the measured width, which keeps the two equal.
 */
package com.drarotor.pasaj.view.swiitch

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.thumbRes
import com.drarotor.pasaj.component.trackRes

class WrongWaySwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {

    init {
        showText = false
        isClickable = false
        isFocusable = false
        isFocusableInTouchMode = false

        // With splitTrack off, the whole track is drawn behind the thumb, with no gap cut out
        // around it.
        splitTrack = false
        // Setting the minimum switch width to the same width used in onMeasure keeps
        // SwitchCompat's own track layout from asking for less than the view is forced to.
        switchMinWidth = resources.getDimensionPixelSize(R.dimen.wrongway_switch_width)
        trackRes = R.drawable.wrongway_music_switch_track
        thumbRes = R.drawable.wrongway_switch_thumb
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // Width and height are read from resources on every measure pass and forced EXACTLY, so
        // the parent's specs never apply.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.wrongway_switch_width),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.wrongway_switch_height),
                MeasureSpec.EXACTLY
            )
        )
    }
}
