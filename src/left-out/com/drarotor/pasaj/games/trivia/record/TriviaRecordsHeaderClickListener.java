/*
 * Routes a click on one of four header controls to the matching HeaderViewHolder handler, passing
 * the adapter's listener and the clicked view. Each control gets its own instance, built with that
 * control's kind.
 */
package com.drarotor.pasaj.games.trivia.record;

import android.view.View;

public final class TriviaRecordsHeaderClickListener implements View.OnClickListener
{
	public final int kind;
	public final TriviaRecordsProfileAdapter.Listener listener;
	public TriviaRecordsHeaderClickListener(TriviaRecordsProfileAdapter.Listener listener, int kind)
	{
		this.kind = kind;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v)
	{
		// Kinds 0 to 3 map to daily, weekly, total and record in that order; any other kind also
		// falls to the record handler.
		switch(this.kind)
		{
			case 0:
				TriviaRecordsProfileAdapter.HeaderViewHolder.onDailyClicked(this.listener, v);
				break;
			case 1:
				TriviaRecordsProfileAdapter.HeaderViewHolder.onWeeklyClicked(this.listener, v);
				break;
			case 2:
				TriviaRecordsProfileAdapter.HeaderViewHolder.onTotalClicked(this.listener, v);
				break;
			case 3:
			default:
				TriviaRecordsProfileAdapter.HeaderViewHolder.onRecordClicked(this.listener, v);
				break;
		}
	}
}
