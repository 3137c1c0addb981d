/*
 * Describes the two navigation actions the app-lock settings screen can take. Each is a data class
 * that pairs a navigation action id with the arguments bundle it carries. The companion factories
 * build them, and a navigation controller reads them through getActionId and getArguments.
 */
package com.drarotor.pasaj.component.fragment.lock.settings

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.drarotor.pasaj.R

class AppLockSettingsFragmentDirections private constructor() {
    data class ActionChangePasscode(
        val isPasscodeChange: Boolean = true,
        val name: String = "PasscodeFragment",
        val openSettings: Boolean = false,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_changePasscode

        /**
         * Writes all three keys every time, even when they hold their defaults, so the destination
         * always finds isPasscodeChange, name and openSettings.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("isPasscodeChange", this.isPasscodeChange)
                result.putString("name", this.name)
                result.putBoolean("openSettings", this.openSettings)
                return result
            }
    }

    data class ActionSetAutoLockPeriod(
        val name: String = "AutoLockPeriodPickerBSDialog",
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_setAutoLockPeriod

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("name", this.name)
                return result
            }
    }

    companion object {
        /**
         * Returns the NavDirections interface type, so callers need a cast to read the fields
         * back.
         */
        @CheckResult
        fun actionChangePasscode(
            isPasscodeChange: Boolean = true,
            name: String = "PasscodeFragment",
            openSettings: Boolean = false,
        ): NavDirections = ActionChangePasscode(isPasscodeChange, name, openSettings)

        @CheckResult
        fun actionSetAutoLockPeriod(name: String = "AutoLockPeriodPickerBSDialog"): NavDirections =
            ActionSetAutoLockPeriod(name)
    }
}
