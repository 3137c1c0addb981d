/*
 * Uploads messaging attachments and club pictures as multipart POSTs through the upload service.
 * Each upload is kept under a generated long id in two maps: payloads holds the caller's request
 * and uploadItems holds the uri and type. When the token is not valid for 180, the id waits in
 * pendingIds for one refresh request, whose callbacks retry it. Service callbacks parse the string
 * upload id back to a long and report to a weakly held listener. A retry restarts the upload under
 * a new id, moves both map entries there and calls onUploadRetried, so callers must follow id
 * changes.
 */
package com.drarotor.pasaj.messaging.request.upload;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;

import com.crashlytics.android.Crashlytics;
import com.drarotor.pasaj.MainApplication;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.AppLogger;
import com.drarotor.pasaj.network.NetworkRetryRequest;
import com.drarotor.pasaj.network.NetworkRetryRequest.NetworkRetryCallback;
import com.drarotor.pasaj.network.UploadRequestBase;
import com.drarotor.pasaj.api.ApiEndpoints;
import com.drarotor.pasaj.messaging.request.RequestIds;
import com.drarotor.pasaj.messaging.request.upload.UploadEvents.UploadListener;
import com.drarotor.pasaj.model.im.upload.ClubInfoRequest;
import com.drarotor.pasaj.model.im.upload.MediaRequest;
import com.drarotor.pasaj.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the upload service delegate, through setDelegate(this), and as the callback of
 * token refresh requests.
 */
public class MessagingUploadRequest extends UploadRequestBase implements NetworkRetryCallback {
    private static final String LOG_TAG = "MessagingUploadRequest";
    /**
     * Held weakly, so the listener can still be collected; every use is guarded by hasListener.
     */
    private WeakReference<UploadListener> listener;
    /**
     * Maps an upload id to the MediaRequest or ClubInfoRequest passed in; this object is what the
     * listener gets back in each callback.
     */
    private LongSparseArray<Object> payloads;
    /**
     * Holds what is needed to restart an upload; an id present here is one shouldAcceptEventFrom
     * accepts, and clearUpload removes it together with its payload.
     */
    private LongSparseArray<UploadItem> uploadItems;
    /**
     * Ids waiting for a token refresh; while this is non-empty a refresh request has already been
     * created.
     */
    private List<Long> pendingIds;

    public MessagingUploadRequest() {
        this(null);
    }

    public MessagingUploadRequest(UploadListener listener) {
        super();
        this.listener = new WeakReference<>(listener);
        payloads = new LongSparseArray<>();
        uploadItems = new LongSparseArray<>();
        pendingIds = new ArrayList<>();
    }

    /**
     * Returns the id the upload is stored under; a later retry may replace it, which is reported
     * through onUploadRetried.
     */
    public long uploadMedia(MediaRequest request) {
        UploadItem uploadItem = new UploadItem(request.getMedia().getUri(), request.getMedia().getType());
        long id = startUpload2(uploadItem);
        payloads.put(id, request);
        uploadItems.put(id, uploadItem);
        return id;
    }

    /**
     * Sends either the club picture or the cover, chosen by isPictureUpload, always with type 1.
     */
    public long uploadClubInfo(ClubInfoRequest request) {
        UploadItem uploadItem = new UploadItem(
                request.isPictureUpload() ? request.getClubInfo().getPictureUri() : request.getClubInfo().getCoverUri(),
                (byte) 1);
        long id = startUpload2(uploadItem);
        payloads.put(id, request);
        uploadItems.put(id, uploadItem);
        return id;
    }

    /**
     * Ends in one of three ways for a fresh id: the upload starts, the id is queued for a token
     * refresh, or a start failure schedules a retry. In each case that same id is returned for the
     * caller to key its maps.
     */
    private long startUpload2(UploadItem uploadItem) {
        final long id = RequestIds.Generator.next();
        AppLogger.error(LOG_TAG, "Uploading attachment id=" + id + "...");

        try {
            if (AppUtils.isTokenValidFor(180)) {
                // The service is given String.valueOf(id) as upload id and startUpload returns it,
                // so parsing gives back the same long. Only the uri's path is sent, as field f,
                // with the type as parameter t. Library retries are set to 0, so retries happen
                // only through retryUpload. Below Android O no notification config is passed.
                return Long.parseLong(new MultipartUploadRequest(MainApplication.getAppContext(), String.valueOf(id), ApiEndpoints.getInstance().MESSAGING_ATTACHMENT).setUtf8Charset()
                        .addParameter("t", String.valueOf(uploadItem.getType()))
                        .addFileToUpload(Uri.parse(uploadItem.getUri()).getPath(), "f")
                        .addHeader("Authorization", "Bearer " + AppUtils.getPreferences(MainApplication.getAppContext()).getString("access_token", ""))
                        .addHeader("X-Client-Version", String.valueOf(185))
                        .setMethod("POST")
                        .setMaxRetries(0)
                        .setDelegate(this)
                        .setNotificationConfig(Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? null : new UploadNotificationConfig()
                                .setNotificationChannelId("upload")
                                .setTitleForAllStatuses(MainApplication.getAppContext().getString(R.string.uploading))
                                .setIconForAllStatuses(R.drawable.push_notif_icon)
                                .setIconColorForAllStatuses(Color.RED)
                                .setRingToneEnabled(false))
                        .startUpload());
            } else {
                AppLogger.error(LOG_TAG, "Refreshing token...");
                // A refresh request is created only when nothing is queued yet, so uploads started
                // during one refresh share it; every id is still queued and retried by the refresh
                // callbacks.
                if (pendingIds.isEmpty())
                    new NetworkRetryRequest(this, 180);
                addPendingId(id);
                return id;
            }
        } catch (Exception e) {
            AppLogger.error(LOG_TAG, "Uploading attachment id=" + id + " has encountered an error: " + e.getMessage(), e);
            Crashlytics.logException(e);
            // Posts the retry to the main thread, so the caller still gets and stores this id before
            // retryUpload re-keys the maps to a fresh id.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    retryUpload(id);
                }
            });
        }
        return id;
    }

    //This is added to handle token refresh process
    private void addPendingId(long id) {
        // Keeps each id once, so a queued upload is not retried twice.
        if (!pendingIds.contains(id))
            pendingIds.add(id);
    }

    private void removePendingId(long id) {
        // The long argument is boxed to Long, so List.remove(Object) runs and removes that value,
        // not the element at an index.
        if (pendingIds != null && pendingIds.contains(id))
            pendingIds.remove(id);
    }

    /**
     * Retried ids are removed from pendingIds before they are retried.
     */
    private void retryPendingUploads() {
        // If the token is still not valid, each retry reaches startUpload2 with an empty list,
        // creates a new refresh request and queues its new id; iterating the copy keeps those
        // additions out of this loop.
        if (pendingIds != null && !pendingIds.isEmpty()) {
            List<Long> ids = new ArrayList<>(pendingIds);
            pendingIds.clear();
            for (int i = 0; i < ids.size(); i++)
                retryUpload(ids.get(i));
        }
    }

    /**
     * Does nothing for an id that was already cleared. Otherwise the item restarts under a new id
     * and both entries move there; e.g. an upload at 42 that fails with 503 goes on as, say, 43,
     * and the listener gets onUploadRetried(42, 43, payload).
     */
    private void retryUpload(long previousId) {
        UploadItem uploadItem = uploadItems.get(previousId, null);
        if (uploadItem != null) {
            long newId = startUpload2(uploadItem);
            uploadItems.remove(previousId);
            uploadItems.put(newId, uploadItem);

            Object payload = payloads.get(previousId, null);
            if (payload != null) {
                payloads.remove(previousId);
                payloads.put(newId, payload);

                if (hasListener())
                    listener.get().onUploadRetried(previousId, newId, payload);
            }
        }
    }

    /**
     * Acts only on ids that still have a payload. A listener can veto by returning false from
     * onCancelRequested; with no listener, cancellation always goes ahead. httpMethodType and
     * httpRequest are only handed to the listener.
     */
    public void cancelUpload(byte httpMethodType, Object httpRequest, final long id) {
        final Object payload = payloads.get(id);

        if (payload != null && (!hasListener() || listener.get().onCancelRequested(httpMethodType, httpRequest, id, payload))) {
            UploadService.stopUpload(String.valueOf(id));

            if (hasListener())
                listener.get().onUploadCancelled(id, payload);

            // After this, onCancelled for the same id finds no payload, so the listener is not
            // told a second time.
            clearUpload(id);
        }
    }

    /**
     * Removes an id from all three collections; for an unknown id nothing changes.
     */
    private void clearUpload(final long id) {
        removePendingId(id);
        payloads.remove(id);
        uploadItems.remove(id);
    }

    @Override
    protected boolean shouldAcceptEventFrom(UploadInfo uploadInfo) {
        try {
            return uploadItems.get(Long.parseLong(uploadInfo.getUploadId()), null) != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onProgress(final Context context, final UploadInfo uploadInfo) {
        super.onProgress(context, uploadInfo);

        AppLogger.info(LOG_TAG, "onProgress: " + uploadInfo);
        try {
            final long id = Long.parseLong(uploadInfo.getUploadId());
            // A new empty Object stands in when the payload is gone, so the listener never
            // receives null here.
            Object payload = payloads.get(id, new Object());

            if (hasListener())
                listener.get().onUploadProgress(id, uploadInfo.getProgressPercent(), payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(final Context context, final UploadInfo uploadInfo, final ServerResponse serverResponse, final Exception exception) {
        super.onError(context, uploadInfo, serverResponse, exception);
        try {
            final long id = Long.parseLong(uploadInfo.getUploadId());

            if (exception == null && serverResponse == null) {
                AppLogger.error(LOG_TAG, "Uploading attachment id=" + id + " has encountered an error");
            } else {
                if (exception != null)
                    AppLogger.error(true, LOG_TAG, "Uploading attachment id=" + id + " has encountered an error: " + exception.getMessage(), exception);
                if (serverResponse != null)
                    AppLogger.info(true, LOG_TAG, "Uploading attachment id=" + id + " has encountered an error: " + serverResponse);
            }
            if (serverResponse != null) {
                switch (serverResponse.getHttpCode()) {
                    case 401: {
                        // retryUpload goes through startUpload2, which checks the token again and
                        // queues the upload for a refresh if needed.
                        retryUpload(id);
                        break;
                    }
                    case 429: {
                        String message = null;
                        try {
                            // The body's message field is used when present and not blank; a
                            // missing, blank or unreadable one falls back to the too_many_requests
                            // string.
                            JSONObject jError = new JSONObject(serverResponse.getBodyAsString());
                            if (jError.has("message"))
                                message = jError.getString("message");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (message == null || message.trim().isEmpty())
                            message = MainApplication.getAppContext().getString(R.string.too_many_requests);
                        onTokenRefreshError(message);
                        clearUpload(id);
                        break;
                    }
                    case 400:
                    case 404: {
                        String message = null;
                        try {
                            // Only JSONException is caught here; a missing or blank message falls
                            // back to an_error_occured.
                            JSONObject jError = new JSONObject(serverResponse.getBodyAsString());
                            if (jError.has("message"))
                                message = jError.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (message == null || message.trim().isEmpty())
                            message = MainApplication.getAppContext().getString(R.string.an_error_occured);
                        onTokenRefreshError(message);
                        clearUpload(id);
                        break;
                    }
                    case 500:
                    case 503: {
                        retryUpload(id);
                        break;
                    }
                    default: {
                        // Passes a string resource id rather than text, so onTokenRefreshError
                        // receives either a String or an int.
                        onTokenRefreshError(R.string.an_error_occured);
                        clearUpload(id);
                        break;
                    }
                }
            } else {
                retryUpload(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted(final Context context, final UploadInfo uploadInfo, final ServerResponse serverResponse) {
        super.onCompleted(context, uploadInfo, serverResponse);
        AppLogger.info(LOG_TAG, "onCompleted: " + uploadInfo);
        try {
            final long id = Long.parseLong(uploadInfo.getUploadId());
            Object payload = payloads.get(id, null);

            // The response body is only parsed when a payload exists; a body that is not JSON
            // is reported as an error, and the upload is cleared either way.
            if (serverResponse != null && payload != null) {
                JSONObject result = null;
                try {
                    result = new JSONObject(serverResponse.getBodyAsString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    onTokenRefreshError(R.string.an_error_occured);
                }

                // A failed parse leaves result null, so that upload yields an error report but no
                // onUploadCompleted.
                if (result != null && hasListener())
                    listener.get().onUploadCompleted(id, result, payload);
            }
            clearUpload(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(final Context context, final UploadInfo uploadInfo) {
        super.onCancelled(context, uploadInfo);
        AppLogger.info(LOG_TAG, "onCancelled: " + uploadInfo);

        try {
            final long id = Long.parseLong(uploadInfo.getUploadId());
            // Null when cancelUpload or another callback already cleared this id.
            Object payload = payloads.get(id);

            if (payload != null && hasListener())
                listener.get().onUploadCancelled(id, payload);

            clearUpload(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenRefreshError(Object exception) {
        if (hasListener())
            listener.get().onTokenRefreshError(exception);
    }

    @Override
    public void onTokenRefreshed() {
        // All three refresh outcomes retry the queued uploads; after a failed or cancelled
        // refresh, startUpload2 checks the token again and queues them once more if it is still
        // not valid.
        retryPendingUploads();
    }

        @Override
        public void onTokenRefreshFailed() {
            retryPendingUploads();
        }

    @Override
    public void onTokenRefreshCancelled() {
        retryPendingUploads();
    }

    private boolean hasListener() {
        // The constructor always wraps its argument, even null, so get() returning null means
        // either no listener was given or it was collected.
        return listener != null && listener.get() != null;
    }

    /**
     * Holds the uri string and type byte needed to restart an upload; on retry the same instance
     * moves to the new id.
     */
    private class UploadItem {
        String uri;
        byte type;

        public UploadItem(String uri, byte type) {
            this.uri = uri;
            this.type = type;
        }

        public String getUri() {
            return uri;
        }

        public byte getType() {
            return type;
        }
    }
}
