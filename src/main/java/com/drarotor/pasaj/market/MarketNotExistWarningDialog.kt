/*
 * Shows a confirmation dialog telling the user that a market app is missing, with that market's
 * name filled into the title, message and button. The market id travels in the fragment arguments,
 * is read back in onCreate, and is passed back to the host through Listener when the user
 * confirms.
 */
package com.drarotor.pasaj.market

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.games.castle.dialog.BaseCastleConfirmationDialog

class MarketNotExistWarningDialog : BaseCastleConfirmationDialog<com.drarotor.pasaj.market.MarketNotExistWarningDialog.Listener>() {
    interface Listener {
        fun onDownloadClick(market: Int)

    }

    var cash = 0
    var coin = 0
    var market = 0
    var soldiersCount = 0
    var nameMarket: String = ""

    companion object {
        @JvmStatic
        fun newInstance(name: String, market: Int): com.drarotor.pasaj.market.MarketNotExistWarningDialog {
            val fragment = com.drarotor.pasaj.market.MarketNotExistWarningDialog()
            // The market id is stored under the "market" key, next to the base fragment arguments
            // built from name; onCreate reads it back under the same key.
            val args = ParcelableBuilder.of(BaseFragment.init(name)).apply { inAs(market, "market") }.build()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        market = requireArguments().getInt("market")
        // Market 1 picks the first name resource and any other value picks the second. The three
        // text getters below read nameMarket, so they rely on onCreate having run first.
        nameMarket = getString(if (market == 1) R.string.cafe_bazaar else R.string.myket)
    }

    override val titleStr: String
        get() = getString(R.string.market_not_exist_title, nameMarket)

    override val messageText: String
        get() = getString(R.string.market_not_exist_desc, nameMarket, nameMarket)

    override val okButtonText: String
        get() = getString(R.string.market_not_exist_btn, nameMarket)

    override fun onOkClicked() {
        // The base handling runs before the listener is told which market to download.
        super.onOkClicked()
        listener?.onDownloadClick(market)

    }
}
