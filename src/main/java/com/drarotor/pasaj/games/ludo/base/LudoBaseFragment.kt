/*
 * Base for Ludo screens. It fixes portrait orientation, hides the status bar and bottom tabs, and
 * shows errors as Ludo toasts.
 */
package com.drarotor.pasaj.games.ludo.base

import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.component.fragment.BaseBindingFragment

abstract class LudoBaseFragment<Binding : ViewBinding, Listener> : BaseBindingFragment<Binding, Listener>(), LudoBaseContract.View {
    override fun isPortrait(): Boolean = true
    override val statusBarVisible: Boolean
        get() = false
    override val bottomTabsVisible: Boolean
        get() = false

    override fun showErrorMessage(errorMessage: Any?) {
        // The error is shown on the UI thread. With no activity nothing is shown, and values that
        // are neither Int nor String, including null, are ignored.
        activity?.runOnUiThread {
            when (errorMessage) {
                is Int -> LudoToast.showError(activity, errorMessage)
                is String -> LudoToast.showError(activity, errorMessage)
            }
        }
    }
}
