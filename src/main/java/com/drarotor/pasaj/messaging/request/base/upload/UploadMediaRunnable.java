/*
 * Deferred call with untyped arguments. When run, it casts target and the three arguments to the
 * types the chosen mode expects and forwards them with the id, either to the media upload status
 * timer or to the start of an in-app coin payment.
 */
package com.drarotor.pasaj.messaging.request.base.upload;

import android.os.Handler;

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseView;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.upload.MediaRequest;

import app.market.coin.CoinPurchaseHelper;

public final class UploadMediaRunnable implements Runnable
{
	public final int mode;
	public final Object target;
	public final long id;
	public final Object firstArg;
	public final Object secondArg;
	public final Object thirdArg;

	public UploadMediaRunnable(int mode, long id, Object target, Object firstArg, Object secondArg, Object thirdArg)
	{
		this.mode = mode;
		this.target = target;
		this.id = id;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
		this.thirdArg = thirdArg;
	}

	@Override
	public final void run()
	{
		// The casts are only checked at run time, so arguments built for the wrong mode throw
		// ClassCastException here rather than at construction. Every mode except 0 takes the
		// payment path.
		switch(mode)
		{
			case 0:
				WebSocketUploadBaseRequest.forwardUploadingMediaStatusTimer((WebSocketUploadBaseRequest) target, id, (Media) firstArg, (MediaRequest) secondArg, (Handler) thirdArg);
				break;
			default:
				CoinPurchaseHelper.startMarketInAppPayment((CoinPurchaseView) target, id, (String) firstArg, (String) secondArg, (String) thirdArg);
		}
	}
}
