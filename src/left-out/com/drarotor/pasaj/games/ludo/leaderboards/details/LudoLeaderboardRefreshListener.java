/*
 * Listener that serves both as a swipe-refresh callback and as a FragmentExecutorHelper work
 * callback, each forwarding to a static LudoLeaderboardFragment method.
 */
package com.drarotor.pasaj.games.ludo.leaderboards.details;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.databinding.FragmentLudoLeaderboardBinding;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;

public final class LudoLeaderboardRefreshListener implements SwipeRefreshLayout.OnRefreshListener, FragmentExecutorHelper.WorkerThreadCallback
{
    public final LudoLeaderboardFragment fragment;
    /**
     * Holds a ThemedSwipeRefreshLayout or a FragmentLudoLeaderboardBinding depending on the
     * constructor; onRefresh needs the first and run needs the second, otherwise the cast throws
     * ClassCastException.
     */
    public final Object binding;

    public LudoLeaderboardRefreshListener(ThemedSwipeRefreshLayout binding, LudoLeaderboardFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public LudoLeaderboardRefreshListener(LudoLeaderboardFragment fragment, FragmentLudoLeaderboardBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh() {
        LudoLeaderboardFragment.onSwipeRefresh((ThemedSwipeRefreshLayout)binding, fragment);
    }

    @Override
    public void run(Handler handler) {
        // Passes on the Handler given by the caller so loadLeaderboard receives it together with
        // the binding.
        LudoLeaderboardFragment.loadLeaderboard(fragment, (FragmentLudoLeaderboardBinding)binding, handler);
    }
}
