/*
 * Shows the waiting screen of a battleship match search, from the first search request until an
 * opponent is found, the search is canceled or it times out. The arguments from newInstance are
 * read in onCreate, which also builds the presenter. The presenter's view callbacks return
 * Runnables that update the binding, and a one-second timer keeps redrawing the countdown text. In
 * search mode the cancel button appears only after a delay. When arrangement starts, the matched
 * players stay on screen briefly, then the fragment disposes itself and hands off to its Listener.
 */
package com.drarotor.pasaj.games.battleship.game.find

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.FragmentBattleshipFindOpponentBinding
import com.drarotor.pasaj.fragNav.FragNavTransactionOptions
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo
import com.drarotor.pasaj.model.games.battleship.BattleshipClass
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameMode
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameResult
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.FragmentExecutorHelper.cancel
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.group.CircularRectRevealConstraintLayout
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs the opponent search screen and implements the presenter's view contract, with a
 * circular-rect reveal on entry and on cancel.
 */
class BattleshipFindOpponentFragment : BaseBindingFragment<FragmentBattleshipFindOpponentBinding, BattleshipFindOpponentFragment.Listener>(), BattleshipFindOpponentContract.View {
    companion object {
        /**
         * Milliseconds the matched players stay visible before onArrangementStarted disposes the
         * fragment.
         */
        const val OPPONENTS_SHOW_DURATION = 2000L
        const val MAGNIFIER_ANIMATION_DURATION = 3500L
        const val TRANSITION_ENTER_ANIMATION_DURATION = 700L
        const val TRANSITION_EXIT_ANIMATION_DURATION = 500L
        /**
         * Milliseconds before the cancel button appears; this is scheduled only when not in
         * inviting mode.
         */
        private const val CANCEL_ACTIVATION_DELAY = 32000L

        @JvmStatic
        fun newInstance(name: String, selectedClass: BattleshipClass, opponent: Int? = null, gameRequestId: Long? = null, initialResult: BattleshipNewGameResult?) = BattleshipFindOpponentFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(selectedClass, "selectedClass")
                // A missing opponent is stored as 0, and onCreate turns 0 back into null, so an
                // opponent of 0 is read as no opponent.
                inAs(opponent ?: 0, "opponent")
                // Written only when present, so onCreate reads a null gameRequestId otherwise.
                if (gameRequestId != null) inAs(gameRequestId, "gameRequestId")
                inAs(initialResult, "initialResult")
            }.build()
        }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
    }

    /**
     * Countdown shown in the state text; it comes from initialResult, or from
     * RemainingSecondsEpoch(-1) when there is none, and updateTimer may replace it.
     */
    private lateinit var lookingForPlayerTimeout: RemainingSecondsEpoch
    private lateinit var selectedClass: BattleshipClass
    private var opponent: Int? = null
    private var gameRequestId: Long? = null
    private var initialResult: BattleshipNewGameResult? = null
    /**
     * Repeats every second to redraw the state text; cancelled once an opponent is known so it
     * cannot overwrite the started text.
     */
    private var invitationTimerFuture: ScheduledFuture<*>? = null
    private var cancelActivationFuture: ScheduledFuture<*>? = null

    override var bottomTabsVisible = false
    override var statusBarVisible = false
    /**
     * Drives the cancel button's visibility; it stays false until the delayed task or setCanCancel
     * changes it.
     */
    private var canCancel = false
    /**
     * Set just before disposal on cancel or timeout, so getTransactionOptions and onBackPressed
     * choose the reveal animation instead of the default.
     */
    private var canceled = false

    /**
     * True for a specific opponent, a game request, or an initial result in INVITED_OPPONENTS
     * mode; it suppresses the delayed cancel button and selects the hint text.
     */
    private val isInvitingMode get() = opponent != null || gameRequestId != null || initialResult?.gameMode == BattleshipNewGameMode.INVITED_OPPONENTS

    private lateinit var presenter: BattleshipFindOpponentPresenter

    override fun getUniqueTag(): String = getUniqueTag(name)
    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBattleshipFindOpponentBinding.inflate(inflater, container, false)

    /**
     * Uses the default options only when the fragment was disposed without a cancel, such as the
     * hand-off to arrangement; otherwise it uses the circular-rect reveal animations.
     */
    override fun getTransactionOptions(currentTransactionOptions: FragNavTransactionOptions?): FragNavTransactionOptions? =
            if (isFragmentDisposed && !canceled) super.getTransactionOptions(currentTransactionOptions)
            else FragNavTransactionOptions.newBuilder().customAnimations(R.anim.push_circular_rect_reveal_enter, R.anim.push_circular_rect_reveal_exit, R.anim.pop_circular_rect_reveal_enter, R.anim.pop_circular_rect_reveal_exit).build()

    override fun isPortrait() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        ParcelableParser.of(arguments)?.run {
            // selectedClass is required, and a missing value throws here.
            selectedClass = get<BattleshipClass>("selectedClass")!!
            opponent = (get<Int>("opponent"))?.let { if (it == 0) null else it }
            gameRequestId = get("gameRequestId")
            // The timeout is set together with initialResult, so it is initialized before any view
            // code reads it.
            initialResult = get<BattleshipNewGameResult?>("initialResult").also { lookingForPlayerTimeout = it?.remainingTimeout ?: RemainingSecondsEpoch(-1) }
            // Built last, because it takes the parsed fields.
            presenter = BattleshipFindOpponentPresenter(this@BattleshipFindOpponentFragment, selectedClass, opponent, gameRequestId)
        }
    }

    /**
     * Closes the search screen once the game has begun.
     */
    fun onBattleshipGameStarted() {
        disposeFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter and stops a pending cancel activation so it cannot post after
        // destruction.
        presenter.destroy()
        cancelActivationFuture.cancel(true)
    }

    /**
     * Returns the inverse of isFragmentDisposed; when the fragment is already disposed after a
     * cancel, it also plays the exit reveal.
     */
    override fun onBackPressed(): Boolean {
        val isDisposed = isFragmentDisposed
        if (isDisposed && canceled) binding?.startFragmentTransition(true)
        return !isDisposed
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Starts a search only on a fresh creation without an initial result, so restoring state
        // or arriving with a result does not send a second request.
        if (initialResult == null && savedInstanceState == null)
            presenter.startGame()
        if (!isInvitingMode)
            // The delayed task posts to the main handler because setCanCancel touches views.
            cancelActivationFuture = FragmentExecutorHelper.scheduleWithMain(null, CANCEL_ACTIVATION_DELAY, TimeUnit.MILLISECONDS) { mainHandler ->
                mainHandler.post { setCanCancel(true) }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding?.stateIcon?.drawable as? AnimatedVectorDrawable)?.start()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun updateStatusBarHeight() {
        // The guideline takes the status bar height only when statusBarVisibility is false, and 0
        // otherwise; with a height of 72 and visibility false, the guideline starts at 72.
        binding?.statusBarGuide?.setGuidelineBegin(BaseActivity.sStatusBarHeight.takeUnless { statusBarVisibility } ?: 0)
    }

    override fun onSearchCanceled() = Runnable {
        // The flag is set before disposeFragment so the reveal animations are chosen.
        canceled = true
        disposeFragment()
    }

    override fun onSearchTimedOut() = Runnable {
        canceled = true
        // The message is shown before disposal.
        showErrorMessage(R.string.ludo_opponents_search_time_out_message)
        disposeFragment()
    }

    override fun failedToCancelSearch() = Runnable {
        // Re-enables the button that the click listener disabled, so the user can try again.
        binding?.cancel?.isEnabled = true
    }

    /**
     * A non-null info shows both players and stops every timer; null restores the searching layout
     * and countdown text.
     */
    override fun updateOpponentInfo(info: BattleshipArrangementInfo?) = Runnable {
        binding?.run {
            imageRequestManager.load(SharedPreference.Default.getInstance().userPictureFull).placeholder(DrawableBuilder.ofResource(this.context, R.drawable.user_avatar_placeholder)).into(myAvatar)
            myName.text = SharedPreference.Default.getInstance().getUserFullName()

            stateContainer.isActivated = info != null

            if (info != null) {
                stateIcon.hide()

                opponentAvatar?.apply { imageRequestManager.load(info.opponent.pictureFull).placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder)).into(this) }.show()
                myTitle.text = info.playerTitle.toLocalized()
                opponentTitle.text = info.opponent.title.toLocalized()
                opponentName?.apply { text = info.opponent.name }.show()

                // Stops the cancel activation, the cancel button and the per-second timer, so none
                // of them can change the started state afterwards.
                cancelActivationFuture.cancel(true)
                setCanCancel(false)
                invitationTimerFuture.cancel(true)
                state.setTextRes(R.string.game_started)
                stateHint.hide()
            } else {
                stateIcon.show()
                arrayOf(myTitle, opponentTitle).forEach { it.text = null }
                // INVISIBLE keeps the opponent's layout space reserved.
                arrayOf<View>(opponentAvatar, opponentName).forEach { it.visibility = View.INVISIBLE }

                updateStateText()
            }
        }
    }

    override fun updateTimer(timeout: RemainingSecondsEpoch) = Runnable {
        // The new timeout is taken only when the current one has expired. A countdown at 12
        // seconds is not reset by an update to 20, but an expired one is replaced.
        if (lookingForPlayerTimeout.isExpired) lookingForPlayerTimeout = timeout
    }

    override fun onArrangementStarted(info: BattleshipArrangementInfo) = Runnable {
        // preload the skins while the opponents are shown
        if (isAdded) info.skins.forEach { skin -> imageRequestManager.load(Endpoints.bindContent(skin)).priority(Priority.HIGH).preload() }

        // The opponents stay on screen for 2 seconds before the fragment hands over to the
        // arrangement screen, on the main thread: both change the screens.
        FragmentExecutorHelper.scheduleWithMain(null, OPPONENTS_SHOW_DURATION, TimeUnit.MILLISECONDS) { mainHandler ->
            mainHandler.post {
                // The listener is read into a local before disposeFragment, and the callback goes
                // to that reference.
                val listener = listener
                disposeFragment()
                listener?.onBattleshipArrangementStarted(info)
            }
        }
    }

    /**
     * The exit reveal starts at once; the enter reveal needs the laid-out size of the root.
     */
    private fun FragmentBattleshipFindOpponentBinding.startFragmentTransition(exit: Boolean) {
        if (exit) startRevealAnimation(root, exit)
        // the enter reveal waits for the first layout pass
        else root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed first so the enter reveal runs only on the first layout change.
                v.removeOnLayoutChangeListener(this)
                startRevealAnimation(root, exit)
            }
        })
    }

    /**
     * Runs the reveal for 500 ms on exit or 700 ms on enter. After an exit, the container's
     * translationZ is set to -1.
     */
    private fun startRevealAnimation(container: CircularRectRevealConstraintLayout, exit: Boolean) {
        container.startRevealAnimator(exit).apply {
            duration = if (exit) TRANSITION_EXIT_ANIMATION_DURATION else TRANSITION_ENTER_ANIMATION_DURATION
            if (exit)
                doOnEnd { ViewCompat.setTranslationZ(container, -1f) }
        }
    }

    override fun onBindingCreated(binding: FragmentBattleshipFindOpponentBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // The enter reveal plays only on a fresh creation, not after a state restore.
        if (savedInstanceState == null) binding.startFragmentTransition(false)
        imageRequestManager.load(selectedClass.backgroundFull).priority(Priority.IMMEDIATE).placeholder(DrawableBuilder.ofResource(binding.context, R.color.battleship_background)).transition(DrawableTransitionOptions.withCrossFade()).into(binding.background)
        // Fires immediately and then every second, but redraws only while the fragment is in the
        // foreground.
        invitationTimerFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0L, 1L, TimeUnit.SECONDS) { mainHandler ->
            if (isInForeground()) mainHandler.post { binding.updateStateText() }
        }
        binding.cancel.apply {
            // Applies the current canCancel to the new binding, because setCanCancel may have run
            // while there was no view.
            updateCancelVisibility(binding)
            setOnClickListener {
                // Disabled on click to prevent repeated cancel requests; failedToCancelSearch
                // enables it again.
                it.isEnabled = false
                presenter.cancelSearch()
            }
        }
    }

    /**
     * An expired timeout shows the looking text without a hint. Otherwise, with 5 seconds left, 5
     * picks the plural form and fills the count, the HTML is parsed, and the hint matches the
     * mode.
     */
    private fun FragmentBattleshipFindOpponentBinding.updateStateText() {
        if (lookingForPlayerTimeout.isExpired) {
            state.setTextRes(R.string.looking_for_opponent)
            stateHint.hide()
        } else {
            val timeout = lookingForPlayerTimeout.remainingSeconds
            state.text = HtmlCompat.fromHtml(getQuantityString(R.plurals.the_game_starts_in_count_seconds, timeout, timeout), HtmlCompat.FROM_HTML_MODE_LEGACY)
            stateHint?.apply { setTextRes(if (isInvitingMode) R.string.or_joining_invited_friend else R.string.or_joining_opponent) }.show()
        }
    }

    private fun setCanCancel(canCancel: Boolean) {
        // Stored first so a later onBindingCreated can apply it when there is no binding yet.
        this.canCancel = canCancel
        binding?.let { updateCancelVisibility(it) }
    }

    private fun updateCancelVisibility(binding: FragmentBattleshipFindOpponentBinding) {
        if (canCancel)
            binding.cancel.show()
        else
            binding.cancel.hide()
    }

    /**
     * Implemented by the host to receive the arrangement info once the fragment has disposed
     * itself.
     */
    interface Listener {
        fun onBattleshipArrangementStarted(info: BattleshipArrangementInfo)
    }
}
