/*
 * Wraps one raw ArrayList and forwards it on run to one of six list handlers in Call, Contact,
 * Profile or User. Kind chooses the target, and the presenter is cast to that target's Presenter
 * type.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import java.util.ArrayList;

public final class UserListCaller implements Model.Caller
{
	public final int kind;
	public final ArrayList list;

	public UserListCaller(ArrayList user, int kind)
	{
		this.kind = kind;
		list = user;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// Kind 0 means new call requests, 1 calls handled, 2 a last-seen update, 3 follow
		// requests, 4 notifications, and 5 or any other value the online-status list. Kinds 3 and
		// 4 cast to the full Profile.Presenter, not the notification-only one that
		// ProfileNotificationCaller uses.
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Call.notifyNewRequests(list, (Call.Presenter) presenter);
				break;
			case 1:
				com.drarotor.pasaj.messaging.request.model.Call.notifyCallsHandled(list, (Call.Presenter) presenter);
				break;
			case 2:
				com.drarotor.pasaj.messaging.request.model.Contact.dispatchUpdateLastSeen(list, (Contact.Presenter) presenter);
				break;
			case 3:
				com.drarotor.pasaj.messaging.request.model.Profile.dispatchHandleFollowRequestsOnly(list, (Profile.Presenter) presenter);
				break;
			case 4:
				com.drarotor.pasaj.messaging.request.model.Profile.dispatchHandleNotificationsOnly(list, (Profile.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.User.sendOnlineStatusList(list, (User.Presenter) presenter);
				break;
		}
	}
}
