/*
 * Loads the profile achievements with a GET request and reports the outcome to a presenter that is
 * held only weakly, so a presenter that has already been collected is skipped without error.
 * getAchievements builds the request, enqueues it through RequestHelper and keeps it. When
 * RequestHelper reports an authorization failure that can be retried, the same stored request is
 * queued again. The other UnAuthorizeListener callbacks forward network failures and error
 * messages to the presenter.
 */
package com.drarotor.pasaj.user.achievements

import com.android.volley.NetworkError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import java.lang.ref.WeakReference

class AchievementsRequest(presenter: AchievementsContract.Presenter) : UnAuthorizeListener {
    private val presenterWeakReference: WeakReference<AchievementsContract.Presenter> = presenter.getWeak()
    /**
     * Holds the last request built by getAchievements so that authorizedFailedRetryReq can resend
     * it; it stays null until getAchievements has run.
     */
    private var request: JsonObjReq? = null

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun authorizedFailedRetryReq() {
        // Re-queues the stored request object rather than building a new one, so the retry uses
        // the same URL, callbacks and retry policy.
        RequestHelper.add(this, request)
    }

    fun getAchievements() {
        val request = JsonObjReq(
            this,
            Request.Method.GET,
            Endpoints.PROFILE.ACHIEVEMENTS, null,
            { response ->
                Logger.log(Logger.Level.D, AchievementsRequest::class.java, "response: $response")
                presenterWeakReference.get()?.parseAchievements(response)
            },
            { error ->
                when (error) {
                    is TimeoutError, is NetworkError -> presenterWeakReference.get()
                        ?.showNetworkFailed()
                    else -> when (error) {
                        is ServerError -> presenterWeakReference.get()
                            ?.showErrorMessage(R.string.server_error_please_try_again_later)
                        else -> presenterWeakReference.get()
                            ?.showErrorMessage(R.string.an_error_occurred)
                    }
                }
            }
        )
        // Sets a 10000 ms initial timeout with up to 3 retries, and the default backoff multiplier
        // makes each retry's timeout longer.
        request.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request)
        // The field is set only after the request is enqueued, so a retry always targets the most
        // recently built request.
        this.request = request
    }

    override fun networkFailed() {
        presenterWeakReference.get()?.showNetworkFailed()
    }

    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.showErrorMessage(message)
    }
}
