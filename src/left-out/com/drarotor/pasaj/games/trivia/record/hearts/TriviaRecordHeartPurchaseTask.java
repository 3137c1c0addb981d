/*
 * Defers a purchase outcome handler of TriviaRecordHeartPurchaseBSDialog into a Runnable. Kind 0
 * runs the subscription-failure handler and kind 1 runs the hearts-purchased handler.
 */
package com.drarotor.pasaj.games.trivia.record.hearts;

public final class TriviaRecordHeartPurchaseTask implements Runnable
{
	public final int kind;
	public final TriviaRecordHeartPurchaseBSDialog dialog;
	public TriviaRecordHeartPurchaseTask(TriviaRecordHeartPurchaseBSDialog dialog, int kind)
	{
		this.kind = kind;
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		// Unknown kinds fall through to the hearts-purchased handler, not the failure one.
		switch(this.kind)
		{
			case 0:
				TriviaRecordHeartPurchaseBSDialog.handleSubscriptionPurchaseFailed(this.dialog);
				break;
			case 1:
			default:
				TriviaRecordHeartPurchaseBSDialog.handleHeartsPurchased(this.dialog);
				break;
		}
	}
}
