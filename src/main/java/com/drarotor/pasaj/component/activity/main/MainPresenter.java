/*
 * Acts as the presenter behind the main screen: it receives socket, REST and database callbacks
 * from many feature areas (messages, calls, market, castle, games, inspector) and forwards each to
 * the view, mostly through runBlockingOnUiThread with what a view method returns. MainRequest is
 * built with this presenter and carries outgoing requests, while replies come back through the
 * interface methods. The class keeps a small amount of badge state (a sticky notification red-dot
 * flag, an inspector unseen count and the last unseen counts) that the red-dot helpers read and
 * update. After the view is recreated, onRestoreInstanceState should run before restoreViewState
 * so the restored flag and count drive the badges.
 */
package com.drarotor.pasaj.component.activity.main;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.data.messaging.daos.KeyValuesDao;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Battleship;
import com.drarotor.pasaj.messaging.request.model.Bingo;
import com.drarotor.pasaj.messaging.request.model.Call;
import com.drarotor.pasaj.messaging.request.model.Castle;
import com.drarotor.pasaj.messaging.request.model.Common;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.messaging.request.model.Inspector;
import com.drarotor.pasaj.messaging.request.model.Ludo;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.messaging.request.model.Message;
import com.drarotor.pasaj.messaging.request.model.Profile;
import com.drarotor.pasaj.messaging.request.model.Snakes;
import com.drarotor.pasaj.model.AvailableUpdate;
import com.drarotor.pasaj.model.call.CallCompat;
import com.drarotor.pasaj.model.call.CallStatus;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.model.content.story.StorySets;
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameResult;
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo;
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult;
import com.drarotor.pasaj.model.games.castle.CastleIncomingAttackModel;
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel;
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel;
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo;
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult;
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo;
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult;
import com.drarotor.pasaj.model.im.ConversationMute;
import com.drarotor.pasaj.model.im.MessageNotification;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.market.ad.Adverts;
import com.drarotor.pasaj.model.market.ad.OnDemandInterstitialAd;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;
import com.drarotor.pasaj.model.notification.FollowRequest;
import com.drarotor.pasaj.model.notification.Notification;
import com.drarotor.pasaj.notification.NotificationCenter;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class MainPresenter extends WebSocketBasePresenter implements MainContract.Presenter, Conversation.Presenter, Message.Presenter,
        Profile.Presenter, Call.Presenter, Market.Presenter, Castle.Presenter, Common.Presenter, Inspector.Presenter, KeyValuesDao.InspectorUnseenCountPresenter, Ludo.Presenter, Battleship.Presenter, Snakes.Presenter, Bingo.Presenter {
    // Whether the notifications red dot is shown because of notifications or follow requests
    private boolean mIsShowingNotificationRedDotForNotification;

    /**
     * Running total of unseen inspector items: replaced by setInspectorUnseenCount, increased by
     * onNewInspectorUnseen, zeroed on clear, and kept across recreation through the saved Bundle.
     */
    private int mInspectorUnseenCount;
    /**
     * Only a weak reference is kept, so the presenter does not keep the view alive; most callers
     * below dereference it directly, and only isViewAvailable-guarded paths also check the view's
     * own isAvailable.
     */
    private WeakReference<MainContract.View> mViewWeakReference;
    /**
     * Outgoing request helper; it is created with this presenter, so its results arrive back
     * through the callback methods of this class.
     */
    private MainRequest mRequest;

    /**
     * Last counts passed to setUnseenCount, replayed by restoreViewState; it stays null until a
     * first count arrives and is not written to the saved Bundle.
     */
    private UnseenCounts mUnseenCounts;

    /**
     * The view is handed to the base presenter as well as kept here, and MainRequest is created
     * last so it can be given a fully assigned presenter.
     */
    public MainPresenter(MainContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new MainRequest(this);
    }

    /**
     * Three checks in order: the reference exists, its referent has not been collected, and the
     * view reports itself available; any false result makes the caller skip the view.
     */
    private boolean isViewAvailable() {
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAvailable();
    }

    @Override
    @NonNull
    public MainRequest getRequest() {
        return mRequest;
    }

    /**
     * Clears the sticky notification flag once neither personal notifications nor follow requests
     * are left, but hides the dot only if the inspector source is also quiet. For example,
     * onInspectorUnseenCountCleared passes (false, false, true): with no notifications or requests
     * remaining, the flag is cleared and the dot hidden; with one follow request left, nothing
     * changes.
     */
    private void checkAndHideNotificationRedDot(boolean checkPersonalNotsAndFollowReqs, boolean checkFollowReqs, boolean checkInspector) {
        // a true flag treats its source as already seen
        boolean gotNoPersonalNotsAndFloReqs = (checkPersonalNotsAndFollowReqs || !NotificationCenter.areThereAnyPersonalNotificationsRemaining())
                && (checkFollowReqs || !NotificationCenter.areThereAnyFollowRequestsRemaining()),
                inspectorIndicatorCondition = checkInspector || !SharedPreference.NotificationSettings.getInstance().isInspectorInAppIndicatorEnabled() || mInspectorUnseenCount <= 0;
        // The flag is cleared even when the inspector still keeps the dot visible, so a later
        // inspector clear can hide it without waiting for notifications.
        if (gotNoPersonalNotsAndFloReqs) {
            mIsShowingNotificationRedDotForNotification = false;
            if (inspectorIndicatorCondition)
                runBlockingOnUiThread(mViewWeakReference.get().hideNotificationRedDot());
        }
    }

    private void checkAndShowNotificationRedDot(boolean isForNotifications, boolean isForFollowRequests) {
        // The flag is set only when both arguments are true and the view agrees; every current
        // caller passes either (true, true) or one false, so only notification and follow-request
        // handlers can raise it.
        boolean currentIndicatorStatus = isForNotifications && isForFollowRequests && isViewAvailable() && mViewWeakReference.get().shouldShowNotificationRedDot();
        // Once true the flag stays true until checkAndHideNotificationRedDot clears it, so later
        // inspector-only calls keep showing the dot.
        if (currentIndicatorStatus)
            mIsShowingNotificationRedDotForNotification = true;
        // Inspector items can show the dot on their own when the in-app indicator setting is on;
        // for example, flag false, setting on and setInspectorUnseenCount(3) gives 3 > 0, so the
        // dot is shown.
        boolean inspectorIndicatorCondition = SharedPreference.NotificationSettings.getInstance().isInspectorInAppIndicatorEnabled()
                && mInspectorUnseenCount > 0;
        // Nothing is hidden here; this method only ever shows the dot or leaves it as it is.
        if (mIsShowingNotificationRedDotForNotification || inspectorIndicatorCondition)
            runBlockingOnUiThread(mViewWeakReference.get().showNotificationRedDot());
    }


    //region --------------------------Inspector--------------------------
    @Override
    public void getInspectorOverview() {
        // Shows progress before the request; loadInspectorOverview hides it when the reply
        // arrives.
        runBlockingOnUiThread(mViewWeakReference.get().showProgress());
        mRequest.getInspectorOverview();
    }

    @Override
    public void loadInspectorOverview(com.drarotor.pasaj.model.user.inspector.Inspector inspector) {
        // Progress is hidden first, then exactly one of the two views is shown depending on
        // whether the subscription has expired.
        runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
        if (!inspector.isExpired())
            runBlockingOnUiThread(mViewWeakReference.get().showInspectorOverview(inspector));
        else
            runBlockingOnUiThread(mViewWeakReference.get().showInspectorSubscriptionExpired(inspector));
    }

    @Override
    public void getInspectorUnseenCount() {
        // The DAO is queried only while database operations are allowed, and is given this
        // presenter as its callback target for the result.
        if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().keyValuesDao().getInspectorUnseenCount(this);
    }

    @Override
    public void setInspectorUnseenCount(int count) {
        // Replaces the count rather than adding to it, then lets the inspector condition alone
        // decide whether to show the dot.
        mInspectorUnseenCount = count;
        checkAndShowNotificationRedDot(false, false);
    }

    @Override
    public void onNewInspectorUnseen(int newCount) {
        // Adds to the current total, so repeated events accumulate; for example 2 then +3 gives 5.
        // With (true, false) the notification flag cannot be raised here.
        mInspectorUnseenCount += newCount;
        checkAndShowNotificationRedDot(true, false);
    }

    @Override
    public void onInspectorUnseenCountCleared() {
        // After zeroing, the third argument marks the inspector as seen so only notifications and
        // follow requests can keep the dot.
        mInspectorUnseenCount = 0;
        checkAndHideNotificationRedDot(false, false, true);
    }
    //endregion


    @Override
    public void getStoryDetails(long id) {
        // Progress is paired with loadStoryDetails or failedToLoadStoryDetails, which both hide
        // it.
        runBlockingOnUiThread(mViewWeakReference.get().showProgress());
        mRequest.getStoryDetails(id);
    }

    @Override
    public void loadStoryDetails(JSONObject response, long storyId) {
        runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
        // The JSON reply is reserialized to a string and parsed with Gson into a single StorySet,
        // which is wrapped in StorySets and positioned on the requested story by init.
        StorySets sets = new StorySets(n1_2.createGson().fromJson(response.toString(), StorySet.class));
        sets.init(storyId);
        // The third argument is true only when at least one set exists and the first set is the
        // user's own; an empty result passes false.
        if (isViewAvailable())
            mViewWeakReference.get().showStorySet(sets, null,
                    sets.hasSets() && sets.getSets().get(0).isOwn());
    }

    @Override
    public void failedToLoadStoryDetails()
    {
        runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
    }

    @Override
    public void handleNotifications(@NonNull ArrayList<Notification> notifications) {
        // The list contents are not read; any delivery just re-runs the show check with both
        // sources marked present.
        checkAndShowNotificationRedDot(true, true);
    }

    @Override
    public void handleFollowRequests(@NonNull ArrayList<FollowRequest> followRequests) {
        checkAndShowNotificationRedDot(true, true);
    }

    @Override
    public void handleCalls(@NonNull ArrayList<com.drarotor.pasaj.model.call.Call> calls) {
        // Calls are passed on so only a missed, incoming call can raise the calls dot.
        checkAndShowCallsRedDot(calls);
    }

    @Override
    public void handleCallRequests(@NonNull ArrayList<CallRequest> callRequests) {
        // Passing null skips the missed-call filter, so any call-request delivery goes straight to
        // the view's shouldShowCallsRedDot check.
        checkAndShowCallsRedDot(null);
    }

    /**
     * A null list means call requests and bypasses filtering; a non-null list, including an empty
     * one, must contain a missed call the user did not start, or the method returns without
     * touching the dot.
     */
    private void checkAndShowCallsRedDot(List<com.drarotor.pasaj.model.call.Call> calls) {
        if (calls != null) {
            // only a missed call that the user did not start counts
            boolean hasMissedCall = false;
            for (com.drarotor.pasaj.model.call.Call call : calls) {
                if (!call.isSelfInitiated() && CallStatus.MISSED.is(call.getStatus())) {
                    hasMissedCall = true;
                    break;
                }
            }
            if (!hasMissedCall)
                return;
        }
        // The unseen-calls preference is written before showing the dot so restoreViewState can
        // restore the dot after the view is recreated.
        if (isViewAvailable() && mViewWeakReference.get().shouldShowCallsRedDot(calls)) {
            SharedPreference.UserBasedDefault.getInstance().setHasUnseenCalls(true).apply();
            runBlockingOnUiThread(mViewWeakReference.get().showCallsRedDot());
        }
    }

    @Override
    public void showMembershipDialog() {
        runBlockingOnUiThread(mViewWeakReference.get().showMembershipDialog());
    }

    @Override
    public void onSuccessfulShare() {
        runBlockingOnUiThread(mViewWeakReference.get().onSuccessfulShare());
    }

    @Override
    public void onUnseenPersonalNotificationsAndFollowRequestsSaw(boolean isRedDotAlreadyShowing) {
        // Both sources are always cleared; the hide check runs only when the caller says the dot
        // was not already showing.
        NotificationCenter.clearPersonalNotificationsAndFollowRequests();
        if (!isRedDotAlreadyShowing)
            checkAndHideNotificationRedDot(true, true, false);
    }

    @Override
    public void onUnseenPersonalNotificationsSaw(boolean isRedDotAlreadyShowing) {
        // Unlike the combined handler, this clears only when the dot was not already showing, yet
        // always runs the hide check with personal notifications treated as seen.
        if (!isRedDotAlreadyShowing)
            NotificationCenter.clearPersonalNotifications();
        checkAndHideNotificationRedDot(true, false, false);
    }

    @Override
    public void onUnseenFollowRequestsSaw(boolean isRedDotAlreadyShowing) {
        // Same pattern as above, with follow requests treated as seen in the hide check.
        if (!isRedDotAlreadyShowing)
            NotificationCenter.clearFollowRequests();
        checkAndHideNotificationRedDot(false, true, false);
    }

    @Override
    public void onUnseenCallsSaw(boolean isRedDotAlreadyShowing) {
        // The preference and the dot are reset on every call, whether or not the stored calls were
        // cleared.
        if (!isRedDotAlreadyShowing)
            NotificationCenter.clearUnsuccessfulCallsAndCallRequests();
        SharedPreference.UserBasedDefault.getInstance().setHasUnseenCalls(false).apply();
        runBlockingOnUiThread(mViewWeakReference.get().hideCallsRedDot());
    }

    @Override
    public void onNewInboundMessages(long conversationId, @NonNull MessageNotification msgNotification, int count, int localCount, boolean history, int unreadCount, @Nullable UnseenCounts counts) {
        // Only the counts are used; a null value leaves both the cached counts and the view
        // unchanged.
        if (counts == null)
            return;

        setUnseenCount(counts);
    }

    @Override
    public void deleteMessagesSuccessful(long conversationId, @NonNull HashSet<Long> messagesCid, boolean forMyself, int localID, int cid, @Nullable com.drarotor.pasaj.model.im.Message message, int imageCount, @Nullable UnseenCounts counts) {
        // Same handling as for inbound messages: the deletion details are ignored and only
        // non-null counts refresh the badge.
        if (counts == null)
            return;

        setUnseenCount(counts);
    }


    //region ---------------------------Market---------------------------
    @Override
    public void replacePersonalizedOffer(@NonNull PersonalizedOffers offers) {
        runBlockingOnUiThread(mViewWeakReference.get().replacePersonalizedOffer(offers));
    }

    @Override
    public void showPersonalizedOffer(@NonNull PersonalizedOffers offers) {
        // Always sent as a new offer with the flag set to true; replacement goes through
        // replacePersonalizedOffer instead.
        runBlockingOnUiThread(mViewWeakReference.get().showNewPersonalizedOffer(offers, true));
    }

    @Override
    public void showAdverts(@NonNull Adverts adverts) {
        runBlockingOnUiThread(mViewWeakReference.get().showAdverts(adverts));
    }

    @Override
    public void withdrawPersonalizedOffer(@NonNull String id) {
        runBlockingOnUiThread(mViewWeakReference.get().withdrawPersonalizedOffer(id));
    }

    @Override
    public void showOnDemandInterstitialAd(@NonNull OnDemandInterstitialAd ad) {
        runBlockingOnUiThread(mViewWeakReference.get().showInterstitialAd(ad));
    }

    @Override
    public void askForAppRating(JSONObject cards) {
        // The cards argument is not passed on; the view only receives the request to ask for a
        // rating.
        runBlockingOnUiThread(mViewWeakReference.get().askForAppRating());
    }
    //endregion


    //region --------------------------Castle---------------------------
    @Override
    public void showUpdateAvailableDialog(AvailableUpdate update) {
        runBlockingOnUiThread(mViewWeakReference.get().showUpdateAvailable(update));
    }

    @Override
    public void incomingAttack(long castleId, @NonNull CastleIncomingAttackModel castleIncomingAttackModel) {
        Log.w("updateAttacks", "incomingAttack: CALLED in Main Presenter");

        // The castle id is not forwarded here, unlike updateSoldiers and updateInvader below.
        runBlockingOnUiThread(mViewWeakReference.get().incomingAttack(castleIncomingAttackModel));
    }

    @Override
    public void updateSoldiers(long castleId, @NonNull UpdateCastleSoldiersModel model) {
        Log.i("updateSoldiers", "updateSoldiers: CALLED in Main Presenter");
        runBlockingOnUiThread(mViewWeakReference.get().updateSoldiers(model, castleId));
    }

    @Override
    public void updateInvader(long castleId, @NonNull UpdateCastleInvaderModel model) {
        runBlockingOnUiThread(mViewWeakReference.get().updateInvader(model, castleId));
    }
    //endregion


    @Override
    public void notifyLanguageChange(String locale) {
        // Maps the locale to a region tag: "fa" gives "fa-IR", and every other value, including
        // null, gives "en-US" because equals is called on the literal.
        mRequest.notifyLanguageChange("fa".equals(locale) ? "fa-IR" : "en-US");
    }

    @Override
    public void setCallCompatibility(CallCompat callCompat) {
        // The status and the current time in milliseconds are saved together before the value is
        // sent to the server through MainRequest.
        SharedPreference.UserBasedDefault.getInstance()
                .setCallCompatibilityStatus(callCompat)
                .setCallCompatCheckDate(System.currentTimeMillis()).apply();
        mRequest.setCallCompatibility(callCompat);
    }


    //region ---------------------------Saving & Resorting Instances UI Data---------------------------
    public void restoreViewState() {
        // Replays the cached counts, which may be null if none have arrived since the presenter
        // was created.
        runBlockingOnUiThread(mViewWeakReference.get().updateUnseenCount(mUnseenCounts));
        // The dot is shown if the sticky flag is set, any personal notification or follow request
        // remains, or the inspector indicator applies; otherwise it is explicitly hidden so stale
        // views are corrected.
        boolean isThereAPersonalNotOrFollowReqOrInspectorIndicator = NotificationCenter.areThereAnyPersonalNotificationsAndFollowRequestsRemaining()
                || (SharedPreference.NotificationSettings.getInstance().isInspectorInAppIndicatorEnabled() && mInspectorUnseenCount > 0);
        if (mIsShowingNotificationRedDotForNotification || isThereAPersonalNotOrFollowReqOrInspectorIndicator)
            runBlockingOnUiThread(mViewWeakReference.get().showNotificationRedDot());
        else
            runBlockingOnUiThread(mViewWeakReference.get().hideNotificationRedDot());
        // The calls dot comes from the persisted preference, not from in-memory state, so it
        // survives process restarts.
        if (SharedPreference.UserBasedDefault.getInstance().hasUnseenCalls())
            runBlockingOnUiThread(mViewWeakReference.get().showCallsRedDot());
        else
            runBlockingOnUiThread(mViewWeakReference.get().hideCallsRedDot());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Keys must match onSaveInstanceState; a missing key reads as false or 0.
        mIsShowingNotificationRedDotForNotification = savedInstanceState.getBoolean("isShowingNotificationRedDotForNotification");
        mInspectorUnseenCount = savedInstanceState.getInt("inspectorUnseenCount");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the flag and the inspector count are saved; unseen counts are fetched again through
        // getUnseenCount or the server.
        outState.putBoolean("isShowingNotificationRedDotForNotification", mIsShowingNotificationRedDotForNotification);
        outState.putInt("inspectorUnseenCount", mInspectorUnseenCount);
    }
    //endregion


    //region ---------------------Unseen Count Handler---------------------
    @Override
    public void markConversationAsSeen(long id, long cid, boolean individually, boolean isUserList, int localCount, int remoteCount, @Nullable UnseenCounts counts) {
        // Counts are applied only for a conversation marked individually and only when non-null;
        // batch marks leave the badge unchanged.
        if (individually && counts != null)
            setUnseenCount(counts);
    }

    @Override
    public void getUnseenCount() {
        // Reads stored counts only while database operations are allowed, handing this presenter
        // to the DAO for the result.
        if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().keyValuesDao().getUnseenCounts(this);

    }

    @Override
    public void getUnseenCountFromServer() {
        // Server-side path for the same counts, used without the database check.
        mRequest.getUnseenCount();
    }

    @Override
    public void setUnseenCount(@NonNull UnseenCounts unseenCounts) {
        // Caches the counts before pushing them so restoreViewState can replay the latest value.
        mUnseenCounts = unseenCounts;
        runBlockingOnUiThread(mViewWeakReference.get().updateUnseenCount(unseenCounts));
    }

    @Override
    public void onConversationsMuteStatusChanged(@NonNull List<ConversationMute> conversations, @Nullable UnseenCounts counts) {
        // Null counts leave the badge as it is; the mute list itself is not used here.
        if (counts!= null)
            setUnseenCount(counts);
    }

    @Override
    public void deleteConversationSuccessful(long conversationId, long localCount, boolean group, final int position, @Nullable final UnseenCounts counts) {
        // Only the counts matter here; position and group flags are ignored.
        if (counts == null)
            return;


        setUnseenCount(counts);
    }
    //endregion


    //region ---------------------------Battleship UI Interactions Handlers---------------------------
    @Override
    public void handleNewBattleshipArrangement(long gameId, @NonNull BattleshipArrangementInfo info) {
        // The game id is dropped for every game handler below; only the info or result object
        // reaches the view.
        runBlockingOnUiThread(mViewWeakReference.get().handleNewBattleshipArrangement(info));
    }

    @Override
    public void handleNewBattleshipGameResult(long gameId, @NonNull BattleshipNewGameResult result) {
        runBlockingOnUiThread(mViewWeakReference.get().handleNewBattleshipGameResult(result));
    }

    @Override
    public void handleNewBattleshipGame(long gameId, @NonNull BattleshipGameInfo info) {
        Log.w("websocket", "handleNewBattleshipGame:  1--- ");
        runBlockingOnUiThread(mViewWeakReference.get().handleNewBattleshipGame(info));
    }
    //endregion


    //region ---------------------------Snakes UI Interactions Handlers---------------------------
    @Override
    public void handleNewSnakesGame(long gameId, @NonNull SnakesGameInfo info) {
        runBlockingOnUiThread(mViewWeakReference.get().handleNewSnakesGame(info));
    }

    @Override
    public void handleNewSnakesGameResult(long gameId, @NonNull SnakesNewGameResult result) {
        runBlockingOnUiThread(mViewWeakReference.get().handleNewSnakesGameResult(result));
    }
    //endregion


    //region ---------------------------Ludo UI Interactions Handlers---------------------------
    @Override
    public void handleNewLudoGame(long gameId, @NonNull LudoGameInfo info) {
        runBlockingOnUiThread(mViewWeakReference.get().handleNewLudoGame(info));
    }

    @Override
    public void handleNewLudoGameResult(long gameId, @NonNull LudoNewGameResult result) {
        runBlockingOnUiThread(mViewWeakReference.get().handleNewLudoGameResult(result));
    }
    //endregion


    @Override
    public void handleNewBingoGame(long gameId, @NonNull BingoGameInfo info) {
        runBlockingOnUiThread(mViewWeakReference.get().handleNewBingoGame(info));
    }

    @Override
    public void handleNewBingoGameResult(long gameId, @NonNull BingoNewGameResult result) {
        runBlockingOnUiThread(mViewWeakReference.get().handleNewBingoGameResult(result));
    }

    @Override
    public void showGeneralWarning(@NonNull String warning) {
        Log.i("ShowWarningDebug", "showGeneralWarning Called MainActivity");
        runBlockingOnUiThread(mViewWeakReference.get().showGeneralWarning(warning));
    }

    @Override
    public void showRestErrorMessage(@Nullable Object error) {
        // Unlike most methods, this one checks isViewAvailable and calls the view directly instead
        // of going through runBlockingOnUiThread.
        if (isViewAvailable()) {
            mViewWeakReference.get().showRestErrorMessage(error);
        }
    }

    @Override
    public void showGeneralInfo(@NonNull String message, @NonNull String data) {
        Log.i("ShowWarningDebug", "showGeneralInfo Called 2");
        // The message and its data string are forwarded together unchanged.
        runBlockingOnUiThread(mViewWeakReference.get().showGeneralInfo(message, data));
    }

}
