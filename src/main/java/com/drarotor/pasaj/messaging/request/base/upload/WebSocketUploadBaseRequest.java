/*
 * Uploads chat attachments and group or club pictures to the messaging attachment endpoint through
 * the gotev upload service, and feeds progress, status and results back to messages, conversations
 * and registered presenters. Each upload is keyed by a long request ID that doubles as the
 * service's upload ID. The static attachment map decides which service events are accepted, while
 * per-instance maps hold the request object that started the work, any video compose task and its
 * bundle ID. Video messages can first pass through a ComposeVideoTask, and while an attachment or
 * compose task is registered a main-looper timer keeps resending an uploading status to
 * conversations whose recipient id type is 0. Failures either end the request through the failed
 * or canceled handlers and disposeRequest, or reschedule sendAttachment with a shared exponential
 * backoff; token refreshes and background stops park IDs in a list that authorized() replays.
 */
package com.drarotor.pasaj.messaging.request.base.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.singleton.ThreadScheduledExecutor;
import com.drarotor.pasaj.content.edit.video.ComposeVideoTask;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.messaging.request.model.Message;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.club.EditClub;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.model.im.upload.ClubInfoRequest;
import com.drarotor.pasaj.model.im.upload.GroupInfoRequest;
import com.drarotor.pasaj.model.im.upload.MediaRecipient;
import com.drarotor.pasaj.model.im.upload.MediaRequest;
import com.drarotor.pasaj.network.AuthHelper;
import com.drarotor.pasaj.network.upload.UploadServiceObserverDelegate;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.Objects;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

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

public class WebSocketUploadBaseRequest implements UploadServiceObserverDelegate.UploadServiceObserverCallback, AuthHelper.Listener {
    /**
     * retryRequest starts from this delay and doubles it for each retry counted in mRetryCounts,
     * clamping at MAX_RETRY_DELAY.
     */
    private static final int MIN_RETRY_DELAY = 4000; // 4 seconds
    private static final int MAX_RETRY_DELAY = 16000; // 16 seconds
    /**
     * Static, so presenters registered through any instance receive events caused by all of them;
     * additions and removals are submitted to the UI-updater executor, like the notification
     * loops.
     */
    private static final HashSet<WebSocketUploadBaseContract.Presenter> sPresenters = new HashSet<>();
    /**
     * Request ID to the attachment being uploaded. It is static because the event filter in the
     * static initializer reads it. An entry lives from sendMedia, sendGroupInfoMedia or
     * sendClubInfoMedia until disposeRequest, and its presence also blocks duplicate sendMedia
     * calls and keeps the status timer alive.
     */
    private static final LongSparseArray<Attachment> sUploadingAttachmentsMapper = new LongSparseArray<>();
    /**
     * Request ID to the object that started the work: a MediaRequest, GroupInfoRequest or
     * ClubInfoRequest. The handlers below branch on its runtime type, and a missing entry makes
     * cancel calls return early and makes onSuccess skip result handling.
     */
    private final LongSparseArray<Object> mExtraObjectsMapper = new LongSparseArray<>();
    /**
     * Request ID to the running compose task; its presence blocks a second composeVideo for the
     * same ID and keeps the status timer going.
     */
    private final LongSparseArray<ComposeVideoTask> mComposingTasksMapper = new LongSparseArray<>();
    /**
     * Compose bundle ID to request ID, so getComposingMediaRequest can map a bundle back to its
     * request.
     */
    private final SparseArray<Long> mComposingTasksRequestIdMapper = new SparseArray<>();
    /**
     * Executor that runs presenter add and remove calls and presenter notifications.
     */
    private final ExecutorService mUiUpdaterThread;
    /**
     * Static delegate handed to the GlobalRequestObserver; each constructor call makes the new
     * instance its callback target.
     */
    private static UploadServiceObserverDelegate sDelegate = new UploadServiceObserverDelegate();
    /**
     * Request IDs parked for retryFailedRequests: added when the token needs a refresh, when the
     * service cannot start an upload, or when a cancel came from a background stop; removed only
     * in disposeRequest.
     */
    private final List<Long> mFailedRequests = new ArrayList<>();
    /**
     * One backoff counter for all requests of this instance, raised on each retryRequest and reset
     * only in onSuccess, so one failing upload also lengthens the delay for the next one.
     */
    private int mRetryCounts = 0;

    /**
     * Upload description built from a request: the path and optional thumbnail to send, plus the
     * form values sendAttachment adds (type, size, duration, expiry).
     */
    public static class Attachment {
        /**
         * Values of mType, sent as the "t" form parameter; 1 to 4 come from a Media's kind, and 5
         * to 7 come from group and club picture requests.
         */
        private static final int ATTACHMENT_TYPE_PHOTO_MESSAGE = 1;
        private static final int ATTACHMENT_TYPE_VIDEO_MESSAGE = 2;
        private static final int ATTACHMENT_TYPE_VOICE_MESSAGE = 3;
        private static final int ATTACHMENT_TYPE_MUSIC_MESSAGE = 4;
        private static final int ATTACHMENT_TYPE_GROUP_PICTURE = 5;
        private static final int ATTACHMENT_TYPE_CLUB_PICTURE = 6;
        private static final int ATTACHMENT_TYPE_CLUB_COVER = 7;
        long mRequestId;
        /**
         * Raw media type byte compared by mediaIs; it decides which optional parameters
         * sendAttachment adds.
         */
        byte mMediaType;
        String mPath;
        int mWidth;
        int mHeight;
        float mDuration;
        String mThumbPath;
        long mExpiry;
        int mType;
        /**
         * Passed to setAutoDeleteFilesAfterSuccessfulUpload, so when true the upload service
         * removes the uploaded files after a successful upload.
         */
        boolean mDisposable;

        /**
         * Shared base constructor; mType, sizes, duration, thumb and expiry are filled in by the
         * public constructors.
         */
        private Attachment(long requestId, String path, byte mediaType, boolean disposable) {
            mRequestId = requestId;
            mPath = path;
            mMediaType = mediaType;
            mDisposable = disposable;
        }

        // Media types: 1 photo, 2 video, 3 voice, 4 music
        public Attachment(long requestId, Media media) {
            this(requestId, media.getPath(), media.getType(), media.isDisposable());
            // Checks photo, video and voice in turn; any other kind falls through to the music
            // type.
            mType = media.is(Media.TYPE_PHOTO) ? ATTACHMENT_TYPE_PHOTO_MESSAGE : media.is(Media.TYPE_VIDEO) ? ATTACHMENT_TYPE_VIDEO_MESSAGE : media.is(Media.TYPE_VOICE) ? ATTACHMENT_TYPE_VOICE_MESSAGE : ATTACHMENT_TYPE_MUSIC_MESSAGE;
            mThumbPath = media.getThumbPath();

            // Only timed media get a duration, so photos keep 0. The value is divided by 1000, so
            // 2500 becomes 2.5.
            if (media.is(Media.TYPE_VIDEO, Media.TYPE_VOICE, Media.TYPE_MUSIC))
                mDuration = media.getDuration() / 1000F;

            // Only photos and videos carry dimensions; other kinds leave them at 0.
            if (media.is(Media.TYPE_PHOTO, Media.TYPE_VIDEO)) {
                mWidth = media.getWidth();
                mHeight = media.getHeight();
            }

            // Expiry is copied for every kind, but sendAttachment sends it only for video and
            // music.
            mExpiry = media.getExpiry();
        }

        /**
         * Group picture upload: the path is the selected picture's final image URI, with media
         * type byte 1. It is never disposable and has no thumbnail, so no "th" part is sent.
         */
        public Attachment(long requestId, GroupInfoRequest groupInfoRequest) {
            this(requestId, groupInfoRequest.getGroupInfo().getSelectedPicture().getFinalImageUri().toString(), (byte) 1, false);
            mType = Attachment.ATTACHMENT_TYPE_GROUP_PICTURE;
            mWidth = groupInfoRequest.getGroupInfo().getSelectedPicture().getRenderedImageWidth();
            mHeight = groupInfoRequest.getGroupInfo().getSelectedPicture().getRenderedImageHeight();
        }

        /**
         * A club upload covers either the picture or the cover, chosen by isPicture; the same
         * choice sets mType to 6 or 7 and picks the rendered width and height.
         */
        public Attachment(long requestId, ClubInfoRequest clubInfoRequest) {
            this(requestId, (clubInfoRequest.isPicture() ? clubInfoRequest.getClubInfo().getSelectedPicture() : clubInfoRequest.getClubInfo().getSelectedCover()).getFinalImageUri().toString(), (byte) 1, false);
            mType = clubInfoRequest.isPicture() ? Attachment.ATTACHMENT_TYPE_CLUB_PICTURE : Attachment.ATTACHMENT_TYPE_CLUB_COVER;
            mWidth = (clubInfoRequest.isPicture() ? clubInfoRequest.getClubInfo().getSelectedPicture() : clubInfoRequest.getClubInfo().getSelectedCover()).getRenderedImageWidth();
            mHeight = (clubInfoRequest.isPicture() ? clubInfoRequest.getClubInfo().getSelectedPicture() : clubInfoRequest.getClubInfo().getSelectedCover()).getRenderedImageHeight();
        }

        public void setDisposable(boolean disposable) {
            mDisposable = disposable;
        }

        public boolean isDisposable() {
            return mDisposable;
        }

        public byte getMediaType() {
            return mMediaType;
        }

        public void setMediaType(byte mediaType) {
            mMediaType = mediaType;
        }

        /**
         * True when any of the given types matches; with no arguments it returns false.
         */
        public boolean mediaIs(byte... mediaTypes) {
            for (byte mediaType : mediaTypes) {
                if (mediaIs(mediaType)) {
                    return true;
                }
            }

            return false;
        }

        public boolean mediaIs(byte mediaType) {
            return mMediaType == mediaType;
        }

        public long getRequestId() {
            return mRequestId;
        }

        public void setRequestId(long requestId) {
            this.mRequestId = requestId;
        }

        public String getPath() {
            return mPath;
        }

        public void setPath(String path) {
            this.mPath = path;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public float getDuration() {
            return mDuration;
        }

        public String getThumbPath() {
            return mThumbPath;
        }

        public int getType() {
            return mType;
        }

        /**
         * Only the Media constructor sets a thumb path. When true, sendAttachment requires the
         * thumb file to exist and uploads it as "th".
         */
        public boolean hasThumb() {
            return mThumbPath != null;
        }

        public long getExpiry() {
            return mExpiry;
        }
    }

    /**
     * Static entry points called from the executor lambdas in this class; each forwards to the
     * private static helper below.
     */
    public static void dispatchAddPresenter(WebSocketUploadBaseContract.Presenter uploadPresenter) {
        addPresenterToSet(uploadPresenter);
    }

    public static void dispatchAuthorizedFailed() {
        showUnauthorizedInFirstPresenter();
    }

    public static void dispatchGroupInfoUploadCanceled(long requestId) {
        notifyGroupInfoUploadCanceled(requestId);
    }

    public static void dispatchGroupInfoUploadSuccessful(long requestId, GroupInfo groupInfo) {
        notifyGroupInfoUploadSuccessful(requestId, groupInfo);
    }

    public static void dispatchClubInfoUploadCanceled(long requestId) {
        notifyClubInfoUploadCanceled(requestId);
    }

    public static void dispatchClubInfoUploadSuccessful(long requestId, EditClub clubInfo) {
        notifyClubInfoUploadSuccessful(requestId, clubInfo);
    }

    public static void dispatchRemovePresenter(WebSocketUploadBaseContract.Presenter uploadPresenter) {
        removePresenterFromSet(uploadPresenter);
    }

    public static UploadNotificationConfig createUploadNotificationConfig(@NonNull Context context, @NonNull String notificationChannelId) {
        return buildUploadNotificationConfig(context, notificationChannelId);
    }

    public static boolean shouldAcceptUploadEvent(@NonNull UploadInfo uploadInfo) {
        return shouldAcceptEventFrom(uploadInfo);
    }

    /**
     * These forwarders let listener callbacks and scheduled tasks reach private instance methods
     * of a given instance.
     */
    public static void forwardRetryRequest(WebSocketUploadBaseRequest webSocketUploadBaseRequest, long requestId) {
        webSocketUploadBaseRequest.retryAttachmentSend(requestId);
    }

    public static void forwardDisposeTask(WebSocketUploadBaseRequest webSocketUploadBaseRequest, long requestId) {
        webSocketUploadBaseRequest.disposeTask(requestId);
    }

    public static void forwardVideoComposeCanceled(WebSocketUploadBaseRequest webSocketUploadBaseRequest, long requestId) {
        webSocketUploadBaseRequest.onVideoComposeCanceled(requestId);
    }

    public static void forwardVideoComposeFinished(WebSocketUploadBaseRequest webSocketUploadBaseRequest, long requestId) {
        webSocketUploadBaseRequest.onVideoComposeFinished(requestId);
    }

    public static void forwardComposeProgress(WebSocketUploadBaseRequest webSocketUploadBaseRequest, long requestId, int progress) {
        webSocketUploadBaseRequest.updateComposeProgress(requestId, progress);
    }

    public static void forwardUploadingMediaStatusTimer(WebSocketUploadBaseRequest webSocketUploadBaseRequest, long requestId, Media media, MediaRequest request, Handler handler) {
        webSocketUploadBaseRequest.continueUploadingMediaStatus(requestId, media, request, handler);
    }

    public static void forwardVideoComposeFailed(WebSocketUploadBaseRequest webSocketUploadBaseRequest, long requestId) {
        webSocketUploadBaseRequest.onVideoComposeFailed(requestId);
    }

    /**
     * HashSet order is unspecified, so which presenter shows the unauthorized state is arbitrary;
     * with none registered, nothing happens.
     */
    private static void showUnauthorizedInFirstPresenter() {
        if (!sPresenters.isEmpty()) {
            sPresenters.iterator().next().showUnauthorized();
        }
    }

    private static void addPresenterToSet(WebSocketUploadBaseContract.Presenter uploadPresenter) {
        sPresenters.add(uploadPresenter);
    }

    private static void removePresenterFromSet(WebSocketUploadBaseContract.Presenter uploadPresenter) {
        sPresenters.remove(uploadPresenter);
    }

    /**
     * Cancellations and successes are broadcast to every registered presenter with the request ID.
     */
    private static void notifyGroupInfoUploadCanceled(long requestId) {
        for (WebSocketUploadBaseContract.Presenter presenter : sPresenters) {
            presenter.onGroupInfoMediaUploadCanceled(requestId);
        }
    }

    private static void notifyClubInfoUploadCanceled(long requestId) {
        for (WebSocketUploadBaseContract.Presenter presenter : sPresenters) {
            presenter.onClubInfoMediaUploadCanceled(requestId);
        }
    }

    private static void notifyGroupInfoUploadSuccessful(long requestId, GroupInfo groupInfo) {
        for (WebSocketUploadBaseContract.Presenter presenter : sPresenters) {
            presenter.onGroupInfoMediaUploadSuccessful(requestId, groupInfo);
        }
    }

    private static void notifyClubInfoUploadSuccessful(long requestId, EditClub clubInfo) {
        for (WebSocketUploadBaseContract.Presenter presenter : sPresenters) {
            presenter.onClubInfoMediaUploadSuccessful(requestId, clubInfo);
        }
    }

    static {
        // Only events of uploads started by this class are observed
        new GlobalRequestObserver(MainApplication.getInstance(), sDelegate,
                uploadInfo -> WebSocketUploadBaseRequest.shouldAcceptUploadEvent(uploadInfo));
    }

    /**
     * Registers this instance as the delegate's callback, so upload-service events reach
     * onProgress, onSuccess, onError and onCancelled here.
     */
    public WebSocketUploadBaseRequest(ExecutorService uiUpdaterThread) {
        this.mUiUpdaterThread = uiUpdaterThread;
        sDelegate.setCallback(this);
    }

    /**
     * Set changes run on the same executor as the notification loops that iterate the set.
     */
    public void addPresenter(WebSocketUploadBaseContract.Presenter uploadPresenter) {
        runOnUiUpdater(() -> {
            WebSocketUploadBaseRequest.dispatchAddPresenter(uploadPresenter);
        });
    }

    public void removePresenter(WebSocketUploadBaseContract.Presenter uploadPresenter) {
        runOnUiUpdater(() -> {
            WebSocketUploadBaseRequest.dispatchRemovePresenter(uploadPresenter);
        });
    }

    /**
     * Starts composing right away and returns the task; the listener maps each outcome back to
     * requestId.
     */
    public ComposeVideoTask composeVideo(long requestId, VideoComposeBundle bundle) {
        ComposeVideoTask composingTask = new ComposeVideoTask(new ComposeVideoTask.ComposeListener() {
            @Override
            public void onComplete(Uri path, boolean isCropping) {
                // Finish handling runs before disposeTask because onVideoComposeFinished looks up
                // the request object that disposeTask removes; the failed and canceled branches
                // keep the same order for the same reason.
                WebSocketUploadBaseRequest.forwardVideoComposeFinished(WebSocketUploadBaseRequest.this, requestId);
                WebSocketUploadBaseRequest.forwardDisposeTask(WebSocketUploadBaseRequest.this, requestId);
            }

            @Override
            public void onFailed(Throwable t, boolean isCropping) {
                // Logs the cause when one is given; either way the user sees the compose error and
                // the message is marked as a failed compose.
                if (t != null)
                    Logger.logWithServer(true, "WebSocketUpload", "Exception while " + (isCropping ? "composing" : "trimming") + " attachment", t);
                else
                    Logger.logWithServer(true, "WebSocketUpload", "Error while creating video message: attachment " + (isCropping ? "composing" : "trimming") + " failed");

                onErrorMessage(R.string.error_in_composing_video);

                WebSocketUploadBaseRequest.forwardVideoComposeFailed(WebSocketUploadBaseRequest.this, requestId);
                WebSocketUploadBaseRequest.forwardDisposeTask(WebSocketUploadBaseRequest.this, requestId);
            }

            @Override
            public void onProgress(float progress) {
                // Fractional progress is truncated, so 42.9 becomes 42.
                WebSocketUploadBaseRequest.forwardComposeProgress(WebSocketUploadBaseRequest.this, requestId, (int) progress);
            }

            @Override
            public void onCancel() {
                WebSocketUploadBaseRequest.forwardVideoComposeCanceled(WebSocketUploadBaseRequest.this, requestId);
                WebSocketUploadBaseRequest.forwardDisposeTask(WebSocketUploadBaseRequest.this, requestId);
            }
        }, bundle);
        composingTask.execute();

        return composingTask;
    }

    /**
     * Fire and forget: the Future from submit is dropped, so an exception thrown inside runnable
     * stays in it and never surfaces here.
     */
    public void runOnUiUpdater(Runnable runnable) {
        mUiUpdaterThread.submit(runnable);
    }

    /**
     * Ignores an ID that is already uploading. Otherwise it records the request, starts the status
     * timer with an immediate tick, and tries the upload.
     */
    public void sendMedia(long requestId, MediaRequest mediaRequest) {
        if (sUploadingAttachmentsMapper.get(requestId) != null) {
            return;
        }

        Attachment attachment = new Attachment(requestId, mediaRequest.getMedia());

        mExtraObjectsMapper.put(requestId, mediaRequest);

        sUploadingAttachmentsMapper.put(requestId, attachment);

        setupUploadingMediaStatusTimer(mediaRequest, requestId, null);

        sendAttachment(attachment);
    }

    /**
     * Unlike sendMedia, there is no duplicate check and no status timer; the given ID is returned
     * unchanged.
     */
    public long sendGroupInfoMedia(long requestId, GroupInfoRequest groupInfoRequest) {
        Attachment attachment = new Attachment(requestId, groupInfoRequest);

        mExtraObjectsMapper.put(requestId, groupInfoRequest);

        sUploadingAttachmentsMapper.put(requestId, attachment);

        sendAttachment(attachment);

        return requestId;
    }

    public long sendClubInfoMedia(long requestId, ClubInfoRequest clubInfoRequest) {
        Attachment attachment = new Attachment(requestId, clubInfoRequest);

        mExtraObjectsMapper.put(requestId, clubInfoRequest);

        sUploadingAttachmentsMapper.put(requestId, attachment);

        sendAttachment(attachment);

        return requestId;
    }

    /**
     * Cancels the whole upload only when verifyAttachmentUploadCancel allows it; with several
     * recipients it drops just one. The service stop uses the string form of the ID, matching
     * setUploadID in sendAttachment.
     */
    public void cancelAttachmentUpload(byte idType, Object conversationId, long requestId) {
        Object uploadRequestObject = mExtraObjectsMapper.get(requestId);

        if (uploadRequestObject == null)
            return;

        if (!verifyAttachmentUploadCancel(idType, conversationId, requestId, uploadRequestObject))
            return;

        UploadService.stopUpload(String.valueOf(requestId));

        // Marks the message or notifies presenters while the request object is still mapped, then
        // disposeRequest clears it; removing the attachment also ends the status timer unless a
        // compose task remains.
        onAttachmentUploadCanceled(requestId, uploadRequestObject);
        disposeRequest(requestId);
    }

    // Without a handler the first tick runs right away; later ticks repeat every 5 seconds
    public void setupUploadingMediaStatusTimer(MediaRequest mediaRequest, long requestId, Handler handlerToUse) {
        // A fresh main-looper handler is created only on the first call;
        // continueUploadingMediaStatus passes it back, so every later tick reuses it.
        final Handler handler = handlerToUse == null ? new Handler(Looper.getMainLooper()) : handlerToUse;

        Media media = mediaRequest.getMedia();
        // Only photo, voice, video and music get a status loop; other kinds return before any
        // tick.
        if (!media.is(Media.TYPE_PHOTO, Media.TYPE_VOICE, Media.TYPE_VIDEO, Media.TYPE_MUSIC))
            return;

        // Each tick re-enters through continueUploadingMediaStatus, which reschedules only while
        // the attachment or compose task is still registered; for sendMedia the ticks run at 0 s,
        // 5 s, 10 s and so on until disposeRequest removes the entry.
        Runnable uploadRunnable = () -> WebSocketUploadBaseRequest.forwardUploadingMediaStatusTimer(this, requestId, media, mediaRequest, handler);
        if (handlerToUse == null) {
            // Runs synchronously on the caller's thread, not on the handler.
            uploadRunnable.run();
        }
        else {
            handler.postDelayed(uploadRunnable, 5000);
        }
    }

    /**
     * Uses the same recipient rule as cancelAttachmentUpload. When cancelling is allowed, it calls
     * cancel(true) on any registered task and marks the message canceled before disposeTask drops
     * the map entries.
     */
    public void cancelVideoCompose(byte idType, Object conversationId, long requestId) {
        Object uploadRequestObject = mExtraObjectsMapper.get(requestId);

        if (uploadRequestObject == null)
            return;

        if (!verifyVideoComposeCancel(idType, conversationId, requestId, uploadRequestObject))
            return;

        ComposeVideoTask task = mComposingTasksMapper.get(requestId);
        if (task != null)
            task.cancel(true);

        onVideoComposeCanceled(requestId);
        disposeTask(requestId);
    }

    /**
     * Skips an ID that already has a compose task. The bundle-ID mapping lets
     * getComposingMediaRequest find this request later, and the status timer starts with an
     * immediate tick.
     */
    public void composeVideo(long requestId, MediaRequest mediaRequest) {
        if (mComposingTasksMapper.get(requestId) != null) {
            return;
        }

        mExtraObjectsMapper.put(requestId, mediaRequest);
        mComposingTasksMapper.put(requestId, composeVideo(requestId, mediaRequest.getMedia().getComposeBundle()));
        mComposingTasksRequestIdMapper.put(mediaRequest.getMedia().getComposeBundle().getId(), requestId);

        setupUploadingMediaStatusTimer(mediaRequest, requestId, null);
    }

    /**
     * Returns null when the bundle is unknown or its request object has been removed, as
     * disposeTask does once composing ends.
     */
    public MediaRequest getComposingMediaRequest(int bundleId) {
        Long requestId = mComposingTasksRequestIdMapper.get(bundleId);
        if (requestId == null)
            return null;

        Object media = mExtraObjectsMapper.get(requestId);
        return media instanceof MediaRequest ? ((MediaRequest) media) : null;
    }

    /**
     * Each early return except the missing-file case leaves the attachment registered: token or
     * service problems park the ID for retryFailedRequests, and a running task with the same ID is
     * left alone. Only a missing file ends the request here.
     */
    private void sendAttachment(Attachment attachment) {
        long requestId = attachment.getRequestId();
        Logger.log("WebSocketUpload", "Uploading attachment id=" + requestId + "...");

        try {
            // When Config.isTokenValid(600) is false, a check through AuthHelper starts with this
            // instance as listener; authorized() later replays the parked IDs.
            if (!Config.isTokenValid(600)) {
                Logger.log("WebSocketUpload", "Refreshing token...");

                AuthHelper.INSTANCE.check(this, 600);
                addFailedRequest(requestId);

                return;
            }

            // The ID is parked instead of retried now, and waits for retryFailedRequests.
            if (!UploadServiceObserverDelegate.canStartUpload()) {
                Logger.log("WebSocketUpload", "Cannot start upload at the moment: " + requestId);
                addFailedRequest(requestId);

                return;
            }

            // The service's task list holds upload IDs, so this avoids starting a second upload
            // for an ID already in progress, for example when a backoff retry fires while the
            // first attempt is still running.
            if (UploadService.getTaskList().contains(String.valueOf(requestId)))
                return;

            Uri path = Uri.parse(attachment.getPath()).buildUpon().clearQuery().build();
            String filePath = path.toString();
            boolean hasThumb = attachment.hasThumb();
            Uri thumbPath = attachment.hasThumb() ? Uri.parse(attachment.getThumbPath()) : null;
            String thumbFilePath = attachment.hasThumb() ? thumbPath.toString() : null;
            // Retrying cannot fix a missing file or thumb, so the request is failed and disposed
            // at once.
            if (!Config.exists(path) || (hasThumb && !Config.exists(thumbPath))) {
                Logger.log("WebSocketUpload", "Unable to find uploading attachment id=" + requestId + " file at: \"" + filePath + "\"" + (hasThumb ? " or thumb at: \"" + thumbFilePath + "\"" : ""));
                onErrorMessage(R.string.sending_message_file_not_found);
                onAttachmentUploadFailed(requestId);
                disposeRequest(requestId);

                return;
            }

            // Form fields are "t" for the type and "f" for the main file, then optional "th", "d",
            // "w", "h", "ae" and "fe" depending on the media type. The upload ID is the request
            // ID, which the event filter and callbacks parse back with Long.parseLong.
            MultipartUploadRequest request = new MultipartUploadRequest(MainApplication.getAppContext(), Endpoints.MESSAGING.ATTACHMENT)
                    .setUploadID(String.valueOf(requestId))
                    .addParameter("t", String.valueOf(attachment.getType()))
                    .addFileToUpload(filePath, "f");

            if (hasThumb)
                request.addFileToUpload(thumbFilePath, "th");

            // The duration is sent as the float's string form, for example 2.5.
            if (attachment.mediaIs(Media.TYPE_VIDEO, Media.TYPE_VOICE, Media.TYPE_MUSIC))
                request.addParameter("d", String.valueOf(attachment.getDuration()));

            if (attachment.mediaIs(Media.TYPE_PHOTO, Media.TYPE_VIDEO)) {
                request.addParameter("w", String.valueOf(attachment.getWidth()));
                request.addParameter("h", String.valueOf(attachment.getHeight()));
            }

            if (attachment.mediaIs(Media.TYPE_VIDEO, Media.TYPE_MUSIC))
                request.addParameter("ae", String.valueOf(attachment.getExpiry()));

            // The extension comes from the URL; when that is empty, it is looked up from the MIME
            // type instead.
            if (attachment.mediaIs(Media.TYPE_MUSIC)) {
                String fileExtension = Config.getFileExtensionFromUrl(filePath);
                if ("".equals(fileExtension)) {
                    String mimeType = Config.getMimeType(path);
                    fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                }

                request.addParameter("fe", fileExtension);
            }

            // Library retries are turned off with setMaxRetries(0), so every retry goes through
            // onError and retryRequest with this class's backoff. The token header is read on each
            // call, so a retry sends whatever token is stored at that moment.
            request.setAutoDeleteFilesAfterSuccessfulUpload(attachment.isDisposable())
                    .addHeader("Authorization", SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix())
                    .addHeader("X-Client-Version", String.valueOf(607))
                    .setMethod("POST")
                    .setMaxRetries(0)
                    .setNotificationConfig((context, uploadId) -> WebSocketUploadBaseRequest.createUploadNotificationConfig(context, uploadId))
                    .startUpload();
        } catch (Exception ex) {
            // Any exception while building or starting the request is retried with backoff,
            // without touching mFailedRequests.
            Logger.sLog(true, "WebSocketUpload", "Uploading attachment id=" + requestId + " has encountered an error: " + ex.getMessage(), ex);
            retryRequest(requestId);
        }
    }

    /**
     * Schedules one retry per parked ID without removing it. Each call raises mRetryCounts, so
     * with the counter at 0, three parked IDs wait 4000, 8000 and 16000 ms.
     */
    public void retryFailedRequests() {
        if (mFailedRequests != null && !mFailedRequests.isEmpty()) {
            for (int i = 0; i < mFailedRequests.size(); i++) {
                retryRequest(mFailedRequests.get(i));
            }
        }
    }

    /**
     * The delay is MIN_RETRY_DELAY times 2 to the current count, and then the count goes up.
     * Counts 0, 1 and 2 give 4000, 8000 and 16000 ms; from 3 on, 32000 ms and higher are cut to
     * 16000.
     */
    private void retryRequest(long requestId) {
        int exp = 1 << mRetryCounts;
        mRetryCounts++;
        int requestBackoffTime = exp * MIN_RETRY_DELAY;

        // After many retries the shift or the product wraps and can go negative or zero; the cap
        // also catches those values.
        if (requestBackoffTime > MAX_RETRY_DELAY || requestBackoffTime <= 0) {
            requestBackoffTime = MAX_RETRY_DELAY;
        }

        // The scheduled task calls retryAttachmentSend, which does nothing if the request was
        // disposed in the meantime.
        ThreadScheduledExecutor.INSTANCE.schedule(() -> WebSocketUploadBaseRequest.forwardRetryRequest(this, requestId), requestBackoffTime, TimeUnit.MILLISECONDS);
    }

    /**
     * Keeps each ID only once, so parking the same ID again does not multiply its retries.
     */
    private void addFailedRequest(long requestId) {
        if (!mFailedRequests.contains(requestId)) {
            mFailedRequests.add(requestId);
        }
    }

    private void removeFailedRequest(long requestId) {
        // requestId boxes to Long, so remove works by value, not by index.
        if (mFailedRequests != null && mFailedRequests.contains(requestId))
            mFailedRequests.remove(requestId);
    }

    private void retryAttachmentSend(long requestId) {
        Attachment attachment = sUploadingAttachmentsMapper.get(requestId, null);

        if (attachment != null)
            sendAttachment(attachment);
    }

    /**
     * Ends a request by removing its parked ID, request object and attachment. Removing the
     * attachment also makes the event filter reject later events for this ID, and stops the status
     * timer unless a compose task is registered.
     */
    private void disposeRequest(long requestId) {
        removeFailedRequest(requestId);

        mExtraObjectsMapper.remove(requestId);

        sUploadingAttachmentsMapper.remove(requestId);
    }

    /**
     * Ends composing by dropping the task and the request object, but keeps any attachment entry.
     */
    private void disposeTask(long requestId) {
        mComposingTasksMapper.remove(requestId);

        mExtraObjectsMapper.remove(requestId);
    }

    /**
     * True means cancel the whole upload: the object is not a MediaRequest, or it has at most one
     * recipient. With more, the matching recipient's send is canceled and removed, and false keeps
     * the shared upload going for the rest, so three recipients leave two. False is returned even
     * if no recipient matched.
     */
    private boolean verifyAttachmentUploadCancel(byte idType, Object conversationId, long requestId, Object uploadRequestObject) {
        if (!(uploadRequestObject instanceof MediaRequest))
            return true;

        MediaRequest mediaRequest = (MediaRequest) uploadRequestObject;

        if (!mediaRequest.hasRecipients() || mediaRequest.getRecipients().size() <= 1) {
            return true;
        }

        Logger.log("WebSocketUpload", "Attachment id=" + requestId + " has other recipients, cancelling send for conversation={" + idType + ":" + conversationId + "}...");

        for (MediaRecipient recipient : mediaRequest.getRecipients()) {
            // The break right after removal ends the for-each before its iterator sees the changed
            // list.
            if (recipient.getIdType() == idType && recipient.getConversationId() == conversationId) {
                Message.cancelSendingMedia(requestId, idType, conversationId);

                mediaRequest.getRecipients().remove(recipient);
                break;
            }
        }

        return false;
    }

    /**
     * Same rule as verifyAttachmentUploadCancel, applied before a compose task is canceled.
     */
    private boolean verifyVideoComposeCancel(byte idType, Object conversationId, long requestId, Object uploadRequestObject) {
        if (!(uploadRequestObject instanceof MediaRequest))
            return true;

        MediaRequest mediaRequest = (MediaRequest) uploadRequestObject;

        if (!mediaRequest.hasRecipients() || mediaRequest.getRecipients().size() <= 1) {
            return true;
        }

        Logger.log("WebSocketUpload", "Attachment id=" + requestId + " has other recipients, cancelling send for conversation={" + idType + ":" + conversationId + "}...");

        for (MediaRecipient recipient : mediaRequest.getRecipients()) {
            if (recipient.getIdType() == idType && recipient.getConversationId() == conversationId) {
                Message.cancelSendingMedia(requestId, idType, conversationId);

                mediaRequest.getRecipients().remove(recipient);
                break;
            }
        }

        return false;
    }

    /**
     * Uses the library's default notification channel and throws NullPointerException if none is
     * set; the notificationChannelId argument is not read. The four status configs cover progress
     * (clickable, with rate and percent placeholders), success with elapsed time, error, and
     * cancel.
     */
    private static UploadNotificationConfig buildUploadNotificationConfig(@NonNull Context context, @NonNull String notificationChannelId) {
        return new UploadNotificationConfig(Objects.requireNonNull(UploadServiceConfig.getDefaultNotificationChannel()),
                false,
                UploadServiceObserverDelegate.generateClickableUploadNotificationStatusConfig(context.getString(R.string.uploading), context.getString(R.string.uploading_at_speed_percentage, Placeholder.UploadRate, Placeholder.Progress), true),
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(context.getString(R.string.uploading), context.getString(R.string.upload_completed_in_time, Placeholder.ElapsedTime)),
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(context.getString(R.string.uploading), context.getString(R.string.error_during_upload)),
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(context.getString(R.string.uploading), context.getString(R.string.upload_cancelled)));
    }

    /**
     * Accepts an event only if its upload ID parses as a long and that ID still has a registered
     * attachment; a non-numeric ID throws and is rejected.
     */
    private static boolean shouldAcceptEventFrom(@NonNull UploadInfo uploadInfo) {
        try {
            long requestId = Long.parseLong(uploadInfo.getUploadId());

            Attachment attachment = sUploadingAttachmentsMapper.get(requestId, null);

            if (attachment != null)
                return true;

        } catch (Exception ignored) {

        }

        return false;
    }

    /**
     * Pushes the percentage to every recipient conversation of a MediaRequest; group and club
     * uploads only get the log line.
     */
    private void updateUploadProgress(long requestId, int progress, Object uploadRequestObject) {
        Logger.log("WebSocketUpload", "Uploading attachment id=" + requestId + " progress: " + progress + "%");

        if (uploadRequestObject instanceof MediaRequest) {
            for (MediaRecipient recipient : ((MediaRequest) uploadRequestObject).getRecipients()) {
                WebSocketGlobalPresenter.getInstance().updateMediaUploadProgressPercentage(requestId, recipient.getIdType(), recipient.getConversationId(), progress);
            }
        }
    }

    /**
     * Same fan-out as updateUploadProgress, but reads the request object itself, because compose
     * callbacks pass only the ID.
     */
    private void updateComposeProgress(long requestId, int progress) {
        Logger.log("WebSocketUpload", "Composing attachment id=" + requestId + " progress: " + progress + "%");

        Object uploadRequestObject = mExtraObjectsMapper.get(requestId);

        if (uploadRequestObject instanceof MediaRequest) {
            for (MediaRecipient recipient : ((MediaRequest) uploadRequestObject).getRecipients()) {
                WebSocketGlobalPresenter.getInstance().updateMediaUploadProgressPercentage(requestId, recipient.getIdType(), recipient.getConversationId(), progress);
            }
        }
    }

    /**
     * Group and club uploads have no failed state here, so a failure reaches their presenters as a
     * cancellation.
     */
    private void onAttachmentUploadFailed(long requestId) {
        Logger.log("WebSocketUpload", "Uploading attachment id=" + requestId + " failed");

        Object uploadRequestObject = mExtraObjectsMapper.get(requestId);

        // For messages, the status loop gets a stop status, the message is marked failed, and
        // compose files are deleted.
        if (uploadRequestObject instanceof MediaRequest) {
            MediaRequest mediaRequest = (MediaRequest) uploadRequestObject;
            setStopUploadingMediaStatus(mediaRequest);

            Message.applyFailedMediaUpload(requestId);
            checkAndDeleteComposeFiles(mediaRequest);
        }
        else if (uploadRequestObject instanceof GroupInfoRequest || uploadRequestObject instanceof ClubInfoRequest) {
            onAttachmentUploadCanceled(requestId, uploadRequestObject);
        }
    }

    /**
     * Message uploads are marked canceled; group and club presenters are notified on the executor.
     */
    private void onAttachmentUploadCanceled(long requestId, Object uploadRequestObject) {
        Logger.log("WebSocketUpload", "Uploading attachment id=" + requestId + " canceled");

        if (uploadRequestObject instanceof MediaRequest) {
            MediaRequest mediaRequest = (MediaRequest) uploadRequestObject;
            setStopUploadingMediaStatus(mediaRequest);

            Message.applyCanceledMediaUpload(requestId);
            checkAndDeleteComposeFiles(mediaRequest);
        }
        else if (uploadRequestObject instanceof GroupInfoRequest) {
            runOnUiUpdater(() -> WebSocketUploadBaseRequest.dispatchGroupInfoUploadCanceled(requestId));
        }
        else if (uploadRequestObject instanceof ClubInfoRequest) {
            runOnUiUpdater(() -> WebSocketUploadBaseRequest.dispatchClubInfoUploadCanceled(requestId));
        }
    }

    /**
     * isNull is true for missing keys and for JSON null alike, so both yield null; optInt gives 0
     * for a missing or non-numeric w, h or s.
     */
    private void onAttachmentUploadSuccessful(long requestId, JSONObject dataObject, Object uploadRequestObject) {
        Logger.log("WebSocketUpload", "Uploading attachment id=" + requestId + " successful: " + dataObject);
        String attachmentUrl = dataObject.isNull("a") ? null : dataObject.optString("a");
        String attachmentThumbUrl = dataObject.isNull("at") ? null : dataObject.optString("at");
        int attachmentWidth = dataObject.optInt("w");
        int attachmentHeight = dataObject.optInt("h");
        int attachmentDuration = dataObject.optInt("s");

        if (uploadRequestObject instanceof MediaRequest) {
            MediaRequest mediaRequest = (MediaRequest) uploadRequestObject;
            setStopUploadingMediaStatus(mediaRequest);

            Message.updateUploadedMediaMessage(requestId, attachmentUrl, attachmentThumbUrl, attachmentWidth, attachmentHeight, attachmentDuration);
            checkAndDeleteComposeFiles(mediaRequest);
        }
        else if (uploadRequestObject instanceof GroupInfoRequest) {
            GroupInfo groupInfo = ((GroupInfoRequest) uploadRequestObject).getGroupInfo();
            groupInfo.setPicture(attachmentUrl);
            groupInfo.setPictureUploaded(true);
            runOnUiUpdater(() -> WebSocketUploadBaseRequest.dispatchGroupInfoUploadSuccessful(requestId, groupInfo));
        }
        else if (uploadRequestObject instanceof ClubInfoRequest) {
            ClubInfoRequest clubInfoRequest = (ClubInfoRequest) uploadRequestObject;
            EditClub clubInfo = clubInfoRequest.getClubInfo();
            if (clubInfoRequest.isPicture()) {
                clubInfo.setPicture(attachmentUrl);
                clubInfo.setPictureUploaded(true);
            }
            else {
                clubInfo.setCoverImage(attachmentUrl);
                clubInfo.setCoverUploaded(true);
            }

            // Presenters hear of a club update only once both the picture and the cover flags are
            // true, which can take one successful upload per image.
            if (clubInfo.isPictureUploaded() && clubInfo.isCoverUploaded()) {
                runOnUiUpdater(() -> WebSocketUploadBaseRequest.dispatchClubInfoUploadSuccessful(requestId, clubInfo));
            }
        }
    }

    /**
     * For a MediaRequest, sends the stop status, marks the message canceled and cleans up compose
     * files; other types are ignored.
     */
    private void onVideoComposeCanceled(long requestId) {
        Logger.log("WebSocketUpload", "Composing attachment id=" + requestId + " canceled");
        Object uploadRequestObject = mExtraObjectsMapper.get(requestId);

        if (uploadRequestObject instanceof MediaRequest) {
            MediaRequest mediaRequest = (MediaRequest) uploadRequestObject;
            setStopUploadingMediaStatus(mediaRequest);

            Message.applyCanceledMediaUpload(requestId);
            checkAndDeleteComposeFiles(mediaRequest);
        }
    }

    /**
     * Only updates the message; the status loop keeps running only while an attachment is
     * registered for this ID.
     */
    private void onVideoComposeFinished(long requestId) {
        Logger.log("WebSocketUpload", "Composing attachment id=" + requestId + " successful");
        Object uploadRequestObject = mExtraObjectsMapper.get(requestId);

        if (uploadRequestObject instanceof MediaRequest) {
            Message.updateComposedVideoMessage(requestId);
        }
    }

    /**
     * Like a canceled compose, except the message is marked as a failed compose.
     */
    private void onVideoComposeFailed(long requestId) {
        Logger.log("WebSocketUpload", "Composing attachment id=" + requestId + " failed");

        Object uploadRequestObject = mExtraObjectsMapper.get(requestId);

        if (uploadRequestObject instanceof MediaRequest) {
            MediaRequest mediaRequest = (MediaRequest) uploadRequestObject;
            setStopUploadingMediaStatus(mediaRequest);

            Message.applyFailedVideoCompose(requestId);
            checkAndDeleteComposeFiles(mediaRequest);
        }
    }

    /**
     * One tick of the status loop: it stops silently once neither an attachment nor a compose task
     * is registered; otherwise it sends the uploading status and schedules the next tick.
     */
    private void continueUploadingMediaStatus(long requestId, Media media, MediaRequest mediaRequest, Handler runOnHandler) {
        Attachment attachment = sUploadingAttachmentsMapper.get(requestId, null);
        ComposeVideoTask video = mComposingTasksMapper.get(requestId, null);

        if (attachment == null && video == null)
            return;

        String logUploadFor = media.is(Media.TYPE_VOICE) ? "Voice" : media.is(Media.TYPE_VIDEO) ? "Video" : media.is(Media.TYPE_MUSIC) ? "Music" : "Photo";
        Logger.log(logUploadFor + "UploadStatus", "Uploading...");
        // Each uploading code here is one above the stopped code that setStopUploadingMediaStatus
        // sends for the same kind, for example 21 against 20 for voice.
        setConversationsStatus(mediaRequest, media.is(Media.TYPE_VOICE) ? 21 : media.is(Media.TYPE_VIDEO) ? 41 : media.is(Media.TYPE_MUSIC) ? 51 : 31);

        setupUploadingMediaStatusTimer(mediaRequest, requestId, runOnHandler);
    }

    /**
     * Sends the stopped code for the media kind; kinds outside the four status-tracked ones return
     * without sending anything.
     */
    private void setStopUploadingMediaStatus(MediaRequest mediaRequest) {
        Media media = mediaRequest.getMedia();
        if (!media.is(Media.TYPE_PHOTO, Media.TYPE_VOICE, Media.TYPE_VIDEO, Media.TYPE_MUSIC))
            return;

        String logUploadFor = media.is(Media.TYPE_VOICE) ? "Voice" : media.is(Media.TYPE_VIDEO) ? "Video" : media.is(Media.TYPE_MUSIC) ? "Music" : "Photo";
        Logger.log(logUploadFor + "UploadStatus", "Uploading stopped");
        setConversationsStatus(mediaRequest, media.is(Media.TYPE_VOICE) ? 20 : media.is(Media.TYPE_VIDEO) ? 40 : media.is(Media.TYPE_MUSIC) ? 50 : 30);
    }

    /**
     * Deletes compose output only when the media went through composing, keyed by the media's ID.
     */
    private void checkAndDeleteComposeFiles(MediaRequest mediaRequest) {
        Media media = mediaRequest.getMedia();
        if (media.getComposeBundle() != null)
            media.getComposeBundle().deleteComposeFiles(media.getId());
    }

    /**
     * Only recipients with id type 0 are collected; when none qualify, no status is sent.
     */
    private void setConversationsStatus(MediaRequest mediaRequest, int status) {
        ArrayList<Long> conversations = new ArrayList<>();
        for (MediaRecipient mediaRecipient : mediaRequest.getRecipients()) {
            if (mediaRecipient.getIdType() == 0)
                conversations.add((long) mediaRecipient.getConversationId());
        }

        if (!conversations.isEmpty())
            WebSocketGlobalPresenter.getInstance().sendConversationsStatus(conversations, status);
    }

    /**
     * Upload-service cancellation callback; an upload ID that is not a number ends in the catch
     * and is only printed.
     */
    @Override
    public void onCancelled(@NonNull Context context, @NonNull UploadInfo info) {
        Logger.dLog("WebSocketUpload", "onCancelled: " + info);

        try {
            long requestId = Long.parseLong(info.getUploadId());

            // System-initiated stops (e.g., app backgrounded mid-upload)
            // must not be treated as user-initiated cancellations — otherwise
            // message status flips to "cancelled" and compose files get deleted.
            if (UploadServiceObserverDelegate.getSuppressCancellationSideEffects()) {
                Logger.log("WebSocketUpload", "onCancelled suppressed (background stop): " + requestId);
                // The ID is parked rather than disposed, so the next retryFailedRequests starts it
                // again with its maps intact.
                addFailedRequest(requestId);
                return;
            }

            Object uploadRequestObject = mExtraObjectsMapper.get(requestId);

            // A request with no object, such as one already disposed, skips cancel handling, but
            // disposeRequest still runs.
            if (uploadRequestObject != null)
                onAttachmentUploadCanceled(requestId, uploadRequestObject);

            disposeRequest(requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletedWhileNotObserving() {

    }

    /**
     * Errors without a server response are retried; with a response, the status code decides
     * between a retry and a final failure.
     */
    @Override
    public void onError(@NonNull Context context, @NonNull UploadInfo info, @NonNull Throwable exception) {
        try {
            long requestId = Long.parseLong(info.getUploadId());
            ServerResponse response = exception instanceof UploadError ? ((UploadError) exception).getServerResponse() : null;
            // Connect failures and socket timeouts are not sent to the server log; every other
            // exception is.
            if (exception instanceof ConnectException || exception instanceof SocketTimeoutException) {
            } else {
                Logger.logWithServer(true, "WebSocketUpload", "Uploading attachment id=" + requestId + " has encountered an error: " +  exception.getMessage(), exception);
            }

            if (response != null)
                Logger.logWithServer(true, "WebSocketUpload", "Uploading attachment id=" + requestId + " has encountered an error: " +  response.getBodyString());

            // No response means no reply arrived, for example because the connection dropped, so
            // the upload is retried with backoff.
            if (response == null) {
                retryRequest(requestId);
            }
            else {
                switch (response.getCode()) {
                    // Final failure: shows the server's "message" when it is a non-blank string,
                    // otherwise a generic text; a body that is not JSON also falls back to the
                    // generic text.
                    case 400: // Bad Request
                    case 404: // Not Found
                        try {
                            JSONObject jsonObject = new JSONObject(response.getBodyString());
                            String errorMessage = jsonObject.has("message") ? jsonObject.getString("message") : null;

                            if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                                onErrorMessage(errorMessage);
                            } else {
                                onErrorMessage(R.string.an_error_occurred);
                            }

                        } catch (JSONException exp) {
                            exp.printStackTrace();
                            onErrorMessage(R.string.an_error_occurred);
                        }

                        onAttachmentUploadFailed(requestId);
                        disposeRequest(requestId);

                        break;
                    // Retried; the retry passes through sendAttachment's token check, which starts
                    // an AuthHelper check when Config.isTokenValid reports the token as no longer
                    // valid.
                    case 401: // Unauthorized
                        retryRequest(requestId);

                        break;
                    // Same message handling as 400, with the too-many-requests text as fallback;
                    // the request fails and is not retried.
                    case 429: // Too Many Requests
                        try {
                            JSONObject jsonObject = new JSONObject(response.getBodyString());
                            String errorMessage = jsonObject.has("message") ? jsonObject.getString("message") : null;

                            if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                                onErrorMessage(errorMessage);
                            } else {
                                onErrorMessage(R.string.too_many_requests);
                            }

                        } catch (Exception exp) {
                            exp.printStackTrace();
                            onErrorMessage(R.string.too_many_requests);
                        }

                        onAttachmentUploadFailed(requestId);
                        disposeRequest(requestId);

                        break;
                    // Server-side errors are retried with backoff.
                    case 500: // Server Error
                    case 503: // Service Unavailable
                        retryRequest(requestId);

                        break;
                    // Any other code fails the request with the generic message.
                    default:
                        onErrorMessage(R.string.an_error_occurred);
                        onAttachmentUploadFailed(requestId);
                        disposeRequest(requestId);

                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts either a string resource ID or text; this class passes both.
     */
    @Override
    public void onErrorMessage(@NonNull Object message) {
        WebSocketGlobalPresenter.getInstance().notifyErrorMessage(message);
    }

    /**
     * Progress for a disposed or unknown ID is still logged, but updateUploadProgress sends
     * nothing because the object is null.
     */
    @Override
    public void onProgress(@NonNull Context context, @NonNull UploadInfo info) {
        Logger.dLog("WebSocketUpload", "onProgress: " + info);

        try {
            long requestId = Long.parseLong(info.getUploadId());
            Object uploadRequestObject = mExtraObjectsMapper.get(requestId, null);
            updateUploadProgress(requestId, info.getProgressPercent(), uploadRequestObject);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A success resets the shared backoff counter for all requests. The body is parsed as JSON and
     * applied only while the request object exists, and the request is disposed afterwards.
     */
    @Override
    public void onSuccess(@NonNull Context context, @NonNull UploadInfo info, @NonNull ServerResponse response) {
        Logger.dLog("WebSocketUpload", "onCompleted: " + info);
        mRetryCounts = 0;

        try {
            long requestId = Long.parseLong(info.getUploadId());
            Object uploadRequestObject = mExtraObjectsMapper.get(requestId, null);

            if (response != null && uploadRequestObject != null) {
                JSONObject dataObject = new JSONObject(response.getBodyString());
                onAttachmentUploadSuccessful(requestId, dataObject, uploadRequestObject);
            }

            disposeRequest(requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token check succeeded, so every parked ID is replayed.
     */
    @Override
    public void authorized() {
        retryFailedRequests();
    }

    /**
     * Shows the unauthorized state in one registered presenter, through the executor.
     */
    @Override
    public void authorizedFailed() {
        runOnUiUpdater(() -> WebSocketUploadBaseRequest.dispatchAuthorizedFailed());
    }

    /**
     * Network trouble during the token check starts another check with the same listener and
     * threshold.
     */
    @Override
    public void networkFailed() {
        AuthHelper.INSTANCE.check(this, 600);
    }
}
