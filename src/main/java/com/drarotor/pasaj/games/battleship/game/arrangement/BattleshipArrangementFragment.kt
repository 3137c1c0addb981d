/*
 * Runs the ship arrangement screen: a table of entities, a sea-mine button, a ready button and a
 * countdown, with a presenter that handles purchases and the submission. The presenter gets its
 * results back as Runnables made here. The companion's static handlers take a fragment, change
 * isSubmitted, and redraw through updateState, updateMines and updateTimer only while a binding
 * exists. The deadline and the arrangement info are saved with the instance state, so a recreated
 * screen keeps counting toward the same moment. When the time runs out, an arrangement that hasn't
 * been submitted is submitted automatically.
 */
package com.drarotor.pasaj.games.battleship.game.arrangement

import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentBattleshipArrangementBinding
import com.drarotor.pasaj.games.battleship.game.dialog.BattleshipHelperInfoDialog
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo
import com.drarotor.pasaj.model.games.battleship.BattleshipEntity
import com.drarotor.pasaj.model.games.battleship.BattleshipHelper
import com.drarotor.pasaj.model.games.battleship.BattleshipSfxSound
import com.drarotor.pasaj.model.games.battleship.BattleshipSfxSound.Companion.load
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.prefs.SharedPreference

/**
 * The arrangement of the player's ships before a battleship game: ships are moved and rotated on
 * the table, sea mines can be added, and the arrangement is submitted when ready or when the time
 * runs out.
 */
class BattleshipArrangementFragment : BaseBindingFragment<FragmentBattleshipArrangementBinding, Any>(), BattleshipArrangementContract.View,
    BattleshipArrangementTable.Listener, BattleshipHelperInfoDialog.Listener {
    companion object {
        /**
         * One tick per second, matching the whole seconds the timer label shows.
         */
        private const val TIMER_UPDATE_INTERVAL = 1000L

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String, info: BattleshipArrangementInfo) = BattleshipArrangementFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply { inAs(info, "info") }.build()
        }

        @JvmStatic
        fun handleArrangementUpdated(fragment: BattleshipArrangementFragment) {
            val opponentDone = fragment.info.isOpponentDone
            if (opponentDone && fragment.sfxEnabled) fragment.opponentReadySound.playOnce()
            fragment.binding?.let(fragment::updateState)
        }

        @JvmStatic
        fun handleSubmitFailed(fragment: BattleshipArrangementFragment) {
            // Clearing isSubmitted unlocks the table, arrange and ready buttons again, so the
            // player can retry.
            fragment.isSubmitted = false
            fragment.binding?.let(fragment::updateState)
        }

        @JvmStatic
        fun handleArrangementSubmitted(fragment: BattleshipArrangementFragment) {
            // From here on, updateState locks the table and the arrange and ready buttons, shows
            // the ready overlay, and disables the mine button through updateMines.
            fragment.isSubmitted = true
            fragment.binding?.let(fragment::updateState)
        }

        @JvmStatic
        fun onTimerTick(fragment: BattleshipArrangementFragment) {
            fragment.binding?.let(fragment::updateTimer)
        }

        @JvmStatic
        fun onAudioFocusUpdate(fragment: BattleshipArrangementFragment) {
            // When sound effects are turned off, SoundPool.autoPause pauses every stream still
            // playing; nothing is resumed here when they are turned back on.
            if (!fragment.sfxEnabled) fragment.sfxSoundPool.autoPause()
        }

        /**
         * A sea mine is bought at its price and dropped on a free block of the table.
         */
        @JvmStatic
        fun onMinePurchaseClicked(fragment: BattleshipArrangementFragment, view: View) {
            val info = fragment.info
            // Nothing happens once the arrangement is submitted or when mines can't be used; when
            // mines can be used but not bought, the tap opens the mine info dialog instead, which
            // matches the half-faded button that updateMines draws.
            if (fragment.isSubmitted || !info.canUseMines) return
            if (info.canPurchaseMines) fragment.presenter.purchaseHelper(BattleshipHelper.MINE, info.minesPrice)
            else onMineInfoClicked(fragment, view)
        }

        @JvmStatic
        fun onMineInfoClicked(fragment: BattleshipArrangementFragment, view: View) {
            val info = fragment.info
            fragment.openDialog(BattleshipHelperInfoDialog.newInstance("BattleshipHelperInfoDialog", BattleshipHelper.MINE, info.maxMines, info.minesPrice))
        }

        @JvmStatic
        fun onReadyClicked(fragment: BattleshipArrangementFragment, view: View) {
            // Only asks the presenter to submit; isSubmitted stays false until the submitted
            // callback arrives, and a failure leaves it false.
            if (!fragment.isSubmitted) fragment.presenter.submit()
        }
    }

    /**
     * Arrangement state shared with the table view: the table is handed this same object, and
     * applyHelper writes to it directly when no view exists.
     */
    private lateinit var info: BattleshipArrangementInfo
    private lateinit var presenter: BattleshipArrangementPresenter
    /**
     * True between a confirmed submission and a reported failure; every control and the timer's
     * automatic submit check it.
     */
    private var isSubmitted = false
    /**
     * Wall-clock deadline in milliseconds; the remaining time is recomputed from it on every tick
     * rather than counted down, so late ticks don't make it drift.
     */
    private var timerEndMillis = 0L
    /**
     * A single instance is kept so that removeCallbacks can cancel exactly the tick that was
     * posted.
     */
    private val timerRunnable = BattleshipArrangementTask(this, 3)

    /**
     * Two streams let the mine-drop and opponent-ready sounds overlap; the pool is released in
     * onDestroy.
     */
    private val sfxSoundPool = SoundPool.Builder()
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
        .setMaxStreams(2)
        .build()
    private lateinit var mineDroppedSound: BattleshipSfxSound
    private lateinit var opponentReadySound: BattleshipSfxSound

    /**
     * Read from the settings on every access, so a change takes effect on the next sound.
     */
    private val sfxEnabled get() = SharedPreference.BattleshipSettings.getInstance().isSfxSoundsEnabled()
    override val vibrationEnabled get() = SharedPreference.BattleshipSettings.getInstance().isVibrationEnabled()

    override fun isPortrait(): Boolean = true
    override val statusBarVisible get() = false
    override val bottomTabsVisible get() = false

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so mines used before recreation are kept.
        info = (savedInstanceState ?: requireArguments()).getParcelable("info")!!
        // The deadline is fixed when the screen first opens and survives recreation.
        timerEndMillis = savedInstanceState?.getLong("tem") ?: (System.currentTimeMillis() + info.timeoutMillis)
        presenter = BattleshipArrangementPresenter(this, info)
        // Both sounds are loaded once per fragment into the shared pool.
        mineDroppedSound = sfxSoundPool.load(R.raw.battleship_mine_dropped, 600)
        opponentReadySound = sfxSoundPool.load(R.raw.battleship_opponent_ready, 600)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("info", info)
        outState.putLong("tem", timerEndMillis)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter and the sound pool live as long as the fragment, not as long as its view.
        presenter.destroy()
        sfxSoundPool.release()
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) = FragmentBattleshipArrangementBinding.inflate(inflater, parent, false)

    override fun onBindingCreated(binding: FragmentBattleshipArrangementBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // The full background loads at immediate priority with the background colour as
        // placeholder and cross-fades in once ready.
        imageRequestManager.load(info.backgroundFull)
            .priority(Priority.IMMEDIATE)
            .placeholder(DrawableBuilder.ofResource(binding.root.context, R.color.battleship_background))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.background)
        // Listener and info are set before bindEntities, so the table works from this fragment's
        // info.
        binding.table.apply {
            listener = this@BattleshipArrangementFragment
            info = this@BattleshipArrangementFragment.info
            bindEntities()
        }
        binding.arrange.setOnClickListener {
            // Rearranging is refused after submission, matching the locked table.
            if (!isSubmitted) binding.table.arrangeEntities()
        }
        binding.mineTitle.setText(R.string.sea_mine)
        binding.mineContainer.setOnClickListener(BattleshipArrangementClickListener(this, 0))
        binding.mineInfo.setOnClickListener(BattleshipArrangementClickListener(this, 1))
        binding.ready.setOnClickListener(BattleshipArrangementClickListener(this, 2))
        // The first updateTimer call starts the once-a-second tick loop. If the deadline passed
        // while the view was gone, it submits at once.
        updateMines(binding)
        updateState(binding)
        updateTimer(binding)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onDestroyView() {
        // Cancels the pending tick along with the view; a tick that found no binding would do
        // nothing and would not post the next one.
        binding?.timer?.removeCallbacks(timerRunnable)
        super.onDestroyView()
    }

    override fun updateStatusBarHeight() {
        binding?.statusBarGuide?.setGuidelineBegin(BaseActivity.sStatusBarHeight)
    }

    /**
     * The arrangement can't be left half way; the game starts when both players are ready.
     */
    override fun onBackPressed() = !isFragmentDisposed

    /**
     * After disposal, onBackPressed returns false.
     */
    fun onBattleshipGameStarted() {
        disposeFragment()
    }

    private fun updateMines(binding: FragmentBattleshipArrangementBinding) {
        val info = info
        // Example: with 3 mines allowed and 1 used, 2 is passed to the count_remaining string.
        binding.mineCount.text = string(R.string.count_remaining, info.maxMines - info.usedMines)
        binding.mineCoins.text = getQuantityString(R.plurals.count_coins, info.minesPrice, info.minesPrice.separateBy3Digits())
        // Stays enabled whenever mines can be used before submission, even when they can't be
        // bought, so the tap can open the info dialog; the half alpha marks that no purchase is
        // possible.
        binding.mineContainer.isEnabled = info.canUseMines && !isSubmitted
        binding.mineContainer.alpha = if (info.canUseMines && info.canPurchaseMines) 1f else .5f
        // When helpers are disabled, the whole mine section is hidden whatever the other flags
        // say.
        if (info.areHelpersDisabled) binding.mineContainer.hide() else binding.mineContainer.show()
    }

    private fun updateState(binding: FragmentBattleshipArrangementBinding) {
        binding.table.isEnabled = !isSubmitted
        binding.arrange.isEnabled = !isSubmitted
        binding.ready.isEnabled = !isSubmitted
        if (isSubmitted) binding.readyOverlay.show() else binding.readyOverlay.hide()
        binding.state.apply {
            // Activated follows the opponent's readiness; the waiting text shows only while this
            // side has submitted and the opponent hasn't.
            isActivated = info.isOpponentDone
            if (isSubmitted && !info.isOpponentDone) {
                setText(R.string.awaiting_rival_response)
                show()
            } else hide()
        }
        // The mine controls depend on isSubmitted too, so they are refreshed along with the rest.
        updateMines(binding)
    }

    private fun updateTimer(binding: FragmentBattleshipArrangementBinding) {
        // Whole seconds left, rounded down and never below zero: 4999 ms shows 4 s, and 999 ms
        // already shows 0 and triggers the submit.
        val remainingSecs = ((timerEndMillis - System.currentTimeMillis()) / 1000).toInt().coerceAtLeast(0)
        binding.timer.text = getQuantityString(R.plurals.sec_count, remainingSecs, remainingSecs)
        // Removing first keeps only one tick pending, however often updateTimer is called.
        binding.timer.removeCallbacks(timerRunnable)
        if (remainingSecs > 0) binding.timer.postDelayed(timerRunnable, TIMER_UPDATE_INTERVAL)
        // When the time is up the arrangement as it stands is handed in.
        else if (!isSubmitted) presenter.submit()
    }

    override fun onArrangementUpdated(): Runnable = BattleshipArrangementTask(this, 0)

    override fun onArrangementSubmitFailed(): Runnable = BattleshipArrangementTask(this, 1)

    override fun showArrangementSubmitted(): Runnable = BattleshipArrangementTask(this, 2)

    override fun applyHelper(helper: BattleshipHelper) = Runnable {
        // Only the mine helper has an effect; any other helper is ignored.
        if (helper == BattleshipHelper.MINE) {
            // The table counts the mine and places it on a free block.
            binding?.let {
                it.table.addMine()
                updateMines(it)
            } ?: info.run {
                // Without a view, the info is changed directly, so the mine is there when the
                // table is next bound from it.
                usedMines++
                addEntity(BattleshipEntity.MINE)
            }
            // The drop sound plays whether or not the view exists.
            if (sfxEnabled) mineDroppedSound.playOnce()
        }
    }

    override fun purchaseHelper(helper: BattleshipHelper, coins: Int) {
        // The same guards as the mine button apply before the presenter is asked to buy.
        if (!isSubmitted && info.canUseMines) presenter.purchaseHelper(helper, coins)
    }
}
