/*
 * Holds a failure target and a text so that a request failure can be reported later on the
 * presenter. On run, kind routes them to one of two Call failure handlers or to the Club handler.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class CallClubStringCaller implements Model.Caller
{
	public final int kind;
	public final Object target;
	public final String text;

	public CallClubStringCaller(Object reason, String code, int kind)
	{
		this.kind = kind;
		target = reason;
		text = code;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// Kinds 0 and 1 select Call handlers, and every other kind, negative ones included, goes
		// to Club. The presenter's type must match the chosen branch for the cast to succeed.
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Call.notifySendRequestFailed(target, text, (Call.Presenter) presenter);
				break;
			case 1:
				com.drarotor.pasaj.messaging.request.model.Call.notifyRequestStatusFailed(target, text, (Call.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Club.notifyActionFailed(target, text, (Club.Presenter) presenter);
				break;
		}
	}
}
