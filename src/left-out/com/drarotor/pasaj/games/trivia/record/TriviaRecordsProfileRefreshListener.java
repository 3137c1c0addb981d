/*
 * Serves two roles for the records profile screen. As a swipe-to-refresh listener it asks the
 * fragment to reload the profile info. As a FragmentExecutorHelper worker-thread callback it
 * schedules the heart ticker. Both roles share the same fragment and view binding given at
 * construction.
 */
package com.drarotor.pasaj.games.trivia.record;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.databinding.FragmentTriviaRecordsProfileBinding;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

public final class TriviaRecordsProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener, FragmentExecutorHelper.WorkerThreadCallback
{
	public final TriviaRecordsProfileFragment fragment;
	public final FragmentTriviaRecordsProfileBinding binding;
	public TriviaRecordsProfileRefreshListener(TriviaRecordsProfileFragment fragment, FragmentTriviaRecordsProfileBinding binding)
	{
		this.fragment = fragment;
		this.binding = binding;
	}

	@Override
	public void onRefresh()
	{
		TriviaRecordsProfileFragment.refreshProfileInfo(this.fragment, this.binding);
	}

	/**
	 * The handler comes from the caller and is passed straight on, with the fragment and binding,
	 * to scheduleHeartTicker.
	 */
	@Override
	public void run(Handler handler)
	{
		TriviaRecordsProfileFragment.scheduleHeartTicker(this.fragment, this.binding, handler);
	}
}
