/*
 * Runs one token refresh call that is shared by every listener AuthHelper registers while the
 * refresh is pending. AuthHelper creates the instance, stores it in its atomic reference and calls
 * send, while addCallback queues more listeners. The Retrofit callback then either notifies the
 * listeners with authorized, authorizedFailed or networkFailed, or schedules another send on a
 * single-thread executor. Each final outcome clears the shared reference and shuts the executor
 * down, so the next AuthHelper.check builds a new request instead of reusing this one.
 */
package com.drarotor.pasaj.network

import android.util.Log
import com.drarotor.pasaj.component.service.FirebaseID
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.network.AuthHelper.Listener
import com.drarotor.pasaj.network.retrofit.Api
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.pow

internal class AuthRequest {
    private val callbacks = ArrayList<Listener?>(4)
    private val executor = ScheduledThreadPoolExecutor(1)
    /**
     * Exponent for the retry delay, capped at 3. Successive retries wait 1, 2, 4 and then 8
     * seconds, and every later retry stays at 8.
     */
    private var retryTimer = 0

    private fun cancelRetryTimer() {
        Logger.log(AuthHelper::class.java, "Canceling token retry timer...")
        // After shutdownNow, this instance can schedule no more retries, so it is not reused.
        executor.shutdownNow()
    }

    private fun setupRetryTimer() {
        val waitingTime =
            2.0.pow(retryTimer.toDouble())
                .toLong() // Will increase the delay by each retry timer but maintaining max of 8 seconds
        Logger.log(
            AuthHelper::class.java,
            "Checking for valid token in $waitingTime sec."
        )
        // The increment happens inside the delayed task, so the first retry waits 2^0 = 1 second
        // before the exponent grows.
        executor.schedule(
            Runnable {
                if (retryTimer < 3) {
                    retryTimer++
                }
                Logger.log(AuthHelper::class.java, "Retrying for valid token...")
                send()
            },
            waitingTime,
            TimeUnit.SECONDS
        )
    }

    /**
     * Clears the reference to this instance from [AuthHelper.authRequest]
     */
    private fun clearRequestReference() {
        Logger.log(AuthHelper::class.java, "Clearing auth request reference...")
        // Setting the reference to null lets the next compareAndSet(null, ...) in
        // AuthHelper.requestToken succeed and start a fresh request.
        AuthHelper.authRequest.set(null)
        cancelRetryTimer()
    }

    internal fun addCallback(listener: Listener?) {
        listener?.let {
            Logger.log(
                Logger.Level.D,
                AuthHelper::class.java,
                "Adding auth request callback: $it"
            )
            callbacks.add(it)
        }
    }

    private fun runOnCallbacks(action: (Listener) -> Unit) {
        // The size is read once, so listeners added while the loop runs are not called in this
        // pass.
        val count = callbacks.size
        for (i in 0 until count) {
            callbacks.getOrNull(i)?.let(action)
        }
    }

    internal fun send() {
        Log.e("CHANGE_NUMBER_TAG","REFRESH TOKEN CALLED")
        Api.noAuthClient!!.refreshToken().enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val body = response.body()
                val code = response.code()
                if (response.isSuccessful) {
                    if (body != null) {
                        // The reference is cleared before the listeners are notified, so a check
                        // that arrives now starts a new request rather than joining one that has
                        // finished.
                        clearRequestReference()
                        val jsonObject = JSONObject(body.string())
                        Logger.log(
                            Logger.Level.E,
                            AuthHelper::class.java,
                            "Fresh token response received"
                        )
                        Config.loggedInOperations(jsonObject)
                        if (SharedPreference.Default.getInstance().hasFcmInstanceId(true)) {
                            FirebaseID.send()
                        }
                        // Listeners hear authorized only after Config.loggedInOperations has
                        // handled the response.
                        runOnCallbacks(Listener::authorized)
                    } else {
                        // A successful status with no body is treated as retryable.
                        setupRetryTimer()
                    }
                } else {
                    when (code) {
                        // A 400 or 401 ends the refresh: listeners are told authorization failed,
                        // and no retry is scheduled.
                        400, 401 -> {
                            clearRequestReference()
                            runOnCallbacks(Listener::authorizedFailed)
                            return
                        }

                        // Every other status, whether listed here or not, retries with the current
                        // backoff.
                        404, 500, 503 -> setupRetryTimer()
                        else -> setupRetryTimer()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, throwable: Throwable) {
                // An IOException ends the request and notifies networkFailed, while any other
                // throwable schedules a retry.
                if (throwable !is IOException) {
                    setupRetryTimer()
                } else {
                    clearRequestReference()
                    Logger.log(
                        AuthHelper::class.java,
                        "Refresh token failed due to network error."
                    )
                    runOnCallbacks(Listener::networkFailed)
                }
            }
        })
    }
}
