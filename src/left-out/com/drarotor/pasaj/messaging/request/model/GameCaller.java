/*
 * Records a failed game or club request as two ids and an untyped payload. On run, kind routes it
 * to the Bingo, Club, Quoridor or Snakes failure handler.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class GameCaller implements Model.Caller
{
	public final int kind;
	public final long firstId, secondId;
	public final Object payload;

	/**
	 * Shortcut for kind 1, the Club branch. The payload moves to the front here, while id and
	 * gameId keep their order.
	 */
	public GameCaller(Object payload, long id, long gameId)
	{
		this(id, gameId, payload, 1);
	}

	public GameCaller(long id, long gameId, Object payload, int kind)
	{
		this.kind = kind;
		firstId = id;
		secondId = gameId;
		this.payload = payload;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// Kinds 0 to 2 are explicit, and 3 or any other value falls to Snakes.
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Bingo.notifyRejectRequestFailed(firstId, secondId, payload, (Bingo.Presenter) presenter);
				break;
			case 1:
				// Club takes the payload first, while the other three handlers take it after both
				// ids.
				com.drarotor.pasaj.messaging.request.model.Club.notifyRequestFailed(payload, firstId, secondId, (Club.Presenter) presenter);
				break;
			case 2:
				com.drarotor.pasaj.messaging.request.model.Quoridor.notifyRequestFailed(firstId, secondId, payload, (Quoridor.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Snakes.notifyRequestFailed(firstId, secondId, payload, (Snakes.Presenter) presenter);
				break;
		}
	}
}
