/*
 * Carries a leaderboard result and its id, and delivers them later to a presenter when run is
 * called. An integer kind chooses between the Bingo and Quoridor handlers.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards;

public final class BingoLeaderboardsCaller implements Model.Caller
{
	public final int kind;
	public final long id;
	public final BingoLeaderboards leaderboards;

	public BingoLeaderboardsCaller(long id, BingoLeaderboards leaderboards, int kind)
	{
		this.kind = kind;
		this.id = id;
		this.leaderboards = leaderboards;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// Kind 0 goes to Bingo, and every other value falls to Quoridor, so the presenter must
		// then implement Quoridor.Presenter or the cast throws ClassCastException.
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Bingo.notifyLeaderboards(id, leaderboards, (Bingo.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Quoridor.notifyLeaderboards(id, leaderboards, (Quoridor.Presenter) presenter);
				break;
		}
	}
}
