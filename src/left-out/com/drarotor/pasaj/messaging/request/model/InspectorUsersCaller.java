/*
 * Carries a user id and an InspectorUsers value and, on run, hands them to one of eight Inspector
 * dispatchers chosen by kind. The dispatchers come in load and append pairs for profile views,
 * celebrities, blockers and unfollowers. Every branch casts the presenter to Inspector.Presenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.user.inspector.InspectorUsers;

public final class InspectorUsersCaller implements Model.Caller
{
	public final int kind;
	public final long id;
	public final InspectorUsers users;

	public InspectorUsersCaller(long userId, InspectorUsers users, int kind)
	{
		this.kind = kind;
		id = userId;
		this.users = users;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// The numbering is not grouped by list. Kind 0 appends profile views, 1 loads and 2
		// appends celebrities, 3 appends and 4 loads blockers, 5 loads and 6 appends unfollowers,
		// and 7 or any other value loads profile views.
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Inspector.dispatchAppendProfileViews(id, users, (Inspector.Presenter) presenter);
				break;
			case 1:
				com.drarotor.pasaj.messaging.request.model.Inspector.dispatchLoadCelebrities(id, users, (Inspector.Presenter) presenter);
				break;
			case 2:
				com.drarotor.pasaj.messaging.request.model.Inspector.dispatchAppendCelebrities(id, users, (Inspector.Presenter) presenter);
				break;
			case 3:
				com.drarotor.pasaj.messaging.request.model.Inspector.dispatchAppendBlockers(id, users, (Inspector.Presenter) presenter);
				break;
			case 4:
				com.drarotor.pasaj.messaging.request.model.Inspector.dispatchLoadBlockers(id, users, (Inspector.Presenter) presenter);
				break;
			case 5:
				com.drarotor.pasaj.messaging.request.model.Inspector.dispatchLoadUnfollowers(id, users, (Inspector.Presenter) presenter);
				break;
			case 6:
				com.drarotor.pasaj.messaging.request.model.Inspector.dispatchAppendUnfollowers(id, users, (Inspector.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Inspector.dispatchLoadProfileViews(id, users, (Inspector.Presenter) presenter);
				break;
		}
	}
}
