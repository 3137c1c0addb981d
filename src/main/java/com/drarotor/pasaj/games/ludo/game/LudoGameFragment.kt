/*
 * Runs a live Ludo match on screen. It binds the game model to the board, avatars, turn timers,
 * dice and chat bubbles, and turns presenter callbacks into UI changes, sounds, music, vibration
 * and system audio-focus changes. Most contract callbacks from the presenter return Runnables for
 * the caller to execute. Taps on the dice or tokens reach the presenter only while
 * canPerformAction holds. Turn timing lives in two shared fields: timerTimeFrame, the start..end
 * window of the current turn, and actionTime, a frozen "now" set once an action or the game end is
 * underway. Every sound play, stop or pause re-evaluates audio focus, and the state needed to
 * redraw after recreation goes out in onSaveInstanceState and back in through onCreate.
 */
package com.drarotor.pasaj.games.ludo.game

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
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
import androidx.core.graphics.ColorUtils
import androidx.core.view.postDelayed
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.L
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode
import com.airbnb.lottie.network.DefaultLottieFetchResult
import com.budiyev.android.circularprogressbar.CircularProgressBar
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.backgroundColor
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.randomViaTime
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setScale
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.FragmentLudoGameBinding
import com.drarotor.pasaj.games.ludo.base.LudoBaseFragment
import com.drarotor.pasaj.games.ludo.game.dialog.LudoGameActionsDialog
import com.drarotor.pasaj.games.ludo.game.dialog.LudoLeaveGameConfirmationDialog
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.games.ludo.LudoChat
import com.drarotor.pasaj.model.games.ludo.LudoChatPack
import com.drarotor.pasaj.model.games.ludo.LudoClass
import com.drarotor.pasaj.model.games.ludo.LudoFinishedGameResult
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult
import com.drarotor.pasaj.model.games.ludo.LudoSfxSound
import com.drarotor.pasaj.model.games.ludo.LudoSfxSound.Companion.load
import com.drarotor.pasaj.model.games.ludo.LudoUpdateResult
import com.drarotor.pasaj.network.ObsoleteUrlFactory
import com.drarotor.pasaj.network.OkHttpClientSingleton
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ControlledValueAnimator
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.lazyMutable
import com.drarotor.pasaj.util.player.LoopMediaPlayer
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.games.ludo.base.LudoToast
import com.drarotor.pasaj.view.text.PivotedTextView
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Acts as the presenter's view and as the listener for the table, the actions and leave dialogs,
 * and the three chat and result adapters, so all of their callbacks share this fragment's timer,
 * result and sound state.
 */
@SuppressLint("MissingPermission")
class LudoGameFragment: LudoBaseFragment<FragmentLudoGameBinding, LudoGameFragment.Listener>(),
    LudoGameContract.View,
    LudoGameTable.Listener,
    LudoGameActionsDialog.Listener,
    LudoLeaveGameConfirmationDialog.Listener,
    LudoResultUsersAdapter.Listener,
    LudoChatPacksAdapter.Listener,
    LudoChatPhrasesAdapter.Listener {
    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        /**
         * The game is stored under the key "game". onCreate reads it from here when there is no
         * saved state, and its non-null assertion means the argument must always be supplied.
         */
        @JvmStatic
        fun newInstance(name: String, game: LudoGameInfo) = LudoGameFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name))
                .apply { inAs(game, "game") }
                .build()
        }

        var isAllowToCreateAnInstance = true

        private const val DICE_LOTTIE_ANIMATION_END_FRAME = 89
        /**
         * Inclusive range of degrees from which update() picks the dice's final tilt after a roll,
         * so the tilt is anywhere from -30 to 30.
         */
        private val DICE_ROTATION_BOUNDS = -30..30
        private const val DICE_ANIMATION_DURATION = 1000L
        private const val DICE_LOTTIE_ANIMATION_DURATION = 1499L // in milliseconds
        /**
         * Set as the Lottie playback speed on every dice update, both for a static redraw and for
         * a rolling animation.
         */
        private const val DICE_ANIMATION_SPEED = 1.499f
        /**
         * Caps how many sfx streams the pool plays at once.
         */
        const val MAX_SOUND_STREAMS = 5
        const val TIMER_CRITICAL_SFX_SOUND_VOLUME = .5f /* 1 is maximum */
        /**
         * Critical once the whole seconds left are 5 or fewer. Because updateTimerProgress uses
         * integer division, 5999 ms left already gives 5 seconds and counts as critical.
         */
        const val CRITICAL_TIMER_SECS = 5
        /**
         * Sentinel for both ends of timerTimeFrame and for actionTime. isUnset tests whether 0
         * lies in the range, so the reset range 0..0 reads as unset.
         */
        const val TIMER_UNSET = 0L
        /**
         * Passed both as the focus gain type and as the legacy stream type of the audio focus
         * request.
         */
        const val REQUESTING_AUDIO_FOCUS = 3
        private const val MESSAGE_BUBBLE_POP_ANIMATION_DURATION = 200 /* ms */
        /**
         * How long a chat bubble stays up before scheduleToHide reposts its hide runnable.
         */
        private const val MESSAGE_BUBBLE_SHOW_DURATION = 4000L /* ms */
        /**
         * Delay between self-reposts of timerUpdateRunnable while the turn window is valid.
         */
        private const val TIMER_UPDATE_INTERVAL = 100L
        /**
         * Play rate and playing length handed to the dice-rolling sound when it is loaded in
         * onCreate.
         */
        private const val ROLLING_DICE_SOUND_SPEED = 1.7083056f
        private const val ROLLING_DICE_SOUND_DURATION = 1382L
        private const val ROLLED_DICE_VISIBILITY_DURATION = 200
        /**
         * Delay after a turn change before the timer is reset and the players are rebound. During
         * this delay actionTime stays set, which freezes the timer and blocks input.
         */
        const val ACTION_ANIMATION_DURATION = 1200L
    }

    /**
     * Implemented by the host. This class calls onUserClicked when a user row in the results is
     * clicked and onLudoClassSelectionClicked when a new game is asked for.
     */
    interface Listener {
        fun onUserClicked(playerId: Int, player: String?, picture: String?, pictureMini: String?)
        fun onLudoClassSelectionClicked(classes: IntArray? = null)
        fun onLudoFindOpponentClicked(ludoClass: LudoClass, opponentGroups: IntArray? = null, chatId: Long? = null, newGame: LudoNewGameResult? = null)
    }

    /**
     * Four-element arrays indexed by seat, so index i matches game.players[i] and
     * payload.currentTurnIndex. onDestroyView sets them to null, and the non-null getters further
     * down throw if they are read while null.
     */
    private var FragmentLudoGameBinding?._avatars by lazyMutable { binding?.run { arrayOf(player1Avatar, player2Avatar, player3Avatar, player4Avatar) } }
    private var FragmentLudoGameBinding?._timers by lazyMutable { binding?.run { arrayOf(player1Timer, player2Timer, player3Timer, player4Timer) } }
    private var FragmentLudoGameBinding?._names by lazyMutable { binding?.run { arrayOf(player1Name, player2Name, player3Name, player4Name) } }
    private var FragmentLudoGameBinding?._messages by lazyMutable { binding?.run { arrayOf(player1Message, player2Message, player3Message, player4Message) } }

    /**
     * Taken from the application context, so it does not depend on the hosting activity. It is
     * cancelled in onDestroy and when the game ends.
     */
    private val vibrator = MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * One pool per fragment instance, released in onDestroy. Every LudoSfxSound field is loaded
     * into it in onCreate, and it is auto-paused and auto-resumed along with onPause and onResume.
     */
    private val sfxSoundPool = SoundPool.Builder() // manages playing sfx sounds
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        )
        .setMaxStreams(MAX_SOUND_STREAMS)
        .build()
    private lateinit var presenter: LudoGamePresenter

    /**
     * Wall-clock window of the current turn. For example, with timeMillis 30000 and setupTimer
     * running at time 1000, the window is 1000..31000. It is 0..0 when unset.
     */
    private lateinit var timerTimeFrame: LongRange
    /**
     * Frozen "now" used in place of the clock once a turn change or the game end starts. While it
     * is set, the timer stops ticking and canPerformAction is false.
     */
    private var actionTime = 0L
    private lateinit var yourTurnSound: LudoSfxSound
    private lateinit var timerCriticalSound: LudoSfxSound
    private lateinit var diceRollingSound: LudoSfxSound
    private lateinit var diceRolledSound: LudoSfxSound
    private lateinit var tokenMovedSound: LudoSfxSound
    private lateinit var tokenHitSound: LudoSfxSound
    private lateinit var youWonSound: LudoSfxSound
    private lateinit var youLostSound: LudoSfxSound
    private lateinit var messageBubbleSound: LudoSfxSound
    override var statusBarVisible = false
    override var bottomTabsVisible = false
    /**
     * Keeps the repeating critical-timer waveform from restarting on every 100 ms timer tick; the
     * vibrator is cancelled only when this flag was set.
     */
    private var vibratingForCriticalTimer = false

    /**
     * Last dice face shown. update() derives its end frame from it, and it is saved so a recreated
     * view shows the same face.
     */
    private var endDice = 1
    internal var endRotation = 0
    private lateinit var game: LudoGameInfo
    /**
     * Non-null means the game is over: isGameFinished reads it, and it decides whether the result
     * panel is shown.
     */
    private var result: LudoFinishedGameResult? = null
    /**
     * Saved across recreation so the your-turn sound does not replay for a turn that has already
     * announced itself.
     */
    private var hasPlayedYourTurnSound = false
    private var gameMusicPlayer: LoopMediaPlayer? = null
    /**
     * True while the presenter waits for a response to a roll, move or similar request; it blocks
     * further input through canPerformAction.
     */
    private var isWaitingForActionUpdateResponse = false

    /**
     * One chat animator slot per seat. The animator's finished callback empties its slot, and
     * onDestroyView empties them all.
     */
    private val messageAnimators = arrayOfNulls<LudoChatAnimator>(4)

    /**
     * Reposted by updateTimerProgress itself; it does nothing once the binding is gone.
     */
    private var timerUpdateRunnable = Runnable {
        binding?.let(::updateTimerProgress)
    }
    /**
     * Tracks whether focus is currently held, so requestAudioFocus and abandonment each run once
     * per transition rather than on every check.
     */
    private var hasGainedAudioFocus = false
    /**
     * The same instance is passed to both the request and the abandon call on pre-O devices, since
     * abandonAudioFocus matches the request by its listener.
     */
    private var focusChangeListener = AudioManager.OnAudioFocusChangeListener {  }
    /**
     * Main-looper handler for the delayed "dice rolled" sound; its callbacks are removed in
     * onDestroy.
     */
    private var rolledDiceSoundHandler = Handler(Looper.getMainLooper())
    private var rolledDiceSoundRunnable = Runnable {
        playRolledDiceSfxInternal()
    }
    /**
     * Main-looper handler that re-checks audio focus after a one-shot sound's length has passed.
     */
    private var audioFocusUpdateHandler = Handler(Looper.getMainLooper())
    private var audioFocusUpdateRunnable = Runnable {
        updateSystemAudioFocus()
    }
    /**
     * Built only on API 26 and up, and null otherwise. The non-null assertions in
     * updateSystemAudioFocus are reached only on the same API branch.
     */
    private val audioFocusRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AudioFocusRequest.Builder(REQUESTING_AUDIO_FOCUS)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(REQUESTING_AUDIO_FOCUS)
                    .build()
            )
            .setOnAudioFocusChangeListener(focusChangeListener)
            .build()
    } else null

    private lateinit var resultsAdapter: LudoResultUsersAdapter
    internal lateinit var chatPacksAdapter: LudoChatPacksAdapter
    private lateinit var chatPhrasesAdapter: LudoChatPhrasesAdapter

    /**
     * Every field first comes from the saved bundle. Only game falls back to the arguments; the
     * others fall back to their unset defaults.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The non-null assertion requires "game" to be present in the saved state or the
        // arguments.
        game = (savedInstanceState ?: requireArguments()).getParcelable<LudoGameInfo>("game")!!
        result = savedInstanceState?.getParcelable("result")
        // Stored as a two-element array of first and last; a missing entry gives the unset range
        // 0..0.
        timerTimeFrame = savedInstanceState?.getLongArray("ttf")?.let { LongRange(it[0], it[1]) } ?: TIMER_UNSET..TIMER_UNSET
        actionTime = savedInstanceState?.getLong("at") ?: TIMER_UNSET
        endDice = savedInstanceState?.getInt("ed") ?: 1
        endRotation = savedInstanceState?.getInt("er") ?: 0
        hasPlayedYourTurnSound = savedInstanceState?.getBoolean("hpyts") ?: false
        presenter = LudoGamePresenter(this, game)
        resultsAdapter = LudoResultUsersAdapter(this)
        chatPacksAdapter = LudoChatPacksAdapter(this, game)
        // Chooses the colour of the own seat. indexOfFirst gives -1 when no player is your own, so
        // that case falls to the else branch and gets the player 1 colour, just as seat 0 does.
        val myColor = when (game.players.indexOfFirst(LudoGameInfo.Player::isOwn)) {
            1 -> R.color.ludo_player_2_color
            2 -> R.color.ludo_player_3_color
            3 -> R.color.ludo_player_4_color
            else -> R.color.ludo_player_1_color
        }.toColorInt(context)
        chatPhrasesAdapter = LudoChatPhrasesAdapter(this, myColor)

        // loading sfx sounds
        sfxSoundPool.setOnLoadCompleteListener { _, _, _ -> }
        // Each sound is loaded with its length in milliseconds, plus an optional volume or play
        // rate.
        yourTurnSound = sfxSoundPool.load(
            resId = R.raw.ludo_your_turn,
            lengthMillis = 1048
        )
        timerCriticalSound = sfxSoundPool.load(
            resId = R.raw.trivia_timer_critical,
            lengthMillis = 1054,
            volume = TIMER_CRITICAL_SFX_SOUND_VOLUME
        )
        diceRollingSound = sfxSoundPool.load(
            resId = R.raw.ludo_dice_rolling,
            lengthMillis = ROLLING_DICE_SOUND_DURATION,
            playRate = ROLLING_DICE_SOUND_SPEED
        )
        diceRolledSound = sfxSoundPool.load(
            resId = R.raw.ludo_dice_rolled,
            lengthMillis = 553
        )
        tokenMovedSound = sfxSoundPool.load(resId = R.raw.ludo_token_moved, lengthMillis = 159)
        tokenHitSound = sfxSoundPool.load(resId = R.raw.ludo_token_hit, lengthMillis = 714)
        messageBubbleSound = sfxSoundPool.load(resId = R.raw.ludo_message_bubble, lengthMillis = 396)
        youWonSound = sfxSoundPool.load(
            resId = R.raw.ludo_won,
            lengthMillis = 2197
        )
        youLostSound = sfxSoundPool.load(
            resId = R.raw.ludo_lost,
            lengthMillis = 1348
        )

        // A music player is created only when the game has a music source. Once prepared, playback
        // is decided by updateGameSFXSoundPlayback, which checks the music setting and whether the
        // game is finished.
        game.musicFull?.let {
            val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            gameMusicPlayer = LoopMediaPlayer.create(
                it,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build(),
                audioManager.generateAudioSessionId()
            ).apply {
                onPreparedListener = object : LoopMediaPlayer.OnPreparedListener {
                    override fun onPrepared(mp: android.media.MediaPlayer) = updateGameSFXSoundPlayback()
                }
            }
        }

        // Lottie loads remote animations through the app's own http client
        L.setFetcher { url ->
            DefaultLottieFetchResult(ObsoleteUrlFactory.OkHttpURLConnection(URL(url), OkHttpClientSingleton.getInstance()))
        }
        // These Lottie settings are process-wide. They are applied on every onCreate and affect
        // every Lottie view, not only the dice.
        L.setDefaultAsyncUpdates(AsyncUpdates.AUTOMATIC)
        // Always reports standard motion, so Lottie animations play in full even when the system
        // asks for reduced motion.
        L.setReducedMotionOption { ReducedMotionMode.STANDARD_MOTION }
    }

    /**
     * Tears down in a fixed order: presenter, music, sound pool, vibration, focus, then pending
     * handler callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()

        presenter.destroy()

        gameMusicPlayer?.release()
        gameMusicPlayer = null

        sfxSoundPool.setOnLoadCompleteListener(null)
        sfxSoundPool.release()
        vibrator.cancel()
        // Passing paused=true forces the abandon branch, so any held focus is given back.
        updateSystemAudioFocus(true)
        // Prevents a delayed focus check or a rolled-dice sound from running after destruction.
        audioFocusUpdateHandler.removeCallbacks(audioFocusUpdateRunnable)
        rolledDiceSoundHandler.removeCallbacks(rolledDiceSoundRunnable)
    }

    /**
     * Clears the seat arrays and tears down every chat animator, emptying each slot, so a later
     * view starts with no bubble animators.
     */
    override fun onDestroyView() {
        binding._avatars = null
        binding._timers = null
        binding._names = null
        binding._messages = null
        for (i in messageAnimators.indices) {
            messageAnimators[i]?.onDestroyView()
            messageAnimators[i] = null
        }

        super.onDestroyView()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLudoGameBinding.inflate(inflater, container, false)
    /**
     * Wires listeners, binds the game first, then the result panel and the chat pack state, which
     * covers a finished game or an open pack surviving recreation.
     */
    override fun onBindingCreated(binding: FragmentLudoGameBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.table.listener = this
        // Logs any warnings Lottie reports for each dice composition it loads.
        binding.dice.addLottieOnCompositionLoadedListener { Logger.log(LudoGameFragment::class.java, it.warnings.joinToString()) }
        binding.roll.setOnClickListener { onDiceClicked() }

        bindGame(binding)

        binding.resultCancel.setOnClickListener { disposeFragment() }
        binding.results.adapter = resultsAdapter
        // The button acts only once a result exists.
        binding.resultButton.setOnClickListener { if (result != null) onPlayNewGameConfirmed() }
        bindResult(binding, false)

        binding.chatPacks.adapter = chatPacksAdapter
        binding.chatPhrases.adapter = chatPhrasesAdapter
        // Restores a pack that was open before recreation, without animating it.
        updateSelectedChatPack(binding, false)
        binding.chatPhrasesContainer.setOnClickListener { cancelChatPackSelection() }
        // Buys whichever pack is selected; with none selected, the tap does nothing.
        binding.buyPack.setOnClickListener { game.selectedChatPack?.let { presenter.buyChatPack(it.id) } }
        binding.options.setOnClickListener { openDialog(LudoGameActionsDialog.newInstance("LudoGameActionsDialog", true)) }
    }

    /**
     * Shows the result panel only when a result exists and hides it otherwise. The branch taken
     * depends on whether you won, left, or someone else won.
     */
    private fun bindResult(binding: FragmentLudoGameBinding, animate: Boolean = false) {
        binding.resultContainer?.run {
            result?.let { result ->
                resultsAdapter.resetAdapter(result)
                // Names of the top players among the finishers, or null when there are none, which
                // hides the hint.
                val topUsers = result.players.mapNotNull { if (it.isTop) it.name else null }.takeIf(List<String>::isNotEmpty)
                binding.topUserHint?.apply {
                    if (topUsers.isNullOrEmpty()) hide()
                    else {
                        text = getQuantityString(R.plurals.name_is_top_user_finished_game_hint, topUsers.size, Config.join(context, topUsers))
                        show()
                    }
                }

                // animate is true only when called from onGameFinished. In that case the state
                // text is refreshed, and with a result present it is cleared.
                if (animate) {
                    updateStateText(binding, game.currentTurnPlayer)
                    binding.resultLayout.layoutAnimation = AnimationUtils.loadLayoutAnimation(binding.resultLayout.context, R.anim.layout_animation_ludo_game_result)
                    binding.resultLayout.scheduleLayoutAnimation()
                }

                when {
                    // Won: shows the coins hero instead of an avatar.
                    result.isWon -> { // you won
                        binding.resultHero.setDrawableRes(R.drawable.ludo_won_hero)
                        binding.resultStardust.show()
                        binding.resultAvatarContainer.hide()
                        binding.resultAvatarHero?.setDrawableRes(R.drawable.coins)
                        binding.resultAvatarHero.show()
                        // Assumes the result has a winner whenever isWon is true.
                        val you = result.winner!!
                        val wonCoins = you.awardedCoins
                        val wonVip = you.awardedMembership
                        binding.resultTitle?.run {
                            if (wonCoins == 0 && wonVip == 0) hide()
                            else {
                                // VIP wins take precedence over coins. With wonVip 1 and wonCoins
                                // 50, only the VIP plural is shown.
                                text = if (wonVip != 0) getQuantityString(R.plurals.you_won_count_vip, wonVip, wonVip) else getQuantityString(R.plurals.you_won_count_coins, wonCoins, wonCoins)
                                show()
                            }
                        }
                        binding.resultButtonHint.setTextRes(R.string.ludo_more_game_motivation_message)
                        binding.resultButton.setTextRes(R.string.let_s_play_again)
                    }
                    // Left mid-game: shows the sad hero, hides the stardust without collapsing its
                    // space, and uses a fixed title.
                    result.isLeft -> { // you left the game halfway through
                        binding.resultHero.setDrawableRes(R.drawable.ludo_lost_hero)
                        binding.resultStardust.visibility = View.INVISIBLE
                        binding.resultAvatarContainer.hide()
                        binding.resultAvatarHero?.setDrawableRes(R.drawable.sad_smiley)
                        binding.resultAvatarHero.show()
                        binding.resultTitle?.run {
                            setTextRes(R.string.you_left_the_game_halfway_through)
                            show()
                        }
                        binding.resultButtonHint.setTextRes(R.string.ludo_looser_motivation_message)
                        binding.resultButton.setTextRes(R.string.let_s_play_again)
                    }
                    else -> { // someone else won
                        binding.resultHero.setDrawableRes(R.drawable.ludo_lost_hero)
                        binding.resultStardust.show()
                        val winner = result.winner!!
                        binding.resultAvatarContainer?.run {
                            imageRequestManager.load(winner.pictureFull)
                                .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                                .into(binding.resultAvatar)
                            show()
                        }
                        binding.resultAvatarHero.hide()
                        val wonCoins = winner.awardedCoins
                        binding.resultTitle?.run {
                            if (wonCoins != 0) {
                                text = getQuantityString(R.plurals.person_won_count_coins, wonCoins, winner.name, wonCoins)
                                show()
                            } else hide()
                        }
                        binding.resultButtonHint.setTextRes(R.string.ludo_looser_motivation_message)
                        binding.resultButton.setTextRes(R.string.let_s_play_again)
                    }
                }

                show()
            } ?: hide()
        }
    }

    /**
     * Passes null once the game is finished, a string resource on your own turn, and otherwise a
     * formatted string with the current player's name.
     */
    private fun updateStateText(binding: FragmentLudoGameBinding, currentTurnPlayer: LudoGameInfo.Player) {
        binding.state.setTextStrOrRes(if (isGameFinished) null else if (currentTurnPlayer.isOwn) R.string.play_your_turn else string(R.string.person_is_playing, currentTurnPlayer.name))
    }

    private val isGameFinished get() = result != null

    /**
     * Reads the listener into a local before disposeFragment and calls it afterwards, so the call
     * does not go through the fragment's listener property after disposal.
     */
    fun onPlayNewGameConfirmed() {
        val listener = listener
        disposeFragment()
        listener?.onLudoClassSelectionClicked()
    }

    /**
     * Loads the background, with the game colour as placeholder, and the table skin, then binds
     * every seat, its tokens and its chat bubble, and finally the dice and the roll button.
     */
    private fun bindGame(binding: FragmentLudoGameBinding) {
        val game = game
        val currentPlayer = game.currentTurnPlayer
        imageRequestManager.load(game.backgroundFull)
            .priority(Priority.IMMEDIATE)
            .placeholder(DrawableBuilder.ofColor(game.colorInt))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.background)
        updateStateText(binding, currentPlayer)
        binding.table.game = game

        imageRequestManager.load(game.tableSkinFull)
            .priority(Priority.HIGH)
            .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.ludo_table_skin_placeholder))
            .transition(GenericTransitionOptions.withNoTransition())
            .into(binding.table)

        game.players.forEachIndexed { index, player ->
            bindPlayer(binding, player, index)
            binding.table.bindPlayerTokens(player, index)

            val message = binding.messages[index]
            // Passes immediate=true so bubbles already present at bind time appear at once instead
            // of popping.
            showChatMessages(message, player, index, true)
        }
        // If a custom dice skin fails to load, the bundled default dice animation is used instead.
        binding.dice.setFailureListener { error ->
            Logger.log(LudoGameFragment::class.java, "An error occurred while loading dice resource", error)
            loadDefaultDice(binding.dice)
        }
        // Called without an update, so the dice jumps straight to the last known face and tilt.
        binding.dice.update()
        updateRollDiceVisibility(binding)
        binding.bottomBg.backgroundColor = bottomBarColor
    }

    /**
     * Seats that are not valid have their avatar, timer and name made INVISIBLE rather than gone,
     * which keeps their layout space.
     */
    private fun bindPlayer(binding: FragmentLudoGameBinding, player: LudoGameInfo.Player, index: Int) {
        val game = game
        if (player.isValid) {
            val avatar = binding.avatars[index]
            avatar?.let {
                imageRequestManager.load(player.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(it.context, R.drawable.user_avatar_placeholder))
                    .priority(Priority.LOW)
                    .into(it)
            }
            avatar.show()
            val isTurn = game.payload.currentTurnIndex == index
            val timer = binding.timers[index]
            // Only the current seat's timer is shown. setupTimer opens a window only when none
            // exists, so rebinding does not restart a running countdown.
            if (isTurn && !isGameFinished) {
                timer?.run {
                    setMaximum(game.timeMillis.toFloat())
                    setupTimer()
                    updateTimerProgress(binding)
                }
                timer.show()
            } else timer.hide()
            if (player.isOwn) {
                // The your-turn sound waits until the root has been laid out. The one-time layout
                // listener removes itself before playing, so it fires only once.
                if (binding.root.run { isLaidOut && !isLayoutRequested }) updateYourTurnSfxSound(isTurn)
                else {
                    binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            v?.removeOnLayoutChangeListener(this)
                            updateYourTurnSfxSound(isTurn)
                        }
                    })
                }
            }
            val name = binding.names[index]
            name?.run {
                setTextStrOrRes(if (player.isOwn) R.string.you else player.name)
                // Lives and maximum lives are indexed by seat and drawn as the name's icon.
                val lives = game.payload.lives[index]
                val maxLives = game.payload.maxLives[index]
                icon = LudoLivesDrawable(context, lives, maxLives)
                isSelected = isTurn
            }
            name.show()

            // Only the player whose turn it is decides the dice skin; their custom skin is used
            // when they have one, and the default otherwise.
            if (isTurn) {
                if (player.hasCustomDice) binding.dice.setAnimationFromUrl(player.diceSkinFull, player.diceSkin)
                else loadDefaultDice(binding.dice)
            }
        } else {
            arrayOf<View>(binding.avatars[index], binding.timers[index], binding.names[index]).forEach { it.visibility = View.INVISIBLE }
        }
    }

    private fun loadDefaultDice(view: LottieAnimationView) {
        view.setAnimation(R.raw.ludo_dice)
    }

    /**
     * The end frame is the face plus 83; for example, face 4 gives frame 87. With no update, the
     * dice jumps to that frame and restores the saved tilt. With an update carrying oldDice, it
     * plays from oldDice - 1 to the end frame and rolls to a new random tilt.
     */
    private fun LottieAnimationView.update(update: LudoUpdateResult? = null) {
        val game = game

        // Before any roll in the game, the previous endDice is kept.
        if (game.payload.rolledCount > 0) endDice = game.payload.currentDice

        val finish = endDice + 83

        speed = DICE_ANIMATION_SPEED

        if (update == null) {
            setMaxFrame(finish)
            progress = 1f
            rotation = endRotation.toFloat()
        } else {
            // Only an update that reports the previous face triggers a rolling animation and its
            // sounds.
            update.oldDice?.let { start->
                playRollingDiceSfxSound()
                endRotation = DICE_ROTATION_BOUNDS.randomViaTime()
                setMinAndMaxFrame(start - 1, finish)
                playAnimation()
                // The tilt starts 600 ms into the roll, not at its beginning.
                postDelayed(600L) {
                    animate().rotation(endRotation.toFloat()).start()
                }
                playRolledDiceSfx()
            }
        }
    }

    /**
     * The roll button shows only when input is allowed, it is your turn, and the turn expects a
     * roll.
     */
    private fun updateRollDiceVisibility(binding: FragmentLudoGameBinding) {
        val game = game
        binding.roll.run {
            if (canPerformAction && game.isYourTurn() && game.payload.isTurnToRoll) show()
            else hide()
        }
    }

    override fun onUserClicked(userId: Int, userName: String?, userAvatar: String?, miniatureAvatar: String?) {
        listener?.onUserClicked(userId, userName, userAvatar, miniatureAvatar)
    }

    /**
     * Returns true only when the roll was sent and vibration is enabled. It returns false when
     * input is blocked or vibration is off.
     */
    override fun onDiceClicked(): Boolean {
        if (canPerformAction) {
            presenter.rollDice()
            return vibrationEnabled
        }
        return false
    }

    /**
     * Same rule as onDiceClicked, applied to moving the token at tokenIndex.
     */
    override fun onTokenSelected(tokenIndex: Int): Boolean {
        if (canPerformAction) {
            presenter.moveToken(tokenIndex)
            return vibrationEnabled
        }
        return false
    }

    /**
     * Shows the new bubble with its pop animation, since immediate is false.
     */
    override fun showNewChatMessage(player: LudoGameInfo.Player, playerIndex: Int) = Runnable {
        binding?.also { binding ->
            val message = binding.messages[playerIndex]
            showChatMessages(message, player, playerIndex, false)
        }
    }

    /**
     * Drives one seat's chat bubble. It pops the bubble in by scaling and fading, holds the
     * current chat, and reports completion through onFinishedListener, which clears the player's
     * chat and the slot.
     */
    inner class LudoChatAnimator(
        internal val view: PivotedTextView,
        _chat: LudoChat,
        internal val onFinishedListener: () -> Unit
    ) {
        /**
         * scheduleToHide acts only while this is non-null.
         */
        var hideRunnable: Runnable? = null

        /**
         * Plays the bubble sound only while sfx is on and the game is not finished, then schedules
         * a focus re-check.
         */
        val sfxSoundRunnable = Runnable {
            if (sfxEnabled && !isGameFinished) {
                val sound = messageBubbleSound
                sound.playOnce()
                Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Playing \"message bubble\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
                scheduleSystemAudioFocusUpdate(sound)
            }
        }

        /**
         * Each new chat replaces the text and reposts the hide runnable, so a second message from
         * the same seat restarts the display period. The phrase must be non-null.
         */
        var chat: LudoChat = _chat
            set(value) {
                field = value

                view.text = value.phrase!!.text.toLocalized()

                scheduleToHide(view)
            }

        /**
         * Runs before animator below is initialised, so the chat setter must not touch animator.
         */
        init {
            chat = _chat
        }

        /**
         * Drives alpha and scale together from 0 to 1 over 200 ms with deceleration.
         */
        val animator = ControlledValueAnimator.builder(arrayOf(0F, 1F)) { value ->
            view.alpha = value
            view.setScale(value)
        }.interpolator(DecelerateInterpolator()).duration(MESSAGE_BUBBLE_POP_ANIMATION_DURATION).withNeutralInitialState().listener(LudoChatAnimatorListener(this, this@LudoGameFragment)).build()

        internal fun scheduleToHide(view: PivotedTextView) {
            hideRunnable?.also {
                view.removeCallbacks(it)
                view.postDelayed(it, MESSAGE_BUBBLE_SHOW_DURATION)
            }
        }

        internal fun animate(immediate: Boolean) {
            animator.start(immediate)
        }

        internal fun onDestroyView() {
            animator.onDestroyView()
        }
    }

    /**
     * With no chat, or once the game is finished, the bubble is blanked and collapsed to zero
     * scale. Otherwise an existing animator takes the new chat, or a new one is created and
     * started.
     */
    private fun showChatMessages(view: PivotedTextView, player: LudoGameInfo.Player, index: Int, immediate: Boolean) {
        val chat = player.chat?.takeUnless { isGameFinished }

        if (chat == null) {
            view.apply {
                text = null
                alpha = 0f
                setScale(0f)
            }
        } else {
            val animator = messageAnimators[index]
            if (animator == null) {
                // When the animation finishes, the player's chat and the slot are cleared, so the
                // next message creates a fresh animator.
                messageAnimators[index] = LudoChatAnimator(view, chat) {
                    player.chat = null
                    messageAnimators[index] = null
                }.apply {
                    animate(immediate)
                }
            } else animator.chat = chat
        }
    }

    /**
     * These throw if read after onDestroyView has set the arrays to null.
     */
    private val FragmentLudoGameBinding.avatars get() = _avatars!!
    private val FragmentLudoGameBinding.messages get() = _messages!!
    private val FragmentLudoGameBinding.names get() = _names!!
    private val FragmentLudoGameBinding.timers get() = _timers!!

    /**
     * Keeps the critical sound and the critical vibration in step under the same condition.
     */
    private fun updateCriticalTimerSFX(playSfx: Boolean) {
        updateCriticalTimerSFXSound(playSfx)
        updateCriticalTimerVibration(playSfx)
    }

    /**
     * Starts the loop only if it is not already playing and stops it as soon as the condition
     * fails. Either change re-checks audio focus.
     */
    private fun updateCriticalTimerSFXSound(playSfx: Boolean) {
        val sound = timerCriticalSound

        if (sfxEnabled && playSfx && !isGameFinished) {
            if (!sound.isPlaying) {
                sound.playInLoop()
                Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Playing \"timer critical\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
                updateSystemAudioFocus()
            }
        } else if (sound.isPlaying) {
            sound.stop()
            Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Stopped \"timer critical\" sound")
            updateSystemAudioFocus()
        }
    }

    /**
     * Starts only while the app is in the foreground. A repeat index of 0 makes the waveform cycle
     * until cancel() is called.
     */
    private fun updateCriticalTimerVibration(playVibration: Boolean) {
        if (vibrationEnabled && playVibration && !isGameFinished) {
            if (!vibratingForCriticalTimer && isInForeground) {
                vibratingForCriticalTimer = true
                // The timings and amplitudes arrays both have five entries, as createWaveform
                // requires equal lengths.
                val pattern = longArrayOf(94, 115, 68, 115, 662)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(
                        VibrationEffect.createWaveform(pattern, intArrayOf(0, 50, 0, 50, 0), 0),
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    )
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(pattern, 0)
                }
                Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Vibrating for \"critical timer\"")
            }
        } else if (vibratingForCriticalTimer) {
            vibratingForCriticalTimer = false
            vibrator.cancel()
            Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Stopped \"timer critical\" vibration")
        }
    }

    /**
     * Computes the remaining time and reposts itself while valid. For example, with the window
     * 1000..31000, the clock at 27500 and no actionTime, 3500 ms remain, which is 3 seconds and
     * critical. With actionTime set, the progress freezes at actionTime and nothing is reposted.
     */
    private fun updateTimerProgress(binding: FragmentLudoGameBinding) {
        val timer = getCurrentPlayerTimer(binding)
        val timeFrame = timerTimeFrame
        val endTime = timeFrame.last
        val isActionTimeSet = actionTime != TIMER_UNSET
        // The clock is clamped to the window end so remaining time never goes negative. With an
        // unset window 0..0, now becomes 0 and 0 ms remain.
        val now = if (isActionTimeSet) actionTime else System.currentTimeMillis().takeIf{ it <= endTime } ?: endTime
        val remainingMillis = (endTime - now).toInt()
        val remainingSecs = remainingMillis / 1000
        val isCritical = remainingSecs <= CRITICAL_TIMER_SECS
        // Ticking continues only while the window is set and not expired, no action is pending,
        // and no turn change is awaited.
        val isValid = timeFrame.isValid && !isActionTimeSet && !game.payload.waitingForTurnChange
        timer.progress = remainingMillis.toFloat()
        timer.isActivated = isCritical
        updateCriticalTimerSFX(isValid && isCritical && game.isYourTurn())

        if (isValid) timer.postDelayed(timerUpdateRunnable, TIMER_UPDATE_INTERVAL)
        else {
            // An expired window asks the presenter for a fresh state and refreshes whether input
            // is allowed.
            if (timeFrame.isExpired) onActionTimeRanOut()
            timer.removeCallbacks(timerUpdateRunnable)
        }
    }

    /**
     * The flag lets the sound play once per own turn and resets as soon as it is no longer your
     * turn.
     */
    private fun updateYourTurnSfxSound(isYourTurn: Boolean) {
        if (isYourTurn && !isGameFinished) {
            if (!hasPlayedYourTurnSound) {
                hasPlayedYourTurnSound = true
                if (sfxEnabled) {
                    val sound = yourTurnSound
                    sound.playOnce()
                    Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Playing \"your turn\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
                    scheduleSystemAudioFocusUpdate(sound)
                }
            }
        } else if (hasPlayedYourTurnSound) hasPlayedYourTurnSound = false
    }

    /**
     * Reads the timer of the seat whose turn it is.
     */
    private fun getCurrentPlayerTimer(binding: FragmentLudoGameBinding): CircularProgressBar = binding.timers[game.payload.currentTurnIndex]

    /**
     * Refreshes both the roll button and the table's own tap handling whenever the conditions
     * behind canPerformAction change.
     */
    private fun onActionPerformAbilityStateChanged(binding: FragmentLudoGameBinding) {
        updateRollDiceVisibility(binding)
        binding.table.onActionPerformAbilityStateChanged()
    }

    private fun resetTimer() {
        timerTimeFrame = TIMER_UNSET..TIMER_UNSET
        actionTime = TIMER_UNSET
    }

    /**
     * Opens a window only if none is set, from now to now plus game.timeMillis. It then refreshes
     * input, since canPerformAction depends on the window.
     */
    private fun setupTimer() {
        val game = game
        timerTimeFrame.run {
            if (isUnset) {
                val time = System.currentTimeMillis()
                timerTimeFrame = time..time + game.timeMillis
                binding?.let(::onActionPerformAbilityStateChanged)
            }
        }
    }

    /**
     * Contains 0 for the reset range 0..0. isExpired is true for any time outside the window; for
     * example, 40000 is outside 1000..31000.
     */
    private val LongRange.isUnset get() = TIMER_UNSET in this
    private val LongRange.isExpired get() = System.currentTimeMillis() !in this
    private val LongRange.isValid get() = !isUnset && !isExpired

    /**
     * Updates whether the game music/background should (should not) play/be playing or not
     */
    private fun updateGameSFXSoundPlayback() {
        gameMusicPlayer?.run {
            // Plays only while music is enabled and the game is not finished, and pauses
            // otherwise. Each change re-checks audio focus.
            if (musicEnabled && !isGameFinished) {
                if (!isPlaying) {
                    start()
                    Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Playing \"game\" sound ${if (isPlaying) "was successful" else "failed"}")
                    updateSystemAudioFocus()
                }
            } else if (isPlaying) {
                pause()
                Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Stopped \"game\" sound")
                updateSystemAudioFocus()
            }
        }
    }

    /**
     * Input is allowed only when the game is not finished, the turn window is valid, no action
     * time is frozen, no request is pending, and no turn change is awaited.
     */
    override val canPerformAction: Boolean get() {
        val isSoonToPerformAction = actionTime != TIMER_UNSET
        return !isGameFinished && timerTimeFrame.isValid && !isSoonToPerformAction && !isWaitingForActionUpdateResponse && !game.payload.waitingForTurnChange
    }

    private fun onActionTimeRanOut() {
        if (!isGameFinished) presenter.scheduleToGetState()
        binding?.let(::onActionPerformAbilityStateChanged)
    }

    /**
     * Returns false once the game is finished. With a chat pack open, it closes the pack and
     * returns true. Otherwise it returns true unless the fragment is disposed.
     */
    override fun onBackPressed() = if (isGameFinished) false
    else if (game.hasChatPackSelection) {
        cancelChatPackSelection()
        true
    } else !isFragmentDisposed

    override fun getStatusBarColor(): Int {
        return Config.getARGBColor(Color.BLACK, .25f)
    }

    override fun getNavigationBarColor(): Int {
        return ColorUtils.blendARGB(bottomBarColor, Color.BLACK, .25f)
    }

    /**
     * The game colour blended 40% toward black; the navigation bar darkens it by a further 25%.
     */
    private val bottomBarColor get() = ColorUtils.blendARGB(game.colorInt, Color.BLACK, .4f)

    /**
     * Both guidelines begin at 0 when the status bar is visible, and at the status bar height
     * otherwise.
     */
    override fun updateStatusBarHeight() {
        binding?.run {
            @Suppress("DEPRECATION")
            (if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight).run {
                statusBarGuide.setGuidelineBegin(this)
                resultStatusBarGuide.setGuidelineBegin(this)
            }
        }
    }

    /**
     * Blocks or allows input while the presenter waits for a response, then refreshes the
     * controls.
     */
    override fun updateActionUpdateResponseProgress(loading: Boolean) = Runnable {
        isWaitingForActionUpdateResponse = loading
        binding?.let(::onActionPerformAbilityStateChanged)
    }

    /**
     * With the own seat's lives null or nonzero, a confirmation dialog is opened; with zero lives,
     * the player surrenders at once.
     */
    override fun onLeaveGameClicked() {
        val me = game.players.indexOfFirst(LudoGameInfo.Player::isOwn)
        val lives: Int? = game.payload.lives[me]
        if (lives == null || lives != 0) openDialog(LudoLeaveGameConfirmationDialog.newInstance("LudoLeaveGameConfirmationDialog"))
        else onLeaveGameConfirmed()
    }

    override fun onLeaveGameConfirmed() {
        presenter.surrender()
    }

    /**
     * The reconnecting overlay shows only while disconnected and the game is still running.
     */
    override fun updateNetworkConnectionState(isConnected: Boolean) = Runnable {
        binding?.apply {
            reconnectingContainer?.run {
                if (isGameFinished || isConnected) hide()
                else show()
            }
        }
    }

    /**
     * The result is set first, so every isGameFinished check after it already sees the game as
     * over. actionTime then freezes the timer and blocks input, and the pool and vibration stop
     * before the result is drawn. The won and lost sounds skip the finished check, so they still
     * play.
     */
    override fun onGameFinished(result: LudoFinishedGameResult) = Runnable {
        this.result = result
        actionTime = System.currentTimeMillis()
        sfxSoundPool.autoPause()
        vibrator.cancel()
        binding?.also { binding ->
            bindResult(binding, true)
        }

        updateGameSFXSoundPlayback()

        if (result.isWon) playWonGameSfxSound() else playLostGameSfxSound()
    }

    override fun onGameUpdated(updateResult: LudoUpdateResult) = Runnable {
        // A turn change freezes the timer, and after ACTION_ANIMATION_DURATION the window is
        // reset. If the same seat keeps the turn, a new window is opened; otherwise the old and
        // new seats are rebound.
        if (updateResult.isTurnChanged) {
            actionTime = System.currentTimeMillis()
            FragmentExecutorHelper.scheduleWithMain(null, ACTION_ANIMATION_DURATION, TimeUnit.MILLISECONDS) { mainHandler ->
                mainHandler.post {
                    resetTimer()
                    val oldTurnIndex = updateResult.oldTurnIndex!!
                    if (oldTurnIndex == game.payload.currentTurnIndex) {
                        setupTimer()
                        binding?.also(::updateTimerProgress)
                    } else {
                        binding?.run {
                            val oldPlayer = game.players[oldTurnIndex]
                            val player = game.currentTurnPlayer
                            updateStateText(this, player)
                            bindPlayer(this, oldPlayer, oldTurnIndex)
                            bindPlayer(this, player, game.payload.currentTurnIndex)
                        }
                    }
                }
            }
        }
        // Rebinds only seats whose lives changed or whose player left, and redraws the tokens of
        // those who left.
        updateResult.playerChanges?.forEachIndexed { index, it ->
            if(it != null && (it.livesChanged || it.hasLeft)) {
                val player = game.players[index]
                binding?.also { binding->
                    bindPlayer(binding, player, index)
                    if(it.hasLeft) binding.table.bindPlayerTokens(player, index)
                }
            }
        }
        if (updateResult.hasHitAnyToken) playTokenHitSfxSound()
        // The dice, the table and the input controls all refresh from the same update.
        binding?.run {
            dice.update(updateResult)
            table.onGameUpdated(updateResult)
            onActionPerformAbilityStateChanged(this)
        }
    }

    /**
     * Cancels any pending rolled sound so only one is queued. The delay is the rolling sound's
     * playing length minus 58 ms; a length of 1000 ms would post it after 942 ms.
     */
    private fun playRolledDiceSfx() {
        rolledDiceSoundHandler.removeCallbacks(rolledDiceSoundRunnable)
        rolledDiceSoundHandler.postDelayed(rolledDiceSoundRunnable, diceRollingSound.playingLengthMillis - 8 - 50)
    }

    /**
     * Plays the rolled sound and, in the foreground, a single non-repeating waveform; a repeat
     * index of -1 means no repeat.
     */
    private fun playRolledDiceSfxInternal() {
        playRolledDiceSfxSound()
        if (vibrationEnabled && !isGameFinished && isInForeground) {
            val pattern = longArrayOf(8, 11, 96, 10)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createWaveform(pattern, intArrayOf(0, 100, 0, 100), -1),
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(pattern, -1)
            }
        }
    }

    /**
     * Like every in-game sfx here, it plays only with sfx on and the game unfinished, and it
     * schedules a focus re-check for the sound's length.
     */
    private fun playRolledDiceSfxSound() {
        if (sfxEnabled && !isGameFinished) {
            val sound = diceRolledSound
            sound.playOnce()
            Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Playing \"dice rolled\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
    }

    private fun playRollingDiceSfxSound() {
        if (sfxEnabled && !isGameFinished) {
            val sound = diceRollingSound
            sound.playOnce()
            Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Playing \"dice rolling\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
    }

    override fun onTokenMovementAnimationFinished() {
        playTokenMovedSfxSound()
    }

    /**
     * After the moved sound, gives a 4 ms vibration at the maximum amplitude of 255 when vibration
     * is on and the app is in the foreground.
     */
    private fun playTokenMovedSfxSound() {
        if (sfxEnabled && !isGameFinished) {
            val sound = tokenMovedSound
            sound.playOnce()
            Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Playing \"token moved\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }

        if (vibrationEnabled && !isGameFinished && isInForeground) {
            val tokenMoveVibrationDuration = 4L
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(tokenMoveVibrationDuration, 255),
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(tokenMoveVibrationDuration)
            }
        }
    }

    private fun playTokenHitSfxSound() {
        if (sfxEnabled && !isGameFinished) {
            val sound = tokenHitSound
            sound.playOnce()
            Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Playing \"token hit\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
    }

    /**
     * No finished check, because this runs after onGameFinished has set the result.
     */
    private fun playWonGameSfxSound() {
        if (sfxEnabled) {
            val sound = youWonSound
            sound.playOnce()
            Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Playing \"you won\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
    }

    private fun playLostGameSfxSound() {
        if (sfxEnabled) {
            val sound = youLostSound
            sound.playOnce()
            Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Playing \"you lost\" sound ${if (sound.isPlaying) "was successful" else "failed"}")
            scheduleSystemAudioFocusUpdate(sound)
        }
    }

    /**
     * Checks focus now and again after the sound's playing length, so focus is released once the
     * one-shot has ended and nothing else plays.
     */
    private fun scheduleSystemAudioFocusUpdate(sound: LudoSfxSound) {
        updateSystemAudioFocus()
        audioFocusUpdateHandler.postDelayed(audioFocusUpdateRunnable, sound.playingLengthMillis)
    }

    /**
     * Focus is checked before music and sfx resume, so it is requested only if something is
     * playing at that point.
     */
    override fun onResume() {
        super.onResume()
        updateSystemAudioFocus()
        gameMusicPlayer?.autoResume()
        sfxSoundPool.autoResume()
    }

    /**
     * paused=true forces focus to be abandoned after the music and pool pause.
     */
    override fun onPause() {
        super.onPause()
        gameMusicPlayer?.autoPause()
        sfxSoundPool.autoPause()
        updateSystemAudioFocus(true)
    }

    /**
     * The keys here match the ones onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("game", game)
        outState.putParcelable("result", result)
        // The range is stored as the array [first, last].
        timerTimeFrame.run { outState.putLongArray("ttf", longArrayOf(first, last)) }
        outState.putLong("at", actionTime)
        outState.putInt("ed", endDice)
        outState.putInt("er", endRotation)
        outState.putBoolean("hpyts", hasPlayedYourTurnSound)
    }

    /**
     * After restoring, the timer loop is restarted only when there was saved state.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        presenter.restoreViewState()
        savedInstanceState?.also { binding?.run(::updateTimerProgress) }
    }

    override fun onMusicToggled() {
        updateGameSFXSoundPlayback()
    }

    /**
     * Sound and vibration settings are read through sfxEnabled and vibrationEnabled on each play
     * call, so a toggle applies at the next call.
     */
    override fun onSoundsToggled() {}

    override fun onVibrationToggled() {}

    /**
     * Marks the selected pack as purchasing and disables the buy button until the flag clears.
     */
    override fun updateChatPackPurchaseProgress(loading: Boolean) = Runnable {
        game.selectedChatPack?.isPurchasing = loading
        binding?.also(::updateBuyPackButtonEnabledState)
    }

    override fun onChatPackPurchased() = Runnable {
        binding?.also { binding ->
            updateSelectedChatPack(binding, false)
        }
    }

    /**
     * Animates only when no pack was already open. Switching between packs swaps the content
     * without a fade, and the previous pack is refreshed in its adapter.
     */
    override fun onChatPackSelected(pack: LudoChatPack) {
        val game = this.game
        val animate = game.selectedChatPack?.also { chatPacksAdapter.updatePack(it) } == null
        game.selectedChatPack = pack
        binding?.run {
            chatPhrases.scrollToPosition(0)
            updateSelectedChatPack(this, animate)
        }
    }

    /**
     * Refreshes the pack tile and the buy button, resets the phrase list, and shows or hides the
     * phrase container. The fade runs only when animate is set.
     */
    private fun updateSelectedChatPack(binding: FragmentLudoGameBinding, animate: Boolean = false) {
        val game = game
        val pack = game.selectedChatPack
        pack?.let(chatPacksAdapter::updatePack)
        val buyPack = binding.buyPack
        pack?.run {
            if (!isPurchased) {
                buyPack?.run {
                    text = getQuantityString(R.plurals.buy_with_count_coins, price, price)
                    updateBuyPackButtonEnabledState(binding)
                }
                buyPack.show()
            } else buyPack.hide()
            if (animate) {
                binding.chatPhrases.run {
                    layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_ludo_game_chat_phrases)
                    scheduleLayoutAnimation()
                }
            }
        }
        chatPhrasesAdapter.resetAdapter(game.selectedChatPack)

        binding.chatPhrasesContainer.run {
            when {
                animate -> {
                    // With no pack, alpha runs in reverse from 1 to 0 over 100 ms; with a pack, it
                    // runs from 0 to 1 over 200 ms.
                    val hide = pack == null
                    ControlledValueAnimator.builder(arrayOf(0F, 1F)) { alpha = it }
                        .withNeutralInitialState()
                        .duration(if (hide) 100 else 200)
                        .interpolator(LinearInterpolator())
                        .listener(ChatPackLayoutListener(this)).build()
                        .run { if (hide) reverse() else start() }
                }
                pack != null -> show()
                else -> hide()
            }
        }
    }

    private fun updateBuyPackButtonEnabledState(binding: FragmentLudoGameBinding) {
        // The button is enabled unless a pack is selected and is currently being purchased.
        binding.buyPack.isEnabled = game.selectedChatPack?.isPurchasing != true
    }

    /**
     * A phrase from an unpurchased pack shows an error instead of being sent. Either way, the pack
     * selection is closed.
     */
    override fun onChatPhraseSelected(pack: LudoChatPack, phrase: LudoChatPack.Phrase) {
        if (!pack.isPurchased) {
            LudoToast.error(activity, R.string.you_should_buy_this_chat_pack_to_use_it)
        } else presenter.chat(phrase.id)
        cancelChatPackSelection()
    }

    /**
     * Refreshes the pack's tile before clearing the selection, then fades the phrase container
     * out.
     */
    private fun cancelChatPackSelection() {
        game.selectedChatPack?.let { chatPacksAdapter.updatePack(it) }
        game.selectedChatPack = null
        binding?.let { binding ->
            updateSelectedChatPack(binding, true)
        }
    }

    /**
     * These preferences are read on each access, so changes apply without any rebinding.
     */
    private val musicEnabled get() = SharedPreference.LudoSettings.getInstance().isMusicEnabled()
    private val sfxEnabled get() = SharedPreference.LudoSettings.getInstance().isSfxSoundsEnabled()
    private val vibrationEnabled get() = SharedPreference.LudoSettings.getInstance().isVibrationEnabled()

    /**
     * Requests or abandons the system audio focus depending on whether any game sound is playing
     */
    private fun updateSystemAudioFocus(paused: Boolean = false) {
        // True when the music or any of these seven sfx sounds has not finished playing.
        val isGameMusicOrSfxPlaying = gameMusicPlayer?.isPlaying == true
            || !yourTurnSound.playingEnded()
            || !timerCriticalSound.playingEnded()
            || !diceRollingSound.playingEnded()
            || !diceRolledSound.playingEnded()
            || !tokenMovedSound.playingEnded()
            || !tokenHitSound.playingEnded()
            || !messageBubbleSound.playingEnded()

        // Focus is held only in the foreground, when not paused or disposed, while visible to the
        // user, and while something is playing.
        val gainAudioFocus = isInForeground && !paused && !isFragmentDisposed && userVisibleHint && isGameMusicOrSfxPlaying

        Logger.log(Logger.Level.D, LudoGameFragment::class.java, "updateSystemAudioFocus(isPlayingSound=$isGameMusicOrSfxPlaying, isInForeground=$isInForeground, isPaused=$paused, isFragmentDisposed=$isFragmentDisposed, userVisibleHint=$userVisibleHint), ran from \"${Logger.getStackTrace()[1]}\"")

        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (gainAudioFocus) {
            if (!hasGainedAudioFocus) {
                hasGainedAudioFocus = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioManager.requestAudioFocus(audioFocusRequest!!)
                } else {
                    @Suppress("DEPRECATION")
                    audioManager.requestAudioFocus(focusChangeListener, REQUESTING_AUDIO_FOCUS, REQUESTING_AUDIO_FOCUS)
                }
                Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Requested audio focus")
            }
        } else {
            if (hasGainedAudioFocus) {
                hasGainedAudioFocus = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
                } else {
                    @Suppress("DEPRECATION")
                    audioManager.abandonAudioFocus(focusChangeListener)
                }
                Logger.log(Logger.Level.D, LudoGameFragment::class.java, "Abandoned audio focus")
            }
        }
    }
}
