/*
 * Uploads a registration profile picture and its thumbnail as one multipart PUT through the gotev
 * upload service, then turns upload events into presenter calls. Before uploading it checks the
 * access token; if the token is not valid, the two URIs are kept in a bundle and AuthHelper is
 * asked to check, and its callbacks replay the upload or report the failure. Upload events arrive
 * through one static observer delegate whose callback is the most recently constructed instance.
 * acceptsEvent matches events against the static id of the last started upload. The presenter is
 * held weakly, so every UI call is skipped once it is gone.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.picture;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.analytics.PatoghAnalytics;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotFunctionInvoker;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.network.AuthHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;
import com.drarotor.pasaj.network.upload.UploadServiceObserverDelegate;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Collections;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceConfig;
import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.data.UploadNotificationConfig;
import net.gotev.uploadservice.exceptions.UploadError;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.GlobalRequestObserver;
import net.gotev.uploadservice.placeholders.Placeholder;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterProfilePictureRequest implements UploadServiceObserverDelegate.UploadServiceObserverCallback, UnAuthorizeListener, AuthHelper.Listener
{
    private Bundle mProfilePictureBundle;
    /**
     * Each UI call checks isPresenterAvailable first, because the referent can be collected while
     * an upload is still running.
     */
    private WeakReference<RegisterProfilePictureContract.Presenter> mPresenterWeakReference;
    /**
     * Static, so it holds the id of the last upload started by any instance; cancelRequest and
     * acceptsEvent both read it.
     */
    private static String sUploadId;


    /**
     * Shared by all instances: whichever instance set the callback last receives the events, and
     * onSuccess clears it.
     */
    private static UploadServiceObserverDelegate sDelegate = new UploadServiceObserverDelegate();
    static
    {
        // Runs once when the class loads, so the shared delegate is registered with an
        // application-wide observer before any instance exists.
        new GlobalRequestObserver(MainApplication.getInstance(), sDelegate, new JackpotFunctionInvoker(1));
    }

    public static boolean acceptsEvent(UploadInfo info)
    {
        return shouldAcceptEventFrom(info);
    }

    public static UploadNotificationConfig createNotificationConfig(Context context, String channelId)
    {
        return buildNotificationConfig(context, channelId);
    }


    public RegisterProfilePictureRequest(RegisterProfilePictureContract.Presenter presenter)
    {
        mPresenterWeakReference = new WeakReference<>(presenter);
        // Takes over event delivery from any earlier instance.
        sDelegate.setCallback(this);
    }

    private boolean isPresenterAvailable()
    {
        // Both checks are needed: the field itself could be null, and the referent can be
        // collected.
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    private static UploadNotificationConfig buildNotificationConfig(Context context, String channelId)
    {
        // The four status configs follow the library's order of progress, success, error and
        // cancelled; requireNonNull throws if no default notification channel is set.
        return new UploadNotificationConfig(
                Objects.requireNonNull(UploadServiceConfig.getDefaultNotificationChannel()),
                false,
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(
                        context.getString(R.string.uploading),
                        context.getString(R.string.uploading_at_speed_percentage, Placeholder.UploadRate, Placeholder.Progress)
                        ,false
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
                ));
    }

    private void setProfilePicture(Bundle bundle)
    {
        // These keys match the ones written by setProfilePicture(Uri, Uri) when the token was not
        // valid.
        Uri pictureFileUri = bundle.getParcelable("pictureFileUri");
        Uri pictureThumbFileUri = bundle.getParcelable("pictureThumbFileUri");

        // Cleared before the retry call, since that call stores a fresh bundle again if the
        // token is still not valid.
        mProfilePictureBundle = null;

        setProfilePicture(pictureFileUri, pictureThumbFileUri);
    }

    private static boolean shouldAcceptEventFrom(UploadInfo info)
    {
        try
        {
            // Events for other uploads give false. A null info or upload id throws inside the try
            // and also gives false, and before any upload starts sUploadId is null, so equals
            // returns false.
            return info.getUploadId().equals(sUploadId);
        }
        catch (Exception ignored)
        {
        }
        return false;
    }

    @Override
    public void authorizeFailed() {
        // Only reports the failed check; no retry is made.
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showUnauthorized();
    }

    @Override
    public void authorized() {
        // A stored bundle means an upload waited for the token, so it is replayed now; with none,
        // there is nothing to send and only the progress bar is hidden.
        if (mProfilePictureBundle != null) {
            setProfilePicture(mProfilePictureBundle);
        } else if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideProgressBar();
        }
    }

    @Override
    public void authorizedFailed() {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showUnauthorized();
    }

    @Override
    public void authorizedFailedRetryReq() {
        // Retries only when an upload is pending; with no bundle this callback does nothing, not
        // even hiding the progress bar.
        if (mProfilePictureBundle != null) {
            setProfilePicture(mProfilePictureBundle);
        }
    }

    public void cancelRequest()
    {
        // Uses the static id, so it stops the last upload started by any instance; the id is not
        // cleared afterwards.
        if (sUploadId != null)
        {
            UploadService.stopUpload(sUploadId);
        }
    }

    @Override
    public void networkFailed()
    {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
    }

    @Override
    public void onCancelled(@NonNull Context context, @NonNull UploadInfo uploadInfo)
    {

        String uploadInfoStr = uploadInfo.toString();
        // Cancellation is only logged; the presenter is not told, and the progress bar is left as
        // it is.
        Logger.log(RegisterProfilePictureRequest.class, "registerProfilePictureCancel :" + uploadInfoStr);
    }

    @Override
    public void onCompletedWhileNotObserving()
    {
    }

    @Override
    public void onError(@NonNull Context context, @NonNull UploadInfo uploadInfo, @NonNull Throwable exception) {
        String errorMessage = null;
        @StringRes int errorMessageId = R.string.an_error_occurred;

        // Only UploadError carries a server response; any other throwable leaves it null and takes
        // the connection-error branch at the end.
        ServerResponse serverResponse = exception instanceof UploadError ? ((UploadError) exception).getServerResponse() : null;
        if (serverResponse != null) {
            String error = serverResponse.getBodyString();
            Logger.logWithServer(true, RegisterProfilePictureRequest.class, "registerProfilePictureError: " + error);
        }

        // Connection refusals and timeouts are not sent to the server log; every other exception
        // is sent with its stack.
        if (!(exception instanceof ConnectException) && !(exception instanceof SocketTimeoutException)) {
            Logger.logWithServer(true, RegisterProfilePictureRequest.class, "registerProfilePictureError", exception);
        }

        if (serverResponse != null)
        {
            switch (serverResponse.getCode())
            {
                case 400:
                // For 400 and 404, a non-blank "message" in the JSON body replaces the generic
                // text. For example, {"message":"Bad file"} sets errorMessage and zeroes
                // errorMessageId, so the final call shows the string. A body of {"message":"  "}
                // or invalid JSON keeps an_error_occurred.
                case 404: {
                    try {
                        JSONObject object = new JSONObject(serverResponse.getBodyString());
                        String message = object.has("message") ? object.getString("message") : null;

                        if (message != null && !message.trim().isEmpty())
                            errorMessage = message;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (errorMessage != null)
                        errorMessageId = 0;
                    break;
                }
                case 500:
                case 503:
                    errorMessageId = R.string.server_error_please_try_again_later;
                    break;
                // A 401 replays a pending upload, which runs the token check again, instead of
                // showing an error; it returns early so no message follows.
                case 401:

                    if (mProfilePictureBundle != null) {
                        setProfilePicture(mProfilePictureBundle);
                    } else if (isPresenterAvailable()) {
                        mPresenterWeakReference.get().hideProgressBar();
                    }

                    return;
                // Shows the server's non-blank message or too_many_requests, then returns, because
                // the presenter has already been updated here.
                case 429: {
                    errorMessage = null;
                    try {
                        JSONObject object = new JSONObject(serverResponse.getBodyString());
                        String message = object.has("message") ? object.getString("message") : null;

                        if (message != null && !message.trim().isEmpty())
                            errorMessage = message;
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                    if (errorMessage == null)
                        errorMessageId = R.string.too_many_requests;
                    if (isPresenterAvailable()) {
                        mPresenterWeakReference.get().showErrorMessage(errorMessage != null ? errorMessage : errorMessageId);
                        mPresenterWeakReference.get().hideProgressBar();
                    }

                    return;
                }
            }
            // Codes not matched above, such as 403, keep an_error_occurred; a zero id means a
            // server message was found, so that string is shown instead.
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().showErrorMessage(errorMessageId != 0 ? errorMessageId : errorMessage);
                mPresenterWeakReference.get().hideProgressBar();
            }
        }
        else
        {
            // Without a server response, the error is shown as an internet connection failure,
            // whatever the exception was.
            if (isPresenterAvailable())
            {
                mPresenterWeakReference.get().hideProgressBar();
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
        }
    }

    @Override
    public void onErrorMessage(@NonNull Object messageId)
    {
        // Shows the given resource or text and ends the progress state; onSuccess uses it when the
        // body is not JSON.
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showErrorMessage(messageId);
            mPresenterWeakReference.get().hideProgressBar();
        }
    }

    @Override
    public void onProgress(@NonNull Context context, @NonNull UploadInfo uploadInfo)
    {
        String id = uploadInfo.getUploadId();
        int progress = uploadInfo.getProgressPercent();
        // Progress is only logged; the presenter gets no updates while the upload runs.
        Logger.log(RegisterProfilePictureRequest.class, "registerProfilePictureProgress: Upload id=" + id + ": " + progress + "%");
    }

    @Override
    public void onSuccess(@NonNull Context context, @NonNull UploadInfo uploadInfo, @NonNull ServerResponse serverResponse)
    {
        String response = serverResponse.getBodyString();
        Logger.log(RegisterProfilePictureRequest.class, "registerProfilePictureResponse: " + response);
        try
        {
            // A body that is not JSON goes to the catch, which still reports an error and detaches
            // the callback.
            JSONObject object = new JSONObject(serverResponse.getBodyString());

            if (isPresenterAvailable())
                mPresenterWeakReference.get().onProfilePictureUploadSuccessful(object);

            // Clearing the callback stops the shared delegate from sending later events to this
            // instance; the catch does the same.
            sDelegate.setCallback(null);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            onErrorMessage(R.string.an_error_occurred);
            sDelegate.setCallback(null);
        }
    }

    /**
     * @param pictureFileUri The uri of the file that has the profile picture data.
     * @param pictureThumbFileUri The uri of the file that has the profile picture thumbnail data.
     */
    public void setProfilePicture(Uri pictureFileUri, Uri pictureThumbFileUri)
    {
        // One generic message serves both the refused-start branch and the exception path below.
        @StringRes Integer errorMessage = R.string.an_error_occurred;
        try {
            // The same 600 goes to Config.isTokenValid and AuthHelper.check. A token that is not
            // valid stores both URIs, so authorized, authorizedFailedRetryReq or a 401 can replay
            // this call.
            if (!Config.isTokenValid(600)) {
                mProfilePictureBundle = new Bundle();
                mProfilePictureBundle.putParcelable("pictureFileUri", pictureFileUri);
                mProfilePictureBundle.putParcelable("pictureThumbFileUri", pictureThumbFileUri);
                AuthHelper.INSTANCE.check(this, 600);
            } else if (UploadServiceObserverDelegate.canStartUpload()) {
                PatoghAnalytics.flowStart("FLOW_UPLOAD", Collections.singletonMap("target", "profile_picture"));
                MultipartUploadRequest request;
                // startUpload returns the new upload id, which is stored statically so
                // acceptsEvent can match events and cancelRequest can stop the upload; with zero
                // retries, a failed attempt goes straight to onError.
                sUploadId = ((MultipartUploadRequest)((MultipartUploadRequest)((MultipartUploadRequest)(request =
                                new MultipartUploadRequest(MainApplication.getAppContext(), Endpoints.ACCOUNT.PROFILE_PICTURE)
                                .addFileToUpload(pictureFileUri.toString(), "pictureFile"))
                                .addFileToUpload(pictureThumbFileUri.toString(), "pictureThumbFile"))
                                .addHeader("Authorization", SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix())
                                .addHeader("X-Client-Version", String.valueOf(607))
                                .setMethod("PUT")
                                .setMaxRetries(0))
                                .setNotificationConfig(new MultiFunctionDispatcher(0)))
                                .startUpload();
            } else {
                PatoghAnalytics.flowFailure("FLOW_UPLOAD", "foreground_start_not_allowed", 0L, null, Collections.singletonMap("target", "profile_picture"));
                if (isPresenterAvailable()) {
                    mPresenterWeakReference.get().hideProgressBar();
                    mPresenterWeakReference.get().showErrorMessage(errorMessage);
                }
            }
            // Every branch that finishes without throwing returns here; only an exception, such as
            // a null URI failing on toString, reaches the error handling below.
            return;
        } catch (Exception exception) {
            PatoghAnalytics.flowFailure("FLOW_UPLOAD", "start_failed", 0L, exception, Collections.singletonMap("target", "profile_picture"));
        }
        // The analytics failure is recorded even when the presenter is gone; only the UI calls are
        // skipped.
        if (!isPresenterAvailable())
            return;
        mPresenterWeakReference.get().hideProgressBar();
        mPresenterWeakReference.get().showErrorMessage(errorMessage);
    }
}
