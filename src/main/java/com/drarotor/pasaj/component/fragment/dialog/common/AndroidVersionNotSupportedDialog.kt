/*
 * Shows a hero-image confirmation dialog telling the user their Android version is no longer
 * supported, with its behaviour driven by the AvailableUpdate passed through the fragment
 * arguments. newInstance stores the update under "availableUpdate", and onCreate reads it back, so
 * onCreateDialog and onOkClicked depend on onCreate having run first. When the update is forced,
 * touching outside or cancelling does not close the dialog. In that case the OK button finishes
 * the host activity, and so does a second back press within two seconds.
 */
package com.drarotor.pasaj.component.fragment.dialog.common

import android.os.Bundle
import android.view.KeyEvent
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextHeaderHeroConfirmationDialog
import com.drarotor.pasaj.model.AvailableUpdate
import com.drarotor.pasaj.view.CustomToast

class AndroidVersionNotSupportedDialog : BaseTextHeaderHeroConfirmationDialog<AndroidVersionNotSupportedDialog.Listener?>() {
    interface Listener
    private lateinit var availableUpdate: AvailableUpdate
    /**
     * Time of the last back press that showed the reminder toast; because it starts at 0, the
     * first press always falls outside the window.
     */
    private var backPressMillis: Long = 0

    override val heroResId = R.drawable.old_phone_hero

    override val heroBackgroundResId = R.drawable.android_version_not_supported_gradient_bg

    override val headerResId = R.string.android_version_not_supported_title

    override val messageResId = R.string.android_version_not_supported_message

    override fun getOkButtonResId() = R.string.got_it

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        availableUpdate = requireArguments().getParcelable<AvailableUpdate>("availableUpdate")!!
    }

    override fun onCreateDialog(bundle: Bundle?) = super.onCreateDialog(bundle).apply {
        setCanceledOnTouchOutside(!availableUpdate.isForced)
        setCancelable(!availableUpdate.isForced)
        if (availableUpdate.isForced) {
            // The listener returns true for every key event, so while the update is forced, no key
            // press reaches the dialog's default handling.
            setOnKeyListener { _, keyCode, event ->
                // if the back button is pressed, then the application is terminated on a double press.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Example: a press at t=10,000 ms stores that time. A second press at 11,500
                    // finishes the activity because 12,000 > 11,500, but one at 12,500 shows the
                    // toast again and restarts the window.
                    if (backPressMillis + DOUBLE_BACK_PRESS_INTERVAL > System.currentTimeMillis())
                        activity?.finish()
                    else {
                        CustomToast.info(activity, R.string.press_back_once_more)
                        backPressMillis = System.currentTimeMillis()
                    }
                }
                true
            }
        }
    }

    override fun onOkClicked() {
        if (!availableUpdate.isForced)
            super.onOkClicked()
        else
            activity?.finish()
    }

    companion object {
        private const val DOUBLE_BACK_PRESS_INTERVAL = 2000

        @JvmStatic
        fun newInstance(
            name: String,
            availableUpdate: AvailableUpdate
        ) = AndroidVersionNotSupportedDialog().apply {
            // Forced updates get " (Forced)" appended to the name passed to BaseFragment.init, so
            // the two cases carry different names.
            arguments = ParcelableBuilder.of(BaseFragment.init(if (availableUpdate.isForced) "$name (Forced)" else name)).apply {
                inAs(availableUpdate, "availableUpdate")
            }.build()
        }
    }
}
