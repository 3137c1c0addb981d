package com.drarotor.pasaj.network

import android.util.Log
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.concurrent.atomic.AtomicReference

object AuthHelper {
    internal val authRequest: AtomicReference<AuthRequest?> = AtomicReference<AuthRequest?>(null)

    /**
     * Only one AuthRequest is in flight at a time; later callers join its callback list instead of
     * sending a second refresh.
     */
    private fun requestToken(listener: Listener?, clientDelay: Int) {
        Log.w("CHANGE_NUMBER_TAG", ": requestToken")

        authRequest.run {
            if (compareAndSet(null, AuthRequest())) {
                get()!!.addCallback(listener)
                get()!!.send()
            } else {
                // The shared request can be cleared between compareAndSet and get(); the resulting
                // null means the refresh already ended, so the check is rerun from the start.
                try {
                    get()!!.addCallback(listener)
                } catch (ne: NullPointerException) {
                    check(listener, clientDelay)
                }
            }
        }
    }

    /**
     * Checks the validity of the current available token and executes the received listener's operations if the token is valid or handle the refreshing operations of the token if it's not.
     *
     * @param listener The [AuthHelper.Listener] to be executed once the token is valid
     */
    @JvmOverloads
    fun check(listener: Listener? = null, clientDelay: Int = 0) {
        val expiresTime = SharedPreference.Default.getInstance().getTokenExpiry()
        Log.d("CHANGE_NUMBER_TAG", ": check expiresTime=$expiresTime")
        // Not being logged in fails immediately without any network call.
        if (!SharedPreference.Default.getInstance().isLoggedIn()) {
            listener?.authorizedFailed()
            Logger.log(Logger.Level.E, AuthHelper::class.java, "is not loggedIn")
            Log.d("CHANGE_NUMBER_TAG", ": is not loggedIn ")
        } else if (expiresTime == 0L) {
            Logger.log(Logger.Level.E, AuthHelper::class.java, "Token expiry time is 0")
            Config.loggedOutOperations(true)
            Log.d("CHANGE_NUMBER_TAG", ": Token expiry time is 0 ")
            listener?.authorizedFailed()
        } else {
            // clientDelay is passed through to the validity check, so a token close to expiry can
            // count as invalid and be refreshed early.
            if (Config.isTokenValid(clientDelay)) {
                Log.d("CHANGE_NUMBER_TAG", ": Authorized ")
                Logger.log(AuthHelper::class.java, "Authorized")
                listener?.authorized()
            } else {
                Logger.log(Logger.Level.D, AuthHelper::class.java, "Requesting token refresh...")
                Log.d("CHANGE_NUMBER_TAG", ": Requesting token refresh... ")
                requestToken(listener, clientDelay)
            }
        }
    }

    interface Listener {
        /**
         * Called when the token refresh fails due to a network problem
         */
        fun networkFailed()

        /**
         * Called when the authorization request fails and the user is no more authorized to access the needed request
         */
        fun authorizedFailed()

        /**
         * Called when the authorization request succeeds and the user is authorized to access the needed request
         */
        fun authorized()
        /**
         * Not called anywhere in AuthHelper or AuthRequest.
         */
        fun onErrorMessage(message: Any)

    }
}
