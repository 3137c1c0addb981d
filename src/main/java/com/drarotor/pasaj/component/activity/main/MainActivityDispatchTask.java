/*
 * Defers one call on a MainActivity into a Runnable. The constructor stores the activity, an
 * untyped payload and an int kind. When run executes, it casts the payload to the type that kind
 * expects and passes both to the matching static handler. The caller must pair each kind with a
 * payload of the right type, because a mismatch shows up only when run executes, as a
 * ClassCastException.
 */
package com.drarotor.pasaj.component.activity.main;

import com.drarotor.pasaj.model.AvailableUpdate;
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameResult;
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo;
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult;
import com.drarotor.pasaj.model.games.castle.CastleIncomingAttackModel;
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo;
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult;
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo;
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.market.ad.Adverts;
import com.drarotor.pasaj.model.market.ad.OnDemandInterstitialAd;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;
import com.drarotor.pasaj.util.ContentType;

public final class MainActivityDispatchTask implements Runnable {
    /**
     * Cases 0 to 15 each name one handler, and any other value falls to the default branch; for
     * example, kind 3 needs a LudoGameInfo payload.
     */
    public final int kind;
    public final MainActivity activity;
    /**
     * Held as Object so a single class can carry every payload type; the type is checked only by
     * the cast in run.
     */
    public final Object payload;

    // kind selects which MainActivity handler receives the payload
    public MainActivityDispatchTask(MainActivity activity, Object payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case ends in break, so exactly one handler runs per execution.
        switch (kind) {
            case 0: MainActivity.showCastleIncomingAttack(activity, (CastleIncomingAttackModel) payload); break;
            case 1: MainActivity.updateUnseenCounts(activity, (UnseenCounts) payload); break;
            case 2: MainActivity.onBingoNewGameResult(activity, (BingoNewGameResult) payload); break;
            case 3: MainActivity.onLudoGameInfo(activity, (LudoGameInfo) payload); break;
            case 4: MainActivity.onBattleshipNewGameResult(activity, (BattleshipNewGameResult) payload); break;
            case 5: MainActivity.onAdvertsLoaded(activity, (Adverts) payload); break;
            case 6: MainActivity.handleContentType(activity, (ContentType) payload); break;
            case 7: MainActivity.showPersonalizedOffers(activity, (PersonalizedOffers) payload); break;
            case 8: MainActivity.onBattleshipArrangementInfo(activity, (BattleshipArrangementInfo) payload); break;
            case 9: MainActivity.onSnakesNewGameResult(activity, (SnakesNewGameResult) payload); break;
            case 10: MainActivity.onBattleshipGameInfo(activity, (BattleshipGameInfo) payload); break;
            // Case 11 is the only branch that passes the payload uncast, so its type is not
            // checked here.
            case 11: MainActivity.handlePayload(activity, payload); break;
            case 12: MainActivity.onSnakesGameInfo(activity, (SnakesGameInfo) payload); break;
            case 13: MainActivity.onLudoNewGameResult(activity, (LudoNewGameResult) payload); break;
            case 14: MainActivity.onBingoGameInfo(activity, (BingoGameInfo) payload); break;
            case 15: MainActivity.showOnDemandInterstitialAd(activity, (OnDemandInterstitialAd) payload); break;
            // Every kind outside 0 to 15, negative values included, lands here, so a wrong kind
            // surfaces as a ClassCastException unless the payload is an AvailableUpdate.
            default: MainActivity.showAvailableUpdate(activity, (AvailableUpdate) payload);
        }
    }
}
