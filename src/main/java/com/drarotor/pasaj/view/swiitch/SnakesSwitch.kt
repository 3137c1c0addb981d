/*
 * A display-only switch that uses the snakes track and thumb drawables and hides its on/off text.
 * It takes a fixed size, 50 by 25 dp, which is one dp narrower than the bingo and rewarded-ad
 * switches.
 */
package com.drarotor.pasaj.view.swiitch

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.thumbRes
import com.drarotor.pasaj.component.trackRes

class SnakesSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {

    init {
        showText = false
        // Clickability and focus are off, so taps are not treated as clicks and keyboard focus
        // skips it; the state is meant to be set from code.
        isClickable = false
        isFocusable = false
        isFocusableInTouchMode = false

        trackRes = R.drawable.snakes_music_switch_track
        thumbRes = R.drawable.snakes_switch_thumb
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // The parent's specs are discarded, and the width of 50 dp and height of 25 dp are forced
        // EXACTLY.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                50.dp(context),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                25.dp(context),
                MeasureSpec.EXACTLY
            )
        )
    }
}
