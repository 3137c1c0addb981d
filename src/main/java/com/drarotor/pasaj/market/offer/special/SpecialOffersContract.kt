/*
 * Defines the view and the presenter of the special offers screen. The presenter loads offers and
 * receives the request results, and the view shows offers, progress, the failure header or errors.
 */
package com.drarotor.pasaj.market.offer.special

import com.drarotor.pasaj.model.market.offer.special.SpecialOffer
import java.util.ArrayList
import org.json.JSONObject

interface SpecialOffersContract {
    interface View {
        fun showOffers(offers: ArrayList<SpecialOffer>)
        fun showErrorMessage(message: Any?)
        fun showUnauthorized()

        fun showNetworkFailed()
        fun hideNetworkFailed()

        fun showProgress()
        fun hideProgress()

        /**
         * The presenter checks this before each call, so it never updates a view that is not
         * attached.
         */
        fun isAdded(): Boolean
    }

    interface Presenter {
        fun getOffers()
        fun showOffers(response: JSONObject)
        fun showUnauthorized()

        fun showErrorMessage(message: Any?)

        fun showNetworkFailed()

        fun hideProgress()
    }
}
