/*
 * Runnable that reports an upload cancel for the stored id: a group-info cancel when mode is 0,
 * and a club-info cancel for any other mode.
 */
package com.drarotor.pasaj.messaging.request.base.upload;

public final class UploadIdRunnable implements Runnable
{
	public final int mode;
	public final long id;

	public UploadIdRunnable(long id, int mode)
	{
		this.mode = mode;
		this.id=id;
	}

	@Override
	public final void run()
	{
		switch(mode)
		{
			case 0:
				WebSocketUploadBaseRequest.dispatchGroupInfoUploadCanceled(id);
				break;
			default:
				WebSocketUploadBaseRequest.dispatchClubInfoUploadCanceled(id);
		}
	}
}
