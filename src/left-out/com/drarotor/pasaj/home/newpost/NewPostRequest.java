/*
 * Queues new posts for multipart upload, edits existing posts and pages through location
 * suggestions for the new-post screen. Every upload goes through submitPost. A new post is added
 * to the static postingQueue, which all instances share. It is then either uploaded at once or
 * flagged for resumeStalledUploads when the token check fails. Resends through queuePost reuse the
 * entry's sortOrder as the upload id. The upload callbacks find their entry by parsing the upload
 * id back into a sortOrder, update its rank and active state, and broadcast the whole queue with
 * the highest rank as overall progress. A location search sets nextLocationsUrl, which
 * loadMoreLocations follows until the server returns "null".
 */
package com.drarotor.pasaj.home.newpost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import com.a.b.j;
import com.a.b.p;
import com.a.b.t;
import com.a.b.u;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.AppLogger;
import com.drarotor.pasaj.MainApplication;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.ApiEndpoints;
import com.drarotor.pasaj.model.LocationItem;
import com.drarotor.pasaj.model.PostDetails;
import com.drarotor.pasaj.network.JsonApiRequest;
import com.drarotor.pasaj.network.NetworkRetryRequest;
import com.drarotor.pasaj.network.PostingCallback;
import com.drarotor.pasaj.network.RequestManager;
import com.drarotor.pasaj.network.StringApiRequest;
import com.drarotor.pasaj.network.UploadRequestBase;
import com.drarotor.pasaj.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the upload delegate through the UploadRequestBase callbacks and as the retry and
 * posting callback target. The view is held through a WeakReference, so every view call first
 * checks isViewAttached.
 */
public class NewPostRequest extends UploadRequestBase implements NetworkRetryRequest.NetworkRetryCallback, PostingCallback {
    private static final String TAG = "NewPostRequest";
    private StringApiRequest locationSearchRequest;
    private StringApiRequest moreLocationsRequest;
    /**
     * Relative path of the next suggestion page, or the literal string "null" when there is none.
     * Because it starts as "null", loadMoreLocations reports no more pages until a search has set
     * it.
     */
    private String nextLocationsUrl = "null";
    /**
     * Set before a page request starts and cleared by its callbacks, so repeated scroll triggers
     * start only one request.
     */
    private boolean loadingMoreLocations = false;
    /**
     * Static, so every instance and every upload callback sees the same entries. Each entry's
     * sortOrder doubles as its upload id, and its rank holds the last reported progress
     * percentage.
     */
    private static ArrayList<PostDetails> postingQueue = new ArrayList<>();
    private JsonApiRequest editPostRequest;
    private WeakReference<NewPostContract.View> viewRef = null;
    /**
     * Holds the id that startUpload returned for the most recently started upload.
     */
    private String currentUploadId;

    /**
     * Without a view, viewRef stays null and isViewAttached returns false, so the guarded view
     * notifications are skipped.
     */
    public NewPostRequest() {
    }

    public NewPostRequest(NewPostContract.View view) {
        super();
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Resends a stored entry. It rebuilds the linked place from the entry's fields and passes the
     * entry's nonzero sortOrder, so submitPost reuses the entry instead of adding a new one.
     */
    public void queuePost(PostDetails postDetails) {
        LocationItem linkedPlace = null;
        if (postDetails.getLinkType() != 0) {
            linkedPlace = new LocationItem();
            linkedPlace.setType(postDetails.getLinkType());
            if (postDetails.getLinkType() == 3) {
                linkedPlace.setTitle(postDetails.getLinkName());
                linkedPlace.setLatitude(postDetails.getLinkLatitude());
                linkedPlace.setLongitude(postDetails.getLinkLongitude());
            } else
                linkedPlace.setId(postDetails.getLinkId());
        }

        // The picture was stored as a path string and is parsed back into a Uri here. A null
        // authorId becomes 0, which submitPost treats as no author.
        submitPost(postDetails.getText(), linkedPlace,
                Uri.parse(postDetails.getPicture()), postDetails.getAuthorType(),
                postDetails.getAuthorId() == null ? 0 : Integer.parseInt(postDetails.getAuthorId()),
                postDetails.getSortOrder());
    }

    public void addPost(final String text, final LocationItem linkedPlace, final Uri image,
                        final byte authorType, final int authorId) {
        // A sortOrder of 0 marks a fresh post, so submitPost creates a new queue entry for it.
        submitPost(text, linkedPlace, image, authorType, authorId, 0);
    }

    private void submitPost(final String text, final LocationItem linkedPlace, final Uri image, final byte authorType, final int authorId,
                            int sortOrder) {
        // Only a new post is recorded. The author is saved only when there is no linked place,
        // which matches the upload parameters below, where a linked place also takes precedence
        // over the author.
        if (sortOrder == 0) {
            PostDetails postDetails = new PostDetails();
            // The entry takes the current request code, which also becomes the upload id below.
            // generateRequestCode runs only after both reads, so the two agree. For example, code
            // 7 gives sortOrder 7 and upload id "7".
            postDetails.setSortOrder(NewPostActivity.getRequestCode());
            postDetails.setPicture(image.getPath());
            postDetails.setText(text);
            if (linkedPlace != null) {
                postDetails.setLinkType(linkedPlace.getType());
                if (linkedPlace.getType() == 3) {
                    postDetails.setLinkName(linkedPlace.getTitle());
                    postDetails.setLinkLatitude(linkedPlace.getLatitude());
                    postDetails.setLinkLongitude(linkedPlace.getLongitude());
                } else
                    postDetails.setLinkId(linkedPlace.getId());
            } else if (authorId != 0) {
                postDetails.setAuthorType(authorType);
                postDetails.setAuthorId(String.valueOf(authorId));
            }
            postingQueue.add(postDetails);
        }

        try {
            // With a token that fails the 180 check the upload is deferred: the post's entry is
            // flagged and NetworkRetryRequest calls back into resumeStalledUploads. A new post is
            // the last queue entry; a resent one is found by its sortOrder.
            if (!AppUtils.isAccessTokenValid(180)) {
                // the upload is started later by resumeStalledUploads
                if (sortOrder == 0)
                    postingQueue.get(postingQueue.size() - 1).setFlagged(true);
                else
                    for (PostDetails postDetails : postingQueue)
                        if (postDetails.getSortOrder() == sortOrder)
                            postDetails.setFlagged(true);
                new NetworkRetryRequest(this, 180);
            } else {
                // A resent post keeps its original sortOrder as its upload id, so later callbacks
                // still match the same queue entry.
                final int requestCode;
                if (sortOrder == 0)
                    requestCode = NewPostActivity.getRequestCode();
                else
                    requestCode = sortOrder;

                MultipartUploadRequest multipartUploadRequest = (MultipartUploadRequest) new MultipartUploadRequest(MainApplication.getAppContext(),
                        String.valueOf(requestCode), ApiEndpoints.getInstance().CREATE_POST)
                        .setUtf8Charset();
                // The same code is also sent as the requestId body parameter.
                multipartUploadRequest.addParameter("requestId", String.valueOf(requestCode));

                if (image != null)
                    multipartUploadRequest.addFileToUpload(image.getPath(), "picture");

                if (text != null && !text.isEmpty()) {
                    multipartUploadRequest.addParameter("text", text);
                }
                // Link type 3 sends a title and coordinates, type 2 sends linkedStoreId and any
                // other type sends linkedMallId. editPost uses the same mapping.
                if (linkedPlace != null) {
                    multipartUploadRequest.addParameter("linkType", String.valueOf(linkedPlace.getType()));
                    if (linkedPlace.getType() == 3) {
                        multipartUploadRequest.addParameter("locationTitle", linkedPlace.getTitle());
                        multipartUploadRequest.addParameter("locationLatitude", String.valueOf(linkedPlace.getLatitude()));
                        multipartUploadRequest.addParameter("locationLongitude", String.valueOf(linkedPlace.getLongitude()));
                    } else if (linkedPlace.getType() == 2)
                        multipartUploadRequest.addParameter("linkedStoreId", String.valueOf(linkedPlace.getId()));
                    else
                        multipartUploadRequest.addParameter("linkedMallId", String.valueOf(linkedPlace.getId()));
                } else if (authorId != 0) {
                    multipartUploadRequest.addParameter(authorType == 1 ? "mallId" : "storeId", String.valueOf(authorId)); //1 = mall, otherwise store
                }

                // With setMaxRetries(0), every failure reaches onError at once, and onError
                // resends a 401 through queuePost. The notification config is null below API 26.
                // From API 26 on it uses the "upload" channel.
                currentUploadId = multipartUploadRequest.addHeader("Authorization", "Bearer " + AppUtils.getPreferences(MainApplication.getAppContext()).getString("access_token", ""))
                        .addHeader("X-Client-Version", String.valueOf(185))
                        .setMethod("POST")
                        .setMaxRetries(0)
                        .setDelegate(this)
                        .setAutoDeleteFilesAfterSuccessfulUpload(true) //delete all files (probably 1) after request is successful
                        .setNotificationConfig(Build.VERSION.SDK_INT < 26 ? null : new UploadNotificationConfig()
                                .setNotificationChannelId("upload").setTitleForAllStatuses(MainApplication.getAppContext().getString(R.string.sending_post))
                                .setIconForAllStatuses(R.drawable.push_notif_icon)
                                .setIconColorForAllStatuses(Color.RED)
                                .setRingToneEnabled(false))
                        .startUpload();
            }

            // The code advances only for new posts, after it has served as both sortOrder and
            // upload id. This also happens when the upload was deferred.
            if (sortOrder == 0)
                NewPostActivity.generateRequestCode();

            // The broadcast goes out for a deferred post as well, so the flagged entry appears in
            // the list at once.
            Intent intent = new Intent("com.drarotor.pasaj.POSTING_MEDIA_UPDATE");
            intent.putParcelableArrayListExtra("postingMedias", postingQueue);

            // Overall progress is the highest rank in the queue. For example, ranks 40 and 75
            // report 75.
            int totalProgress = 0;
            for (PostDetails postDetails : postingQueue)
                totalProgress = Math.max(totalProgress, postDetails.getRank());

            intent.putExtra("postingProgressPercentage", totalProgress);

            intent.putExtra("switchToHome", true);

            MainApplication.getAppContext().sendBroadcast(intent);
            // Only this path notifies the view directly. The upload callbacks only broadcast.
            if (isViewAttached()) {
                viewRef.get().onPostingUpdate(intent);
            }
        } catch (final Exception e) {
            // Any failure while building or starting the upload is only logged. An entry added
            // above stays in the queue.
            AppLogger.log(TAG, "createPostError: ", e);
        }
    }

    @Override
    protected boolean shouldAcceptEventFrom(UploadInfo uploadInfo) {
        try {
            for (PostDetails postDetails : postingQueue)
                if (postDetails.getSortOrder() == Integer.parseInt(uploadInfo.getUploadId()))
                    return true;
        } catch (Exception e) {/*ignore*/}

        return false;
    }

    @Override
    public void onProgress(Context context, UploadInfo uploadInfo) {
        super.onProgress(context, uploadInfo);
        AppLogger.log(TAG, "createPostProgress: Upload id=" + uploadInfo.getUploadId() + ": " +
                uploadInfo.getProgressPercent() + "%");

        // With an empty queue there is nothing to update, so no broadcast is sent.
        if (postingQueue == null || postingQueue.isEmpty())
            return;

        final Intent intent = new Intent("com.drarotor.pasaj.POSTING_MEDIA_UPDATE");

        int totalProgress = 0;
        for (PostDetails postDetails : postingQueue) {
            // Marks the matching entry active and stores the percentage as its rank, then takes
            // the maximum rank across all entries.
            if (postDetails.getSortOrder() == Integer.parseInt(uploadInfo.getUploadId())) {
                postDetails.setActive(true);
                postDetails.setRank(uploadInfo.getProgressPercent());
            }
            totalProgress = Math.max(totalProgress, postDetails.getRank());
        }

        intent.putParcelableArrayListExtra("postingMedias", postingQueue);
        intent.putExtra("postingProgressPercentage", totalProgress);
        // The broadcast uses the context the upload service passed in, not the application
        // context.
        context.sendBroadcast(intent);
    }

    @Override
    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
        super.onError(context, uploadInfo, serverResponse, exception);

        if (serverResponse == null && exception == null) {
            AppLogger.log(TAG, "createPostError");
        } else {
            if (serverResponse != null) {
                AppLogger.logMessage(true, TAG, "createPostError: " + serverResponse.getBodyAsString());
            }
            if (exception != null) {
                AppLogger.log(true, TAG, "createPostError", exception);
            }
        }

        Intent intent = new Intent("com.drarotor.pasaj.POSTING_MEDIA_UPDATE");

        String errorMessage = null;
        // For 400, 404 and 429, a non-blank "message" from the server is used. Otherwise a fixed
        // string is sent. A body that is not JSON falls back the same way.
        if (serverResponse != null) {
            int code = serverResponse.getHttpCode();
            if (code == 400 || code == 404) {
                try {
                    JSONObject jsonObject = new JSONObject(serverResponse.getBodyAsString());
                    errorMessage = jsonObject.has("message") ? jsonObject.getString("message") : null;
                    if (errorMessage == null || errorMessage.trim().isEmpty()) {
                        errorMessage = null;
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("errorMessage", errorMessage != null ? errorMessage : context.getString(R.string.an_error_occured));
            } else if (code == 401) {
                // A 401 resends the matching entry through queuePost, which checks the token again
                // and may defer the upload. The return skips the error broadcast. If no entry
                // matches, the method goes on and broadcasts without an errorMessage extra.
                for (PostDetails postDetails : postingQueue) {
                    if (postDetails.getSortOrder() == Integer.parseInt(uploadInfo.getUploadId())) {
                        queuePost(postDetails);
                        return;
                    }
                }
            } else if (code == 429) {
                try {
                    JSONObject jsonObject = new JSONObject(serverResponse.getBodyAsString());
                    errorMessage = jsonObject.has("message") ? jsonObject.getString("message") : null;
                    if (errorMessage == null || errorMessage.trim().isEmpty()) {
                        errorMessage = null;
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("errorMessage", errorMessage != null ? errorMessage : context.getString(R.string.too_many_requests));
            } else if (code == 500 || code == 503) {
                intent.putExtra("errorMessage", context.getString(R.string.server_error));
            } else {
                intent.putExtra("errorMessage", context.getString(R.string.an_error_occured));
            }
        } else
            intent.putExtra("errorMessage", context.getString(R.string.an_error_occured));

        // This loop skips the failed entry, so only the other entries count toward
        // totalProgress.
        int totalProgress = 0;
        for (PostDetails postDetails : postingQueue) {
            if (postDetails.getSortOrder() == Integer.parseInt(uploadInfo.getUploadId())) {
                // The failed entry stays in the queue, marked inactive, so the list can still show
                // it and offer it again.
                postDetails.setActive(false);
                continue;
            }
            totalProgress = Math.max(totalProgress, postDetails.getRank());
        }
        // The queue is reordered by PostDetails' own comparison before it is sent.
        Collections.sort(postingQueue);
        intent.putParcelableArrayListExtra("postingMedias", postingQueue);
        intent.putExtra("postingProgressPercentage", totalProgress);
        context.sendBroadcast(intent);
    }

    @Override
    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        super.onCompleted(context, uploadInfo, serverResponse);

        AppLogger.log(TAG, "createPostResponse: " + serverResponse.getBodyAsString());
        try {
            // With an empty queue the method returns before parsing, so no newPost broadcast goes
            // out.
            if (postingQueue == null || postingQueue.isEmpty())
                return;

            Intent intent = new Intent("com.drarotor.pasaj.POSTING_MEDIA_UPDATE");

            // Removing the entry and breaking at once keeps the for-each iterator from being used
            // after the list has changed.
            for (PostDetails postDetails : postingQueue) {
                if (postDetails.getSortOrder() == Integer.parseInt(uploadInfo.getUploadId())) {
                    postingQueue.remove(postDetails);
                    break;
                }
            }

            intent.putParcelableArrayListExtra("postingMedias", postingQueue);
            int totalProgress = 0;
            for (PostDetails postDetails : postingQueue) {
                totalProgress = Math.max(totalProgress, postDetails.getRank());
            }
            intent.putExtra("postingProgressPercentage", totalProgress);
            // The response body is parsed as the created post and sent as "newPost". By this point
            // the entry has already left the queue.
            PostDetails newPost = new GsonBuilder().create().fromJson(serverResponse.getBodyAsString(), PostDetails.class);
            intent.putExtra("newPost", newPost);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            AppLogger.log(true, TAG, "Received serverResponse: " + serverResponse.getBodyAsString(), e);
            // A parse failure goes through onError with a null response, so the broadcast carries
            // the generic error message. The entry was already removed, so no entry is marked
            // inactive.
            onError(context, uploadInfo, null, e);
        }
    }

    @Override
    public void onCancelled(Context context, UploadInfo uploadInfo) {
        super.onCancelled(context, uploadInfo);
        AppLogger.log(TAG, "createPostCancel :" + uploadInfo.toString());
        // A cancelled upload drops its entry, and the remaining entries are broadcast with their
        // highest rank.
        for (PostDetails postDetails : postingQueue) {
            if (postDetails.getSortOrder() == Integer.parseInt(uploadInfo.getUploadId())) {
                postingQueue.remove(postDetails);
                break;
            }
        }
        Intent intent = new Intent("com.drarotor.pasaj.POSTING_MEDIA_UPDATE");
        intent.putParcelableArrayListExtra("postingMedias", postingQueue);
        int totalProgress = 0;
        for (PostDetails postDetails : postingQueue) {
            totalProgress = Math.max(totalProgress, postDetails.getRank());
        }
        intent.putExtra("postingProgressPercentage", totalProgress);
        context.sendBroadcast(intent);
    }

    /**
     * Sends the edit as a JSON body. Text and link are left out when absent, and there are no
     * author parameters. If a put fails, the fields after it are left out and the request is still
     * sent.
     */
    public void editPost(final long id, final String text, final LocationItem linkedPlace) {
        JSONObject params = new JSONObject();
        try {
            params.put("postId", id);
            if (text != null && !text.isEmpty())
                params.put("text", text);
            if (linkedPlace != null) {
                params.put("linkType", linkedPlace.getType());
                if (linkedPlace.getType() == 3) {
                    params.put("locationTitle", linkedPlace.getTitle());
                    params.put("locationLatitude", linkedPlace.getLatitude());
                    params.put("locationLongitude", linkedPlace.getLongitude());
                } else if (linkedPlace.getType() == 2)
                    params.put("linkedStoreId", linkedPlace.getId());
                else
                    params.put("linkedMallId", linkedPlace.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editPostRequest = new JsonApiRequest(this, 2,
                ApiEndpoints.getInstance().EDIT_POST, params, new p.b<JSONObject>() {
            @Override
            public void a(final JSONObject response) {
                AppLogger.log(TAG, "editPostResponse: " + response.toString());
                if (!isViewAttached())
                    return;

                // The response is parsed with Gson into the updated post and given to the view.
                // When the view is detached the result is only logged.
                PostDetails postDetails = new GsonBuilder().create().fromJson(response.toString(), PostDetails.class);
                viewRef.get().onResult(postDetails);
            }
        }, new p.a() {
            @Override
            public void a(final u error) {
                AppLogger.log(TAG, "editPostError: " + error.getMessage() + " Caused by: " + error.getCause() + ": " + error.toString());
                // Only errors of type j or t reach the view. All other errors are only logged.
                if (error instanceof j || error instanceof t) {
                    if (isViewAttached()) {
                        viewRef.get().onRequestFinished();
                        viewRef.get().onNetworkError();
                    }
                }
            }
        });
        editPostRequest.a(new com.a.b.e(30 * 1000, 0, 1.0F));
        RequestManager.process(this, editPostRequest);
    }

    public void searchLocations(String searchTerm) {
        try {
            // The term is URL-encoded for the query string. For example, "cafe bar" becomes
            // "cafe+bar". If encoding fails, the raw term is used.
            searchTerm = URLEncoder.encode(searchTerm, "utf-8");
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (locationSearchRequest != null && !locationSearchRequest.g() && !locationSearchRequest.w())
            locationSearchRequest.f();

        locationSearchRequest = new StringApiRequest(this, 0, ApiEndpoints.getInstance().LOCATION_SUGGESTIONS +
                "?searchTerm=" + searchTerm, new p.b<String>() {
            @Override
            public void a(final String response) {
                AppLogger.log(TAG, "locationSuggestionsResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The view check comes before nextLocationsUrl is updated, so a response that
                    // arrives after the view is gone leaves the old page path in place.
                    if (!isViewAttached())
                        return;
                    if (jsonObject.has("locations"))
                        viewRef.get().showLocations(jsonObject.getJSONArray("locations"));

                    // getString returns "null" for a JSON null, which matches the sentinel checked
                    // in loadMoreLocations.
                    nextLocationsUrl = jsonObject.getJSONObject("meta").getString("nextLocations");
                    if (nextLocationsUrl.equals("null"))
                        viewRef.get().onNoMoreLocations();
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new p.a() {
            @Override
            public void a(final u error) {
                AppLogger.log(TAG, "locationSuggestionsError: " + error.getMessage() + " Caused by: " + error.getCause() + ": " + error.toString());
                if (error instanceof j || error instanceof t) {
                    if (isViewAttached()) {
                        viewRef.get().onRequestFinished();
                        viewRef.get().onNetworkError();
                    }
                }
            }
        });
        locationSearchRequest.a(new com.a.b.e(10 * 1000, 3, 1.0F));
        RequestManager.process(this, locationSearchRequest);
    }

    public void loadMoreLocations() {
        // A "null" path reports the end at once. While a page load is running, further calls
        // return without effect.
        if (nextLocationsUrl.equals("null")) {
            viewRef.get().onNoMoreLocations();
            return;
        } else if (loadingMoreLocations)
            return;

        // Guards against parallel page loads. It is cleared on success, on a parse error and on
        // failure.
        loadingMoreLocations = true;

        // The next page path is relative and is appended to the base API URL.
        moreLocationsRequest = new StringApiRequest(this, 0, ApiEndpoints.getInstance().BASE_API_URL + nextLocationsUrl, new p.b<String>() {
            @Override
            public void a(final String response) {
                AppLogger.log(TAG, "moreLocationSuggestionsResponse: " + response);
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    if (!isViewAttached())
                        return;

                    // The next path is stored before the new rows are appended, so the next call
                    // follows the page that came after this one.
                    nextLocationsUrl = jsonObject.getJSONObject("meta").getString("nextLocations");
                    if (isViewAttached()) {
                        viewRef.get().appendLocations(jsonObject.getJSONArray("locations"));
                        if (nextLocationsUrl.equals("null"))
                            viewRef.get().onNoMoreLocations();
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                loadingMoreLocations = false;
            }
        }, new p.a() {
            @Override
            public void a(final u error) {
                AppLogger.log(TAG, "moreLocationSuggestionsError: " + error.getMessage() + " Caused by: " + error.getCause() + ": " + error.toString());
                // The flag is cleared for every error type, but only errors of type j or t tell
                // the view that the page failed.
                loadingMoreLocations = false;
                if (error instanceof j || error instanceof t) {
                    if (isViewAttached()) {
                        viewRef.get().onMoreLocationsFailed();
                        loadingMoreLocations = false;
                    }
                }
            }
        });
        moreLocationsRequest.a(new com.a.b.e(10 * 1000, 3, 1.0F));
        RequestManager.process(this, moreLocationsRequest);
    }

    @Override
    public void onRequestFailed() {
        // Forwards a posting failure to the view as a generic failure.
        if (isViewAttached())
            viewRef.get().showFailure();
    }

    @Override
    public void onResultReceived(Object postDetails) {
        // Hands the result to the view and then ends its loading state.
        if (isViewAttached()) {
            viewRef.get().onResult(postDetails);
            viewRef.get().onRequestFinished();
        }
    }

    @Override
    public void onRequestCancelled() {
        // A cancelled request is shown to the view the same way as a failure.
        if (isViewAttached())
            viewRef.get().showFailure();
    }

    @Override
    public void resumeStalledUploads() {
        // Each flag is cleared before the resend, so submitPost can set it again if the token
        // check still fails. Resends never add entries, so the list keeps its size during this
        // loop.
        for (PostDetails postDetails : postingQueue)
            if (postDetails.isFlagged()) {
                postDetails.setFlagged(false);
                queuePost(postDetails);
            }
    }

    @Override
    public void onLocationsFailed() {
        // A failed location request is reported to the view as a network error.
        if (isViewAttached())
            viewRef.get().onNetworkError();
    }

    @Override
    public void cancelPendingRequests() {
        // Both requests are cancelled; either may still be null if no search or page load ran.
        if (locationSearchRequest != null)
            locationSearchRequest.f();
        if (moreLocationsRequest != null)
            moreLocationsRequest.f();
    }

    private boolean isViewAttached() {
        // Both checks are needed: viewRef is null after the no-argument constructor, and the
        // referent can be cleared once the view is gone.
        return viewRef != null && viewRef.get() != null;
    }

    public void cancelAllUploads() {
        // Stops every upload the service runs, including uploads started by other instances.
        UploadService.stopAllUploads();
    }

    public static void clearPostingQueue() {
        // Because the queue is static, this affects every instance. Uploads that are still running
        // no longer match any entry, so shouldAcceptEventFrom rejects their later events.
        postingQueue.clear();
    }
}
