/*
 * Linear layout that performs an accessibility action only when
 * InaccessibilityHelper.shouldDispatchAccessibilityAction allows it for this view and action;
 * otherwise it returns false without calling super.
 */
package com.drarotor.pasaj.view.group

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout
import com.drarotor.pasaj.view.InaccessibilityHelper

class InaccessibleLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean =
        InaccessibilityHelper.shouldDispatchAccessibilityAction(this, action) && super.performAccessibilityAction(action, arguments)
}
