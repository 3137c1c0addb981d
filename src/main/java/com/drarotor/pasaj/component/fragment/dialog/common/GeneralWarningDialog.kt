/*
 * Shows a hero-style warning dialog whose only dynamic content is a caller-supplied message, next
 * to a fixed warning image, gradient background and single OK label. The message travels through
 * the arguments under "message" and is read back in onCreate.
 */
package com.drarotor.pasaj.component.fragment.dialog.common

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextHeaderHeroConfirmationDialog

class GeneralWarningDialog : BaseTextHeaderHeroConfirmationDialog<GeneralWarningDialog.Listener?>() {
    interface Listener
    private lateinit var message: String
    override val heroResId = R.drawable.warning_hero_white
    override val heroBackgroundResId = R.drawable.general_warning_gradient_bg

    /**
     * This custom getter reads the lateinit field on each access, so asking for messageString
     * before onCreate throws.
     */
    override val messageString get() = message

    override fun getOkButtonResId() = R.string.very_well

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        message = requireArguments().getString("message")!!
    }

    companion object {
        @JvmStatic
        fun newInstance(
            name: String,
            message: String
        ) = GeneralWarningDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(message, "message")
            }.build()
        }
    }
}
