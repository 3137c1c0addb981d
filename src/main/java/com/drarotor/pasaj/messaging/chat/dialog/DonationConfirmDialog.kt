/*
 * Asks the user to confirm donating a number of coins to another user, with a message built from
 * the amount and the recipient. newInstance packs the name, club theme, coin count and user name
 * into the arguments. onCreate reads them back under the same keys, and createView then fills the
 * message view of the inflated content layout. Confirming calls onDonationConfirmed on the
 * listener after the base OK handling.
 */
package com.drarotor.pasaj.messaging.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.util.Config

class DonationConfirmDialog : BaseConfirmationDialog<DonationConfirmDialog.Listener>() {
    companion object {
        @JvmStatic
        fun newInstance(name: String, properties: ClubProperties?, coins: Int, userName: String): DonationConfirmDialog = DonationConfirmDialog().apply {
            // These keys must match the ones read back in onCreate.
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).let {
                it.inAs(properties, "themeProvider")
                it.inAs(coins, "coins")
                it.inAs(userName, "userName")
                it.build()
            }
        }
    }

    interface Listener {
        fun onDonationConfirmed()
    }

    override fun shouldSkipReportingDismissToNavigationHandler(): Boolean = true

    private var themeProvider: ClubProperties? = null
    private var coins = 0
    private lateinit var userName: String

    override fun getThemeProvider(): ClubProperties? = themeProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            themeProvider = getParcelable("themeProvider")
            // getInt returns 0 if "coins" is absent.
            coins = getInt("coins")
            // The non-null assertion throws if the arguments hold no user name.
            userName = getString("userName")!!
        }
    }

    /**
     * The message is set each time the view is created, after onCreate has already filled coins
     * and userName.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View = super.createView(inflater, parent, savedInstanceState).also {
        val message = it.findViewById<TextView>(R.id.message)
        val formattedCoins = Config.separateCurrencyByThreeDigits(coins)
        // The raw coins value is the quantity that picks the plural form, while the formatted
        // amount and the user name fill the format arguments. The result is parsed as HTML, so
        // markup in the string resource renders.
        message.text = HtmlCompat.fromHtml(getQuantityString(R.plurals.coin_donation_warning, coins, formattedCoins, userName), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun getContentLayoutResId(): Int = R.layout.donation_confirm_content_layout

    override fun getOkButtonResId(): Int = R.string.yeah

    override fun getCancelButtonResId(): Int = R.string.cancel

    override fun onOkClicked() {
        super.onOkClicked()
        mListener?.onDonationConfirmed()
    }
}
