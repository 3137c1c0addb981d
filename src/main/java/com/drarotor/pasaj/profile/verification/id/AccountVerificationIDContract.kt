/*
 * Declares the view and presenter roles for submitting an ID image for account verification. Both
 * extend the coin purchase contract so the same screen can take payment first, and the presenter
 * shows or hides progress and reports the request's outcome to the view.
 */
package com.drarotor.pasaj.profile.verification.id

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseContract
import com.drarotor.pasaj.model.content.image.ImageRenderBundle
import com.drarotor.pasaj.model.profile.verification.AccountVerification

interface AccountVerificationIDContract {
    interface View : CoinPurchaseContract.View {
        fun showActivityProgress()
        fun hideActivityProgress()
        fun onRequestVerificationSuccessful(verification: AccountVerification)
    }

    interface Presenter : CoinPurchaseContract.Presenter {
        fun requestAccountVerification(imageBundle: ImageRenderBundle)
        fun onRequestVerificationSuccessful(verification: AccountVerification)
        fun onRequestVerificationFailed()
        fun showProgress()
        fun hideProgress()
    }
}
