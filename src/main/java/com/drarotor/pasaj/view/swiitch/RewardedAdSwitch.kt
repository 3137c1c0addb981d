/*
 * A switch that uses the rewarded-ad track and thumb drawables and hides its on/off text. It
 * measures itself at a fixed 51 by 25 dp, whatever its parent offers, and unlike the game switches
 * it accepts taps.
 */
package com.drarotor.pasaj.view.swiitch

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.thumbRes
import com.drarotor.pasaj.component.trackRes

class RewardedAdSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {

    init {
        showText = false
        // Staying clickable lets a tap run CompoundButton's click handling, which toggles the
        // checked state and notifies listeners, while focus stays off.
        isClickable = true
        isFocusable = false
        isFocusableInTouchMode = false

        trackRes = R.drawable.rewarded_ad_switch_track
        thumbRes = R.drawable.rewarded_ad_switch_thumb
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both specs are replaced with EXACTLY sizes, so layout parameters from XML or a parent
        // cannot change the 51 by 25 dp result.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                51.dp(context),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                25.dp(context),
                MeasureSpec.EXACTLY
            )
        )
    }
}
