/*
 * Fetches challenges through ChallengesRequest and pushes results, progress and failures to a
 * weakly held view. The presenter calls the view only while it is still added. Each transition is
 * recorded in state, so restoreViewState can replay progress, normal or failed UI after the view
 * is rebuilt. retry clears the failure message and starts a new fetch.
 */
package com.drarotor.pasaj.profile.challenges

import com.google.gson.GsonBuilder

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.model.Challenge
import com.drarotor.pasaj.model.Challenges
import org.json.JSONObject
import java.lang.ref.WeakReference

/** Challenges Presenter. */
class ChallengesPresenter(view: ChallengesContract.View) : WebSocketBasePresenter(view), ChallengesContract.Presenter {
    companion object {
        private const val STATE_HEADER_PROGRESS = 1 /** Header progress bar is shown */
        private const val STATE_NONE = 2 /** No particular state needs to be saved */
        private const val STATE_HEADER_FAILED = 3 /** Network failed header message is shown */
    }

    /**
     * Starts at 0, which matches none of the constants, so restoreViewState does nothing until a
     * fetch has begun.
     */
    private var state = 0
    private val viewWeakReference: WeakReference<ChallengesContract.View> = view.weak
    private val request: ChallengesRequest = ChallengesRequest(this)

    /** The referenced view, only while it is still added. */
    private val WeakReference<ChallengesContract.View>.ifAvailable: ChallengesContract.View?
        get() = get()?.takeIf { it.isAdded() }

    /**
     * Get view if available.
     *
     * @return instance of view if available otherwise null.
     */
    private val view: ChallengesContract.View?
        get() = viewWeakReference.ifAvailable

    // Request methods

    override fun getRequest(): ChallengesRequest = request

    override fun getChallengesInfo() {
        request.getChallengesInfo()
        // The state is recorded even when no view is available, so a later restoreViewState can
        // still show the progress bar.
        state = STATE_HEADER_PROGRESS
        view?.showHeaderProgressBar()
    }

    // Method results

    override fun showChallengesInfo(response: JSONObject) {
        state = STATE_NONE
        view?.let {
            val challengesInfo = GsonBuilder().create().fromJson(response.toString(), Challenges::class.java)
            // The loop walks backwards so that inserting at i + 1 never shifts an index still to
            // be visited. For example, [A(next 5), B(next 0)] becomes [A, R5, B], where R5 is a
            // Challenge carrying awarded reputation 5.
            for (i in challengesInfo.challenges.indices.reversed()) {
                val challenge = challengesInfo.challenges[i]
                if (challenge.nextAwardedReputation > 0)
                    challengesInfo.challenges.add(i + 1, Challenge().setAwardedReputation(challenge.nextAwardedReputation))
            }

            it.showChallengesInfo(challengesInfo)
        }
    }

    override fun showNetworkFailedHeaderMessage() {
        view?.let {
            it.showNetworkFailedHeaderMessage()
            it.hideProgressBar()
        }
        // Set after the view calls, so the failed state is kept even if the view was gone.
        state = STATE_HEADER_FAILED
    }

    override fun hideProgressBar() {
        state = STATE_NONE
        view?.hideProgressBar()
    }

    override fun restoreViewState() {
        view?.let {
            when (state) {
                STATE_HEADER_PROGRESS -> {
                    it.showHeaderProgressBar()
                }
                STATE_NONE -> {
                    it.hideFailedNetworkHeaderMessage()
                    it.hideProgressBar()
                }
                STATE_HEADER_FAILED -> {
                    it.showNetworkFailedHeaderMessage()
                    it.hideProgressBar()
                }
            }
        }
    }

    override fun retry() {
        view?.hideFailedNetworkHeaderMessage()
        getChallengesInfo()
    }
}
