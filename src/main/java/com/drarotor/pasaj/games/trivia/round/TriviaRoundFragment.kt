/*
 * Runs one trivia question at a time from a parcelable round, with a wall-clock timer window, paid
 * helpers and sound effects, and hands the finished round to a presenter. Subclasses must set
 * presenter, topAdapter and subject in their own onCreate after calling super, because
 * onBindingCreated attaches topAdapter and bindQuestion reads the round. Control flows from
 * bindQuestion to updateTimer, which reposts itself every 100 ms until a choice click, a skip or a
 * timeout ends the question in finishQuestion. onNextClicked then either binds the next question
 * with a fresh window or passes the round to presenter.onRoundFinished. The round and the timer
 * window are saved with the instance state, so a recreated screen resumes the same question with
 * the time it had left.
 */
package com.drarotor.pasaj.games.trivia.round

import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentTriviaRoundBinding
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionInfo
import com.drarotor.pasaj.model.games.trivia.TriviaRoundInfo
import com.drarotor.pasaj.model.games.trivia.TriviaSfxSound
import com.drarotor.pasaj.model.games.trivia.TriviaSfxSound.Companion.load
import com.drarotor.pasaj.model.games.trivia.TriviaSubject
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.util.prefs.SharedPreference

/**
 * A question's time window, from its start to its end in milliseconds.
 */
typealias TimeFrame = LongRange

/**
 * The screen of a trivia round: one question at a time with four choices and a timer, the helpers
 * that can be bought for the question, and a top row that follows the round (the answers of a game
 * round, the hearts of a record run).
 *
 * @param Round the round's info type.
 * @param L the screen's listener.
 * @param P the round's presenter.
 * @param TA the adapter of the top row.
 */
abstract class TriviaRoundFragment<Round : TriviaRoundInfo<*>, L : TriviaRoundFragment.Listener, P : TriviaRoundPresenter<*, Round, *>, TA : TriviaRoundTopAdapter<*, *>> :
    BaseBindingFragment<FragmentTriviaRoundBinding, L>(), TriviaRoundContract.View, TriviaRoundChoicesAdapter.Listener, TriviaRoundHelpersAdapter.Listener {
    /**
     * The run helpers take the fragment as a parameter so that a runnable holding the fragment can
     * call them from outside an instance.
     */
    companion object {
        /**
         * A window of 0..0 counts as unset, and bindQuestion starts a new window only while it is
         * unset.
         */
        const val TIMER_UNSET = 0L
        /**
         * The timer turns critical below five whole seconds: 4,999 ms left gives 4 and is
         * critical, while 5,000 ms gives 5 and is not.
         */
        const val CRITICAL_TIMER_SECS = 5
        /**
         * While the timer runs it is redrawn every 100 ms.
         */
        private const val TIMER_UPDATE_INTERVAL = 100L
        private const val ROUND_ARGUMENT = "round"

        /**
         * The base arguments of a round screen: its name and the round it plays.
         */
        @JvmStatic
        fun init(name: String, round: Parcelable): Bundle = ParcelableBuilder.of(BaseFragment.init(name)).apply { inAs(round, ROUND_ARGUMENT) }.build()

        @JvmStatic
        fun runTimerUpdate(fragment: TriviaRoundFragment<*, *, *, *>) {
            // Does nothing once the view is gone, because binding is then null.
            fragment.binding?.let(fragment::updateTimer)
        }

        @JvmStatic
        fun runSwitchToNextProvider(fragment: TriviaRoundFragment<*, *, *, *>) {
            // Shows the current advert again, with transition false.
            fragment.onAdvertUpdated(fragment.advert, false)
        }

        @JvmStatic
        fun runAudioFocusUpdate(fragment: TriviaRoundFragment<*, *, *, *>) {
            // Pauses every stream of the pool while sound effects are turned off in the settings.
            if (!fragment.sfxEnabled) fragment.sfxSoundPool.autoPause()
        }
    }

    interface Listener

    /**
     * The helper shown above the question, bought apart from the three below the choices.
     */
    abstract val topHelper: TriviaQuestionHelper
    abstract var subject: TriviaSubject

    /**
     * Taken from the saved state or the arguments in onCreate; onSaveInstanceState writes it back
     * with the answers given so far.
     */
    lateinit var round: Round
    /**
     * Subclasses assign the presenter and the top adapter after super.onCreate; onDestroy calls
     * presenter.destroy, so the presenter must be set by then.
     */
    lateinit var presenter: P
    lateinit var topAdapter: TA
    private lateinit var helpersAdapter: TriviaRoundHelpersAdapter
    /**
     * Replaced for each question by bindQuestion, so it always belongs to the question on screen.
     */
    private var choicesAdapter: TriviaRoundChoicesAdapter? = null
    private var advert: Advert? = null

    /**
     * Saved under "ttf" as [first, last] and rebuilt from it in onCreate.
     */
    protected var timerTimeFrame: TimeFrame = TIMER_UNSET..TIMER_UNSET

    /**
     * The window ends at its last millisecond; an unset one is 0..0.
     */
    protected val TimeFrame.end get() = last
    /**
     * A real window starts at the current epoch time, so it never contains 0; only the unset
     * window does.
     */
    protected val TimeFrame.isUnset get() = TIMER_UNSET in this
    /**
     * True only from the window's start up to and including its end.
     */
    protected val TimeFrame.isValid get() = !isUnset && System.currentTimeMillis() in this

    /**
     * At most three effects play at the same time; the pool is released in onDestroy.
     */
    private val sfxSoundPool = SoundPool.Builder()
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
        .setMaxStreams(3)
        .build()
    private lateinit var correctSound: TriviaSfxSound
    private lateinit var wrongSound: TriviaSfxSound
    private lateinit var timerCriticalSound: TriviaSfxSound
    private val helperSounds = HashMap<TriviaQuestionHelper, TriviaSfxSound>()
    /**
     * Read from the settings on every use, so a change takes effect at the next sound.
     */
    private val sfxEnabled get() = SharedPreference.TriviaSettings.getInstance().isSfxSoundsEnabled()

    private val timerRunnable = TriviaRoundFragmentTask(this, 2)

    override fun isPortrait(): Boolean = true
    override val statusBarVisible get() = false
    override val bottomTabsVisible get() = false

    /**
     * The end of an extended question's extra time, shown on the timer while it lasts.
     */
    open fun FragmentTriviaRoundBinding.getExtendedTimerEndMillis(): Long = 0L
    open fun FragmentTriviaRoundBinding.isExtended(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state wins over the arguments, so a recreated screen keeps the answers already
        // given; the !! throws if neither has the round.
        round = (savedInstanceState ?: requireArguments()).getParcelable(ROUND_ARGUMENT)!!
        // Without saved state the window is unset, so the first bindQuestion starts it.
        timerTimeFrame = savedInstanceState?.getLongArray("ttf")?.let { TimeFrame(it[0], it[1]) } ?: TimeFrame(TIMER_UNSET, TIMER_UNSET)
        super.onCreate(savedInstanceState)
        helpersAdapter = TriviaRoundHelpersAdapter(this, round)

        correctSound = sfxSoundPool.load(R.raw.trivia_correct_answer, 800)
        wrongSound = sfxSoundPool.load(R.raw.trivia_wrong_answer, 800)
        timerCriticalSound = sfxSoundPool.load(R.raw.trivia_timer_critical, 1054)
        helperSounds[TriviaQuestionHelper.DOUBLE_CHANCE] = sfxSoundPool.load(R.raw.trivia_second_chance, 800)
        helperSounds[TriviaQuestionHelper.NARROW_CHOICES] = sfxSoundPool.load(R.raw.trivia_narrow_choices, 800)
        helperSounds[TriviaQuestionHelper.USERS_ANSWERS] = sfxSoundPool.load(R.raw.trivia_users_answers, 800)
        helperSounds[TriviaQuestionHelper.TIME_EXTENSION] = sfxSoundPool.load(R.raw.trivia_slow_down, 800)
        helperSounds[TriviaQuestionHelper.SKIP_QUESTION] = sfxSoundPool.load(R.raw.trivia_skip_question, 800)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ROUND_ARGUMENT, round)
        outState.putLongArray("ttf", longArrayOf(timerTimeFrame.first, timerTimeFrame.last))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released last; no sound can play after this.
        presenter.destroy()
        sfxSoundPool.release()
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) = FragmentTriviaRoundBinding.inflate(inflater, parent, false)

    override fun onBindingCreated(binding: FragmentTriviaRoundBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // topAdapter must already be set by the subclass's onCreate.
        binding.answers.adapter = topAdapter
        binding.helpers.adapter = helpersAdapter
        binding.topHelperContainer.setOnClickListener { onHelperClicked(topHelper) }
        binding.next.setOnClickListener { onNextClicked() }
        binding.progress.hide()
        // Also runs after recreation, with isFirstQuestionEntry true; an already answered question
        // shows its next button and no running timer.
        bindQuestion(binding, true)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Lets the presenter re-apply results that arrived while the view was absent.
        presenter.restoreViewState()
    }

    override fun onDestroyView() {
        // Runs before super so that binding is still set; this stops the timer loop and the
        // looping critical sound when the view goes away.
        binding?.timer?.removeCallbacks(timerRunnable)
        if (timerCriticalSound.isPlaying) timerCriticalSound.stop()
        super.onDestroyView()
    }

    override fun updateStatusBarHeight() {
        binding?.statusBarGuide?.setGuidelineBegin(BaseActivity.sStatusBarHeight)
    }

    /**
     * Shows the round's subject; a general subject has no icon of its own.
     */
    fun bindSubject(binding: FragmentTriviaRoundBinding, showTitle: Boolean) {
        // Read once, so the title and the icon come from the same subject.
        val subject = subject
        binding.subjectTitle.text = subject.name
        if (showTitle) binding.subjectTitle.show() else binding.subjectTitle.hide()
        if (subject.isGeneral) binding.subjectIcon.setImageResource(R.drawable.trivia_trophy)
        else imageRequestManager.load(subject.iconFull).into(binding.subjectIcon)
    }

    /**
     * Called before the current question is shown, e.g. to record it as seen.
     */
    open fun onPreBindQuestion(isFirstQuestionEntry: Boolean) {}

    /**
     * Called once the current question is answered, skipped or timed out.
     */
    open fun onQuestionAnswered() {}

    open fun resetTimer() {
        timerTimeFrame = TimeFrame(TIMER_UNSET, TIMER_UNSET)
    }

    /**
     * For an unanswered question this calls onPreBindQuestion, builds a new choices adapter,
     * refreshes helpers and prices, and starts the window if unset. updateTimer then draws the bar
     * and starts the 100 ms loop, or times the question out if its restored window has already
     * passed.
     */
    protected fun bindQuestion(binding: FragmentTriviaRoundBinding, isFirstQuestionEntry: Boolean) {
        val question = round.currentQuestion
        val answered = question.playersAnswer != TriviaQuestionInfo.Answer.NOT_PLAYED
        if (!answered) onPreBindQuestion(isFirstQuestionEntry)
        binding.question.text = question.question
        binding.choices.adapter = TriviaRoundChoicesAdapter(this, question).also { choicesAdapter = it }
        helpersAdapter.resetAdapter(round)
        // The same price fills both the plural choice and its placeholder.
        binding.topHelperPrice.text = getQuantityString(R.plurals.count_coins, round.getHelperPrice(topHelper), round.getHelperPrice(topHelper))
        updateHelperUsageState()
        if (answered) binding.nextContainer.show() else binding.nextContainer.hide()
        // A question's time starts when it is first shown and survives recreation.
        if (!answered && timerTimeFrame.isUnset) {
            val now = System.currentTimeMillis()
            timerTimeFrame = TimeFrame(now, now + round.timeMillis)
        }
        // The bar's full length is the round's time per question in milliseconds.
        binding.timer.max = round.timeMillis
        updateTimer(binding)
    }

    private fun updateTimer(binding: FragmentTriviaRoundBinding) {
        val question = round.currentQuestion
        val answered = question.playersAnswer != TriviaQuestionInfo.Answer.NOT_PLAYED
        val end = timerTimeFrame.end
        // Clamped from 0 to the round time plus one hour, so an unset or passed end gives 0 and
        // the value fits an Int: an end 12,345 ms from now gives 12,345 and then 12 seconds.
        val remainingMillis = (end - System.currentTimeMillis()).coerceIn(0L, round.timeMillis.toLong() + 3600_000L).toInt()
        // Capped at the bar's max, so extra time from an extension doesn't overflow the bar; an
        // answered question shows an empty bar.
        binding.timer.progress = if (answered) 0 else remainingMillis.coerceAtMost(binding.timer.max)
        binding.timer.secondaryProgress = if (binding.isExtended()) (binding.getExtendedTimerEndMillis() - System.currentTimeMillis()).toInt().coerceAtLeast(0) else 0
        val remainingSecs = remainingMillis / 1000
        binding.seconds.text = remainingSecs.toString()
        // An answered question, an unset window or a passed window all stop the loop.
        val running = !answered && timerTimeFrame.isValid
        val critical = running && remainingSecs < CRITICAL_TIMER_SECS
        binding.timer.isActivated = critical
        // The loop starts once when the timer turns critical and stops as soon as it isn't
        // critical any more, including after an answer.
        if (sfxEnabled && critical && !timerCriticalSound.isPlaying) timerCriticalSound.playInLoop()
        else if (!critical && timerCriticalSound.isPlaying) timerCriticalSound.stop()
        // Removing before posting keeps a single pending update, even when bindQuestion and the
        // loop both call this.
        binding.timer.removeCallbacks(timerRunnable)
        if (running) binding.timer.postDelayed(timerRunnable, TIMER_UPDATE_INTERVAL)
        // The time is up: the question counts as not answered.
        else if (!answered && !timerTimeFrame.isUnset) finishQuestion(binding, TriviaQuestionInfo.Answer.NOT_ANSWERED)
    }

    /**
     * The top helper can be tapped whenever it may be used, but it is fully opaque only when it
     * can also be bought.
     */
    fun updateHelperUsageState() {
        helpersAdapter.updateHelperUsageState()
        binding?.topHelperContainer?.apply {
            val question = round.currentQuestion
            val canUse = question.canUseHelper(round, topHelper)
            isEnabled = canUse
            alpha = if (canUse && question.canPurchaseHelper(round, topHelper)) 1f else TriviaRoundHelpersAdapter.DISABLED_HELPER_ALPHA
        }
    }

    override fun onChoiceClicked(choice: Int) {
        val question = round.currentQuestion
        // Clicks after the question is answered, skipped or timed out are ignored.
        if (question.playersAnswer != TriviaQuestionInfo.Answer.NOT_PLAYED) return
        val answer = question.toAnswerIndex(choice)
        // A wrong first pick under a second chance is only marked, and the question stays open.
        if (question.usedHelper == TriviaQuestionHelper.DOUBLE_CHANCE && question.additionalChanceAnswer == TriviaQuestionInfo.Answer.NOT_PLAYED && answer != question.correctAnswer) {
            question.additionalChanceAnswer = TriviaQuestionInfo.Answer.create(answer)
            if (sfxEnabled) wrongSound.playOnce()
            choicesAdapter?.onAnswered()
            return
        }
        // With no view the click is dropped and the question stays open.
        binding?.let { finishQuestion(it, TriviaQuestionInfo.Answer.create(answer)) }
    }

    /**
     * The answer is stored first, so the adapters and the helper state below all see the question
     * as answered; removing the callback stops the timer loop.
     */
    private fun finishQuestion(binding: FragmentTriviaRoundBinding, answer: TriviaQuestionInfo.Answer) {
        val question = round.currentQuestion
        val index = round.currentQuestionIndex
        question.playersAnswer = answer
        binding.timer.removeCallbacks(timerRunnable)
        if (timerCriticalSound.isPlaying) timerCriticalSound.stop()
        if (sfxEnabled) (if (question.isAnswerCorrect) correctSound else wrongSound).playOnce()
        choicesAdapter?.onAnswered()
        topAdapter.onAnswered(index)
        updateHelperUsageState()
        onQuestionAnswered()
        binding.nextContainer.show()
    }

    private fun onNextClicked() {
        val binding = binding ?: return
        // The shown question is done once answered; it counts as finished (and the round moves on) as the player leaves it.
        val question = round.currentQuestion
        if (question.playersAnswer == TriviaQuestionInfo.Answer.NOT_PLAYED) return
        // Read before the current question is marked finished.
        val last = round.isRoundAnsweringFinished
        question.answeringFinished = true
        if (last) {
            binding.nextContainer.hide()
            presenter.onRoundFinished(round)
        } else {
            // Without this reset the previous, already passed window would stay set, and the next
            // question would time out as NOT_ANSWERED on its first update.
            resetTimer()
            bindQuestion(binding, false)
        }
    }

    override fun onHelperClicked(helper: TriviaQuestionHelper) {
        val question = round.currentQuestion
        if (!question.canUseHelper(round, helper) || !question.canPurchaseHelper(round, helper)) return
        // Only sends the purchase; the helper's effect comes later from the Runnable returned by
        // applyHelper.
        presenter.purchaseHelper(round.currentQuestionIndex, helper, round.getHelperPrice(helper), round.getHelperUsageTimes(helper))
    }

    /**
     * Returns the work as a Runnable for the caller to run. Every helper is recorded in
     * usedHelper, which is what onChoiceClicked checks for a second chance; helpers other than the
     * two below have no extra effect here.
     */
    override fun applyHelper(helper: TriviaQuestionHelper): Runnable = Runnable {
        val question = round.currentQuestion
        question.usedHelper = helper
        when (helper) {
            // Two of the wrong choices are taken away.
            TriviaQuestionHelper.NARROW_CHOICES -> question.removedChoices.addAll(
                (1..question.choices.size).filter { it != question.correctAnswer }.shuffled().take(2)
            )
            // Skipping ends the question at once, with its own answer value.
            TriviaQuestionHelper.SKIP_QUESTION -> binding?.let { finishQuestion(it, TriviaQuestionInfo.Answer.SKIPPED) }
        }
        if (sfxEnabled) helperSounds[helper]?.playOnce()
        choicesAdapter?.onHelperUsed()
        updateHelperUsageState()
    }

    override fun onAdvertUpdated(advert: Advert?): Runnable = Runnable { onAdvertUpdated(advert, true) }

    override fun onAdvertUpdated(advert: Advert?, transition: Boolean) {
        this.advert = advert
        // The advert area is shown only while there is an advert.
        binding?.adContainerLayout?.root?.visibility = if (advert != null) View.VISIBLE else View.GONE
    }
}
