/*
 * Shows the Ludo leagues list and passes a tapped leaderboard to the host Listener. The presenter
 * and adapter are created once in onCreate. Data is fetched when the first view is created and
 * again on pull-to-refresh. The presenter answers through the contract methods, which return
 * Runnables that fill the list or toggle the progress bar and refresh gesture. After view state is
 * restored, the presenter's progress state is applied again, and the adapter's timers are updated
 * every minute.
 */
package com.drarotor.pasaj.games.ludo.leaderboards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentLudoLeaderboardsBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.util.FragmentExecutorHelper
import java.util.concurrent.TimeUnit

class LudoLeaderboardsFragment : BaseBindingFragment<FragmentLudoLeaderboardsBinding, LudoLeaderboardsFragment.Listener>(),
    LudoLeaderboardsContract.View,
    LudoLeaderboardsAdapter.Listener {
    companion object {
        @JvmStatic fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String) = LudoLeaderboardsFragment().apply {
            arguments = BaseFragment.init(name)
        }
    }

    interface Listener {
        fun onLudoLeaderboardClicked(leaderboard: TriviaLeaderboardDigest)
    }

    private lateinit var presenter: LudoLeaderboardsPresenter
    private lateinit var adapter: LudoLeaderboardsAdapter

    private var leaderboards: ArrayList<TriviaLeaderboardDigest>? = null

    override var bottomTabsVisible: Boolean = false
    override var statusBarVisible: Boolean = false

    override fun getUniqueTag(): String = Companion.getUniqueTag(name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Presenter and adapter are created here, not with the view, so they survive view
        // recreation; onDestroy releases the presenter.
        presenter = LudoLeaderboardsPresenter(this)
        adapter = LudoLeaderboardsAdapter(this)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLudoLeaderboardsBinding =
        FragmentLudoLeaderboardsBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentLudoLeaderboardsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.refreshLayout.setOnRefreshListener {
            // The swipe spinner stops at once and the toolbar progress bar marks the load instead;
            // showProgress also disables the refresh layout, so a second pull is blocked until
            // hideProgress.
            binding.refreshLayout.isRefreshing = false
            presenter.getLeaderboards()
        }

        binding.recycler.adapter = adapter

        binding.toolbarTitle.setTextRes(R.string.leagues)

        // Refresh the adapter's timers once a minute
        FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(this, 1L, 1L, TimeUnit.MINUTES) {
            adapter.updateTimers()
        }
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)

        // The initial fetch happens here; later fetches only come from pull-to-refresh.
        presenter.getLeaderboards()
    }

    override fun updateStatusBarHeight() {
        // The guideline offset is 0 when statusBarVisibility is true, otherwise the activity's
        // status bar height, which pushes content below the bar.
        binding?.statusBarGuide?.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Applies the presenter's in-progress flag again, so a recreated view shows the progress
        // bar and refresh lock that match a request still pending.
        presenter.restoreViewState()
    }

    override fun onLeaderboardClicked(leaderboard: TriviaLeaderboardDigest) {
        listener?.onLudoLeaderboardClicked(leaderboard)
    }

    /**
     * The update is returned as a Runnable so the presenter chooses where it runs; it replaces the
     * adapter contents with the new list.
     */
    override fun onLeaderboardsLoaded(leaderboards: ArrayList<TriviaLeaderboardDigest>): Runnable = Runnable {
        this@LudoLeaderboardsFragment.leaderboards = leaderboards
        adapter.resetAdapter(leaderboards)
    }

    override fun showProgress(): Runnable = Runnable {
        // binding is null-checked because the Runnable may run after the view has been destroyed.
        binding?.apply {
            toolbarProgress.progressBar.show()
            refreshLayout.isEnabled = false
        }
    }

    override fun hideProgress(): Runnable = Runnable {
        binding?.apply {
            toolbarProgress.progressBar.hide()
            refreshLayout.isEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached before the view goes away;
        // otherwise it would keep the old RecyclerView referenced.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }
}
