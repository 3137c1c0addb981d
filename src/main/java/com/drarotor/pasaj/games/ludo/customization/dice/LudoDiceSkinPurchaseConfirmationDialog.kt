/*
 * Shows a confirmation dialog for buying a dice skin: newInstance stores the skin in the fragment
 * arguments under the key "skin", onCreate reads it back, and confirming passes that skin to the
 * listener after the base class handles the OK click.
 */
package com.drarotor.pasaj.games.ludo.customization.dice

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.games.ludo.base.dialog.confirmation.BaseLudoConfirmationDialog
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkin

class LudoDiceSkinPurchaseConfirmationDialog : BaseLudoConfirmationDialog<LudoDiceSkinPurchaseConfirmationDialog.Listener>() {
    override val iconResId = R.drawable.ludo_purchase
    override val titleResId = R.string.buy_dice
    override val messageResId = R.string.buy_dice_confirmation_message
    override val okButtonResId = R.string.yeah
    override val cancelButtonResId = R.string.no_cancel

    private lateinit var skin: LudoDiceSkin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the arguments lack a "skin" entry, so the dialog must be built through
        // newInstance, and this key must match the one written there.
        skin = requireArguments().getParcelable("skin")!!
    }

    override fun onOkClicked() {
        super.onOkClicked()
        listener?.onDiceSkinPurchaseConfirmed(skin)
    }

    companion object {
        fun newInstance(name: String, skin: LudoDiceSkin): LudoDiceSkinPurchaseConfirmationDialog = LudoDiceSkinPurchaseConfirmationDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply { inAs(skin, "skin") }.build()
        }
    }

    interface Listener {
        fun onDiceSkinPurchaseConfirmed(skin: LudoDiceSkin)
    }
}
