package com.drarotor.pasaj.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * A check box whose start padding separates the box from its text instead of moving both: the box
 * stays at the start edge and the text begins after the box plus the padding.
 */
class PaddedCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    override fun getCompoundPaddingLeft(): Int {
        val box = buttonDrawable?.intrinsicWidth ?: 0
        return if (layoutDirection == LAYOUT_DIRECTION_RTL) super.getCompoundPaddingLeft() else box + paddingLeft
    }

    override fun getCompoundPaddingRight(): Int {
        val box = buttonDrawable?.intrinsicWidth ?: 0
        return if (layoutDirection == LAYOUT_DIRECTION_RTL) box + paddingRight else super.getCompoundPaddingRight()
    }
}
