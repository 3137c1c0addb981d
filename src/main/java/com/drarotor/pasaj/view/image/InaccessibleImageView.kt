/*
 * Lets an image view's accessibility actions run only when a shared helper check approves them.
 */
package com.drarotor.pasaj.view.image

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.drarotor.pasaj.view.InaccessibilityHelper

/**
 * An [androidx.appcompat.widget.AppCompatImageView] implementation that performs accessibility actions
 * only when [InaccessibilityHelper] allows them.
 */
class InaccessibleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    /**
     * The helper is checked first, and && short-circuits, so a refused action never reaches the
     * base implementation and false is returned.
     */
    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean =
        InaccessibilityHelper.shouldDispatchAccessibilityAction(this, action) && super.performAccessibilityAction(action, arguments)
}
