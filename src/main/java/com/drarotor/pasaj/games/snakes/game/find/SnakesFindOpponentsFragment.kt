/*
 * Shows the snakes game search screen while a view model looks for opponents, then either hands
 * the started game to the listener or leaves the screen. onCreate reads the arguments,
 * onFirstViewCreated asks the model to start the game, and onBindingCreated wires the views to the
 * model's LiveData so each search update refreshes the opponents list, the progress or hero view
 * and the countdown text. A one-second repeating task redraws the countdown from
 * lookingForPlayersTimeout, which updateTimer replaces as new timeouts arrive. The canceled flag,
 * set on cancel or timeout, later chooses the back-press behaviour and the transition animations.
 */
package com.drarotor.pasaj.games.snakes.game.find

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setDrawableTint
import com.drarotor.pasaj.component.setRipple
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentSnakesFindOpponentsBinding
import com.drarotor.pasaj.fragNav.FragNavTransactionOptions
import com.drarotor.pasaj.model.games.snakes.SnakesClass
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameMode
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResults
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.FragmentExecutorHelper.cancel
import com.drarotor.pasaj.view.group.CircularRectRevealConstraintLayout
import kotlinx.coroutines.launch
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class SnakesFindOpponentsFragment :
    BaseBindingFragment<FragmentSnakesFindOpponentsBinding, SnakesFindOpponentsFragment.Listener>(),
    SnakesFindOpponentsAdapter.Listener,
    NonRetainable {
    companion object {
        /**
         * 32000 ms, so the cancel button becomes visible 32 seconds after the search starts, and
         * only outside inviting mode.
         */
        const val CANCEL_ACTIVATION_DELAY = 32000L
        const val OPPONENTS_SHOW_DURATION = 2000L
        const val TRANSITION_ENTER_ANIMATION_DURATION = 500L
        const val TRANSITION_EXIT_ANIMATION_DURATION = 500L

        /**
         * Get the unique tag of [SnakesFindOpponentsFragment].
         */
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @Suppress("BooleanMethodIsAlwaysInverted")
        @JvmStatic
        fun newInstance(
            name: String,
            selectedClass: SnakesClass,
            opponents: IntArray? = null,
            gameRequestId: Long? = null,
            result: SnakesNewGameResult?,
        ): SnakesFindOpponentsFragment {
            val fragment = SnakesFindOpponentsFragment()
            // gameRequestId is written only when non-null, while opponents and result are written
            // even when null; onCreate reads all four keys back.
            fragment.arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(selectedClass, "selectedClass")
                inAs(opponents, "opponents")
                gameRequestId?.let { inAs(it, "gameRequestId") }
                inAs(result, "initialResult")
            }.build()
            return fragment
        }
    }

    interface Listener {
        fun onSnakesGameStarted(gameInfo: SnakesGameInfo)
    }

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    private val model: SnakesFindOpponentsViewModel by viewModels { modelFactory }

    /**
     * Read from the arguments in onCreate with !!, so an instance built without a selected class
     * fails there.
     */
    private lateinit var selectedClass: SnakesClass
    private var opponents: IntArray? = null
    private var gameRequestId: Long? = null
    private var initialResult: SnakesNewGameResult? = null
    private var canceled = false

    private var adapter: SnakesFindOpponentsAdapter? = null

    private var invitationTimerFuture: ScheduledFuture<*>? = null
    private lateinit var lookingForPlayersTimeout: RemainingSecondsEpoch
    private var cancelActivationFuture: ScheduledFuture<*>? = null
    /**
     * The setter also refreshes the cancel button's visibility whenever a binding exists, so
     * assigning the flag is enough to show or hide it.
     */
    private var canCancel = false
        set(value) {
            field = value
            binding?.updateCancelVisibility()
        }

    /**
     * Runs after model.cancelNewGame() reports failure, re-enabling the button that the click
     * handler disabled.
     */
    private fun failedToCancelSearch() {
        binding?.cancel?.isEnabled = true
    }

    /**
     * Inviting mode is any of: explicit opponents, a game request id, or an initial result whose
     * mode is INVITED_OPPONENTS; in that mode the cancel-activation timer is never scheduled.
     */
    private fun isInvitingMode() = opponents != null || gameRequestId != null || initialResult?.gameMode == SnakesNewGameMode.INVITED_OPPONENTS

    private fun onSearchCanceled() {
        canceled = true
        disposeFragment()
    }

    private fun onSearchTimedOut() {
        canceled = true
        showErrorMessage(R.string.ludo_opponents_search_time_out_message)
        disposeFragment()
    }

    override val statusBarVisible = false

    private fun FragmentSnakesFindOpponentsBinding.startFragmentTransition(exit: Boolean) {
        if (exit) {
            startRevealAnimator(root, exit)
        } else {
            // The enter reveal waits for a layout pass, and the listener removes itself first so
            // the reveal starts only once even if layout repeats.
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    startRevealAnimator(root, exit)
                }
            })
        }
    }

    private fun startRevealAnimator(container: CircularRectRevealConstraintLayout, exit: Boolean) {
        val animator = container.startRevealAnimator(exit)
        animator.duration = if (exit) TRANSITION_EXIT_ANIMATION_DURATION else TRANSITION_ENTER_ANIMATION_DURATION
        // After the exit reveal ends the container's translation Z drops to -1.
        if (exit) animator.doOnEnd { ViewCompat.setTranslationZ(container, -1f) }
    }

    private fun FragmentSnakesFindOpponentsBinding.updateCancelVisibility() {
        cancel.visibility = if (canCancel) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Every update resets the adapter with the given list; an empty list, as sent for a null
     * result, clears it.
     */
    private fun updateOpponentsInfo(opponents: ArrayList<SnakesNewGameResult.User>) {
        adapter?.resetAdapter(opponents)

        val binding = binding ?: return
        // Once five users are listed, the progress gives way to the hero view, the pending cancel
        // activation and the countdown task are cancelled, cancel is hidden and the state reads
        // "game started".
        if (opponents.size == 5) {
            binding.progress.hide()
            binding.hero.show()

            cancelActivationFuture.cancel(true)
            canCancel = false

            invitationTimerFuture.cancel(true)
            binding.state.setTextRes(R.string.game_started)
        } else {
            binding.progress.show()
            binding.hero.hide()

            binding.updateStateText()
        }
    }

    private fun FragmentSnakesFindOpponentsBinding.updateStateText() {
        val timeout = lookingForPlayersTimeout
        if (!timeout.isExpired) {
            val timeRemaining = timeout.remainingSeconds
            // For example, with 7 seconds left the plural resource is picked for quantity 7 and
            // formatted with 7, then parsed as legacy HTML.
            state.text = HtmlCompat.fromHtml(getQuantityString(R.plurals.the_game_starts_in_count_seconds, timeRemaining, timeRemaining), HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            state.setTextRes(R.string.looking_for_players)
        }
    }

    private fun updateTimer(timeout: RemainingSecondsEpoch) {
        // A running countdown is kept; a new timeout is adopted only after the current one has
        // expired.
        if (lookingForPlayersTimeout.isExpired) lookingForPlayersTimeout = timeout
    }

    override fun onBackPressed(): Boolean {
        val fragmentDisposed = isFragmentDisposed
        if (fragmentDisposed && canceled) {
            // A canceled search plays the exit reveal once the fragment is disposed
            binding?.startFragmentTransition(true)
        }
        // Returns true while the fragment is not yet disposed, and false once it is.
        return !fragmentDisposed
    }

    override val bottomTabsVisible = false

    /**
     * After disposal without cancellation, which is the game-started path, the default options
     * apply; every other case uses the circular rect reveal animations.
     */
    override fun getTransactionOptions(options: FragNavTransactionOptions?) = if (isFragmentDisposed && !canceled) {
        super.getTransactionOptions(options)
    } else {
        FragNavTransactionOptions.newBuilder().customAnimations(
            R.anim.push_circular_rect_reveal_enter,
            R.anim.push_circular_rect_reveal_exit,
            R.anim.pop_circular_rect_reveal_enter,
            R.anim.pop_circular_rect_reveal_exit
        ).build()
    }

    override fun isPortrait() = true

    override fun onCreate(_savedInstanceState: Bundle?) {
        super.onCreate(_savedInstanceState)
        ParcelableParser.of(requireArguments())?.run {
            selectedClass = get<SnakesClass>("selectedClass")!!
            opponents = get("opponents")
            gameRequestId = get("gameRequestId")
            initialResult = get("initialResult")
            // Without an initial result the timeout falls back to RemainingSecondsEpoch(-1).
            lookingForPlayersTimeout = initialResult?.remainingTimeout ?: RemainingSecondsEpoch(-1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelActivationFuture.cancel(true)
    }

    override fun onDestroyView() {
        // Both the field and the list view drop the adapter so neither keeps the other after the
        // view is gone.
        adapter = null
        binding?.users?.adapter = null
        super.onDestroyView()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        model.viewModelScope.launch {
            // A false result from startGame is treated the same as a user cancel: canceled is set
            // and the fragment disposes itself.
            if (!model.startGame(selectedClass, opponents, gameRequestId, initialResult, savedInstanceState)) onSearchCanceled()
        }

        // The delayed task posts through mainHandler, so the canCancel setter and its view update
        // run on that handler.
        if (!isInvitingMode()) cancelActivationFuture = FragmentExecutorHelper.scheduleWithMain(delay = CANCEL_ACTIVATION_DELAY, unit = TimeUnit.MILLISECONDS) { mainHandler ->
            mainHandler.post { canCancel = true }
        }
    }

    fun onGameStarted(gameInfo: SnakesGameInfo) {
        if (isAdded) {
            // Both images are preloaded only while the fragment is added, with the full background
            // at a higher priority than the table skin.
            imageRequestManager.load(gameInfo.backgroundFull).priority(Priority.IMMEDIATE).preload()
            imageRequestManager.load(gameInfo.tableSkinFull).priority(Priority.HIGH).preload()
        }

        updateOpponentsInfo(gameInfo.users)
        // Opponents stay visible for two seconds (OPPONENTS_SHOW_DURATION) before the fragment is
        // disposed and the listener is told the game started, on the main thread: both change the screens.
        FragmentExecutorHelper.scheduleWithMain(delay = OPPONENTS_SHOW_DURATION, unit = TimeUnit.MILLISECONDS) { mainHandler ->
            mainHandler.post {
                // The listener is read into a local before disposeFragment runs, so the call uses
                // the listener as it was before disposal.
                val listener = listener
                disposeFragment()
                listener?.onSnakesGameStarted(gameInfo)
            }
        }
    }

    override fun updateStatusBarHeight() {
        // The guideline starts at the status bar height when the status bar is not visible, and at
        // 0 otherwise.
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    override fun getUniqueTag(): String = getUniqueTag(name)

    @SuppressLint("CheckResult")
    override fun onBindingCreated(binding: FragmentSnakesFindOpponentsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // The enter reveal runs only on a fresh creation, not when the view is restored from saved
        // state.
        if (savedInstanceState == null) binding.startFragmentTransition(false)

        // The class color is shown as a placeholder until the full background loads and
        // cross-fades in.
        imageRequestManager.load(selectedClass.backgroundFull).priority(Priority.IMMEDIATE)
            .placeholder(DrawableBuilder.ofColor(selectedClass.colorInt))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.background)

        val users = binding.users
        adapter = SnakesFindOpponentsAdapter(this, selectedClass).also { users.adapter = it }

        // The progress stand-in (CircularProgressBar) takes only the foreground color; the
        // background ring keeps its layout color.
        binding.progress.setForegroundStrokeColor(selectedClass.titleColor)

        binding.hero.setDrawableTint(selectedClass.colorInt)

        binding.run { arrayOf(state, cancel) }.run {
            // The ripple is the class color blended 30% toward white, for example a pure red class
            // color gives a lighter red ripple.
            forEach { it.run { setBackgroundTint(selectedClass.colorInt); setRipple(ColorUtils.blendARGB(selectedClass.colorInt, Color.WHITE, 0.3f)) } }
        }

        model.viewState.observe(viewLifecycleOwner) {
            val result = it.result
            // A null result counts as an empty search: the list is cleared and the progress and
            // state text are shown.
            if (result == null) {
                updateOpponentsInfo(arrayListOf())
            } else {
                when (result.results) {
                    SnakesNewGameResults.SEARCHING_FOR_OPPONENTS -> {
                        // SEARCHING_FOR_OPPONENTS expects the state to carry users; any result
                        // type not listed here is ignored.
                        updateOpponentsInfo(it.users!!)
                        updateTimer(result.remainingTimeout)
                    }
                    SnakesNewGameResults.SEARCH_TIMED_OUT -> onSearchTimedOut()
                    SnakesNewGameResults.CANCELLED -> onSearchCanceled()
                    else -> { /* Do nothing */ }
                }
            }
        }
        model.newGame.observe(viewLifecycleOwner) { onGameStarted(it!!) }
        model.errorMessage.observe(viewLifecycleOwner, ::showErrorMessage)
        // Only a true value shows the unauthorized screen; false and null are ignored.
        model.unauthorized.observe(viewLifecycleOwner) { if (it == true) showUnauthorized() }

        // Starting at delay 0, every second the state text is recomputed, but only while the
        // fragment is in the foreground; the five-user update cancels this task.
        invitationTimerFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0, 1, TimeUnit.SECONDS) { mainHandler ->
            if (isInForeground) mainHandler.post {
                binding.updateStateText()
            }
        }

        binding.cancel.run {
            binding.updateCancelVisibility()

            setOnClickListener { view ->
                lifecycleScope.launch {
                    // The button is disabled before the cancel request so repeated taps cannot
                    // send more requests; it is enabled again only when the request fails.
                    view.isEnabled = false
                    if (!model.cancelNewGame()) failedToCancelSearch()
                }
            }
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSnakesFindOpponentsBinding.inflate(inflater, container, false)
}
