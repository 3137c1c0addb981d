/*
 * Connects the fragment to the network request and keeps a simple load state. Its views are held
 * only through weak references and are reached only while the fragment is added. `getTopClubs`
 * records progress and starts `TopClubsInTimeRequest`. The request then calls back into
 * `showTopClubs`, `hideProgress`, `showNetworkFailed`, `showErrorMessage` or `showUnauthorized`,
 * and each of these updates the state before passing the result on. `restoreViewState` re-applies
 * the recorded state to a newly created view.
 */
package com.drarotor.pasaj.explore.top.clubs.intime

import com.drarotor.pasaj.component.gson.PostProcessingEnabler

import com.google.gson.GsonBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.model.explore.top.clubs.TopClubs
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.json.JSONObject

class TopClubsInTimePresenter @Inject constructor(view: TopClubsInTimeContract.View, private val listType: Int) : TopClubsInTimeContract.Presenter {
    /**
     * Weak, so a pending request does not keep a destroyed fragment alive.
     */
    private val viewWeakReference: WeakReference<TopClubsInTimeContract.View>
    private val request: TopClubsInTimeRequest
    /**
     * One of the STATE_ constants; it is kept even while no view is available so restoreViewState
     * can replay it.
     */
    private var state: Int

    init {
        viewWeakReference = WeakReference(view)
        request = TopClubsInTimeRequest(this)
        state = STATE_NONE
    }

    override fun getTopClubs() {
        // The state is set before the view check so a view created later still shows the progress
        // bar.
        state = STATE_PROGRESS
        if (isViewAvailable) {
            val view = viewWeakReference.get()
            view?.showProgressBar()
        }
        request.getTopClubs(listType)
    }

    override fun showTopClubs(response: JSONObject) {
        state = STATE_NONE
        // Builds a Gson with the PostProcessingEnabler type adapter factory to turn the JSON
        // response into TopClubs.
        val topClubs = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler()).create()
                .fromJson(response.toString(), TopClubs::class.java)
        if (isViewAvailable) {
            val view = viewWeakReference.get()
            if (view != null) {
                view.hideProgress()
                view.showTopClubs(topClubs)
            }
        }
    }

    override fun retry() {
        getTopClubs()
    }

    override fun showUnauthorized() {
        state = STATE_NONE
        if (isViewAvailable) {
            val view = viewWeakReference.get()
            view?.showUnauthorized()
        }
    }

    override fun showErrorMessage(message: Any?) {
        if (isViewAvailable) {
            val mainActivity = viewWeakReference.get()
            mainActivity?.showErrorMessage(message)
        }
    }

    override fun showNetworkFailed() {
        state = STATE_NONE
        if (isViewAvailable) {
            val mainActivity = viewWeakReference.get()
            mainActivity?.showErrorMessage(R.string.error_in_internet_connection)
        }
    }

    override fun hideProgress() {
        state = STATE_NONE
        if (isViewAvailable) {
            val mainActivity = viewWeakReference.get()
            mainActivity?.hideProgress()
        }
    }

    fun restoreViewState() {
        if (isViewAvailable) when (state) {
            STATE_PROGRESS -> {
                val view = viewWeakReference.get()
                view?.showProgressBar()
            }

            STATE_FAILED -> {
                val view = viewWeakReference.get()
                view?.showNetworkFailedMessage()
            }

            STATE_NONE -> {
                val view = viewWeakReference.get()
                view?.hideProgress()
            }
        }
    }

    private val isViewAvailable: Boolean
        get() {
            val view = viewWeakReference.get()
            // A view that is still referenced but not attached to an activity counts as
            // unavailable.
            return view != null && view.isAdded()
        }

    companion object {
        private const val STATE_NONE = 0
        private const val STATE_PROGRESS = 1
        private const val STATE_FAILED = 2
    }
}
