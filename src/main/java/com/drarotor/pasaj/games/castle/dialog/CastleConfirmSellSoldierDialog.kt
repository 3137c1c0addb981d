/*
 * Shows a confirmation prompt for selling soldiers and reports the user's choice to a listener.
 * newInstance stores the soldier count and a cash or coin amount in the fragment arguments, and
 * onCreate copies them back into the fields. messageText and onOkClicked read those fields. Any
 * nonzero cash picks the cash message and cash callback; otherwise the coin ones are used.
 */
package com.drarotor.pasaj.games.castle.dialog

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.toLocalized

class CastleConfirmSellSoldierDialog : BaseCastleConfirmationDialog<CastleConfirmSellSoldierDialog.Listener>()
{
    override val iconResId @DrawableRes get() = R.drawable.warning_light
    override val titleResId @StringRes get() = R.string.confirm_sell_soldier_title
    @StringRes override val okButtonText = R.string.ok
    @StringRes override val cancelButtonText = R.string.never_mind

    var coin = 0
    var cash = 0
    var soldiersCount = 0

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        coin = requireArguments().getInt("coin")
        cash = requireArguments().getInt("cash")
        soldiersCount = requireArguments().getInt("soldiersCount")
    }

    /**
     * Example: newInstance(name, 5, cash = 1200) gives the cash string with 5 and 1,200 grouped
     * and localized. With cash 0 the coin string is shown, even when coin is also 0.
     */
    override val messageText get() = if (cash != 0)
        getString(R.string.confirm_sell_soldier_message_cash, soldiersCount.separateBy3Digits().toLocalized(), cash.separateBy3Digits().toLocalized())
    else
        getString(R.string.confirm_sell_soldier_message_coin, soldiersCount.separateBy3Digits().toLocalized(), coin.separateBy3Digits().toLocalized())

    override fun onOkClicked() {
        super.onOkClicked()
        // When no listener is attached, OK only runs the base handling and nothing is reported.
        if (cash != 0)
            listener?.confirmSellSoldierByCash(soldiersCount)
        else
            listener?.confirmSellSoldierByCoin(soldiersCount)
    }

    companion object
    {
        @JvmStatic
        fun newInstance(name: String, soldiersCount: Int, cash: Int = 0, coin: Int = 0): CastleConfirmSellSoldierDialog {
            val dialog = CastleConfirmSellSoldierDialog()
            with(ParcelableBuilder.of(BaseFragment.init(name))) {
                inAs(soldiersCount, "soldiersCount")
                inAs(cash, "cash")
                inAs(coin, "coin")
                dialog.arguments = build()
            }
            return dialog
        }
    }

    interface Listener
    {
        fun confirmSellSoldierByCoin(soldiersCount: Int)
        fun confirmSellSoldierByCash(soldiersCount: Int)
    }
}
