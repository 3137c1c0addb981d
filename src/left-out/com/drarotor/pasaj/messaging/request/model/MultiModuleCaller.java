/*
 * Carries a key and a payload and, when run, sends them to one of 30 failure callbacks in
 * Battleship, Bingo, Call, Castle, Club, Conversation, Group and Inspector, chosen by kind. The
 * payload stays an untyped Object and is passed on without a cast. Only the presenter is cast, to
 * the Presenter interface of the module that kind selects, so each kind must be paired with a
 * presenter of that module.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class MultiModuleCaller implements Model.Caller
{

	public final Object payload;
	public final long key;
	// Selects which presenter callback run() dispatches to
	public final int kind;

	/**
	 * The two constructors set the same three fields and differ only in the order of their first
	 * two parameters. Either order gives an identical caller.
	 */
	public MultiModuleCaller(long key, Object payload, int kind) {
		this.kind = kind;
        this.key = key;
		this.payload = payload;
	}

	public MultiModuleCaller(Object payload, long key, int kind) {
		this.kind = kind;
        this.payload = payload;
        this.key = key;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// Kinds 0–5 go to Battleship, 6–11 to Bingo, 12 to Call, 13–17 to Castle, 18–21 to Club,
		// 22–24 to Conversation and 25–28 to Group. Any other value falls to the Inspector
		// default; for example, kind 30 reaches Inspector.handleSubscriptionStatusFailure.
		switch (kind) {
			case 0:
				Battleship.notifyStartGameFailed(key, payload, (Battleship.Presenter)presenter);
				return;
			case 1:
				Battleship.notifyCandidOpponentsFailed(key, payload, (Battleship.Presenter)presenter);
				return;
			case 2:
				Battleship.notifyLeaderboardsFailed(key, payload, (Battleship.Presenter)presenter);
				return;
			case 3:
				Battleship.notifyArrangementSubmitFailed(key, payload, (Battleship.Presenter)presenter);
				return;
			case 4:
				Battleship.notifyRejectRequestFailed(key, payload, (Battleship.Presenter)presenter);
				return;
			case 5:
				Battleship.notifyLeaderboardFailed(key, payload, (Battleship.Presenter)presenter);
				return;
			case 6:
				Bingo.notifyLeaderboardFailed(key, payload, (Bingo.Presenter)presenter);
				return;
			case 7:
				Bingo.notifyStartGameFailed(key, payload, (Bingo.Presenter)presenter);
				return;
			case 8:
				Bingo.notifyLeaderboardsFailed(key, payload, (Bingo.Presenter)presenter);
				return;
			case 9:
				Bingo.notifyProfileFailed(key, payload, (Bingo.Presenter)presenter);
				return;
			case 10:
				Bingo.notifyCancelNewGameFailed(key, payload, (Bingo.Presenter)presenter);
				return;
			case 11:
				Bingo.notifyGameClassesFailed(key, payload, (Bingo.Presenter)presenter);
				return;
			case 12:
				// Case 12 and every case from 18 on, including default, pass payload before key.
				// Cases 0–11 and 13–17 pass key first. Each call must follow its own target's
				// parameter order.
				Call.notifyHistoryFailed(payload, key, (Call.Presenter)presenter);
				return;
			case 13:
				Castle.notifyLoadAttacksFailed(key, payload, (Castle.Presenter)presenter);
				return;
			case 14:
				Castle.notifyTakeBackFailed(key, payload, (Castle.Presenter)presenter);
				return;
			case 15:
				Castle.notifyGetInfoFailed(key, payload, (Castle.Presenter)presenter);
				return;
			case 16:
				Castle.notifyResellSoldiersFailed(key, payload, (Castle.Presenter)presenter);
				return;
			case 17:
				Castle.notifyLoadInvasionsFailed(key, payload, (Castle.Presenter)presenter);
				return;
			case 18:
				Club.notifyClubLoadFailed(payload, key, (Club.Presenter)presenter);
				return;
			case 19:
				Club.notifyMoreClubsFailed(payload, key, (Club.Presenter)presenter);
				return;
			case 20:
				Club.notifyCategoryClubsFailed(payload, key, (Club.Presenter)presenter);
				return;
			case 21:
				Club.notifyMoreCategoryClubsFailed(payload, key, (Club.Presenter)presenter);
				return;
			case 22:
				Conversation.showListFailure(payload, key, (Conversation.Presenter)presenter);
				return;
			case 23:
				Conversation.notifyTrustedFailed(payload, key, (Conversation.Presenter)presenter);
				return;
			case 24:
				Conversation.notifyDeleteFailed(payload, key, (Conversation.Presenter)presenter);
				return;
			case 25:
				Group.notifyLoadFailed(payload, key, (Group.Presenter)presenter);
				return;
			case 26:
				Group.notifyMembersFailed(payload, key, (Group.Presenter)presenter);
				return;
			case 27:
				Group.notifyJoinFailed(payload, key, (Group.Presenter)presenter);
				return;
			case 28:
				Group.notifyLeaveFailed(payload, key, ((Group.Presenter)presenter));
				return;
			default:
				// A presenter that does not implement Inspector.Presenter throws
				// ClassCastException here, just as the matching cast does in every other branch.
				Inspector.handleSubscriptionStatusFailure(payload, key, (Inspector.Presenter)presenter);
				return;
		}
	}
}
