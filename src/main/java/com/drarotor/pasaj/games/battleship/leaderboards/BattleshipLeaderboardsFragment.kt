/*
 * Screen that lists battleship leaderboards. It creates the presenter and adapter in onCreate, so
 * both outlive any recreation of the view, and it attaches the adapter each time a binding is
 * created. The first view creation and each pull-to-refresh ask the presenter for data. A
 * one-minute repeating task refreshes the countdown hints. Presenter results arrive as Runnables
 * that toggle the progress UI or reset the adapter, and row clicks are passed on to the host
 * Listener.
 */
package com.drarotor.pasaj.games.battleship.leaderboards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentBattleshipLeaderboardsBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.util.FragmentExecutorHelper
import java.util.concurrent.TimeUnit

class BattleshipLeaderboardsFragment : BaseBindingFragment<FragmentBattleshipLeaderboardsBinding, BattleshipLeaderboardsFragment.Listener>(), BattleshipLeaderboardsContract.View, BattleshipLeaderboardsAdapter.Listener {
    override fun getUniqueTag(): String = getUniqueTag(name)
    override var statusBarVisible = false
        private set
    override val bottomTabsVisible = false
    /**
     * Assigned in onCreate, which must run before any binding callback or presenter result uses
     * it.
     */
    private lateinit var presenter: BattleshipLeaderboardsPresenter
    private lateinit var adapter: BattleshipLeaderboardsAdapter
    private var leaderboards: ArrayList<TriviaLeaderboardDigest>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = BattleshipLeaderboardsPresenter(this)
        adapter = BattleshipLeaderboardsAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed here, not in onDestroyView, so a load in flight carries on
        // while the view is recreated.
        presenter.destroy()
    }

    override fun onDestroyView() {
        // Detaching stops the long-lived adapter from holding on to the recycler that is being
        // destroyed.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The presenter remembers whether a load is in progress, so the new view gets the right
        // progress bar and refresh state.
        presenter.restoreViewState()
    }

    override fun updateStatusBarHeight() {
        // The guideline sits at 0 when statusBarVisibility is true, and otherwise at the
        // activity's status bar height.
        binding?.statusBarGuide?.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    override fun onFirstViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        presenter.getLeaderboards()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBattleshipLeaderboardsBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentBattleshipLeaderboardsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.run {
            refreshLayout.setOnRefreshListener {
                // The swipe spinner is cleared at once; showProgress shows loading on the toolbar
                // bar instead.
                refreshLayout.isRefreshing = false
                presenter.getLeaderboards()
            }
            recycler.adapter = adapter
            toolbarTitle.setTextRes(R.string.leagues)
            // First runs one minute after the binding is created and then every minute after that,
            // on the main thread, to refresh countdown text.
            FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(this@BattleshipLeaderboardsFragment, 1L, 1L, TimeUnit.MINUTES, Runnable { adapter.updateTimers() })
        }
    }

    /**
     * Returns the work without running it; if the view is gone by the time it runs, the null
     * binding makes it do nothing.
     */
    override fun showProgress(): Runnable = Runnable {
        binding?.run {
            toolbarProgress.progressBar.show()
            // Pull-to-refresh is turned off while loading, so a swipe cannot start a second
            // request.
            refreshLayout.isEnabled = false
        }
    }

    override fun hideProgress(): Runnable = Runnable {
        binding?.run {
            toolbarProgress.progressBar.hide()
            refreshLayout.isEnabled = true
        }
    }

    /**
     * resetAdapter diffs against the previous list, so reloading the same data leaves the rows
     * unchanged.
     */
    override fun onLeaderboardsLoaded(leaderboards: ArrayList<TriviaLeaderboardDigest>) = Runnable {
        this.leaderboards = leaderboards
        adapter.resetAdapter(leaderboards)
    }

    override fun onLeaderboardClicked(leaderboard: TriviaLeaderboardDigest) {
        // With no host listener attached, the click is dropped.
        listener?.onBattleshipLeaderboardClicked(leaderboard)
    }

    interface Listener {
        fun onBattleshipLeaderboardClicked(leaderboard: TriviaLeaderboardDigest)
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String) = BattleshipLeaderboardsFragment().apply {
            arguments = BaseFragment.init(name)
        }
    }
}
