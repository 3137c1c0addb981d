/*
 * Wraps a single int and forwards it on run by kind. Kinds 0 and 1 go to the Inspector unseen
 * handlers and any other kind goes to Ludo.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class InspectorLudoCaller implements Model.Caller
{
	public final int kind;
	/**
	 * The same int reaches whichever of the three handlers is chosen, whatever name the
	 * constructor parameter has.
	 */
	public final int value;

	public InspectorLudoCaller(int color, int kind)
	{
		this.kind = kind;
		value = color;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Inspector.dispatchNewUnseen(value, (Inspector.Presenter) presenter);
				break;
			case 1:
				com.drarotor.pasaj.messaging.request.model.Inspector.dispatchSetUnseenCount(value, (Inspector.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Ludo.dispatchValue(value, (Ludo.Presenter) presenter);
				break;
		}
	}
}
