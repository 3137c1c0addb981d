/*
 * A floating action button whose click and long-click accessibility actions are refused unless
 * touch exploration is on, as InaccessibilityHelper decides; every other action passes through
 * unchanged.
 */
package com.drarotor.pasaj.view.button

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.drarotor.pasaj.view.InaccessibilityHelper

/**
 * A [FloatingActionButton] that performs accessibility actions only when [InaccessibilityHelper] allows them.
 */
open class InaccessibleFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = com.google.android.material.R.attr.floatingActionButtonStyle
) : FloatingActionButton(context, attrs, defStyle) {
    /**
     * On refusal the result is false and FloatingActionButton's own handling never runs, so no
     * click listener fires.
     */
    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean =
        InaccessibilityHelper.shouldDispatchAccessibilityAction(this, action) && super.performAccessibilityAction(action, arguments)
}
