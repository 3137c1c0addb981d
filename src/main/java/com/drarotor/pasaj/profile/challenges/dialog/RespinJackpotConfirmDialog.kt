/*
 * A confirmation dialog that asks whether to pay coins to respin a jackpot that is not ready yet.
 * newInstance stores the Jackpot in the arguments under "jackpot", and onCreate reads it back into
 * the lateinit field. The message and the OK text are built from that field, so it must be set
 * before they are requested. viewCreated closes the dialog at once when a respin does not apply,
 * and onOkClicked passes the same jackpot to the listener.
 */
package com.drarotor.pasaj.profile.challenges.dialog

import android.os.Bundle
import android.view.View
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.model.Challenges.Jackpot
import com.drarotor.pasaj.util.Config

class RespinJackpotConfirmDialog : BaseTextConfirmationDialog<RespinJackpotConfirmDialog.Listener>() {
    interface Listener {
        fun onJackpotRespinConfirmed(jackpot: Jackpot)
    }

    private lateinit var jackpot: Jackpot

    public override fun getCancelButtonResId() = R.string.i_ll_wait

    override fun getIconResId() = R.drawable.jackpot_icon

    /**
     * respinCost chooses the plural form and is also shown as the amount. The time placeholder
     * comes from the remaining seconds of readyTime, formatted by
     * Config.getDescriptivePreciseTime.
     */
    override fun getMessageString(): String = getQuantityString(R.plurals.respin_jackpot_message, jackpot.respinCost, Config.getDescriptivePreciseTime(context, jackpot.readyTime.remainingSeconds, 2), Config.separateCurrencyByThreeDigits(jackpot.respinCost))

    override fun getOkButtonString(): String = getQuantityString(R.plurals.pay_count_coins, jackpot.respinCost, Config.separateCurrencyByThreeDigits(jackpot.respinCost))

    override fun getTitleResId() = R.string.jackpot_is_not_ready

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading from the arguments lets the jackpot be restored when the fragment is recreated.
        // The !! throws if the "jackpot" key is missing.
        jackpot = requireArguments().getParcelable("jackpot")!!
    }

    public override fun onOkClicked() {
        super.onOkClicked()
        // If no listener is attached, confirming does nothing beyond the base behaviour.
        mListener?.onJackpotRespinConfirmed(jackpot)
    }

    public override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        super.viewCreated(view, savedInstanceState)
        // The dialog dismisses itself when the jackpot can already be spun or cannot be respun, so
        // no paid respin is offered in either case.
        if (jackpot.isEligibleToSpin || !jackpot.canRespin) dismissDialog()
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, jackpot: Jackpot): RespinJackpotConfirmDialog {
            val dialog = RespinJackpotConfirmDialog()
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(jackpot, "jackpot")
            dialog.arguments = builder.build()
            return dialog
        }
    }
}
