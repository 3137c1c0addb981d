/*
 * Pay-to-chat dialog used inside a conversation that records which action opened it, the
 * initializer, and uses it to shape button labels and listener callbacks. newInstance adds the
 * initializer to the bundle that PayToChatDialog.init builds, and onCreate reads it back. The
 * overridden text getters, the extension callback and the coin-exchange callback all read that one
 * field.
 */
package com.drarotor.pasaj.messaging.chat.dialog.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IntDef
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.model.im.payment.ConversationPayToChatInfo
import com.drarotor.pasaj.model.im.payment.PayToChatModel

class ConversationPayToChatDialog : PayToChatDialog<ConversationPayToChatDialog.Listener>(), PayToChatContract.View {
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(INITIALIZER_SEND_BUTTON, INITIALIZER_STICKER, INITIALIZER_ATTACHMENT_BUTTON, INITIALIZER_VOICE_BUTTON)
    annotation class InitializerType

    /**
     * Defaults to 0, which equals INITIALIZER_SEND_BUTTON, so if ParcelableParser.of returns null
     * the dialog behaves as though the send button opened it.
     */
    private var initializer: Int = 0

    override fun getPlanButtonText(): String? {
        return super.getPlanButtonText()?.let {
            // Only the send-button case wraps the base text in the action_and_send string; a null
            // base text stays null.
            if (initializer == INITIALIZER_SEND_BUTTON) string(R.string.action_and_send, it) else it
        }
    }
    override fun getSingleButtonText(): String? {
        return super.getSingleButtonText()?.let {
            if (initializer == INITIALIZER_SEND_BUTTON) string(R.string.action_and_send, it) else it
        }
    }

    override fun notifyStrangerChatExtensionSuccessful() {
        mListener?.onStrangerChatExtensionSuccessful(initializer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().let {
            ParcelableParser.of(it)?.also { parser ->
                initializer = parser.get("initializer")
            }
        }
    }

    /**
     * Reports the shortfall as msNeeded minus msGems, so 50 needed with 20 held gives 30. It also
     * passes a fixed request code and packs the model, the initializer, msNeeded and usGems into a
     * ConversationPayToChatInfo.
     */
    override fun onCoinExchangeNeeded(msNeeded: Int, msGems: Int, usGems: Int) {
        mListener?.onCoinExchangeClicked(
            34651,
            msNeeded - msGems,
            ConversationPayToChatInfo(payToChatModel, initializer, msNeeded, usGems)
        )
    }

    interface Listener {
        fun onCoinExchangeClicked(requestCode: Int, coinsNeeded: Int, info: Parcelable?)
        fun onStrangerChatExtensionSuccessful(initializer: Int)
    }

    companion object {
        const val INITIALIZER_SEND_BUTTON = 0
        const val INITIALIZER_STICKER = 1
        const val INITIALIZER_ATTACHMENT_BUTTON = 2
        const val INITIALIZER_VOICE_BUTTON = 3

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            name: String,
            payToChatModel: PayToChatModel,
            @InitializerType initializer: Int,
            extendedDuration: Int = -1
        ): ConversationPayToChatDialog {
            return ConversationPayToChatDialog().apply {
                val bundle = PayToChatDialog.init(name, payToChatModel, extendedDuration)
                val builder = ParcelableBuilder.of(bundle)
                builder.inAs(initializer, "initializer")
                arguments = builder.build()
            }
        }
    }
}
