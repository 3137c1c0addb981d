/*
 * Sends profile reads, username checks and profile edits for the edit-profile screen, and reports
 * each outcome to a presenter held through a weak reference. Reads and username checks are Volley
 * requests, while an edit is sent as a multipart PUT upload through the upload service. Upload
 * events arrive through one static observer, registered once in the static initializer. It
 * forwards only events whose upload id matches the static sUploadId, and only to whichever
 * instance last set itself as the delegate callback. When the token check fails, the edit
 * arguments are parked in a Bundle, AuthHelper is asked to check again, and authorized() replays
 * the edit.
 */
package com.drarotor.pasaj.profile.edit;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request.Method;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.analytics.PatoghAnalytics;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.profile.UserGenders;
import com.drarotor.pasaj.network.AuthHelper;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;
import com.drarotor.pasaj.network.upload.UploadServiceObserverDelegate;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.HttpURLConnection;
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

import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;
import static java.net.HttpURLConnection.HTTP_UNAVAILABLE;

public class EditProfileRequest implements UploadServiceObserverDelegate.UploadServiceObserverCallback, UnAuthorizeListener, AuthHelper.Listener {
    private static final String TAG = EditProfileRequest.class.getSimpleName();
    /**
     * Weak so that a pending request or upload callback does not keep the presenter alive; every
     * use is guarded by isPresenterAvailable().
     */
    @NonNull
    private final WeakReference<EditProfileContract.Presenter> mPresenterWeakReference;
    /**
     * Id of the most recently started upload, shared by all instances; isUploadEvent compares
     * against it and cancelRequest stops it.
     */
    private static String sUploadId;
    /**
     * One delegate for the whole process, forwarding upload events to the single callback most
     * recently set on it.
     */
    private static final UploadServiceObserverDelegate sDelegate = new UploadServiceObserverDelegate();
    private JsonObjReq mGetProfileRequest, checkUserNameRequest;
    static {
        new GlobalRequestObserver(MainApplication.getInstance(), sDelegate, EditProfileRequest::isUploadEvent);
    }
    public EditProfileRequest(EditProfileContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
        // Each new instance replaces the previous delegate callback, so only the newest instance
        // receives upload events.
        sDelegate.setCallback(this);
    }

    public void cancelRequest() {
        // sUploadId stays null until an upload has been started, and after that it keeps the
        // latest id, since nothing shown resets it.
        if (sUploadId != null)
            UploadService.stopUpload(sUploadId);
    }

    public void checkUsernameAvailability(@NonNull String username) {
        Uri.Builder uri = Uri.parse(Endpoints.ACCOUNT.CHECK_USERNAME).buildUpon();
        uri.appendQueryParameter("username", username);

        // Cancelling the previous check keeps its response from being delivered, so a slower
        // answer for an earlier username cannot overwrite the result for the latest one.
        if (checkUserNameRequest != null)
            checkUserNameRequest.cancel();

        // 30 second timeout with no retries.
        checkUserNameRequest = (JsonObjReq) new JsonObjReq(this, Method.GET, uri.build().toString(), null, this::handleUsernameCheckSuccess, this::handleUsernameCheckFailure).setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, checkUserNameRequest);
    }

    private void handleUsernameCheckSuccess(JSONObject response) {
        // A response with no "e" key, or with "e" set to JSON null, means the name is available;
        // for example {"e":"taken"} passes "taken" to onUsernameNotAvailable.
        boolean isUserNameAvailable = !response.has("e") || response.isNull("e");

        if (isPresenterAvailable()) {
            if (isUserNameAvailable) {
                mPresenterWeakReference.get().onUsernameIsAvailable();
            } else {
                String errorMessage = response.optString("e");
                mPresenterWeakReference.get().onUsernameNotAvailable(errorMessage);
            }
        }
    }

    private void handleUsernameCheckFailure(@NonNull VolleyError error) {
        if (!isPresenterAvailable()) {
            return;
        }
        // Only network and timeout failures reach the presenter; other Volley errors, such as
        // server error responses, end here without a callback.
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            mPresenterWeakReference.get().hideProgress();
            mPresenterWeakReference.get().showNetworkFailed();
        }
    }

    public void getProfileInfo() {
        // 10 second initial timeout with up to 3 retries, each timeout scaled by the default
        // backoff multiplier.
        mGetProfileRequest = (JsonObjReq) new JsonObjReq(this, Method.GET, Endpoints.PROFILE.DIGEST, null, this::handleProfileInfoResponse, this::handleProfileInfoFailure).setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mGetProfileRequest);
    }

    private void handleProfileInfoResponse(@NonNull JSONObject response) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().loadProfileInfo(response);
        }
    }

    private void handleProfileInfoFailure(@NonNull VolleyError error) {
        if (isPresenterAvailable()) {
            // Connection problems add a message first, but failedToGetProfileInfo is called for
            // every failure type.
            if (error instanceof NetworkError || error instanceof TimeoutError) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
            mPresenterWeakReference.get().failedToGetProfileInfo();
        }
    }

    @Override
    public void networkFailed() {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showNetworkFailed();
        }
    }

    @Override
    public void authorizeFailed() {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showUnauthorized();
        }
    }

    @Override
    public void authorizedFailedRetryReq() {

    }

    @Override
    public void authorizedFailed() {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showUnauthorized();
        }
    }

    @Override
    public void authorized() {
        // Runs once the token check passes: a parked edit is replayed, and otherwise only the
        // progress indicator is hidden.
        if (mUserInfoBundle != null)
            changeProfileInformation(mUserInfoBundle);
        else if (isPresenterAvailable())
            mPresenterWeakReference.get().hideProgress();
    }

    @Override
    public void onProgress(@NonNull Context context, @NonNull UploadInfo uploadInfo) {
        Logger.log(TAG, "editProfileProgress: Upload id=" + uploadInfo.getUploadId() + ": " + uploadInfo.getProgressPercent() + "%");
    }

    @Override
    public void onCompletedWhileNotObserving() {

    }

    @Override
    public void onError(@NonNull Context context, @NonNull UploadInfo uploadInfo, @NonNull Throwable exception) {
        // Holds either a String taken from the server body or an Integer string resource id;
        // showErrorMessage receives either form.
        Object errorMessage = null;
        // Only an UploadError carries a server response; null means no HTTP answer was received,
        // which ends in the network-failed branch at the bottom.
        ServerResponse serverResponse = (exception instanceof UploadError) ? ((UploadError) exception).getServerResponse() : null;
        if (serverResponse != null) {
            Logger.logWithServer(true, TAG, "editProfileError: " + serverResponse.getBodyString());
        }
        // Connection refusals and socket timeouts count as ordinary connectivity problems and are
        // not sent to the server log.
        boolean isTimeOut = false;
        if (exception instanceof ConnectException) {
            isTimeOut = true;
        } else if (exception instanceof SocketTimeoutException) {
            isTimeOut = true;
        } if (!isTimeOut)
            Logger.logWithServer(true, TAG, "editProfileError", exception);
        if (serverResponse != null) {
            int responseCode = serverResponse.getCode();
            // On 401 a parked edit is replayed through the Bundle path, which checks the token
            // again; with nothing parked only the progress is hidden.
            if (responseCode == HTTP_UNAUTHORIZED) {
                if (mUserInfoBundle != null)
                    changeProfileInformation(mUserInfoBundle);
                else if (isPresenterAvailable())
                    mPresenterWeakReference.get().hideProgress();
            } else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST || responseCode == HTTP_NOT_FOUND) {
                // A body such as {"message":"Invalid username"} shows that text; a missing, blank
                // or unparsable message falls back to the generic error string.
                try {
                    JSONObject errorJson = new JSONObject(serverResponse.getBodyString());
                    String messageError = errorJson.has("message") ? errorJson.getString("message") : null;
                    if (messageError != null) {
                        if (!messageError.trim().isEmpty())
                            errorMessage = messageError;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (errorMessage == null)
                    errorMessage = R.string.an_error_occurred;

                if (isPresenterAvailable()) {
                    mPresenterWeakReference.get().showErrorMessage(errorMessage);
                    mPresenterWeakReference.get().hideProgress();
                }
            } else if (responseCode == HTTP_INTERNAL_ERROR || responseCode == HTTP_UNAVAILABLE) {
                // 500 and 503 get a fixed server-error message, with no body parsing.
                if (isPresenterAvailable()) {
                    mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                    mPresenterWeakReference.get().hideProgress();
                }
            } else if (responseCode == 429) {
                // 429 reads the body the same way as 400 and 404 but falls back to the
                // too-many-requests string.
                try {
                    JSONObject errorJson = new JSONObject(serverResponse.getBodyString());
                    String messageError = errorJson.has("message") ? errorJson.getString("message") : null;
                    if (messageError != null) {
                        if (!messageError.trim().isEmpty())
                            errorMessage = messageError;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (errorMessage == null)
                    errorMessage = R.string.too_many_requests;

                if (isPresenterAvailable()) {
                    mPresenterWeakReference.get().showErrorMessage(errorMessage);
                    mPresenterWeakReference.get().hideProgress();
                }
            } else {
                // Any other status code, such as 403, shows the generic error.
                if (isPresenterAvailable()) {
                    mPresenterWeakReference.get().showErrorMessage(R.string.an_error_occurred);
                    mPresenterWeakReference.get().hideProgress();
                }
            }
        } else {
            // Having no server response at all is reported as a network failure.
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().hideProgress();
                mPresenterWeakReference.get().showNetworkFailed();
            }
        }
    }

    @Override
    public void onSuccess(@NonNull Context context, @NonNull UploadInfo uploadInfo, @NonNull final ServerResponse serverResponse) {
        Logger.log(TAG, "editProfileResponse: " + serverResponse.getBodyString());
        try {
            // A body that does not parse as JSON is only printed, and the delegate callback stays
            // set.
            final JSONObject response = new JSONObject(serverResponse.getBodyString());
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().onSuccessfulProfileEdit(response);
            }
            // Detaches this instance from the delegate once the edit has succeeded, so later
            // events for the same id reach no callback.
            sDelegate.setCallback(null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(@NonNull Context context, @NonNull UploadInfo uploadInfo) {
        Logger.log(TAG, "editProfileCancel :" + uploadInfo.toString());
    }

    private static boolean shouldAcceptEventFrom(@NonNull UploadInfo uploadInfo) {
        try {
            // A null sUploadId makes this false, and any exception is also turned into false, so a
            // malformed event is filtered out instead of thrown.
            return uploadInfo.getUploadId().equals(sUploadId);
        } catch (Exception exc) {
            return false;
        }
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    /**
     * Edit arguments parked while a token check is pending; null when nothing is waiting.
     */
    private Bundle mUserInfoBundle;

    public void changeProfileInformation(@NonNull Bundle userInfoBundle) {
        // Keys must match those written in the ten-argument overload; a missing key yields null,
        // or 0 for birthDate.
        changeProfileInformation(userInfoBundle.getString("name"), userInfoBundle.getString("userName"), userInfoBundle.getString("bio"),
                userInfoBundle.getParcelable("pictureFileUri"), userInfoBundle.getParcelable("pictureThumbFileUri"), userInfoBundle.getString("pictureUrl"),
                userInfoBundle.getParcelable("coverFileUri"), userInfoBundle.getString("coverUrl"),
                userInfoBundle.getLong("birthDate"), userInfoBundle.getParcelable("gender"));
        mUserInfoBundle = null;
    }

    public void changeProfileInformation(String name, String userName, String bio,
                                         Uri mediaFileUri, Uri thumbFileUri, String pictureUrl,
                                         Uri coverFileUri, String coverUrl, long birthDate, UserGenders gender) {
        try {
            // When the token does not pass the 600 check, every argument is copied into the
            // Bundle, and the edit resumes from authorized() or from a 401 in onError.
            if (!Config.isTokenValid(600)) {
                mUserInfoBundle = new Bundle();
                mUserInfoBundle.putString("name", name);
                mUserInfoBundle.putString("userName", userName);
                mUserInfoBundle.putString("bio", bio);
                mUserInfoBundle.putParcelable("pictureFileUri", mediaFileUri);
                mUserInfoBundle.putParcelable("pictureThumbFileUri", thumbFileUri);
                mUserInfoBundle.putString("pictureUrl", pictureUrl);
                mUserInfoBundle.putParcelable("coverFileUri", coverFileUri);
                mUserInfoBundle.putString("coverUrl", coverUrl);
                mUserInfoBundle.putLong("birthDate", birthDate);
                mUserInfoBundle.putParcelable("gender", gender);
                AuthHelper.INSTANCE.check(this, 600);
                return;
            }
            // The upload service may not be allowed to start a foreground upload right now. This
            // is recorded as a flow failure and the presenter is told the edit was not sent.
            if (!UploadServiceObserverDelegate.canStartUpload()) {
                PatoghAnalytics.flowFailure("FLOW_UPLOAD", "foreground_start_not_allowed", 0L,
                        null, Collections.singletonMap("target", "edit_profile"));
                if (isPresenterAvailable()) {
                    mPresenterWeakReference.get().showErrorMessage(R.string.an_error_occurred);
                    mPresenterWeakReference.get().hideProgress();
                }
                return;
            }
            PatoghAnalytics.flowStart("FLOW_UPLOAD", Collections.singletonMap("target", "edit_profile"));
            // Multipart body: optional picture, thumbnail and cover files, optional picture and
            // cover URLs, then the text fields.
            final MultipartUploadRequest request = new MultipartUploadRequest(MainApplication.getAppContext(), Endpoints.PROFILE.INFO);
            if (mediaFileUri != null) {
                request.addFileToUpload(mediaFileUri.toString(), "pictureFile");
                // thumbFileUri is read whenever mediaFileUri is set, so a null thumbnail throws
                // here and ends in the catch below as start_failed.
                request.addFileToUpload(thumbFileUri.toString(), "pictureThumbFile");
            }
            if (pictureUrl != null) {
                // Both "" and the literal text "null" mean no URL, so neither is sent; coverUrl
                // below follows the same rule.
                if (!pictureUrl.isEmpty() && !pictureUrl.equals("null"))
                    request.addParameter("pictureUrl", pictureUrl);
            }
            if (coverFileUri != null) {
                request.addFileToUpload(coverFileUri.toString(), "coverImageFile");
            }
            if (coverUrl != null) {
                if (!coverUrl.isEmpty() && !coverUrl.equals("null"))
                    request.addParameter("coverImageUrl", coverUrl);
            }
            request.addParameter("fullName", name);
            request.addParameter("userName", userName);
            request.addParameter("biography", bio);
            // A birthDate of 0 means none was given, so the field is left out instead of being
            // sent as 0.
            if (birthDate != 0)
                request.addParameter("birthDate", String.valueOf(birthDate));
            // gender is sent as its numeric value unless UNKNOWN.is matches it.
            if (!UserGenders.UNKNOWN.is(gender))
                request.addParameter("gender", String.valueOf(gender.value()));
            // PUT with no service-level retries, so any failure goes straight to onError; the
            // notification config is built for each upload id.
            request.addHeader("Authorization", SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix())
                    .addHeader("X-Client-Version", String.valueOf(607))
                    .setMethod("PUT")
                    .setMaxRetries(0)
                    .setNotificationConfig(EditProfileRequest::buildNotificationConfig);
            // Storing the returned id lets the global observer filter pass this upload's events.
            sUploadId = request.startUpload();
        } catch (Exception exc) {
            PatoghAnalytics.flowFailure("FLOW_UPLOAD", "start_failed", 0L,
                    exc, Collections.singletonMap("target", "edit_profile"));
            Log.e("AndroidUploadService", exc.getMessage(), exc);
        }
    }

    /**
     * Filter passed to GlobalRequestObserver in the static initializer.
     */
    public static boolean isUploadEvent(@NonNull final UploadInfo uploadInfo) {
        return shouldAcceptEventFrom(uploadInfo);
    }

    public static UploadNotificationConfig buildNotificationConfig(
            @NonNull final Context context, @NonNull final String uploadId) {
        return createUploadNotificationConfig(context, uploadId);
    }

    @NonNull
    private static UploadNotificationConfig createUploadNotificationConfig(
            @NonNull final Context context, @NonNull final String s) {
        // requireNonNull throws if the upload service has no default notification channel
        // configured.
        String channel = Objects.requireNonNull(UploadServiceConfig.getDefaultNotificationChannel()), title = context.getString(R.string.uploading);
        // The four status configs cover in-progress (with rate and percent placeholders),
        // completed (with elapsed time), error and cancelled, all sharing the uploading title.
        return new UploadNotificationConfig(channel, false,
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(title, context.getString(R.string.uploading_at_speed_percentage, Placeholder.UploadRate, Placeholder.Progress), false),
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(title, context.getString(R.string.upload_completed_in_time, Placeholder.ElapsedTime)),
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(title, context.getString(R.string.error_during_upload)),
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(title, context.getString(R.string.upload_cancelled)));
    }

    @Override
    public void onErrorMessage(@NonNull Object message) {
        // Shows the message and hides progress, matching the error branches of onError.
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showErrorMessage(message);
            mPresenterWeakReference.get().hideProgress();
        }
    }
}
