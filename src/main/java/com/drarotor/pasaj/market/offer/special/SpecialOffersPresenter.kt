/*
 * Loads special offers and pushes the results to a view held by a weak reference. Each step
 * records a header state (loading, failed or normal) before it touches the view. restoreViewState
 * replays that state onto a view that becomes available again. The view is updated only when it
 * still exists and isAdded is true.
 */
package com.drarotor.pasaj.market.offer.special

import com.google.gson.GsonBuilder

import com.google.gson.reflect.TypeToken
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer
import java.lang.ref.WeakReference
import java.util.ArrayList
import org.json.JSONObject

class SpecialOffersPresenter(view: SpecialOffersContract.View): SpecialOffersContract.Presenter {
    /**
     * A weak reference does not keep the view from being garbage collected once it is gone.
     */
    private val viewWeakReference: WeakReference<SpecialOffersContract.View> = view.getWeak()
    /**
     * The request is built with this presenter, which passes on the results to the view.
     */
    private val request = SpecialOffersRequest(this)

    /**
     * This is read only by restoreViewState. It is set by getOffers, showNetworkFailed, showOffers
     * and hideProgress; error messages and unauthorized results leave it unchanged.
     */
    private var state = NORMAL

    private val isViewAvailable: Boolean
        get() {
            val view = viewWeakReference.get()
            return view != null && view.isAdded()
        }

    override fun getOffers() {
        // The state is set before the request starts, so a view restored mid-request shows
        // progress again.
        state = STATE_HEADER_PROGRESS
        if (isViewAvailable) {
            viewWeakReference.get()?.let {
                it.hideNetworkFailed()
                it.showProgress()
            }
        }

        request.getOffers()
    }

    override fun hideProgress() {
        state = NORMAL
        if (isViewAvailable) {
            viewWeakReference.get()?.hideProgress()
        }
    }

    /**
     * Maps each stored state to the matching pair of header calls; for example,
     * STATE_HEADER_FAILED hides progress and shows the failure header.
     */
    fun restoreViewState() {
        if (!isViewAvailable) return
        when(state) {
            STATE_HEADER_PROGRESS -> {
                viewWeakReference.get()?.hideNetworkFailed()
                viewWeakReference.get()?.showProgress()
            }
            NORMAL -> {
                viewWeakReference.get()?.hideProgress()
                viewWeakReference.get()?.hideNetworkFailed()
            }
            STATE_HEADER_FAILED -> {
                viewWeakReference.get()?.hideProgress()
                viewWeakReference.get()?.showNetworkFailed()
            }
        }
    }

    override fun showErrorMessage(message: Any?) {
        if (isViewAvailable) {
            viewWeakReference.get()?.let {
                it.hideProgress()
                it.showErrorMessage(message)
            }
        }
    }

    override fun showNetworkFailed() {
        // The state is recorded even when no view is available, so restoreViewState can show the
        // failure later.
        state = STATE_HEADER_FAILED
        if (isViewAvailable) {
            viewWeakReference.get()?.let {
                it.hideProgress()
                it.showNetworkFailed()
            }
        }
    }

    override fun showOffers(response: JSONObject) {
        state = NORMAL

        // Unsupported offers are dropped before they reach the view
        val snapshot = GsonBuilder().create().fromJson<ArrayList<SpecialOffer>>(response.getJSONArray("o").toString(), TypeToken.getParameterized(ArrayList::class.java, SpecialOffer::class.java).type).also { it.removeAll { offer -> !offer.isSupported() } }

        if (isViewAvailable) {
            viewWeakReference.get()?.let {
                // Offers are handed to the view before progress is hidden.
                it.showOffers(snapshot)
                it.hideProgress()
            }
        }
    }

    override fun showUnauthorized() {
        if (isViewAvailable) {
            viewWeakReference.get()?.showUnauthorized()
        }
    }

    companion object {
        /**
         * NORMAL is also the initial state, so restoring before any request just hides progress
         * and the failure header.
         */
        private const val NORMAL = 2
        private const val STATE_HEADER_PROGRESS = 1
        private const val STATE_HEADER_FAILED = 3
    }
}
