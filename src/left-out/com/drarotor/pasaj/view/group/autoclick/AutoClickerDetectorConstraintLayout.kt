/*
 * Wraps a ConstraintLayout so that every touch it sees while deciding whether to intercept is
 * first handed to AutoClickerDetector.recordEvent. That call's result is returned unchanged, so a
 * true result makes this layout take the gesture away from its children. When a down event is
 * intercepted, InaccessibilityHelper.warnAutoClickerDetection is called with this layout. The
 * accessibility overrides only pass through to the superclass.
 */
package com.drarotor.pasaj.view.group.autoclick

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarotor.pasaj.view.InaccessibilityHelper

class AutoClickerDetectorConstraintLayout : ConstraintLayout {

    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        return super.performAccessibilityAction(action, arguments)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val intercept = AutoClickerDetector.recordEvent(event)
        // The warning is limited to ACTION_DOWN so that it fires at the start of a gesture rather
        // than for every move or up event passed through here.
        if (intercept && event.action == MotionEvent.ACTION_DOWN)
            InaccessibilityHelper.warnAutoClickerDetection(this)
        return intercept
    }

    override fun onNestedPrePerformAccessibilityAction(
        target: View,
        action: Int,
        args: Bundle?
    ): Boolean {
        return super.onNestedPrePerformAccessibilityAction(target, action, args)
    }

    override fun dispatchNestedPrePerformAccessibilityAction(
        action: Int,
        arguments: Bundle?
    ): Boolean {
        return super.dispatchNestedPrePerformAccessibilityAction(action, arguments)
    }
}
