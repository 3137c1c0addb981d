/*
 * Shows a confirmation dialog telling the user they lack hearts for a trivia record, with a button
 * to buy hearts and a button to wait. The base dialog builds the view from the resource getters.
 * Pressing OK runs the base handling first and then asks the listener to purchase hearts. Create
 * the dialog through newInstance so its name argument is set.
 */
package com.drarotor.pasaj.games.trivia.record

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog

class TriviaRecordInsufficientHeartsDialog : BaseTextConfirmationDialog<TriviaRecordInsufficientHeartsDialog.Listener>() {
    override fun getTitleResId() = R.string.trivia_record_insufficient_hearts_title

    override fun getMessageResId() = R.string.trivia_record_insufficient_hearts_description

    override fun getIconResId() = R.drawable.like

    override fun getOkButtonResId() = R.string.buy_hearts

    override fun getCancelButtonResId() = R.string.i_ll_wait

    /**
     * The listener is nullable, so with none attached the click only gets the base dialog's
     * handling.
     */
    override fun onOkClicked() {
        super.onOkClicked()
        mListener?.purchaseHearts(true)
    }

    companion object {
        /**
         * The name is stored as the fragment arguments through BaseFragment.init, not passed to
         * the constructor.
         */
        fun newInstance(name: String): TriviaRecordInsufficientHeartsDialog {
            val dialog = TriviaRecordInsufficientHeartsDialog()
            dialog.arguments = BaseFragment.init(name)
            return dialog
        }
    }

    interface Listener {
        fun purchaseHearts(purchase: Boolean)
    }
}
