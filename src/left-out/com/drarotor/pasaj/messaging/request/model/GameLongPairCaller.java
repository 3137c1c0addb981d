/*
 * Carries a pair of ids and reports on run that a game request was handled or removed for Bingo,
 * Quoridor or Snakes. Kind chooses both the game and the action.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class GameLongPairCaller implements Model.Caller
{
	public final int kind;
	public final long firstId, secondId;

	public GameLongPairCaller(long id, long gameId, int kind)
	{
		this.kind = kind;
		firstId = id;
		secondId = gameId;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// Kind 0 means Bingo handled, 1 Bingo removed, 2 Quoridor handled, 3 Snakes handled, and
		// any other value Snakes removed. The two removed cases call through Companion rather than
		// through the class directly.
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Bingo.notifyRequestHandled(firstId, secondId, (Bingo.Presenter) presenter);
				break;
			case 1:
				com.drarotor.pasaj.messaging.request.model.Bingo.Companion.notifyRequestRemoved(firstId, secondId, (Bingo.Presenter) presenter);
				break;
			case 2:
				com.drarotor.pasaj.messaging.request.model.Quoridor.notifyRequestHandled(firstId, secondId, (Quoridor.Presenter) presenter);
				break;
			case 3:
				com.drarotor.pasaj.messaging.request.model.Snakes.notifyRequestHandled(firstId, secondId, (Snakes.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Snakes.Companion.notifyRequestRemoved(firstId, secondId, (Snakes.Presenter) presenter);
				break;
		}
	}
}
