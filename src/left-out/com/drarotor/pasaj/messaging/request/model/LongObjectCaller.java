/*
 * Carries a long number and a payload and, when run, sends them to one of 30 static notify or
 * dispatch methods in Battleship, Bingo, Castle, Club, Contact and Conversation, chosen by kind.
 * Each branch casts the payload to that callback's model type and the presenter to the matching
 * module's Presenter interface. The value of kind, the payload's class and the presenter's type
 * must therefore agree. Kind is fixed at construction, and each call to run() takes exactly one
 * branch.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.JackpotResult;
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameUsers;
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameResult;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedArrangement;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedGame;
import com.drarotor.pasaj.model.games.bingo.BingoClasses;
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUsers;
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo;
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult;
import com.drarotor.pasaj.model.games.bingo.BingoProfile;
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedGame;
import com.drarotor.pasaj.model.games.castle.AttackListModel;
import com.drarotor.pasaj.model.games.castle.CastleIncomingAttackModel;
import com.drarotor.pasaj.model.games.castle.CastleInfo;
import com.drarotor.pasaj.model.games.castle.InvasionsListModel;
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel;
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel;
import com.drarotor.pasaj.model.im.club.category.ClubsInCategory;
import com.drarotor.pasaj.model.im.club.join.rules.ClubDorvaLix;
import com.drarotor.pasaj.model.im.club.promotion.PromotionInfo;
import com.drarotor.pasaj.model.im.club.settings.ClubSettings;
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings;
import com.drarotor.pasaj.model.im.contacts.friends.Friends;
import com.drarotor.pasaj.model.im.contacts.friends.MoreFriends;

public final class LongObjectCaller implements Model.Caller
{

	public final Object payload;
	/**
	 * Every callback receives this value unchanged as its first argument, and this class gives it
	 * no other meaning.
	 */
	public final long number;
	// Selects which presenter callback run() dispatches to
	public final int kind;

	/**
	 * The parameters come in the order number, payload, kind. Nothing here checks that kind is in
	 * range or that the payload matches the type its kind selects.
	 */
	public LongObjectCaller(long number, Object payload, int kind) {
		this.kind = kind;
        this.number = number;
		this.payload = payload;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// Kinds 0–6 go to Battleship, 7–13 to Bingo, 14–19 to Castle, 20–26 to Club and 27–28 to
		// Contact. Every other value, including negatives and anything above 28, falls to default.
		// For example, kind 29 and kind -1 both reach Conversation.notifyConversationLoaded.
		switch (kind) {
			case 0:
				// A payload of the wrong class throws ClassCastException here, before the callback
				// runs. A null payload passes the cast and reaches the callback as null.
				Battleship.notifyCandidOpponentsAppended(number, (BattleshipFriendlyGameMoreUsers)payload, (Battleship.Presenter)presenter);
				return;
			case 1:
				Battleship.notifyArrangementUpdated(number, (BattleshipUpdatedArrangement)payload, (Battleship.Presenter)presenter);
				return;
			case 2:
				Battleship.notifyCandidOpponentsLoaded(number, (BattleshipFriendlyGameUsers)payload, (Battleship.Presenter)presenter);
				return;
			case 3:
				Battleship.notifyNewGameResult(number, (BattleshipNewGameResult)payload, (Battleship.Presenter)presenter);
				return;
			case 4:
				Battleship.notifyGameStarted(number, (BattleshipGameInfo)payload, (Battleship.Presenter)presenter);
				return;
			case 5:
				Battleship.notifyGameUpdated(number, (BattleshipUpdatedGame)payload, (Battleship.Presenter)presenter);
				return;
			case 6:
				Battleship.notifyArrangementStarted(number, (BattleshipArrangementInfo)payload, (Battleship.Presenter)presenter);
				return;
			case 7:
				Bingo.notifyStartGame(number, (BingoGameInfo)payload, (Bingo.Presenter)presenter);
				return;
			case 8:
				Bingo.notifyProfile(number, (BingoProfile)payload, (Bingo.Presenter)presenter);
				return;
			case 9:
				Bingo.notifyGameClasses(number, (BingoClasses)payload, (Bingo.Presenter)presenter);
				return;
			case 10:
				Bingo.notifyGameUpdated(number, (BingoUpdatedGame)payload, (Bingo.Presenter)presenter);
				return;
			case 11:
				Bingo.notifyMoreCandidOpponents(number, (BingoFriendlyGameMoreUsers)payload, (Bingo.Presenter)presenter);
				return;
			case 12:
				Bingo.notifyCandidOpponents(number, (BingoFriendlyGameUsers)payload, (Bingo.Presenter)presenter);
				return;
			case 13:
				Bingo.notifyNewGameResult(number, (BingoNewGameResult)payload, (Bingo.Presenter)presenter);
				return;
			case 14:
				Castle.notifyUpdateInvader(number, (UpdateCastleInvaderModel)payload, (Castle.Presenter)presenter);
				return;
			case 15:
				Castle.notifyUpdateSoldiers(number, (UpdateCastleSoldiersModel)payload, (Castle.Presenter)presenter);
				return;
			case 16:
				Castle.notifyLoadAttacks(number, (AttackListModel)payload, (Castle.Presenter)presenter);
				return;
			case 17:
				Castle.notifyIncomingAttack(number, (CastleIncomingAttackModel)payload, (Castle.Presenter)presenter);
				return;
			case 18:
				Castle.notifyLoadInfo(number, (CastleInfo)payload, (Castle.Presenter)presenter);
				return;
			case 19:
				Castle.notifyLoadInvasions(number, (InvasionsListModel)payload, (Castle.Presenter)presenter);
				return;
			case 20:
				// Case 20 is the only branch whose payload is cast to String instead of a model
				// class.
				Club.notifyTextResult(number, (String)payload, (Club.Presenter)presenter);
				return;
			case 21:
				Club.notifyDorvaLixLoaded(number, (ClubDorvaLix)payload, (Club.Presenter)presenter);
				return;
			case 22:
				Club.notifySettingsUpdated(number, (UpdatedClubSettings)payload, (Club.Presenter)presenter);
				return;
			case 23:
				Club.notifySettingsLoaded(number, (ClubSettings)payload, (Club.Presenter)presenter);
				return;
			case 24:
				Club.notifyPromotionInfoLoaded(number, (PromotionInfo)payload, (Club.Presenter)presenter);
				return;
			case 25:
				Club.notifyJackpotResult(number, (JackpotResult)payload, (Club.Presenter)presenter);
				return;
			case 26:
				Club.notifyClubsInCategoryLoaded(number, (ClubsInCategory)payload, (Club.Presenter)presenter);
				return;
			case 27:
				// Contact is the only module in this switch that is reached through dispatch-named
				// methods rather than notify-named ones.
				Contact.dispatchAppendToRegisteredList(number, (MoreFriends)payload, (Contact.Presenter)presenter);
				return;
			case 28:
				Contact.dispatchLoadRegisteredList(number, (Friends)payload, (Contact.Presenter)presenter);
				return;
			default:
				// The model type must be fully qualified here. On this same line, the simple name
				// Conversation already refers to the class whose static method and Presenter are
				// called.
				Conversation.notifyConversationLoaded(number, (com.drarotor.pasaj.model.im.Conversation)payload, (Conversation.Presenter)presenter);
				return;
		}
	}
}
