/*
 * Acts as the single, process-wide presenter between the app's data layer and the global WebSocket
 * request object. Callbacks from the messages DAO, the purchase flow and the server-event
 * presenters arrive here, and most are forwarded to the one WebSocketGlobalRequest, some only
 * while database operations are allowed. It also holds shared state. Member stats per conversation
 * and online statuses per user are cached for registered listener keys and polled again every
 * minute. Main-thread runnables report a remote typing, recording or uploading activity as stopped
 * after 7.5 seconds with no repeat. Connection close pauses the timers, and reconnecting resumes
 * them and restarts pending media sending.
 */
package com.drarotor.pasaj.messaging.request.global;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePicturePresenter;
import com.drarotor.pasaj.component.singleton.ThreadExecutor;
import com.drarotor.pasaj.content.create.post.NewPostRequest;
import com.drarotor.pasaj.content.create.story.NewStoryRequest;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.data.messaging.daos.MessagesDao;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseContract;
import com.drarotor.pasaj.market.iab.IabHelper;
import com.drarotor.pasaj.market.iab.Purchase;
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Call;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Common;
import com.drarotor.pasaj.messaging.request.model.Contact;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.messaging.request.model.Group;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.messaging.request.model.Message;
import com.drarotor.pasaj.messaging.request.model.N;
import com.drarotor.pasaj.messaging.request.model.Profile;
import com.drarotor.pasaj.messaging.request.model.User;
import com.drarotor.pasaj.model.call.CallerInfo;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.ConversationMembersStatsChange;
import com.drarotor.pasaj.model.im.ConversationStatus;
import com.drarotor.pasaj.model.im.UserLastSeen;
import com.drarotor.pasaj.model.im.UserOnlineStatus;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;
import com.drarotor.pasaj.model.im.group.members.UpdateGroupMembers;
import com.drarotor.pasaj.model.im.upload.MediaRecipient;
import com.drarotor.pasaj.model.im.upload.MediaRequest;
import com.drarotor.pasaj.model.market.ad.Adverts;
import com.drarotor.pasaj.model.market.coin.InAppPurchase;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.profile.edit.EditProfilePresenter;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDPresenter;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.util.CountDownTimerWithPause;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Suppresses the Android lint hint that recommends SparseArray over the Integer- and Long-keyed
 * HashMaps declared below.
 */
@SuppressLint("UseSparseArrays")
public class WebSocketGlobalPresenter extends WebSocketUploadBasePresenter implements WebSocketGlobalContract.Presenter,
        MessagesDao.ComposeMultipleMediaMessagePresenter, MessagesDao.ComposeMediaMessagePresenter, MessagesDao.ComposeVideoMessagePresenter, MessagesDao.ComposeMultipleVideoMessagePresenter, CoinPurchaseContract.MarketPurchasePresenter,
        Message.Presenter, Group.Presenter, Club.Presenter, Conversation.Presenter, Market.Presenter, Profile.Presenter, Common.Presenter, User.Presenter, Contact.Presenter,
        N.Presenter, Call.Presenter {
    /* Statics region */
    private static WebSocketGlobalPresenter sInstance = null;

    /**
     * Period of both polling chains, the users' online status and the conversations' online
     * counts: 60000 ms, one minute.
     */
    private static final int USERS_ONLINE_STATUS_CHECK_INTERVAL = 60000;// in milliseconds
    /**
     * Countdown used by showAdverts before it calls getAdvertLocations again: 120000 ms, two
     * minutes.
     */
    public static final int ADVERTS_UPDATE_INTERVAL = 120000;// in milliseconds

    /**
     * The constructor stores the new object in sInstance itself, so the result of new is discarded
     * here and sInstance is read afterwards; later calls return that same object.
     */
    public static WebSocketGlobalPresenter getInstance(){
        if(sInstance == null){
            new WebSocketGlobalPresenter();
        }
        return sInstance;
    }
    /* End of statics region */

    /* Fields region */
    private WebSocketGlobalRequest mRequest;

    /**
     * A handler on the main looper, so every stop-assurance runnable posted below runs on the UI
     * thread. removeCallbacks matches runnables by identity, which is why the maps keep each
     * posted instance.
     */
    private Handler mConversationStatusesHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending typing runnables keyed by "<conversation id list>:<user sid>", for example "[12,
     * 34]:7". Each activity kind has its own map, so a typing timeout and an upload timeout for
     * the same key never cancel each other.
     */
    private Map<String, Runnable> mStopTypingRunnableMapper = new HashMap<>();
    private Map<String, Runnable> mStopRecordingVoiceRunnableMapper = new HashMap<>();
    private Map<String, Runnable> mStopUploadingVoiceRunnableMapper = new HashMap<>();
    private Map<String, Runnable> mStopUploadingPhotoRunnableMapper = new HashMap<>();
    private Map<String, Runnable> mStopUploadingVideoRunnableMapper = new HashMap<>();
    private Map<String, Runnable> mStopUploadingMusicRunnableMapper = new HashMap<>();

    /**
     * Countdown that triggers doCheckConversationsOnlineCount. It is null until the first
     * registration needs it, and again after the last conversation is unregistered.
     */
    private CountDownTimerWithPause mConversationsOnlineCountCheckTimer;
    /**
     * Listener keys per conversation id. A conversation is polled while it has an entry, and the
     * entry is removed when its last key leaves.
     */
    private HashMap<Long, HashSet<String>> mRegisteredConversationForOnlineCheck = new HashMap<>();
    /**
     * Last known member stats per conversation. This is the baseline that updateOnlineCount
     * applies incremental changes to, and it is cleared when no conversation remains registered.
     */
    private HashMap<Long, ConversationMembersStats> mConversationsMembersStats = new HashMap<>();

    /**
     * Countdown that triggers doCheckUsersOnlineStatus, created and nulled like the conversation
     * timer.
     */
    private CountDownTimerWithPause mUsersOnlineStatusCheckTimer;
    /**
     * Listener keys per user id, kept with the same add and remove rules as the conversation map.
     */
    private HashMap<Integer, HashSet<String>> mRegisteredUserForOnlineCheck = new HashMap<>();
    /**
     * Last known online status per user id, merged with each incoming status or last-seen update.
     */
    private HashMap<Integer, UserOnlineStatus> mUsersOnlineStatus = new HashMap<>();

    /**
     * Recreated by every showAdverts call, and paused or resumed together with the polling timers.
     */
    private CountDownTimerWithPause mAdvertsUpdaterTimer;
    /* End of fields region */

    /* Constructor block */
    private WebSocketGlobalPresenter(){
        // The base presenter gets a placeholder view that reports itself neither added nor
        // available and ignores unauthorized and error callbacks. This class handles
        // showUnauthorized through its own override instead.
        super(new WebSocketGlobalContract.View() {
            @Override
            public boolean isAdded() {
                return false;
            }

            @Override
            public boolean isAvailable() {
                return false;
            }

            @Override
            public void showUnauthorized() {

            }

            @Override
            public void showErrorMessage(Object message) {

            }

        });

        // The request is built with this presenter before sInstance is assigned. Anything the
        // WebSocketGlobalRequest constructor reaches through getInstance would still see sInstance
        // as null.
        mRequest = new WebSocketGlobalRequest(this);

        sInstance = this;
    }
    /* End of constructor block */

    /* Overridden methods region */
    @Override
    public void onConnectionEstablished() {
        // Base connection handling runs first. Then any existing timers resume, and media waiting
        // to be sent is restarted on a background database thread.
        super.onConnectionEstablished();
        resumeTimers();
        // The database gate is checked before scheduling and again on the background thread,
        // because its value can change before the task runs.
        if (PatoghDB.areDatabaseOperationsAllowed()) {
            DB.getInstance().executeOnNonUiThread(handler -> {
                if (PatoghDB.areDatabaseOperationsAllowed())
                    DB.getInstance().messagesDao().resumeSendingMedia();
            });
        }
    }

    @Override
    public void onConnectionClosed(int code, String reason, boolean isRemote) {
        // Timers pause on every close, local or remote, so no polling or advert request is
        // triggered while disconnected.
        super.onConnectionClosed(code, reason, isRemote);
        pauseTimers();
    }

    @Override
    public boolean canRunOnUiThread() {
        return true;
    }

    @Override
    public void registerForUserFlagChanges(@NonNull LifecycleOwner lifecycleOwner, int userId) {
        // The LiveData is fetched on a non-UI thread through callOnNonUiThread and observed with
        // the given owner, so updates stop when that owner's lifecycle is destroyed. Null
        // emissions are skipped, and each non-null flags value goes to the request with the user
        // id.
        if (PatoghDB.areDatabaseOperationsAllowed()) {
            LiveData<UserFlags> flagsLiveData = DB.getInstance().callOnNonUiThread(handler -> DB.getInstance().usersDao().getLiveFlags(userId));
            if (flagsLiveData != null) {
                flagsLiveData.observe(lifecycleOwner, flags -> {
                    if (flags != null)
                        notifyUserFlagChanged(userId, flags);
                });
            }
        }
    }

    private void notifyUserFlagChanged(int userId, UserFlags flags) {
        mRequest.notifyUserFlagChanged(userId, flags);
    }

    /**
     * Runs the logged-out cleanup first, then opens the intro screen from the application context.
     * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity context,
     * and FLAG_ACTIVITY_CLEAR_TASK removes the existing activities so back navigation cannot
     * return to them.
     */
    @Override
    public void showUnauthorized() {
        Config.loggedOutOperations(true);
        Context context = MainApplication.getAppContext();
        Intent intent = new Intent(context, IntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
    /* End of overridden methods region */

    /* Abstract methods region */
    @NonNull
    @Override
    public WebSocketGlobalRequest getRequest() {
        return mRequest;
    }
    /* End of abstract methods region */

    /* Common Logic region */
    @Override
    public void resumeMediaComposingOrUploading(boolean wipeOldFiles) {
        // Moves the resume work to a background database thread. Nothing is scheduled while
        // database operations are disallowed.
        if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().executeOnNonUiThread(handler -> resumeMediaComposing(wipeOldFiles));
    }

    /**
     * Collects the file paths still needed by media being composed or uploaded, restarts that work
     * with this presenter as its callback target, and resumes sending. When wipeOldFiles is false,
     * it also schedules a sweep that removes files not in that set from the media folders.
     */
    private void resumeMediaComposing(boolean wipeOldFiles) {
        if (PatoghDB.areDatabaseOperationsAllowed()) {
            HashSet<String> retainingPaths = new HashSet<>();

            // Both DAO calls return paths to keep. The set is captured by the sweep task below and
            // extended there before any deletion.
            retainingPaths.addAll(DB.getInstance().messagesDao().resumeComposingMedia(this, this));
            retainingPaths.addAll(DB.getInstance().messagesDao().resumeUploadingMedia(this, this));

            DB.getInstance().messagesDao().resumeSendingMedia();

            if (!wipeOldFiles) {
                ThreadExecutor.INSTANCE.submit(new Runnable() {
                    // Depth-first: children are visited before the directory itself. File.delete
                    // removes a directory only when it is empty, so a folder still holding a
                    // retained file survives. Paths are compared as exact getPath strings, so a
                    // retained path must be spelled the same way as the folder path it lies under.
                    public void deleteRecursive(File fileOrDirectory, HashSet<String> retainingPaths) {
                        if (fileOrDirectory.isDirectory()) {
                            for (File child : fileOrDirectory.listFiles())
                                deleteRecursive(child, retainingPaths);
                        }

                        // Only deletions that succeeded are logged; retained paths are never
                        // passed to delete.
                        if (!retainingPaths.contains(fileOrDirectory.getPath()) && fileOrDirectory.delete())
                            Logger.logWithServer(true, "ContentType", "Deleted: " + fileOrDirectory.getPath());
                    }

                    @Override
                    public void run() {
                        // Each screen that can own pending media adds its paths inside the task,
                        // so those lists are read when the sweep runs, not when it was scheduled.
                        retainingPaths.addAll(NewPostRequest.getRetainingMedias());
                        retainingPaths.addAll(NewStoryRequest.getRetainingMedias());
                        retainingPaths.addAll(RegisterProfilePicturePresenter.getRetainingMedias());
                        retainingPaths.addAll(AccountVerificationIDPresenter.retainingMedias);
                        retainingPaths.addAll(EditProfilePresenter.getRetainingMedias());

                        // The content-type mapping is refreshed before reading, so the folder set
                        // reflects the current types. The HashSet collapses duplicates, so a
                        // folder shared by several types is swept once.
                        ContentType.updateMappings();
                        HashMap<String, ContentType> contentTypes = ContentType.CONTENT_TYPES_MAP;
                        HashSet<String> folders = new HashSet<>(contentTypes.size());
                        for (ContentType contentType : contentTypes.values()) {
                            folders.add(contentType.getFolderPath());
                        }

                        // Logs every target folder and every retained path, or " Nothing!" when
                        // none are kept, before any deletion starts.
                        Logger.logWithServer(true, "ContentType", "Attempting to clear anything in:\n\t\t" + TextUtils.join("\n\t\t", folders.toArray()) + "\nRetaining:" + (retainingPaths.isEmpty() ? " Nothing!" : "\n\t\t" + TextUtils.join("\n\t\t", retainingPaths)));
                        for (String folder : folders) {
                            deleteRecursive(new File(folder), retainingPaths);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void uploadMediaMessage(long transactionId, byte contentType, @NonNull Object owner, byte mediaType, @NonNull Media media, long size) {
        // Wraps the single-owner upload description in a MediaRequest and sends it through the
        // base class's upload request under the caller's transaction id.
        MediaRequest mediaRequest = new MediaRequest(contentType, owner, mediaType, media, size);
        getUploadRequest().sendMedia(transactionId, mediaRequest);
    }

    @Override
    public void updateMediaUploadProgressPercentage(long transactionId, byte contentType, @NonNull Object owner, int percentage) {
        // Progress is forwarded by transaction id, content type and owner so the request layer can
        // match it to its message.
        mRequest.updateMediaUploadProgressPercentage(transactionId, contentType, owner, percentage);

    }

    @Override
    public void updateClubMembers(UpdateClubMembers stats) {
        // A club member change is applied only when a baseline for the conversation is cached. It
        // is wrapped as a one-element list so it follows the same merge-and-notify path as
        // updateOnlineCount.
        if (mConversationsMembersStats.containsKey(stats.getConversationId())) {
            List<ConversationMembersStatsChange> statsList = Collections.singletonList(new ConversationMembersStatsChange(stats));
            updateOnlineCount(statsList);
        }
    }

    @Override
    public void updateGroupMembers(UpdateGroupMembers stats) {
        // Same rule as for clubs: without cached stats for the conversation, the change is
        // dropped.
        if (mConversationsMembersStats.containsKey(stats.getConversationId())) {
            List<ConversationMembersStatsChange> statsList = Collections.singletonList(new ConversationMembersStatsChange(stats));
            updateOnlineCount(statsList);
        }
    }

    @Override
    public void composeVideoMessage(long transactionId, @NonNull Collection<com.drarotor.pasaj.model.im.Conversation> conversations, @NonNull Media media) {
        // Video meant for several conversations goes through the compose step rather than straight
        // to sendMedia.
        MediaRequest mediaRequest = new MediaRequest(media, conversations);
        getUploadRequest().composeVideo(transactionId, mediaRequest);

    }

    @Override
    public void uploadMediaMessage(long transactionId, @NonNull Collection<com.drarotor.pasaj.model.im.Conversation> conversations, @NonNull Media media) {
        // Sends one media item to several conversations in one upload request.
        MediaRequest mediaRequest = new MediaRequest(media, conversations);
        getUploadRequest().sendMedia(transactionId, mediaRequest);
    }

    @Override
    public void uploadMediaMessage(long transactionId, @NonNull ArrayList<MediaRecipient> mediaRecipients, @NonNull Media media) {
        // Variant for an explicit list of recipients instead of conversation objects.
        MediaRequest mediaRequest = new MediaRequest(media, mediaRecipients);
        getUploadRequest().sendMedia(transactionId, mediaRequest);
    }

    @Override
    public void composeVideoMessage(long transactionId, byte contentType, @NonNull Object owner, byte mediaType, @NonNull Media media, long size) {
        // Single-owner video counterpart of the compose call above, using the same MediaRequest
        // fields as the single-owner upload.
        MediaRequest mediaRequest = new MediaRequest(contentType, owner, mediaType, media, size);
        getUploadRequest().composeVideo(transactionId, mediaRequest);
    }

    @Override
    public void updateUploadedMediaPath(long transactionId, byte contentType, @NonNull Object owner, @Nullable String path, @Nullable String thumb) {
        // Path and thumbnail may be null and are forwarded unchanged.
        mRequest.updateUploadedMediaPath(transactionId, contentType, owner, path, thumb);
    }

    @Override
    public void markVideoMessageAsComposed(long transactionId, byte contentType, @NonNull Object owner) {
        mRequest.markVideoMessageAsComposed(transactionId, contentType, owner);
    }

    @Override
    public void notifyFailedMessage(long transactionId, byte contentType, Object owner) {
        // Failure notices are dropped while database operations are disallowed.
        if (!PatoghDB.areDatabaseOperationsAllowed())
            return;

        mRequest.notifyFailedMessage(transactionId, contentType, owner);
    }

    @Override
    public void discardFailedMessage(long transactionId, byte contentType, Object owner, boolean isConversation) {
        // Discards are gated the same way as failure notices.
        if (!PatoghDB.areDatabaseOperationsAllowed())
            return;

        mRequest.discardFailedMessage(transactionId, contentType, owner, isConversation);
    }

    @Override
    public void notifyNewOutboundMessage(byte contentType, @NonNull Object owner, @Nullable com.drarotor.pasaj.model.im.Conversation conversation, @NonNull com.drarotor.pasaj.model.im.Message message, int mediaStatus) {
        mRequest.notifyNewOutboundMessage(contentType, owner, conversation, message, mediaStatus);
    }

    @Override
    public void notifyNewOutboundMessages(byte contentType, @NonNull Object owner, @Nullable com.drarotor.pasaj.model.im.Conversation conversation, @NonNull ArrayList<com.drarotor.pasaj.model.im.Message> messages, int mediaStatus) {
        mRequest.notifyNewOutboundMessages(contentType, owner, conversation, messages, mediaStatus);
    }

    @Override
    public void notifyErrorMessage(Object message) {
        // Error messages are dropped while database operations are disallowed.
        if (!PatoghDB.areDatabaseOperationsAllowed())
            return;

        mRequest.showErrorMessage(message);
    }

    @Override
    public void runOnUiUpdater(Runnable runnable) {
        mRequest.runOnUiUpdater(runnable);
    }

    @Override
    public void notifyNetworkConnectivityChanged() {
        mRequest.notifyNetworkConnectivityChanged();
    }

    @Override
    public void registerForOnlineCountChanges(String key, long conversationId) {
        // A null key is ignored. The key joins the conversation's set, and a repeated key
        // collapses. With cached stats, only this new key is notified at once; otherwise a count
        // is requested immediately and the polling timer is started if none exists. For example,
        // if keys "a" then "b" register for conversation 5, "a" triggers the request, and "b",
        // arriving after the reply, gets the cached stats with no request.
        if (key != null) {
            HashSet<String> conversationsKeys = mRegisteredConversationForOnlineCheck.get(conversationId);
            if (conversationsKeys == null)
                conversationsKeys = new HashSet<>();

            conversationsKeys.add(key);
            mRegisteredConversationForOnlineCheck.put(conversationId, conversationsKeys);

            if (mConversationsMembersStats.containsKey(conversationId))
                notifyMembersStatChange(key, mConversationsMembersStats.get(conversationId));
            else {
                // Requested even when the timer already runs, so a new conversation does not wait
                // up to a minute for its first count.
                mRequest.getConversationOnlineCount(conversationId);
                if (mConversationsOnlineCountCheckTimer == null)
                    setupOnlineCountCheckTimer();
            }
        }
    }

    @Override
    public void unregisterOnlineCountChanges(String key, long conversationId) {
        // Removing an unknown key or conversation does nothing. Removing the last key drops the
        // conversation. If no conversation remains and a timer exists, the cached stats are
        // cleared and the timer is cancelled and nulled, so the next registration starts a fresh
        // timer.
        if (key != null) {
            HashSet<String> conversationsKeys = mRegisteredConversationForOnlineCheck.get(conversationId);
            if (conversationsKeys != null) {
                conversationsKeys.remove(key);
                if (!conversationsKeys.isEmpty())
                    mRegisteredConversationForOnlineCheck.put(conversationId, conversationsKeys);
                else {
                    mRegisteredConversationForOnlineCheck.remove(conversationId);
                    if (mRegisteredConversationForOnlineCheck.isEmpty() && mConversationsOnlineCountCheckTimer != null) {
                        mConversationsMembersStats.clear();
                        mConversationsOnlineCountCheckTimer.cancel();
                        mConversationsOnlineCountCheckTimer = null;
                    }
                }
            }

        }
    }

    @Override
    public void registerForOnlineStatusChanges(String key, int userId) {
        // Same scheme as conversation registration, keyed by user id. A cached status notifies
        // only the new key; otherwise a status is requested and the timer started if it is null.
        if (key != null) {
            HashSet<String> usersKeys = mRegisteredUserForOnlineCheck.get(userId);
            if (usersKeys == null)
                usersKeys = new HashSet<>();

            usersKeys.add(key);
            mRegisteredUserForOnlineCheck.put(userId, usersKeys);

            if (mUsersOnlineStatus.containsKey(userId))
                notifyOnlineStatus(key, mUsersOnlineStatus.get(userId));
            else {
                // Requests only this user; once started, the timer polls all registered users in
                // one request.
                mRequest.getUsersOnlineStatus(Collections.singletonList(userId));
                if (mUsersOnlineStatusCheckTimer == null)
                    setupOnlineStatusCheckTimer();
            }
        }
    }

    @Override
    public void unregisterOnlineStatusChanges(String key, int userId) {
        // Same as unregisterOnlineCountChanges, but it clears the status cache and the users'
        // timer when no user remains.
        if (key != null) {
            HashSet<String> usersKeys = mRegisteredUserForOnlineCheck.get(userId);
            if (usersKeys != null) {
                usersKeys.remove(key);
                if (!usersKeys.isEmpty())
                    mRegisteredUserForOnlineCheck.put(userId, usersKeys);
                else {
                    mRegisteredUserForOnlineCheck.remove(userId);
                    if (mRegisteredUserForOnlineCheck.isEmpty() && mUsersOnlineStatusCheckTimer != null) {
                        mUsersOnlineStatus.clear();
                        mUsersOnlineStatusCheckTimer.cancel();
                        mUsersOnlineStatusCheckTimer = null;
                    }
                }
            }

        }
    }

    @Override
    public void sendMediaMessage(long transactionId, byte contentType, Object owner, byte mediaType, String media, long size, String mediaPath, long thumb) {
        mRequest.sendMedia(transactionId, contentType, owner, mediaType, media, size, mediaPath, thumb);
    }

    @Override
    public void sendConversationsStatus(List<Long> conversationIds, int status) {
        // The id list is converted to a JSONArray for the request, and the status code is passed
        // as given.
        mRequest.sendConversationStatus(new JSONArray(conversationIds), status);
    }

    @Override
    public void notifyFailedRequest(String requestTag, JSONObject data) {
        // The notice is dropped when data is null or database operations are disallowed.
        if (PatoghDB.areDatabaseOperationsAllowed() && data != null) {
            Log.i("ComonHandleErrorTag", "12: notify =");
            mRequest.notifyFailedRequest(requestTag, data);
        }
    }

    @Override
    public void cacheInvalidationRequested() {
        mRequest.invalidateCache();
    }

    @Override
    public void expireAndRefreshAuthorizationToken() {
        Log.d("PREF_EXPIRES_IN", "#xpier token : " + (2));

        // The token is marked expired and committed before refreshAuthorizationToken runs, so the
        // refresh starts from the expired state.
        SharedPreference.Default.getInstance().markTokenAsExpired().commit();
        refreshAuthorizationToken();
    }
    /* End of common logic region */

    /* Interface methods implementation region */
    @Override
    public void setConversationStatus(@NonNull ConversationStatus conversationStatus) {
        // Unsupported statuses are ignored. A supported one is passed to all six setup methods,
        // and each reacts only to its own activity check and its own clearing code.
        if (conversationStatus.isSupported()) {
            List<Long> conversationIdsList = conversationStatus.getConversationIds();
            setupStopAssuranceTimers(conversationIdsList, conversationStatus);
        }
    }

    private void setupStopAssuranceTimers(List<Long> conversationIdsList, ConversationStatus conversationStatus) {
        setupStopTypingAssuranceTimer(conversationIdsList, conversationStatus);

        setupStopVoiceRecordingAssuranceTimer(conversationIdsList, conversationStatus);
        setupStopVoiceUploadingAssuranceTimer(conversationIdsList, conversationStatus);
        setupStopPhotoUploadingAssuranceTimer(conversationIdsList, conversationStatus);
        setupStopVideoUploadingAssuranceTimer(conversationIdsList, conversationStatus);
        setupStopMusicUploadingAssuranceTimer(conversationIdsList, conversationStatus);
    }

    private void setupStopTypingAssuranceTimer(List<Long> conversationIdsList, ConversationStatus conversationStatus) {
        // While the remote user keeps reporting typing, each report cancels the pending runnable
        // for the key and posts a new one for 7500 ms, so the stop fires only after 7.5 s of
        // silence. For example, reports at 0 and 5000 ms fire at 12500 ms. A status matching code
        // 0 cancels and forgets the runnable without notifying. The key uses List.toString, so
        // "[12, 34]:7" and "[34, 12]:7" are different keys.
        String key = conversationIdsList + ":" + conversationStatus.getUserSId();
        if (conversationStatus.isTyping()) {
            Runnable previous = mStopTypingRunnableMapper.get(key);
            if (previous != null)
                mConversationStatusesHandler.removeCallbacks(previous);

            Runnable next = () -> handleTypingAssuranceTimeout(conversationStatus);
            mStopTypingRunnableMapper.put(key, next);
            mConversationStatusesHandler.postDelayed(next, 7500L);
        } else if (conversationStatus.is(0)) {
            Runnable runnable = mStopTypingRunnableMapper.get(key);
            if (runnable != null)
                mConversationStatusesHandler.removeCallbacks(runnable);

            mStopTypingRunnableMapper.remove(key);
        }
    }

    private void setupStopVoiceRecordingAssuranceTimer(List<Long> conversationIdsList, ConversationStatus conversationStatus) {
        // Same pattern as typing, using the recording check and code 10 to clear.
        String key = conversationIdsList + ":" + conversationStatus.getUserSId();
        if (conversationStatus.isRecordingVoice()) {
            Runnable previous = mStopRecordingVoiceRunnableMapper.get(key);
            if (previous != null)
                mConversationStatusesHandler.removeCallbacks(previous);

            Runnable next = () -> handleVoiceRecordingAssuranceTimeout(conversationStatus);
            mStopRecordingVoiceRunnableMapper.put(key, next);
            mConversationStatusesHandler.postDelayed(next, 7500L);
        } else if (conversationStatus.is(10)) {
            Runnable runnable = mStopRecordingVoiceRunnableMapper.get(key);
            if (runnable != null)
                mConversationStatusesHandler.removeCallbacks(runnable);

            mStopRecordingVoiceRunnableMapper.remove(key);
        }
    }

    private void setupStopVoiceUploadingAssuranceTimer(List<Long> conversationIdsList, ConversationStatus conversationStatus) {
        // Same pattern, using the voice-upload check and code 20 to clear.
        String key = conversationIdsList + ":" + conversationStatus.getUserSId();
        if (conversationStatus.isUploadingVoice()) {
            Runnable previous = mStopUploadingVoiceRunnableMapper.get(key);
            if (previous != null)
                mConversationStatusesHandler.removeCallbacks(previous);

            Runnable next = () -> handleVoiceUploadAssuranceTimeout(conversationStatus);
            mStopUploadingVoiceRunnableMapper.put(key, next);
            mConversationStatusesHandler.postDelayed(next, 7500L);
        } else if (conversationStatus.is(20)) {
            Runnable runnable = mStopUploadingVoiceRunnableMapper.get(key);
            if (runnable != null)
                mConversationStatusesHandler.removeCallbacks(runnable);

            mStopUploadingVoiceRunnableMapper.remove(key);
        }
    }

    private void setupStopPhotoUploadingAssuranceTimer(List<Long> conversationIdsList, ConversationStatus conversationStatus) {
        // Same pattern, using the photo-upload check and code 30 to clear.
        String key = conversationIdsList + ":" + conversationStatus.getUserSId();
        if (conversationStatus.isUploadingPhoto()) {
            Runnable previous = mStopUploadingPhotoRunnableMapper.get(key);
            if (previous != null)
                mConversationStatusesHandler.removeCallbacks(previous);

            Runnable next = () -> handlePhotoUploadAssuranceTimeout(conversationStatus);
            mStopUploadingPhotoRunnableMapper.put(key, next);
            mConversationStatusesHandler.postDelayed(next, 7500L);
        } else if (conversationStatus.is(30)) {
            Runnable runnable = mStopUploadingPhotoRunnableMapper.get(key);
            if (runnable != null)
                mConversationStatusesHandler.removeCallbacks(runnable);

            mStopUploadingPhotoRunnableMapper.remove(key);
        }
    }

    private void setupStopVideoUploadingAssuranceTimer(List<Long> conversationIdsList, ConversationStatus conversationStatus) {
        // Same pattern, using the video-upload check and code 40 to clear.
        String key = conversationIdsList + ":" + conversationStatus.getUserSId();
        if (conversationStatus.isUploadingVideo()) {
            Runnable previous = mStopUploadingVideoRunnableMapper.get(key);
            if (previous != null)
                mConversationStatusesHandler.removeCallbacks(previous);

            Runnable next = () -> handleVideoUploadAssuranceTimeout(conversationStatus);
            mStopUploadingVideoRunnableMapper.put(key, next);
            mConversationStatusesHandler.postDelayed(next, 7500L);
        } else if (conversationStatus.is(40)) {
            Runnable runnable = mStopUploadingVideoRunnableMapper.get(key);
            if (runnable != null)
                mConversationStatusesHandler.removeCallbacks(runnable);

            mStopUploadingVideoRunnableMapper.remove(key);
        }
    }

    private void setupStopMusicUploadingAssuranceTimer(List<Long> conversationIdsList, ConversationStatus conversationStatus) {
        // Same pattern, using the music-upload check and code 50 to clear.
        String key = conversationIdsList + ":" + conversationStatus.getUserSId();
        if (conversationStatus.isUploadingMusic()) {
            Runnable previous = mStopUploadingMusicRunnableMapper.get(key);
            if (previous != null)
                mConversationStatusesHandler.removeCallbacks(previous);

            Runnable next = () -> handleMusicUploadAssuranceTimeout(conversationStatus);
            mStopUploadingMusicRunnableMapper.put(key, next);
            mConversationStatusesHandler.postDelayed(next, 7500L);
        } else if (conversationStatus.is(50)) {
            Runnable runnable = mStopUploadingMusicRunnableMapper.get(key);
            if (runnable != null)
                mConversationStatusesHandler.removeCallbacks(runnable);

            mStopUploadingMusicRunnableMapper.remove(key);
        }
    }

    private void handleTypingAssuranceTimeout(ConversationStatus conversationStatus) {
        // Sets the last received status to code 0, the code that also clears the typing timer, and
        // forwards the resulting status through notifyConversationStoppedStatus.
        Logger.log("TypingStatus", "No typing status received after 7500ms, assuming typing stop");
        notifyConversationStoppedStatus(conversationStatus.setLastReceivedStatus(0).updateValues(conversationStatus));
    }

    private void handleVoiceRecordingAssuranceTimeout(ConversationStatus conversationStatus) {
        Logger.log("VoiceRecordStatus", "No recording status received after 7500ms, assuming stop record");
        // Uses code 10, matching the recording clear code above.
        notifyConversationStoppedStatus(conversationStatus.setLastReceivedStatus(10).updateValues(conversationStatus));
    }

    private void handleVoiceUploadAssuranceTimeout(ConversationStatus conversationStatus) {
        Logger.log("VoiceUploadStatus", "No uploading status received after 7500ms, assuming stop upload");
        // Uses code 20, matching the voice-upload clear code.
        notifyConversationStoppedStatus(conversationStatus.setLastReceivedStatus(20).updateValues(conversationStatus));
    }

    private void handlePhotoUploadAssuranceTimeout(ConversationStatus conversationStatus) {
        Logger.log("PhotoUploadStatus", "No uploading status received after 7500ms, assuming stop upload");
        // Uses code 30, matching the photo-upload clear code.
        notifyConversationStoppedStatus(conversationStatus.setLastReceivedStatus(30).updateValues(conversationStatus));
    }

    private void handleVideoUploadAssuranceTimeout(ConversationStatus conversationStatus) {
        Logger.log("VideoUploadStatus", "No uploading status received after 7500ms, assuming stop upload");
        // Uses code 40, matching the video-upload clear code.
        notifyConversationStoppedStatus(conversationStatus.setLastReceivedStatus(40).updateValues(conversationStatus));
    }

    private void handleMusicUploadAssuranceTimeout(ConversationStatus conversationStatus) {
        Logger.log("MusicUploadStatus", "No uploading status received after 7500ms, assuming stop upload");
        // Uses code 50, matching the music-upload clear code.
        notifyConversationStoppedStatus(conversationStatus.setLastReceivedStatus(50).updateValues(conversationStatus));
    }

    @Override
    public void notifyConversationStoppedStatus(ConversationStatus conversationStatus) {
        // Every timeout handler above ends here, as do direct callers.
        mRequest.notifyConversationStoppedStatus(conversationStatus);
    }

    @Override
    public void setOnlineCount(@NonNull ConversationMembersStats stats) {
        // Replaces the whole cached stats for the conversation and pushes them to every registered
        // key. Stats for a conversation with no listeners are still cached until
        // doCheckConversationsOnlineCount prunes them.
        long conversationId = stats.getId();
        mConversationsMembersStats.put(conversationId, stats);
        HashSet<String> conversationKeys = mRegisteredConversationForOnlineCheck.get(conversationId);
        if (conversationKeys != null && !conversationKeys.isEmpty()) {
            for (String key : conversationKeys)
                notifyMembersStatChange(key, stats);
        }
    }

    @Override
    public void updateOnlineCount(@NonNull List<ConversationMembersStatsChange> statsChanges) {
        // Applies incremental changes on top of the cached stats; changes for conversations with
        // no cached entry are discarded. The key set is copied before notifying, so a listener
        // that registers or unregisters during its callback does not alter the set being iterated.
        for (ConversationMembersStatsChange statsChange : statsChanges) {
            long conversationId = statsChange.getId();
            ConversationMembersStats conversationMembersStats = mConversationsMembersStats.get(conversationId);
            if (conversationMembersStats != null) {
                conversationMembersStats.updateValues(statsChange);
                mConversationsMembersStats.put(conversationId, conversationMembersStats);

                HashSet<String> conversationKeys = mRegisteredConversationForOnlineCheck.get(conversationId);
                if (conversationKeys != null && !conversationKeys.isEmpty()) {
                    conversationKeys = new HashSet<>(conversationKeys);
                    for (String key : conversationKeys)
                        notifyMembersStatChange(key, conversationMembersStats);
                }
            }
        }
    }

    private void notifyMembersStatChange(String key, ConversationMembersStats stats) {
        mRequest.notifyMembersStatChange(key, stats);
    }

    @Override
    public void setOnlineStatus(@NonNull ArrayList<UserOnlineStatus> onlineStatuses) {
        for (UserOnlineStatus status : onlineStatuses) {
            // Each incoming status is merged with the cached status for the same sid, which is
            // null the first time a user is seen, and then stored and broadcast.
            status.updateValues(mUsersOnlineStatus.get(status.getSId()));
            setUserOnlineStatus(status);
        }
    }

    @Override
    public void setUsersLastSeen(@NonNull ArrayList<UserLastSeen> usersLastSeen) {
        for (UserLastSeen userLastSeen : usersLastSeen) {
            // A last-seen entry either updates the cached status or produces one when none is
            // cached; the result is stored and broadcast in both cases.
            UserOnlineStatus status = userLastSeen.updateValuesOrGetOnlineStatus(mUsersOnlineStatus.get(userLastSeen.getSId()));
            setUserOnlineStatus(status);
        }
    }

    private void setUserOnlineStatus(@NonNull UserOnlineStatus status) {
        // Stores first, so a key notified here and reading the cache sees the new value; the key
        // set is copied before iterating.
        mUsersOnlineStatus.put(status.getSId(), status);
        HashSet<String> usersKeys = mRegisteredUserForOnlineCheck.get(status.getSId());
        if (usersKeys != null && !usersKeys.isEmpty()) {
            for (String key : new HashSet<>(usersKeys)) {
                notifyOnlineStatus(key, status);
            }
        }
    }

    private void notifyOnlineStatus(String key, UserOnlineStatus status) {
        mRequest.notifyOnlineStatus(key, status);
    }

    @Override
    public void notifyUnpinnedMessage(long conversationId) {
        mRequest.notifyUnpinnedMessage(conversationId);
    }

    @Override
    public void updateMembership(long membership, long expiryDate, int userId) {
        // The parameters are not read. The broadcast is sent only when Config reports the
        // membership as not expired, and setPackage limits delivery to receivers in the app's own
        // package.
        if (!Config.isMembershipExpired()) {
            Intent intent = new Intent("com.drarotor.pasaj.VIP_MEMBERSHIP_PURCHASE");
            intent.setPackage("com.drarotor.pasaj");
            MainApplication.getAppContext().sendBroadcast(intent);
        }
    }

    @Override
    public void onIncomingCall(CallerInfo file, JSONObject callConfigs, String token) {
        // The cast picks the Runnable overload of runBlockingOnUiThread for the lambda. The call
        // screen starts with the caller info, call config and token unchanged.
        runBlockingOnUiThread((Runnable) () -> CallActivity.startActivity(file, callConfigs, token));
    }

    @Override
    public void getInspectorUnseenCount() {
        mRequest.getInspectorUnseenCount();
    }

    @Override
    public void notifySuccessfulShare() {
        mRequest.notifySuccessfulShare();
    }

    @Override
    public void markRadarLikesAsSeen() {
        mRequest.notifySeenRadarLikes();
    }

    @Override
    public void notifyViewedStory(@NonNull Story story, @NonNull StorySet editedStorySet) {
        mRequest.notifyViewedStory(story, editedStorySet);
    }

    @Override
    public void getAdvertLocations() {
        mRequest.getAdvertLocations();
    }

    @Override
    public void getLastMessage(long conversationId) {
        mRequest.getConversationLastMessage(conversationId);
    }

    @Override
    public void getConversationSummary(long conversationId) {
        mRequest.getConversationSummary(conversationId);
    }

    @Override
    public void showAdverts(@NonNull Adverts adverts) {
        // The adverts payload is not read here. Each delivery cancels the running timer and
        // creates a new 120000 ms countdown that calls getAdvertLocations, so the next fetch comes
        // two minutes after the latest delivery.
        if (mAdvertsUpdaterTimer != null)
            mAdvertsUpdaterTimer.cancel();

        mAdvertsUpdaterTimer = new CountDownTimerWithPause(ADVERTS_UPDATE_INTERVAL, this::getAdvertLocations, true).create();
    }

    @Override
    public void getMessages(HashSet<Long> messageIds, long pivotId, long startId, long endId) {
        mRequest.getMessages(messageIds, pivotId, startId, endId);
    }

    @Override
    public void handleInAppPurchase(Purchase purchase) {
        // The purchase token is sent as the purchase id. Provider, data, coupon, offer and
        // signature come from the InAppPurchase wrapper, and the sixth argument is always null.
        InAppPurchase inAppPurchase = new InAppPurchase(purchase);
        mRequest.handleInAppPurchase(purchase.getToken(), inAppPurchase.getPaymentProvider(), inAppPurchase.getData(), inAppPurchase.getCouponCode(), inAppPurchase.getOfferId(), null, inAppPurchase.getSignature());
    }

    @Override
    public void handleUnverifiedPurchases() {
        Logger.log(IabHelper.class, "Checking for unverified purchases to handle...");
        // Stored data is one JSON object string mapping each purchase id to a JSON string of an
        // InAppPurchase. A null, empty or {} value returns without a request. For example,
        // {"p1":"...","p2":"..."} produces two handleInAppPurchase calls with ids p1 and p2.
        // Entries are not removed here, so they are sent again on the next call.
        SharedPreference.Cache sharedPreference = SharedPreference.Cache.getInstance();
        try {
            String unverifiedPurchasesStr = sharedPreference.getUnverifiedPurchases();
            if (unverifiedPurchasesStr == null || unverifiedPurchasesStr.isEmpty()) {
                Logger.log(IabHelper.class, "No unverified purchases found");
                return;
            }
            JSONObject unverifiedPurchases = new JSONObject(unverifiedPurchasesStr);
            if (unverifiedPurchases.length() == 0) {
                Logger.log(IabHelper.class, "No unverified purchases found");
                return;
            }

            int size = unverifiedPurchases.length();
            Logger.log(IabHelper.class, "Found " + size + " unverified purchases");

            JSONArray purchaseIds = unverifiedPurchases.names();
            for (int i = 0; i < purchaseIds.length(); i++) {
                String purchaseId = (String) purchaseIds.get(i);
                String purchaseStr = unverifiedPurchases.getString(purchaseId);

                Gson gson = new GsonBuilder().create();
                InAppPurchase p = gson.fromJson(purchaseStr, InAppPurchase.class);

                mRequest.handleInAppPurchase(purchaseId, p.getPaymentProvider(), p.getData(), p.getCouponCode(), p.getOfferId(), null, p.getSignature());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /* End of interface methods implementation region */

    /* Helpers region */
    private void pauseTimers() {
        // Called on connection close; pauses only the timers that currently exist.
        if (mUsersOnlineStatusCheckTimer != null)
            mUsersOnlineStatusCheckTimer.pause();

        if (mConversationsOnlineCountCheckTimer != null)
            mConversationsOnlineCountCheckTimer.pause();

        if (mAdvertsUpdaterTimer != null)
            mAdvertsUpdaterTimer.pause();
    }

    private void resumeTimers() {
        // Called when the connection is established; resumes the same three timers that
        // pauseTimers paused.
        if (mUsersOnlineStatusCheckTimer != null) {
            mUsersOnlineStatusCheckTimer.resume();
        }

        if (mConversationsOnlineCountCheckTimer != null) {
            mConversationsOnlineCountCheckTimer.resume();
        }

        if (mAdvertsUpdaterTimer != null)
            mAdvertsUpdaterTimer.resume();
    }

    private void setupOnlineStatusCheckTimer() {
        // Creates a new timer on every call. doCheckUsersOnlineStatus calls this again at the end
        // of each run, which chains the one-minute checks.
        this.mUsersOnlineStatusCheckTimer = new CountDownTimerWithPause(USERS_ONLINE_STATUS_CHECK_INTERVAL, () -> doCheckUsersOnlineStatus(), true).create();
    }

    private void setupOnlineCountCheckTimer() {
        // Uses the same 60000 ms interval as the users' timer; doCheckConversationsOnlineCount
        // chains itself in the same way.
        mConversationsOnlineCountCheckTimer = new CountDownTimerWithPause(USERS_ONLINE_STATUS_CHECK_INTERVAL, () -> doCheckConversationsOnlineCount(), true).create();
    }

    private void doCheckUsersOnlineStatus() {
        // With no registered users, the check returns before creating a new timer, so the chain
        // ends here.
        if (mRegisteredUserForOnlineCheck.isEmpty()) // stop session by stopping the timer
            return;

        // Drops cached statuses of users no longer registered. With cache {1, 2, 3} and registered
        // {2, 3}, user 1 is removed, then one request asks for users 2 and 3 together.
        List<Integer> uselessUsers = new ArrayList<>(mUsersOnlineStatus.keySet());
        uselessUsers.removeAll(mRegisteredUserForOnlineCheck.keySet());
        for (Integer userId : uselessUsers) {
            mUsersOnlineStatus.remove(userId);
        }

        mRequest.getUsersOnlineStatus(mRegisteredUserForOnlineCheck.keySet());

        setupOnlineStatusCheckTimer();
    }

    private void doCheckConversationsOnlineCount() {
        // Prunes stats of unregistered conversations in the same way, but has no empty check, so
        // the timer is recreated on every run.
        List<Long> uselessChats = new ArrayList<>(mConversationsMembersStats.keySet());
        uselessChats.removeAll(mRegisteredConversationForOnlineCheck.keySet());
        for (Long chatId : uselessChats) {
            mConversationsMembersStats.remove(chatId);
        }

        // Counts are requested one conversation at a time, iterating over a copy of the registered
        // ids.
        List<Long> chats = new ArrayList<>(mRegisteredConversationForOnlineCheck.keySet());
        for (Long chatId : chats) {
            mRequest.getConversationOnlineCount(chatId);
        }

        setupOnlineCountCheckTimer();
    }
    /* End of helpers region */
}
