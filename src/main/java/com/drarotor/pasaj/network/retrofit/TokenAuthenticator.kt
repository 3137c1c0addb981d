package com.drarotor.pasaj.network.retrofit

import android.util.Log
import com.drarotor.pasaj.network.AuthHelper
import com.drarotor.pasaj.util.prefs.SharedPreference
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Blocks the OkHttp thread that got a 401 until AuthHelper reports the refresh outcome.
 */
class TokenAuthenticator : Authenticator, AuthHelper.Listener {
  private val lock = Lock<Boolean>()

  override fun authenticate(route: Route?, response: Response): Request? {
    Log.d("PREF_EXPIRES_IN", "#xpier token : 7")
    // The expiry mark is committed before the check, so AuthHelper sees it.
    SharedPreference.Default.getInstance().markTokenAsExpired().commit()
    AuthHelper.check(this, 0)
    // On success the same request is retried with the new token (the injector doesn't run again
    // for OkHttp's follow-up); any failure returns null and OkHttp gives up.
    return if (lock.waitAndGetResult() == true) response.request.run {
      if (header("Authorization") == null) this
      else newBuilder().header("Authorization", SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix()).build()
    } else null
  }

  override fun authorized() {
    lock.setResultAndNotify(true)
  }

  override fun authorizedFailed() {
    lock.setResultAndNotify(false)
  }

  override fun networkFailed() {
    lock.setResultAndNotify(false)
  }

  override fun onErrorMessage(message: Any) {
    lock.setResultAndNotify(false)
  }
}
