/*
 * Runs the clubs screen's loading cycle. getClubs records a progress state, updates the view and
 * asks ExploreClubsRequest to fetch, and the request answers through loadClubs, showNetworkFailed,
 * showErrorMessage or showUnauthorized. The presenter holds the request strongly but the view only
 * weakly, and each view call is skipped unless the view is alive and added. The state field
 * records whether a fetch is running, has failed on the network or has finished, so that
 * restoreViewState can reapply the matching indicators after the view is recreated.
 */
package com.drarotor.pasaj.explore.clubs

import com.google.gson.GsonBuilder

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.explore.clubs.ClubsShowcase
import org.json.JSONObject
import java.lang.ref.WeakReference

class ExploreClubsPresenter(view: ExploreClubsContract.View) : ExploreClubsContract.Presenter {
    private val viewWeakReference: WeakReference<ExploreClubsContract.View?> = getWeak(view)
    /**
     * False when the view has been collected or when isAdded() is not true.
     */
    private val isViewAvailable: Boolean get() = viewWeakReference.get()?.isAdded() == true

    private val request: ExploreClubsRequest
    /**
     * Holds one of the three companion constants. It is written before any view check, so it stays
     * current even when no view is there to receive the change.
     */
    private var state: Int

    override fun getClubs() {
        state = STATE_HEADER_PROGRESS
        if (isViewAvailable) {
            viewWeakReference.get()?.let {
                it.hideNetworkFailed()
                it.showProgress()
            }
        }
        request.getClubs()
    }

    override fun loadClubs(response: JSONObject) {
        state = NORMAL
        val clubs = GsonBuilder().create().fromJson(response.toString(), ClubsShowcase::class.java)
        if (isViewAvailable) viewWeakReference.get()?.let {
            it.showClubs(clubs!!)
            it.hideProgress()
        }
    }

    /**
     * State returns to NORMAL here, so a later restore shows neither indicator.
     */
    override fun showErrorMessage(message: Any?) {
        state = NORMAL
        if (isViewAvailable) {
            viewWeakReference.get()?.let {
                it.hideProgress()
                it.showErrorMessage(message)
            }
        }
    }

    /**
     * Leaves state unchanged, so a later restore reapplies whichever indicator was recorded last.
     */
    override fun showUnauthorized() {
        if (isViewAvailable) {
            viewWeakReference.get()?.showUnauthorized()
        }
    }

    override fun showNetworkFailed() {
        state = STATE_HEADER_FAILED
        if (isViewAvailable) viewWeakReference.get()?.let {
            it.hideProgress()
            it.showNetworkFailed()
        }
    }

    override fun hideProgress() {
        state = NORMAL
        if (isViewAvailable) {
            viewWeakReference.get()?.hideProgress()
        }
    }

    fun restoreViewState() {
        // Example: the screen is rotated mid-request while state is 1, so the new view hides the
        // failure row and shows progress; when loadClubs runs later, state becomes 2. The else
        // branch cannot match, because only the three constants are ever assigned.
        if (isViewAvailable) when (state) {
            STATE_HEADER_FAILED -> {
                viewWeakReference.get()?.hideProgress()
                viewWeakReference.get()?.showNetworkFailed()
            }
            STATE_HEADER_PROGRESS -> {
                viewWeakReference.get()?.hideNetworkFailed()
                viewWeakReference.get()?.showProgress()
            }
            NORMAL -> {
                viewWeakReference.get()?.hideProgress()
                viewWeakReference.get()?.hideNetworkFailed()
            }
            else -> {
            }
        }
    }

    init {
        // The request stores this presenter only weakly, so handing it out during construction
        // creates no cycle.
        request = ExploreClubsRequest(this)
        state = NORMAL
    }

    companion object {
        /**
         * Arbitrary distinct values; the code only compares them for equality.
         */
        private const val STATE_HEADER_PROGRESS = 1
        private const val NORMAL = 2
        private const val STATE_HEADER_FAILED = 3
    }
}
