/*
 * Builds the NavDirections for the three actions that leave the passcode screen. Two actions carry
 * a Bundle with a "name" string, and the third carries no arguments. The private constructor
 * leaves the companion factories as the way to obtain directions.
 */
package com.drarotor.pasaj.component.fragment.lock

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drarotor.pasaj.R

class PasscodeFragmentDirections private constructor() {
    data class ActionOpenAppLockSettings(
        val name: String = "AppLockSettingsFragment",
    ) : NavDirections {
        /**
         * Ties this object to its action in the navigation graph; the argument Bundle is built
         * anew on each call.
         */
        override fun getActionId(): Int = R.id.action_openAppLockSettings

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("name", this.name)
                return result
            }
    }

    /**
     * Its "name" defaults to the forgot-passcode dialog's own default, so the dialog receives the
     * value it would fall back to anyway.
     */
    data class ActionShowForgotPasscodeConfirmationDialog(
        val name: String = "ForgotPasscodeConfirmationDialog",
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_showForgotPasscodeConfirmationDialog

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("name", this.name)
                return result
            }
    }

    companion object {
        @CheckResult
        fun actionOpenAppLockSettings(name: String = "AppLockSettingsFragment"):
                NavDirections = ActionOpenAppLockSettings(name)

        @CheckResult
        fun actionShowForgotPasscodeConfirmationDialog(name: String =
                "ForgotPasscodeConfirmationDialog"): NavDirections =
                ActionShowForgotPasscodeConfirmationDialog(name)

        /**
         * ActionOnlyNavDirections supplies only the action id, with an empty argument Bundle.
         */
        @CheckResult
        fun actionSwitchBackToAppLockSettings(): NavDirections =
                ActionOnlyNavDirections(R.id.action_switchBackToAppLockSettings)
    }
}
