/*
 * Shows a two-tab Wrong Way leaderboard screen. One view model loads the leaderboard digests,
 * keeping only ids 2 and 0, and the other loads the entries for the digest matching the selected
 * tab into a recycler adapter. Tabs are built once, on the first digest emission after the view is
 * created, and are only retitled after that. Each tab change or pull-to-refresh clears the
 * adapter, sets its header and requests that tab's leaderboard. The loading flags of both models
 * drive the toolbar progress bar and the refresh gesture, while a one-second tick updates the
 * adapter's timer whenever the fragment is in the foreground.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.databinding.FragmentWrongwayLeaderboardsBinding
import com.drarotor.pasaj.games.wrongway.WrongWayTheme
import com.drarotor.pasaj.games.wrongway.dialog.WrongWayLeaderboardPrizesDialog
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardAdapter
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardViewModel
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.util.FragmentExecutorHelper
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Leaderboards screen for Wrong Way with two tabs: **League** (with a prizes button) and
 * **All Time** (no prizes button).
 */
class WrongWayLeaderboardsFragment :
    BaseBindingFragment<FragmentWrongwayLeaderboardsBinding, WrongWayLeaderboardsFragment.Listener>(),
    NonRetainable,
    WrongWayLeaderboardAdapter.Listener,
    WrongWayLeaderboardPrizesDialog.Listener {

    companion object {
        /**
         * Positions match the order in which setupTabs adds the tabs, and digestForTab maps them
         * to digest ids 2 (league) and 0 (all time).
         */
        private const val TAB_LEAGUE = 0
        private const val TAB_ALL_TIME = 1

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        /**
         * Arguments come from BaseFragment.init(name), and getUniqueTag derives the fragment's tag
         * from the same name.
         */
        @JvmStatic
        fun newInstance(name: String): WrongWayLeaderboardsFragment =
            WrongWayLeaderboardsFragment().apply { arguments = BaseFragment.init(name) }
    }

    override fun isPortrait(): Boolean = true
    override val statusBarVisible = false
    override val bottomTabsVisible = false

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWrongwayLeaderboardsBinding =
        FragmentWrongwayLeaderboardsBinding.inflate(inflater, container, false)

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory

    /**
     * Both view models are scoped to this fragment and built by the injected factory, so
     * modelFactory must be set before either is first read.
     */
    private val digestsModel: WrongWayLeaderboardsViewModel by viewModels { modelFactory }
    private val detailModel: WrongWayLeaderboardViewModel by viewModels { modelFactory }

    /**
     * Nullable so onDestroyView can release it; onBindingCreated creates a new one for each view.
     */
    private var adapter: WrongWayLeaderboardAdapter? = null
    /**
     * Stays empty until the first digest emission; digestForTab then falls back to placeholder
     * digests.
     */
    private var digests: List<TriviaLeaderboardDigest> = emptyList()
    /**
     * As a fragment field this outlives the view, while tabsReady is reset in onDestroyView, so
     * rebuilt tabs restore this selection.
     */
    private var selectedTab = TAB_LEAGUE
    private var tabsReady = false

    override fun getNavigationBarColor(): Int = WrongWayTheme.navigationBarColor(requireContext())

    override fun getStatusBarColor(): Int = WrongWayTheme.statusBarColor(requireContext())

    override fun updateStatusBarHeight() {
        binding?.statusBarSpacer?.let {
            // The spacer takes the full status bar height only when statusBarVisibility is false,
            // and 0 otherwise.
            it.layoutParams?.height = if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0
            it.requestLayout()
        }
    }

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onBindingCreated(binding: FragmentWrongwayLeaderboardsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        applyTheme(binding)
        PatoghAnalytics.reportEvent("WRONGWAY_LEADERBOARDS_OPEN")

        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.prizesButton.setOnClickListener { openPrizesSheet() }

        adapter = WrongWayLeaderboardAdapter(this).also { binding.recycler.adapter = it }
        binding.refreshLayout.setOnRefreshListener {
            // The swipe spinner is stopped at once; the toolbar progress bar shows loading
            // instead.
            binding.refreshLayout.isRefreshing = false
            // loadSelectedTab runs right away with the digests already held, not with the ones
            // this call fetches; those only retitle the tabs, because tabsReady is already true.
            digestsModel.getLeaderboards()
            loadSelectedTab()
        }

        digestsModel.viewState.observe(viewLifecycleOwner) { state ->
            digests = state.leaderboards?.leaderboards?.filter { it.id == 2 || it.id == 0 }.orEmpty()
            // Rebuilding on every emission would reset the selection and reload entries, so later
            // emissions only update titles.
            if (!tabsReady) {
                setupTabs()
                tabsReady = true
                loadSelectedTab()
            } else {
                refreshTabTitles()
            }
            // Both models are checked, so the bar stays visible while either one loads; for
            // example, digests done but detail still loading leaves it VISIBLE and refresh
            // disabled. The detail observer repeats this, so whichever emits last shows the
            // combined state.
            val loading = state.isLoading || detailModel.viewState.value?.isLoading == true
            binding.toolbarProgress.progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
            binding.refreshLayout.isEnabled = !loading
        }

        detailModel.viewState.observe(viewLifecycleOwner) { state ->
            state.leaderboard?.let { adapter?.resetAdapter(it) } ?: adapter?.clearAdapter()
            updatePrizesButton()
            val loading = state.isLoading || digestsModel.viewState.value?.isLoading == true
            binding.toolbarProgress.progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
            binding.refreshLayout.isEnabled = !loading
        }

        digestsModel.errorMessage.observe(viewLifecycleOwner) { error -> showErrorMessage(error) }
        digestsModel.unauthorized.observe(viewLifecycleOwner) { if (it == true) showUnauthorized() }
        detailModel.errorMessage.observe(viewLifecycleOwner) { error -> showErrorMessage(error) }
        detailModel.unauthorized.observe(viewLifecycleOwner) { if (it == true) showUnauthorized() }

        // Starts with no delay and repeats every second.
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0L, 1L, TimeUnit.SECONDS) {
            if (isInForeground) it.post { adapter?.updateTimer() }
        }
    }

    override fun onDestroyView() {
        // The recycler lets go of the adapter before the view is torn down; resetting tabsReady
        // makes the next view rebuild its tabs.
        binding?.recycler?.adapter = null
        adapter = null
        tabsReady = false
        super.onDestroyView()
    }

    override fun onUserClicked(userId: Int, pictureUri: String?, displayName: String?, variant: String?) {
        // Does nothing when no listener is attached.
        listener?.onUserClicked(userId, pictureUri, displayName, variant)
    }

    private fun digestForTab(position: Int): TriviaLeaderboardDigest {
        // Any position other than TAB_ALL_TIME maps to id 2. If the digest is missing, for example
        // position 1 with no digests yet, a new TriviaLeaderboardDigest(0) is used, so the request
        // still carries the id.
        val id = if (position == TAB_ALL_TIME) 0 else 2
        return digests.firstOrNull { it.id == id } ?: TriviaLeaderboardDigest(id)
    }

    private fun tabTitle(position: Int): CharSequence {
        val digest = digestForTab(position)
        // A null or blank server title falls back to the tab's string resource.
        return digest.title?.takeIf { it.isNotBlank() }
            ?: getString(if (position == TAB_LEAGUE) R.string.wrongway_tab_league else R.string.wrongway_tab_all_time)
    }

    private fun descriptionResForTab(position: Int): Int = when (position) {
        TAB_ALL_TIME -> R.string.wrongway_leaderboard_all_time_desc
        else -> R.string.wrongway_leaderboard_league_desc
    }

    private fun setupTabs() {
        val binding = binding ?: return
        binding.tabs.apply {
            setSelectedTabIndicator(ContextCompat.getDrawable(requireContext(), R.drawable.wrongway_tab_indicator))
            setSelectedTabIndicatorColor(WrongWayTheme.cardBackgroundColor(requireContext()))
            // Converts 40 dp to pixels; at density 2.75 that is 110 px.
            setSelectedTabIndicatorHeight((40 * resources.displayMetrics.density).toInt())
            ((getChildAt(0) as? ViewGroup)?.run {
                // Turns off clipping on the tab strip so its children can draw past their bounds.
                clipChildren = false
                clipToPadding = false
            })
            removeAllTabs()
            // Passing the selected flag restores selectedTab when the tabs are rebuilt after view
            // recreation.
            addTab(newTab().setText(tabTitle(TAB_LEAGUE)), selectedTab == TAB_LEAGUE)
            addTab(newTab().setText(tabTitle(TAB_ALL_TIME)), selectedTab == TAB_ALL_TIME)
            // Clearing before adding avoids stacking listeners on rebuild. Because the listener is
            // added after the tabs, adding them does not trigger loadSelectedTab; the caller loads
            // explicitly.
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // tab.position equals the TAB_ constants because of the order in which the
                    // tabs were added.
                    selectedTab = tab.position
                    loadSelectedTab()
                }
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
    }

    /** Updates tab titles in place after digests refresh, without resetting the selection. */
    private fun refreshTabTitles() {
        val binding = binding ?: return
        binding.tabs.getTabAt(TAB_LEAGUE)?.text = tabTitle(TAB_LEAGUE)
        binding.tabs.getTabAt(TAB_ALL_TIME)?.text = tabTitle(TAB_ALL_TIME)
    }

    private fun loadSelectedTab() {
        val digest = digestForTab(selectedTab)
        // Old rows are cleared before the request so they never show under the new tab's header;
        // the detail observer then fills the list.
        adapter?.clearAdapter()
        adapter?.setHeader(digest.hint, descriptionResForTab(selectedTab))
        detailModel.getLeaderboard(digest)
        // Also called on each detail emission, so visibility always follows the current tab.
        updatePrizesButton()
    }

    private fun updatePrizesButton() {
        // The prizes button only applies to the league leaderboard.
        binding?.prizesButton?.visibility = if (selectedTab == TAB_LEAGUE) View.VISIBLE else View.GONE
    }

    private fun openPrizesSheet() {
        val leaderboard = detailModel.viewState.value?.leaderboard
        // Prizes may be null if the leaderboard has not loaded yet; the dialog receives them as
        // they are.
        openDialog(WrongWayLeaderboardPrizesDialog.newInstance(name, leaderboard?.prizes))
    }

    private fun applyTheme(binding: FragmentWrongwayLeaderboardsBinding) {
        val context = requireContext()
        // Set to the full height here no matter the visibility; updateStatusBarHeight may change
        // it later.
        binding.statusBarSpacer.layoutParams.height = BaseActivity.sStatusBarHeight
        WrongWayTheme.bindSurfaceBackground(binding.heroBackground, context)
        // The shade colour depends on whether the Wrong Way theme is dark.
        binding.blurShade.setBackgroundColor(
            if (WrongWayTheme.isDark(context)) 0x400C111D.toInt() else 0x59EDF1FC.toInt(),
        )
        binding.rootContainer.setBackgroundColor(WrongWayTheme.backgroundColor(context))
        binding.toolbarTitle.setTextColor(WrongWayTheme.primaryTextColor(context))
        binding.backButton.setColorFilter(WrongWayTheme.primaryTextColor(context))
    }

    /**
     * Implemented by the host to receive user clicks forwarded from the leaderboard adapter.
     */
    interface Listener {
        fun onUserClicked(userId: Int, pictureUri: String?, displayName: String?, variant: String?)
    }
}
