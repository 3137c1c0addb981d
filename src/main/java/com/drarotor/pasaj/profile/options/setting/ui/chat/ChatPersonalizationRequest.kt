/*
 * Wraps the network call for the wallpaper options and reports each outcome to a weakly held
 * presenter; results are dropped once that presenter is collected. getMessagingWallpaper builds
 * the request, keeps it in a field and queues it through RequestHelper. The UnAuthorizeListener
 * callbacks lead to the same presenter methods, and authorizedFailedRetryReq queues the kept
 * request again.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat

import com.android.volley.NetworkError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject
import java.lang.ref.WeakReference

class ChatPersonalizationRequest(presenter: ChatPersonalizationContract.Presenter) : UnAuthorizeListener {
    private val presenterWeakReference: WeakReference<ChatPersonalizationContract.Presenter> = presenter.getWeak()
    /**
     * Null until getMessagingWallpaper runs and replaced on each call, so a retry resends the
     * latest request.
     */
    private var request: JsonObjReq? = null

    fun getMessagingWallpaper() {
        // On error, timeout and network errors mark the screen as failed. Server errors and all
        // other errors become messages with different string resources.
        request = JsonObjReq(this, 0, Endpoints.PROFILE.MESSAGING_WALLPAPER, null,
                { response: JSONObject ->
                    Logger.log(Logger.Level.D, ChatPersonalizationRequest::class.java, "response: $response")
                    // Passes the raw JSON on unparsed; the presenter does the parsing.
                    presenterWeakReference.get()?.showWallpaperInfo(response)
                },
                { error: VolleyError ->
                    when (error) {
                        is TimeoutError, is NetworkError -> presenterWeakReference.get()?.showNetworkFailed()
                        is ServerError -> presenterWeakReference.get()?.showErrorMessage(R.string.server_error_please_try_again_later)
                        else -> presenterWeakReference.get()?.showErrorMessage(R.string.an_error_occurred)
                    }
                }).apply {
            // Sets a 10000 ms timeout with 3 retries and the default backoff multiplier.
            setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        }.also { RequestHelper.add(this, it) }
    }

    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    override fun networkFailed() {
        presenterWeakReference.get()?.showNetworkFailed()
    }

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.showErrorMessage(message)
    }
}
