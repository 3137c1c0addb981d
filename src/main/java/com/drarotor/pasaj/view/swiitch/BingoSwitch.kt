/*
 * A display-only switch that uses the bingo track and thumb drawables and hides its on/off text.
 * It always measures itself at a fixed 51 by 25 dp, whatever size its parent or XML asks for.
 */
package com.drarotor.pasaj.view.swiitch

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.thumbRes
import com.drarotor.pasaj.component.trackRes

class BingoSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {

    init {
        showText = false
        // Without clickability or focus, a tap is not handled as a click and the switch cannot
        // become a keyboard focus target, so its checked state is normally set from code.
        isClickable = false
        isFocusable = false
        isFocusableInTouchMode = false

        trackRes = R.drawable.bingo_music_switch_track
        thumbRes = R.drawable.bingo_switch_thumb
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // The incoming specs are ignored and both sizes are forced EXACTLY, so wrap_content or
        // match_parent in a layout still gives 51 by 25 dp.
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
