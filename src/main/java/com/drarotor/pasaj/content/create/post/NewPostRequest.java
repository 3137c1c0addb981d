/*
 * Uploads new posts as multipart requests, edits existing posts with a JSON PUT, and reports
 * upload, compose and cancel state to the app through one package-scoped broadcast action. The
 * static list sPostingMedias holds every post in flight and is shared by all instances. Each
 * upload uses the media id as its upload id, so the observer callbacks find their media by parsing
 * that id back. Posts that cannot start are marked pending and are started again by
 * retryPendingRequests, which runs after authorization or a network failure. Failed uploads are
 * either dropped, kept with an error message, or retried through the presenter or a capped
 * exponential delay.
 */
package com.drarotor.pasaj.content.create.post;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.apps.details.game.FragmentActionRunnable;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotFunctionInvoker;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.MultiFunctionDispatcher;
import com.drarotor.pasaj.component.singleton.ThreadScheduledExecutor;
import com.drarotor.pasaj.content.edit.video.ComposeVideoTask;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.content.MediaType;
import com.drarotor.pasaj.model.content.post.PostDetails;
import com.drarotor.pasaj.model.content.post.create.PostingMedia;
import com.drarotor.pasaj.network.AuthHelper;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;
import com.drarotor.pasaj.network.upload.UploadServiceObserverDelegate;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.Objects;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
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

/**
 * Implements the upload observer callback, so the shared delegate sends upload events here, and
 * both auth listener types, so token checks and failed requests report back to this instance.
 */
public class NewPostRequest implements
        UploadServiceObserverDelegate.UploadServiceObserverCallback,
        UnAuthorizeListener, AuthHelper.Listener {

    private static final String TAG = "NewPostRequest";
    /**
     * There is one delegate per process, registered once in the static block; each constructor
     * passes its own instance to setCallback.
     */
    private static UploadServiceObserverDelegate sDelegate = new UploadServiceObserverDelegate();
    /**
     * With MAX_RETRY_DELAY this bounds the delay used by retrySendingPost, in milliseconds.
     */
    private static final int MIN_RETRY_DELAY = 4000;
    private static final int MAX_RETRY_DELAY = 16000;
    /**
     * Counts scheduled retries for the backoff; only onSuccess resets it, so failures on different
     * medias raise the same delay.
     */
    private int mRetryCounts = 0;
    /**
     * Holds the id of the last upload started by this instance, used only by cancelRequest.
     */
    private String mUploadId;

    static {
        // Observes all upload events; only those belonging to posting medias are accepted.
        new GlobalRequestObserver(MainApplication.getInstance(), sDelegate, new JackpotFunctionInvoker(4));
    }

    /**
     * Every post being composed, uploaded or waiting to be retried. Ids here must equal the
     * numeric upload ids, or callbacks ignore the events or never find the media. It is mutable,
     * public and shared across instances, and callers may sort it, clear it or remove from it.
     */
    public static ArrayList<PostingMedia> sPostingMedias = new ArrayList<>();

    private NewPostContract.Presenter mPresenter;

    /**
     * Without a presenter argument a NewPostPresenter built with null is used, so
     * isPresenterAvailable still returns true on this path.
     */
    public NewPostRequest() {
        mPresenter = new NewPostPresenter(null);
        init();
    }

    public NewPostRequest(NewPostContract.Presenter presenter) {
        mPresenter = presenter;
        init();
    }

    private void init() {
        sDelegate.setCallback(this);
    }

    private boolean isPresenterAvailable() {
        return mPresenter != null;
    }

    private JsonObjReq mEditReq;

    // region Create post media
    public void createVideoPost(PostingMedia postingMedia) {
        // Videos and photos both go through createNewPost; a video still needing composition is
        // handled by checkAndSetupComposeTask and retryPendingRequests.
        createNewPost(postingMedia);
    }

    /**
     * Only media not currently uploading are handed back to the presenter; with no presenter
     * nothing happens.
     */
    public void retryPostingAllMedias() {
        for (PostingMedia media : sPostingMedias) {
            if (!media.isPosting()) {
                if (mPresenter != null)
                    mPresenter.retryPosting(media);
            }
        }
    }

    /**
     * Checks the token and whether the service can start before building the request. In both
     * failure cases the media is marked pending and kept in the list, to be picked up later by
     * retryPendingRequests.
     */
    private void createNewPost(PostingMedia media) {
        try {
            // Auth guard
            if (!Config.isTokenValid(600)) {
                markPostAsPending(media);
                // The auth result comes back through authorized, authorizeFailed or networkFailed,
                // which resume or report the pending posts.
                AuthHelper.INSTANCE.check(this, 600);
                return;
            }

            if (!UploadServiceObserverDelegate.canStartUpload()) {
                Logger.log(TAG, "Cannot start upload at the moment");
                markPostAsPending(media);
                return;
            }

            // The media id becomes both the upload id and the requestId parameter; onProgress,
            // onError, onSuccess and onCancelled parse it back with Integer.parseInt to find the
            // media.
            String uploadId = String.valueOf(media.getId());
            MultipartUploadRequest uploadRequest =
                    new MultipartUploadRequest(MainApplication.getAppContext(), Endpoints.POST.CREATE);
            uploadRequest.setUploadID(uploadId);
            uploadRequest.addParameter("type", String.valueOf(media.getType().value()));
            uploadRequest.addParameter("requestId", uploadId);
            uploadRequest.addParameter("fileHash", media.getOriginalFileHash());
            // A composed video sends its final video file under "video"; any other media sends its
            // thumbnail under "pictureThumb". The picture file is always added.
            if (media.getComposeBundle() != null) {
                uploadRequest.addFileToUpload(
                        media.getComposeBundle().getFinalVideoUri().toString(), "video");
            } else {
                uploadRequest.addFileToUpload(media.getThumb().toString(), "pictureThumb");
            }
            uploadRequest.addFileToUpload(media.getPicture().toString(), "picture");
            if (media.hasText()) {
                uploadRequest.addParameter("text", media.getText());
            }
            // Zero sponsoring values are left out of the request, so the server only sees these
            // fields when they are set.
            if (media.getSponsoringUnits() != 0) {
                uploadRequest.addParameter("sponsoringUnits",
                        String.valueOf(media.getSponsoringUnits()));
            }
            if (media.getSponsoringBountyPerLike() != 0) {
                uploadRequest.addParameter("bountyPerLike",
                        String.valueOf(media.getSponsoringBountyPerLike()));
            }
            uploadRequest.addParameter("flags", String.valueOf(media.getFlags()));
            // setMaxRetries(0) stops the library from retrying; retries come only from the onError
            // branches. Files are deleted after a successful upload only for disposable media.
            mUploadId = uploadRequest
                    .addHeader("Authorization", SharedPreference.SecureDefault
                            .getInstance()
                            .getAccessTokenWithAuthorizationHeaderPrefix())
                    .addHeader("X-Client-Version", String.valueOf(607))
                    .setMethod("POST")
                    .setMaxRetries(0)
                    .setAutoDeleteFilesAfterSuccessfulUpload(media.isDisposable())
                    .setNotificationConfig(new MultiFunctionDispatcher(1))
                    .startUpload();

            // The media is marked not pending only after startUpload returns; if it throws, the
            // catches below decide the state.
            media.setPending(false);
        } catch (SecurityException | IllegalStateException restricted) {
            // The upload service could not be started now; keep the media pending for a later retry.
            Logger.log(TAG, "createPost deferred (FGS restricted): ", restricted);
            markPostAsPending(media);
        } catch (Exception e) {
            Logger.log(TAG, "createPostError: ", e);
        }
    }
    // endregion

    // region Edit post
    public void editPost(final PostingMedia media) {
        // A JSONException is only printed, so the PUT is still sent with whatever fields were put
        // before the failure.
        JSONObject params = new JSONObject();
        try {
            params.put("postId", media.getId());
            if (media.hasText())
                params.put("text", media.getText());
            params.put("flags", media.getFlags());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same handler class takes both success and error; it calls back through
        // deliverEditPostResponse and deliverEditPostError. The request is kept in mEditReq so
        // authorizedFailedRetryReq can send it again.
        mEditReq = new JsonObjReq(
                this,
                Request.Method.PUT,
                Endpoints.POST.EDIT,
                params,
                new NewPostResponseHandler(this),
                new NewPostResponseHandler(this)
        );
        // 30 second timeout with zero retries, so a timeout reaches handleEditPostError after one
        // attempt.
        mEditReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mEditReq);
    }

    /**
     * Static bridge that lets the response handler reach the private error handler.
     */
    public static void deliverEditPostError(NewPostRequest request, VolleyError error) {
        request.handleEditPostError(error);
    }

    public static void deliverEditPostResponse(NewPostRequest request, JSONObject response) {
        request.handleEditPostResponse(response);
    }

    /**
     * The JSON is converted to a string and parsed with Gson into PostDetails; a missing presenter
     * means the result is logged and dropped.
     */
    private void handleEditPostResponse(JSONObject response) {
        Logger.log(TAG, "editPostResponse: " + response.toString());
        if (!isPresenterAvailable())
            return;

        mPresenter.success(new GsonBuilder().create().fromJson(response.toString(), PostDetails.class));
    }

    /**
     * Only network and timeout errors reach the user; other Volley errors, including server
     * errors, are only logged, and the progress stays as it is.
     */
    private void handleEditPostError(VolleyError error) {
        Logger.log(TAG, "editPostError: " + error.getMessage() + " Caused by: " + error.getCause() + ": " + error.toString());
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable()) {
                mPresenter.hideProgress();
                mPresenter.showNetworkFailed();
            }
        }
    }
    // endregion

    public static NewPostContract.Presenter getPresenter(NewPostRequest request) {
        return request.mPresenter;
    }

    public static boolean hasPresenter(NewPostRequest request) {
        return request.isPresenterAvailable();
    }

    public static void retryPostingMedia(NewPostRequest request, PostingMedia media) {
        request.recreateNewPost(media);
    }

    public static UploadNotificationConfig createUploadNotificationConfig(Context context, String uploadId) {
        return buildUploadNotificationConfig(context, uploadId);
    }

    public static void clearAllPostingMedias() {
        sPostingMedias.clear();
    }

    /**
     * Collects file paths that must not be deleted while posts are in flight: the picture, plus
     * the original, trimmed and final video for composed videos. The capacity of four per media
     * matches that maximum. Duplicate paths collapse in the set.
     */
    public static Collection<String> getRetainingMedias() {
        Collection<String> retainedMedias = new HashSet<>(sPostingMedias.size() * 4);
        for (PostingMedia postingMedia : sPostingMedias) {
            retainedMedias.add(postingMedia.getPicture().getPath());
            if (postingMedia.getComposeBundle() != null) {
                retainedMedias.add(postingMedia.getComposeBundle().getOriginalVideoUri().getPath());
                retainedMedias.add(postingMedia.getComposeBundle().getTrimmedVideoUri(false).getPath());
                retainedMedias.add(postingMedia.getComposeBundle().getFinalVideoUri().getPath());
            }
        }
        return retainedMedias;
    }

    public static void logPostError(NewPostRequest request, String message) {
        request.logError(message);
    }

    /**
     * Entry point for the static retryPostingMedia so scheduled retries reach the private
     * createNewPost.
     */
    private void recreateNewPost(PostingMedia media) {
        createNewPost(media);
    }

    private void logError(String message) {
        // The first argument to logWithServer is true on each server log call in this class.
        Logger.logWithServer(true, TAG, "Error while creating post: " + message);
    }

    // Marks a post that could not be started yet so it stays in the list and is retried later.
    private void markPostAsPending(PostingMedia media) {
        media.setPending(true);
    }

    // region on upload service observer
    public static boolean acceptsUploadEvent(UploadInfo uploadInfo) {
        // Static entry used by the observer delegate to filter events; see shouldAcceptEventFrom.
        return shouldAcceptEventFrom(uploadInfo);
    }

    /**
     * Updates the matching media's upload percentage and broadcasts the overall percentage. The
     * list itself is not attached here, unlike the other broadcasts.
     */
    @Override
    public void onProgress(@NonNull Context context, @NonNull UploadInfo uploadInfo) {

        Logger.log(TAG, "createPostProgress: Upload id=" + uploadInfo.getUploadId() + ": " + uploadInfo.getProgressPercent() + "%");
        // Events that arrive after every media was removed are ignored after logging.
        if (sPostingMedias == null || sPostingMedias.isEmpty())
            return;

        Intent intent = new Intent("com.drarotor.pasaj.POSTING_MEDIA_UPDATE");
        intent.setPackage("com.drarotor.pasaj");

        boolean editing = false;
        int postingProgressPercentage = 0;
        // editing becomes true when any media is uploading: a photo whose posting flag is set, or
        // a video that is composed, not composing and posting. For example, photo A uploading at
        // 40% and video B composing at 70% gives editing true, so B is skipped below and the
        // result is 40. With nothing uploading, every media counts and the result is 70.
        for (PostingMedia media : sPostingMedias) {
            if ((media.is(MediaType.VIDEO) && ((!media.isComposed() && !media.isComposing()) || media.isComposing()))
                    || (media.is(MediaType.VIDEO) ? media.isComposed() && !media.isPosting() : !media.isPosting()))
                continue;
            editing = true;
        }
        // The shown percentage is the maximum getTotalPercentage over the media that count, not an
        // average.
        for (PostingMedia media : sPostingMedias) {
            if (editing && !media.isPosting())
                continue;
            //noinspection DataFlowIssue
            if (media.getId() == Integer.parseInt(uploadInfo.getUploadId())) {
                media.setPosting(true);
                media.setPostingPercentage(uploadInfo.getProgressPercent());
            }
            postingProgressPercentage = Math.max(postingProgressPercentage, media.getTotalPercentage());
        }

        intent.putExtra("postingProgressPercentage", postingProgressPercentage);
        Log.v("uploadDebugTag", "sendBroadcast 5: ");
        // A failing progress broadcast is only logged.
        try {
            context.sendBroadcast(intent);
        } catch (RuntimeException e) {
            Logger.log(TAG, "createPostProgress broadcast dropped: " + e.getMessage());
        }
    }

    /**
     * Sorts failures into three outcomes. The post is retried and the method returns without
     * broadcasting; or it stays in the list with an error message and posting cleared; or, for 400
     * only, it is also removed after the broadcast. A retry goes through the presenter when there
     * is one, otherwise through retrySendingPost with a delay.
     */
    @Override
    public void onError(@NonNull Context context, @NonNull UploadInfo uploadInfo, @NonNull Throwable exception) {
        Intent intent = new Intent("com.drarotor.pasaj.POSTING_MEDIA_UPDATE");
        intent.setPackage("com.drarotor.pasaj");

        boolean postingCanceled = false;
        int postId = Integer.parseInt(uploadInfo.getUploadId());
        if (exception instanceof UploadError) {
            UploadError uploadError = (UploadError) exception;
            final ServerResponse serverResponse = uploadError.getServerResponse();
            // getServerResponse is dereferenced directly, so every UploadError reaching here is
            // expected to carry a response.
            int errorCode = serverResponse.getCode();
            String body = serverResponse.getBodyString();
            String message = null;
            switch (errorCode) {
                // A 400 takes the server's "message" field when it is present and not blank.
                // Otherwise it logs the body to the server and uses the generic string. It then
                // marks the post for removal after the broadcast.
                case 400: {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.has("message")) {
                            message = jsonObject.getString("message");
                            if (message != null && message.trim().isEmpty())
                                message = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (message == null) {
                        logError(errorCode + " error while uploading post: " + body);
                        message = context.getString(R.string.an_error_occurred);
                    }
                    intent.putExtra("errorMessage", message);
                    postingCanceled = true;
                } break;
                // A 401 retries the media instead of showing an error. If no media has this id,
                // the loop ends and the normal error broadcast runs with no message.
                case 401: {
                    for (PostingMedia media : sPostingMedias) {
                        if (media.getId() == postId) {
                            if (isPresenterAvailable())
                                mPresenter.retryPosting(media);
                            else
                                retrySendingPost(media);
                            return;
                        }
                    }
                } break;
                // Same message extraction as 400, but the post is not canceled: it stays in the
                // list with posting cleared so the user can retry.
                case 404: {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.has("message")) {
                            message = jsonObject.getString("message");
                            if (message != null && message.trim().isEmpty())
                                message = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (message == null) {
                        logError(errorCode + " error while uploading post: " + body);
                        message = context.getString(R.string.an_error_occurred);
                    }
                    intent.putExtra("errorMessage", message);
                } break;
                // This branch catches any Exception, not only JSONException, and falls back to the
                // too-many-requests text; it does not log to the server.
                case 429: {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.has("message")) {
                            message = jsonObject.getString("message");
                            if (message != null && message.trim().isEmpty())
                                message = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("errorMessage", message != null ? message : context.getString(R.string.too_many_requests));
                } break;
                // Server-side 500 and 503 are treated as transient and retried like a 401.
                case 500:
                case 503: {
                    for (PostingMedia media : sPostingMedias) {
                        if (media.getId() == postId) {
                            if (isPresenterAvailable())
                                mPresenter.retryPosting(media);
                            else
                                retrySendingPost(media);
                            return;
                        }
                    }
                } break;
                // Other status codes are logged to the server with their body and shown with the
                // generic message; the post stays in the list.
                default: {
                    logError(errorCode + " error while uploading post: " + body);
                    intent.putExtra("errorMessage", context.getString(R.string.an_error_occurred));
                }
            }
        } else {
            // Connection and socket timeouts log only the message, while other exceptions log with
            // the full exception. Both are then retried below.
            if (exception instanceof ConnectException || exception instanceof SocketTimeoutException)
                logError("post onError called with exception: " + exception.getMessage());
            else
                Logger.logWithServer(true, TAG, "Exception while creating post", exception);
            for (PostingMedia media : sPostingMedias) {
                if (media.getId() == postId) {
                    if (isPresenterAvailable())
                        mPresenter.retryPosting(media);
                    else
                        retrySendingPost(media);
                    return;
                }
            }
        }

        // Reached only when no retry happened. It clears posting on the matching media so progress
        // aggregation stops counting it as uploading.
        for (PostingMedia media : sPostingMedias) {
            if (media.getId() == postId) {
                media.setPosting(false);
                break;
            }
        }
        // The list is sorted by PostingMedia's own ordering before sending, so receivers get a
        // stable order.
        Collections.sort(sPostingMedias);
        intent.putParcelableArrayListExtra("postingMedias", sPostingMedias);
        Log.v("uploadDebugTag", "sendBroadcast 6: ");
        context.sendBroadcast(intent);

        // Canceling after the broadcast means receivers first get the error message with the media
        // still listed. onPostingCanceled then removes it and broadcasts again.
        if (postingCanceled) {
            onPostingCanceled(postId);
        }
    }

    @Override
    public void onCompletedWhileNotObserving() {
        Logger.log(TAG, "onCompletedWhileNotObserving()");
    }

    @Override
    public void onErrorMessage(@NonNull Object message) {
        if (isPresenterAvailable()) {
            mPresenter.showErrorMessage(message);
            mPresenter.hideProgress();
        }
    }

    /**
     * A cancel during a background stop is ignored, so no media is dropped. Otherwise pending
     * media is kept and shown as not uploading, and any other matching media is removed with its
     * files.
     */
    @Override
    public void onCancelled(@NonNull Context context, @NonNull UploadInfo uploadInfo) {
        if (UploadServiceObserverDelegate.getSuppressCancellationSideEffects()) {
            Logger.log(TAG, "onCancelled suppressed (background stop): " + uploadInfo.getUploadId());
            return;
        }
        int postId = Integer.parseInt(uploadInfo.getUploadId());
        for (PostingMedia media : sPostingMedias) {
            if (media.getId() == postId && media.isPending()) {
                // Pending media stays in sPostingMedias so it can be retried.
                media.setPosting(false);
                Logger.log(TAG, "onCancelled while pending \u2014 keep for retry: " + postId);
                broadcastProgress();
                return;
            }
        }
        onPostingCanceled(postId);
    }

    @Override
    public void onSuccess(@NonNull Context context, @NonNull UploadInfo uploadInfo, @NonNull ServerResponse serverResponse) {
        Logger.logWithServer(true, TAG, "Uploading post completed: " + uploadInfo.getUploadId());
        // Resetting here means the next failure waits MIN_RETRY_DELAY again (4000 ms).
        mRetryCounts = 0;
        String body = serverResponse.getBodyString();
        Logger.log(TAG, "createPostResponse: " + body);

        try {
            if (sPostingMedias == null || sPostingMedias.isEmpty())
                return;

            Intent intent = new Intent("com.drarotor.pasaj.POSTING_MEDIA_UPDATE");
            intent.setPackage("com.drarotor.pasaj");

            for (PostingMedia media : sPostingMedias) {
                //noinspection DataFlowIssue
                if (media.getId() != Integer.parseInt(uploadInfo.getUploadId()))
                    continue;
                // Removing during a for-each is allowed only because the loop breaks right after;
                // another iteration would throw ConcurrentModificationException.
                sPostingMedias.remove(media);
                if (media.is(MediaType.VIDEO) && media.getComposeBundle() != null)
                    media.getComposeBundle().deleteComposeFiles((int) media.getId());
                else if (media.is(MediaType.PHOTO) && media.getRenderBundle() != null)
                    media.getRenderBundle().deleteRenderFiles((int) media.getId());
                break;
            }
            intent.putParcelableArrayListExtra("postingMedias", sPostingMedias);

            // Same aggregation as onProgress, run over the list after removal, so the finished
            // media no longer counts.
            boolean editing = false;
            int postingProgressPercentage = 0;
            for (PostingMedia media : sPostingMedias) {
                if ((media.is(MediaType.VIDEO) && ((!media.isComposed() && !media.isComposing()) || media.isComposing()))
                        || (media.is(MediaType.VIDEO) ? media.isComposed() && !media.isPosting() : !media.isPosting()))
                    continue;
                editing = true;
            }
            for (PostingMedia media : sPostingMedias) {
                if (editing && !media.isPosting())
                    continue;
                postingProgressPercentage = Math.max(postingProgressPercentage, media.getTotalPercentage());
            }

            intent.putExtra("postingProgressPercentage", postingProgressPercentage);
            // The body is parsed with Gson into PostDetails and attached as a Parcelable under
            // "newPost"; a malformed body throws into the catch below.
            intent.putExtra("newPost", (Parcelable) new GsonBuilder().create().fromJson(body, PostDetails.class));

            Log.v("uploadDebugTag", "sendBroadcast 7: ");
            context.sendBroadcast(intent);

            // All media uploaded; release the delegate's callback.
            if (sPostingMedias.isEmpty())
                sDelegate.setCallback(null);
        } catch (Exception e) {
            Logger.logWithServer(true, TAG, "Received serverResponse: " + body, e);
            //noinspection DataFlowIssue
            onError(context, uploadInfo, e);
        }
    }
    // endregion

    // region on compose video task
    public ComposeVideoTask checkAndSetupComposeTask(final PostingMedia media) {
        ComposeVideoTask composeVideoTask = null;
        if (media.getComposeBundle() != null && !media.getComposeBundle().isComposed()) {
            Context context = MainApplication.getAppContext();
            composeVideoTask = new ComposeVideoTask(new ComposeVideoTask.ComposeListener() {
                @Override
                public void onCancel() {
                    // A canceled composition drops the media entirely and broadcasts the shorter
                    // list.
                    sPostingMedias.remove(media);
                    broadcastProgress();
                }

                @Override
                public void onComplete(Uri uri, boolean isCompose) {
                    // After composing, upload continues only through the presenter; with no
                    // presenter the media stays in the list without being uploaded.
                    if (hasPresenter(NewPostRequest.this))
                        NewPostRequest.getPresenter(NewPostRequest.this).retryPosting(media, true);
                }

                @Override
                public void onFailed(Throwable exception, boolean isCompose) {
                    Intent intent = new Intent("com.drarotor.pasaj.POSTING_MEDIA_UPDATE");
                    intent.setPackage("com.drarotor.pasaj");
                    if (exception != null)
                        Logger.logWithServer(true, TAG, "Exception while " + (isCompose ? "composing" : "trimming") + " post", exception);
                    else
                        logPostError(NewPostRequest.this, "post " + (isCompose ? "composing" : "trimming") + " failed");

                    // Picks a message by exception type, checked in order.
                    // IllegalArgumentException means a file-reading error. SecurityException, or a
                    // message containing the given code, means a file-access error. IOException
                    // means a compose or trim error, depending on isCompose. Anything else,
                    // including a null exception, gets the generic message.
                    int messageRes = exception instanceof IllegalArgumentException ? R.string.error_in_reading_file_video_is_not_saved_properly :
                            (exception instanceof SecurityException || (exception != null && exception.getMessage() != null && exception.getMessage().contains("0xFFFFFFEA"))) ? R.string.error_in_accessing_file :
                                    exception instanceof IOException ? (isCompose ? R.string.error_in_composing_video : R.string.error_in_trimming_video) : R.string.an_error_occurred;

                    intent.putExtra("errorMessage", context.getString(messageRes));
                    // Composing is cleared but the media stays in the list, so it no longer counts
                    // as composing in later aggregations.
                    media.setComposing(false);
                    Collections.sort(sPostingMedias);
                    intent.putParcelableArrayListExtra("postingMedias", sPostingMedias);
                    Log.v("uploadDebugTag", "sendBroadcast 3: ");
                    context.sendBroadcast(intent);
                }

                @Override
                public void onProgress(float percent) {
                    if (sPostingMedias != null && !sPostingMedias.isEmpty()) {
                        Intent intent = new Intent("com.drarotor.pasaj.POSTING_MEDIA_UPDATE");
                        intent.setPackage("com.drarotor.pasaj");

                        boolean editing = false;
                        int postingProgressPercentage = 0;
                        for (PostingMedia postingMedia : sPostingMedias) {
                            if ((postingMedia.is(MediaType.VIDEO) && ((!postingMedia.isComposed() && !postingMedia.isComposing()) || postingMedia.isComposing()))
                                    || (postingMedia.is(MediaType.VIDEO) ? postingMedia.isComposed() && !postingMedia.isPosting() : !postingMedia.isPosting()))
                                continue;
                            editing = true;
                        }
                        for (PostingMedia postingMedia : sPostingMedias) {
                            if (editing && !postingMedia.isPosting())
                                continue;
                            // The compose bundle id is matched against media ids, so the two must
                            // be equal for progress to show.
                            if (postingMedia.getId() == media.getComposeBundle().getId()) {
                                // Percent is truncated to int and unchanged values return before
                                // broadcasting. For example, 42.3 and then 42.9 both give 42, so
                                // the second call sends nothing.
                                if (postingMedia.getComposingPercentage() == (int) percent)
                                    return;
                                postingMedia.setComposing(true);
                                postingMedia.setComposingPercentage((int) percent);
                            }
                            postingProgressPercentage = Math.max(postingProgressPercentage, postingMedia.getTotalPercentage());
                        }
                        intent.putParcelableArrayListExtra("postingMedias", sPostingMedias);
                        intent.putExtra("postingProgressPercentage", postingProgressPercentage);
                        Log.v("uploadDebugTag", "sendBroadcast 2: ");
                        context.sendBroadcast(intent);
                    }
                }
            }, media.getComposeBundle());
            composeVideoTask.execute();
        }
        return composeVideoTask;
    }
    // endregion

    // region auth helpers
    @Override
    public void authorized() {
        retryPendingRequests();
    }

    @Override
    public void authorizeFailed() {
        if (isPresenterAvailable())
            mPresenter.showUnauthorized();
    }

    @Override
    public void authorizedFailed() {
        if (isPresenterAvailable())
            mPresenter.showUnauthorized();
    }

    @Override
    public void authorizedFailedRetryReq() {
        // Sends mEditReq again; this is only useful after editPost has run at least once on this
        // instance.
        RequestHelper.add(this, mEditReq);
    }

    @Override
    public void networkFailed() {
        if (isPresenterAvailable())
            mPresenter.showNetworkFailed();
        // A network failure during the auth check still goes on to retry pending posts;
        // createNewPost checks the token again and marks them pending if it is still invalid.
        retryPendingRequests();
    }
    // endregion

    // region broadcast progress
    public void cancelPostingMedias() {
        ArrayList<PostingMedia> composingMedias = new ArrayList<>();
        ArrayList<PostingMedia> postingMedias = new ArrayList<>();
        for (PostingMedia postingMedia : sPostingMedias) {
            if (postingMedia.is(MediaType.VIDEO)) {
                if (!postingMedia.isComposed() && !postingMedia.isComposing())
                    continue;
                if (postingMedia.isComposing()) {
                    composingMedias.add(postingMedia);
                    continue;
                }
            }
            if (postingMedia.is(MediaType.VIDEO) ? postingMedia.isComposed() && !postingMedia.isPosting() : !postingMedia.isPosting())
                continue;
            postingMedias.add(postingMedia);
        }
        if (!postingMedias.isEmpty()) {
            for (PostingMedia postingMedia : postingMedias) {
                if (Config.isTokenValid(600)) {
                    // The stop request goes to the upload service; the media is removed when the
                    // service reports the cancel through onCancelled, unless it is pending.
                    UploadService.stopUpload(String.valueOf(postingMedia.getId()));
                } else {
                    // Without a valid token the media is dropped locally.
                    onPostingCanceled(postingMedia.getId());
                }
            }
        } else {
            for (PostingMedia postingMedia : composingMedias)
                if (postingMedia.getComposeBundle() != null && postingMedia.getComposeTask() != null)
                    postingMedia.getComposeTask().cancel(true);
        }
    }

    /**
     * Sends the current unsorted list and the aggregated percentage without touching any media
     * state; used after removals and pending changes.
     */
    public void broadcastProgress() {
        Context context = MainApplication.getAppContext();
        Intent intent = new Intent("com.drarotor.pasaj.POSTING_MEDIA_UPDATE");
        intent.setPackage("com.drarotor.pasaj");
        intent.putParcelableArrayListExtra("postingMedias", sPostingMedias);

        boolean editing = false;
        int postingProgressPercentage = 0;
        for (PostingMedia postingMedia : sPostingMedias) {
            if ((postingMedia.is(MediaType.VIDEO) && ((!postingMedia.isComposed() && !postingMedia.isComposing()) || postingMedia.isComposing()))
                    || (postingMedia.is(MediaType.VIDEO) ? postingMedia.isComposed() && !postingMedia.isPosting() : !postingMedia.isPosting()))
                continue;
            editing = true;
        }
        for (PostingMedia postingMedia : sPostingMedias) {
            if (editing && !postingMedia.isPosting())
                continue;
            postingProgressPercentage = Math.max(postingProgressPercentage, postingMedia.getTotalPercentage());
        }
        intent.putExtra("postingProgressPercentage", postingProgressPercentage);
        Log.v("uploadDebugTag", "sendBroadcast 4: ");
        context.sendBroadcast(intent);
    }

    /**
     * Like broadcastProgress but also asks the receiver to switch to the profile screen, and tells
     * the presenter the post is under way.
     */
    public void callInitialPostingActions() {
        Context context = MainApplication.getAppContext();
        Intent intent = new Intent("com.drarotor.pasaj.POSTING_MEDIA_UPDATE");
        intent.setPackage("com.drarotor.pasaj");
        intent.putParcelableArrayListExtra("postingMedias", sPostingMedias);

        boolean editing = false;
        int postingProgressPercentage = 0;
        for (PostingMedia postingMedia : sPostingMedias) {
            if ((postingMedia.is(MediaType.VIDEO) && ((!postingMedia.isComposed() && !postingMedia.isComposing()) || postingMedia.isComposing()))
                    || (postingMedia.is(MediaType.VIDEO) ? postingMedia.isComposed() && !postingMedia.isPosting() : !postingMedia.isPosting()))
                continue;
            editing = true;
        }
        for (PostingMedia postingMedia : sPostingMedias) {
            if (editing && !postingMedia.isPosting())
                continue;
            postingProgressPercentage = Math.max(postingProgressPercentage, postingMedia.getTotalPercentage());
        }
        intent.putExtra("postingProgressPercentage", postingProgressPercentage);
        intent.putExtra("switchToProfile", true);
        Log.v("uploadDebugTag", "sendBroadcast 1: ");
        context.sendBroadcast(intent);
        if (isPresenterAvailable())
            mPresenter.success(intent);
    }
    // endregion

    // region cancel request
    // Stops the last upload started by this request, if any.
    public void cancelRequest() {
        if (mUploadId != null)
            UploadService.stopUpload(mUploadId);
    }

    // Removes the media from the shared list, deletes its generated files and broadcasts the new state.
    private void onPostingCanceled(long postId) {
        // Does nothing to the list when no media has this id, but still broadcasts. The id is cast
        // to int for the file cleanup.
        Logger.logWithServer(true, TAG, "Canceling post: " + postId);
        for (PostingMedia media : sPostingMedias) {
            if (media.getId() == postId) {
                sPostingMedias.remove(media);
                if (media.is(MediaType.VIDEO) && media.getComposeBundle() != null)
                    media.getComposeBundle().deleteComposeFiles((int) postId);
                else if (media.is(MediaType.PHOTO) && media.getRenderBundle() != null)
                    media.getRenderBundle().deleteRenderFiles((int) postId);
                // Breaking right after remove avoids a ConcurrentModificationException from the
                // for-each.
                break;
            }
        }
        broadcastProgress();
    }

    // Resumes posts that were marked pending; videos that are not composed yet get a compose task first.
    public void retryPendingRequests() {
        for (PostingMedia media : sPostingMedias) {
            if (!media.isPending()) continue;
            media.setPending(false);
            // With a presenter, the presenter decides how to resume; this method does not start
            // compose or upload itself on that path.
            if (isPresenterAvailable()) {
                mPresenter.retryPosting(media);
                continue;
            }
            // An uncomposed video gets a compose task and posting stays false, so it is marked
            // pending again below until composition finishes. Photos and composed videos start
            // uploading now.
            if (media.is(MediaType.VIDEO)) {
                if (media.getComposeBundle() != null && !media.getComposeBundle().isComposed())
                    media.setComposeTask(checkAndSetupComposeTask(media));
                media.setPosting(!(media.getComposeBundle() != null && !media.getComposeBundle().isComposed()));
            } else
                media.setPosting(true);
            if (media.isPosting())
                createNewPost(media);
            else
                markPostAsPending(media);
            // Broadcasts once per pending media so each state change is seen right away.
            broadcastProgress();
        }
    }

    /**
     * The delay doubles with each scheduled retry and stops at MAX_RETRY_DELAY. Counts 0, 1 and 2
     * give 4000, 8000 and 16000 ms, and count 3 gives 32000, capped to 16000. Capping the shift at
     * 16 keeps the product (4000 × 65536) within int range.
     */
    public void retrySendingPost(final PostingMedia media) {
        // MIN_RETRY_DELAY * 2 ^ retries; the shift is capped so the delay cannot overflow
        int retryDelay = MIN_RETRY_DELAY * (1 << Math.min(mRetryCounts++, 16));
        if (retryDelay > MAX_RETRY_DELAY)
            retryDelay = MAX_RETRY_DELAY;
        // The runnable is scheduled with this instance and the media; the counter is already
        // raised, so two quick failures wait 4000 ms and then 8000 ms.
        ThreadScheduledExecutor.INSTANCE.schedule(new FragmentActionRunnable(6, this, media), retryDelay, TimeUnit.MILLISECONDS);
    }

    /**
     * True only when some media in the shared list has the event's upload id. A missing or
     * non-numeric id makes parseInt throw, and the event is then rejected instead of crashing the
     * observer.
     */
    private static boolean shouldAcceptEventFrom(UploadInfo uploadInfo) {
        try {
            for (PostingMedia media : sPostingMedias)
                //noinspection DataFlowIssue
                if (media.getId() == Integer.parseInt(uploadInfo.getUploadId()))
                    return true;
        } catch (Exception e) {
            return false;
        }
        return false;
    }
    // endregion

    // region build upload notification config
    private static UploadNotificationConfig buildUploadNotificationConfig(Context context, final String uploadId) {
        // requireNonNull throws if no default notification channel was set up. The four status
        // configs cover progress (clickable, with upload rate and percent), completion with
        // elapsed time, error and cancel.
        return new UploadNotificationConfig(
                Objects.requireNonNull(UploadServiceConfig.getDefaultNotificationChannel()),
                false,
                UploadServiceObserverDelegate.generateClickableUploadNotificationStatusConfig(
                        context.getString(R.string.sending_post),
                        context.getString(R.string.uploading_at_speed_percentage, Placeholder.UploadRate, Placeholder.Progress),
                        false),
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(
                        context.getString(R.string.sending_post),
                        context.getString(R.string.upload_completed_in_time, Placeholder.ElapsedTime)),
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(
                        context.getString(R.string.sending_post),
                        context.getString(R.string.error_during_upload)),
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(
                        context.getString(R.string.sending_post),
                        context.getString(R.string.upload_cancelled))
        );
    }
    // endregion
}
