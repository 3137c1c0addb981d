/*
 * Dispatches one stored payload to one of thirty static callbacks in ten presenter classes, and,
 * unlike a plain forwarder, casts the payload to the model type its branch expects, for example
 * BattleshipGameRequest for 0 or UnseenCounts for 13. The constructor accepts any Object, so
 * matching the payload type to caseIndex is left to whoever creates the caller. A mismatch appears
 * only in run, as a ClassCastException. A null payload gets through the reference casts without
 * error.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.AvailableUpdate;
import com.drarotor.pasaj.model.games.battleship.BattleshipClasses;
import com.drarotor.pasaj.model.games.battleship.BattleshipFinishedGameResult;
import com.drarotor.pasaj.model.games.battleship.BattleshipGameRequest;
import com.drarotor.pasaj.model.games.battleship.BattleshipProfile;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedProfile;
import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult;
import com.drarotor.pasaj.model.games.bingo.BingoGameRequest;
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedProfile;
import com.drarotor.pasaj.model.games.ludo.LudoClasses;
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkins;
import com.drarotor.pasaj.model.games.ludo.LudoFinishedGameResult;
import com.drarotor.pasaj.model.games.ludo.LudoGameRequest;
import com.drarotor.pasaj.model.games.ludo.LudoProfile;
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkins;
import com.drarotor.pasaj.model.games.ludo.LudoUpdatedProfile;
import com.drarotor.pasaj.model.games.wrongway.WrongWayChatEvent;
import com.drarotor.pasaj.model.games.wrongway.WrongWayEndedGame;
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameRequest;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.WebSocketConnectionStatus;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;
import com.drarotor.pasaj.model.im.group.members.UpdateGroupMembers;
import com.drarotor.pasaj.model.market.ad.Adverts;
import com.drarotor.pasaj.model.market.ad.OnDemandInterstitialAd;
import com.drarotor.pasaj.model.notification.Notification;
import com.drarotor.pasaj.model.profile.lottery.UpdatedLottery;

import java.util.List;

/**
 * Passes a stored payload to the presenter callback selected by {@code caseIndex}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class ObjectPresenterCaller implements Model.Caller {
    public final int caseIndex;
    // Its runtime class must match the cast in whichever branch caseIndex selects in run.
    public final Object payload;

    // Nothing here checks caseIndex against the payload's type, so a wrong pair is accepted and
    // fails only when run is called.
    public ObjectPresenterCaller(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public void run(WebSocketBaseContract.Presenter presenter) {
        // Every branch casts two values, the payload and the presenter, and either cast can throw
        // ClassCastException; the payload cast is evaluated first because it is the first
        // argument.
        switch (caseIndex) {
            // Indices 0 to 4 carry Battleship models: game request, finished result, profile,
            // updated profile and classes, in that order.
            case 0:
                Battleship.r((BattleshipGameRequest) payload, (Battleship.Presenter) presenter);
                break;
            case 1:
                Battleship.l((BattleshipFinishedGameResult) payload, (Battleship.Presenter) presenter);
                break;
            case 2:
                Battleship.a((BattleshipProfile) payload, (Battleship.Presenter) presenter);
                break;
            case 3:
                Battleship.z((BattleshipUpdatedProfile) payload, (Battleship.Presenter) presenter);
                break;
            case 4:
                Battleship.m((BattleshipClasses) payload, (Battleship.Presenter) presenter);
                break;
            // Indices 5 to 7 are the Bingo branches, covering request, finished result and updated
            // profile only.
            case 5:
                Bingo.q((BingoGameRequest) payload, (Bingo.Presenter) presenter);
                break;
            case 6:
                Bingo.r((BingoFinishedGameResult) payload, (Bingo.Presenter) presenter);
                break;
            case 7:
                Bingo.d((BingoUpdatedProfile) payload, (Bingo.Presenter) presenter);
                break;
            // Index 8 expects an Integer, the only boxed number among these payload types.
            case 8:
                Club.V((Integer) payload, (Club.Presenter) presenter);
                break;
            case 9:
                // Indices 9 and 16 both carry member updates but use different types,
                // UpdateClubMembers and UpdateGroupMembers, so the two are not interchangeable.
                Club.b0((UpdateClubMembers) payload, (Club.Presenter) presenter);
                break;
            case 10:
                // Indices 10 to 12 all go to Common, with an interstitial ad, an available update
                // and adverts respectively.
                Common.d((OnDemandInterstitialAd) payload, (Common.Presenter) presenter);
                break;
            case 11:
                Common.a((AvailableUpdate) payload, (Common.Presenter) presenter);
                break;
            case 12:
                Common.c((Adverts) payload, (Common.Presenter) presenter);
                break;
            case 13:
                Conversation.h((UnseenCounts) payload, (Conversation.Presenter) presenter);
                break;
            // The List cast is raw, so element types are not checked here; a wrong element type
            // would fail only where the callback reads an element.
            case 14:
                Conversation.i((List) payload, (Conversation.Presenter) presenter);
                break;
            case 15:
                Conversation.j((ConversationMembersStats) payload, (Conversation.Presenter) presenter);
                break;
            case 16:
                Group.e((UpdateGroupMembers) payload, (Group.Presenter) presenter);
                break;
            // Indices 17 to 23 target Ludo: dice skins, token skins, request, classes, profile,
            // finished result and updated profile.
            case 17:
                Ludo.u((LudoDiceSkins) payload, (Ludo.Presenter) presenter);
                break;
            case 18:
                Ludo.I((LudoTokenSkins) payload, (Ludo.Presenter) presenter);
                break;
            case 19:
                Ludo.h((LudoGameRequest) payload, (Ludo.Presenter) presenter);
                break;
            case 20:
                Ludo.s((LudoClasses) payload, (Ludo.Presenter) presenter);
                break;
            case 21:
                Ludo.F((LudoProfile) payload, (Ludo.Presenter) presenter);
                break;
            case 22:
                Ludo.J((LudoFinishedGameResult) payload, (Ludo.Presenter) presenter);
                break;
            case 23:
                Ludo.n((LudoUpdatedProfile) payload, (Ludo.Presenter) presenter);
                break;
            // Index 24 is the only Connection branch and takes a WebSocketConnectionStatus.
            case 24:
                Connection.c((WebSocketConnectionStatus) payload, (Connection.Presenter) presenter);
                break;
            // Indices 25 and 26 go to Profile, with a lottery update and a notification.
            case 25:
                Profile.m((UpdatedLottery) payload, (Profile.Presenter) presenter);
                break;
            case 26:
                Profile.l((Notification) payload, (Profile.Presenter) presenter);
                break;
            // Indices 27 onward pass WrongWay model types to the Quoridor callbacks.
            case 27:
                Quoridor.n((WrongWayGameRequest) payload, (Quoridor.Presenter) presenter);
                break;
            case 28:
                Quoridor.k((WrongWayChatEvent) payload, (Quoridor.Presenter) presenter);
                break;
            // Any index not matched above, for example 29 or -1, is treated as a
            // WrongWayEndedGame, so a stray index paired with another payload type throws here.
            default:
                Quoridor.v((WrongWayEndedGame) payload, (Quoridor.Presenter) presenter);
                break;
        }
    }
}
