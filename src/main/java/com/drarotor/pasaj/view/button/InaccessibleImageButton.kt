/*
 * An image button whose click and long-click accessibility actions pass only while touch
 * exploration is on; InaccessibilityHelper decides, and other actions are unaffected.
 */
package com.drarotor.pasaj.view.button

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.drarotor.pasaj.view.InaccessibilityHelper

/**
 * A [AppCompatImageButton] that performs accessibility actions only when [InaccessibilityHelper] allows them.
 */
open class InaccessibleImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = androidx.appcompat.R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyle) {
    /**
     * On refusal the result is false and AppCompatImageButton's handling is skipped, so no click
     * listener is invoked.
     */
    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean =
        InaccessibilityHelper.shouldDispatchAccessibilityAction(this, action) && super.performAccessibilityAction(action, arguments)
}
