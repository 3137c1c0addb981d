package com.drarotor.pasaj.view.group.autoclick

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.drarotor.pasaj.R
import com.drarotor.pasaj.view.Toaster

/**
 * Intercepts touches that are detected as auto-clicks and warns the user when such a touch goes down.
 */
class AutoClickerDetectorRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Returning true steals the whole gesture from children, so flagged touches never reach them.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val isAutoClick = Detector.isAutoClick(event)
        // Warning only on ACTION_DOWN gives one toast per gesture rather than one per move event.
        if (isAutoClick && event.action == MotionEvent.ACTION_DOWN)
            Toaster.show(context, R.string.what_s_the_rush)
        return isAutoClick
    }
}
