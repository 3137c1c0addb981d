/*
 * A Material text view that performs an accessibility action only after InaccessibilityHelper
 * approves it for this view and action.
 */
package com.drarotor.pasaj.view.text

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import com.drarotor.pasaj.view.InaccessibilityHelper

class InaccessibleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : MaterialTextView(context, attrs, defStyle) {
    /**
     * The && short-circuits, so when the helper returns false, super is never called and false is
     * returned.
     */
    override fun performAccessibilityAction(action: Int, arguments: Bundle?) = InaccessibilityHelper.shouldDispatchAccessibilityAction(this, action) && super.performAccessibilityAction(action, arguments)
}
