/*
 * Runs one live bingo match screen. The view model supplies game info, connection state, mark and
 * player updates, and the final result. A repeating timer reads how many numbers have been called.
 * It moves every called number except the newest into a scrolling tray and gives the newest to the
 * large card view. Taps on the player's own card become marks that are sent through the model.
 * Background music and short sound effects share one audio-focus flag that is re-checked after
 * each sound and on pause, resume and destroy. Once a result arrives, the timer stops, music
 * pauses and the result panel is filled.
 */
package com.drarotor.pasaj.games.bingo.game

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
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.annotation.DrawableRes
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.invisible
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.setBackgroundRes
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.toArrayList
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.databinding.BingoCardSmallBinding
import com.drarotor.pasaj.databinding.BingoUserItemBinding
import com.drarotor.pasaj.databinding.FragmentBingoGameBinding
import com.drarotor.pasaj.games.bingo.dialog.BingoGameActionDialog
import com.drarotor.pasaj.games.bingo.dialog.BingoLeaveGameConfirmationDialog
import com.drarotor.pasaj.games.bingo.dialog.BingoPlayNewGameConfirmationDialog
import com.drarotor.pasaj.games.bingo.game.find.CustomBingoAnimationCircluar
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.games.bingo.BingoClass
import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo
import com.drarotor.pasaj.model.games.bingo.BingoSfxSound
import com.drarotor.pasaj.model.games.bingo.BingoSfxSound.Companion.load
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.FragmentExecutorHelper.cancel
import com.drarotor.pasaj.util.backingField
import com.drarotor.pasaj.util.player.LoopMediaPlayer
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.group.CircularRectRevealConstraintLayout
import com.yandex.metrica.YandexMetrica
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random

/**
 * Implements the adapter and dialog listener interfaces, so card taps, result rows and dialog
 * choices call straight back into this fragment.
 */
class BingoGameFragment : BaseBindingFragment<FragmentBingoGameBinding, BingoGameFragment.Listener>(), NonRetainable, BingoGameAdapter.Listener, BingoResultPrizesAdapter.Listener, BingoGameActionDialog.Listener, BingoLeaveGameConfirmationDialog.Listener, BingoPlayNewGameConfirmationDialog.Listener, ResultPlayersAdapter.Listener {
    /**
     * Set in onBindingCreated when the screen opens with more than two numbers already read.
     * startTimer then waits half a call period before its first tick, and the 7 s first-start wait
     * is skipped.
     */
    var secondInitial = false

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory

    //region Classes
    interface Listener {
        fun onBingoClassSelectionClicked(unavailableClasses: IntArray? = null)

        fun onCoinExchangeClicked(coins: Int, gems: Int, extra: Parcelable?)
        fun onUserClicked(sId: Int, name: String?, picture: String?, verification: String?)
    }
    //endregion
    //region Fields
    private val model: BingoGameViewModel by viewModels { modelFactory }
    /**
     * Reads and writes go through model::info, so the value lives in the view model rather than in
     * this fragment.
     */
    internal var info: BingoGameInfo by backingField { model::info }
        private set
    private val tagDebug = "DebugDeadAppTag"
    /**
     * Built on first use from info.payload, so info must already be set in onCreate before the
     * adapter is first read.
     */
    private val cardsAdapter: BingoGameAdapter by lazy {
        BingoGameAdapter(this, info.payload)
    }

    val bgImages = listOf(
            R.drawable.bingo_bg_2, R.drawable.bingo_bg_3, R.drawable.bingo_bg_4, R.drawable.ic_bingo_bg_5, R.drawable.bingo_bg_6, R.drawable.bingo_bg_7, R.drawable.bingo_bg_0
    )
    /**
     * Zero means no background was passed in the arguments; onBindingCreated then falls back to
     * the last saved or a random image.
     */
    private var bgResId = 0

    /**
     * Mirrors the latest viewState. onCardClick uses it to decide whether taps are kept as local
     * marks or cleared.
     */
    var isConnected = true
    /**
     * Non-null once the game has ended; isGameFinished and most sound and timer checks depend on
     * it.
     */
    private var result: BingoFinishedGameResult? by backingField { model::result }

    /*
        All players should be accessible by index.
     */
    val playersMap = HashMap<Int, BingoUserItemBinding>()

    /**
     * LinkedHashSet keeps numbers in call order and ignores repeats. The tray and the newest card
     * are both derived from its order.
     */
    private var calledCards: MutableSet<Byte> = LinkedHashSet()
    /**
     * Maps each number shown in the tray to its view; raedCardsNeedUpdate compares this map with a
     * new list to skip needless rebuilds.
     */
    val readCardsMap = HashMap<Byte, BingoCardSmallBinding>()
    /**
     * The repeating call tick; it is cancelled when the game finishes and in onDestroy.
     */
    private var invitationTimerFuture: ScheduledFuture<*>? = null
    private var gameMusicPlayer: LoopMediaPlayer? = null
    private val vibrator = MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private val sfxSoundPool: SoundPool = SoundPool.Builder()
            .setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build())
            .setMaxStreams(MAX_SOUND_STREAMS)
            .build()
    private lateinit var ballToTraySound: BingoSfxSound
    /**
     * Only saved and restored under key "hpyts"; the sibling flag below uses "hpyts1".
     */
    private var hasBallToTraySound = false
    private lateinit var cellSelectedSound: BingoSfxSound
    private var hasCellSelectedSound = false
    private lateinit var bingoSound: BingoSfxSound
    private lateinit var youLostSound: BingoSfxSound
    /**
     * True while this fragment holds audio focus. It stops focus from being requested or abandoned
     * twice in a row.
     */
    private var hasGainedAudioFocus = false

    /**
     * Holds the handler used to track audio-focus release request after the `SoundPool` plays
     * to ensure there's no skip in game background music.
     */
    private val audioFocusUpdateHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the handler used to poll for the first call timer start.
     */
    private val firstTimerStartHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the runnable that requests or releases the system audio-focus for playing game background music.
     */
    private val audioFocusUpdateRunnable = Runnable { updateSystemAudioFocus(false) }

    /**
     * Requests or releases the system audio-focus for playing game background music.
     */
    private fun updateSystemAudioFocus(autoPause: Boolean = false) {
        // Focus is wanted only while music plays or a tracked sound has not ended, and only while
        // the screen is in the foreground, visible to the user, not disposed, and not forced off
        // by autoPause. Passing autoPause = true always leads to a release.
        val focusGained = (gameMusicPlayer?.isPlaying == true || !ballToTraySound.playingEnded() || !cellSelectedSound.playingEnded()) && isInForeground && !autoPause && !isFragmentDisposed && userVisibleHint
        val am = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val listener = focusChangeListener
        if (focusGained) {
            // The flag makes repeated calls cheap: a second call while focus is held sends no new
            // request.
            if (!hasGainedAudioFocus) {
                hasGainedAudioFocus = true
                // On API 26+ the prebuilt AudioFocusRequest is used; audioFocusRequest is non-null
                // exactly under this SDK check, so the !! cannot fail here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) am.requestAudioFocus(audioFocusRequest!!) else am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, REQUESTING_AUDIO_FOCUS)
            }
        } else if (hasGainedAudioFocus) {
            hasGainedAudioFocus = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) am.abandonAudioFocusRequest(audioFocusRequest!!) else am.abandonAudioFocus(listener)
        }
    }

    /**
     * Posts a runnable after the given sound length to ensure the `SoundPool` finished playing by then
     * to release the system audio-focus to ensure there's no skip in game background music.
     */
    private fun scheduleSystemAudioFocusUpdate(sound: BingoSfxSound) {
        // Checked at once so focus can be taken while the sound plays. The delayed re-check then
        // releases focus if nothing is still playing. Earlier posts are not removed, so
        // overlapping sounds each schedule their own re-check.
        updateSystemAudioFocus()
        audioFocusUpdateHandler.postDelayed(audioFocusUpdateRunnable, sound.playingLengthMillis.toLong())
    }

    /**
     * Before API 26, the same listener instance must be given to abandonAudioFocus so the system
     * matches it with the earlier request.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener {
    }
    /**
     * AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK lets other apps keep playing at lower volume while this
     * game holds focus.
     */
    private val audioFocusRequest: AudioFocusRequest? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AudioFocusRequest.Builder(REQUESTING_AUDIO_FOCUS)
                .setAudioAttributes(AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build())
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
    } else null
    /**
     * These three settings are read from preferences on every access, so a toggle in the settings
     * dialog takes effect on the next check.
     */
    private val sfxEnabled: Boolean
        get() = SharedPreference.BingoSettings.getInstance().isSfxSoundsEnabled()
    private val musicEnabled: Boolean
        get() = SharedPreference.BingoSettings.getInstance().isMusicEnabled()
    private val vibrationEnabled: Boolean
        get() = SharedPreference.BingoSettings.getInstance().isVibrationEnabled()
    private lateinit var resultsAdapter: BingoResultPrizesAdapter
    private lateinit var playersAdapter: ResultPlayersAdapter
    //endregion
    //region Logic
    private fun startFragmentTransition(info: FragmentBingoGameBinding, isExpand: Boolean) {
    }

    /**
     * Hides the panel when there is no result. Otherwise it fills the players list and prize list
     * and picks one of three layouts: won, left, or lost.
     */
    private fun bindResult(info: FragmentBingoGameBinding, animate: Boolean = true) {
        @DrawableRes val lostHeroRes = R.drawable.bingo_lost_hero
        val containerView = info.resultContainer
        val result = this.result
        if (result == null) {
            containerView.hide()
            return
        }
        if (containerView != null) {
            if (animate) {
                val resultsView = info.resultLayout
                val controller = AnimationUtils.loadLayoutAnimation(resultsView.context, R.anim.layout_animation_ludo_game_result)
                resultsView.layoutAnimation = controller
                resultsView.scheduleLayoutAnimation()
            }
            playersAdapter.resetAdapter(result)
            info.playersRecycler.adapter = playersAdapter
            // A player who did not win but was awarded reputation still sees the prize list. For
            // example, isWon = false with awardedReputation = 5 and isLeft = false gives local
            // isWon = true, shows the results and reaches the last branch with the lost hero and
            // the single-prize title.
            val isWon = result.isWon || result.me.awardedReputation > 0
            val topUsers = result.players.mapNotNull { player -> player.name.takeIfThis { player.isTop } }
            // The top-user hint needs at least one result player marked top, and the local player
            // must count as won.
            val isTopUser = topUsers.isNotEmpty() && isWon
            val resultsRecyclerView = info.results
            if (isWon) {
                resultsRecyclerView?.run {
                    resultsAdapter.resetAdapter(result)
                }
                resultsRecyclerView.show()
            } else {
                resultsRecyclerView.hide()
            }
            if (isTopUser) info.topUserHint.show() else info.topUserHint.hide()
            if (result.isWon) {
                info.resultTitleLeft.gone()
                info.results.visible()
                info.resultTitle.visible()
                info.resultHero.setDrawableRes(R.drawable.bingo_won_hero)
                info.resultTitle.setTextRes(R.string.you_won_these_prizes)
                info.resultButtonHint.setTextRes(R.string.ludo_more_game_motivation_message)
                info.resultButton.setTextRes(R.string.let_s_play_again)
            } else if (result.isLeft) {
                info.results.invisible()
                info.resultTitle.invisible()
                info.resultTitleLeft.visible()
                info.resultHero.setDrawableRes(lostHeroRes)
                info.resultButtonHint.setTextRes(R.string.ludo_looser_motivation_message)
                info.resultButton.setTextRes(R.string.let_s_play_again)
            } else {
                info.resultTitleLeft.gone()
                info.results.visible()
                info.resultTitle.visible()
                info.resultHero.setDrawableRes(lostHeroRes)
                info.resultTitle.setTextRes(R.string.you_won_this_prize)
                info.resultButtonHint.setTextRes(R.string.ludo_looser_motivation_message)
                info.resultButton.setTextRes(R.string.let_s_play_again)
            }
        }
        containerView.show()
    }

    /**
     * Used only for a fresh game with at most two numbers read. It waits until 7000 ms have passed
     * since the game's start time before the repeating timer begins.
     */
    fun startTimerForFirstTime() {
        if (System.currentTimeMillis() - info.getStartGameOnTime() >= 7000L) {
            startTimer()
        } else {
            // The polling keeps re-posting until the 7 s threshold passes. Pending posts are
            // removed when the fragment is destroyed.
            firstTimerStartHandler.postDelayed({ startTimerForFirstTime() }, 100)
        }
    }

    private fun startTimer() {
        binding?.newCardLayout?.setAnimationTimes(info.timePerCall)
        // The first tick comes after half of timePerCall on a resumed game, and at once otherwise.
        // For example, with timePerCall = 4000 a resumed game ticks at 2000, 6000, 10000 ms.
        invitationTimerFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(
                this,
                if (secondInitial) info.timePerCall.toLong() / 2 else 0,
                info.timePerCall.toLong(),
                TimeUnit.MILLISECONDS
        ) { _ ->
            if (!isFinish) {
                // The count comes from info on every tick, not from a local counter, so updates
                // made elsewhere to info are picked up.
                val number = calledCount
                // Once the read count exceeds the number of called numbers, the future is
                // cancelled; this tick still runs updateCards.
                if (number > info.payload.calledNumbers.size)
                    invitationTimerFuture.cancel(true)
                updateCards(number)
            }
        }
    }

    /**
     * Returns the player slot view for the given seat position, based on the number of valid players.
     */
    private fun getViewForPlayer(index: Int, validPlayers: Int): BingoUserItemBinding? {
        // Maps the n-th valid player to a seat view according to how many players are valid. With
        // 3 players, seats 0, 1 and 2 become player0, player2 and player4. With 8 players, seats 6
        // and 7 become player11 and player10.
        return when (index) {
            0 -> binding?.player0
            1 -> binding?.player2
            2 -> if (validPlayers == 3) binding?.player4 else binding?.player5
            3 -> binding?.player3
            4 -> binding?.player1
            5 -> binding?.player4
            6 -> if (validPlayers == 7 || validPlayers == 8) binding?.player11 else binding?.player6
            7 -> if (validPlayers == 8) binding?.player10 else binding?.player7
            8 -> if (validPlayers == 9) binding?.player10 else binding?.player8
            9 -> binding?.player9
            else -> null
        }
    }

    /**
     * True when the UI cannot be updated: not in the foreground, not visible, no activity, or no
     * binding. Tick and tray code returns early in that case.
     */
    val isFinish: Boolean
        get() = !isInForeground || !isVisible || activity == null || binding == null

    fun isGameFinished(): Boolean = result != null

    private fun setPlayers() {
        // Counts valid players so getViewForPlayer can pick the seat layout for that total.
        val size = this@BingoGameFragment.info.players.sumOf { if (it.isValid()) 1 else 0 }
        var pointer = 0
        // The pointer advances only for valid players that got a view, while playersMap stays
        // keyed by the original player index. For players [valid, invalid, valid], index 0 goes to
        // player0 and index 2 goes to player2.
        this@BingoGameFragment.info.players.forEachIndexed { i, player ->
            if (player.isValid()) {
                getViewForPlayer(pointer, size)?.let {
                    playersMap[i] = it
                    addPlayer(i)
                    pointer++
                }
            }
        }
    }

    /**
     * Fills one seat: shows "you" with a highlighted name for the own player, loads the avatar
     * with a placeholder, shows the ring only for top players, and draws that player's markings.
     */
    private fun addPlayer(index: Int) {
        val player = playersMap[index]
        val user = info.players[index]
        if (player != null) {
            player.root.visible()
            if (user.isOwn()) {
                player.tvUserName.setTextRes(R.string.you)
                player.tvUserName.setBackgroundRes(R.drawable.player_bingo_bg)
            } else {
                player.tvUserName.text = user.name
                player.tvUserName.background = null
            }
            val placeholder = DrawableBuilder.ofResource(player.root.context, R.drawable.user_avatar_placeholder)
            getImageRequestManager().load(user.pictureFull)
                    .placeholder(placeholder)
                    .into(player.avatar)
            if (user.isTop)
                player.avatarRing.visible()
            else
                player.avatarRing.invisible()
            player.playerBingo.updateSelectedValues(info.payload.markings[index])
        }
    }

    /**
     * Redraws the mini card of each valid player that still has a seat, using the markings at the
     * player's original index.
     */
    fun updateAllPlayersMarks() {
        info.players.forEachIndexed { index, b ->
            if (!b.isValid()) return@forEachIndexed
            val player = playersMap[index]
            if (player != null) {
                player.playerBingo.updateSelectedValues(info.payload.markings[index])
            }
        }
    }

    /**
     * Players who became invalid keep their seat, drawn at 30% opacity. They are removed from
     * playersMap so later mark redraws skip them.
     */
    fun updatePlayers() {
        info.players.forEachIndexed { index, b ->
            if (!b.isValid() && playersMap[index] != null) {
                playersMap[index]?.let {
                    it.tvUserName.alpha = .3f
                    it.avatar.alpha = .3f
                    it.avatarRing.alpha = .3f
                    it.playerBingo.alpha = .3f
                }
                playersMap.remove(index)
            }
        }
    }

    //region Timings

    fun updateBallToTraySound() {
        // Plays only while the game is running and sound effects are on, then schedules the focus
        // re-check for this sound's length.
        if (!isGameFinished() && sfxEnabled) {
            ballToTraySound.playOnce()
            scheduleSystemAudioFocusUpdate(ballToTraySound)
        }
    }

    val calledCount: Int
        get() = info.getReadCardsCount().toInt()

    /**
     * Takes the first calledCardCount entries of calledNumbers. If every number is read, all go to
     * the tray. Otherwise all but the newest go to the tray and the newest goes to the large card.
     * For calledNumbers [5, 22, 40] and a count of 2, the tray shows 5 and the large card shows
     * 22.
     */
    private fun updateCards(calledCardCount: Int) {
        // A count of zero or less leaves everything unchanged.
        if (calledCardCount <= 0) return
        var i = 0
        for (item in info.payload.calledNumbers) {
            if (i < calledCardCount)
                calledCards.add(item)
            i++
        }
        if (isFinish) return
        if (isAllCardsRead) {
            updateReadCards(calledCards.toArrayList())
        } else {
            if (isFinish) return
            // Keeps every element whose position is before the last one, which is the whole set
            // except the newest number.
            val listToRead = calledCards.toArrayList().filter { calledCards.indexOf(it) < calledCards.size - 1 }
            updateReadCards(listToRead.toArrayList())
            enterLastCards(calledCards.toArrayList()[calledCards.size - 1])
        }
    }

    /**
     * Rebuilds the tray only when its contents differ. The work runs on the UI thread because this
     * can be reached from the timer tick.
     */
    private fun updateReadCards(readCardsList: ArrayList<Byte>) {
        if (raedCardsNeedUpdate(readCardsList)) {
            binding?.let { binding ->
                requireActivity().runOnUiThread {
                    binding.readCardsLayout.removeAllViews()
                    readCardsMap.clear()
                    val result = readCardsList
                    for (item in result) {
                        val mini = BingoCardSmallBinding.inflate(LayoutInflater.from(requireContext()), binding.readCardsLayout, false)
                        mini.tvCard.text = item.toString()
                        mini.card.setCardBackgroundColor(ContextCompat.getColor(requireContext(), getColorByItem(item)))
                        mini.rootAnim.showWithoutAnimation()
                        // Each view is inserted at position 0, so the list order is reversed on
                        // screen: [5, 22, 40] is shown as 40, 22, 5.
                        binding.readCardsLayout.addView(mini.root, 0)
                        readCardsMap[item] = mini
                    }
                    // After the last number, the tray is scrolled to its right edge. A second
                    // scroll 200 ms later, run only if the UI is still usable, repeats this once
                    // layout has settled.
                    if (isAllCardsRead) {
                        binding.cardsScrollView.isSmoothScrollingEnabled = true
                        binding.cardsScrollView.fullScroll(View.FOCUS_RIGHT)
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!isFinish) {
                                val last = binding.cardsScrollView.getChildAt(binding.cardsScrollView.childCount - 1)
                                binding.cardsScrollView.fullScroll(View.FOCUS_RIGHT)
                                binding.cardsScrollView.smoothScrollTo(last.width, 0)
                            }
                        }, 200)
                    }
                }
            }
        }
    }

    /**
     * Determines whether the difference between the number of read cards and the new read card requires updating.
     */
    private fun raedCardsNeedUpdate(newReadCards: ArrayList<Byte>): Boolean {
        // Returns true when there is no binding, when the tray's child count or the map size
        // disagrees with the new list, or when any number is missing or shows a different label.
        // For a map holding {5, 22} and a new list [5, 22, 40], the sizes differ, so the tray is
        // rebuilt.
        val binding = binding
        if (binding == null || binding.readCardsLayout.childCount != readCardsMap.size || readCardsMap.size != newReadCards.size)
            return true
        for (item in newReadCards) {
            if (readCardsMap[item] == null) {
                return true
            } else if (readCardsMap[item]?.tvCard?.text != item.toString()) {
                return true
            }
        }
        return false
    }

    /**
     * Sets the number on the large card view and gives that view a new LastCardStage2Listener
     * holding this fragment, the binding and the number. The isFinish check runs again on the UI
     * thread because the state may change before the post runs.
     */
    private fun enterLastCards(item: Byte) {
        binding?.let { binding ->
            requireActivity().runOnUiThread {
                if (isFinish) return@runOnUiThread
                binding.newCardLayout.setCardNumber(item.toInt())
                binding.newCardLayout.startStage2Listener = LastCardStage2Listener(this, binding, item)
            }
        }
    }

    // Maps a called number to the color of its bingo column (1-15, 16-30, 31-45, 46-60, 61-75).
    internal fun getColorByItem(item: Byte): Int = when (item) {
        in 1..15 -> R.color.bingo_1st_column
        in 16..30 -> R.color.bingo_2st_column
        in 31..45 -> R.color.bingo_3st_column
        in 46..60 -> R.color.bingo_4st_column
        in 61..75 -> R.color.bingo_5st_column
        else -> R.color.bingo_1st_column
    }

    private fun updateCellSelectedSound() {
        if (!isGameFinished() && sfxEnabled) {
            cellSelectedSound.playOnce()
            scheduleSystemAudioFocusUpdate(cellSelectedSound)
        }
    }

    /**
     * The sound follows its own rules. Vibration also needs the setting on, the game still running
     * and the UI usable.
     */
    private fun cellSelectedSoundAndVibration() {
        updateCellSelectedSound()
        if (vibrationEnabled && !isGameFinished() && isInForeground && !isFinish) {
            // On API 26+ the waveform alternates off 8 ms, on 11 ms, off 96 ms, on 10 ms, with
            // amplitudes 0 and 100, and -1 means no repeat. Older APIs use the same timings,
            // starting with a wait.
            val pattern = longArrayOf(8, 11, 96, 10)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(
                        VibrationEffect.createWaveform(pattern, intArrayOf(0, 100, 0, 100), -1),
                        AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .build()
                )
            else
                vibrator.vibrate(pattern, -1)
        }
    }

    val isAllCardsRead: Boolean
        get() = calledCount >= info.payload.calledNumbers.size

    /**
     * Unlike the in-game sounds, these two do not check isGameFinished, because onGameFinished
     * calls them after the result is already set.
     */
    private fun playWonGameSfxSound() {
        if (sfxEnabled) {
            bingoSound.playOnce()
            scheduleSystemAudioFocusUpdate(bingoSound)
        }
    }

    private fun playLostGameSfxSound() {
        if (sfxEnabled) {
            youLostSound.playOnce()
            scheduleSystemAudioFocusUpdate(youLostSound)
        }
    }

    override fun updateStatusBarHeight() {
        binding?.run {
            // The result panel's top guideline is pushed down by the status bar height only while
            // statusBarVisibility is false.
            resultStatusBarGuide.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
        }
    }

    override fun isPortrait(): Boolean {
        return true
    }

    //endregion
    //region Main
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PatoghAnalytics.reportEvent("BINGO_OPEN")
        YandexMetrica.reportAppOpen(requireActivity())
        // A saved result is restored only inside this block, so it is read only when the arguments
        // parse successfully.
        ParcelableParser.of(requireArguments())?.let { args ->
            bgResId = args.get("bgResId")
            result = savedInstanceState?.getParcelable("result")
        }
        // Saved state wins over arguments, so a recreated screen resumes from the last saved info.
        // The !! throws if neither bundle holds "info".
        info = (savedInstanceState ?: requireArguments()).getParcelable("info")!!
        hasBallToTraySound = savedInstanceState?.getBoolean("hpyts") ?: false
        hasCellSelectedSound = savedInstanceState?.getBoolean("hpyts1") ?: false
        // Both adapters are lateinit and bindResult uses them, so they must exist before
        // onBindingCreated runs.
        resultsAdapter = BingoResultPrizesAdapter(this)
        playersAdapter = ResultPlayersAdapter(this)

        sfxSoundPool.setOnLoadCompleteListener { _, _, _ ->
        }
        // The sounds are loaded once per fragment. Each BingoSfxSound is built from a raw resource
        // and a number, and later tells how long playback lasts through playingLengthMillis.
        ballToTraySound = sfxSoundPool.load(R.raw.ball_to_tray, 705)
        cellSelectedSound = sfxSoundPool.load(R.raw.cell_selected, 679)
        bingoSound = sfxSoundPool.load(R.raw.bingo, 783)
        youLostSound = sfxSoundPool.load(R.raw.ludo_lost, 1_348)
        // Music is set up only when the game info carries a music URL. When the player is
        // prepared, updateGameSFXSoundPlayback decides whether it starts.
        info.musicFull?.let { musicUrl ->
            val context = requireContext()
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            gameMusicPlayer = LoopMediaPlayer.create(musicUrl, attributes, am.generateAudioSessionId())
                    .apply {
                        onPreparedListener = object : LoopMediaPlayer.OnPreparedListener {
                            override fun onPrepared(mp: android.media.MediaPlayer) = updateGameSFXSoundPlayback()
                        }
                    }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate, or restored state will come back empty.
        outState.putParcelable("info", info)
        outState.putParcelable("result", result)
        outState.putBoolean("hpyts", hasBallToTraySound)
        outState.putBoolean("hpyts1", hasCellSelectedSound)
    }

    /**
     * Stops every source of later callbacks: the first-start polling, music, the call timer, the
     * sound pool and vibration. It then forces a focus release with autoPause = true and drops any
     * pending focus re-check.
     */
    override fun onDestroy() {
        super.onDestroy()
        firstTimerStartHandler.removeCallbacksAndMessages(null)
        gameMusicPlayer?.release()
        gameMusicPlayer = null
        invitationTimerFuture.cancel(true)
        sfxSoundPool.setOnLoadCompleteListener(null)
        sfxSoundPool.release()
        vibrator.cancel()
        updateSystemAudioFocus(true)
        audioFocusUpdateHandler.removeCallbacks(audioFocusUpdateRunnable)
    }

    /**
     * Focus is re-evaluated first, and then music and effects paused by onPause continue.
     */
    override fun onResume() {
        super.onResume()
        updateSystemAudioFocus()
        gameMusicPlayer?.autoResume()
        sfxSoundPool.autoResume()
    }

    override fun onPause() {
        super.onPause()
        gameMusicPlayer?.autoPause()
        sfxSoundPool.autoPause()
        // The release happens after pausing; autoPause = true makes it release no matter what is
        // still playing.
        updateSystemAudioFocus(true)
    }

    //endregion
    //region Controls And Events
    private fun doRevealAnimation() {
        // Hides the reveal overlay once its animation ends, uncovering the board.
        binding?.let { binding ->
            binding.testBg.animationFinishListener = object : CustomBingoAnimationCircluar.AnimationFinishListener {
                override fun onAnimationStart() = Unit
                override fun onAnimationEnd() {
                    binding.testBg.gone()
                }
            }
            binding.testBg.startRevealAnimator()
        }
    }

    private fun startRevealAnimator(layout: CircularRectRevealConstraintLayout?, isExpand: Boolean) {
        if (layout == null) return
        val animator = layout.startRevealAnimator(isExpand)
        animator.duration = 8000
        if (isExpand)
            animator.doOnEnd { layout.visible() }
    }

    /**
     * A tap counts only if the number has been called and its cell on the own card is not yet
     * marked. For example, tapping 22 at position 7 sets markings[me][7] = true, refreshes the
     * cell, sends the markings through the model, redraws the own mini card and plays the
     * feedback.
     */
    override fun onCardClick(card: Byte?) {
        if (card != null) {
            val selectedIndex = getCardIndex(card)
            Log.v("BingoCardDebug", "onCardClick: selectedIndex=$selectedIndex")
            if (calledCards.contains(card) && (info.payload.markings[info.getMyIndex()])[selectedIndex].not()) {
                Log.v("BingoCardDebug", "EXIST")
                info.payload.markings[info.getMyIndex()][selectedIndex] = true
                if (activity != null) {
                    activity?.runOnUiThread {
                        // While connected, local marks are cleared; while offline, the tapped cell
                        // is kept as a local mark. The viewState observer clears them again once
                        // the connection returns.
                        if (isConnected)
                            cardsAdapter.clearLocalMarks()
                        else
                            cardsAdapter.updateLocalMarks(selectedIndex)
                        cardsAdapter.updateMark(selectedIndex)
                    }
                }
                model.setMarkings(info.payload.markings[info.getMyIndex()])
                playersMap[info.getMyIndex()]?.run {
                    playerBingo?.updateSelectedValues(info.payload.markings[info.getMyIndex()])
                }
                cellSelectedSoundAndVibration()
            }
        }
    }

    /**
     * Position of the number on the own player's card, found with indexOf.
     */
    private fun getCardIndex(item: Byte): Int = info.payload.playerCards[info.getMyIndex()].indexOf(item)
    override val bottomTabsVisible: Boolean = false

    override fun onBindingCreated(binding: FragmentBingoGameBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        isAllowToCreateAnInstance = true
        doRevealAnimation()

        BingoGameAdapter.shakeIt = false
        // A background passed in is saved as the last one. With none passed, the last saved
        // background is used, or, if none is saved, one of the first six entries of bgImages
        // (index 0 to 5) is picked at random.
        binding.background.setImageResource(if (bgResId > 0) {
            SharedPreference.BingoSettings.getInstance().setLastBgId(bgResId).commit()
            bgResId
        } else {
            SharedPreference.BingoSettings.getInstance().getLastBgId().let {
                if (it == 0) bgImages[Random.nextInt(0, 6)] else it
            }
        })
        binding.settingBtn.setOnClickListener { openDialog(BingoGameActionDialog.newInstance("BingoGameActionDialog", true)) }
        binding.cardRecycler.adapter = cardsAdapter
        cardsAdapter.resetAdapter(info.payload)

        // More than two numbers already read means an ongoing game. The tray is filled at once and
        // the 7 s first-start wait is skipped.
        val readCardsCount = info.getReadCardsCount()
        if (readCardsCount > 2L) {
            updateCards(readCardsCount.toInt())
            secondInitial = true
        }

        // A game that already has a result starts no timer and only shows the result panel.
        if (result == null) {
            if (!secondInitial) {
                startTimerForFirstTime()
            } else {
                startTimer()
            }
        }
        setPlayers()
        bindResult(binding)
        // The reconnecting hint follows the connection state, and local marks are cleared on
        // reconnect.
        model.viewState.observe(viewLifecycleOwner) { state ->
            isConnected = state.isConnected
            updateNetworkConnectionState(isConnected)
            if (isConnected)
                cardsAdapter.clearLocalMarks()
        }

        // Player changes first dim departed players and then redraw marks; a change to marks alone
        // only redraws marks.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            model.gameUpdates.collect { update ->
                if (update.isPlayerChanges) updatePlayers()
                if (update.isPlayerChanges || update.isMarksChange) updateAllPlayersMarks()
            }
        }
        model.gameResult.observe(viewLifecycleOwner) { gameResult -> onGameFinished(gameResult) }
        model.errorMessage.observe(viewLifecycleOwner) { errorMessage -> showErrorMessage(errorMessage) }
        model.unauthorized.observe(viewLifecycleOwner) { result -> if (result == true) showUnauthorized() }

        binding.results.adapter = resultsAdapter
        binding.playersRecycler.adapter = playersAdapter
        binding.resultCancel.setOnClickListener {
            disposeFragment()
        }
        // The button opens the new-game dialog only when a result exists.
        binding.resultButton.setOnClickListener {
            result?.let {
                openDialog(BingoPlayNewGameConfirmationDialog.newInstance("BingoPlayNewGameConfirmationDialog", it))
            }
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBingoGameBinding =
            FragmentBingoGameBinding.inflate(inflater, container, false)

    /**
     * True only while no result is set and the fragment is not disposed.
     */
    override fun onBackPressed(): Boolean = !isGameFinished() && !isFragmentDisposed

    override fun onUserClick(player: BingoFinishedGameResult.Player) {
        // Only the player's sId is passed on; name, picture and verification are sent as null.
        listener?.onUserClicked(player.sId, null, null, null)
    }

    // Either result is won, or lost.
    private fun onGameFinished(result: BingoFinishedGameResult?) {
        // The result is stored before anything else, so isGameFinished is true during the calls
        // below; this is what makes the music pause. A null result plays the lost sound.
        this.result = result
        invitationTimerFuture.cancel(true)
        updateGameSFXSoundPlayback()
        BingoGameAdapter.shakeIt = false

        if (result?.isWon == true)
            playWonGameSfxSound()
        else
            playLostGameSfxSound()
        binding?.let {
            bindResult(it)
        }
    }

    /**
     * Music plays only while the setting is on and the game is running. Focus is re-evaluated
     * after every start or pause, so it follows the music's real state.
     */
    private fun updateGameSFXSoundPlayback() {
        gameMusicPlayer?.apply {
            if (musicEnabled && !isGameFinished()) {
                if (!isPlaying) {
                    start()
                    updateSystemAudioFocus()
                }
            } else if (isPlaying) {
                pause()
                updateSystemAudioFocus()
            }
        }
    }

    private fun updateNetworkConnectionState(isConnected: Boolean) {
        binding?.run {
            reconnectingHint?.apply {
                // The hint shows only while disconnected and the game is still running.
                if (isGameFinished() || isConnected)
                    this.hide()
                else
                    this.show()
            }
        }
    }

    override fun onVibrationToggled() {}
    override fun onSoundsToggled() {}
    override fun onMusicToggled() {
        updateGameSFXSoundPlayback()
    }

    /**
     * Opaque black.
     */
    override fun getNavigationBarColor(): Int = Color.parseColor("#000000")

    override fun onLeaveGameClicked() {
        // When the own entry in playerSIds is 0, the player leaves without a confirmation dialog.
        if (info.payload.playerSIds[info.getMyIndex()] != null && info.payload.playerSIds[info.getMyIndex()] == 0) {
            onLeaveGameConfirmed()
        } else
            openDialog(BingoLeaveGameConfirmationDialog.newInstance("BingoLeaveGameConfirmationDialog"))
    }

    override fun onLeaveGameConfirmed() {
        model.surrender()
    }

    /**
     * The listener is read into a local before disposeFragment, so the class-selection callback
     * goes to the listener held before disposal.
     */
    override fun onPlayNewGameConfirmed(nextClass: BingoClass) {
        val listener = listener
        disposeFragment()
        result = null
        listener?.onBingoClassSelectionClicked()
    }

    companion object {
        const val BINGO_SOCKET_GAME_TAG = "BINGO_SOCKET_GAME_TAG"
        const val BINGO_TIME_GAME_TAG = "BINGO_TIME_GAME_TAG"
        const val BINGO_GAME_TAG = "BINGO_GAME_TAG"
        /**
         * A shared flag across all instances; onBindingCreated sets it to true.
         */
        var isAllowToCreateAnInstance = true
        /**
         * At most five effect streams can play at the same time in the sound pool.
         */
        const val MAX_SOUND_STREAMS = 5
        const val REQUESTING_AUDIO_FOCUS = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK

        @JvmStatic
        fun getUniqueTag(name: String): String {
            return BaseFragment.createUniqueTag(name)
        }

        @JvmStatic
        fun newInstance(name: String, info: BingoGameInfo, bgResId: Int): BingoGameFragment {
            val fragment = BingoGameFragment()
            val args = BaseFragment.init(name)
            with(ParcelableBuilder.of(args)) {
                Logger.logStackTrace(BingoGameFragment::class, "newInstance(info=$info)")
                inAs(info, "info")
                inAs(bgResId, "bgResId")
                fragment.arguments = build()
            }
            return fragment
        }
    }
}
