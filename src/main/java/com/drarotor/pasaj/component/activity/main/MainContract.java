/*
 * Declares the view and presenter sides of the main screen, each extending the matching
 * WebSocketBaseContract interface. The View side covers castle updates, game and game-result
 * events, offers, adverts, update notices, inspector info, red dots and story sets; most of its
 * methods return a Runnable instead of returning void. The Presenter side fetches unseen counts,
 * inspector data and story details, records what the user has seen, and takes the activity's
 * Bundle for saving and restoring state.
 */
package com.drarotor.pasaj.component.activity.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.AvailableUpdate;
import com.drarotor.pasaj.model.call.Call;
import com.drarotor.pasaj.model.call.CallCompat;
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
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.market.ad.Adverts;
import com.drarotor.pasaj.model.market.ad.OnDemandInterstitialAd;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;
import com.drarotor.pasaj.model.user.inspector.Inspector;

import java.util.List;

import org.json.JSONObject;

public interface MainContract {
    /**
     * Every method returns a Runnable except showRestErrorMessage, showStorySet and the two
     * shouldShow queries, which return void or boolean.
     */
    interface View extends WebSocketBaseContract.View {

        Runnable showMembershipDialog();

        /**
         * Both castle updates take an accountId alongside a model that must not be null.
         */
        Runnable updateSoldiers(@NonNull UpdateCastleSoldiersModel info, long accountId);

        Runnable updateInvader(@NonNull UpdateCastleInvaderModel attacker, long accountId);

        Runnable incomingAttack(@NonNull CastleIncomingAttackModel castleIncomingAttackInfo);

        Runnable updateUnseenCount(UnseenCounts unseenCounts);

        /**
         * Each game pairs a new-game handler with a result handler, and Battleship adds a third
         * for arrangements.
         */
        Runnable handleNewLudoGame(@NonNull LudoGameInfo gameInfo);

        Runnable handleNewLudoGameResult(@NonNull LudoNewGameResult info);

        Runnable handleNewBattleshipGame(@NonNull BattleshipGameInfo gameInfo);

        Runnable handleNewBattleshipArrangement(@NonNull BattleshipArrangementInfo info);

        Runnable handleNewBattleshipGameResult(@NonNull BattleshipNewGameResult info);

        Runnable handleNewBingoGame(@NonNull BingoGameInfo gameInfo);

        Runnable handleNewBingoGameResult(@NonNull BingoNewGameResult info);

        Runnable handleNewSnakesGame(@NonNull SnakesGameInfo gameInfo);

        Runnable handleNewSnakesGameResult(@NonNull SnakesNewGameResult snakesNewGameResult);

        /**
         * Offers can be shown with forceNewDialog, replaced with a new PersonalizedOffers value,
         * or withdrawn by offer id alone.
         */
        Runnable showNewPersonalizedOffer(PersonalizedOffers personalizedOffers, boolean forceNewDialog);

        Runnable showGeneralInfo(@NonNull String title, @NonNull String message);

        Runnable showGeneralWarning(@NonNull String message);


        Runnable showUpdateAvailable(AvailableUpdate availableUpdate);

        Runnable showAdverts(Adverts adverts);

        Runnable showInterstitialAd(@NonNull OnDemandInterstitialAd onDemandInterstitialAd);

        Runnable replacePersonalizedOffer(PersonalizedOffers personalizedOffers);

        Runnable withdrawPersonalizedOffer(String offerId);

        Runnable showInspectorSubscriptionExpired(@NonNull Inspector inspector);

        Runnable showInspectorOverview(@NonNull Inspector inspector);

        Runnable askForAppRating();

        Runnable onSuccessfulShare();

        Runnable showProgress();

        Runnable hideProgress();

        /**
         * Unlike most View methods this returns void, and the body may be null; the Presenter
         * declares the same method.
         */
        void showRestErrorMessage(@Nullable Object body);

        Runnable hideNotificationRedDot();

        Runnable showNotificationRedDot();

        /**
         * This query pairs with the show and hide notification red-dot Runnables above.
         */
        boolean shouldShowNotificationRedDot();

        Runnable hideCallsRedDot();

        Runnable showCallsRedDot();

        /**
         * The calls red-dot query takes the call list, so its answer can depend on the calls
         * passed in.
         */
        boolean shouldShowCallsRedDot(List<Call> calls);

        /**
         * newStorySet flags whether the sets shown for userId are new.
         */
        void showStorySet(StorySets storySets, String userId, boolean newStorySet);
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        /**
         * getUnseenCountFromServer and getUnseenCount are separate entry points; this interface
         * does not fix where the second reads from.
         */
        void getUnseenCountFromServer();

        void getUnseenCount();

        /**
         * Receives the CallCompat value for the presenter to keep or act on.
         */
        void setCallCompatibility(CallCompat callCompatibility);

        void getInspectorUnseenCount();

        void getInspectorOverview();

        /**
         * Each Saw method takes an iSaw flag for its category: calls, follow requests, personal
         * notifications, or the last two together.
         */
        void onUnseenCallsSaw(boolean iSaw);

        void onUnseenFollowRequestsSaw(boolean iSaw);

        void onUnseenPersonalNotificationsSaw(boolean iSaw);

        void onUnseenPersonalNotificationsAndFollowRequestsSaw(boolean iSaw);

        /**
         * loadStoryDetails takes the raw JSON together with the same storyId, and
         * failedToLoadStoryDetails carries no arguments.
         */
        void getStoryDetails(long storyId);

        void loadStoryDetails(JSONObject json, long storyId);

        void failedToLoadStoryDetails();

        void showRestErrorMessage(@Nullable Object body);

        /**
         * These take the activity's Bundle, so presenter state can be written to outState and read
         * back from savedInstanceState.
         */
        void onRestoreInstanceState(Bundle savedInstanceState);

        void onSaveInstanceState(Bundle outState);

        /**
         * Takes the new language as a String.
         */
        void notifyLanguageChange(String lang);
    }
}
