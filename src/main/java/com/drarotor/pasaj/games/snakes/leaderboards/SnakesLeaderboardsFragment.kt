/*
 * Shows a portrait-only list of snakes leaderboards with the bottom tabs and status bar hidden,
 * filled from a view model, and passes taps on a leaderboard to the host's Listener. The view
 * model's view state sets the adapter's contents, a toolbar progress bar, and whether
 * pull-to-refresh is enabled. Error messages and unauthorized signals are observed separately.
 * Pulling to refresh asks the view model to reload. A task scheduled through
 * FragmentExecutorHelper calls the adapter's updateTimers once a minute on the main thread.
 */
package com.drarotor.pasaj.games.snakes.leaderboards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.databinding.FragmentSnakesLeaderboardsBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.util.FragmentExecutorHelper
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SnakesLeaderboardsFragment :
    BaseBindingFragment<FragmentSnakesLeaderboardsBinding, SnakesLeaderboardsFragment.Listener>(),
    NonRetainable,
    SnakesLeaderboardsAdapter.Listener {
    /**
     * Created lazily through modelFactory, so injection must finish before onBindingCreated first
     * reads model.
     */
    private val model: SnakesLeaderboardsViewModel by viewModels { modelFactory }

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory

    override val bottomTabsVisible: Boolean get() = false

    override val statusBarVisible: Boolean get() = false

    override fun isPortrait(): Boolean = true

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onBindingCreated(
        binding: FragmentSnakesLeaderboardsBinding,
        savedInstanceState: Bundle?,
    ) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.refreshLayout.apply {
            setOnRefreshListener {
                // The swipe spinner is cleared at once because loading is shown by the toolbar
                // progress bar that applyViewState drives.
                isRefreshing = false
                model.getLeaderboards()
            }
        }

        val adapter =
            SnakesLeaderboardsAdapter(this@SnakesLeaderboardsFragment).also {
                binding.recycler.adapter = it
            }

        model.run {
            viewState.observe(viewLifecycleOwner) {
                // savedInstanceState is passed through so applyViewState can skip
                // updateNonAdapterViews when the view is restored from a saved state.
                applyViewState(binding, adapter, savedInstanceState, this@SnakesLeaderboardsFragment, it)
            }

            errorMessage.observe(viewLifecycleOwner, ::onErrorMessageReceived)
            unauthorized.observe(viewLifecycleOwner, ::onUnauthorizedChanged)
        }

        updateNonAdapterViews(binding)

        // Refresh the leaderboard countdown timers once a minute
        FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(this, 1L, 1L, TimeUnit.MINUTES) {
            updateAdapterTimers(adapter)
        }
    }

    override fun onDestroyView() {
        // The adapter holds this fragment as its listener, so clearing it drops the RecyclerView's
        // reference before the view goes away.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): FragmentSnakesLeaderboardsBinding = FragmentSnakesLeaderboardsBinding.inflate(inflater, parent, false)

    private fun updateNonAdapterViews(binding: FragmentSnakesLeaderboardsBinding) {
    }

    override fun updateStatusBarHeight() {
        // When statusBarVisibility is false, the guideline starts at the status bar height so
        // content sits below it; otherwise it starts at 0.
        binding?.statusBarGuide?.setGuidelineBegin(
            if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0,
        )
    }

    override fun onLeaderboardClicked(leaderboard: TriviaLeaderboardDigest) {
        // If no listener is attached, the tap is ignored.
        listener?.onSnakesLeaderboardClicked(leaderboard)
    }

    interface Listener {
        fun onSnakesLeaderboardClicked(leaderboard: TriviaLeaderboardDigest)
    }

    private fun onErrorMessageReceived(errorMessage: Any?) = showErrorMessage(errorMessage)

    private fun onUnauthorizedChanged(unauthorized: Boolean?) {
        // A null or false value does nothing; only true shows the unauthorized state.
        if (unauthorized == true) showUnauthorized()
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String) =
            SnakesLeaderboardsFragment().apply {
                arguments = BaseFragment.init(name)
            }

        /**
         * Companion helpers get the adapter, binding and fragment as parameters because they have
         * no fragment instance of their own.
         */
        private fun updateAdapterTimers(adapter: SnakesLeaderboardsAdapter) {
            adapter.updateTimers()
        }

        private fun applyViewState(
            binding: FragmentSnakesLeaderboardsBinding,
            adapter: SnakesLeaderboardsAdapter,
            savedInstanceState: Bundle?,
            fragment: SnakesLeaderboardsFragment,
            viewState: SnakesLeaderboardsViewModel.ViewState,
        ) = with(binding) {
            // When leaderboards is null, the adapter keeps its current rows, but the loading views
            // below are still updated.
            viewState.leaderboards?.let {
                adapter.resetAdapter(it)
                if (savedInstanceState == null) fragment.updateNonAdapterViews(binding)
            }

            // For example, isLoading true shows the progress bar and disables pull-to-refresh, so
            // a second reload cannot start by swiping while one is running.
            toolbarProgress.progressBar.isVisible = viewState.isLoading
            refreshLayout.isEnabled = !viewState.isLoading
        }
    }
}
