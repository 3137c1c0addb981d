/*
 * Adds the record-run rules on top of TriviaRoundFragment: skipping is the top helper, the hearts
 * adapter fills the top row, and each seen, answered, skipped or timed-out question is reported to
 * TriviaRecordBatchesSingleton. The score shows the current streak, which grows with each correct
 * answer. The presenter drives the rest through Runnables: showing and hiding the posting
 * progress, swapping in a new batch as the round, or ending the run by disposing the screen and
 * passing the result to the listener.
 */
package com.drarotor.pasaj.games.trivia.round.record

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.singleton.trivia.TriviaRecordBatchesSingleton
import com.drarotor.pasaj.databinding.FragmentTriviaRoundBinding
import com.drarotor.pasaj.games.trivia.round.TriviaRoundFragment
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionInfo
import com.drarotor.pasaj.model.games.trivia.TriviaRecord
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult
import com.drarotor.pasaj.model.games.trivia.TriviaSubject

/**
 * A record run's round: questions come in batches, a wrong answer costs a heart, a question can be
 * skipped, and the answers are posted when the batch is done; the server then sends the next batch
 * or the run's result.
 */
class TriviaRecordRoundFragment : TriviaRoundFragment<TriviaRecord, TriviaRecordRoundFragment.Listener, TriviaRecordRoundPresenter, TriviaRecordRoundHeartsAdapter>(),
    TriviaRecordRoundContract.View, TriviaRecordRoundHeartsAdapter.Listener {
    companion object {
        /**
         * The subject is read only from the arguments, which the platform keeps across recreation.
         */
        private const val SUBJECT_ARGUMENT = "subject"

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String, record: TriviaRecord, subject: TriviaSubject) = TriviaRecordRoundFragment().apply {
            // Built on the base round arguments, so the base onCreate finds the record under its
            // own key.
            arguments = ParcelableBuilder.of(TriviaRoundFragment.init(name, record)).apply { inAs(subject, SUBJECT_ARGUMENT) }.build()
        }

        @JvmStatic
        fun runShowPostingAnswerProgress(fragment: TriviaRecordRoundFragment) {
            // While answers are posted, an overlay covers the screen and the next button is
            // hidden, so no more questions can be opened.
            fragment.binding?.run {
                progress.show()
                overlay.show()
                nextContainer.hide()
            }
        }

        @JvmStatic
        fun runHidePostingAnswerProgress(fragment: TriviaRecordRoundFragment) {
            fragment.binding?.run {
                progress.hide()
                overlay.hide()
            }
        }

        /**
         * The new batch becomes the round, and the timer is reset so that its first question gets
         * a fresh window. Without a view, the batch is bound later when onBindingCreated runs
         * bindQuestion.
         */
        @JvmStatic
        fun runShowNewQuestionsBatch(fragment: TriviaRecordRoundFragment, record: TriviaRecord) {
            fragment.round = record
            fragment.topAdapter.resetAdapter(record)
            fragment.resetTimer()
            fragment.binding?.let { fragment.bindBatch(it) }
        }

        @JvmStatic
        fun runOnRoundFinished(fragment: TriviaRecordRoundFragment, result: TriviaRecordResult) {
            // The listener is read before the fragment is disposed, and the result is then handed
            // to it.
            val listener = fragment.listener
            fragment.disposeFragment()
            listener?.showTriviaNewRecord(result)
        }
    }

    interface Listener : TriviaRoundFragment.Listener {
        fun showTriviaNewRecord(result: TriviaRecordResult)
    }

    /**
     * The skip icon for this helper is set in onBindingCreated.
     */
    override val topHelper: TriviaQuestionHelper get() = TriviaQuestionHelper.SKIP_QUESTION
    override lateinit var subject: TriviaSubject

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onCreate(savedInstanceState: Bundle?) {
        // super sets the round first, which the hearts adapter below needs.
        super.onCreate(savedInstanceState)
        subject = requireArguments().getParcelable(SUBJECT_ARGUMENT)!!
        presenter = TriviaRecordRoundPresenter(this, savedInstanceState)
        topAdapter = TriviaRecordRoundHeartsAdapter(this, round)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter keeps its own state next to the round and timer saved by super.
        presenter.onSaveInstanceState(outState)
    }

    override fun onBindingCreated(binding: FragmentTriviaRoundBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        bindSubject(binding, true)
        binding.topHelperIcon.setImageResource(R.drawable.trivia_skip_question)
        bindScore(binding)
    }

    private fun bindBatch(binding: FragmentTriviaRoundBinding) {
        bindQuestion(binding, true)
        bindScore(binding)
    }

    private fun bindScore(binding: FragmentTriviaRoundBinding) {
        binding.score.text = round.currentStreak.toString()
    }

    /**
     * A record run can't be left while its answers are being posted.
     */
    override fun onBackPressed(): Boolean = presenter.isPostingAnswers

    /**
     * The base class calls this only for questions not yet answered, so a question is reported as
     * seen once, on its first showing.
     */
    override fun onPreBindQuestion(isFirstQuestionEntry: Boolean) {
        super.onPreBindQuestion(isFirstQuestionEntry)
        TriviaRecordBatchesSingleton.onQuestionSeen(round.recordSubjectId, round.currentQuestionIndex)
    }

    override fun onQuestionAnswered() {
        val record = round
        val question = record.currentQuestion
        val index = record.currentQuestionIndex
        // A timed-out question is reported as answered with no choice and as wrong; for a real
        // answer, the choice text is looked up through toIndex.
        when (question.playersAnswer) {
            TriviaQuestionInfo.Answer.SKIPPED -> TriviaRecordBatchesSingleton.onQuestionSkipped(record.recordSubjectId, index)
            TriviaQuestionInfo.Answer.NOT_ANSWERED -> TriviaRecordBatchesSingleton.onQuestionAnswered(record.recordSubjectId, index, null, false)
            else -> TriviaRecordBatchesSingleton.onQuestionAnswered(record.recordSubjectId, index, question.choices[question.toIndex(question.playersAnswer.answer)], question.isAnswerCorrect)
        }
        if (question.isAnswerCorrect) record.currentStreak++
        binding?.let(::bindScore)
    }

    /**
     * Each view call returns a Runnable instead of acting at once; the work is done when it runs.
     */
    override fun showNewQuestionsBatch(record: TriviaRecord) = Runnable { runShowNewQuestionsBatch(this, record) }

    override fun showPostingAnswerProgress(): Runnable = TriviaRecordRoundFragmentTask(this, 0)

    override fun hidePostingAnswerProgress(): Runnable = TriviaRecordRoundFragmentTask(this, 1)

    override fun onRoundFinished(result: TriviaRecordResult) = Runnable { runOnRoundFinished(this, result) }
}
