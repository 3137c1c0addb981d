/*
 * Runs one match of the snakes board game on screen: it draws players, dice, turn timer, chat
 * panel and the final result, plays sound effects, music and vibration, and holds system audio
 * focus only while something is audible. Game state lives in SnakesGameViewModel. The fragment
 * observes its view state, update flow, result, chat and error streams, and sends each
 * SnakesUpdateResult through onGameUpdated, the board table and onTokenTraversalFinished, which
 * resets the turn timer and restarts it after a delay. A main-thread handler loop redraws the
 * countdown every 100 ms and switches to looping critical sound and vibration near the end.
 * Adapters, sounds and the music player are built in onCreate, wired to views in onBindingCreated,
 * and released in onDestroy.
 */
package com.drarotor.pasaj.games.snakes.game

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.postDelayed
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.L
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.network.DefaultLottieFetchResult
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.invisible
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.randomViaTime
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setScale
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.textColor
import com.drarotor.pasaj.component.setIconTintColor
import com.drarotor.pasaj.component.setRipple
import com.drarotor.pasaj.databinding.FragmentSnakesGameBinding
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment
import com.drarotor.pasaj.games.snakes.game.dialog.SnakesGameActionsDialog
import com.drarotor.pasaj.games.snakes.game.dialog.SnakesLeaveGameConfirmationDialog
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.logger.Logger.Level
import com.drarotor.pasaj.model.games.snakes.ResultSnakesPlayersAdapter
import com.drarotor.pasaj.model.games.snakes.SnakesChat
import com.drarotor.pasaj.model.games.snakes.SnakesChatPack
import com.drarotor.pasaj.model.games.snakes.SnakesClass
import com.drarotor.pasaj.model.games.snakes.SnakesFinishedGameResult
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult
import com.drarotor.pasaj.model.games.snakes.SnakesSfxSound
import com.drarotor.pasaj.model.games.snakes.SnakesSfxSound.Companion.load
import com.drarotor.pasaj.model.games.snakes.SnakesUpdateResult
import com.drarotor.pasaj.network.ObsoleteUrlFactory
import com.drarotor.pasaj.network.OkHttpClientSingleton
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ControlledValueAnimator
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.backingField
import com.drarotor.pasaj.util.liveBackingField
import com.drarotor.pasaj.util.player.LoopMediaPlayer
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.text.PivotedTextView
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements the listener interfaces of the table, dialogs and adapters, so all of their callbacks
 * arrive in this class. The MissingPermission suppression covers the Vibrator calls below.
 */
@SuppressLint("MissingPermission")
class SnakesGameFragment : BaseBindingFragment<FragmentSnakesGameBinding, SnakesGameFragment.Listener>(),
    SnakesGameTable.Listener,
    SnakesGameActionsDialog.Listener,
    SnakesLeaveGameConfirmationDialog.Listener,
    SnakesResultPrizesAdapter.Listener,
    SnakesChatPacksAdapter.Listener,
    SnakesChatPhrasesAdapter.Listener,
    SnakesPlayersAdapter.Listener,
    ResultSnakesPlayersAdapter.Listener, SnakesMessagesAdapter.Listener, NonRetainable {
    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    /**
     * The view model is created lazily through the injected factory, so modelFactory must be
     * injected before the first access to model or to any property delegated to it.
     */
    private val model: SnakesGameViewModel by viewModels { modelFactory }

    /**
     * These properties keep no local copy. Each read and write goes through backingField to the
     * referenced view-model property.
     */
    private var info: SnakesGameInfo by backingField { model::info }
    private var result: SnakesFinishedGameResult? by backingField { model::result }
    private var timerTimeFrame: LongRange by backingField { model::timerTimeFrame }
    private var actionTime: Long by backingField { model::actionTime }
    /**
     * Writing this updates the model's LiveData. The observer registered in onBindingCreated then
     * redraws the chat panel with animation.
     */
    private var isChatPanelOpen: Boolean by liveBackingField { model.isChatPanelOpen }
    override var canChat: Boolean by liveBackingField { model.canChat }
    /**
     * The game counts as finished exactly when a result has been stored, either by onGameFinished
     * or by restoring it in onCreate.
     */
    override val isGameFinished get() = result != null
    override val statusBarVisible = false
    /**
     * Mirrors the view state's pending-response flag. While it is true, canPerformAction is false,
     * so dice, reroll and move input stay disabled.
     */
    private var isWaitingForActionUpdateResponse = false
    /**
     * Latch that lets the "your turn" sound play once per turn. It is cleared when the turn passes
     * and saved under "hpyts" so recreation does not replay the sound.
     */
    private var hasPlayedYourTurnSound = false
    /**
     * Holds the last face shown for each of the two dice. It stays UNROLLED_DICE until update
     * first reads the face from the payload, and endRotation holds the final tilt angle of each
     * die view.
     */
    private var endDice: IntArray by backingField { model::endDice }
    internal var endRotation: IntArray by backingField { model::endRotation }

    override val bottomTabsVisible = false

    private lateinit var yourTurnSound: SnakesSfxSound
    private lateinit var timerCriticalSound: SnakesSfxSound
    private lateinit var diceRollingSound: SnakesSfxSound
    private lateinit var diceRerollingSound: SnakesSfxSound
    private lateinit var diceRolledSound: SnakesSfxSound
    private lateinit var tokenMovedSound: SnakesSfxSound
    private lateinit var tokenHitSound: SnakesSfxSound
    private lateinit var snakeHitSound: SnakesSfxSound
    private lateinit var messageBubbleSound: SnakesSfxSound
    private lateinit var youWonSound: SnakesSfxSound
    private lateinit var youLostSound: SnakesSfxSound
    /**
     * Stays null when the game info has no music, and every music call below is null-guarded for
     * that case.
     */
    private var gameMusicPlayer: LoopMediaPlayer? = null
    /**
     * True while the repeating critical-timer waveform runs, so the vibration is started only once
     * and cancelled only once.
     */
    private var vibratingForCriticalTimer = false

    private lateinit var topPlayersAdapter: SnakesPlayersAdapter
    private lateinit var topPlayerMessagesAdapter: SnakesMessagesAdapter
    private lateinit var bottomPlayersAdapter: SnakesPlayersAdapter
    private lateinit var bottomPlayerMessagesAdapter: SnakesMessagesAdapter
    private lateinit var resultsAdapter: SnakesResultPrizesAdapter
    private lateinit var chatPacksAdapter: SnakesChatPacksAdapter
    private lateinit var chatPhrasesAdapter: SnakesChatPhrasesAdapter
    private lateinit var playersResultAdapter: ResultSnakesPlayersAdapter

    /**
     * Drives the countdown loop in updateTimerProgress. The same runnable instance is reposted and
     * removed, so removeCallbacks can stop it.
     */
    private var timerUpdateHandler = Handler(Looper.getMainLooper())
    private var timerUpdateRunnable = Runnable { updateTimerProgress() }

    /**
     * Maps a player index to the adapter that draws that player: indices 0 to 2 use the top
     * adapters and 3 to 4 use the bottom ones. The arrays are lazy because the adapters are only
     * assigned in onCreate.
     */
    private val playersAdapter: Array<SnakesPlayersAdapter> by lazy { arrayOf(topPlayersAdapter, topPlayersAdapter, topPlayersAdapter, bottomPlayersAdapter, bottomPlayersAdapter) }
    private val playerMessagesAdapter: Array<SnakesMessagesAdapter> by lazy { arrayOf(topPlayerMessagesAdapter, topPlayerMessagesAdapter, topPlayerMessagesAdapter, bottomPlayerMessagesAdapter, bottomPlayerMessagesAdapter) }

    /**
     * The settings are read on every access, so a toggle in the actions dialog takes effect on the
     * next play or check without extra wiring.
     */
    private val musicEnabled get() = SharedPreference.SnakesSettings.getInstance().isMusicEnabled()
    private val sfxEnabled get() = SharedPreference.SnakesSettings.getInstance().isSfxSoundsEnabled()
    private val vibrationEnabled get() = SharedPreference.SnakesSettings.getInstance().isVibrationEnabled()

    /**
     * Board callbacks forward straight to the matching sound and vibration helpers.
     */
    override fun onSnakeHit(): Unit = playSnakeHitSfx()
    override fun onTokenHit(): Unit = playTokenHitSfxSound()
    override fun onTokenMoved(): Unit = playTokenMovedSfxSound()
    /**
     * A music toggle starts or pauses the looping track. Sound and vibration toggles need no
     * handling because sfxEnabled and vibrationEnabled are read each time something plays.
     */
    override fun onMusicToggled(): Unit = updateGameSFXSoundPlayback()
    override fun onSoundsToggled() = Unit
    override fun onVibrationToggled() = Unit
    /**
     * The navigation bar takes the game class colour, and the status bar is black at 0.25 alpha
     * through Config.getARGBColor.
     */
    override fun getNavigationBarColor(): Int = info.colorInt
    override fun getStatusBarColor(): Int = Config.getARGBColor(Color.BLACK, 0.25f)
    override fun isPortrait(): Boolean = true

    /**
     * The bubble sound is muted once the game has ended. scheduleSystemAudioFocusUpdate takes
     * focus now and checks again when the sound's length has passed.
     */
    override fun playChatBubbleSound() {
        if (sfxEnabled && !isGameFinished) {
            val sound = messageBubbleSound
            sound.playOnce()
            Logger.log(Level.D, SnakesGameFragment::class.java, "Playing \"message bubble\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
    }

    override fun updateStatusBarHeight() {
        binding?.apply {
            // The three top guidelines for the game, chat and result screens are pushed down by
            // the status bar height only when statusBarVisibility is false, and are set to 0
            // otherwise.
            val statusBarHeight = if(!statusBarVisibility) BaseActivity.sStatusBarHeight else 0
            statusBarGuide.setGuidelineBegin(statusBarHeight)
            chatStatusBarGuide.setGuidelineBegin(statusBarHeight)
            resultStatusBarGuide.setGuidelineBegin(statusBarHeight)
        }
    }

    /**
     * Returns false once the game is finished. While the chat panel is open, a back press closes
     * the panel and returns true. Otherwise it returns true unless the fragment is already
     * disposed.
     */
    override fun onBackPressed(): Boolean = when {
        isGameFinished -> false
        isChatPanelOpen -> {
            closeChatPanel()
            true
        }
        else -> !isFragmentDisposed
    }

    override fun onBindingCreated(binding: FragmentSnakesGameBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.table.listener = this
        binding.topPlayers.adapter = topPlayersAdapter
        binding.topPlayerMessages.adapter = topPlayerMessagesAdapter
        binding.bottomPlayers.adapter = bottomPlayersAdapter
        binding.bottomPlayerMessages.adapter = bottomPlayerMessagesAdapter
        // Rerolling only works when the helper is usable. If it is usable but cannot be purchased,
        // an insufficient-coins error is shown instead. The model is called only while
        // canPerformAction holds.
        binding.roll.setOnClickListener {
            if (info.canUseHelper) {
                if (!info.canPurchaseHelper) {
                    showErrorMessage(R.string.insufficient_coins)
                    return@setOnClickListener
                }
                if (canPerformAction) model.rerollDice()
            }
        }
        // Each die background picks die 0 or 1. The Boolean returned by onDiceClicked is ignored
        // here.
        binding.dice1Background.setOnClickListener { onDiceClicked(0) }
        binding.dice2Background.setOnClickListener { onDiceClicked(1) }
        // bindGame runs before the observers are registered, so LiveData values delivered on
        // registration update views that are already bound.
        bindGame(binding)
        model.let { model ->
            model.viewState.observe(viewLifecycleOwner) {
                updateNetworkConnectionState(it.isConnected)
                updateActionUpdateResponseProgress(it.isWaitingForActionUpdateResponse)
            }
            // Collection runs on the fragment's lifecycleScope, not the view's, and
            // launchWhenCreated suspends it while the fragment is below CREATED.
            lifecycleScope.launchWhenCreated {
                model.gameUpdates.collect { onGameUpdated(it) }
            }
            model.gameResult.observe(viewLifecycleOwner, ::onGameFinished)
            model.newChatPlayerIndex.observe(viewLifecycleOwner, ::showNewChatMessage)
            model.errorMessage.observe(viewLifecycleOwner) { showErrorMessage(it) }
            // Only an explicit true triggers the unauthorized screen, so null and false are
            // ignored.
            model.unauthorized.observe(viewLifecycleOwner, { if (it == true) showUnauthorized() })
        }
        binding.apply {
            resultCancel.setOnClickListener { disposeFragment() }
            results.adapter = resultsAdapter
            resultButton.setOnClickListener {
                // The play-again button does nothing until a result exists.
                if (result != null) onPlayNewGameConfirmed()
            }
            // A non-animated bind restores the result screen after recreation, or hides it when
            // there is no result yet.
            bindResult(binding)
            updateChatPanel(binding)
            // distinctUntilChanged keeps repeated writes of the same open state from replaying the
            // fade.
            model.isChatPanelOpen.distinctUntilChanged().observe(viewLifecycleOwner) { updateChatPanel(binding, true) }
            // When chatting becomes unavailable, the chat button is disabled and an open panel is
            // closed.
            model.canChat.observe(viewLifecycleOwner) {
                chat.isEnabled = it
                if(!it) closeChatPanel()
            }
            chat.setOnClickListener { isChatPanelOpen = true }
            chatPacks.adapter = chatPacksAdapter
            chatPhrases.adapter = chatPhrasesAdapter
            updateChatPanel(binding)
            playersRecycler.adapter = playersResultAdapter
            chatContainer.setOnClickListener { closeChatPanel() }
            chatClose.setOnClickListener { closeChatPanel() }
            options.setOnClickListener { openDialog(SnakesGameActionsDialog.newInstance("SnakesGameActionsDialog", true)) }
        }
        // Every button takes the class colour as its background, a title colour derived from it
        // for text and icons, and the hint colour for its ripple.
        info.let { info ->
            arrayOf(
                binding.state,
                binding.options,
                binding.chat,
                binding.roll,
                binding.dice1Background,
                binding.dice2Background,
                binding.chatClose,
                binding.resultCancel,
                binding.resultButton,
            ).forEach { button ->
                val titleColor = SnakesClass.getTitleColor(info.colorInt)
                val hintColor = SnakesClass.getHintColor(info.colorInt)
                button.setBackgroundTint(info.colorInt)
                button.textColor = titleColor
                button.setIconTintColor(titleColor)
                button.setRipple(hintColor)
            }
            binding.chatTopBackground.background = DrawableBuilder.gradient()
                .topCornersDp(12f)
                .color(SnakesClass.getHintColor(info.colorInt))
                .build()
            binding.chatBottomBackground.background = DrawableBuilder.gradient()
                .bottomCornersDp(12f)
                .color(info.colorInt)
                .build()
        }
    }

    /**
     * Each chat animator is torn down and its slot cleared with the view, so a recreated view
     * builds fresh animators on its own text views.
     */
    override fun onDestroyView() {
        messageAnimators.indices.forEach {
            messageAnimators[it]?.onDestroyView()
            messageAnimators[it] = null
        }
        super.onDestroyView()
    }

    /**
     * A player whose lives in the payload are already 0 surrenders straight away. Anyone else is
     * asked to confirm first through SnakesLeaveGameConfirmationDialog.
     */
    override fun onLeaveGameClicked() {
        val index = info.let { info -> info.players.indexOfFirst { it.isOwn } }
        if (info.payload.lives[index] == 0) onLeaveGameConfirmed()
        else openDialog(SnakesLeaveGameConfirmationDialog.newInstance("SnakesLeaveGameConfirmationDialog"))
    }

    override fun onLeaveGameConfirmed() {
        model.surrender()
    }

    private fun closeChatPanel() {
        isChatPanelOpen = false
    }

    /**
     * TIMER_UNSET is 0, so the reset range 0..0 counts as unset. A real frame such as
     * now..now+30000 never contains 0, so it is valid only until the current time passes its last
     * value.
     */
    private val LongRange.isExpired get() = !contains(System.currentTimeMillis())
    private val LongRange.isUnset get() = contains(TIMER_UNSET)
    private val LongRange.isValid get() = !isUnset && !isExpired

    /**
     * An action is allowed only while the game runs, the turn timer is set and not expired, no
     * action or turn change has been stamped into actionTime since the last reset, no request is
     * pending, and the payload is not waiting for a turn change.
     */
    override val canPerformAction get() = !isGameFinished && info.let { info -> timerTimeFrame.isValid && actionTime == TIMER_UNSET && !isWaitingForActionUpdateResponse && !info.payload.waitingForTurnChange }
    private val SnakesGameInfo.canRollDice get() = canPerformAction && isMyTurn

    /**
     * A die is enabled only on the local player's turn when actions are allowed, it is unused and
     * the payload reports a possible move for it. Example: if die 1 is already used, the result is
     * [true, false] at best.
     */
    private val SnakesGameInfo.isDiceEnabled: BooleanArray
        get() = BooleanArray(2) { index ->
            val isUsed = payload.usedDices[index] as Boolean
            val canMove = payload.canMove(myIndex, index)
            canRollDice && !isUsed && canMove
        }

    /**
     * Setting actionTime freezes the countdown at the moment of finishing and makes
     * canPerformAction false. Short sounds and vibration stop, music is paused because
     * isGameFinished is now true, and the won or lost sound is played.
     */
    private fun onGameFinished(result: SnakesFinishedGameResult) {
        this.result = result
        actionTime = System.currentTimeMillis()
        sfxSoundPool.autoPause()
        vibrator.cancel()
        binding?.let { bindResult(it, true) }
        updateGameSFXSoundPlayback()
        if (result.isWon) playWonGameSfxSound() else playLostGameSfxSound()
    }

    /**
     * A turn change or helper use stamps actionTime, which freezes the displayed timer until
     * onTokenTraversalFinished resets it. onTokenTraversalFinished is called here only when no
     * token moved. Players are rebound only for life changes or departures. Returns null when
     * there is no view.
     */
    internal fun onGameUpdated(result: SnakesUpdateResult): Unit? {
        Logger.log(Level.D, SnakesGameFragment::class, "Deploying update result to view: $result")
        if (result.isTurnChanged || result.isHelperUsed) actionTime = System.currentTimeMillis()
        if (!result.hasMovedAnyToken) {
            onTokenTraversalFinished(result)
        }
        result.playerChanges?.forEach { (index, playerUpdate) ->
            if (playerUpdate?.livesChanged == true || playerUpdate?.hasLeft == true) {
                val player = info.players[index]
                bindPlayer(player, index, result)
            }
        }
        return binding?.let {
            it.table.onGameUpdated(result)
            onActionPerformAbilityStateChanged(it)
            if (!result.hasMovedAnyToken) updateStateText(it, result)
        }
    }

    /**
     * Re-applies every input that depends on canPerformAction: the two die buttons, their Lottie
     * frames, the reroll control and the table.
     */
    private fun onActionPerformAbilityStateChanged(binding: FragmentSnakesGameBinding) {
        val (isDice1Enabled, isDice2Enabled) = info.isDiceEnabled
        binding.dice1Background.isEnabled = isDice1Enabled
        binding.dice2Background.isEnabled = isDice2Enabled
        update(binding.dice1, 0)
        update(binding.dice2, 1)
        updateRerollDiceVisibility(binding)
        binding.table.onActionPerformAbilityStateChanged()
    }

    /**
     * Once the turn time expires in an unfinished game, the model is asked to fetch fresh state,
     * and inputs are refreshed so they appear disabled.
     */
    private fun onActionTimeRanOut() {
        if (!isGameFinished) model.scheduleToGetState()
        binding?.also { onActionPerformAbilityStateChanged(it) }
    }

    /**
     * Refreshes that player's row in the top or bottom message adapter through the same index
     * mapping as playersAdapter.
     */
    private fun showNewChatMessage(playerIndex: Int) {
        playerMessagesAdapter[playerIndex].updateUser(playerIndex)
    }

    /**
     * The full background loads at immediate priority, with a solid placeholder in the class
     * colour and a crossfade. The reroll cost is shown as a localised plural with digits grouped
     * in threes.
     */
    private fun bindGame(binding: FragmentSnakesGameBinding) {
        val info = info
        imageRequestManager
            .load(info.backgroundFull)
            .priority(Priority.IMMEDIATE)
            .placeholder(DrawableBuilder.ofColor(info.colorInt))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.background)
        updateStateText(binding)
        binding.table.info = info
        info.players.forEachIndexed { index, player -> bindPlayer(player, index) }
        binding.rollCoins.text = getQuantityString(R.plurals.count_coins, info.rerollCost, info.rerollCost.separateBy3Digits())
        update(binding.dice1, 0)
        update(binding.dice2, 1)
        updateRerollDiceVisibility(binding)
    }

    /**
     * The adapter row is updated even for an invalid player. The timer and turn-sound logic that
     * follow run only for valid ones. The current-turn player starts or continues the countdown,
     * and the local player's turn sound depends on whether it is their turn.
     */
    private fun bindPlayer(player: SnakesGameInfo.Player, index: Int, updateResult: SnakesUpdateResult? = null) {
        Logger.log(Level.D, SnakesGameFragment::class, "bindPlayer(index=$index, updateResult=$updateResult)")
        playersAdapter[index].updateUser(index, updateResult)
        val info = info
        if (!player.isValid) {
            return
        }
        val isPlayerTurn = info.payload.currentTurnIndex == index
        if (isPlayerTurn && !isGameFinished) {
            setupTimer()
            updateTimerProgress()
        }
        if (player.isOwn) {
            binding?.let {
                // When the root view is not laid out yet, the turn sound waits for the next layout
                // pass through a one-shot listener that removes itself before playing.
                if (it.root.isLaidOut && !it.root.isLayoutRequested) {
                    updateYourTurnSfxSound(isPlayerTurn)
                } else {
                    it.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            view.removeOnLayoutChangeListener(this)
                            updateYourTurnSfxSound(isPlayerTurn)
                        }
                    })
                }
            }
        }
    }

    /**
     * Returns whether vibration is enabled after a successful choice, or false when no action is
     * allowed.
     */
    private fun onDiceClicked(index: Int): Boolean = if (canPerformAction) {
        model.chooseDice(index)
        vibrationEnabled
    } else false

    /**
     * The listener is read before disposeFragment runs, and is then asked to open class selection.
     */
    fun onPlayNewGameConfirmed() {
        val listener = listener
        disposeFragment()
        listener?.onSnakesClassSelectionClicked()
    }

    /**
     * Renders the finished-game screen, or hides it when there is no result. Prizes appear when
     * the player won or was awarded reputation. The top-user hint additionally needs at least one
     * player flagged as top.
     */
    private fun bindResult(binding: FragmentSnakesGameBinding, animate: Boolean = false) {
        val resultContainer = binding.resultContainer
        result?.let { result ->
            if (animate) {
                updateStateText(binding)
                binding.resultLayout.run {
                    layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_ludo_game_result)
                    scheduleLayoutAnimation()
                }
            }
            playersResultAdapter.resetAdapter(result)
            binding.playersRecycler.adapter = playersResultAdapter
            val showTopUsersPrizes = result.isWon || result.me.awardedReputation > 0

            val topWinners = result.players.mapNotNull { if (it.isTop) it.name else null }
            val hasTopUsers = topWinners.isNotEmpty() && showTopUsersPrizes

            if (showTopUsersPrizes) {
                binding.results.run {
                    resultsAdapter.resetAdapter(result)
                    show()
                }
            } else binding.results.hide()
            if (hasTopUsers) binding.topUserHint.show() else binding.topUserHint.hide()

            // There are three outcomes. A win shows the prize title and the won hero. A player who
            // left gets a separate title with the prize list made invisible. Any other loss shows
            // the single-prize title with the lost hero.
            if (result.isWon) {
                binding.resultTitleLeft.gone()
                binding.results.visible()
                binding.resultTitle.visible()
                binding.resultHero.setDrawableRes(R.drawable.snakes_won_hero)
                binding.resultTitle.setTextRes(R.string.you_won_these_prizes)
                binding.resultButtonHint.setTextRes(R.string.ludo_more_game_motivation_message)
                binding.resultButton.setTextRes(R.string.let_s_play_again)
            } else if (result.isLeft) {
                binding.results.invisible()
                binding.resultTitle.invisible()
                binding.resultTitleLeft.visible()
                binding.resultHero.setDrawableRes(R.drawable.snakes_lost_hero)
                binding.resultButtonHint.setTextRes(R.string.ludo_looser_motivation_message)
                binding.resultButton.setTextRes(R.string.let_s_play_again)
            } else {
                binding.resultTitleLeft.gone()
                binding.results.visible()
                binding.resultTitle.visible()
                binding.resultHero.setDrawableRes(R.drawable.snakes_lost_hero)
                binding.resultTitle.setTextRes(R.string.you_won_this_prize)
                binding.resultButtonHint.setTextRes(R.string.ludo_looser_motivation_message)
                binding.resultButton.setTextRes(R.string.let_s_play_again)
            }
            resultContainer.show()
        } ?: resultContainer.hide()
    }

    private fun playLostGameSfxSound() {
        if (sfxEnabled) {
            val sound = youLostSound
            sound.playOnce()
            Logger.log(Level.D, SnakesGameFragment::class.java, "Playing \"you lost\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
    }

    /**
     * Schedules the "rolled" sound and vibration to land 58 ms before the rolling or rerolling
     * sound ends. Example: a 1,000 ms rolling sound fires it at 942 ms. Any pending one is
     * cancelled first, so only the latest roll fires.
     */
    private fun playRolledDiceSfx(updateResult: SnakesUpdateResult? = null) {
        val sound = if (updateResult?.isHelperUsed == true) diceRerollingSound else diceRollingSound
        rolledDiceSoundHandler.removeCallbacks(rolledDiceSoundRunnable)
        rolledDiceSoundHandler.postDelayed(rolledDiceSoundRunnable, sound.playingLengthMillis - 8 - 50)
    }

    /**
     * Plays the landing sound, then a short waveform that alternates silence with amplitude 100.
     * The -1 repeat index plays it once. Before API 26 the amplitudes are dropped and only the
     * timing pattern is used.
     */
    private fun playRolledDiceSfxInternal() {
        playRolledDiceSfxSound()
        if (vibrationEnabled && !isGameFinished && isInForeground) {
            vibrator.apply {
                val timing = longArrayOf(8, 11, 96, 10)
                val amplitudes = intArrayOf(0, 100, 0, 100)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate(
                        VibrationEffect.createWaveform(timing, amplitudes, -1),
                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_GAME).build()
                    )
                } else {
                    @Suppress("DEPRECATION")
                    vibrate(timing, -1)
                }
            }
        }
    }

    private fun playRolledDiceSfxSound() {
        if (sfxEnabled && !isGameFinished) {
            val sound = diceRolledSound
            sound.playOnce()
            Logger.log(Level.D, SnakesGameFragment::class.java, "Playing \"dice rolled\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
    }

    /**
     * A roll caused by the helper uses the rerolling sound. Otherwise the normal rolling sound
     * plays.
     */
    private fun playRollingDiceSfxSound(updateResult: SnakesUpdateResult? = null) {
        if (sfxEnabled && !isGameFinished) {
            val isRerollingDice = updateResult?.isHelperUsed == true
            val sound = if (isRerollingDice) diceRerollingSound else diceRollingSound
            sound.playOnce()
            Logger.log(Level.D, SnakesGameFragment::class.java, "Playing \"dice ${if (isRerollingDice) "re-" else ""}rolling\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
    }

    private fun playSnakeHitSfx() {
        if (sfxEnabled && !isGameFinished) {
            val sound = snakeHitSound
            sound.playOnce()
            Logger.log(Level.D, SnakesGameFragment::class.java, "Playing \"snake hit\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
        // The snake-hit buzz alternates off segments with full-amplitude 255 segments whose
        // lengths shrink toward the end. It is not repeated, and only fires while the app is in
        // the foreground.
        if (vibrationEnabled && !isGameFinished && isInForeground) {
            vibrator.apply {
                val timing = longArrayOf(0, 150, 100, 120, 80, 80, 60, 60, 40, 30, 20, 20)
                val amplitudes = intArrayOf(0, 255, 0, 255, 0, 255, 0, 255, 0, 255, 0, 255)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate(
                        VibrationEffect.createWaveform(timing, amplitudes, -1),
                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_GAME).build()
                    )
                } else {
                    @Suppress("DEPRECATION")
                    vibrate(timing, -1)
                }
            }
        }
    }

    private fun playTokenHitSfxSound() {
        if (sfxEnabled && !isGameFinished) {
            val sound = tokenHitSound
            sound.playOnce()
            Logger.log(Level.D, SnakesGameFragment::class.java, "Playing \"token hit\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
    }

    private fun playTokenMovedSfxSound() {
        if (sfxEnabled && !isGameFinished) {
            val sound = tokenMovedSound
            sound.playOnce()
            Logger.log(Level.D, SnakesGameFragment::class.java, "Playing \"token moved\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
        // Each token step gives a 4 ms tick at full amplitude.
        if (vibrationEnabled && !isGameFinished && isInForeground) {
            vibrator.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate(
                        VibrationEffect.createOneShot(4L, 255),
                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_GAME).build()
                    )
                } else {
                    @Suppress("DEPRECATION")
                    vibrate(4L)
                }
            }
        }
    }

    /**
     * Unlike the in-game sounds, the won and lost sounds skip the isGameFinished check because
     * they are played after the result has been stored.
     */
    private fun playWonGameSfxSound() {
        if (sfxEnabled) {
            val sound = youWonSound
            sound.playOnce()
            Logger.log(Level.D, SnakesGameFragment::class.java, "Playing \"you won\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
    }

    /**
     * Returns both timer values to the TIMER_UNSET sentinel, so the next setupTimer starts a fresh
     * frame and canPerformAction reports false until it does.
     */
    private fun resetTimer() {
        Logger.log(Level.D, SnakesGameFragment::class.java, "Timer has been reset.")
        timerTimeFrame = TIMER_UNSET..TIMER_UNSET
        actionTime = TIMER_UNSET
    }

    /**
     * Focus is re-evaluated now, while the sound is playing, and again once its length has
     * elapsed, when it should no longer count as playing.
     */
    private fun scheduleSystemAudioFocusUpdate(sound: SnakesSfxSound) {
        updateSystemAudioFocus(false)
        audioFocusUpdateHandler.postDelayed(audioFocusUpdateRunnable, sound.playingLengthMillis)
    }

    /**
     * Focus changes from the system are ignored. Whether focus is held is tracked only through
     * hasGainedAudioFocus.
     */
    private var focusChangeListener = AudioManager.OnAudioFocusChangeListener {
        // Do nothing
    }
    private var hasGainedAudioFocus = false
    /**
     * Built only on API 26 and above. The null value on older APIs is never dereferenced because
     * both uses sit behind the same version check.
     */
    private var audioFocusRequest: AudioFocusRequest? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) AudioFocusRequest.Builder(REQUESTING_AUDIO_FOCUS).setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setLegacyStreamType(AudioManager.STREAM_MUSIC).build()).setOnAudioFocusChangeListener(focusChangeListener).build()
        else null

    /**
     * Created at construction with at most MAX_SOUND_STREAMS (5) simultaneous streams, shared by
     * every effect loaded in onCreate.
     */
    private val sfxSoundPool = SoundPool.Builder()
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
        .setMaxStreams(MAX_SOUND_STREAMS)
        .build()
    /**
     * Main-looper handlers for the delayed dice-landing effect and the delayed audio-focus check.
     * onDestroy removes their runnables.
     */
    private var rolledDiceSoundHandler = Handler(Looper.getMainLooper())
    private var rolledDiceSoundRunnable = Runnable { playRolledDiceSfxInternal() }
    private var audioFocusUpdateHandler = Handler(Looper.getMainLooper())
    private var audioFocusUpdateRunnable = Runnable { updateSystemAudioFocus() }
    /**
     * Taken from the application context, so it is available before the fragment is attached.
     */
    private val vibrator = MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * One bubble animator slot per player index, 0 to 3, each filled while that player's chat
     * message is on screen.
     */
    private val messageAnimators = arrayOfNulls<SnakesChatAnimator>(4)

    /**
     * Focus is wanted only when music or one of the listed effects is still sounding and the
     * fragment is in the foreground, not paused, not disposed and visible to the user.
     * hasGainedAudioFocus makes request and abandon happen once per transition, so repeated calls
     * cost nothing.
     */
    private fun updateSystemAudioFocus(isPaused: Boolean = false) {
        val shouldPlaySound = (gameMusicPlayer?.isPlaying ?: false) || arrayOf(yourTurnSound, timerCriticalSound, diceRollingSound, diceRerollingSound, diceRolledSound, tokenMovedSound, tokenHitSound, snakeHitSound, messageBubbleSound).any { !it.playingEnded() }
        val isAudioFocused = isInForeground && !isPaused && !isFragmentDisposed && userVisibleHint && shouldPlaySound
        Logger.log(
            Level.D,
            SnakesGameFragment::class.java,
            "updateSystemAudioFocus(isPlayingSound=$shouldPlaySound, isInForeground=${isInForeground}, isPaused=${isPaused}, isFragmentDisposed=${isFragmentDisposed}, userVisibleHint=$userVisibleHint), ran from \"${Logger.getStackTrace()[1].toString()}\""
        )
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (isAudioFocused) {
            if (!hasGainedAudioFocus) {
                hasGainedAudioFocus = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioManager.requestAudioFocus(audioFocusRequest!!)
                } else {
                    @Suppress("DEPRECATION")
                    audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, REQUESTING_AUDIO_FOCUS)
                }
                Logger.log(Level.D, SnakesGameFragment::class.java, "Requested audio focus")
            }
        } else if (hasGainedAudioFocus) {
            hasGainedAudioFocus = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
            } else {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(focusChangeListener)
            }
            Logger.log(Level.D, SnakesGameFragment::class.java, "Abandoned audio focus")
        }
    }

    /**
     * On a turn change or helper use, the timer is reset and any pending scheduled task for this
     * fragment is cancelled. After ACTION_ANIMATION_DURATION (2,000 ms) the old and new turn
     * players are rebound, which starts a new timer frame. The dice animate right away.
     */
    override fun onTokenTraversalFinished(updateResult: SnakesUpdateResult) {
        Logger.log(Level.D, SnakesGameFragment::class, "onTokenTraversalFinished(updateResult=$updateResult)")
        if (updateResult.isTurnChanged || updateResult.isHelperUsed) {
            resetTimer()
            FragmentExecutorHelper.cancel(this)
            FragmentExecutorHelper.scheduleWithMain(this, ACTION_ANIMATION_DURATION, TimeUnit.MILLISECONDS) { mainHandler ->
                mainHandler.post {
                    // Info is read again when the delayed task runs, so the rebinding uses the
                    // state that is current then.
                    val info = info
                    updateResult.oldTurnIndex?.let { oldTurnIndex ->
                        val index = oldTurnIndex.toInt()
                        bindPlayer(this.info.players[index], index)
                    }
                    bindPlayer(info.currentTurnPlayer, info.payload.currentTurnIndex)
                    binding?.let { updateStateText(it, updateResult) }
                }
            }
            binding?.let {
                update(it.dice1, 0, updateResult)
                update(it.dice2, 1, updateResult)
                updateStateText(it, updateResult)
            }
        }
    }

    override fun onUserClick(player: SnakesFinishedGameResult.Player) {
        listener?.onUserClicked(player.sId, null, null, null)
    }

    /**
     * Starts a frame only when none is set, which makes repeated calls during one turn harmless.
     * Example: at time T with timeMillis 30,000, the frame is T..T+30000.
     */
    private fun setupTimer() {
        val info = info
        if (timerTimeFrame.isUnset) {
            Logger.log(Level.D, SnakesGameFragment::class.java, "Timer has been set up.")
            val currentTimestamp = System.currentTimeMillis()
            timerTimeFrame = currentTimestamp..(currentTimestamp + info.timeMillis)
            binding?.also { onActionPerformAbilityStateChanged(it) }
        }
    }

    /**
     * A message for a slot that already has an animator replaces that animator's text and restarts
     * its hide delay. Otherwise a new animator is created, and when it finishes it clears both the
     * player's chat and the slot. With no message, or after the game ends, the bubble is cleared
     * instantly.
     */
    private fun showChatMessages(view: PivotedTextView, player: SnakesGameInfo.Player, index: Int, animate: Boolean) {
        val chat = player.chat?.takeUnless { isGameFinished }
        if (chat != null) {
            messageAnimators[index]?.let { animator ->
                animator.chat = chat
                return
            }
            messageAnimators[index] = SnakesChatAnimator(view, chat) { player.chat = null; messageAnimators[index] = null }.apply { animate(animate) }
        } else {
            view.text = null
            view.alpha = 0f
            view.setScale(0f)
        }
    }

    /**
     * The face is read from the payload only on a roll or on first use. The Lottie end frame is
     * END_FRAME minus 6, minus 6 more for a disabled die, plus the face. Example: face 4 gives 39
     * when enabled and 33 when disabled.
     */
    private fun update(view: LottieAnimationView, index: Int, result: SnakesUpdateResult? = null) {
        if (result?.isDiceRolled == true || endDice[index] == UNROLLED_DICE) endDice[index] = info.payload.currentDice[index].toInt()
        val endFrame = DICE_LOTTIE_ANIMATION_END_FRAME - 6 - (if (!info.isDiceEnabled[index]) 6 else 0) + endDice[index]
        view.speed = DICE_ANIMATION_SPEED
        // With previous dice present, the animation runs from frame oldDice minus 1 to the end
        // frame. After 1,000 ms the die turns to a random angle in -30..30, and the landing effect
        // is scheduled.
        result?.oldDice?.let { oldDice ->
            playRollingDiceSfxSound(result)
            val startFrame = oldDice[index].toInt() - 1
            endRotation[index] = DICE_ROTATION_BOUNDS.randomViaTime()
            view.setMinAndMaxFrame(startFrame, endFrame)
            view.playAnimation()
            view.postDelayed(1000L) {
                view.animate().rotation(endRotation[index].toFloat())
            }
            playRolledDiceSfx(result)
            return
        }
        // Without a roll, a die that is not mid-animation jumps straight to its final frame and
        // angle, so rebinding does not interrupt a roll in progress.
        if (!view.isAnimating) {
            view.setMaxFrame(endFrame)
            view.progress = 1f
            view.rotation = endRotation[index].toFloat()
        }
    }

    /**
     * Stores the pending flag and refreshes inputs, since the flag feeds canPerformAction.
     */
    private fun updateActionUpdateResponseProgress(inProgress: Boolean) {
        isWaitingForActionUpdateResponse = inProgress
        binding?.also { onActionPerformAbilityStateChanged(it) }
    }

    /**
     * Fills the pack title and phrases, then shows or hides the container. When animating and the
     * requested state differs from what `visible` reports, the container fades in over 300 ms or
     * out over 150 ms. It is shown at the start of a fade-in and hidden at the end of a fade-out.
     */
    private fun updateChatPanel(binding: FragmentSnakesGameBinding, animate: Boolean = false) {
        val info = info
        binding.apply {
            if (isChatPanelOpen) {
                chatPackTitle.text = info.selectedChatPack.title.toLocalized()
                chatPacksAdapter.updatePack(info.selectedChatPack)
                if (animate) {
                    chatPhrases.run {
                        layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_snakes_game_chat_phrases)
                        scheduleLayoutAnimation()
                    }
                }
            }
            chatPhrasesAdapter.resetAdapter(info.selectedChatPack)
            chatContainer.apply {
                val open = isChatPanelOpen
                if (animate && isChatPanelOpen != visible) {
                    ControlledValueAnimator.builder(arrayOf(0f, 1f)) { alpha = it }
                        .withNeutralInitialState()
                        .duration(if (open) 300 else 150)
                        .interpolator(LinearInterpolator())
                        .listener(object : ControlledValueAnimator.Listener<Float>() {
                            override fun onAnimationStart(animator: ControlledValueAnimator<Float>, isReverse: Boolean, forcedRedraw: Boolean) {
                                if (!isReverse) show()
                            }

                            override fun onAnimationEnd(animator: ControlledValueAnimator<Float>, isReverse: Boolean, forcedRedraw: Boolean) {
                                if (isReverse) hide()
                            }
                        })
                        .build()
                        .also { if (open) it.start() else it.reverse() }
                } else if (isChatPanelOpen) show() else hide()
            }
        }
    }

    /**
     * updatePack is given the pack that was selected before the switch. The phrase list then
     * scrolls to the top and is rebuilt for the new pack.
     */
    override fun onChatPackSelected(pack: SnakesChatPack) {
        chatPacksAdapter.updatePack(info.selectedChatPack)
        info.selectedChatPack = pack
        binding?.also {
            it.chatPhrases.scrollToPosition(0)
            updateChatPanel(it)
        }
    }

    /**
     * Sends the phrase id to the model and closes the panel without waiting for a reply.
     */
    override fun onChatPhraseSelected(pack: SnakesChatPack, phrase: SnakesChatPack.Phrase) {
        model.chat(phrase.id)
        closeChatPanel()
    }

    /**
     * The reroll control appears only when an action is allowed, it is the local player's turn and
     * the helper is unused. It is dimmed to 0.75 when the helper cannot be used or bought, and
     * stays enabled while usable, so tapping it can show the insufficient-coins error.
     */
    private fun updateRerollDiceVisibility(binding: FragmentSnakesGameBinding) {
        val info = info
        binding.rollContainer.apply {
            if (canPerformAction && info.isMyTurn && !info.payload.hasUsedHelper) {
                binding.rollAlpha.alpha = if (info.canUseHelper && info.canPurchaseHelper) 1.0f else 0.75f
                binding.roll.isEnabled = info.canUseHelper
                show()
            } else hide()
        }
    }

    /**
     * The label is cleared after the game ends. On the local player's turn it prompts to pick a
     * die, unless a helper roll has already been stamped into actionTime. On another player's turn
     * it names who rerolled, or says the others are playing.
     */
    private fun updateStateText(binding: FragmentSnakesGameBinding, updateResult: SnakesUpdateResult? = null) {
        val info = info
        Logger.dLogStackTrace(BattleshipGameFragment::class, "updateStateText($updateResult)")
        binding.state.setTextStrOrRes(
            if (isGameFinished) null
            else if (info.isMyTurn) {
                if (updateResult == null || !updateResult.isHelperUsed || actionTime == TIMER_UNSET) R.string.choose_your_first_die_to_play
                else R.string.you_re_rolled_the_dice
            } else if (info.payload.hasUsedHelper) {
                string(R.string.user_re_rolled_dice, info.currentTurnPlayer.name)
            } else {
                R.string.other_players_are_playing_their_turns
            }
        )
    }

    /**
     * Keeps the looping critical sound and the critical vibration in step with a single flag.
     */
    private fun updateCriticalTimerSFX(play: Boolean) {
        updateCriticalTimerSFXSound(play)
        updateCriticalTimerVibration(play)
    }

    /**
     * The looping sound starts only when effects are enabled, it is requested and the game runs.
     * Any other case stops it if it is playing. Focus is re-evaluated after each start or stop.
     */
    private fun updateCriticalTimerSFXSound(play: Boolean) {
        val sound = timerCriticalSound
        if (!sfxEnabled || !play || isGameFinished) {
            if (sound.isPlaying) {
                sound.stop()
                Logger.log(Level.D, SnakesGameFragment::class.java, "Stopped \"timer critical\" sound")
                updateSystemAudioFocus(false)
            }
        } else if (!sound.isPlaying) {
            sound.playInLoop()
            Logger.log(Level.D, SnakesGameFragment::class.java, "Playing \"timer critical\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            updateSystemAudioFocus(false)
        }
    }

    /**
     * Repeat index 0 loops the waveform until cancel, so the flag makes sure cancel is called once
     * when the condition ends.
     */
    private fun updateCriticalTimerVibration(play: Boolean) {
        if (vibrationEnabled && play && !isGameFinished) {
            if (!vibratingForCriticalTimer && isInForeground) {
                vibratingForCriticalTimer = true
                vibrator.apply {
                    val timing = longArrayOf(94, 115, 68, 115, 662)
                    val amplitudes = intArrayOf(0, 50, 0, 50, 0)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrate(
                            VibrationEffect.createWaveform(timing, amplitudes, 0),
                            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_GAME).build()
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        vibrate(timing, 0)
                    }
                }
                Logger.log(Level.D, SnakesGameFragment::class.java, "Vibrating for \"critical timer\"")
            }
        } else if (vibratingForCriticalTimer) {
            vibratingForCriticalTimer = false
            vibrator.cancel()
            Logger.log(Level.D, SnakesGameFragment::class.java, "Stopped \"timer critical\" vibration")
        }
    }

    /**
     * Music plays only while enabled and the game is unfinished. Only a state change touches the
     * player and audio focus.
     */
    private fun updateGameSFXSoundPlayback() {
        gameMusicPlayer?.let { music ->
            if (!musicEnabled || isGameFinished) {
                if (music.isPlaying) {
                    music.pause()
                    Logger.log(Level.D, SnakesGameFragment::class.java, "Stopped \"game\" sound")
                    updateSystemAudioFocus(false)
                }
            } else if (!music.isPlaying) {
                music.start()
                Logger.log(Level.D, SnakesGameFragment::class.java, "Playing \"game\" sound ${if (music.isPlaying) "was successful" else "failed"}")
                updateSystemAudioFocus(false)
            }
        }
    }

    /**
     * The reconnecting overlay is never shown after the game ends, whatever the connection state.
     */
    private fun updateNetworkConnectionState(isConnected: Boolean) {
        binding?.reconnectingContainer?.apply {
            if (isGameFinished || isConnected) hide()
            else show()
        }
    }

    /**
     * Remaining time uses the frozen actionTime when it is set, otherwise the current time capped
     * at the frame end. Example: 5,999 ms left gives 5 seconds, which is critical; 6,000 ms gives
     * 6, which is not. The loop reposts itself every 100 ms while the timer runs. Once the timer
     * stops, an expired frame triggers onActionTimeRanOut.
     */
    private fun updateTimerProgress() {
        val timeFrame = timerTimeFrame
        val now = if (actionTime != TIMER_UNSET) actionTime else System.currentTimeMillis().coerceAtMost(timeFrame.last)
        val remainingTime = (timeFrame.last - now).toInt()
        val remainingSeconds = remainingTime / 1000
        val isCritical = remainingSeconds <= CRITICAL_TIMER_SECS
        val shouldPlayCriticalSound = timeFrame.isValid && actionTime == TIMER_UNSET && !info.payload.waitingForTurnChange
        playersAdapter[info.payload.currentTurnIndex].updateTimer(remainingTime, isCritical)
        // The critical sound and vibration apply only to the local player's own turn, while other
        // players only see their countdown turn critical.
        updateCriticalTimerSFX(shouldPlayCriticalSound && isCritical && info.isMyTurn)
        Logger.log(Level.D, SnakesGameFragment::class, "updateTimerProgress(isTimerRunning=$shouldPlayCriticalSound, remainingSeconds=$remainingSeconds)")
        if (shouldPlayCriticalSound) timerUpdateHandler.postDelayed(timerUpdateRunnable, TIMER_UPDATE_INTERVAL)
        else {
            if (timeFrame.isExpired) onActionTimeRanOut()
            timerUpdateHandler.removeCallbacks(timerUpdateRunnable)
        }
    }

    /**
     * While it is the player's turn, the latch is set even when effects are disabled, so turning
     * effects on mid-turn does not play the sound late.
     */
    private fun updateYourTurnSfxSound(play: Boolean) {
        if (play && !isGameFinished) {
            if (!hasPlayedYourTurnSound) {
                hasPlayedYourTurnSound = true
                if (sfxEnabled) {
                    val sound = yourTurnSound
                    sound.playOnce()
                    Logger.log(Level.D, SnakesGameFragment::class.java, "Playing \"your turn\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
                    scheduleSystemAudioFocusUpdate(sound)
                }
            }
        } else if (hasPlayedYourTurnSound) hasPlayedYourTurnSound = false
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSnakesGameBinding.inflate(inflater, container, false)

    /**
     * Info comes from saved state first and falls back to the arguments written by newInstance. A
     * missing "info" fails at the non-null assertion. Adapters and sounds must exist before
     * onBindingCreated attaches them.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        info = (savedInstanceState ?: arguments).getParcelable<SnakesGameInfo>("info")!!
        result = savedInstanceState?.getParcelable("result")
        hasPlayedYourTurnSound = savedInstanceState?.getBoolean("hpyts") ?: false

        topPlayersAdapter = SnakesPlayersAdapter(this, info,  false)
        topPlayerMessagesAdapter = SnakesMessagesAdapter(this, info, false)
        bottomPlayersAdapter = SnakesPlayersAdapter(this, info,  true)
        bottomPlayerMessagesAdapter = SnakesMessagesAdapter(this, info, true)
        resultsAdapter = SnakesResultPrizesAdapter(this)
        chatPacksAdapter = SnakesChatPacksAdapter(this, info)
        chatPhrasesAdapter = SnakesChatPhrasesAdapter(this, info.colorInt)
        playersResultAdapter = ResultSnakesPlayersAdapter(this)

        sfxSoundPool.setOnLoadCompleteListener { _, _, _ ->
            // Do nothing
        }
        yourTurnSound = sfxSoundPool.load(R.raw.ludo_your_turn, 1048L)
        timerCriticalSound = sfxSoundPool.load(R.raw.trivia_timer_critical, 1054L, volume = TIMER_CRITICAL_SFX_SOUND_VOLUME)
        diceRollingSound = sfxSoundPool.load(R.raw.ludo_dice_rolling, ROLLING_DICE_SOUND_DURATION, ROLLING_DICE_SOUND_SPEED)
        diceRolledSound = sfxSoundPool.load(R.raw.ludo_dice_rolled, 553L)
        diceRerollingSound = sfxSoundPool.load(R.raw.snakes_dice_rerolling, REROLLING_DICE_SOUND_DURATION, REROLLING_DICE_SOUND_SPEED)
        tokenMovedSound = sfxSoundPool.load(R.raw.ludo_token_moved, 159L)
        tokenHitSound = sfxSoundPool.load(R.raw.ludo_token_hit, 714L)
        snakeHitSound = sfxSoundPool.load(R.raw.snakes_snake_hit, 3235L)
        messageBubbleSound = sfxSoundPool.load(R.raw.ludo_message_bubble, 396L)
        youWonSound = sfxSoundPool.load(R.raw.ludo_won, 2197L)
        youLostSound = sfxSoundPool.load(R.raw.ludo_lost, 1348L)
        // The music player is created only when the info has a music source. Its prepared callback
        // starts playback through the usual enable check.
        info.musicFull?.let { musicFull ->
            val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
            gameMusicPlayer = LoopMediaPlayer.create(musicFull, attributes, audioManager.generateAudioSessionId()).apply {
                onPreparedListener = object : LoopMediaPlayer.OnPreparedListener {
                    override fun onPrepared(mp: android.media.MediaPlayer) = updateGameSFXSoundPlayback()
                }
            }
        }

        // Process-wide Lottie settings: the cache goes to the app cache directory, updates run
        // asynchronously, and network fetches go through the shared OkHttp client.
        L.setCacheProvider { MainApplication.getAppContext().cacheDir }
        L.setDefaultAsyncUpdates(AsyncUpdates.AUTOMATIC)
        L.setFetcher { url ->
            DefaultLottieFetchResult(ObsoleteUrlFactory.OkHttpURLConnection(URL(url), OkHttpClientSingleton.getInstance()))
        }
    }

    /**
     * Playback resources are released and vibration is cancelled. updateSystemAudioFocus(true)
     * then gives up any focus held, and every pending handler runnable is removed so none runs
     * after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        gameMusicPlayer?.release()
        gameMusicPlayer = null
        sfxSoundPool.setOnLoadCompleteListener(null)
        sfxSoundPool.release()
        vibrator.cancel()
        updateSystemAudioFocus(true)
        audioFocusUpdateHandler.removeCallbacks(audioFocusUpdateRunnable)
        rolledDiceSoundHandler.removeCallbacks(rolledDiceSoundRunnable)
        timerUpdateHandler.removeCallbacks(timerUpdateRunnable)
    }

    /**
     * Stores the same keys that onCreate reads back: "info", "result" and "hpyts".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("info", info)
        outState.putParcelable("result", result)
        outState.putBoolean("hpyts", hasPlayedYourTurnSound)
    }

    /**
     * Music and effects are auto-paused, and the paused flag forces focus to be abandoned.
     */
    override fun onPause() {
        super.onPause()
        gameMusicPlayer?.autoPause()
        sfxSoundPool.autoPause()
        updateSystemAudioFocus(true)
    }

    /**
     * Focus is re-evaluated before playback resumes, so resumed audio can request it again.
     */
    override fun onResume() {
        super.onResume()
        updateSystemAudioFocus(false)
        gameMusicPlayer?.autoResume()
        sfxSoundPool.autoResume()
    }

    companion object {
        const val ACTION_ANIMATION_DURATION = 2000L
        const val CRITICAL_TIMER_SECS = 5
        private const val DICE_ANIMATION_DURATION = 1800L
        private const val DICE_ANIMATION_SPEED = 0.9994444f
        private const val DICE_LOTTIE_ANIMATION_DURATION = 1799L
        /**
         * The base frame count 35 plus the 6 frames that update subtracts.
         */
        private const val DICE_LOTTIE_ANIMATION_END_FRAME = 35 + 6
        const val MAX_SOUND_STREAMS = 5
        private const val MESSAGE_BUBBLE_POP_ANIMATION_DURATION = 200
        private const val MESSAGE_BUBBLE_SHOW_DURATION = 4000L
        /**
         * Requests transient focus and allows other audio to keep playing at reduced volume.
         */
        const val REQUESTING_AUDIO_FOCUS = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
        private const val REROLLING_DICE_SOUND_DURATION = 2675L
        private const val REROLLING_DICE_SOUND_SPEED = 2.437222f
        private const val ROLLED_DICE_VISIBILITY_DURATION = 200
        private const val ROLLING_DICE_SOUND_DURATION = 1382L
        private const val ROLLING_DICE_SOUND_SPEED = 1.2591555f
        const val TIMER_CRITICAL_SFX_SOUND_VOLUME = 0.5f
        /**
         * Zero is the sentinel for "no timer" in timerTimeFrame and actionTime.
         */
        const val TIMER_UNSET: Long = 0
        private const val TIMER_UPDATE_INTERVAL: Long = 100
        /**
         * Marks a die face that has not been read from the payload yet.
         */
        const val UNROLLED_DICE = 0

        var isAllowToCreateAnInstance = true

        /**
         * Range of final tilt angles, in degrees, applied to a die after it settles.
         */
        val DICE_ROTATION_BOUNDS = -30..30

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        /**
         * Packs the game info under "info" next to the base fragment arguments, which is where
         * onCreate reads it.
         */
        @JvmStatic
        fun newInstance(name: String, info: SnakesGameInfo) = SnakesGameFragment().apply {
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            Logger.logStackTrace(SnakesGameFragment::class, "newInstance(info=$info)")
            builder.inAs(info, "info")
            arguments = builder.build()
        }
    }

    /**
     * Animates one player's chat bubble: it pops the view in through alpha and scale and keeps the
     * shown text in sync with the current message.
     */
    inner class SnakesChatAnimator(
        internal val view: PivotedTextView,
        _chat: SnakesChat,
        internal val onFinishedListener: () -> Unit,
    ) {
        var hideRunnable: Runnable? = null
        val sfxSoundRunnable = Runnable { playChatBubbleSound() }
        /**
         * Assigning a message redraws the text and restarts the hide delay. The phrase must be
         * non-null here.
         */
        var chat: SnakesChat = _chat
            set(value) {
                field = value
                view.apply {
                    text = value.phrase!!.text.toLocalized()
                    scheduleToHide(this)
                }
            }

        /**
         * Re-assigns the constructor value so the setter runs and shows the text. This happens
         * before animator is initialised, so the setter must not use animator.
         */
        init {
            this.chat = _chat
        }

        /**
         * Drives alpha and scale together from 0 to 1 over 200 ms, decelerating. Completion is
         * reported through SnakesChatAnimatorListener.
         */
        val animator: ControlledValueAnimator<Float> =
            ControlledValueAnimator.builder(arrayOf(0f, 1f)) {
                view.alpha = it
                view.setScale(it)
            }.interpolator(DecelerateInterpolator())
                .duration(MESSAGE_BUBBLE_POP_ANIMATION_DURATION)
                .withNeutralInitialState()
                .listener(SnakesChatAnimatorListener(this))
                .build()

        internal fun animate(animate: Boolean) {
            animator.start(animate)
        }

        /**
         * Reposts the hide runnable, when one is set, so it fires 4,000 ms after the most recent
         * message rather than the first.
         */
        internal fun scheduleToHide(view: PivotedTextView) {
            hideRunnable?.let {
                view.removeCallbacks(it)
                view.postDelayed(it, MESSAGE_BUBBLE_SHOW_DURATION)
            }
        }

        internal fun onDestroyView() {
            animator.onDestroyView()
        }
    }

    /**
     * Callbacks to the host for opening a profile, finding opponents and returning to class
     * selection.
     */
    interface Listener {
        fun onUserClicked(userId: Int, name: String?, photo: String?, rating: String?)
        fun onSnakesFindOpponentClicked(snakesClass: SnakesClass, ids: IntArray? = null, id: Long? = null, result: SnakesNewGameResult? = null)
        fun onSnakesClassSelectionClicked(ids: IntArray? = null)
    }
}
