/*
 * Shows bingo leaderboards as a portrait list, with no bottom tabs and no status bar. The view
 * model's viewState fills the list and shows or hides a toolbar progress bar. Pull-to-refresh asks
 * the model to reload. Error and unauthorized events go to the base fragment's handlers. A row
 * click goes through the adapter to this fragment's Listener, and a task repeated each minute
 * refreshes the adapter's timers.
 */
package com.drarotor.pasaj.games.bingo.leaderboards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.databinding.FragmentBingoLeaderboardsBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.util.FragmentExecutorHelper
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BingoLeaderboardsFragment : BaseBindingFragment<FragmentBingoLeaderboardsBinding, BingoLeaderboardsFragment.Listener>(), NonRetainable, BingoLeaderboardsAdapter.Listener
{
    companion object
    {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String): BingoLeaderboardsFragment = BingoLeaderboardsFragment().apply { arguments = BaseFragment.init(name) }
    }

    override fun isPortrait(): Boolean = true
    override val bottomTabsVisible = false
    override val statusBarVisible = false

    @Inject lateinit var modelFactory: ViewModelProvider.Factory
    // Created lazily from modelFactory, so injection must happen before the first access in
    // onBindingCreated.
    private val model by viewModels<BingoLeaderboardsViewModel> { modelFactory }

    override fun onLeaderboardClicked(leaderboard: TriviaLeaderboardDigest)
    {
        listener?.onBingoLeaderboardClicked(leaderboard)
    }

    override fun updateStatusBarHeight()
    {
        // The guideline starts at 0 when statusBarVisibility is true and at the status bar height
        // otherwise.
        binding?.statusBarGuide?.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    override fun onBindingCreated(binding: FragmentBingoLeaderboardsBinding, savedInstanceState: Bundle?)
    {
        super.onBindingCreated(binding, savedInstanceState)
        binding.refreshLayout.apply {
            setOnRefreshListener {
                // The swipe spinner is cleared at once, because loading progress is shown by the
                // toolbar progress bar from viewState.
                isRefreshing = false
                model.getLeaderboards()
            }
        }

        val adapter = BingoLeaderboardsAdapter(this).also { binding.recycler.adapter = it }

        model.apply {
            viewState.observe(viewLifecycleOwner) {
                // A null leaderboards value leaves the list as it is, while the loading state
                // below is still applied.
                it.leaderboards?.let { leaderboards ->
                    adapter.resetAdapter(leaderboards)
                    if (savedInstanceState == null) updateNonAdapterViews(binding)
                }
                binding.toolbarProgress.progressBar.visibility = if (it.isLoading) View.VISIBLE else View.GONE
                // disable the swipe refresh layout while data is loading
                binding.refreshLayout.isEnabled = !it.isLoading
            }
            errorMessage.observe(viewLifecycleOwner, ::showErrorMessage)
            unauthorized.observe(viewLifecycleOwner) { if (it == true) showUnauthorized() }
        }
        updateNonAdapterViews(binding)

        // Starts after one minute, then runs on the main thread once a minute.
        FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(this, 1L, 1L, TimeUnit.MINUTES) { adapter.updateTimers() }
    }

    private fun updateNonAdapterViews(binding: FragmentBingoLeaderboardsBinding)
    {

    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBingoLeaderboardsBinding = FragmentBingoLeaderboardsBinding.inflate(inflater, container, false)

    // Needs name to be non-null, otherwise this throws.
    override fun getUniqueTag(): String = getUniqueTag(name!!)

    override fun onDestroyView()
    {
        // Detaches the adapter before teardown so the destroyed RecyclerView no longer references
        // it or, through it, this fragment.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    interface Listener
    {
        fun onBingoLeaderboardClicked(leaderboard: TriviaLeaderboardDigest)
    }
}
