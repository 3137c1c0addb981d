/*
 * Holds one inspector model and forwards it on run to the Inspector request handlers. Kind 0 sends
 * it as a loaded overview and any other kind as a subscription update.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class InspectorCaller2 implements Model.Caller
{
	public final int kind;
	/**
	 * The name is fully qualified because the bare name Inspector here means the request-model
	 * class whose static dispatchers run calls.
	 */
	public final com.drarotor.pasaj.model.user.inspector.Inspector inspector;

	public InspectorCaller2(com.drarotor.pasaj.model.user.inspector.Inspector inspector, int kind)
	{
		this.kind = kind;
		this.inspector = inspector;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Inspector.dispatchLoadOverview(inspector, (Inspector.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Inspector.dispatchUpdateSubscription(inspector, (Inspector.Presenter) presenter);
				break;
		}
	}
}
