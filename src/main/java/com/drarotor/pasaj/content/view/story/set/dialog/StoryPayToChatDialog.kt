/*
 * Adapts the shared pay-to-chat dialog for stories by forwarding its two outcomes to a
 * story-specific listener. The first is a shortfall of coins that needs an exchange. The second is
 * a stranger chat that was extended successfully. newInstance builds the arguments through the
 * base dialog's init, so all payment state lives in the base class.
 */
package com.drarotor.pasaj.content.view.story.set.dialog

import android.os.Parcelable
import com.drarotor.pasaj.messaging.chat.dialog.payment.PayToChatContract
import com.drarotor.pasaj.messaging.chat.dialog.payment.PayToChatDialog
import com.drarotor.pasaj.model.content.story.StoryPayToChatInfo
import com.drarotor.pasaj.model.im.payment.PayToChatModel

class StoryPayToChatDialog : PayToChatDialog<StoryPayToChatDialog.Listener>(), PayToChatContract.View {
    interface Listener {
        fun onCoinExchangeClicked(requestCode: Int, coins: Int, info: Parcelable?)
        fun onStrangerChatExtensionSuccessful()
    }

    /**
     * Asks for only the missing coins: a price of 50 with a balance of 20 requests 30. The model,
     * price and count are wrapped so the caller can resume the payment after the exchange.
     */
    public override fun onCoinExchangeNeeded(price: Int, balance: Int, count: Int) {
        // 23449 is the request code for the coin exchange
        mListener?.onCoinExchangeClicked(23449, price - balance, StoryPayToChatInfo(payToChatModel, price, count))
    }

    public override fun notifyStrangerChatExtensionSuccessful() {
        mListener?.onStrangerChatExtensionSuccessful()
    }

    override fun shouldSkipReportingDismissToNavigationHandler() = true

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(name: String, payToChatModel: PayToChatModel, chatCount: Int = -1): StoryPayToChatDialog {
            val dialog = StoryPayToChatDialog()
            dialog.arguments = PayToChatDialog.init(name, payToChatModel, chatCount)
            return dialog
        }
    }
}
