/*
 * Warns that a notification permission is missing and offers a shortcut to this app's system
 * settings page. The cancel button serves as the settings action: after the base handling, it
 * opens the application details screen for this package. Each time onDismiss runs, the current
 * time is stored as the last notification-permission warning.
 */
package com.drarotor.pasaj.component.fragment.dialog.common

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextHeaderHeroConfirmationDialog
import com.drarotor.pasaj.util.prefs.SharedPreference

class PermissionWarningDialog : BaseTextHeaderHeroConfirmationDialog<PermissionWarningDialog.Listener?>() {
    interface Listener
    override val heroResId = R.drawable.warning_hero_white
    override val heroBackgroundResId = R.drawable.general_warning_gradient_bg


    override val messageString: String get() = getString(R.string.notif_permission_error)

    override fun getOkButtonResId() = R.string.got_it_2

    override fun getCancelButtonResId() = R.string.permission_settings

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCancelClicked() {
        super.onCancelClicked()
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package" scheme URI carrying this app's package name makes the details screen open
        // for this app specifically.
        val uri = Uri.fromParts("package", MainApplication.getAppContext().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The time is recorded in onDismiss rather than in either button handler, so it is saved
        // on dismissal whichever way the dialog closes.
        SharedPreference.Default.getInstance().setLastNotificationPermissionWarning(System.currentTimeMillis())
            .commit()
        Log.e("PermisionResultDebug", "onDismiss: CALLED")
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String) = PermissionWarningDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).build()
        }
    }
}
