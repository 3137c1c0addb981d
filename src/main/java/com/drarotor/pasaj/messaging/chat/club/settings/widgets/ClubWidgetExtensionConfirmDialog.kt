/*
 * Confirmation dialog that asks whether to activate or renew a club widget at a given price, and
 * tells its listener when the user accepts. newInstance packs the theme source, price and
 * extension flag into the fragment arguments under fixed keys, and onCreate reads them back under
 * the same keys, so the keys in both places must stay in step. The title and message getters then
 * choose their text from those fields.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.model.im.club.ClubProperties

class ClubWidgetExtensionConfirmDialog : BaseTextConfirmationDialog<ClubWidgetExtensionConfirmDialog.Listener>() {
    private lateinit var themeProvider: ClubProperties
    override fun getThemeProvider(): ClubProperties = themeProvider
    private var price = 0
    private var isExtension = false

    override fun getTitleResId() = if (isExtension) R.string.renew_widget else R.string.activate_widget
    /**
     * The price serves both as the plural quantity and as the format argument, so for a price of 5
     * the plural form for 5 is picked and 5 is inserted into it.
     */
    override fun getMessageString() = getQuantityString(if (isExtension) R.plurals.renew_widget_confirmation_message else R.plurals.widget_activation_confirmation_message, price, price)
    override fun getIconResId() = R.drawable.circular_check_icon
    override fun getOkButtonResId() = R.string.yeah
    override fun getCancelButtonResId() = R.string.no_cancel
    override fun shouldSkipReportingDismissToNavigationHandler() = true

    override fun onOkClicked() {
        super.onOkClicked()
        mListener?.onExtensionConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the parser returns null, the fields keep their defaults (price 0 and the activation
        // wording), and themeProvider stays unset, so getThemeProvider would throw.
        ParcelableParser.of(requireArguments())?.let {
            themeProvider = it.get<Any?>("themeProvider")!! as ClubProperties
            price = it.get<Number>("price").toInt()
            isExtension = it.get<Boolean>("isExtension")
        }
    }

    companion object {
        /**
         * Constructs a new instance of [ClubWidgetExtensionConfirmDialog].
         *
         * @param name The name passed to [BaseFragment.init].
         */
        @JvmStatic
        fun newInstance(
            name: String,
            themeProvider: ClubProperties,
            price: Int,
            isExtension: Boolean,
        ) = ClubWidgetExtensionConfirmDialog().apply {
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(themeProvider, "themeProvider")
            builder.inAs(price, "price")
            builder.inAs(isExtension, "isExtension")
            arguments = builder.build()
        }
    }

    interface Listener {
        fun onExtensionConfirmed()
    }
}
