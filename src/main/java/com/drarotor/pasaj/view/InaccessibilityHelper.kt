package com.drarotor.pasaj.view

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import com.drarotor.pasaj.R

/**
 * Guards the game views against clicks that an accessibility service (an auto-clicker) performs
 * for the user: click actions pass only while a screen reader explores by touch.
 */
object InaccessibilityHelper {

    @JvmStatic
    fun shouldDispatchAccessibilityAction(view: View, action: Int): Boolean {
        if (action != AccessibilityNodeInfo.ACTION_CLICK && action != AccessibilityNodeInfo.ACTION_LONG_CLICK)
            return true
        val manager = view.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return manager != null && manager.isTouchExplorationEnabled
    }

    /** Tells the user that the touches were taken for an auto-clicker's. */
    @JvmStatic
    fun warnAutoClickerDetection(view: View) {
        Toaster.show(view.context, R.string.what_s_the_rush)
    }
}
