/*
 * Wraps a long id and a typed result payload and, on run, casts both the payload and the presenter
 * to the types the handler chosen by kind expects, then calls it. Kinds cover loads and results
 * for the Inspector, Ludo, Market, Message, Mining, Preferences, Profile, Quoridor and Snakes
 * groups. Nothing is checked at construction: a payload or presenter of the wrong type for its
 * kind surfaces as a ClassCastException only when run is invoked.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.games.ludo.LudoChat;
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameUsers;
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo;
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult;
import com.drarotor.pasaj.model.games.ludo.LudoUnlockChat;
import com.drarotor.pasaj.model.games.ludo.LudoUpdatedGame;
import com.drarotor.pasaj.model.games.miner.MinerInfo;
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUsers;
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo;
import com.drarotor.pasaj.model.games.wrongway.WrongWayProfile;
import com.drarotor.pasaj.model.games.wrongway.WrongWaySearchResult;
import com.drarotor.pasaj.model.im.preferences.CoinSettingModel;
import com.drarotor.pasaj.model.im.preferences.CoinSettingsResponse;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;
import com.drarotor.pasaj.model.im.preferences.SecuritySetting;
import com.drarotor.pasaj.model.im.preferences.UserNameColor;
import com.drarotor.pasaj.model.market.MobilePaymentInfo;
import com.drarotor.pasaj.model.market.coin.CoinPacks;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails;
import com.drarotor.pasaj.model.market.vip.VipMembershipStatus;
import com.drarotor.pasaj.model.profile.dailyrank.DailyRank;
import com.drarotor.pasaj.model.profile.lottery.Lottery;
import com.drarotor.pasaj.model.profile.notifications.NotificationSetting;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettings;
import com.drarotor.pasaj.model.profile.rankperks.RankPerks;
import com.drarotor.pasaj.model.profile.verification.AccountVerification;

import java.util.List;

public final class LongPayloadCaller implements Model.Caller {
    public final int kind;
    public final long id;
    /**
     * Kept as Object so one class serves every kind, with each case casting it to its own model
     * type; a null payload passes every cast and reaches the handler as null.
     */
    public final Object payload;

    /**
     * Kind is stored as given; values 0–28 map to explicit cases and any other value, such as 29
     * or -1, selects the Snakes candidate-opponents handler.
     */
    public LongPayloadCaller(long l, Object o, int k) {
        kind = k;
        id = l;
        payload = o;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        // Each branch casts presenter to its group's Presenter type, so the presenter supplied
        // must match the group of the kind.
        switch (kind) {
            case 0:
                // The Inspector model is written with its full package name because the simple
                // name Inspector here refers to the dispatch class used in the same call; case 8
                // does the same for the Market model.
                Inspector.dispatchLoadSubscriptionStatus(id, (com.drarotor.pasaj.model.user.inspector.Inspector) payload, (Inspector.Presenter) presenter);
                break;
            // Cases 1–7 go to Ludo; kind numbering is independent of LongObjectCaller2, where kind
            // 0 is a Ludo failure while kind 0 here is Inspector.
            case 1:
                Ludo.dispatchNewGameResult(id, (LudoNewGameResult) payload, (Ludo.Presenter) presenter);
                break;
            case 2:
                Ludo.dispatchFriendlyGameMoreUsers(id, (LudoFriendlyGameMoreUsers) payload, (Ludo.Presenter) presenter);
                break;
            case 3:
                Ludo.dispatchUnlockChat(id, (LudoUnlockChat) payload, (Ludo.Presenter) presenter);
                break;
            case 4:
                Ludo.dispatchUpdatedGame(id, (LudoUpdatedGame) payload, (Ludo.Presenter) presenter);
                break;
            case 5:
                Ludo.dispatchChat(id, (LudoChat) payload, (Ludo.Presenter) presenter);
                break;
            case 6:
                Ludo.dispatchGameInfo(id, (LudoGameInfo) payload, (Ludo.Presenter) presenter);
                break;
            case 7:
                Ludo.dispatchFriendlyGameUsers(id, (LudoFriendlyGameUsers) payload, (Ludo.Presenter) presenter);
                break;
            case 8:
                Market.dispatchLoadShowcase(id, (com.drarotor.pasaj.model.market.Market) payload, (Market.Presenter) presenter);
                break;
            case 9:
                Market.dispatchLoadCoinPacks(id, (CoinPacks) payload, (Market.Presenter) presenter);
                break;
            case 10:
                Market.dispatchLoadMembershipPlans(id, (VipMembershipStatus) payload, (Market.Presenter) presenter);
                break;
            case 11:
                Market.dispatchHandleInAppPayment(id, (MobilePaymentInfo) payload, (Market.Presenter) presenter);
                break;
            case 12:
                Market.dispatchLoadStickerPackDetails(id, (StickerPackDetails) payload, (Market.Presenter) presenter);
                break;
            // The payload is cast to a raw List, so its element types are not checked at this
            // cast.
            case 13:
                Message.dispatchMarkSent(id, (List) payload, (Message.Presenter) presenter);
                break;
            case 14:
                Mining.notifyLoadInfo(id, (MinerInfo) payload, (Mining.Presenter) presenter);
                break;
            // Cases 15–21 go to Preferences, each with a different settings model; 15 takes a
            // single coin setting and 19 the full coin settings response.
            case 15:
                Preferences.dispatchCoinSetting(id, (CoinSettingModel) payload, (Preferences.Presenter) presenter);
                break;
            case 16:
                Preferences.dispatchNotificationSetting(id, (NotificationSetting) payload, (Preferences.Presenter) presenter);
                break;
            case 17:
                Preferences.dispatchSecuritySetting(id, (SecuritySetting) payload, (Preferences.Presenter) presenter);
                break;
            case 18:
                Preferences.dispatchPrivacySetting(id, (PrivacySetting) payload, (Preferences.Presenter) presenter);
                break;
            case 19:
                Preferences.dispatchCoinSettings(id, (CoinSettingsResponse) payload, (Preferences.Presenter) presenter);
                break;
            case 20:
                Preferences.dispatchUserNameColor(id, (UserNameColor) payload, (Preferences.Presenter) presenter);
                break;
            case 21:
                Preferences.dispatchNotificationSettings(id, (NotificationSettings) payload, (Preferences.Presenter) presenter);
                break;
            // Cases 22–25 route Profile loads and 26–27 Quoridor results, whose payloads use the
            // WrongWay model types.
            case 22:
                Profile.dispatchLoadRankPerks(id, (RankPerks) payload, (Profile.Presenter) presenter);
                break;
            case 23:
                Profile.dispatchLoadVerificationStatus(id, (AccountVerification) payload, (Profile.Presenter) presenter);
                break;
            case 24:
                Profile.dispatchLoadDailyRank(id, (DailyRank) payload, (Profile.Presenter) presenter);
                break;
            case 25:
                Profile.dispatchLoadLotteryInfo(id, (Lottery) payload, (Profile.Presenter) presenter);
                break;
            case 26:
                Quoridor.dispatchSearchResult(id, (WrongWaySearchResult) payload, (Quoridor.Presenter) presenter);
                break;
            case 27:
                Quoridor.dispatchProfile(id, (WrongWayProfile) payload, (Quoridor.Presenter) presenter);
                break;
            // Only kind 28 reaches notifyNewGame; the default below takes 29 and every other code,
            // so a new kind needs its own case above it.
            case 28:
                Snakes.notifyNewGame(id, (SnakesGameInfo) payload, (Snakes.Presenter) presenter);
                break;
            default:
                Snakes.notifyCandidOpponents(id, (SnakesFriendlyGameUsers) payload, (Snakes.Presenter) presenter);
                break;
        }
    }
}
