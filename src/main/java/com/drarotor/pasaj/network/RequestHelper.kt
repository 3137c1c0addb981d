package com.drarotor.pasaj.network

import com.android.volley.Request

object RequestHelper {
    /**
     * Adds a [JsonObjReq] to the request queue of volley where its listener will be called when the user is unauthorized or if the
     * authorization fails due to a network error
     *
     * @param listener The [UnAuthorizeListener] to be executed if user is unauthorized
     * @param request  The [JsonObjReq] request that should be executed once the authorization process succeeds
     */
    @JvmStatic
    fun add(
        listener: UnAuthorizeListener,
        request: JsonObjReq?
    ) {
        // The request is queued only after a valid token is confirmed; on failure it is dropped
        // and only the listener is told.
        AuthHelper.check(object : AuthHelper.Listener {
            override fun networkFailed() {
                listener.networkFailed()
            }

            override fun authorizedFailed() {
                listener.authorizeFailed()
            }

            override fun authorized() {
                request?.run {
                    // The caller's listener is attached so the request itself can report an
                    // authorization failure.
                    this.listener = listener
                    // Caching is disabled so the response is always fetched with the current
                    // token.
                    VolleySingleton.getInstance().getRequestQueue().add(setShouldCache(false))
                }
            }

            override fun onErrorMessage(message: Any) {
                listener.onErrorMessage(message)
            }
        })
    }

    /**
     * Adds a [Request] to the request queue of volley where its listener will be called when the user is unauthorized or if the
     * authorization fails due to a network error
     *
     * @param listener The [UnAuthorizeListener] to be executed if user is unauthorized
     * @param request  The [Request] request that should be executed once the authorization process succeeds
     */
    @JvmStatic
    fun add(
        listener: UnAuthorizeListener,
        request: Request<*>?
    ) {
        AuthHelper.check(object : AuthHelper.Listener {
            override fun networkFailed() {
                listener.networkFailed()
            }

            override fun authorizedFailed() {
                listener.authorizeFailed()
            }

            override fun authorized() {
                // Same flow for a plain Volley request, which has no listener slot to set.
                request?.run { VolleySingleton.getInstance().getRequestQueue().add(setShouldCache(false)) }
            }

            override fun onErrorMessage(message: Any) {
                listener.onErrorMessage(message)
            }
        })
    }
}
