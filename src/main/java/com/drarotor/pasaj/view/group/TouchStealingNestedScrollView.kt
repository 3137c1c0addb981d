/*
 * A NestedScrollView that, on every touch event it handles, tells its parent not to intercept, so
 * enclosing scrolling containers cannot take the gesture away from it.
 */
package com.drarotor.pasaj.view.group

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class TouchStealingNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : NestedScrollView(
    context,
    attrs,
    style
) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }
}
