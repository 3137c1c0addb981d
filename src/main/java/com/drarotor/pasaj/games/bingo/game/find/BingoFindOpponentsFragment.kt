/*
 * Shows a bingo matchmaking screen while the view model searches for opponents, then passes the
 * started game to the listener. The arguments written by newInstance are read in onCreate.
 * onBindingCreated sets up the LiveData observers and a one-second ticker that refreshes the
 * countdown and rotates the backgrounds. onFirstViewCreated starts the search and, outside
 * inviting mode, schedules when cancel becomes available. Search updates go to updatePrizes,
 * updateTimer and updateOpponentsInfo; a new game calls startGame, which stops the timers.
 * Cancellation, timeout or a failed start disposes the fragment, and the canceled flag then
 * selects the exit animation.
 */
package com.drarotor.pasaj.games.bingo.game.find

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.invisible
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.setElevationRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.toArrayList
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.databinding.FragmentBingoFindOpponentsBinding
import com.drarotor.pasaj.fragNav.FragNavTransactionOptions
import com.drarotor.pasaj.model.games.bingo.BingoClass
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo
import com.drarotor.pasaj.model.games.bingo.BingoNewGameMode
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult.User
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResults
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.FragmentExecutorHelper.cancel
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

class BingoFindOpponentsFragment : BaseBindingFragment<FragmentBingoFindOpponentsBinding, BingoFindOpponentsFragment.Listener>(), BingoFindOpponentsAdapter.Listener, NonRetainable {
    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    override val bottomTabsVisible: Boolean = false
    /**
     * Backgrounds shown in this order; nextIndex wraps from the last back to the first, and the
     * one on screen when the game starts is passed to the listener.
     */
    val bgImages: List<Int> = listOf(R.drawable.bingo_bg_2, R.drawable.bingo_bg_3, R.drawable.bingo_bg_4, R.drawable.ic_bingo_bg_5, R.drawable.bingo_bg_6, R.drawable.bingo_bg_7, R.drawable.bingo_bg_0)

    val model by viewModels<BingoFindOpponentsViewModel> { modelFactory }
    private lateinit var selectedClass: BingoClass
    var selectedBgIndex = 0
    /**
     * opponents, gameRequestId and initialResult come from the arguments, and together they decide
     * isInvitingMode.
     */
    private var opponents: IntArray? = null
    private var gameRequestId: Long? = null
    private var initialResult: BingoNewGameResult? = null
    /**
     * Controls cancel button visibility; it stays false until the activation delay ends and is set
     * back to false when the game starts.
     */
    private var canCancel: Boolean = false
    /**
     * Set when the search ends without a game; getTransactionOptions reads it to choose the exit
     * animation.
     */
    private var canceled: Boolean = false
    /**
     * Set once the player's own avatar has been bound, so later opponent updates do not load it
     * again.
     */
    var loaded: Boolean = false
    private var cancelActivationFuture: ScheduledFuture<*>? = null
    private var adapter: BingoFindOpponentsAdapter? = null
    /**
     * Falls back to RemainingSecondsEpoch(-1) when there is no initial result; after that, only
     * updateTimer replaces it.
     */
    private lateinit var lookingForPlayersTimeout: RemainingSecondsEpoch
    /**
     * Flipped on every tick, so doRevealAnimation runs on every second tick, which is every 2 s.
     */
    var animClockTime = false
    private var animationTimerFuture: ScheduledFuture<*>? = null
    private var invitationTimerFuture: ScheduledFuture<*>? = null

    override fun isPortrait(): Boolean = true

    override fun getUniqueTag(): String = getUniqueTag(name)

    /**
     * Reads the values stored by newInstance; selectedClass must be present, because the !! throws
     * otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ParcelableParser.of(requireArguments())?.let {
            selectedClass = it.get<BingoClass>("selectedClass")!!
            opponents = it.get("opponents")
            gameRequestId = it.get("gameRequestId")
            initialResult = it.get("initialResult")
            lookingForPlayersTimeout = initialResult?.remainingTimeout ?: RemainingSecondsEpoch(-1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending cancel activation so its callback is not posted after the fragment is
        // destroyed.
        cancelActivationFuture.cancel(true)
    }

    override fun onDestroyView() {
        // Clears both adapter references before the view is torn down, so the adapter does not
        // keep the old view alive.
        adapter = null
        binding?.users?.adapter = null
        super.onDestroyView()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBingoFindOpponentsBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentBingoFindOpponentsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // selectedBgIndex is a field, so a recreated view resumes the background that was last
        // committed.
        binding.background.setImageResource(bgImages[selectedBgIndex])
        binding.users.adapter = BingoFindOpponentsAdapter(this).also { adapter = it }

        model.run {
            // A null result shows an empty list. In the searching state, users is expected to be
            // non-null because of the !!.
            viewState.observe(viewLifecycleOwner) { viewState ->
                viewState.result?.run {
                    when (this.results) {
                        BingoNewGameResults.SEARCHING_FOR_OPPONENTS -> {
                            updatePrizes(this)
                            updateTimer(this.remainingTimeout)
                            updateOpponentsInfo(viewState.users!!)
                        }
                        BingoNewGameResults.SEARCH_TIMED_OUT -> {
                            onSearchTimedOut()
                        }
                        BingoNewGameResults.CANCELLED -> {
                            onSearchCanceled()
                        }
                        else -> {}
                    }
                } ?: updateOpponentsInfo(arrayListOf())
            }
            // Shows the users from the initial result without waiting for a view model update.
            initialResult?.users?.let { updateOpponentsInfo(it) }
            newGame.observe(viewLifecycleOwner) { info ->
                onGameStarted(info!!)
            }
            errorMessage.observe(viewLifecycleOwner) { errorMessage ->
                Log.v("handleError", "SHOW ERROR 2 =" + errorMessage)
                showErrorMessage(errorMessage)
            }
            unauthorized.observe(viewLifecycleOwner) { unauthorized ->
                if (unauthorized == true) showUnauthorized()
            }
        }

        initialResult?.let { updatePrizes(it) }
        // Ticks on an executor every second, starting at once, and posts the UI work to the main
        // thread; ticks are skipped while the screen is in the background or finishing.
        invitationTimerFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0L, 1L, TimeUnit.SECONDS) { mainHandler ->
            if (isInForeground && !isFinish()) {
                mainHandler.post {
                    updateStateText(binding)
                    // the background is swapped on every other tick
                    if (animClockTime)
                        doRevealAnimation()
                    animClockTime = !animClockTime
                }
            }
        }

        binding.cancel.apply {
            updateCancelVisibility(binding)
            setOnClickListener { view ->
                lifecycleScope.launch {
                    // Disabled until cancelNewGame returns; a false result re-enables it through
                    // failedToCancelSearch, while success leaves it disabled.
                    view.isEnabled = false
                    model.cancelNewGame().run { if (!this) failedToCancelSearch() }
                }
            }
        }
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Runs in the view model's scope rather than the view's. If startGame reports false, the
        // fragment is disposed as canceled.
        model.viewModelScope.launch {
            Log.i("BingoStartGameTag", "onFirstViewCreated: opponents$opponents saveIns=${savedInstanceState} reqId=${gameRequestId} ")
            val startResult = model.startGame(selectedClass, opponents, gameRequestId, initialResult, savedInstanceState)
            if (!startResult)
                onSearchCanceled()
        }
        // Outside inviting mode, cancel appears after CANCEL_ACTIVATION_DELAY (32 s). In inviting
        // mode canCancel stays false, so the button never shows.
        if (!isInvitingMode) {
            cancelActivationFuture = FragmentExecutorHelper.scheduleWithMain(delay = CANCEL_ACTIVATION_DELAY, unit = TimeUnit.MILLISECONDS) { mainHandler ->
                mainHandler.post { setCanCancel(true) }
            }
        }
    }

    fun isFinish(): Boolean {
        // True if any one of the four conditions holds; the timer text and the ticker both check
        // it before touching views.
        return (!isInForeground || !isVisible || activity == null || binding == null)
    }

    /**
     * Draws the next image on topImage and reveals it. When the reveal ends, the index is
     * committed and copied to background, so both layers match for the next round.
     */
    private fun doRevealAnimation() {
        binding?.run {
            topImage.setImageResource(bgImages[nextIndex()])
            topImage.animationFinishListener = object : CustomBingoAnimation.AnimationFinishListener {
                override fun onAnimationEnd() {
                    selectedBgIndex = nextIndex()
                    background.setImageResource(bgImages[selectedBgIndex])
                }

            }
            topImage.startRevealAnimator()
        }
    }

    fun nextIndex(): Int {
        // With seven images, index 2 gives 3 and index 6 wraps to 0.
        return if (selectedBgIndex + 1 < bgImages.size) selectedBgIndex + 1 else 0
    }

    /**
     * Stops every timer and hides cancel, so the ticker cannot overwrite the game-started message.
     * It is called both from onGameStarted and when nine other opponents are listed.
     */
    fun startGame() {
        cancelActivationFuture.cancel(true)
        setCanCancel(false)
        invitationTimerFuture.cancel(true)
        animationTimerFuture.cancel(true)
        binding?.run {
            timer.gone()
            message.setTextRes(R.string.game_started)
        }
    }

    private fun onGameStarted(info: BingoGameInfo) {
        startGame()
        // Replaces the list with the users from the game info, so the final lineup is shown during
        // the delay.
        updateOpponentsInfo(info.getUsers())

        // The opponent list stays on screen for OPPONENTS_SHOW_DURATION, which is 1.5 s. Then the
        // fragment is disposed and the listener gets the game together with the background that
        // was showing, on the main thread (leaving the screen is a fragment transaction).
        FragmentExecutorHelper.scheduleWithMain(delay = OPPONENTS_SHOW_DURATION, unit = TimeUnit.MILLISECONDS) { mainHandler ->
            mainHandler.post {
                // Read into a local before disposeFragment, so the call below uses the listener as
                // it was before disposal.
                val listener = listener
                disposeFragment()
                Log.d("BingoFindOpponentTest", "Bingo StartGame from FindOpponent")
                listener?.onBingoGameStarted(info, bgImages[selectedBgIndex])
            }
        }
    }

    fun failedToCancelSearch() {
        // Re-enables the button the click handler disabled, allowing the player to try cancelling
        // again.
        binding?.cancel?.isEnabled = true
    }

    private fun onSearchCanceled() {
        // Marks the exit as canceled so getTransactionOptions picks the reveal animations.
        canceled = true
        disposeFragment()
    }

    private fun onSearchTimedOut() {
        canceled = true
        // Unlike a plain cancel, a timeout shows a message before the fragment is disposed.
        showErrorMessage(R.string.ludo_opponents_search_time_out_message)
        disposeFragment()
    }

    private fun setCanCancel(cancel: Boolean) {
        canCancel = cancel
        // Applied only when a view exists; otherwise onBindingCreated applies the stored flag to
        // the next view.
        binding?.run { updateCancelVisibility(this) }
    }

    private fun updateCancelVisibility(binding: FragmentBingoFindOpponentsBinding) {
        binding.cancel.visibility = if (canCancel) View.VISIBLE else View.GONE
    }

    /**
     * Separates the player's own entry from the others; if several are marked own, the last one
     * wins. For example, ten users with one own entry leave nine others, which calls startGame,
     * while any other count only refreshes the state text.
     */
    private fun updateOpponentsInfo(opponents: ArrayList<User>) {
        var ownInfo: User? = null
        val otherOpponents = ArrayList<User>()
        opponents.forEach {
            if (!it.isOwn) otherOpponents.add(it)
            else ownInfo = it
        }
        if (!loaded) {
            updateUserAvatar(ownInfo)
        }
        // The adapter is null once the view is destroyed, so late updates to the list are dropped.
        adapter?.resetAdapter(otherOpponents.toArrayList())


        binding?.run {
            if (otherOpponents.size == 9) {
                startGame()
            } else {
                updateStateText(this)
            }
        }
    }

    private fun updatePrizes(result: BingoNewGameResult?) {
        // invisible rather than gone keeps the box's layout space while there are no prizes.
        if (result == null) binding?.rewardBox?.invisible()
        else binding?.run {
            result.selectedClass?.let { bingoClass ->
                if (rewardBox.visibility != View.VISIBLE) {
                    rewardBox.visible()
                    YoYo.with(Techniques.FadeIn).duration(500L).playOn(rewardBox)
                }
                winnerPrize.setText(
                    getString(
                        R.string.winner_prize_text,
                        bingoClass.winnerPrize.toString().toLocalized(),
                        bingoClass.winnerScore.toString().toLocalized()
                    )
                )
                gamePrize.setText(
                    getString(
                        R.string.rep_count,
                        "" + (bingoClass.reputation * SharedPreference.Default.getInstance().getActiveReputationMultiplier()).toString()
                            .toLocalized()
                    )
                )
            }
        }
    }

    /**
     * Shows the generic looking-for-players text once the timeout has expired. Otherwise it shows
     * the remaining seconds, e.g. 12 followed by the plural string for 12, lowercased.
     */
    private fun updateStateText(binding: FragmentBingoFindOpponentsBinding) {
        if (!isInForeground)
            return
        if (lookingForPlayersTimeout.isExpired || isFinish()) {
            binding.timer.gone()
            binding.message.setTextRes(R.string.looking_for_players)
        } else {
            binding.timer.visible()
            val second = lookingForPlayersTimeout.remainingSeconds

            if (!isFinish())
                binding.timer.text = String.format(Locale.getDefault(), "%d %s", second, requireContext().resources
                    .getQuantityString(R.plurals.second, second)).lowercase(Locale.getDefault())
            binding.message.setTextRes(R.string.bingo_start_game)

        }
    }

    private fun updateTimer(timeout: RemainingSecondsEpoch) {
        // Takes the timeout from the update only after the current one has expired, so later
        // updates do not restart a running countdown.
        if (lookingForPlayersTimeout.isExpired)
            lookingForPlayersTimeout = timeout
    }

    /**
     * Skips a missing own entry. Loads the full picture over a placeholder, shows the ring only
     * for top users, and sets loaded only when a view was present.
     */
    private fun updateUserAvatar(info: User?) {
        if (info == null) return
        binding?.run {
            imageRequestManager
                .load(info.pictureFull)
                .placeholder(DrawableBuilder.ofResource(this.getContext(), R.drawable.user_avatar_placeholder))
                .into(avatar)
            avatar.setElevationRes(R.dimen.bingo_buttons_elevation)
            if (info.isTop)
                avatarRing.visible()
            else
                avatarRing.gone()
            loaded = true
        }
    }

    override val statusBarVisible: Boolean = false

    /**
     * Default animations apply only after disposal without cancellation, i.e. after a game start;
     * entering, canceling and timing out use the circular reveal animations.
     */
    override fun getTransactionOptions(options: FragNavTransactionOptions?): FragNavTransactionOptions? =
        if (isFragmentDisposed && !canceled)
            super.getTransactionOptions(options)
        else
            FragNavTransactionOptions.newBuilder().customAnimations(
                R.anim.push_circular_rect_reveal_enter,
                R.anim.push_circular_rect_reveal_exit,
                R.anim.pop_circular_rect_reveal_enter,
                R.anim.pop_circular_rect_reveal_exit
            ).build()

    override fun updateStatusBarHeight() {
        // Offsets the guideline by the status bar height only while the status bar is not visible.
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    /**
     * Returns true until the fragment is disposed, then false.
     */
    override fun onBackPressed() = !isFragmentDisposed

    /**
     * True when any invite data is present or when the initial result's mode is INVITED_OPPONENTS.
     */
    @Suppress("PropertyName")
    private val isInvitingMode: Boolean
        get() = opponents != null || gameRequestId != null || initialResult?.gameMode == BingoNewGameMode.INVITED_OPPONENTS

    interface Listener {
        /**
         * Receives the game together with the background drawable that was showing.
         */
        fun onBingoGameStarted(info: BingoGameInfo, backgroundImage: Int)
    }

    companion object {
        /**
         * Both values are in milliseconds: 32 s before cancel appears, and 1.5 s for showing
         * opponents.
         */
        const val CANCEL_ACTIVATION_DELAY = 32000L
        const val OPPONENTS_SHOW_DURATION = 1500L

        @JvmStatic
        fun newInstance(
            name: String,
            selectedClass: BingoClass,
            opponents: IntArray? = null,
            gameRequestId: Long? = null,
            initialResult: BingoNewGameResult?
        ): BingoFindOpponentsFragment {
            return BingoFindOpponentsFragment().apply {
                // gameRequestId is stored only when it is non-null; the other values are passed to
                // inAs as given.
                arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                    inAs(selectedClass, "selectedClass")
                    inAs(opponents, "opponents")
                    gameRequestId?.let { id -> inAs(id, "gameRequestId") }
                    inAs(initialResult, "initialResult")
                }.build()
            }
        }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
    }
}
