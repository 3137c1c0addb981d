/*
 * Builds the profile-related WebSocket requests and turns their JSON replies into Model.Caller
 * lambdas that are later run against a Presenter. The static factories at the bottom create the
 * outgoing WebSocketRequest objects. The instance handlers above them parse a reply with Gson at
 * handling time and capture the result in the returned lambda. Most success handlers first remove
 * the error handler kept under the request id. Failure handlers extract a message with
 * getErrorMessage, and some also call a specific failure callback. The notification and
 * follow-request handlers check the loading policy in the default SharedPreference to decide
 * whether the local DB DAOs are written, and a notificationOnly flag makes them return callers
 * typed for NotificationOnlyPresenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.component.gson.PostProcessingEnabler;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.compete.Competition;
import com.drarotor.pasaj.model.notification.FollowRequest;
import com.drarotor.pasaj.model.notification.Notification;
import com.drarotor.pasaj.model.notification.Notifications;
import com.drarotor.pasaj.model.profile.dailyrank.DailyRank;
import com.drarotor.pasaj.model.profile.lottery.Lottery;
import com.drarotor.pasaj.model.profile.lottery.UpdatedLottery;
import com.drarotor.pasaj.model.profile.rankperks.RankPerks;
import com.drarotor.pasaj.model.profile.verification.AccountVerification;
import com.drarotor.pasaj.model.token.NotificationsLoadingPolicy;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * Binds Presenter and NotificationOnlyPresenter as the Model's two presenter type parameters. The
 * class declares no fields, so each handler works only from its arguments and from shared
 * singletons: the default SharedPreference, the Cache preference, DB and the cached profile.
 */
@Keep
public class Profile extends Model<Profile.Presenter, Profile.NotificationOnlyPresenter> {
    /**
     * Holds the wire names: action strings passed to setAction together with Profile.class, and
     * short keys for parameters written into requests or read from replies. The key "i" is used by
     * both notification deletion and rank-perk configuration, each within its own action.
     */
    public static class Api {
        static final String DELETE_NOTIFICATION                                  = "deleteNotification";
        static final String NOTIFICATION_PARAM_ID                                = "i";
        static final String VALIDATE_REWARDED_VIDEO                              = "validateRewardedVideo";
        static final String VALIDATE_REWARDED_VIDEO_PARAM_PAYLOAD                = "p";
        static final String CLEAR_RADAR_LIKES                                    = "_clearRadarLikes";
        static final String GET_DAILY_RANK                                       = "getDailyRank";
        static final String GET_VERIFICATION_STATUS                              = "getVerificationStatus";
        static final String GET_VERIFICATION_STATUS_PARAM_IS_DIGIPAY_INSTALLED   = "dpi";
        static final String GET_LOTTERY_INFO                                     = "getLotteryInfo";
        static final String GET_RANK_PERKS                                       = "getRankPerks";
        static final String CONFIGURE_RANK_PERK                                  = "configureRankPerk";
        /**
         * Used in three places: written into the request by the configureRankPerk factory, and
         * read back from the payload by the configureRankPerk success handler and by
         * configureRankPerkFailed.
         */
        static final String CONFIGURE_RANK_PERK_PARAM_ID                         = "i";
        static final String CONFIGURE_RANK_PERK_PARAM_VALUE                      = "v";
    }

    /**
     * Every Caller built in this class runs against this interface. Callbacks that take a long id
     * receive the request id that the handler was given.
     */
    public interface Presenter extends Model.Presenter {
        void onNotificationsCleared();
        void failedToClearNotifications();
        void handleNotifications(@NonNull ArrayList<Notification> notifications);
        void onNotificationDeleted(@NonNull Notification notification);
        void failedToDeleteNotification(@NonNull Notification notification);
        void removeFollowRequests(@NonNull HashSet<String> usernames);
        void handleFollowRequests(@NonNull ArrayList<FollowRequest> followRequests);
        void onRewardedVideoValidated(long id, @NonNull String message, @Nullable Competition competition);
        void failedToValidateRewardedVideo(long id);
        void loadDailyRank(long id, @NonNull DailyRank dailyRank);
        void loadAccountVerificationStatus(long id, AccountVerification accountVerification);
        void loadLotteryInfo(long id, @NonNull Lottery lottery);
        void updateLotteryInfo(@NonNull UpdatedLottery lottery);
        void loadRankPerks(long id, @NonNull RankPerks rankPerks);
        void configureRankPerk(long id, int i, int v);
        void setReputation(long id, long r, int l, float lp, long c);
        void failedToConfigureRankPerk(long id, int i, int v);
    }

    /**
     * Redeclares the five notification and follow-request callbacks. Handlers that get
     * notificationOnly set to true return lambdas typed against this narrower interface, and those
     * lambdas only call these methods.
     */
    public interface NotificationOnlyPresenter extends Presenter{
        @Override void onNotificationsCleared();
        @Override void handleNotifications(@NonNull ArrayList<Notification> notifications);
        @Override void onNotificationDeleted(@NonNull Notification notification);
        @Override void removeFollowRequests(@NonNull HashSet<String> usernames);
        @Override void handleFollowRequests(@NonNull ArrayList<FollowRequest> followRequests);
    }

    /**
     * Deserializes the whole payload into RankPerks immediately, so the returned Caller only
     * forwards the ready-made object and the request id.
     */
    public Model.Caller<? extends Presenter> loadRankPerks(long id, JSONObject ignoredPayload, long ignoredUserId, boolean ignoredIsPagingEnd) {
        removeErrorHandler(id);
        RankPerks response = new Gson().fromJson(ignoredPayload.toString(), RankPerks.class);
        return presenter -> loadRankPerksOnPresenter(id, response, presenter);
    }
    private static void loadRankPerksOnPresenter(long id, RankPerks result, Presenter presenter) {
        presenter.loadRankPerks(id, result);
    }

    /**
     * The error message is extracted once, when the failure is handled. The Caller only displays
     * it, and there is no rank-perks-specific failure callback.
     */
    public Model.Caller<Presenter> getRankPerksFailed(long ignoredId, JSONObject ignoredPayload, JSONObject ignoredError) {
        Object errorMessage = getErrorMessage(ignoredError);
        return presenter -> Profile.showRankPerksError(errorMessage, presenter);
    }
    private static void showRankPerksError(Object error, Presenter presenter) {
        presenter.showErrorMessage(error);
    }

    /**
     * Same pattern as loadRankPerks: the error handler is removed, the payload is parsed into
     * AccountVerification, and the result is forwarded together with the request id.
     */
    public Model.Caller<? extends Presenter> loadVerificationStatus(long id, JSONObject ignoredPayload, long ignoredUserId, boolean ignoredIsPagingEnd) {
        removeErrorHandler(id);
        AccountVerification response = new Gson().fromJson(ignoredPayload.toString(), AccountVerification.class);
        return presenter -> loadVerificationStatusOnPresenter(id, response, presenter);
    }
    private static void loadVerificationStatusOnPresenter(long id, AccountVerification result, Presenter presenter) {
        presenter.loadAccountVerificationStatus(id, result);
    }

    public Model.Caller<Presenter> getVerificationStatusFailed(long ignoredId, JSONObject ignoredPayload, JSONObject ignoredError) {
        Object errorMessage = getErrorMessage(ignoredError);
        return presenter -> Profile.showVerificationStatusError(errorMessage, presenter);
    }
    private static void showVerificationStatusError(Object error, Presenter presenter) {
        presenter.showErrorMessage(error);
    }

    /**
     * The payload is parsed as a DailyRank before the Caller is built, so a parse failure happens
     * here rather than inside the presenter.
     */
    public Model.Caller<? extends Presenter> loadDailyRank(long id, JSONObject ignoredPayload, long ignoredUserId, boolean ignoredIsPagingEnd) {
        removeErrorHandler(id);
        DailyRank response = new Gson().fromJson(ignoredPayload.toString(), DailyRank.class);
        return presenter -> loadDailyRankOnPresenter(id, response, presenter);
    }
    private static void loadDailyRankOnPresenter(long id, DailyRank result, Presenter presenter) {
        presenter.loadDailyRank(id, result);
    }

    public Model.Caller<Presenter> getDailyRankFailed(long ignoredId, JSONObject ignoredPayload, JSONObject ignoredError) {
        Object errorMessage = getErrorMessage(ignoredError);
        return presenter -> Profile.showDailyRankError(errorMessage, presenter);
    }
    private static void showDailyRankError(Object error, Presenter presenter) {
        presenter.showErrorMessage(error);
    }

    /**
     * The whole payload becomes a Lottery, and the presenter gets it through loadLotteryInfo
     * together with the request id.
     */
    public Model.Caller<? extends Presenter> loadLotteryInfo(long id, JSONObject ignoredPayload, long ignoredUserId, boolean ignoredIsPagingEnd) {
        removeErrorHandler(id);
        Lottery response = new Gson().fromJson(ignoredPayload.toString(), Lottery.class);
        return presenter -> loadLotteryInfoOnPresenter(id, response, presenter);
    }
    private static void loadLotteryInfoOnPresenter(long id, Lottery result, Presenter presenter) {
        presenter.loadLotteryInfo(id, result);
    }

    public Model.Caller<Presenter> getLotteryInfoFailed(long ignoredId, JSONObject ignoredPayload, JSONObject ignoredError) {
        Object errorMessage = getErrorMessage(ignoredError);
        return presenter -> Profile.showLotteryInfoError(errorMessage, presenter);
    }
    private static void showLotteryInfoError(Object error, Presenter presenter) {
        presenter.showErrorMessage(error);
    }

    public Model.Caller<? extends Presenter> updateCompetition(long id, JSONObject payload, long ignoredUserId, boolean ignoredIsPagingEnd) {
        removeErrorHandler(id);
        String message = payload.optString("m");
        Competition competition = new Gson().fromJson(payload.toString(), Competition.class);
        return presenter -> updateCompetitionOnPresenter(id, message, competition, presenter);
    }
    private static void updateCompetitionOnPresenter(long id, String message, Competition competition, Presenter presenter) {
        presenter.onRewardedVideoValidated(id, message, competition);
    }

    /**
     * Unlike loadLotteryInfo, the request id is not passed on, because the presenter's
     * updateLotteryInfo takes only the UpdatedLottery.
     */
    public Model.Caller<? extends Presenter> updateLotteryInfo(long id, JSONObject payload, long ignoredUserId, boolean ignoredIsPagingEnd) {
        removeErrorHandler(id);
        UpdatedLottery updatedLottery = new Gson().fromJson(payload.toString(), UpdatedLottery.class);
        return presenter -> updateLotteryInfoOnPresenter(updatedLottery, presenter);
    }
    private static void updateLotteryInfoOnPresenter(UpdatedLottery updatedLottery, Presenter presenter) {
        presenter.updateLotteryInfo(updatedLottery);
    }

    /**
     * The returned Caller first shows the message and then reports failedToValidateRewardedVideo
     * with the request id.
     */
    public Model.Caller<Presenter> validateRewardedVideoFailed(long id, JSONObject ignoredPayload, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> showRewardedVideoFailure(errorMessage, id, presenter);
    }
    private static void showRewardedVideoFailure(Object message, long id, Presenter presenter) {
        presenter.showErrorMessage(message);
        presenter.failedToValidateRewardedVideo(id);
    }

    /**
     * The reply is parsed into the affected Notification, and id 0 stands for clearing every
     * notification. With notificationOnly set, the DB is never touched. Otherwise, under
     * FROM_SERVER only the presenter is told; under any other policy the local table is cleared or
     * the single row is removed here, when the reply is handled, not when the Caller runs.
     */
    public Model.Caller<? extends Presenter> deleteNotification(long ignoredId, JSONObject payload, long ignoredUserId, boolean notificationOnly) {
        removeErrorHandler(ignoredId);
        Notification notification = new Gson().fromJson(payload.toString(), Notification.class);
        if (notificationOnly) {
            // For example, getId() returning 0 selects onNotificationsCleared, while an id of 42
            // selects onNotificationDeleted with that notification.
            if (notification.getId() == 0)
                return (NotificationOnlyPresenter presenter) -> presenter.onNotificationsCleared();
            return (NotificationOnlyPresenter presenter) -> onNotificationDeletedOnly(notification, presenter);
        }
        else {
            // The constant is the receiver of equals, so a null policy simply counts as not
            // FROM_SERVER and takes the local-DB branch.
            if (NotificationsLoadingPolicy.FROM_SERVER.equals(SharedPreference.Default.getInstance().getNotificationsLoadingPolicy())) {
                if (notification.getId() == 0) {
                    return Presenter::onNotificationsCleared;
                }
                return presenter -> onNotificationDeleted(notification, presenter);
            }
            else {
                if (notification.getId() == 0) {
                    DB.getInstance().notificationsDao().clearAll();
                    return Presenter::onNotificationsCleared;
                }
                // The removal uses the Notification rebuilt from the reply payload, so it only
                // carries the fields present in that payload.
                DB.getInstance().notificationsDao().remove(notification);
                return presenter -> onNotificationDeleted(notification, presenter);
            }
        }
    }
    /**
     * Does the same work as onNotificationDeleted below, but takes a NotificationOnlyPresenter so
     * the notificationOnly lambda keeps the narrower type.
     */
    private static void onNotificationDeletedOnly(Notification notification, NotificationOnlyPresenter presenter) {
        presenter.onNotificationDeleted(notification);
    }
    private static void onNotificationDeleted(Notification notification, Presenter presenter) {
        presenter.onNotificationDeleted(notification);
    }

    /**
     * Parses with a Gson that has PostProcessingEnabler registered as an adapter factory, unlike
     * the other handlers here, which use a plain Gson.
     */
    public Model.Caller<? extends Presenter> handleNotification(long ignoredId, JSONObject object, long ignoredUserId, boolean notificationOnly) {
        Notifications notifications = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create().fromJson(object.toString(), Notifications.class);
        ArrayList<Notification> notificationsList = notifications.getNotifications();
        // Sorts the list in place using Notification's natural ordering. The same sorted list is
        // then stored and passed on.
        Collections.sort(notificationsList);
        // Every incoming notification is marked unseen before it is stored or shown, whatever the
        // payload said.
        for (Notification no : notificationsList)
            no.setSeen(false);
        // Under FROM_SERVER with notificationOnly set, a NotificationOnlyPresenter caller is
        // returned even when the list is empty. Under any other policy the list is inserted into
        // the DB regardless of notificationOnly.
        if (NotificationsLoadingPolicy.FROM_SERVER.equals(SharedPreference.Default.getInstance().getNotificationsLoadingPolicy())) {
            if (notificationOnly)
                return (NotificationOnlyPresenter presenter) -> handleNotificationsOnly(notificationsList, presenter);
        } else
            DB.getInstance().notificationsDao().insertAll(Notifications.createFromNotification(notificationsList), false);

        // An empty list yields null instead of a Caller. For example, FROM_SERVER with
        // notificationOnly false and zero items returns null, while the notificationOnly branch
        // above would still have returned a caller.
        return notificationsList.isEmpty() ? null : presenter -> presenter.handleNotifications(notificationsList);
    }

    /**
     * The payload is parsed into a Notification so that the failure path can tell a clear-all (id
     * 0) from a single deletion.
     */
    public Model.Caller<Presenter> deleteNotificationFailed(long ignoredId, JSONObject payload, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        Notification notification = new Gson().fromJson(payload.toString(), Notification.class);
        return presenter -> showDeleteNotificationFailure(errorMessage, notification, presenter);
    }
    /**
     * Shows the message first; then id 0 routes to failedToClearNotifications and any other id to
     * failedToDeleteNotification with the parsed object.
     */
    private static void showDeleteNotificationFailure(Object message, Notification notification, Presenter presenter) {
        presenter.showErrorMessage(message);
        if (notification.getId() == 0)
            presenter.failedToClearNotifications();
        else
            presenter.failedToDeleteNotification(notification);
    }

    /**
     * Follows the same flow as handleNotification, with three differences: it uses a plain Gson,
     * it resets no seen flag, and the follow-request DAO's insertAll takes only the converted
     * list.
     */
    public Model.Caller<? extends Presenter> handleFollowRequest(long ignoredId, JSONObject object, long ignoredUserId, boolean notificationOnly) {
        Notifications notifications = new Gson().fromJson(object.toString(), Notifications.class);
        ArrayList<FollowRequest> followRequests = notifications.getFollowRequests();
        Collections.sort(followRequests);
        if (NotificationsLoadingPolicy.FROM_SERVER.equals(SharedPreference.Default.getInstance().getNotificationsLoadingPolicy())) {
            if (notificationOnly)
                return (NotificationOnlyPresenter presenter) -> handleFollowRequestsOnly(followRequests, presenter);
        } else
            DB.getInstance().followRequestsDao().insertAll(Notifications.createFromFollowRequest(followRequests));

        // Returns null when there are no follow requests, except in the FROM_SERVER
        // notificationOnly case, which returned a caller above.
        return followRequests.isEmpty() ? null : presenter -> presenter.handleFollowRequests(followRequests);
    }
    /**
     * Used by handleNotification for its FROM_SERVER notificationOnly branch.
     */
    private static void handleNotificationsOnly(ArrayList<Notification> notifications, NotificationOnlyPresenter presenter) {
        presenter.handleNotifications(notifications);
    }

    /**
     * The "fr" array is read as a HashSet of strings, so duplicates collapse; for example,
     * ["a","b","a"] becomes {a, b}. With notificationOnly set, the DB is left alone. Otherwise,
     * stored follow requests are removed unless the policy is FROM_SERVER, and the DAO receives an
     * ArrayList copy of the set.
     */
    public Model.Caller<? extends Presenter> removeFollowRequest(long ignoredId, JSONObject object, long ignoredUserId, boolean notificationOnly) {
        HashSet<String> requests = new Gson().fromJson(object.optJSONArray("fr").toString(), TypeToken.getParameterized(HashSet.class, String.class).getType());
        if (notificationOnly)
            return (NotificationOnlyPresenter presenter) -> removeFollowRequestsOnly(requests, presenter);
        else {
            if (!NotificationsLoadingPolicy.FROM_SERVER.equals(SharedPreference.Default.getInstance().getNotificationsLoadingPolicy()))
                DB.getInstance().followRequestsDao().remove(new ArrayList<>(requests));
            return presenter -> removeFollowRequests(requests, presenter);
        }
    }
    private static void removeFollowRequestsOnly(HashSet<String> requests, NotificationOnlyPresenter presenter) {
        presenter.removeFollowRequests(requests);
    }
    private static void removeFollowRequests(HashSet<String> requests, Presenter presenter) {
        presenter.removeFollowRequests(requests);
    }
    private static void handleFollowRequestsOnly(ArrayList<FollowRequest> notifications, NotificationOnlyPresenter presenter) {
        presenter.handleFollowRequests(notifications);
    }

    /**
     * Reads i and v from the reply using the same keys the request wrote. optInt gives 0 for an
     * absent key, so a reply without them reports configureRankPerk(id, 0, 0).
     */
    public Model.Caller<? extends Presenter> configureRankPerk(long id, JSONObject payload, long ignoredUserId, boolean ignoredIsPagingEnd) {
        removeErrorHandler(id);
        int i = payload.optInt(Api.CONFIGURE_RANK_PERK_PARAM_ID);
        int v = payload.optInt(Api.CONFIGURE_RANK_PERK_PARAM_VALUE);
        return presenter -> configureRankPerkOnPresenter(id, i, v, presenter);
    }
    private static void configureRankPerkOnPresenter(long id, int i, int v, Presenter presenter) {
        presenter.configureRankPerk(id, i, v);
    }

    /**
     * Unlike the other failure handlers, this one also reads i and v from the payload, so
     * failedToConfigureRankPerk receives the values found there after the message is shown.
     */
    public Model.Caller<Presenter> configureRankPerkFailed(long id, JSONObject payload, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        int i = payload.optInt(Api.CONFIGURE_RANK_PERK_PARAM_ID);
        int v = payload.optInt(Api.CONFIGURE_RANK_PERK_PARAM_VALUE);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToConfigureRankPerk(id, i, v);
        };
    }

    /**
     * The org.json opt getters never throw on a missing key. For example, with {"r":1200,"l":5}
     * this gives r=1200, l=5, c=0, and lp is NaN because optDouble returns NaN when the key is
     * absent, and that NaN survives the float cast.
     */
    public Model.Caller<Presenter> setReputation(long ignoredId, JSONObject payload, long ignoredUserId, boolean ignoredIsPagingEnd) {
        removeErrorHandler(ignoredId);
        long r = payload.optLong("r");
        int l = payload.optInt("l");
        float lp = (float)payload.optDouble("lp");
        long c = payload.optLong("c");
        // Fully qualified because this class is also named Profile. When no cached profile exists,
        // the cache is skipped, but the Caller is still returned with all five values.
        com.drarotor.pasaj.model.profile.Profile oldProfile = com.drarotor.pasaj.model.profile.Profile.getCachedInstance();
        if(oldProfile != null){
            oldProfile.setLevel(l);
            // Only l is written into the cached profile, as its level, and the modified profile is
            // stored back in the Cache preference.
            SharedPreference.Cache.getInstance().setProfileCache(oldProfile).commit();
        }
        return presenter -> presenter.setReputation(ignoredId, r, l, lp, c);
    }

    /**
     * The only factory here that takes an explicit id, using with(id) rather than create(). The
     * payload string is sent unchanged under "p". It shares the 16000 timeout with
     * deleteNotification and getDailyRank, while the other timed requests use 4000.
     */
    public static WebSocketRequest validateRewardedVideo(long id, @NonNull String payload) {
        return WebSocketRequest.Builder.with(id)
                       .setAction(Profile.class, Api.VALIDATE_REWARDED_VIDEO)
                       .addParameter(Api.VALIDATE_REWARDED_VIDEO_PARAM_PAYLOAD, payload)
                       .setInitialTimeout(16000)
                       .build();
    }

    // An id of 0 asks the server to clear all notifications
    public static WebSocketRequest deleteNotification(Notification notification) {
        // A null notification becomes 0L, which is how clearNotifications reaches the clear-all
        // case handled by deleteNotification and deleteNotificationFailed.
        return WebSocketRequest.Builder.create().setAction(Profile.class, Api.DELETE_NOTIFICATION)
                                           .addParameter(Api.NOTIFICATION_PARAM_ID, notification != null ? notification.getId() : 0L)
                                           .setInitialTimeout(16000)
                                           .build();
    }

    public static WebSocketRequest clearNotifications() {
        return deleteNotification(null);
    }

    /**
     * Built withNoId, with an explicitly empty JSONObject as parameters and no initial timeout,
     * unlike every other factory in this class.
     */
    public static WebSocketRequest clearRadarLikes() {
        return WebSocketRequest.Builder.withNoId().setAction(Profile.class, Api.CLEAR_RADAR_LIKES)
                                         .setParameters(new JSONObject())
                                         .build();
    }

    public static WebSocketRequest getDailyRank() {
        return WebSocketRequest.Builder.create().setAction(Profile.class, Api.GET_DAILY_RANK)
                                      .setInitialTimeout(16000)
                                      .build();
    }

    /**
     * Sends a boolean taken from Config under the
     * GET_VERIFICATION_STATUS_PARAM_IS_DIGIPAY_INSTALLED key. Its timeout is the shorter 4000.
     */
    public static WebSocketRequest getVerificationStatus() {
        return WebSocketRequest.Builder.create().setAction(Profile.class, Api.GET_VERIFICATION_STATUS)
                                               .addParameter(Api.GET_VERIFICATION_STATUS_PARAM_IS_DIGIPAY_INSTALLED, Config.isDigipayInstalled())
                                               .setInitialTimeout(4000)
                                               .build();
    }

    public static WebSocketRequest getLotteryInfo() {
        return WebSocketRequest.Builder.create().setAction(Profile.class, Api.GET_LOTTERY_INFO)
                                        .setInitialTimeout(4000)
                                        .build();
    }

    public static WebSocketRequest getRankPerks() {
        return WebSocketRequest.Builder.create().setAction(Profile.class, Api.GET_RANK_PERKS)
                                      .setInitialTimeout(4000)
                                      .build();
    }

    /**
     * The keys written here are the same ones that configureRankPerk and configureRankPerkFailed
     * read from their payloads.
     */
    public static WebSocketRequest configureRankPerk(int i, int v) {
        return WebSocketRequest.Builder.create().setAction(Profile.class, Api.CONFIGURE_RANK_PERK)
                                           .addParameter(Api.CONFIGURE_RANK_PERK_PARAM_ID, i)
                                           .addParameter(Api.CONFIGURE_RANK_PERK_PARAM_VALUE, v)
                                           .setInitialTimeout(4000)
                                           .build();
    }
}
