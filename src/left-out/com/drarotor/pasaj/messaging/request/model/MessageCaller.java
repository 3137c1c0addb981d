/*
 * Carries a key, a byte code and a payload. On run() it sends them to Message.dispatchMarkFailed
 * when kind is 0, or to Message.dispatchComposedVideoUpdate for any other kind, with the presenter
 * cast to Message.Presenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class MessageCaller implements Model.Caller
{
	public final Object payload;
	public final long key;
	// Selects which presenter callback run() dispatches to
	public final int kind;
	public final byte code;

	public MessageCaller(long key, byte code, Object payload, int kind) {
		this.kind = kind;
        this.key = key;
        this.code = code;
		this.payload = payload;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		switch (kind) {
			case 0:
				Message.dispatchMarkFailed(key, code, payload, (Message.Presenter)presenter);
				return;
			default:
				Message.dispatchComposedVideoUpdate(key, code, payload, (Message.Presenter)presenter);
				return;
		}
	}
}
