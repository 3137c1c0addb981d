/*
 * Warns that no coupon code was applied before a payment, using a header, a message and a hero
 * image on a gradient. The button labels are swapped from the usual meaning: OK returns the user
 * to the form, and cancel goes ahead with the payment without a coupon.
 */
package com.drarotor.pasaj.market.coin

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextHeaderHeroConfirmationDialog

class CouponCodeNotAppliedWarningDialog : BaseTextHeaderHeroConfirmationDialog<com.drarotor.pasaj.market.coin.CouponCodeNotAppliedWarningDialog.Listener>() {
    interface Listener {
        fun onNoCouponPaymentConfirmed()
    }

    /**
     * Cancel is the "pay" button, so after the base handling the listener is told that the user
     * chose to pay without a coupon.
     */
    override fun onCancelClicked() {
        super.onCancelClicked()
        mListener?.onNoCouponPaymentConfirmed()
    }

    /**
     * OK only returns, so only cancel reaches the listener.
     */
    override fun getOkButtonResId(): Int = R.string.Return
    override fun getCancelButtonResId(): Int = R.string.pay
    override val headerResId: Int = R.string.coupon_code_not_applied
    override val messageResId: Int = R.string.coupon_code_not_applied_description
    override val heroResId: Int = R.drawable.discount_hero
    override val heroBackgroundResId: Int = R.drawable.coupon_code_not_applied_gradient_bg

    companion object {
        @JvmStatic
        fun newInstance(name: String): com.drarotor.pasaj.market.coin.CouponCodeNotAppliedWarningDialog {
            val dialog = com.drarotor.pasaj.market.coin.CouponCodeNotAppliedWarningDialog()
            // Only the base arguments built from name are stored; this dialog reads no extra keys.
            dialog.arguments = BaseTextHeaderHeroConfirmationDialog.init(name)
            return dialog
        }
    }
}
