/*
 * Runs the trivia profile screen: the presenter loads the profile and reports back through this
 * fragment's view methods, most of which return a Runnable instead of acting at once. When such a
 * Runnable runs, it updates the held profile, the list adapter or the toolbar widgets. Taps from
 * the adapter and the confirmation dialogs either become presenter calls (start, accept, reject,
 * clear history) or are passed up to the host Listener for navigation, coin exchange and the VIP
 * dialog. The presenter and adapter are created in onCreate and last as long as the fragment. The
 * toolbar animator exists only from onBindingCreated until onDestroyView.
 */
package com.drarotor.pasaj.games.trivia

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.setTopPadding
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentTriviaProfileBinding
import com.drarotor.pasaj.games.trivia.dialog.NoEmptyGameSlotsDialog
import com.drarotor.pasaj.games.trivia.dialog.TriviaClearHistoryConfirmDialog
import com.drarotor.pasaj.games.trivia.dialog.TriviaGameRequestRejectionConfirmDialog
import com.drarotor.pasaj.games.trivia.dialog.settings.TriviaSettingsDialog
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser
import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionBundle
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionPlans
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResults
import com.drarotor.pasaj.model.games.trivia.TriviaProfile
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.FadingToolbarAnimator
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.concurrent.TimeUnit

/**
 * Implements the presenter's view contract and the callback interfaces of the adapter and of four
 * dialogs, so every user action on this screen arrives at a method of this class.
 */
class TriviaProfileFragment : BaseBindingFragment<FragmentTriviaProfileBinding, TriviaProfileFragment.Listener>(), TriviaProfileContract.View, TriviaProfileAdapter.Listener, TriviaSettingsDialog.Listener, TriviaClearHistoryConfirmDialog.Listener, NoEmptyGameSlotsDialog.Listener, TriviaGameRequestRejectionConfirmDialog.Listener
{
    // Host callbacks for leaving this screen. They are always called through the nullable
    // listener, so each call does nothing when no host is attached.
    interface Listener
    {
        fun onCoinExchangeClicked(source: String? = null)
        // Unlike the overload above, this one carries a request code, the number of coins still
        // missing and a parcelable describing the pending purchase, as
        // onNewGameExtensionPlanSelected supplies.
        fun onCoinExchangeClicked(requestCode: Int, coins: Int, bundle: Parcelable?)
        fun showVipDialog()
        fun onTriviaLeaderboardClicked(leaderboard: TriviaLeaderboardDigest)
        fun onTriviaLeaderboardsClicked(questionMode: Boolean)
        fun onTriviaRecordsProfileClicked()
        fun onTriviaGameClicked(gameId: Long)
        fun onTriviaCreateQuestionClicked()
        fun onTriviaFriendlyGameUsersClicked()
        fun notifyTriviaOpponentFound(gameId: Long, game: TriviaGameInfo)
        fun onTriviaFindOpponentClicked(gameId: Long, interimId: Long)
    }

    override fun getUniqueTag(): String = getUniqueTag(name)
    override val bottomTabsVisible: Boolean = false
    override val statusBarVisible: Boolean = false

    private lateinit var presenter: TriviaProfilePresenter
    // Starts as an empty profile so the adapter can be built in onCreate before any data arrives.
    // The same instance is shared with the adapter until showProfileInfo swaps both.
    private var profile: TriviaProfile = TriviaProfile()
    private lateinit var adapter: TriviaProfileAdapter
    // Nullable because it holds views of the binding. It is created in onBindingCreated and
    // cleared in onDestroyView.
    private var toolbarAnimator: FadingToolbarAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = TriviaProfilePresenter(this)
        adapter = TriviaProfileAdapter(this, profile)
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)

        // Starts the profile load. The result comes back through showProfileInfo, and loading
        // state is shown through showProgress and hideProgress.
        presenter.getProfileInfo()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        presenter.restoreViewState()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Released in onDestroy rather than onDestroyView, matching its creation in onCreate.
        presenter.destroy()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to let the old RecyclerView be
        // released before super tears the view down.
        binding?.recycler?.adapter = null
        toolbarAnimator?.onDestroyView()
        toolbarAnimator = null

        super.onDestroyView()
    }

    override fun onBindingCreated(binding: FragmentTriviaProfileBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        PatoghAnalytics.reportEvent("TRIVIA_OPEN")
        binding.refreshLayout.setOnRefreshListener {
            presenter.getProfileInfo()
            // The swipe spinner is turned off at once. Loading is shown instead by the toolbar
            // progress bar, which showProgress turns on while disabling this refresh layout.
            binding.refreshLayout.isRefreshing = false
        }

        binding.leaderboards.setOnClickListener { listener?.onTriviaLeaderboardsClicked(false) }
        binding.coins.setOnClickListener { listener?.onCoinExchangeClicked() }
        // updateCoins only builds a Runnable, so run() is needed to fill the coin label right
        // away.
        updateCoins().run()

        binding.recycler.run {
            adapter = this@TriviaProfileFragment.adapter
            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                        toolbarAnimator?.dispatchScrollEvent(it)
                    }
                }
            })
            layoutManager = object : LinearLayoutManager(binding.context) {}
        }

        toolbarAnimator = object : FadingToolbarAnimator(this@TriviaProfileFragment, true, false, binding.toolbar, binding.backButton, null, binding.toolbarBottomDivider, false) {
            override fun onAnimateViews(tint: Int) {
                // Each animation step tints the leaderboards icon with the tint the animator
                // computed, so the icon follows the toolbar's fade.
                binding.leaderboards.setImageDrawable(Config.tintDrawable(binding.context, R.drawable.leagues, tint))
            }
        }.also {
            // Sends one event before any scrolling happens, so the toolbar starts in the state
            // that matches the initial scroll position. The cast holds because a
            // LinearLayoutManager was set just above.
            it.dispatchScrollEvent(binding.recycler.layoutManager as LinearLayoutManager)
        }

        // Refreshes the unlimited games countdown every second while it hasn't expired
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0L, 1L, TimeUnit.SECONDS) { mainThreadHandler ->
            if (isInForeground && !profile.unlimitedGamesTill.isExpired) {
                // The tick is skipped while the fragment is not in the foreground. The adapter
                // change is posted through the main-thread handler that the helper supplies.
                mainThreadHandler.post { adapter.updateUnlimitedGamesTimer() }
            }
        }
    }

    override fun onGameClicked(game: TriviaGameDigest) {
        listener?.onTriviaGameClicked(game.id)
    }

    override fun onLeaderboardClicked(leaderboard: TriviaLeaderboardDigest) {
        listener?.onTriviaLeaderboardClicked(leaderboard)
    }

    override fun onRecordsProfileClicked() {
        listener?.onTriviaRecordsProfileClicked()
    }

    override fun onCreateQuestionsClicked() {
        listener?.onTriviaCreateQuestionClicked()
    }

    override fun showHistoryCleared(): Runnable = Runnable { adapter.clearGamesHistory() }

    // Replaces the shared profile and resets the adapter with the same object, so later changes
    // made by updateGame, updateClearHistoryProgress and onStartNewGameResult act on the data the
    // list shows.
    override fun showProfileInfo(profile: TriviaProfile): Runnable = Runnable {
        this.profile = profile
        adapter.resetAdapter(profile)
    }

    override fun onStartNewGameClicked() {
        presenter.startNewGame()
    }

    override fun onTriviaFriendlyGameUsersClicked() {
        listener?.onTriviaFriendlyGameUsersClicked()
    }

    override fun onOngoingGameRemoved(gameId: Long): Runnable = Runnable { adapter.removeOngoingGame(gameId) }

    override fun showNewGameStartingProgress(): Runnable = Runnable { showActivityProgress() }

    override fun hideNewGameStartingProgress(): Runnable = Runnable { hideActivityProgress() }

    override fun onNewGameStarted(gameDigest: TriviaGameDigest): Runnable = Runnable { adapter.addNewOngoingGame(gameDigest) }

    // With NO_FREE_GAME_SLOTS a dialog is opened, which may later call
    // onNewGameExtensionPlanSelected. SEARCHING_FOR_OPPONENT stores the new unlimited deadline,
    // which keeps the per-second countdown running, and then hands off to the host. Every other
    // result is ignored.
    override fun onStartNewGameResult(gameId: Long, result: TriviaNewGameResult, user: TriviaFriendlyGameUser?): Runnable = Runnable {
        when (result.results) {
            TriviaNewGameResults.NO_FREE_GAME_SLOTS -> openDialog(NoEmptyGameSlotsDialog.newInstance("NoEmptyGameSlotsDialog", result, user))
            TriviaNewGameResults.SEARCHING_FOR_OPPONENT -> {
                profile.unlimitedGamesTill = result.unlimitedGamesTill
                listener?.onTriviaFindOpponentClicked(gameId, result.interimId)
            }
            else -> {}
        }
    }

    // Any plan other than SINGLE or UNLIMITED keeps a price of 0. For example, an unlimited price
    // of 500 with 320 coins sends the host to coin exchange with 180 missing coins, while a single
    // price of 100 with 320 coins starts the game directly. No coins are deducted here.
    override fun onNewGameExtensionPlanSelected(result: TriviaNewGameResult, plan: TriviaNewGameExtensionPlans, user: TriviaFriendlyGameUser?) {
        var finalPrice = 0
        if (plan == TriviaNewGameExtensionPlans.SINGLE) {
            finalPrice = result.singleGamePrice
        } else if (plan == TriviaNewGameExtensionPlans.UNLIMITED) {
            finalPrice = result.unlimitedGamesPrice
        }

        // Reads the same stored balance that updateCoins shows.
        val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins

        if (finalPrice <= coins) onNewGameExtensionPaymentConfirmed(plan, user)
        else listener?.onCoinExchangeClicked(98431, finalPrice - coins, TriviaNewGameExtensionBundle(finalPrice, plan, user))
    }

    // Besides being reachable from outside, this is the direct path taken by
    // onNewGameExtensionPlanSelected when the balance covers the price. It passes the plan and the
    // optional friend on to the presenter.
    fun onNewGameExtensionPaymentConfirmed(plan: TriviaNewGameExtensionPlans, user: TriviaFriendlyGameUser?) {
        presenter.startNewGame(plan, user)
    }

    override fun onNewGameRequestReceived(gameRequest: TriviaGameDigest): Runnable = Runnable { adapter.addNewGameRequest(gameRequest) }

    override fun onClearRecentGamesClicked() {
        openDialog(TriviaClearHistoryConfirmDialog.newInstance("TriviaClearHistoryConfirmDialog"))
    }

    override fun onClearHistoryConfirmed() {
        presenter.clearHistory()
    }

    override fun onGameRequestAccepted(request: TriviaGameDigest) {
        presenter.acceptGameRequest(request)
    }

    override fun onGameRequestRejected(request: TriviaGameDigest) {
        // A rejection is not sent straight away. The dialog first confirms it and also reports
        // whether the user should be blocked, which arrives in onRequestRejectionConfirmed.
        openDialog(TriviaGameRequestRejectionConfirmDialog.newInstance("TriviaGameRequestRejectionConfirmDialog", request))
    }

    override fun onRequestRejectionConfirmed(request: TriviaGameDigest, blockUser: Boolean) {
        presenter.rejectGameRequest(request, blockUser)
    }

    override fun onGameRequestRemoved(gameId: Long): Runnable = Runnable { adapter.removeGameRequest(gameId) }

    override fun onTriviaSettingsClicked() {
        openDialog(TriviaSettingsDialog.newInstance("TriviaSettingsDialog"))
    }

    // profile.update applies the change to the shared profile, and its return value is what the
    // adapter refreshes.
    override fun updateGame(updatedGame: TriviaUpdatedGame): Runnable = Runnable { adapter.onGameUpdated(profile.update(updatedGame)) }

    override fun showGameRequestProgress(request: TriviaGameDigest): Runnable = Runnable { adapter.showGameRequestProgress(request) }

    override fun hideGameRequestProgress(gameId: Long): Runnable = Runnable { adapter.hideGameRequestProgress(gameId) }

    override fun showProgress(): Runnable = Runnable {
        // Pull-to-refresh is disabled while loading so a second request cannot start. The null
        // check covers a Runnable that runs after the view is gone.
        binding?.apply {
            refreshLayout.isEnabled = false
            toolbarProgress.progressBar.show()
        }
    }

    override fun hideProgress(): Runnable = Runnable {
        binding?.apply {
            refreshLayout.isEnabled = true
            toolbarProgress.progressBar.hide()
        }
    }

    override fun updateCoins(): Runnable = Runnable {
        val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
        // The plural form is chosen by the raw count, while the displayed number is grouped in
        // threes, so 12345 coins is shown with its digits grouped as 12 and 345.
        binding?.coins?.text = getQuantityString(R.plurals.count_coins, coins, Config.separateCurrencyByThreeDigits(coins))
    }

    // The flag is set on the shared profile before the adapter is told, so the adapter reads the
    // new value.
    override fun updateClearHistoryProgress(clearing: Boolean): Runnable = Runnable { profile.isClearingHistory = clearing
        adapter.updateClearHistoryProgress()
    }

    override fun showVipDialog() {
        listener?.showVipDialog()
    }

    override fun notifyOpponentFound(gameId: Long, gameInfo: TriviaGameInfo): Runnable = Runnable {
        listener?.notifyTriviaOpponentFound(gameId, gameInfo)
    }

    override fun updateStatusBarHeight() {
        binding?.apply {
            // The guideline sits at 0 when the status bar is visible and at the status bar height
            // otherwise.
            statusBarGuide.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
            // The padding places the first item below the toolbar and divider plus 12dp.
            // measuredHeight reads 0 until those views have been measured.
            recycler.setTopPadding(12.dp(this.context) + toolbar.measuredHeight + toolbarBottomDivider.measuredHeight)
        }
    }

    // attachToParent is false, leaving it to the fragment machinery to add the view.
    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTriviaProfileBinding.inflate(inflater, container, false)

    companion object
    {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        /**
         * Creates a new instance of the [TriviaProfileFragment].
         *
         * @param name The fragment's name.
         */
        @JvmStatic
        fun newInstance(name: String): TriviaProfileFragment = TriviaProfileFragment().also {
            // Arguments are set before the fragment is added, so the name survives when the system
            // recreates the fragment.
            it.arguments = BaseFragment.init(name)
        }
    }
}
