/*
 * Tells the server the user is signing out by sending the stored refresh token in a POST to the
 * account sign-out endpoint through the shared Volley queue. The username and id are read before
 * the request is queued and kept by the success handler, so the log line names the account as it
 * was when sign-out began. On success it logs and records a "logout" analytics event; a failed
 * request produces no log and no event.
 */
package com.drarotor.pasaj.profile.options.setting.logout

import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.drarotor.pasaj.FirebaseAnalyticsSingleton
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.network.VolleySingleton
import com.drarotor.pasaj.util.prefs.SharedPreference

import org.json.JSONObject

object LogoutRequest {
    @JvmStatic
    fun inform() {
        val params = JSONObject()
        val builder = JSONObjectBuilder(params)
        // The refresh token is added under the key "RefreshToken" through the builder that wraps
        // params.
        with(builder) { SharedPreference.SecureDefault.getInstance().getRefreshToken() into "RefreshToken" }
        builder.build()
        val pref = SharedPreference.Default.getInstance()
        val username = pref.getUsername()
        val userId = pref.getUserId()
        val request = JsonObjectRequest(Request.Method.POST, Endpoints.ACCOUNT.SIGN_OUT, params, { onLoggedOut(username, userId, it) }, ::onLogoutError)
        // A 30000 ms timeout with 0 retries gives a single attempt, so the backoff multiplier
        // never takes effect.
        request.retryPolicy = DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        VolleySingleton.getInstance().requestQueue.add(request)
    }

    private fun onLoggedOut(username: String?, userId: String?, it: JSONObject) {
        Logger.log(LogoutRequest::class.java, "Logged out from \"$username\" ($userId)")
        FirebaseAnalyticsSingleton.getInstance().logEvent("logout", null)
    }

    private fun onLogoutError(error: VolleyError) {}
}
