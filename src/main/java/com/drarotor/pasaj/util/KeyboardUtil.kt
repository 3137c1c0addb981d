package com.drarotor.pasaj.util

import com.drarotor.pasaj.util.prefs.SharedPreference

/**
 * Whether the soft keyboard is showing (set by the activity that watches the window insets) and
 * its last known height, kept for laying out panels and toasts above it.
 */
object KeyboardUtil {
    @get:JvmName("isShowingKeyboardState")
    @set:JvmName("setShowingKeyboard")
    @JvmStatic
    var isShowingKeyboard: Boolean = false

    @JvmStatic
    fun isShowingKeyboard(): Boolean = isShowingKeyboard

    @JvmStatic
    fun saveKeyboardHeight(height: Int) {
        SharedPreference.Miscellaneous.getInstance().setKeyboardHeight(height).apply()
    }
}
