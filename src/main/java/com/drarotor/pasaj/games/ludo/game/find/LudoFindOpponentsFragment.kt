/*
 * Shows a waiting screen for a Ludo match while a presenter searches for opponents or gathers
 * invited ones, then hands the started game to a listener. The arguments written by newInstance
 * are read in onCreate and also used to build the presenter. The presenter reports back through
 * contract methods that return Runnables, which update the avatars, the countdown and the cancel
 * button. A one-second repeating task refreshes the countdown, a looping animator circles the
 * magnifier, and a delayed task enables cancelling outside inviting mode. Once the game starts,
 * its assets preload and after a pause the fragment disposes itself and notifies the listener.
 */
package com.drarotor.pasaj.games.ludo.game.find

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.backgroundColor
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.databinding.FragmentLudoFindOpponentsBinding
import com.drarotor.pasaj.fragNav.FragNavTransactionOptions
import com.drarotor.pasaj.games.ludo.base.LudoBaseFragment
import com.drarotor.pasaj.model.games.ludo.LudoClass
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo
import com.drarotor.pasaj.model.games.ludo.LudoNewGameMode
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.FragmentExecutorHelper.cancel
import com.drarotor.pasaj.view.group.LozengeRevealConstraintLayout
import java.util.ArrayList
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.sin

/**
 * The presenter drives the search and calls back into the View contract; every callback here
 * returns a Runnable instead of changing views directly, so the caller decides when and on which
 * thread the change runs.
 */
class LudoFindOpponentsFragment : LudoBaseFragment<FragmentLudoFindOpponentsBinding, LudoFindOpponentsFragment.Listener>(), LudoFindOpponentsContract.View {
    private lateinit var selectedClass: LudoClass
    /**
     * Null unless invited opponent ids were passed in; any non-null value puts the screen into
     * inviting mode.
     */
    private var opponents: IntArray? = null
    private var gameRequestId: Long? = null
    /**
     * When present, the search already has a result, so onFirstViewCreated does not start a new
     * game and the countdown starts from its remaining timeout.
     */
    private var initialResult: LudoNewGameResult? = null
    private lateinit var presenter: LudoFindOpponentsPresenter

    /**
     * Remaining time before the game starts, taken from the initial game result when there is one.
     */
    private lateinit var lookingForPlayersTimeout: RemainingSecondsEpoch
    /**
     * Repeating one-second task that refreshes the state text; cancelled once all four players are
     * present.
     */
    private var invitationTimerFuture: ScheduledFuture<*>? = null

    /**
     * Values are degrees, so one cycle of 0 to 720 is two full turns in 3500 ms, eased at both
     * ends and restarted forever until cancelled.
     */
    private val magnifierAnimator = ValueAnimator.ofInt(0, 720).apply {
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        duration = MAGNIFIER_ANIMATION_DURATION
        addUpdateListener { updateMagnifierPosition(it) }
    }

    /**
     * Darkens the class colour by blending 40% toward black, e.g. channels 51, 102, 204 become
     * about 30, 61, 122.
     */
    private val bottomBarColor: Int get() = ColorUtils.blendARGB(selectedClass.colorInt, Color.BLACK, 0.4f)
    /**
     * True if invited opponents or a request id were passed, or the initial result reports the
     * invited-opponents mode; it picks the hourglass icon, the hint text and whether the cancel
     * delay is scheduled.
     */
    private val isInvitingMode: Boolean get() = opponents != null || gameRequestId != null || initialResult?.gameMode == LudoNewGameMode.INVITED_OPPONENTS

    /**
     * Delayed task that shows the cancel button; only scheduled outside inviting mode.
     */
    private var cancelActivationFuture: ScheduledFuture<*>? = null
    private var canCancel = false
    /**
     * Set when the search ends by cancellation or timeout; getTransactionOptions and onBackPressed
     * use it to choose the exit animation.
     */
    private var canceled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys read here must match the ones written in newInstance; selectedClass is
        // required, the rest may be absent.
        ParcelableParser.of(requireArguments())?.run {
            selectedClass = get("selectedClass")!!
            opponents = get("opponents")
            gameRequestId = get("gameRequestId")
            initialResult = get("initialResult")
            // Without an initial result the timeout falls back to a value built from -1, and
            // updateTimer can replace it later.
            lookingForPlayersTimeout = initialResult?.remainingTimeout ?: RemainingSecondsEpoch(-1)

            presenter = LudoFindOpponentsPresenter(
                this@LudoFindOpponentsFragment,
                selectedClass,
                opponents,
                gameRequestId,
                initialResult
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
        // The cancel-activation task is scheduled without the fragment as owner, so it is
        // cancelled here explicitly.
        cancelActivationFuture.cancel(true)
    }

    override fun onDestroyView() {
        // The animator's update listener moves a binding view, so it is stopped before the view
        // goes away.
        magnifierAnimator.cancel()
        super.onDestroyView()
    }

    override val bottomTabsVisible get() = false
    override val statusBarVisible get() = false

    override fun updateStatusBarHeight() {
        binding?.let { b ->
            b.statusBarGuide?.let {
                // The guideline is pinned to 0 when the status bar is visible and pushed down by
                // the status bar height otherwise.
                it.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
            }
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLudoFindOpponentsBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentLudoFindOpponentsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // The enter reveal plays only on a fresh creation, not when the view is restored.
        if (savedInstanceState == null) startFragmentTransition(binding, false)

        with(imageRequestManager) {
            load(selectedClass.backgroundFull)
                .priority(Priority.IMMEDIATE)
                .placeholder(DrawableBuilder.ofColor(selectedClass.colorInt))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.background)

            load(selectedClass.searchBoardFull)
                .priority(Priority.HIGH)
                .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.ludo_search_board_skin_placeholder))
                .into(binding.table)
        }

        val hintContainer = binding.hintContainer
        val hint = selectedClass.hint
        if (hint != null) {
            // The hint text is localized before the container is shown; without a hint the
            // container is hidden.
            if (hintContainer != null) binding.hint.text = hint.toLocalized()
            hintContainer.show()
        } else {
            hintContainer.hide()
        }

        binding.magnifier.setDrawableRes(if (isInvitingMode) R.drawable.ludo_find_opponents_hourglass else R.drawable.ludo_find_opponents_magnifier)
        binding.stateContainer.backgroundColor = bottomBarColor
        // Starts immediately and ticks every second; the text update is posted to the main thread
        // and skipped while the fragment is in the background.
        invitationTimerFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0, 1, TimeUnit.SECONDS) { mainHandler ->
            if (isInForeground) mainHandler.post { updateStateText(binding) }
        }

        binding.cancel.run {
            // Hidden until setCanCancel(true); a click disables the button until the presenter
            // answers.
            updateCancelVisibility(binding)
            setOnClickListener(::onCancelButtonClicked)
        }
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // A fresh start with no initial result asks the presenter to start the search; recreated
        // fragments rely on restoreViewState instead.
        if (initialResult == null && savedInstanceState == null) presenter.startGame()
        // After 32 seconds the cancel button appears; in inviting mode this task is not scheduled.
        if (!isInvitingMode) cancelActivationFuture = FragmentExecutorHelper.scheduleWithMain(null, CANCEL_ACTIVATION_DELAY, TimeUnit.MILLISECONDS) { mainHandler ->
            mainHandler.post { setCanCancel(true) }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun getUniqueTag(): String = getUniqueTag(name)

    /**
     * Slot 0 is the own avatar and slots 1 to 3 the opponents, filled in list order; missing users
     * load a null picture, and invalid users get no placeholder.
     */
    override fun updateOpponentsInfo(users: ArrayList<LudoNewGameResult.User>) = Runnable {
        binding?.let { binding ->
            arrayOf(binding.myAvatar, binding.opponent1, binding.opponent2, binding.opponent3).forEachIndexed { i, image ->
                users.getOrNull(i).let { user ->
                    val isValidUser = user?.isValid() == true
                    imageRequestManager
                        .load(user?.pictureFull)
                        .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder).takeIf { isValidUser })
                        .into(image)

                    image.background = DrawableBuilder.ofResource(binding.context, R.drawable.ludo_find_opponent_avatar_background)

                    if (user?.isOwn() == true) binding.myName.show()
                }
            }

            // Four users fill every slot, so searching stops: the animation, both scheduled tasks
            // and the cancel button are shut off and the state reads game started.
            if (users.size == 4) {
                magnifierAnimator.cancel()
                cancelActivationFuture.cancel(true)
                setCanCancel(false)
                invitationTimerFuture.cancel(true)
                binding.state.setTextRes(R.string.game_started)
                binding.stateHint.hide()
            } else {
                // Fewer than four keeps the magnifier circling and refreshes the countdown at once
                // instead of waiting for the next tick.
                if (!magnifierAnimator.isRunning) magnifierAnimator.start()
                updateStateText(binding)
            }
        }
    }

    override fun updateTimer(timeout: RemainingSecondsEpoch) = Runnable {
        // A running countdown is kept; only an expired one is replaced, so repeated updates do not
        // reset the displayed time.
        if (lookingForPlayersTimeout.isExpired) lookingForPlayersTimeout = timeout
    }

    override fun onSearchCanceled() = Runnable {
        canceled = true
        disposeFragment()
    }

    override fun failedToCancelSearch() = Runnable {
        // Re-enables the button that onCancelButtonClicked disabled, so the user can try again.
        binding?.cancel?.isEnabled = true
    }

    override fun onSearchTimedOut() = Runnable {
        canceled = true
        // Marking the screen as canceled gives the lozenge exit animation and lets back press play
        // the exit reveal.
        showErrorMessage(R.string.ludo_opponents_search_time_out_message)
        disposeFragment()
    }

    override fun onGameStarted(gameInfo: LudoGameInfo) = Runnable {
        if (isAdded) {
            with(imageRequestManager) {
                load(gameInfo.backgroundFull).priority(Priority.IMMEDIATE).preload()
                load(gameInfo.tableSkinFull).priority(Priority.HIGH).preload()

                gameInfo.players.forEach { player ->
                    if (player.hasCustomDice) preloadDice(player) // a player without custom dice has no animation to load (its retries would never end)
                    load(player.tokenSkinFull).priority(Priority.HIGH).preload()
                }
            }
        }

        // Delays disposal for OPPONENTS_SHOW_DURATION (2 s) so the filled avatars stay visible
        // while the assets above preload, and only then hands the game to the listener, on the main
        // thread (leaving the screen is a fragment transaction).
        FragmentExecutorHelper.scheduleWithMain(null, OPPONENTS_SHOW_DURATION, TimeUnit.MILLISECONDS) { mainHandler ->
            mainHandler.post {
                // The listener is read into a local before disposeFragment, and that local is what
                // gets notified afterwards.
                val listener = listener
                disposeFragment()
                listener?.onLudoGameStarted(gameInfo)
            }
        }
    }

    private fun startFragmentTransition(binding: FragmentLudoFindOpponentsBinding, exit: Boolean) {
        // The exit reveal can run at once; the enter reveal needs the layout measured first.
        if (exit) return startLozengeRevealAnimation(binding.root, true)

        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removing itself first makes the enter reveal run only on the first layout pass.
                view.removeOnLayoutChangeListener(this)
                startLozengeRevealAnimation(binding.root, false)
            }
        })
    }

    private fun startLozengeRevealAnimation(layout: LozengeRevealConstraintLayout, exit: Boolean) {
        layout.startRevealAnimator(exit).run {
            // Both directions use the enter duration.
            duration = TRANSITION_ENTER_ANIMATION_DURATION
            if (exit) addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    ViewCompat.setTranslationZ(layout, -1F) // Move the layout behind other views
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    /**
     * A normal disposal after the game starts uses the default options; a live screen or one ended
     * by cancel or timeout uses the lozenge reveal animations.
     */
    override fun getTransactionOptions(options: FragNavTransactionOptions?) =
        if (isFragmentDisposed && !canceled) super.getTransactionOptions(options)
        else FragNavTransactionOptions.newBuilder().customAnimations(R.anim.push_lozenge_reveal_enter, R.anim.push_lozenge_reveal_exit, R.anim.pop_lozenge_reveal_enter, R.anim.pop_lozenge_reveal_exit).build()

    override fun onBackPressed(): Boolean {
        val fragmentDisposed = isFragmentDisposed
        if (fragmentDisposed && canceled) binding?.let { startFragmentTransition(it, true) }
        // Returns true while the fragment is not disposed; after a cancel or timeout disposal it
        // plays the exit reveal and returns false.
        return !fragmentDisposed
    }

    private fun setCanCancel(value: Boolean) {
        canCancel = value
        // Only updates the button when the view exists; otherwise onBindingCreated applies
        // canCancel later.
        binding?.let(::updateCancelVisibility)
    }

    private fun updateCancelVisibility(binding: FragmentLudoFindOpponentsBinding) {
        binding.cancel.run {
            if (canCancel) show() else hide()
        }
    }

    private fun updateStateText(binding: FragmentLudoFindOpponentsBinding) {
        // With an expired timeout the screen just says it is looking for players and hides the
        // hint.
        if (lookingForPlayersTimeout.isExpired) return with(binding) {
            state.setTextRes(R.string.looking_for_players)
            stateHint.hide()
        }

        val timeLeft = lookingForPlayersTimeout.remainingSeconds
        with(binding) {
            // The remaining seconds pick the plural form and fill the text, e.g. 5 seconds uses
            // the quantity 5 and shows 5.
            state.text = HtmlCompat.fromHtml(getQuantityString(R.plurals.the_game_starts_in_count_seconds, timeLeft, timeLeft), HtmlCompat.FROM_HTML_MODE_LEGACY)
            stateHint?.setTextRes(if (isInvitingMode) R.string.or_joining_all_invited_friends else R.string.or_joining_other_players)
            stateHint.show()
        }
    }

    /**
     * Each failure starts a new load of the same URL with diceSkin as the cache key, and this
     * continues until one succeeds.
     */
    private fun preloadDice(player: LudoGameInfo.Player): Unit = with(player) {
        // Retries the preload until the dice animation is loaded
        LottieCompositionFactory.fromUrl(context, diceSkinFull, diceSkin).addFailureListener {
            preloadDice(player)
        }
    }

    private fun onCancelButtonClicked(button: View) {
        // Disabled until the presenter answers with onSearchCanceled or failedToCancelSearch.
        button.isEnabled = false
        presenter.cancelSearch()
    }

    // Moves the magnifier along a circle
    private fun updateMagnifierPosition(valueAnimator: ValueAnimator) = binding?.magnifier?.let { magnifier ->
        val angle = Math.toRadians((valueAnimator.animatedValue as Int).toDouble()).toFloat()
        val radius = 15.dp(magnifier.context)

        magnifier.run {
            translationX = cos(angle) * radius
            translationY = sin(angle) * radius
        }
    }

    companion object {
        const val TRANSITION_ENTER_ANIMATION_DURATION = 500L
        const val TRANSITION_EXIT_ANIMATION_DURATION = 500L
        const val MAGNIFIER_ANIMATION_DURATION = 3500L
        const val OPPONENTS_SHOW_DURATION = 2000L
        /**
         * 32 seconds before the cancel button appears outside inviting mode.
         */
        private const val CANCEL_ACTIVATION_DELAY = 32 * 1000L

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String, selectedClass: LudoClass, opponents: IntArray? = null, gameRequestId: Long? = null, initialResult: LudoNewGameResult?): LudoFindOpponentsFragment {
            val fragment = LudoFindOpponentsFragment()
            val builder = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(selectedClass, "selectedClass")
                inAs(opponents, "opponents")
                gameRequestId?.let { inAs(it, "gameRequestId") }
                inAs(initialResult, "initialResult")
            }
            fragment.arguments = builder.build()
            return fragment
        }
    }

    /**
     * Receives the started game once this screen has disposed itself.
     */
    interface Listener {
        fun onLudoGameStarted(gameInfo: LudoGameInfo)
    }
}
