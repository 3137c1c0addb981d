/*
 * Switches the signed-in account with two chained network calls: switch posts the current refresh
 * token to the sign-out endpoint, and only if that succeeds does handleLogoutResponse run the
 * local logout steps and call loginTo. loginTo then exchanges the target account's stored refresh
 * token for new tokens. Every response and error goes to a companion handler, which reports to the
 * presenter through a weak reference, so a presenter that has been collected gets nothing. A
 * successful login passes the token JSON to Config.loggedInOperations and sends analytics signals.
 * A 400, 401 or 403 on login also removes the target account from the stored logged-in list.
 */
package com.drarotor.pasaj.profile.change.account

import android.os.Build
import android.os.Bundle
import com.android.volley.AuthFailureError
import com.android.volley.ClientError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.drarotor.pasaj.FirebaseAnalyticsSingleton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.component.service.FirebaseID
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.profile.sessions.AccountInfo
import com.drarotor.pasaj.network.VolleySingleton
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class AccountSwitcherRequest(presenter: AccountSwitcherContract.Presenter) {
    /**
     * The reference is weak so queued Volley callbacks do not keep the presenter alive; every
     * callback reads it with get()?., so a collected presenter is skipped without error.
     */
    val presenterWeakReference: WeakReference<AccountSwitcherContract.Presenter> = presenter.weak

    // Login to the requested account
    private fun loginTo(account: AccountInfo) {
        val sharedPreference = SharedPreference.Default.getInstance()
        // The localhost flag must match the target account before the URL is read, because
        // resetBaseUrls rebuilds the endpoints from it. For example, if account.isLocalhost is
        // true and the stored flag is false, the flag is set to true and the URLs are reset before
        // TOKEN.REFRESH is read below.
        if (account.isLocalhost != sharedPreference.isOnLocalhost()) {
            sharedPreference.setOnLocalhost(!sharedPreference.isOnLocalhost()).apply()
            Endpoints.resetBaseUrls()
        }
        val url = Endpoints.TOKEN.REFRESH

        //building the listener which handles the response
        val listener = Response.Listener { response: String ->
            handleLoginResponse(
                account,
                this,
                response
            )
        }
        val errorListener = Response.ErrorListener { error: VolleyError ->
            handleLoginError(
                this,
                account,
                error
            )
        }
        // Method 1 is POST in Volley's numbering; the body is form-encoded from the map that
        // getParams returns.
        val tokenRequest: StringRequest = object : StringRequest(1, url, listener, errorListener) {
            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded"
            }

            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["Accept-Language"] = SharedPreference.UserBasedDefault.getInstance().localeWithCountry
                headers["X-Device-OS"] = "Android-${Build.VERSION.SDK_INT}"
                headers["X-Device-Brand"] = Build.BRAND
                headers["X-Device-Model"] = Build.MODEL
                headers["x-client-mdi"] = Config.clientMDI
                headers["X-Client-Version"] = "607"
                headers["X-Client-Version-Name"] = "12.02"
                headers["X-Client-Flavor"] = Config.referredFlavorId.toString()

                return headers
            }

            override fun getParams(): Map<String, String>? {
                val refreshTokenSecureDefault = SharedPreference.SecureDefault.getInstance()
                // The token is looked up by account.sid, so it belongs to the target account,
                // unlike the no-argument lookup in switch that reads the current account's token.
                // A token must be stored for that sid, since it is unwrapped with !! below.
                val refreshToken = refreshTokenSecureDefault.getRefreshToken(account.sid)

                //the parameters which will be sent
                val params = HashMap<String, String>()
                params["Content-Type"] = "application/x-www-form-urlencoded"
                params["grant_type"] = "refresh_token"
                params["refresh_token"] = refreshToken!!
                params["client_id"] = Config.clientId

                return params
            }
        }
        // A 30000 ms timeout with zero retries means the refresh is sent once; a timeout reaches
        // handleLoginError as a TimeoutError.
        tokenRequest.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        //adding the login request to the queue
        VolleySingleton.getInstance().requestQueue.add(tokenRequest)
    }

    @Suppress("INACCESSIBLE_TYPE", "DEPRECATION")
    fun switch(account: AccountInfo) {
        val refreshTokenSecureDefault = SharedPreference.SecureDefault.getInstance()
        // Signing out needs the refresh token of the account that is currently active, so no sid
        // is passed here.
        val refreshToken = refreshTokenSecureDefault.getRefreshToken()

        val parameters: MutableMap<String, Any?> = HashMap()

        //the parameters which will be sent
        parameters["RefreshToken"] = refreshToken

        //building a request to sign out of the current account
        val defaultPref = SharedPreference.Default.getInstance()
        // The old username and id are captured now because the sign-out response arrives after the
        // call returns, when the logout steps may already have changed these preferences; they are
        // used only for the log line.
        val prevUsername = defaultPref.getUsername()
        val prevUserId = defaultPref.getUserId()
        //the listener which handles the response
        val listener = Response.Listener { _: JSONObject ->
            handleLogoutResponse(
                prevUsername,
                prevUserId,
                this,
                account
            )
        }
        val signOutErrorListener = Response.ErrorListener { error: VolleyError ->
            handleLogoutError(this, error)
        }

        //making the request
        val request = JsonObjectRequest(
            1,
            Endpoints.ACCOUNT.SIGN_OUT,
            JSONObject(parameters),
            listener,
            signOutErrorListener
        )
        // The same single-attempt, 30-second policy as the login request, so a sign-out timeout
        // goes straight to handleLogoutError.
        request.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        VolleySingleton.getInstance().requestQueue.add(request)
    }

    companion object {
        private fun handleLoginResponse(
            account: AccountInfo,
            component: AccountSwitcherRequest,
            response: String
        ) {
            //logging the successful login
            Logger.log(
                AccountSwitcherRequest::class.java,
                "Logged in to \"" + account.username + "\" (" + account.id + ")"
            )

            //getting the result of the request
            val res = response
            Logger.log(Logger.Level.E, AccountSwitcherRequest::class.java, "RefreshTokenResponse received")

            //handing the token response to the logged-in operations
            val jsonRes = JSONObject(res)
            // A body that isn't JSON throws JSONException here, before the presenter is told of
            // success or any analytics are sent.
            Config.loggedInOperations(jsonRes)

            //change account has been done and notifying the activity that it can finish the procedure
            component.presenterWeakReference.get()?.onAccountSwitchSuccessful()

            //sending required signals that we have switched account
            val analyticsParams = Bundle()
            analyticsParams.putString("method", "account_switcher")
            FirebaseAnalyticsSingleton.getInstance().logEvent("switch_account", analyticsParams)
            FirebaseID.send()
        }

        private fun handleLoginError(
            component: AccountSwitcherRequest,
            account: AccountInfo,
            error: VolleyError
        ) {
            //getting the response of the error
            val response = error.networkResponse

            //logging the refresh token failure
            Logger.log(AccountSwitcherRequest::class.java, "Failed to login: $error")

            // Network and timeout failures report a connection error and keep the account. A 400,
            // 401 or 403 shows the server's message and removes the account. A 404, 500 or 503
            // only shows the unauthorized state. Any other status, for example 502, reports
            // nothing to the presenter.
            if (error is NetworkError || error is TimeoutError) {
                Logger.log(
                    AccountSwitcherRequest::class.java,
                    "Refresh token failed due to network error."
                )
                component.presenterWeakReference.get()
                    ?.onAccountSwitchFailed(R.string.error_in_internet_connection)
                component.presenterWeakReference.get()?.showUnauthorized()
            } else if (error is ClientError || error is AuthFailureError || error is ServerError) {
                //bad request or unauthorized
                if (response.statusCode == 400 || response.statusCode == 401 || response.statusCode == 403) {

                    //reading the error body
                    val resultStr = String(response.data)
                    // A non-JSON error body is read as an empty object, so the generic message is
                    // shown and the account removal below still runs.
                    val result = try {
                        JSONObject(resultStr)
                    } catch (e: JSONException) {
                        JSONObject()
                    }

                    //the error message which should be shown to the user
                    var errorMessage: String? = null
                    // "message" takes priority over "error_description". For example, with
                    // {"message":" ","error_description":"bad"} the message trims to empty and
                    // becomes null, so the generic string is shown and error_description is never
                    // consulted.
                    if (result.has("message")) {
                        errorMessage = result.getString("message")
                    } else if (result.has("error_description")) {
                        errorMessage = result.getString("error_description")
                    }
                    if (errorMessage != null) {
                        // The predicate trims every character at or below the space character,
                        // including control characters, not only ordinary spaces.
                        errorMessage = errorMessage.trim { it <= ' ' }
                        if (errorMessage.isEmpty()) errorMessage = null
                    }
                    // onAccountSwitchFailed receives either the server text or a string resource
                    // id, depending on whether a usable message was found.
                    component.presenterWeakReference.get()
                        ?.onAccountSwitchFailed(if (errorMessage == null) R.string.an_error_occurred else errorMessage)
                    component.presenterWeakReference.get()?.showUnauthorized()

                    //forcibly removing the account from being logged in
                    SharedPreference.Default.getInstance().removeLoggedInAccount(
                        account.id,
                        account.isLocalhost
                    ).apply()
                } else if (response.statusCode == 404 || response.statusCode == 500 || response.statusCode == 503) {
                    //showing the unauthorized state
                    component.presenterWeakReference.get()?.showUnauthorized()
                }
            }
        }

        private fun handleLogoutResponse(
            username: String?,
            userId: String?,
            component: AccountSwitcherRequest,
            account: AccountInfo
        ) {

            //logging the finishing signing out
            Logger.log(AccountSwitcherRequest::class.java, "Logged out from \"$username\" ($userId)")
            // The previous session is cleared only after the server confirms the sign-out, and
            // before loginTo reads the target account's token.
            Config.loggedOutOperations(false)
            component.loginTo(account)
        }

        /**
         * When sign-out fails, the chain stops here: loginTo is not called and the local logout
         * steps do not run.
         */
        private fun handleLogoutError(component: AccountSwitcherRequest, error: VolleyError) {
            //logging the sign out failure in VolleyError
            Logger.log(AccountSwitcherRequest::class.java, "Failed to logout: $error")
            // Only network and timeout errors get the connection message; server, client and auth
            // errors all get the generic one.
            if (error is NetworkError || error is TimeoutError) {
                component.presenterWeakReference.get()
                    ?.onAccountSwitchFailed(R.string.error_in_internet_connection)
            } else {
                component.presenterWeakReference.get()
                    ?.onAccountSwitchFailed(R.string.an_error_occurred)
            }
        }
    }
}
