/*
 * Keeps the load state, parses the JSON response into TopUsers with Gson, and forwards every
 * outcome to the view. The view is held weakly, and each callback first checks that it is still
 * added. Results that arrive while the fragment is detached only update state, which
 * restoreViewState replays on the next view.
 */
package com.drarotor.pasaj.explore.top.users.intime

import com.drarotor.pasaj.component.gson.PostProcessingEnabler

import com.google.gson.GsonBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.explore.top.users.TopUsers
import org.json.JSONObject
import java.lang.ref.WeakReference
import javax.inject.Inject

class TopUsersInTimePresenter @Inject constructor(view: TopUsersInTimeContract.View, private val time: Int) : TopUsersInTimeContract.Presenter {

    /**
     * Every view call goes through this reference and isViewAvailable, so a fragment that is gone
     * or detached receives nothing.
     */
    private val viewWeakReference: WeakReference<TopUsersInTimeContract.View> = getWeak(view)
    private var state = 0 // state 0 = no network call, 1 = getting data, 2 = network failed
    /**
     * The request sends its callbacks back to this presenter.
     */
    private val request = TopUsersInTimeRequest(this)
    private val isViewAvailable: Boolean
        get() = viewWeakReference.get()?.isAdded() == true

    override fun getReputableUsers() {
        // The state is set before the request starts, so a view recreated mid-load shows the
        // progress bar again.
        state = STATE_PROGRESS
        if (isViewAvailable) {
            viewWeakReference.get()?.showProgressBar()
        }
        request.getReputableUsers(time)
    }

    override fun hideProgress() {
        state = STATE_NONE
        if (isViewAvailable) {
            viewWeakReference.get()?.hideProgress()
        }
    }

    /**
     * Called from the fragment's onViewCreated to apply the stored state to a new view.
     */
    fun restoreViewState() {
        if (!isViewAvailable) return
        when (state) {
            STATE_NONE -> viewWeakReference.get()?.hideProgress()
            STATE_PROGRESS -> viewWeakReference.get()?.showProgressBar()
            STATE_FAILED -> viewWeakReference.get()?.showNetworkFailedMessage()
        }
    }

    override fun retry() {
        getReputableUsers()
    }

    override fun showErrorMessage(message: Any?) {
        if (isViewAvailable) {
            viewWeakReference.get()?.showErrorMessage(message)
        }
    }

    override fun showNetworkFailed() {
        state = STATE_NONE
        if (isViewAvailable) {
            viewWeakReference.get()
                ?.showErrorMessage(R.string.error_in_internet_connection)
        }
    }

    override fun showReputableUsers(response: JSONObject) {
        state = STATE_NONE
        // The JSONObject is turned into a string and deserialized by Gson, with the
        // post-processing factory registered.
        val topUsers = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler()).create().fromJson(response.toString(), TopUsers::class.java)
        if (isViewAvailable) {
            viewWeakReference.get()?.let {
                // Progress is hidden before the list is shown, which also re-enables
                // pull-to-refresh.
                it.hideProgress()
                it.showReputableUsers(topUsers)
            }
        }
    }

    override fun showUnauthorized() {
        state = STATE_NONE
        if (isViewAvailable) viewWeakReference.get()?.showUnauthorized()
    }

    companion object {
        private const val STATE_NONE = 0
        private const val STATE_PROGRESS = 1
        private const val STATE_FAILED = 2
    }
}
