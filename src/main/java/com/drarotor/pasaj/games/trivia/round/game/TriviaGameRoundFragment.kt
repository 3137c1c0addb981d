/*
 * Runs one round of a trivia game on top of the shared round fragment. Its only top helper is the
 * time extension, which lengthens the running timer once per reset. The answers adapter is built
 * over the round's own question list, so changes to that list show in the badges. Answers go to
 * TriviaAnswersSingleton as questions are seen and answered. Once the singleton reports an answer
 * and the round is finished, the presenter posts the answers. The presenter's onRoundFinished
 * callback then sends the listener back to the game by its id.
 */
package com.drarotor.pasaj.games.trivia.round.game

import android.annotation.SuppressLint
import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.singleton.trivia.TriviaAnswersSingleton
import com.drarotor.pasaj.databinding.FragmentTriviaRoundBinding
import com.drarotor.pasaj.games.trivia.round.TriviaRoundFragment
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionInfo
import com.drarotor.pasaj.model.games.trivia.TriviaRound
import com.drarotor.pasaj.model.games.trivia.TriviaSubject
import com.drarotor.pasaj.games.trivia.round.TimeFrame

@SuppressLint("MissingPermission")
class TriviaGameRoundFragment : TriviaRoundFragment<TriviaRound, TriviaGameRoundFragment.Listener, TriviaGameRoundPresenter, TriviaGameRoundAnswersAdapter>(), TriviaGameRoundContract.View,
    TriviaGameRoundAnswersAdapter.Listener {
    /**
     * This subclass always offers the time extension as its top helper.
     */
    override val topHelper: TriviaQuestionHelper
        get() = TriviaQuestionHelper.TIME_EXTENSION
    override lateinit var subject: TriviaSubject
    /**
     * The end of the extension window, not of the main timer.
     */
    override fun FragmentTriviaRoundBinding.getExtendedTimerEndMillis(): Long =
        extendedTimerTimeFrame.end

    /**
     * Reports an extension only while extendedTimerTimeFrame is valid. After resetTimer, the frame
     * goes back to (0, 0).
     */
    override fun FragmentTriviaRoundBinding.isExtended(): Boolean =
        extendedTimerTimeFrame.isValid

    private lateinit var game: TriviaGameInfo
    private lateinit var extendedTimerTimeFrame: TimeFrame

    /**
     * Handles only the time extension here: it marks the current question's usedHelper, refreshes
     * the helper state, then extends the timer. Every other helper runs the base behavior.
     */
    override fun applyHelper(helper: TriviaQuestionHelper): Runnable = Runnable {
        round.currentQuestion.also {
            when (helper) {
                TriviaQuestionHelper.TIME_EXTENSION -> {
                    it.usedHelper = helper
                    updateHelperUsageState()
                    extendTimer()
                }
                else -> super.applyHelper(helper).run()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().apply {
            game = getParcelable(GAME_ARGUMENT)!!
            subject = getParcelable(SUBJECT_ARGUMENT)!!
        }
        // Restores the extension window from the saved two-value array [start, end]. Without saved
        // state, it starts as TimeFrame(0, 0).
        extendedTimerTimeFrame = savedInstanceState?.run { getLongArray(EXTENDED_TIMER_TIME_FRAME_STATE)?.run { TimeFrame(get(0), get(1)) } }
            ?: TimeFrame(0L, 0L)

        // Both lines read round, and they run after super.onCreate. The adapter gets
        // round.questions itself, not a copy.
        presenter = TriviaGameRoundPresenter(this, game.id, round.roundNumber)
        topAdapter = TriviaGameRoundAnswersAdapter(this, round.questions)
    }

    override fun onBindingCreated(binding: FragmentTriviaRoundBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        bindSubject(binding, true)

        binding.topHelperIcon.setDrawableRes(R.drawable.trivia_slow_down)
        binding.topHelperTitle.hide()
        binding.score.hide()
    }

    private fun extendTimer() {
        round.let {
            // Extends only when the extension frame is unset, so a second use before resetTimer
            // changes nothing.
            if (extendedTimerTimeFrame.isUnset) {
                val extension = it.getTimeExtensionMillis().toLong()
                val now = System.currentTimeMillis()
                // Pushes only the main timer's end. For example, a frame of (1000, 31000) with a
                // 10000 ms extension becomes (1000, 41000).
                timerTimeFrame = TimeFrame(timerTimeFrame.start, timerTimeFrame.end + extension)
                // Records the extension as its own window that starts now. For example, if now is
                // 5000, the window is (5000, 15000).
                extendedTimerTimeFrame = TimeFrame(now, extension + now)
            }
        }
    }

    override fun onPreBindQuestion(isFirstQuestionEntry: Boolean) {
        super.onPreBindQuestion(isFirstQuestionEntry)
        round.also {
            // Runs only on a question's first entry. If stored answers exist for this game and
            // round, the code looks at their first entry.
            if (isFirstQuestionEntry) TriviaAnswersSingleton.getAnswer(game.id, it.roundNumber)?.let {
                it.answers?.let {
                    it.first()?.let {
                        // Posts the stored answers only when both the stored first answer and the
                        // round's first question are already NOT_ANSWERED or ANSWERED.
                        if (it.`is`(TriviaQuestionInfo.Answer.NOT_ANSWERED, TriviaQuestionInfo.Answer.ANSWERED) && round.questions.first().playersAnswer.`is`(TriviaQuestionInfo.Answer.NOT_ANSWERED, TriviaQuestionInfo.Answer.ANSWERED)) {
                            presenter.answer(game, round, subject)
                        }
                    }
                }
            }
            // Runs on every entry, first or not. It records the current question index as seen for
            // this game and round.
            TriviaAnswersSingleton.onQuestionSeen(game.id, it.roundNumber, it.currentQuestionIndex)
        }
    }

    override fun onQuestionAnswered() {
        round.also {
            // Posts only when the singleton returns true for this answer and the round reports
            // that answering is finished.
            if (TriviaAnswersSingleton.onQuestionAnswered(game.id, it.roundNumber, it.currentQuestionIndex, it.currentQuestion.playersAnswer) && it.isRoundAnsweringFinished)
                presenter.answer(game, round, subject)
        }
    }

    override fun onRoundFinished() {
        // Reached through the presenter once the round has finished. It hands the game id to the
        // listener, if one is attached.
        listener?.onTriviaGameClicked(game.id)
    }

    /**
     * Consumes the back press unless the fragment is disposed.
     */
    override fun onBackPressed(): Boolean = !isFragmentDisposed

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the extension window as [start, end], which onCreate reads back.
        outState.putLongArray(EXTENDED_TIMER_TIME_FRAME_STATE, longArrayOf(extendedTimerTimeFrame.start, extendedTimerTimeFrame.end))
    }

    override fun resetTimer() {
        super.resetTimer()
        // Clears the extension along with the timer, so the time extension can be applied again.
        extendedTimerTimeFrame = TimeFrame(0L, 0L)
    }

    override fun getUniqueTag(): String =
        Companion.getUniqueTag(name, requireArguments().getParcelable(GAME_ARGUMENT)!!, requireArguments().getParcelable("round")!!)

    companion object {
        private const val GAME_ARGUMENT = "game"
        private const val SUBJECT_ARGUMENT = "subject"
        private const val EXTENDED_TIMER_TIME_FRAME_STATE = "etf"

        @JvmStatic
        fun getUniqueTag(name: String, game: TriviaGameInfo, round: TriviaRound): String =
            BaseFragment.createUniqueTag(name, game.id, round.roundNumber)

        @JvmStatic
        fun newInstance(name: String, game: TriviaGameInfo, round: TriviaRound, subject: TriviaSubject) =
            TriviaGameRoundFragment().apply {
                // Starts from the base round arguments for name and round, then adds the game and
                // subject that onCreate requires.
                arguments = ParcelableBuilder.of(TriviaRoundFragment.init(name, round)).apply {
                    inAs(game, GAME_ARGUMENT)
                    inAs(subject, SUBJECT_ARGUMENT)
                }.build()
            }
    }

    interface Listener : TriviaRoundFragment.Listener {
        /**
         * Receives the id of the game whose round just finished.
         */
        fun onTriviaGameClicked(gameId: Long)
    }
}
