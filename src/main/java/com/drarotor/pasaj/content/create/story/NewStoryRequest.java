/*
 * Keeps every story media being sent in one static list shared by all instances, starts a
 * multipart upload for each one, and turns upload and compose events into "STORYING_MEDIA_UPDATE"
 * broadcasts that carry combined progress, error messages, removed media or the created story. One
 * static delegate feeds upload events to whichever instance last ran init, and onSuccess detaches
 * it once the list is empty. createNewStory starts an upload only when the token check and the
 * delegate's canStartUpload both pass. Otherwise it marks the media pending, and
 * retryPendingRequests resumes it after the auth or network callbacks. Video media can first go
 * through a ComposeVideoTask whose progress feeds the same broadcast. onError maps HTTP codes to
 * messages: a 400 drops the media, and a 401 sends it back to be retried.
 */
package com.drarotor.pasaj.content.create.story;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotFunctionInvoker;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.MultiFunctionDispatcher;
import com.drarotor.pasaj.component.singleton.ThreadScheduledExecutor;
import com.drarotor.pasaj.content.edit.video.ComposeVideoTask;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.content.MediaType;
import com.drarotor.pasaj.model.content.story.CreatedStory;
import com.drarotor.pasaj.model.content.story.create.StoryingMedia;
import com.drarotor.pasaj.model.profile.Profile;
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

public class NewStoryRequest implements UploadServiceObserverDelegate.UploadServiceObserverCallback, UnAuthorizeListener, AuthHelper.Listener {

    private static final String TAG = "NewStoryRequest";

    /**
     * Bounds in milliseconds for retrySendingStory. The delay starts at 4000 and doubles on each
     * retry up to 16000.
     */
    private static final int MIN_RETRY_DELAY = 4 * 1000;
    private static final int MAX_RETRY_DELAY = 16 * 1000;

    /**
     * Shared by every instance and mutated from upload, compose and cancel callbacks. Each entry's
     * id doubles as its upload id, and events are matched back to it by parsing that id as an int.
     */
    public static ArrayList<StoryingMedia> sStoryingMedias = new ArrayList<>();
    /**
     * Only one callback is held at a time. Each new instance replaces it in init, and onSuccess
     * clears it when no media remain.
     */
    private static UploadServiceObserverDelegate sDelegate = new UploadServiceObserverDelegate();

    static {
        // Runs once when the class loads, registering a global observer at application scope that
        // forwards upload events through sDelegate.
        new GlobalRequestObserver(MainApplication.getInstance(), sDelegate, new JackpotFunctionInvoker(5));
    }

    /**
     * Number of backoff retries made by this instance. It is read and post-incremented in
     * retrySendingStory and reset to zero by onSuccess.
     */
    private int mRetryCounts = 0;
    /**
     * Id returned by this instance's latest startUpload. cancelRequest only acts on it once an
     * upload has been started.
     */
    private String mUploadId;
    private JsonObjReq mReqMore;
    private JsonObjReq mEditReq;
    /**
     * May be null. Every use goes through isPresenterAvailable, and without a presenter the retry
     * paths fall back to this class's own scheduling.
     */
    private NewStoryContract.Presenter mPresenter;

    public NewStoryRequest() {
        mPresenter = new NewStoryPresenter(null);
        init();
    }

    public NewStoryRequest(NewStoryContract.Presenter presenter) {
        this.mPresenter = presenter;
        init();
    }

    /**
     * Because both constructors end here, the most recently built instance receives all later
     * upload events for the shared list.
     */
    private void init() {
        sDelegate.setCallback(this);
    }

    private boolean isPresenterAvailable() {
        return mPresenter != null;
    }

    /**
     * Prunes the shared list and broadcasts the starting progress with switchToProfile set. A
     * video is dropped when it is neither composed nor composing, kept but not counted while
     * composing, and dropped when composed but not storying. Other media are dropped when not
     * storying. Everything left is counted as storying.
     */
    public void callInitialStoryingActions() {

        Context context = MainApplication.getAppContext();
        Intent intent = new Intent("com.drarotor.pasaj.STORYING_MEDIA_UPDATE");
        intent.setPackage("com.drarotor.pasaj");

        int totalPercentage = 0;
        ArrayList<StoryingMedia> removingMedias = new ArrayList<>();
        int storyingMedias = 0;
        for (StoryingMedia media : sStoryingMedias) {
            if (media.is(MediaType.VIDEO)) {
                if (!media.isComposed() && !media.isComposing()) {
                    removingMedias.add(media);
                    continue;
                }
                if (media.isComposing()) continue;
            }
            if (media.is(MediaType.VIDEO) ? media.isComposed() && !media.isStorying() : !media.isStorying()) {
                removingMedias.add(media);
                continue;
            }
            storyingMedias++;
        }

        // Removes from the back by index so earlier removals do not shift entries the loop has yet
        // to visit. Matching uses contains, so it relies on StoryingMedia's equals.
        for (int i = sStoryingMedias.size() - 1; i >= 0; i--) {
            if (removingMedias.contains(sStoryingMedias.get(i))) {
                sStoryingMedias.remove(i);
            }
        }

        // Reports the largest total percentage, not an average. For example, a storying photo at
        // 40% and a storying video at 70% gives 70, while media that are not storying are ignored
        // whenever at least one is.
        for (StoryingMedia media : sStoryingMedias) {
            // if there is at least one media that is being stored, we only take the stored media progress
            if (storyingMedias > 0 && !media.isStorying()) continue;
            totalPercentage = Math.max(totalPercentage, media.getTotalPercentage());
        }

        intent.putExtra("storyingProgressPercentage", totalPercentage);
        intent.putExtra("switchToProfile", true);
        context.sendBroadcast(intent);
        // The presenter receives the same intent after the broadcast has gone out.
        if (isPresenterAvailable())
            mPresenter.success(intent);
    }

    /**
     * Returns true only when the event's upload id parses to the id of a media still in the shared
     * list.
     */
    public static boolean acceptsUploadEvent(UploadInfo uploadInfo) {
        return shouldAcceptEventFrom(uploadInfo);
    }

    @Override
    public void onProgress(@NonNull Context context, @NonNull UploadInfo uploadInfo) {
        Context appContext = MainApplication.getAppContext();
        Logger.log(TAG, "createStoryProgress: Upload id=" + uploadInfo.getUploadId() + ": " + uploadInfo.getProgressPercent() + "%");

        // With nothing tracked there is no broadcast at all, not even a zero-progress one.
        if (sStoryingMedias == null || sStoryingMedias.isEmpty()) return;

        Intent intent = new Intent("com.drarotor.pasaj.STORYING_MEDIA_UPDATE");
        intent.setPackage("com.drarotor.pasaj");

        int totalPercentage = 0;
        int storyingMedias = 0;
        for (StoryingMedia media : sStoryingMedias) {
            // Applies the same rules as the pruning in callInitialStoryingActions but only counts.
            // It skips idle uncomposed videos, composing videos, composed videos that are not
            // storying, and other media that are not storying.
            if (media.is(MediaType.VIDEO) && (!media.isComposed() && !media.isComposing() || media.isComposing()) || (media.is(MediaType.VIDEO) ? media.isComposed() && !media.isStorying() : !media.isStorying())) {
                continue;
            }

            storyingMedias++;
        }

        for (StoryingMedia media : sStoryingMedias) {
            // if there is at least one media that is being stored, we only take the stored media progress
            if (storyingMedias > 0 && !media.isStorying()) continue;

            // The matching media gets its storying flag and upload percent set before its total is
            // read, so this event's progress is already in the maximum below.
            if (media.getId() == Integer.parseInt(uploadInfo.getUploadId())) {
                media.setStorying(true);
                media.setStoryingPercentage(uploadInfo.getProgressPercent());
            }
            totalPercentage = Math.max(totalPercentage, media.getTotalPercentage());
        }

        intent.putExtra("storyingProgressPercentage", totalPercentage);

        // A failing broadcast is logged and dropped so the exception does not leave this callback.
        try {
            appContext.sendBroadcast(intent);
        } catch (RuntimeException e) {
            Logger.log(TAG, "createStoryProgress broadcast dropped: " + e.getMessage());
        }
    }

    /**
     * Shows the message and hides progress on the presenter. Without a presenter it does nothing.
     */
    @Override
    public void onErrorMessage(@NonNull Object message) {
        if (isPresenterAvailable()) {
            mPresenter.showErrorMessage(message);
            mPresenter.hideProgress();
        }
    }

    /**
     * Builds one update broadcast with an errorMessage extra chosen by failure type. It then
     * clears the failed media's storying flag, re-sorts the list and sends the broadcast. Only a
     * 400 goes on to cancel the media.
     */
    @Override
    public void onError(@NonNull Context context, @NonNull UploadInfo uploadInfo, @NonNull Throwable exception) {
        Context appContext = MainApplication.getAppContext();
        Intent intent = new Intent("com.drarotor.pasaj.STORYING_MEDIA_UPDATE");
        intent.setPackage("com.drarotor.pasaj");

        boolean cancelStory = false;
        int storyId = Integer.parseInt(uploadInfo.getUploadId());

        if (exception instanceof UploadError) {
            ServerResponse response = ((UploadError) exception).getServerResponse();
            // Uses the body's "message" field when it is present and not blank, otherwise logs the
            // body and uses a generic message. This is the only branch that sets cancelStory, so
            // the media is dropped and its files deleted.
            if (response.getCode() == 400) {
                String error = response.getBodyString();
                String errorMessage = null;
                try {
                    JSONObject errorJson = new JSONObject(error);
                    if (errorJson.has("message"))
                        errorMessage = errorJson.getString("message");
                    if (errorMessage != null && errorMessage.trim().isEmpty())
                        errorMessage = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (errorMessage == null) {
                    logError(response.getCode() + " error while uploading post: " + error);
                    errorMessage = appContext.getString(R.string.an_error_occurred);
                }
                intent.putExtra("errorMessage", errorMessage);
                cancelStory = true;
            } else if (response.getCode() == 404) {
                String error = response.getBodyString();
                String errorMessage = null;
                try {
                    JSONObject errorJson = new JSONObject(error);
                    if (errorJson.has("message"))
                        errorMessage = errorJson.getString("message");
                    if (errorMessage != null && errorMessage.trim().isEmpty())
                        errorMessage = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (errorMessage == null) {
                    logError(response.getCode() + " error while uploading post: " + error);
                    errorMessage = appContext.getString(R.string.an_error_occurred);
                }
                intent.putExtra("errorMessage", errorMessage);
            } else if (response.getCode() == 401) {
                for (StoryingMedia media : sStoryingMedias) {
                    if (media.getId() == storyId) {
                        if (isPresenterAvailable())
                            mPresenter.retryStorying(media);
                        else
                            retrySendingStory(media);
                        return;
                    }
                }
            } else if (response.getCode() == 429) {
                String error = response.getBodyString();
                String errorMessage = null;
                try {
                    JSONObject errorJson = new JSONObject(error);
                    if (errorJson.has("message"))
                        errorMessage = errorJson.getString("message");
                    if (errorMessage != null && errorMessage.trim().isEmpty())
                        errorMessage = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (errorMessage == null)
                    errorMessage = appContext.getString(R.string.too_many_requests);
                intent.putExtra("errorMessage", errorMessage);
            } else if (response.getCode() == 500
                    || response.getCode() == 503) {
                intent.putExtra("errorMessage", appContext.getString(R.string.server_error_please_try_again_later));
            } else {
                logError(response.getCode() + " error while uploading story: " + response.getBodyString());
                intent.putExtra("errorMessage", appContext.getString(R.string.an_error_occurred));
            }
        } else if (exception instanceof ConnectException || exception instanceof SocketTimeoutException) {
            logError("story onError called with exception: " + exception.getMessage());
            intent.putExtra("errorMessage", appContext.getString(R.string.an_error_occurred));
        } else {
            intent.putExtra("errorMessage", appContext.getString(R.string.an_error_occurred));
            Logger.logWithServer(true, TAG, "Exception while creating story", exception);
        }

        // Only the first media with this id is updated.
        for (StoryingMedia media : sStoryingMedias) {
            if (media.getId() == storyId) {
                media.setStorying(false);
                break;
            }
        }

        // Sorts by StoryingMedia's natural ordering after the flag change and before receivers are
        // told.
        Collections.sort(sStoryingMedias);
        appContext.sendBroadcast(intent);
        // Runs after the error broadcast, so receivers first get the message and then a second
        // broadcast naming the removed media.
        if (cancelStory)
            onStoryingCanceled(storyId);
    }

    /**
     * Sends to the server log with a fixed prefix. All of the error paths above use it.
     */
    private void logError(String error) {
        Logger.logWithServer(true, TAG, "Error while creating story: " + error);
    }

    @Override
    public void onSuccess(@NonNull Context context, @NonNull UploadInfo uploadInfo, @NonNull ServerResponse serverResponse) {
        Logger.logWithServer(true, TAG, "Uploading story completed: " + uploadInfo.getUploadId());

        Context appContext = MainApplication.getAppContext();
        // Resets backoff so the next 401 retry from this instance waits 4000 ms again.
        mRetryCounts = 0;

        String response = serverResponse.getBodyString();
        Logger.log(TAG, "createStoryResponse: " + response);
        try {
            // This return is inside the try, so an empty list ends the call with no broadcast and
            // no profile update.
            if (sStoryingMedias == null || sStoryingMedias.isEmpty()) return;

            Intent intent = new Intent("com.drarotor.pasaj.STORYING_MEDIA_UPDATE");
            intent.setPackage("com.drarotor.pasaj");

            int totalPercentage = 0;

            StoryingMedia storiedMedia = null;
            // Removes the uploaded media and deletes its compose or render files by id. The break
            // right after remove stops iteration over the modified list, which would otherwise
            // throw ConcurrentModificationException.
            for (StoryingMedia media : sStoryingMedias) {
                if (media.getId() == Integer.parseInt(uploadInfo.getUploadId())) {
                    storiedMedia = media;
                    sStoryingMedias.remove(media);
                    if(media.is(MediaType.VIDEO) && media.getComposeBundle() != null)
                        media.getComposeBundle().deleteComposeFiles((int) media.getId());
                    else if(media.is(MediaType.PHOTO) && media.getRenderBundle() != null)
                        media.getRenderBundle().deleteRenderFiles((int) media.getId());
                    break;
                }
            }

            // Recounts over the remaining media so the reported progress no longer includes the
            // finished upload.
            int storyingMedias = 0;
            for (StoryingMedia media : sStoryingMedias) {
                if (media.is(MediaType.VIDEO) && (!media.isComposed() && !media.isComposing() || media.isComposing()) || (media.is(MediaType.VIDEO) ? media.isComposed() && !media.isStorying() : !media.isStorying())) {
                    continue;
                }

                storyingMedias++;
            }

            for (StoryingMedia media : sStoryingMedias) {
                // if there is at least one media that is being stored, we only take the stored media progress
                if (storyingMedias > 0 && !media.isStorying()) continue;
                totalPercentage = Math.max(totalPercentage, media.getTotalPercentage());
            }

            intent.putExtra("storyingProgressPercentage", totalPercentage);
            // Null when no tracked media matched the upload id.
            intent.putExtra("storiedMedia", storiedMedia);

            // Parses the body with Gson. Any exception in this block, including a parse failure or
            // a missing field, is logged with the raw body and passed to onError.
            CreatedStory stories = new GsonBuilder().create().fromJson(response, CreatedStory.class);
            intent.putExtra("newStory", stories);
            appContext.sendBroadcast(intent);
            // For the user's own story, the cached profile's last story id is updated and the
            // profile cache is saved.
            if(stories.getSet().isOwn()){
                Profile profile = Profile.getCachedInstance();
                if(profile != null){
                    profile.setLastStoryId(stories.getDigest().getLastId());
                    SharedPreference.Cache.getInstance().setProfileCache(profile).apply();
                }
            }
            // Detaches this instance from the shared delegate once nothing is left to track.
            if (sStoryingMedias.isEmpty())
                sDelegate.setCallback(null);
        } catch (Exception e) {
            Logger.logWithServer(true, TAG, "Received serverResponse: " + response, e);
            onError(appContext, uploadInfo, e);
        }
    }

    @Override
    public void onCompletedWhileNotObserving() {
        // Currently we do nothing
    }

    /**
     * A suppressed cancellation only logs the event. A pending media is kept with storying cleared
     * so retryPendingRequests can restart it. Any other matching id is cancelled and removed.
     */
    @Override
    public void onCancelled(@NonNull Context context, @NonNull UploadInfo uploadInfo) {
        if (UploadServiceObserverDelegate.getSuppressCancellationSideEffects()) {
            Logger.log(TAG, "onCancelled suppressed (background stop): "
                    + uploadInfo.getUploadId());
            return;
        }
        int storyId = Integer.parseInt(uploadInfo.getUploadId());
        for (StoryingMedia media : sStoryingMedias) {
            if (media.getId() == storyId && media.isPending()) {
                media.setStorying(false);
                Logger.log(TAG, "onCancelled while pending — keep for retry: " + storyId);
                broadcastProgressManually(media);
                return;
            }
        }
        onStoryingCanceled(storyId);
    }

    /**
     * Removes only the first media with this id, deletes its compose or render files, and
     * broadcasts it as removedMedia. An unknown id does nothing.
     */
    private void onStoryingCanceled(long storyId) {
        Logger.logWithServer(true, TAG, "Canceling story: " + storyId);
        for (StoryingMedia media : sStoryingMedias) {
            if (media.getId() == storyId) {
                sStoryingMedias.remove(media);
                if(media.is(MediaType.VIDEO) && media.getComposeBundle() != null)
                    media.getComposeBundle().deleteComposeFiles((int) storyId);
                else if(media.is(MediaType.PHOTO) && media.getRenderBundle() != null)
                    media.getRenderBundle().deleteRenderFiles((int) storyId);
                broadcastProgressManually(media);
                break;
            }
        }
    }

    /**
     * Both this method and authorizedFailedRetryReq resume every pending media.
     */
    @Override
    public void authorized() {
        retryPendingRequests();
    }

    /**
     * authorizedFailed and authorizeFailed only inform the presenter and never retry.
     */
    @Override
    public void authorizedFailed() {
        if (isPresenterAvailable())
            mPresenter.showUnauthorized();
    }

    @Override
    public void authorizedFailedRetryReq() {
        retryPendingRequests();
    }

    @Override
    public void authorizeFailed() {
        if (isPresenterAvailable())
            mPresenter.showUnauthorized();
    }

    /**
     * Informs the presenter and still tries to resume pending media.
     */
    @Override
    public void networkFailed() {
        if (isPresenterAvailable())
            mPresenter.showNetworkFailed();
        retryPendingRequests();
    }

    /**
     * Call this to let the request know about the cancellation of the story.
     */
    public void cancelRequest() {
        // Stops only the latest upload started by this instance, not other media in the shared
        // list.
        if (mUploadId != null)
            UploadService.stopUpload(mUploadId);
    }

    /**
     * Use this method to cancel a storying media.
     *
     * @param media is the storying media that we want to cancel its storying.
     */
    public void cancelStoryingMedia(StoryingMedia media) {
        // A composing video only has its compose task cancelled. Otherwise, with a valid token the
        // service is asked to stop the upload, which arrives later through onCancelled. Without
        // one, the media is removed locally at once.
        if(media.isComposing()) {
            if(media.getComposeBundle() != null && media.getComposeTask() != null)
                media.getComposeTask().cancel(true);
        } else {
            if (Config.isTokenValid(600))
                UploadService.stopUpload(String.valueOf(media.getId()));
            else
                onStoryingCanceled(media.getId());
        }
    }

    /**
     * Call this method to cancel all the stories that are in progress.
     * Composing medias are only cancelled when no media is being uploaded.
     */
    public void cancelStoryingMedias() {
        // Sorts media into composing videos and active uploads using the same rules as
        // callInitialStoryingActions, without removing anything.
        ArrayList<StoryingMedia> composeActiveMedias = new ArrayList<>();
        ArrayList<StoryingMedia> storyingActiveMedias = new ArrayList<>();
        for(StoryingMedia media : sStoryingMedias) {
            if(media.is(MediaType.VIDEO)) {
                if(!media.isComposed() && !media.isComposing())
                    continue;
                if(media.isComposing()) {
                    composeActiveMedias.add(media);
                    continue;
                }
            }
            if(media.is(MediaType.VIDEO) ? media.isComposed() && !media.isStorying() : !media.isStorying())
                continue;

            storyingActiveMedias.add(media);
        }

        // Active uploads take priority. Compose tasks are cancelled only when no upload is active,
        // so a cancel-all during uploads leaves composing videos running.
        if(!storyingActiveMedias.isEmpty()) {
            for(StoryingMedia media : storyingActiveMedias) {
                if (Config.isTokenValid(600))
                    UploadService.stopUpload(String.valueOf(media.getId()));
                else
                    onStoryingCanceled(media.getId());
            }
        } else {
            for(StoryingMedia media : composeActiveMedias) {
                if(media.getComposeBundle() != null && media.getComposeTask() != null)
                    media.getComposeTask().cancel(true);
            }
        }


    }

    /**
     * Only empties the list. It neither stops uploads nor deletes media files.
     */
    public static void clearAllStoryingMedias() {
        sStoryingMedias.clear();
    }

    /**
     * Returns null when the media has no compose bundle or it is already composed. Otherwise the
     * task is started before being returned, and its listener reports into the shared list and
     * broadcasts.
     */
    public ComposeVideoTask checkAndSetupComposeTask(StoryingMedia media) {
        if(media.getComposeBundle() != null && !media.getComposeBundle().isComposed()) {
            Context context = MainApplication.getAppContext();
            ComposeVideoTask task = new ComposeVideoTask(new ComposeVideoTask.ComposeListener() {
                @Override
                public void onComplete(Uri outputUri, boolean isComposing) {
                    // Sends the media back through the presenter with the extra true flag. Without
                    // a presenter nothing happens on completion.
                    if(isPresenterAvailable()) mPresenter.retryStorying(media, true);
                }

                @Override
                public void onCancel() {
                    // Removes the media and broadcasts it as removedMedia so receivers can drop
                    // it.
                    sStoryingMedias.remove(media);
                    broadcastProgressManually(media);
                }

                @Override
                public void onFailed(Throwable error, boolean isComposing) {
                    Intent intent = new Intent("com.drarotor.pasaj.STORYING_MEDIA_UPDATE");
                    intent.setPackage("com.drarotor.pasaj");
                    String actionLabel = isComposing ? "composing" : "trimming";
                    if(error != null)
                        Logger.logWithServer(true, TAG, "Exception while " + actionLabel +" story", error);
                    else
                        logError("story "+ actionLabel +" failed");
                    // Picks a string resource by error type. A SecurityException or a message
                    // containing that specific code string gives the file-access message, and an
                    // IOException gives the composing or trimming message.
                    int errorMessage;
                    if(error instanceof IllegalArgumentException)
                        errorMessage = R.string.error_in_reading_file_video_is_not_saved_properly;
                    else if(error instanceof SecurityException || (error != null && error.getMessage() != null && error.getMessage().contains("0xFFFFFFEA")))
                        errorMessage = R.string.error_in_accessing_file;
                    else if(error instanceof IOException)
                        errorMessage = isComposing ? R.string.error_in_composing_video : R.string.error_in_trimming_video;
                    else
                        errorMessage = R.string.an_error_occurred;

                    intent.putExtra("errorMessage", context.getString(errorMessage));
                    // The media stays in the list with composing cleared, so it can be retried
                    // later.
                    media.setComposing(false);
                    Collections.sort(sStoryingMedias);
                    context.sendBroadcast(intent);
                }

                @Override
                public void onProgress(float progress) {
                    if (sStoryingMedias == null || sStoryingMedias.isEmpty()) return;

                    Intent intent = new Intent("com.drarotor.pasaj.STORYING_MEDIA_UPDATE");
                    intent.setPackage("com.drarotor.pasaj");

                    int totalPercentage = 0;

                    int storyingMedias = 0;
                    for (StoryingMedia storyingMedia : sStoryingMedias) {
                        if (storyingMedia.is(MediaType.VIDEO) && (!storyingMedia.isComposed() && !storyingMedia.isComposing() || storyingMedia.isComposing()) || (storyingMedia.is(MediaType.VIDEO) ? !storyingMedia.isComposed() : storyingMedia.isStorying())){
                            continue;
                        }

                        storyingMedias++;
                    }

                    for (StoryingMedia storyingMedia : sStoryingMedias) {
                        // Matches by the compose bundle's id and truncates the float progress. If
                        // the integer percent has not changed, it returns without broadcasting:
                        // 41.2 followed by 41.9 both give 41, so the second event sends nothing.
                        if(storyingMedia.getId() == media.getComposeBundle().getId()) {
                            int percent = (int) progress;
                            if(storyingMedia.getComposingPercentage() == percent) return;

                            storyingMedia.setComposing(true);
                            storyingMedia.setComposingPercentage(percent);
                        }
                        // Unlike the upload paths, this maximum covers every media in the list,
                        // whatever its storying flag.
                        totalPercentage = Math.max(totalPercentage, storyingMedia.getTotalPercentage());
                    }

                    intent.putExtra("storyingProgressPercentage", totalPercentage);
                    context.sendBroadcast(intent);
                }
            }, media.getComposeBundle());
            task.execute();
            return task;
        }
        return null;
    }

    public void createVideoStory(StoryingMedia media) {
        createNewStory(media);
    }

    /**
     * The inner catch treats a SecurityException or IllegalStateException while starting the
     * upload as a deferral and marks the media pending. Anything else reaches the outer catch,
     * which clears storying and broadcasts a generic error.
     */
    private void createNewStory(StoryingMedia media) {
        try {
            try {
            // Marks the media pending before asking AuthHelper, with this instance as listener.
            // Its authorized callback then resumes the media through retryPendingRequests.
            if (!Config.isTokenValid(600)) {
                markStoryAsPending(media);
                AuthHelper.INSTANCE.check(this, 600);
                return;
            }
            // No auth request here. The media waits as pending until something calls
            // retryPendingRequests.
            if (!UploadServiceObserverDelegate.canStartUpload()) {
                Logger.log(TAG, "Cannot start upload at the moment");
                markStoryAsPending(media);
                return;
            }
            // The media id serves as both the upload id and the requestId parameter, which is how
            // later events find this media again.
            String uploadId = String.valueOf(media.getId());

            MultipartUploadRequest request = new MultipartUploadRequest(MainApplication.getAppContext(), Endpoints.STORY.CREATE)
                    .setUploadID(uploadId)
                    .addParameter("type", String.valueOf(media.getType().value()))
                    .addParameter("requestId", uploadId)
                    .addParameter("fileHash", media.getOriginalFileHash());
            // A media with a compose bundle sends its final video as "video", and any other media
            // sends its thumbnail as "pictureThumb". Both send the picture.
            if (media.getComposeBundle() != null)
                request.addFileToUpload(media.getComposeBundle().getFinalVideoUri().toString(), "video");
            else
                request.addFileToUpload(media.getThumb().toString(), "pictureThumb");
            request.addFileToUpload(media.getPicture().toString(), "picture");
            // setMaxRetries(0) leaves retries to this class, through the 401 path and backoff.
            // Files are deleted by the library after success only when the media is disposable.
            mUploadId = request.addHeader("Authorization", SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix())
                    .addHeader("X-Client-Version", String.valueOf(607))
                    .setMethod("POST")
                    .setMaxRetries(0)
                    .setAutoDeleteFilesAfterSuccessfulUpload(media.isDisposable())
                    .setNotificationConfig(new MultiFunctionDispatcher(2))
                    .startUpload();

            // Pending is cleared only after startUpload returns, so a thrown start keeps or sets
            // the pending flag.
            media.setPending(false);
            } catch (SecurityException | IllegalStateException e) {
                Logger.log(TAG, "createStory deferred (FGS restricted): ", e);
                markStoryAsPending(media);
            }
        } catch(Exception e) {
            Logger.log(TAG, "createStoryError: ", e);
            media.setStorying(false);
            Context appContext = MainApplication.getAppContext();
            Intent intent = new Intent("com.drarotor.pasaj.STORYING_MEDIA_UPDATE");
            intent.setPackage("com.drarotor.pasaj");
            intent.putExtra("errorMessage", appContext.getString(R.string.an_error_occurred));
            appContext.sendBroadcast(intent);
        }
    }

    public static boolean hasStoryingMedias() {
        return !sStoryingMedias.isEmpty();
    }

    public void retryStoryingMedia(StoryingMedia media) {
        if(isPresenterAvailable())
            mPresenter.retryStorying(media);
    }

    /**
     * Only media that are not storying are retried, and only when a presenter exists.
     */
    public void retryStoryingAllMedias() {
        for(StoryingMedia media : sStoryingMedias) {
            if(!media.isStorying() && isPresenterAvailable()) {
                mPresenter.retryStorying(media);
            }
        }
    }

    public void retrySendingStory(StoryingMedia media) {
        // The post-increment means the first call uses a shift of 0. Successive calls wait 4000,
        // 8000, 16000 and then 16000 ms until onSuccess resets the counter.
        int delay = MIN_RETRY_DELAY * (1 << Math.min(mRetryCounts++, 2));
        // Caps the delay; the shift is bounded so the product never overflows an int.
        delay = delay > MAX_RETRY_DELAY ? MAX_RETRY_DELAY : delay;
        // Runs createNewStory later on the shared scheduler thread, which repeats the token and
        // start checks.
        ThreadScheduledExecutor.INSTANCE.schedule(() -> createStoryAfterRetry(media), delay, TimeUnit.MILLISECONDS);
    }

    private void createStoryAfterRetry(StoryingMedia media) {
        createNewStory(media);
    }

    /**
     * Each pending media has its flag cleared first, so createNewStory or the compose branch can
     * set it again if the media still cannot start. With a presenter, the work is handed to it.
     */
    public void retryPendingRequests() {
        for (StoryingMedia media : sStoryingMedias) {
            if (media.isPending()) {
                media.setPending(false);
                if (isPresenterAvailable()) {
                    mPresenter.retryStorying(media);
                } else {
                    boolean resume = true;
                    if (media.is(MediaType.VIDEO)) {
                        if (media.getComposeBundle() != null
                                && !media.getComposeBundle().isComposed()) {
                            // Starts a compose task and reads the bundle's composed state straight
                            // away. If it is still uncomposed, the media is marked pending again
                            // instead of being uploaded.
                            media.setComposeTask(checkAndSetupComposeTask(media));
                            resume = media.getComposeBundle().isComposed();
                        }
                        media.setStorying(resume);
                    } else {
                        media.setStorying(true);
                    }
                    if (resume)
                        createNewStory(media);
                    else
                        markStoryAsPending(media);
                    // Sends one progress broadcast, with no removed media, for each pending media
                    // resumed without a presenter.
                    broadcastProgressManually();
                }
            }
        }
    }

    private void markStoryAsPending(StoryingMedia media) {
        media.setPending(true);
    }

    public void broadcastProgressManually() {
        broadcastProgressManually(null);
    }

    /**
     * Calculates progress in the same way as onProgress and adds removedMedia, which is null from
     * the public overload, so receivers can drop that entry.
     */
    private void broadcastProgressManually(@Nullable StoryingMedia removedMedia) {
        Context appContext = MainApplication.getAppContext();
        Intent intent = new Intent("com.drarotor.pasaj.STORYING_MEDIA_UPDATE");
        intent.setPackage("com.drarotor.pasaj");

        int totalPercentage = 0;
        int storyingMedias = 0;
        for (StoryingMedia media : sStoryingMedias) {
            if (media.is(MediaType.VIDEO) && (!media.isComposed() && !media.isComposing() || media.isComposing()) || (media.is(MediaType.VIDEO) ? media.isComposed() && !media.isStorying() : !media.isStorying())) {
                continue;
            }

            storyingMedias++;
        }

        for (StoryingMedia media : sStoryingMedias) {
            // if there is at least one media that is being stored, we only take the stored media progress
            if (storyingMedias > 0 && !media.isStorying()) continue;
            totalPercentage = Math.max(totalPercentage, media.getTotalPercentage());
        }

        intent.putExtra("storyingProgressPercentage", totalPercentage);
        intent.putExtra("removedMedia", removedMedia);

        appContext.sendBroadcast(intent);
    }

    /**
     * Any exception, such as a non-numeric upload id, is swallowed and treated as not matching.
     */
    private static boolean shouldAcceptEventFrom(@NonNull UploadInfo uploadInfo) {
        try {
            for (StoryingMedia media : sStoryingMedias) {
                if (media.getId() == Integer.parseInt(uploadInfo.getUploadId())) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    public static String getTag() {
        return TAG;
    }

    public static UploadNotificationConfig createUploadNotificationConfig(Context ignored, String ignored2) {
        return buildUploadNotificationConfig(ignored, ignored2);
    }

    /**
     * The four status configs are, in order, progress, completed, error and cancelled, all titled
     * with sending_story. The progress text embeds upload rate and progress placeholders, and the
     * completed text embeds elapsed time. requireNonNull throws when no default notification
     * channel is configured.
     */
    private static UploadNotificationConfig buildUploadNotificationConfig(Context context, String title) {
        return new UploadNotificationConfig(
                Objects.requireNonNull(UploadServiceConfig.getDefaultNotificationChannel()),
                false,
                UploadServiceObserverDelegate.generateClickableUploadNotificationStatusConfig(
                        context.getString(R.string.sending_story),
                        context.getString(R.string.uploading_at_speed_percentage, Placeholder.UploadRate, Placeholder.Progress),
                        false
                ),
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(
                        context.getString(R.string.sending_story),
                        context.getString(R.string.upload_completed_in_time, Placeholder.ElapsedTime)
                ),
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(
                        context.getString(R.string.sending_story),
                        context.getString(R.string.error_during_upload)
                ),
                UploadServiceObserverDelegate.generateUploadNotificationStatusConfig(
                        context.getString(R.string.sending_story),
                        context.getString(R.string.upload_cancelled)
                )
        );
    }

    /**
     * These static helpers give outside callers access to this instance's private presenter,
     * logging and broadcast methods.
     */
    public static NewStoryContract.Presenter getPresenter(NewStoryRequest request) {
        return request.mPresenter;
    }

    public static boolean hasPresenter(NewStoryRequest request) {
        return request.isPresenterAvailable();
    }

    public static void reportError(NewStoryRequest request, String error) {
        request.logError(error);
    }

    public static void broadcastProgressFor(NewStoryRequest request, StoryingMedia media) {
        request.broadcastProgressManually(media);
    }

    /**
     * Gathers the file paths still needed by tracked media: each picture and, for media with a
     * compose bundle, the original, trimmed and final videos. The set removes duplicates, and its
     * capacity allows four paths per media.
     */
    public static Collection<String> getRetainingMedias() {
        Collection<String> dbMedias = new HashSet<>(sStoryingMedias.size() * 4);
        for (StoryingMedia postingMedia : sStoryingMedias) {
            Uri mPicture = postingMedia.getPicture();
            dbMedias.add(mPicture.getPath());

            if (postingMedia.getComposeBundle() != null) {
                Uri originalVideo = postingMedia.getComposeBundle().getOriginalVideoUri();
                dbMedias.add(originalVideo.getPath());
                Uri mTrimmedVideo = postingMedia.getComposeBundle().getTrimmedVideoUri(false);
                dbMedias.add(mTrimmedVideo.getPath());
                Uri mFinalVideo = postingMedia.getComposeBundle().getFinalVideoUri();
                dbMedias.add(mFinalVideo.getPath());
            }
        }
        return dbMedias;
    }

    /**
     * Starts the upload at once, without the backoff delay and without changing the retry count.
     */
    public static void retryCreatingStory(NewStoryRequest request, StoryingMedia media) {
        request.createStoryAfterRetry(media);
    }
}
