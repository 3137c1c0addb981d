/*
 * Uploads an identity document as a multipart PUT through the upload service and reports the
 * outcome to a presenter. `requestAccountVerification(Uri)` first checks the token; if the token
 * is not valid, it parks the Uri in a bundle and asks `AuthHelper` to check, and `AuthHelper`
 * later resumes the request through `authorized()`. A single companion-level
 * `GlobalRequestObserver` passes the shared delegate only those events whose id matches the last
 * started upload. The delegate forwards them to whichever instance most recently registered as its
 * callback. Because `uploadId` and `delegate` live in the companion, every instance shares them.
 */
package com.drarotor.pasaj.profile.verification.id

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.google.gson.GsonBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.profile.verification.AccountVerification
import com.drarotor.pasaj.network.AuthHelper
import com.drarotor.pasaj.network.upload.UploadServiceObserverDelegate
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.exceptions.UploadError
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import net.gotev.uploadservice.placeholders.Placeholder
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.HttpURLConnection.HTTP_UNAVAILABLE
import java.net.SocketTimeoutException

/**
 * Acts as the upload observer callback and the auth listener at once, so the outcomes of both the
 * token check and the upload arrive here.
 */
class AccountVerificationIDUploadRequest constructor(presenter: AccountVerificationIDContract.Presenter) :
    UploadServiceObserverDelegate.UploadServiceObserverCallback,
    AuthHelper.Listener {

    /**
     * Every callback reaches the presenter through `get()?.`, so once the presenter has been
     * collected, results are silently dropped.
     */
    private var presenterWeakReference: WeakReference<AccountVerificationIDContract.Presenter> = presenter.getWeak()
    /**
     * A non-null value means a request is waiting on authorization; it holds the document Uri
     * under the key "documentUri".
     */
    private var verificationRequestBundle: Bundle? = null

    companion object {
        internal val TAG = "AccountVerificationIDRequest"

        /**
         * Shared by all instances; only one callback is set at a time, so events go to the last
         * instance that registered.
         */
        private val delegate = UploadServiceObserverDelegate()
        /**
         * Id of the most recently started upload, or null before any start; both the event filter
         * and `cancelRequest` read it.
         */
        private var uploadId: String? = null

        init {
            // Runs once, when the companion is first initialized, so the observer is registered a
            // single time for the whole process with the application instance.
            GlobalRequestObserver(MainApplication.getInstance(), delegate) { uploadInfo ->
                shouldAcceptEventFrom(uploadInfo)
            }
        }

        /**
         * Accepts an event only if its id equals the stored one; before any upload `uploadId` is
         * null, so every event is rejected, and any exception also yields false.
         */
        private fun shouldAcceptEventFrom(info: UploadInfo): Boolean {
            try {
                return info.uploadId == uploadId
            } catch (exc: Exception) {
            }
            return false
        }
    }

    init {
        // Constructing a new instance takes over the shared callback, so events stop reaching
        // earlier instances.
        delegate.setCallback(this)
    }

    private fun requestAccountVerification(bundle: Bundle) {
        // The `!!` throws if the bundle lacks the "documentUri" key.
        val documentUri = bundle.getParcelable<Uri>("documentUri")!!
        requestAccountVerification(documentUri = documentUri)
        // Clearing runs after the call returns, so it also clears any bundle that the call itself
        // stored while the token was still invalid.
        verificationRequestBundle = null
    }

    fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun authorized() {
        // Replays a parked request and returns; with nothing parked, authorization only ends the
        // progress state.
        verificationRequestBundle?.let {
            requestAccountVerification(it)
            return
        }

        presenterWeakReference.get()?.hideProgress()
    }

    fun authorizedFailedRetryReq() {}
    override fun authorizedFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    /**
     * Called when the auth check cannot reach the network.
     */
    override fun networkFailed() {
        presenterWeakReference.get()?.hideProgress()
        presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
    }

    fun cancelRequest() {
        // Does nothing if no upload has been started yet.
        uploadId?.let {
            UploadService.stopUpload(it)
        }
    }

    //region override callback methods
    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
        // Progress is only logged; the presenter is not updated.
        val progress = uploadInfo.progressPercent
        Logger.log(TAG, "accountVerificationProgress: Upload id=${uploadInfo.uploadId}: $progress%")
    }

    override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        Logger.log(TAG, "accountVerificationResponse: " + serverResponse.bodyString)
        val gson = GsonBuilder().create()
        // The response body is parsed into `AccountVerification` with Gson before the presenter is
        // notified.
        val verification = gson.fromJson(serverResponse.bodyString, AccountVerification::class.java)
        presenterWeakReference.get()?.onRequestVerificationSuccessful(verification)
        // Detaches this instance, so later events from the shared delegate are not delivered to
        // it.
        delegate.setCallback(null)
    }

    override fun onError(context: Context, info: UploadInfo, e: Throwable) {
        // Typed `Any` because it ends up as either a string resource id or the server's own
        // message text.
        var errorMessage: Any = R.string.an_error_occurred
        // Only an `UploadError` carries a server response; any other throwable goes to the
        // no-response branch at the end.
        val serverResponse = (e as? UploadError)?.serverResponse
        serverResponse?.let {
            Logger.logWithServer(true, TAG, "accountVerificationError: " + it.bodyString)
        }
        // Connection and timeout failures are kept out of the server log; all other errors are
        // sent to it.
        if (e !is ConnectException && e !is SocketTimeoutException)
            Logger.logWithServer(true, TAG, "accountVerificationError", e)

        serverResponse?.let {
            when (it.code) {
                HTTP_UNAUTHORIZED -> {
                    // On 401, a parked bundle is replayed (which re-checks the token) and the
                    // method returns; without one, progress is hidden and no message is shown.
                    verificationRequestBundle?.let { bundle ->
                        requestAccountVerification(bundle)
                        return
                    } ?: presenterWeakReference.get()?.hideProgress()
                }
                // For 429, a non-blank "message" from the JSON body is preferred; for example, a
                // body of {"message":"  "} trims to empty and falls back to `too_many_requests`.
                429 -> {
                    var msg: String? = null
                    // Catches any exception, so a non-JSON body simply leaves `msg` null.
                    try {
                        JSONObject(it.bodyString).run {
                            if (has("message"))
                                msg = getString("message")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Trimming chars <= ' ' strips spaces and ASCII control characters before the
                    // blank check.
                    errorMessage = msg?.takeIf { message -> message.trim { c -> c <= ' ' }.isNotEmpty() }
                        ?: R.string.too_many_requests

                    presenterWeakReference.get()?.showErrorMessage(errorMessage)
                    presenterWeakReference.get()?.hideProgress()
                }
                // Same parsing as 429, but only `JSONException` is caught and the fallback stays
                // the generic `an_error_occurred`.
                HTTP_BAD_REQUEST, HTTP_NOT_FOUND -> {
                    var msg: String? = null
                    try {
                        JSONObject(it.bodyString).run {
                            if (has("message"))
                                msg = getString("message")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    errorMessage = msg?.takeIf { message -> message.trim { c -> c <= ' ' }.isNotEmpty() }
                        ?: errorMessage

                    presenterWeakReference.get()?.showErrorMessage(errorMessage)
                    presenterWeakReference.get()?.hideProgress()
                }
                HTTP_INTERNAL_ERROR, HTTP_UNAVAILABLE -> {
                    // 500 and 503 always show the fixed server-error text and ignore the body.
                    errorMessage = R.string.server_error_please_try_again_later
                    presenterWeakReference.get()?.showErrorMessage(errorMessage)
                    presenterWeakReference.get()?.hideProgress()
                }
           else -> {
                    // Any other status code shows the generic message.
                    presenterWeakReference.get()?.showErrorMessage(errorMessage)
                    presenterWeakReference.get()?.hideProgress()
                }
            }
        } ?: run {
            // No server response at all, such as a failed connection, is reported as a
            // connectivity problem.
            presenterWeakReference.get()?.hideProgress()
            presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
        }
    }

    override fun onCancelled(context: Context, uploadInfo: UploadInfo) {
        // Cancellation is only logged; the presenter is not told, so it keeps its own progress
        // state.
        Logger.log(TAG, "accountVerificationCancel :$uploadInfo")
    }

    override fun onErrorMessage(message: Any) {
        // Messages raised by the delegate itself are shown directly and end the progress state.
        presenterWeakReference.get()?.showErrorMessage(message)
        presenterWeakReference.get()?.hideProgress()
    }

    override fun onCompletedWhileNotObserving() {}
    //endregion

    fun requestAccountVerification(documentUri: Uri) {
        try {
            // The same argument goes to `isTokenValid` and `AuthHelper.check`, so both apply the
            // same validity check.
            if (!Config.isTokenValid(600)) {
                val bundle = Bundle().apply {
                    putParcelable("documentUri", documentUri)
                }
                // Stored so that `authorized()` or a 401 in `onError` can replay the request with
                // the same Uri.
                verificationRequestBundle = bundle
                AuthHelper.check(this, 600)
                return
            }
            // When the upload service cannot be started in the foreground, the attempt is
            // recorded in analytics, the presenter is told, and nothing is queued.
            if (!UploadServiceObserverDelegate.canStartUpload) {
                PatoghAnalytics.flowFailure("FLOW_UPLOAD", "foreground_start_not_allowed", params = mapOf("target" to "account_verification"))
                presenterWeakReference.get()?.hideProgress()
                presenterWeakReference.get()?.showErrorMessage(R.string.an_error_occurred)
                return
            }
            PatoghAnalytics.flowStart("FLOW_UPLOAD", mapOf("target" to "account_verification"))
            // `run` returns the value of `startUpload()`, so `uploadId` becomes the new upload's
            // id, and from then on the filter rejects events from earlier uploads.
            uploadId = MultipartUploadRequest(MainApplication.getAppContext(), Endpoints.ACCOUNT.REQUEST_VERIFICATION).run {
                // The document is referenced by its Uri string and sent as the multipart part
                // named "IdDocument".
                addFileToUpload(documentUri.toString(), "IdDocument")
                addHeader("Authorization", SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix())
                addHeader("X-Client-Version", "607")
                setMethod("PUT")
                // No automatic retries, so the first failure goes straight to `onError`.
                setMaxRetries(0)
                // The notification config is built per upload, with status configs for progress,
                // success, error and cancellation in that order.
                setNotificationConfig { context, uploadId ->
                    UploadNotificationConfig(
                        UploadServiceConfig.getDefaultNotificationChannel()!!,
                        false,
                        UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(
                            context.getString(R.string.uploading),
                            context.getString(R.string.uploading_at_speed_percentage, Placeholder.UploadRate, Placeholder.Progress),
                            false
                        ),
                        UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(
                            context.getString(R.string.uploading),
                            context.getString(R.string.upload_completed_in_time, Placeholder.ElapsedTime)
                        ),
                        UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(
                            context.getString(R.string.uploading),
                            context.getString(R.string.error_during_upload)
                        ),
                        UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(
                            context.getString(R.string.uploading),
                            context.getString(R.string.upload_cancelled)
                        )
                    )
                }
                startUpload()
            }
        }catch (exc: Exception) {
            // Any exception while building or starting the request is recorded as a failed flow
            // and logged; `uploadId` keeps its previous value, and the presenter leaves its
            // progress state with a generic error.
            PatoghAnalytics.flowFailure("FLOW_UPLOAD", "start_failed", cause = exc, params = mapOf("target" to "account_verification"))
            Log.e("AndroidUploadService", exc.message, exc)
            presenterWeakReference.get()?.hideProgress()
            presenterWeakReference.get()?.showErrorMessage(R.string.an_error_occurred)
        }
    }
}
