/*
 * Runnable that passes its presenter to WebSocketUploadBaseRequest's remove dispatch when mode is
 * 0 and to its add dispatch for any other mode, so a registration change can be handed on as one
 * task.
 */
package com.drarotor.pasaj.messaging.request.base.upload;

public final class UploadPresenterRunnable implements Runnable
{
	public final int mode;
	public final WebSocketUploadBaseContract.Presenter presenter;

	public UploadPresenterRunnable(WebSocketUploadBaseContract.Presenter presenter, int mode)
	{
		this.mode = mode;
		this.presenter = presenter;
	}

	@Override
	public final void run()
    {
		switch(mode)
		{
			case 0:
				WebSocketUploadBaseRequest.dispatchRemovePresenter(presenter);
				break;
			default:
				WebSocketUploadBaseRequest.dispatchAddPresenter(presenter);
		}
	}
}
