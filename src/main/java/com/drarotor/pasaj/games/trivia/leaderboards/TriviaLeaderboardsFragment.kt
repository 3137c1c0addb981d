/*
 * Shows the trivia or record leagues in a list and hands a tapped league to the host. The
 * presenter loads the leagues and gets Runnables built here for showing progress, hiding it and
 * filling the adapter. The companion's static helpers apply those changes to the binding when it
 * exists. The adapter and presenter are made once in onCreate and outlive view recreation. A
 * once-a-minute task refreshes the adapter's timers.
 */
package com.drarotor.pasaj.games.trivia.leaderboards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentTriviaLeaderboardsBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.util.FragmentExecutorHelper
import java.util.concurrent.TimeUnit

/**
 * The trivia leagues, or the record leagues, each opening its own leaderboard.
 */
class TriviaLeaderboardsFragment : BaseBindingFragment<FragmentTriviaLeaderboardsBinding, TriviaLeaderboardsFragment.Listener>(), TriviaLeaderboardsContract.View,
    TriviaLeaderboardsAdapter.Listener {
    companion object {
        /**
         * Argument key for the record flag, read back in onCreate.
         */
        private const val IS_RECORD_ARGUMENT = "isRecord"

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String, isRecord: Boolean) = TriviaLeaderboardsFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply { inAs(isRecord, IS_RECORD_ARGUMENT) }.build()
        }

        @JvmStatic
        fun runShowProgress(fragment: TriviaLeaderboardsFragment) {
            fragment.binding?.run {
                toolbarProgress.progressBar.show()
                // Pull to refresh is disabled while loading, so a swipe can't start a second load
                // on top of the first.
                refreshLayout.isEnabled = false
            }
        }

        @JvmStatic
        fun runHideProgress(fragment: TriviaLeaderboardsFragment) {
            fragment.binding?.run {
                toolbarProgress.progressBar.hide()
                refreshLayout.isEnabled = true
            }
        }

        @JvmStatic
        fun runUpdateTimers(fragment: TriviaLeaderboardsFragment) {
            // Touches only the adapter, which exists from onCreate on.
            fragment.adapter.updateTimers()
        }
    }

    interface Listener {
        fun onTriviaLeaderboardClicked(leaderboard: TriviaLeaderboardDigest)
    }

    private lateinit var presenter: TriviaLeaderboardsPresenter
    private lateinit var adapter: TriviaLeaderboardsAdapter

    override val statusBarVisible get() = false
    override val bottomTabsVisible get() = false

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The record flag decides both what the presenter loads and how the adapter shows it.
        val isRecord = requireArguments().getBoolean(IS_RECORD_ARGUMENT)
        presenter = TriviaLeaderboardsPresenter(this, isRecord)
        adapter = TriviaLeaderboardsAdapter(this, isRecord)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroyed with the fragment rather than the view, so a load carries on across view
        // recreation.
        presenter.destroy()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to let the old RecyclerView go.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The presenter re-applies its progress state to the new view.
        presenter.restoreViewState()
    }

    override fun onFirstViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Loads only for the first view; later views keep the adapter's existing list.
        presenter.getLeaderboards()
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) = FragmentTriviaLeaderboardsBinding.inflate(inflater, parent, false)

    override fun onBindingCreated(binding: FragmentTriviaLeaderboardsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.toolbarTitle.setText(R.string.leagues)
        binding.refreshLayout.setOnRefreshListener {
            // The swipe spinner stops at once; the toolbar progress bar shows the load instead.
            binding.refreshLayout.isRefreshing = false
            presenter.getLeaderboards()
        }
        binding.recycler.adapter = adapter
        // The leagues' countdowns move by the minute.
        FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(this, 1L, 1L, TimeUnit.MINUTES, TriviaLeaderboardsActionRunnable(this, 2))
    }

    override fun showProgress(): Runnable = TriviaLeaderboardsActionRunnable(this, 0)

    override fun hideProgress(): Runnable = TriviaLeaderboardsActionRunnable(this, 1)

    /**
     * Replaces the whole list with the loaded leagues.
     */
    override fun onLeaderboardsLoaded(leaderboards: ArrayList<TriviaLeaderboardDigest>) = Runnable { adapter.resetAdapter(leaderboards) }

    override fun onLeaderboardClicked(digest: TriviaLeaderboardDigest) {
        listener?.onTriviaLeaderboardClicked(digest)
    }
}
