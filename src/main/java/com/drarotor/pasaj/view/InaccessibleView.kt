/*
 * A plain view that sends each accessibility action through InaccessibilityHelper, so a click or
 * long click requested that way runs only while touch exploration is on.
 */
package com.drarotor.pasaj.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

/**
 * A [View] that performs accessibility actions only when [InaccessibilityHelper] allows them.
 */
open class InaccessibleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * A refused action returns false without reaching View's handler.
     */
    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean =
        InaccessibilityHelper.shouldDispatchAccessibilityAction(this, action) && super.performAccessibilityAction(action, arguments)
}
