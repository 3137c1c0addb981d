/*
 * Runs a battleship match screen from an injected presenter whose contract calls hand back
 * Runnables for the updates. The companion's apply functions store each new state in the
 * fragment's fields first and touch views only while a binding exists. bindGame then redraws the
 * turn, the timers and the ability to act from those fields, so a recreated view shows the same
 * state. The turn timer is a wall-clock range that setupTimer starts, resetTimer clears and
 * onSaveInstanceState keeps along with the finished result. Effects, music and vibration check
 * their settings on each use and are released in onDestroy.
 */
package com.drarotor.pasaj.games.battleship.game

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.L
import com.airbnb.lottie.LottieComposition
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
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentBattleshipGameBinding
import com.drarotor.pasaj.games.battleship.game.dialog.BattleshipGameActionsDialog
import com.drarotor.pasaj.games.battleship.game.dialog.BattleshipHelperInfoDialog
import com.drarotor.pasaj.games.battleship.game.dialog.BattleshipLeaveGameConfirmationDialog
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.games.battleship.BattleshipClass
import com.drarotor.pasaj.model.games.battleship.BattleshipFinishedGameResult
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo
import com.drarotor.pasaj.model.games.battleship.BattleshipHelper
import com.drarotor.pasaj.model.games.battleship.BattleshipSfxSound
import com.drarotor.pasaj.model.games.battleship.BattleshipSfxSound.Companion.load
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdateResult
import com.drarotor.pasaj.model.games.battleship.getPlayerIndex
import com.drarotor.pasaj.network.ObsoleteUrlFactory
import com.drarotor.pasaj.network.OkHttpClientSingleton
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.player.LoopMediaPlayer
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.net.URL
import javax.inject.Inject

/**
 * The battleship board while a game is played: the opponent's sea to shoot at, the player's own
 * sea, both players' lives and timers, the helpers, and the result once the game is finished.
 */
@SuppressLint("MissingPermission")
class BattleshipGameFragment : BaseBindingFragment<FragmentBattleshipGameBinding, BattleshipGameFragment.Listener>(), NonRetainable,
    BattleshipGameContract.View, BattleshipGameTable.Listener, BattleshipGameLivesAdapter.Listener,
    ResultBattleshipPlayersAdapter.Listener, BattleshipResultPrizesAdapter.Listener,
    BattleshipGameActionsDialog.Listener, BattleshipLeaveGameConfirmationDialog.Listener, BattleshipHelperInfoDialog.Listener {
    companion object {
        /**
         * 0 marks an unset timer: the range 0..0 contains it, while a range started from the
         * current time never does.
         */
        const val TIMER_UNSET = 0L
        /**
         * The timer becomes activated once the whole seconds left drop to 5 or fewer, which means
         * below 6000 ms.
         */
        const val CRITICAL_TIMER_SECS = 5
        /**
         * The timer view is redrawn every 100 ms while the turn runs.
         */
        private const val TIMER_UPDATE_INTERVAL = 100L
        /**
         * At most five effect sounds play at once in the pool.
         */
        private const val MAX_SOUND_STREAMS = 5

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String, game: BattleshipGameInfo) = BattleshipGameFragment().apply {
            // The game is stored under the key "game", which the lazy info reads back.
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply { inAs(game, "game") }.build()
        }

        /**
         * Lottie loads the helpers' remote animations through the app's own http client.
         */
        @JvmStatic
        fun fetchUrl(url: String) = DefaultLottieFetchResult(ObsoleteUrlFactory.OkHttpURLConnection(URL(url), OkHttpClientSingleton.getInstance()))

        @JvmStatic
        fun logAnimationWarnings(composition: LottieComposition) {
            // All of a composition's warnings go out as one comma-joined log line.
            Logger.log(BattleshipGameFragment::class.java, composition.warnings.joinToString())
        }

        /**
         * The helper is bought and used on the area the player placed it on; a second tap waits
         * for the answer.
         */
        @JvmStatic
        fun onConfirmRoundClick(fragment: BattleshipGameFragment, binding: FragmentBattleshipGameBinding, view: View) {
            val info = fragment.info
            if (!fragment.canPerformAction || info.isHelperAreaSelected) return
            info.isHelperAreaSelected = true
            fragment.presenter.purchaseHelper()
            // The table is refreshed after the flag changes so that it shows the area as
            // confirmed.
            binding.table.onHelperUsageUpdated()
        }

        @JvmStatic
        fun runTimerUpdateTick(fragment: BattleshipGameFragment) {
            // A tick that fires after the view is gone finds no binding and does nothing, which
            // ends the loop because nothing reposts it.
            fragment.binding?.let(fragment::updateTimerProgress)
        }

        @JvmStatic
        fun runAudioFocusUpdate(fragment: BattleshipGameFragment) {
            fragment.updateGameMusicPlayback()
        }

        @JvmStatic
        fun onActionsClicked(fragment: BattleshipGameFragment, view: View) {
            // The dialog is told whether the game is still running.
            fragment.openDialog(BattleshipGameActionsDialog.newInstance("BattleshipGameActionsDialog", !fragment.isGameFinished))
        }

        @JvmStatic
        fun onHelpClicked(fragment: BattleshipGameFragment, view: View) {
            // Cancels a chosen helper: both the helper and its confirmed area are cleared before
            // the table redraws.
            fragment.info.selectedHelperToUse = null
            fragment.info.isHelperAreaSelected = false
            fragment.binding?.table?.onHelperUsageUpdated()
        }

        @JvmStatic
        fun onPlayAgainClicked(fragment: BattleshipGameFragment, view: View) {
            // Only a finished game has a result, so before the end this does nothing.
            fragment.result?.let { fragment.onPlayNewGameConfirmed(it.nextClass) }
        }

        @JvmStatic
        fun applyActionUpdateResponseProgress(fragment: BattleshipGameFragment, isUpdating: Boolean) {
            // The flag is stored even without a view. canPerformAction reads it, so actions stay
            // blocked until the response arrives.
            fragment.isWaitingForActionUpdateResponse = isUpdating
            fragment.binding?.let(fragment::onActionPerformAbilityStateChanged)
        }

        @JvmStatic
        fun applyNetworkConnectionState(fragment: BattleshipGameFragment, isConnected: Boolean) {
            // A lost connection blocks actions through canPerformAction and shows the reconnecting
            // overlay.
            fragment.isConnected = isConnected
            fragment.binding?.let {
                if (isConnected) it.reconnectingContainer.hide() else it.reconnectingContainer.show()
                fragment.onActionPerformAbilityStateChanged(it)
            }
        }

        @JvmStatic
        fun applyGameUpdate(fragment: BattleshipGameFragment, result: BattleshipUpdateResult) {
            // A changed turn starts a new timer; a shot within the same turn keeps it running.
            if (result.isTurnChanged || result.shouldResetTimer) fragment.resetTimer()
            // The reset above comes before bindGame, so the new turn's range starts from now. The
            // state is polled again afterwards even when no view is attached.
            fragment.binding?.let { binding ->
                binding.table.onGameUpdated(result)
                binding.myTable.onGameUpdated(result)
                if (result.helperChanged) {
                    fragment.helpersAdapter.notifyDataSetChanged()
                    fragment.playHelperAnimation(binding, result)
                }
                fragment.bindGame(binding)
            }
            fragment.presenter.scheduleToGetState()
        }

        @JvmStatic
        fun applyTurnUpdate(fragment: BattleshipGameFragment, result: BattleshipUpdateResult) {
            // The lives lists redraw only when some player changed, while the ability state is
            // always refreshed.
            fragment.binding?.let { binding ->
                if (result.hasAnyPlayerChanges) fragment.livesAdapters.forEach { it.notifyDataSetChanged() }
                fragment.onActionPerformAbilityStateChanged(binding)
            }
        }

        @JvmStatic
        fun applyGameFinished(fragment: BattleshipGameFragment, result: BattleshipFinishedGameResult) {
            // The result is stored first because isGameFinished depends on it. That way the music
            // pause, the hidden turn line and timers, and the result panel all treat the game as
            // over.
            fragment.result = result
            fragment.resetTimer()
            fragment.updateGameMusicPlayback()
            if (fragment.sfxEnabled) (if (result.isWon) fragment.wonSound else fragment.lostSound).playOnce()
            fragment.binding?.let { binding ->
                fragment.bindGame(binding)
                fragment.bindResult(binding)
            }
        }
    }

    /**
     * Calls out to the host for a user tap and for the return to class selection, where the
     * requested class id defaults to null.
     */
    interface Listener {
        fun onUserClicked(user: Int, firstName: String?, lastName: String?, photo: String?)
        fun onBattleshipClassSelectionClicked(requestedClass: Int? = null)
    }

    @Inject
    lateinit var presenter: BattleshipGameContract.Presenter

    /**
     * Read from the arguments, so the presenter's module can take it before the fragment is
     * created.
     */
    val info: BattleshipGameInfo by lazy { requireArguments().getParcelable<BattleshipGameInfo>("game")!! }

    /**
     * Non-null exactly when the game has finished. It is saved under "result" across recreation.
     */
    private var result: BattleshipFinishedGameResult? = null
    /**
     * Wall-clock millis from start to end. For timeMillis 30000 started at 1000000 it is
     * 1000000..1030000, and 0..0 means no turn is being timed.
     */
    private var timerTimeFrame = TIMER_UNSET..TIMER_UNSET
    /**
     * These flags, together with the turn, the payload's waiting flag and the timer range, decide
     * canPerformAction.
     */
    private var isWaitingForActionUpdateResponse = false
    private var isConnected = true
    private val isGameFinished get() = result != null

    private val timerUpdateRunnable = BattleshipGameActionRunnable(this, 0)
    private lateinit var helpersAdapter: BattleshipGameHelpersAdapter
    private lateinit var livesAdapters: Array<BattleshipGameLivesAdapter>
    private lateinit var resultPlayersAdapter: ResultBattleshipPlayersAdapter
    private lateinit var resultPrizesAdapter: BattleshipResultPrizesAdapter

    /**
     * Taken from the application context because field initializers run before the fragment has a
     * context of its own.
     */
    private val vibrator = MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * The pool exists from construction and is released in onDestroy. The sounds are loaded into
     * it in onCreate.
     */
    private val sfxSoundPool = SoundPool.Builder()
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
        .setMaxStreams(MAX_SOUND_STREAMS)
        .build()
    private lateinit var hitSound: BattleshipSfxSound
    private lateinit var missSound: BattleshipSfxSound
    private lateinit var explodedSound: BattleshipSfxSound
    private lateinit var wonSound: BattleshipSfxSound
    private lateinit var lostSound: BattleshipSfxSound
    private var gameMusicPlayer: LoopMediaPlayer? = null

    /**
     * Settings are read on each use, so a toggle in the actions dialog applies to the next sound
     * or vibration.
     */
    private val musicEnabled get() = SharedPreference.BattleshipSettings.getInstance().isMusicEnabled()
    private val sfxEnabled get() = SharedPreference.BattleshipSettings.getInstance().isSfxSoundsEnabled()
    override val vibrationEnabled get() = SharedPreference.BattleshipSettings.getInstance().isVibrationEnabled()

    override fun isPortrait(): Boolean = true
    override val statusBarVisible get() = false
    override val bottomTabsVisible get() = false

    /**
     * Every condition must hold: the game is running, the connection is up, it is the player's
     * turn, no action or turn change is pending, and now lies inside the timer range. An unset or
     * expired timer therefore blocks shots and helpers.
     */
    override val canPerformAction: Boolean
        get() = !isGameFinished && isConnected && info.isYourTurn && !isWaitingForActionUpdateResponse && !info.payload.waitingForTurnChange && timerTimeFrame.isValid

    override val helperConfirmButton: View? get() = binding?.helperConfirm
    override val helperProgress: View? get() = binding?.helperProgress

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the range holds wall-clock times, a recreated fragment resumes the turn timer
        // where real time has taken it instead of restarting it.
        result = savedInstanceState?.getParcelable("result")
        timerTimeFrame = savedInstanceState?.getLongArray("ttf")?.let { LongRange(it[0], it[1]) } ?: TIMER_UNSET..TIMER_UNSET

        // The adapters are made once per fragment, so they outlive view recreation and are only
        // reattached in onBindingCreated. livesAdapters[0] is the player's and [1] the opponent's.
        helpersAdapter = BattleshipGameHelpersAdapter(helpersListener, info)
        livesAdapters = arrayOf(BattleshipGameLivesAdapter(this, info.myPayload), BattleshipGameLivesAdapter(this, info.opponentPayload))
        resultPlayersAdapter = ResultBattleshipPlayersAdapter(this)
        resultPrizesAdapter = BattleshipResultPrizesAdapter(this)

        hitSound = sfxSoundPool.load(R.raw.battleship_shoot_hit, 500)
        missSound = sfxSoundPool.load(R.raw.battleship_shoot_miss, 500)
        explodedSound = sfxSoundPool.load(R.raw.battleship_ship_exploded, 1000)
        wonSound = sfxSoundPool.load(R.raw.battleship_won, 2000)
        lostSound = sfxSoundPool.load(R.raw.battleship_lost, 2000)

        // Music exists only when the game supplies a track. Playback begins from the prepared
        // callback, which applies the music setting and the finished state.
        info.musicFull?.let {
            val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            gameMusicPlayer = LoopMediaPlayer.create(
                it,
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build(),
                audioManager.generateAudioSessionId()
            ).apply {
                onPreparedListener = object : LoopMediaPlayer.OnPreparedListener {
                    override fun onPrepared(mp: android.media.MediaPlayer) = updateGameMusicPlayback()
                }
            }
        }

        L.setFetcher(::fetchUrl)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The timer range is saved as its two ends and rebuilt as a LongRange in onCreate.
        outState.putParcelable("result", result)
        outState.putLongArray("ttf", longArrayOf(timerTimeFrame.first, timerTimeFrame.last))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter, the music player, the sound pool and any running vibration are all
        // released here.
        presenter.destroy()
        gameMusicPlayer?.release()
        gameMusicPlayer = null
        sfxSoundPool.release()
        vibrator.cancel()
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) = FragmentBattleshipGameBinding.inflate(inflater, parent, false)

    override fun onBindingCreated(binding: FragmentBattleshipGameBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        val info = info
        // The upper table is the opponent's sea the player shoots at, the lower one the player's
        // own.
        binding.table.apply {
            // Each table shows one player's sea, chosen by playerIndex, and reports back to this
            // fragment as its listener.
            this.info = info
            listener = this@BattleshipGameFragment
            playerIndex = info.opponentPayload.index
            bindEntities()
        }
        binding.myTable.apply {
            this.info = info
            listener = this@BattleshipGameFragment
            playerIndex = info.myPayload.index
            bindEntities()
        }
        binding.helpers.adapter = helpersAdapter
        binding.player1Lives.adapter = livesAdapters[0]
        binding.player2Lives.adapter = livesAdapters[1]
        binding.playersRecycler.adapter = resultPlayersAdapter
        binding.results.adapter = resultPrizesAdapter
        binding.animatingView.addLottieOnCompositionLoadedListener(::logAnimationWarnings)

        binding.options.setOnClickListener(BattleshipGameClickListener(this, 0))
        binding.myTableLabel.setOnClickListener(BattleshipGameClickListener(this, 1))
        binding.resultButton.setOnClickListener(BattleshipGameClickListener(this, 2))
        // Closing the result panel removes the fragment directly.
        binding.resultCancel.setOnClickListener { disposeFragment() }
        binding.helperConfirm.setOnClickListener { onConfirmRoundClick(this, binding, it) }

        // The background shows the battleship colour until the image cross-fades in, and each
        // avatar shows a placeholder until it loads.
        imageRequestManager.load(info.backgroundFull)
            .priority(Priority.IMMEDIATE)
            .placeholder(DrawableBuilder.ofResource(binding.root.context, R.color.battleship_background))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.background)
        imageRequestManager.load(info.myPayload.pictureFull).placeholder(DrawableBuilder.ofResource(binding.root.context, R.drawable.user_avatar_placeholder)).into(binding.player1Avatar)
        imageRequestManager.load(info.opponentPayload.pictureFull).placeholder(DrawableBuilder.ofResource(binding.root.context, R.drawable.user_avatar_placeholder)).into(binding.player2Avatar)
        // Player 1 is the device's user and player 2 the opponent, matching livesAdapters and the
        // timer order in bindGame.
        binding.player1Name.setText(R.string.you)
        binding.player2Name.text = info.opponent.name

        // Draws the state kept in fields, which after recreation may already include a finished
        // result.
        bindGame(binding)
        bindResult(binding)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
        // Polling resumes after a restore only while the game is running.
        if (!isGameFinished) presenter.scheduleToGetState()
    }

    override fun onDestroyView() {
        // Either timer may hold the pending tick, because updateTimerProgress posts to whichever
        // one belongs to the current turn.
        binding?.let { it.player1Timer.removeCallbacks(timerUpdateRunnable); it.player2Timer.removeCallbacks(timerUpdateRunnable) }
        super.onDestroyView()
    }

    override fun updateStatusBarHeight() {
        binding?.statusBarGuide?.setGuidelineBegin(BaseActivity.sStatusBarHeight)
    }

    override fun onBackPressed(): Boolean {
        // While the game runs, back asks to leave it rather than closing the board.
        if (!isGameFinished) {
            openDialog(BattleshipLeaveGameConfirmationDialog.newInstance("BattleshipLeaveGameConfirmationDialog"))
            return true
        }
        return false
    }

    private fun bindGame(binding: FragmentBattleshipGameBinding) {
        val info = info
        val isYourTurn = info.isYourTurn
        // Once the game is over, neither player is selected.
        binding.player1Selection.isSelected = isYourTurn && !isGameFinished
        binding.player2Selection.isSelected = !isYourTurn && !isGameFinished
        // The lives follow their player's selection once laid out.
        binding.player1Selection.viewTreeObserver.addOnGlobalLayoutListener(BattleshipGameFragmentGlobalLayoutListener(binding.player1Selection, binding.player1Lives))
        binding.player2Selection.viewTreeObserver.addOnGlobalLayoutListener(BattleshipGameFragmentGlobalLayoutListener(binding.player2Selection, binding.player2Lives))
        binding.state.apply {
            if (isGameFinished) hide()
            else {
                text = if (isYourTurn) string(R.string.play_your_turn) else string(R.string.person_is_playing, info.opponent.name)
                show()
            }
        }
        // The range starts only if none is set, so redraws within a turn keep counting from the
        // turn's start.
        if (!isGameFinished) setupTimer()
        // Example: at index 1 on the opponent's turn, false == false holds, so the opponent's
        // timer shows. A hidden timer is made INVISIBLE, which keeps its space in the layout.
        arrayOf(binding.player1Timer, binding.player2Timer).forEachIndexed { index, timer ->
            // The running timer is the one of the player whose turn it is.
            if (!isGameFinished && (index == 0) == isYourTurn) {
                timer.setMaximum(info.timeMillis.toFloat())
                timer.show()
            } else timer.visibility = View.INVISIBLE
        }
        updateTimerProgress(binding)
        onActionPerformAbilityStateChanged(binding)
    }

    /**
     * The helper just used plays its animation over the sea it was used on, once that sea is laid
     * out.
     */
    private fun playHelperAnimation(binding: FragmentBattleshipGameBinding, result: BattleshipUpdateResult) {
        val info = info
        // Returns without animating when no helper was used or the used helper has no animation
        // URL.
        val used = info.payload.lastUsedHelper ?: return
        val url = used.type.helper?.let { with(info) { it.animationFull } } ?: return
        // The turn the update started from, if given, decides who used the helper, and otherwise
        // the current turn does. A helper used by the player animates over the opponent's sea.
        val usedByMe = (result.oldTurn ?: info.payload.currentTurn).getPlayerIndex() == info.myPayload.index
        val table = if (usedByMe) binding.table else binding.myTable
        binding.animatingView.setAnimationFromUrl(url)
        // A table that is already laid out gets the work posted to it, and otherwise a layout
        // listener waits for its first layout.
        if (table.isLaidOut) table.post(BattleshipGameFragmentHelperPreDrawRunnable(binding.root, table, binding.animatingView, used))
        else table.viewTreeObserver.addOnGlobalLayoutListener(BattleshipGameFragmentHelperLayoutListener(table, table, binding.animatingView, used))
        binding.animatingView.playAnimation()
    }

    private fun bindResult(binding: FragmentBattleshipGameBinding) {
        val result = result
        // With no result yet, the panel stays hidden.
        if (result == null) {
            binding.resultLayout.hide()
            return
        }
        resultPlayersAdapter.resetAdapter(result)
        resultPrizesAdapter.resetAdapter(result)
        binding.resultHero.setImageResource(if (result.isWon) R.drawable.battleship_won_hero else R.drawable.battleship_lost_hero)
        // A win is checked before a left game, so a won result never gets the left-halfway title.
        binding.resultTitle.setText(when {
            result.isWon -> R.string.you_won_these_prizes
            result.isLeft -> R.string.you_left_the_game_halfway_through
            else -> R.string.you_did_not_win_this_time
        })
        binding.resultLayout.show()
    }

    private fun onActionPerformAbilityStateChanged(binding: FragmentBattleshipGameBinding) {
        // Called whenever an input to canPerformAction changes, so the table and the helpers list
        // pick up the new value together.
        binding.table.onActionPerformAbilityStateChanged()
        binding.table.onHelperUsageUpdated()
        binding.helpers.isEnabled = canPerformAction
    }

    private fun setupTimer() {
        // Example: timeMillis 30000 at now 1000000 gives 1000000..1030000.
        if (timerTimeFrame.isUnset) {
            val now = System.currentTimeMillis()
            timerTimeFrame = now..now + info.timeMillis
        }
    }

    private fun resetTimer() {
        // Cleared on a turn change and at the end, so the next setupTimer starts from the time of
        // that call.
        timerTimeFrame = TIMER_UNSET..TIMER_UNSET
    }

    private fun updateTimerProgress(binding: FragmentBattleshipGameBinding) {
        // The ticking timer is the player's own on their turn and the opponent's otherwise, as in
        // bindGame.
        val timer = if (info.isYourTurn) binding.player1Timer else binding.player2Timer
        val endTime = timerTimeFrame.last
        // Now is capped at the end, so the remainder never goes negative. Example: end 1030000 and
        // now 1026500 give 3500 ms, which is 3 whole seconds, so the timer is activated. With 0..0
        // the end is 0 and the progress is 0.
        val remainingMillis = (endTime - System.currentTimeMillis().coerceAtMost(endTime)).toInt()
        timer.progress = remainingMillis.toFloat()
        timer.isActivated = remainingMillis / 1000 <= CRITICAL_TIMER_SECS
        // Removing first keeps a single pending tick however often this is called by redraws.
        timer.removeCallbacks(timerUpdateRunnable)
        // A running turn reposts the tick. Past the end no further tick is posted from here.
        if (timerTimeFrame.isValid && !isGameFinished) timer.postDelayed(timerUpdateRunnable, TIMER_UPDATE_INTERVAL)
        else if (!timerTimeFrame.isUnset && !isGameFinished) {
            // The turn ran out: the board stops taking shots until the server's state arrives.
            onActionPerformAbilityStateChanged(binding)
            presenter.scheduleToGetState()
        }
    }

    /**
     * 0 lies only in the unset range. isValid also needs the current time between the start and
     * end, both inclusive.
     */
    private val LongRange.isUnset get() = TIMER_UNSET in this
    private val LongRange.isValid get() = !isUnset && System.currentTimeMillis() in this

    private fun updateGameMusicPlayback() {
        // Music plays only while it is enabled and the game runs. In every other case it pauses,
        // so finishing the game or turning music off stops it.
        gameMusicPlayer?.run { if (musicEnabled && !isGameFinished) start() else pause() }
    }

    // contract

    override fun onGameUpdated(gameUpdate: BattleshipUpdateResult) = BattleshipGameUpdateRunnable(gameUpdate, this)

    /**
     * These contract calls return work to be run rather than acting at once. onGameFinished's
     * Runnable calls applyGameFinished.
     */
    override fun updateNetworkConnectionState(isConnected: Boolean) = BattleshipGameFlagRunnable(this, isConnected)

    override fun onGameFinished(gameResult: BattleshipFinishedGameResult) = Runnable { applyGameFinished(this, gameResult) }

    override fun updateActionUpdateResponseProgress(isUpdating: Boolean) = BattleshipGameFlagRunnable(isUpdating, this)

    // table

    override fun onBlockSelectedToShoot(point: Point): Boolean {
        // Returns false when no shot is sent, and otherwise hands the vibration setting back to
        // the table.
        if (!canPerformAction) return false
        presenter.shootBlock(point)
        return vibrationEnabled
    }

    /**
     * playerIndex is the sea whose shots finished animating. Only the opponent's sea, the one the
     * player shoots at, gets past the check below.
     */
    override fun onNewShotsAnimated(result: BattleshipUpdateResult, playerIndex: Int) {
        // The lives of the player whose sea was shot follow once the shots have landed.
        if (playerIndex != info.opponentPayload.index) return
        BattleshipGameUpdateRunnable(this, result).run()
        // The player's own shots are told back on the state line: a sunk ship, a hit or a miss.
        if (!isGameFinished && result.newShots?.getOrNull(playerIndex)?.isNotEmpty() == true) binding?.state?.setText(when {
            // A sunk ship takes precedence over a hit, and a hit over a miss. Each list is indexed
            // by the shot sea's player index.
            result.fullyHitEntitiesLastShot?.getOrNull(playerIndex)?.isNotEmpty() == true -> R.string.you_destroyed_the_opponents_ship
            result.hasHitAnyEntity?.getOrNull(playerIndex) == true -> R.string.you_hit_something
            else -> R.string.you_missed_it
        })
    }

    override fun onRadarAnimationStatusUpdated(strongRefView: View, starting: Boolean, result: BattleshipUpdateResult?) {
        // The start of the radar replaces the state line, and its end refreshes the ability state.
        if (starting) binding?.state?.setText(R.string.activating_radar)
        else binding?.let(::onActionPerformAbilityStateChanged)
    }

    override fun playBlockHitSfxSound() {
        // Each effect checks the setting at play time.
        if (sfxEnabled) hitSound.playOnce()
    }

    override fun playBlockMissedSfxSound() {
        if (sfxEnabled) missSound.playOnce()
    }

    override fun playShipExplodedSfx() {
        if (sfxEnabled) explodedSound.playOnce()
    }

    override fun playMineHitVibration() {
        // A 300 ms pulse at the default amplitude, only while vibration is on.
        if (vibrationEnabled) vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    // helpers

    private val helpersListener = object : BattleshipGameHelpersAdapter.Listener {
        override fun getImageRequestManager() = this@BattleshipGameFragment.imageRequestManager

        override fun onHelperInfoClicked(action: BattleshipHelper, maxCount: Int, price: Int) {
            openDialog(BattleshipHelperInfoDialog.newInstance("BattleshipHelperInfoDialog", action, maxCount, price))
        }

        override fun onHelperClicked(action: BattleshipHelper, maxCount: Int, price: Int) {
            if (!canPerformAction) return
            // With fewer coins than the price, for example 40 against 50, the info dialog opens
            // instead of the helper being selected.
            if (SharedPreference.SecureUserBasedDefault.getInstance().coins < price) {
                openDialog(BattleshipHelperInfoDialog.newInstance("BattleshipHelperInfoDialog", action, maxCount, price))
                return
            }
            selectHelper(action)
        }
    }

    private fun selectHelper(helper: BattleshipHelper) {
        // Choosing a helper clears any confirmed area, so an area must be picked and confirmed
        // again before onConfirmRoundClick buys it.
        info.selectedHelperToUse = helper
        info.isHelperAreaSelected = false
        binding?.table?.onHelperUsageUpdated()
    }

    override fun purchaseHelper(helper: BattleshipHelper, coins: Int) {
        // The dialog's choice counts only while the player may still act.
        if (canPerformAction) selectHelper(helper)
    }

    // results

    override fun onUserClick(player: BattleshipFinishedGameResult.Player) {
        // The third value is passed as null for result players.
        listener?.onUserClicked(player.sId, player.name, null, player.picture)
    }

    override fun onUserClicked(userId: Int, name: String?, username: String?, image: String?) {
        listener?.onUserClicked(userId, name, username, image)
    }

    /**
     * Play again goes back to the class selection with the class the result offers next.
     */
    fun onPlayNewGameConfirmed(`class`: BattleshipClass) {
        // The listener is read before disposeFragment, so the call afterwards does not depend on
        // the fragment still holding it.
        val listener = listener
        disposeFragment()
        listener?.onBattleshipClassSelectionClicked(`class`.id)
    }

    // actions

    override fun onMusicToggled() = updateGameMusicPlayback()

    /**
     * Nothing to do here, because sfxEnabled is read at each play.
     */
    override fun onSoundsToggled() {}

    override fun onVibrationToggled() {
        // Turning vibration off also stops a vibration that is already running.
        if (!vibrationEnabled) vibrator.cancel()
    }

    override fun onLeaveGameClicked() {
        openDialog(BattleshipLeaveGameConfirmationDialog.newInstance("BattleshipLeaveGameConfirmationDialog"))
    }

    override fun onLeaveGameConfirmed() {
        // Reached after confirming in the dialog that both back and the actions menu open.
        presenter.surrender()
    }
}
