/*
 * Carries a long id, an untyped value and a kind code, and on run sends the pair to one failure
 * handler in the Ludo, Market, Message, Mining, Preferences, Profile, Quoridor or Snakes group.
 * Kind picks both the handler and the presenter type the argument is cast to, so each kind must be
 * paired with a presenter of that group or run throws ClassCastException. The value itself is
 * passed on uncast as Object.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class LongObjectCaller2 implements Model.Caller {
    /**
     * Kind codes: 0–5 Ludo, 6–11 Market, 12 Message, 13–14 Mining, 15 Preferences, 16 Profile,
     * 17–23 Quoridor, 24–28 Snakes; any other value, including 29 or a negative, falls to the
     * default Snakes handler.
     */
    public final int kind;
    public final long id;
    public final Object value;

    public LongObjectCaller2(long id, Object value, int kind) {
        this.kind = kind;
        this.id = id;
        this.value = value;
    }

    /**
     * Stores the same three fields as the other constructor; only the order of the first two
     * parameters differs, so both build identical objects from the same values.
     */
    public LongObjectCaller2(Object value, long id, int kind) {
        this.kind = kind;
        this.value = value;
        this.id = id;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        // No range check is made on kind; for example kind 40 runs the default branch and then
        // needs a Snakes presenter.
        switch (kind) {
            case 0:
                Ludo.notifyNewGameFailed(id, value, (Ludo.Presenter) presenter);
                break;
            case 1:
                Ludo.notifyFriendlyGameUsersFailed(id, value, (Ludo.Presenter) presenter);
                break;
            case 2:
                Ludo.notifyUnlockChatFailed(id, value, (Ludo.Presenter) presenter);
                break;
            case 3:
                Ludo.notifyGameUpdateFailed(id, value, (Ludo.Presenter) presenter);
                break;
            case 4:
                Ludo.notifySendChatFailed(id, value, (Ludo.Presenter) presenter);
                break;
            case 5:
                Ludo.notifyGameInfoFailed(id, value, (Ludo.Presenter) presenter);
                break;
            case 6:
                Market.dispatchPurchaseStickerBundleFailed(id, value, (Market.Presenter) presenter);
                break;
            case 7:
                Market.dispatchGiftCoinsFailed(id, value, (Market.Presenter) presenter);
                break;
            case 8:
                Market.dispatchPurchaseCoinsFailed(id, value, (Market.Presenter) presenter);
                break;
            case 9:
                Market.dispatchHandleInAppPurchaseFailed(id, value, (Market.Presenter) presenter);
                break;
            case 10:
                Market.dispatchExtendStrangerChatsFailed(id, value, (Market.Presenter) presenter);
                break;
            case 11:
                Market.dispatchPurchaseMembershipFailed(id, value, (Market.Presenter) presenter);
                break;
            // The Message, Preferences and Profile handlers in cases 12, 15 and 16 take the value
            // before the id, the reverse of every other case in this switch.
            case 12:
                Message.dispatchEditFailed(value, id, (Message.Presenter) presenter);
                break;
            case 13:
                Mining.notifyWithdrawBalanceFailed(id, value, (Mining.Presenter) presenter);
                break;
            case 14:
                Mining.notifyGetInfoFailed(id, value, (Mining.Presenter) presenter);
                break;
            case 15:
                Preferences.dispatchUpdateFailed(value, id, (Preferences.Presenter) presenter);
                break;
            case 16:
                Profile.dispatchValidateRewardedVideoFailed(value, id, (Profile.Presenter) presenter);
                break;
            case 17:
                Quoridor.notifySearchFailed(id, value, (Quoridor.Presenter) presenter);
                break;
            case 18:
                Quoridor.notifyProfileFailed(id, value, (Quoridor.Presenter) presenter);
                break;
            case 19:
                Quoridor.notifyFriendlyUsersFailed(id, value, (Quoridor.Presenter) presenter);
                break;
            case 20:
                Quoridor.notifyCancelSearchFailed(id, value, (Quoridor.Presenter) presenter);
                break;
            case 21:
                Quoridor.notifyLeaderboardFailed(id, value, (Quoridor.Presenter) presenter);
                break;
            case 22:
                Quoridor.notifyStartGameFailed(id, value, (Quoridor.Presenter) presenter);
                break;
            case 23:
                Quoridor.notifyGameClassesFailed(id, value, (Quoridor.Presenter) presenter);
                break;
            case 24:
                Snakes.notifyStartGameFailed(id, value, (Snakes.Presenter) presenter);
                break;
            case 25:
                Snakes.notifyProfileFailed(id, value, (Snakes.Presenter) presenter);
                break;
            case 26:
                Snakes.notifyCancelNewGameFailed(id, value, (Snakes.Presenter) presenter);
                break;
            case 27:
                Snakes.notifyLeaderboardFailed(id, value, (Snakes.Presenter) presenter);
                break;
            case 28:
                Snakes.notifyLeaderboardsFailed(id, value, (Snakes.Presenter) presenter);
                break;
            // Default covers kind 29 and every unlisted code, so a new kind needs an explicit case
            // above this one.
            default:
                Snakes.notifyGameClassesFailed(id, value, (Snakes.Presenter) presenter);
                break;
        }
    }
}
