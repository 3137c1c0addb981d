/*
 * Serves two roles for the leaderboard fragment: as a swipe-refresh listener it forwards the
 * refresh gesture with the layout, and as a worker-thread callback it forwards the handler with
 * the view binding. Which role works depends on the constructor used.
 */
package com.drarotor.pasaj.games.trivia.leaderboards.details;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.databinding.FragmentTriviaLeaderboardBinding;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;

public final class TriviaLeaderboardRefreshListener implements SwipeRefreshLayout.OnRefreshListener, FragmentExecutorHelper.WorkerThreadCallback {
    // Holds the swipe refresh layout when used as a refresh listener, the binding when used as a worker callback
    public final Object                 binding;
    public final TriviaLeaderboardFragment fragment;

    public TriviaLeaderboardRefreshListener(ThemedSwipeRefreshLayout binding, TriviaLeaderboardFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public TriviaLeaderboardRefreshListener(TriviaLeaderboardFragment fragment, FragmentTriviaLeaderboardBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh() {
        // Only valid when built with the layout constructor; the other one stores a binding and
        // this cast would throw.
        TriviaLeaderboardFragment.stopRefreshAndReload((ThemedSwipeRefreshLayout) binding, fragment);
    }

    @Override
    public void run(Handler handler) {
        // Needs the binding constructor, the mirror case of onRefresh.
        TriviaLeaderboardFragment.postRemainingTimerUpdate(fragment, (FragmentTriviaLeaderboardBinding) binding, handler);
    }
}
