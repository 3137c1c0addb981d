/*
 * Asks the user to confirm buying one token rim or symbol, and on OK passes the skin and the mode
 * back to the listener. newInstance packs both values into the fragment arguments, and onCreate
 * unpacks them. The rim flag then chooses the title and message text.
 */
package com.drarotor.pasaj.games.ludo.customization.token

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.games.ludo.base.dialog.confirmation.BaseLudoConfirmationDialog
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkin

class LudoTokenSkinPurchaseConfirmationDialog : BaseLudoConfirmationDialog<LudoTokenSkinPurchaseConfirmationDialog.Listener>() {
    override val iconResId: Int
        get() = R.drawable.ludo_purchase
    override val titleResId: Int
        get() = if (isRim) R.string.purchase_token_rim else R.string.purchase_token_symbol
    override val messageResId: Int
        get() = if (isRim) R.string.purchase_token_rim_confirmation_message else R.string.purchase_token_symbol_confirmation_message
    override val okButtonResId: Int
        get() = R.string.yeah
    override val cancelButtonResId: Int
        get() = R.string.no_cancel

    /**
     * Assigned only when the arguments parse; onOkClicked would throw if it were never set.
     */
    private lateinit var skin: LudoTokenSkin
    private var isRim = false
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // If the parser returns null, skin stays uninitialized and isRim keeps false.
        ParcelableParser.of(requireArguments())?.let {
            skin = it["skin"]!!
            isRim = it["isRim"]!!
        }
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // The listener may be null, and then OK does nothing more than the base behaviour.
        listener?.onTokenSkinPurchaseConfirmed(skin, isRim)
    }

    fun interface Listener {
        fun onTokenSkinPurchaseConfirmed(skin: LudoTokenSkin, isRim: Boolean)
    }

    companion object {
        fun newInstance(
            name: String,
            skin: LudoTokenSkin,
            isRim: Boolean
        ): LudoTokenSkinPurchaseConfirmationDialog {
            val dialog = LudoTokenSkinPurchaseConfirmationDialog()
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            // These keys must match the ones read in onCreate.
            builder.inAs(skin, "skin")
            builder.inAs(isRim, "isRim")
            dialog.arguments = builder.build()
            return dialog
        }
    }
}
