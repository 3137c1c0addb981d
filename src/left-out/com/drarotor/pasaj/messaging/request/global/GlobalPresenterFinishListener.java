/*
 * Routes one CountDownTimerWithPause completion to a presenter action picked by the mode set at
 * construction, so a single listener class serves several timers.
 */
package com.drarotor.pasaj.messaging.request.global;

import com.drarotor.pasaj.util.CountDownTimerWithPause;

public final class GlobalPresenterFinishListener implements CountDownTimerWithPause.onFinishListener
{
	public final int mode;
	public final WebSocketGlobalPresenter presenter;

	public GlobalPresenterFinishListener(WebSocketGlobalPresenter presenter, int mode)
	{
		this.mode = mode;
		this.presenter = presenter;
	}

	@Override
	public final void onFinish()
	{
		// Any mode other than 0 or 1, such as 2 or -1, falls to the default and requests advert
		// locations.
		switch(mode)
		{
			case 0:
				WebSocketGlobalPresenter.checkConversationsOnlineCount(presenter);
				break;
			case 1:
				WebSocketGlobalPresenter.checkUsersOnlineStatus(presenter);
				break;
			default:
				presenter.getAdvertLocations();
		}
	}
}
