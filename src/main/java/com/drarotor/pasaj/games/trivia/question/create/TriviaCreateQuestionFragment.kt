/*
 * Drives the screen where a user writes a new trivia question: the adapter works on one shared
 * TriviaCreateQuestion, and the presenter loads subjects, runs similarity checks and submits the
 * question. Presenter results come back as Runnables that the fragment builds and the presenter
 * runs, and each one reaches the views only through the nullable binding, so it does nothing once
 * the view is gone. After the subjects load, the bottom button appears and the rules dialog may
 * open. Edits start a similarity check, either at once or after a delay on a main-thread handler,
 * and the returned list changes the recycler's spacing.
 */
package com.drarotor.pasaj.games.trivia.question.create

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isHorizontal
import com.drarotor.pasaj.component.isTop
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentTriviaCreateQuestionBinding
import com.drarotor.pasaj.model.games.trivia.TriviaCreateQuestion
import com.drarotor.pasaj.model.games.trivia.TriviaNewQuestionSubjects
import com.drarotor.pasaj.model.games.trivia.TriviaSubject
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.CustomToast

import java.util.ArrayList

class TriviaCreateQuestionFragment :
    BaseBindingFragment<FragmentTriviaCreateQuestionBinding, TriviaCreateQuestionFragment.Listener>(),
    TriviaCreateQuestionContract.View, TriviaCreateQuestionAdapter.Listener,
    TriviaCreateQuestionRulesDialog.Listener {
    override fun getUniqueTag(): String = getUniqueTag(name)

    override val bottomTabsVisible: Boolean = false

    private lateinit var presenter: TriviaCreateQuestionPresenter
    /**
     * A single instance for the fragment's whole life, handed to the adapter in onCreate and
     * serialized by the presenter on every submit and similarity check.
     */
    private val question = TriviaCreateQuestion()
    private lateinit var adapter: TriviaCreateQuestionAdapter

    /**
     * Null until the first similarity result arrives; while it is null, view-type-5 rows get no
     * vertical offset.
     */
    private var similarQuestions: ArrayList<String>? = null

    /**
     * Runs on the main looper so the delayed check can touch views; the pending callback survives
     * view destruction, so it is cleared by rescheduling or when the fragment is destroyed.
     */
    private val similarQuestionsHandler = Handler(Looper.getMainLooper())
    /**
     * One shared instance, so removeCallbacks can cancel exactly the pending check.
     */
    private val similarQuestionsRunnable = Runnable { runSimilarQuestionsCheck() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = TriviaCreateQuestionPresenter(this)
        // The adapter is created with the fragment rather than with the view, so it survives view
        // recreation and is attached to each new recycler.
        adapter = TriviaCreateQuestionAdapter(this, question)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTriviaCreateQuestionBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentTriviaCreateQuestionBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.run {
            rules.setOnClickListener { openRulesDialog() }
            recycler.let {
                it.adapter = adapter
                // With spacing 8, a type-1 row gets 40 above and 8 below, a type-4 row 24 on each
                // side, and a type-5 row 24 or 0.
                it.offsetDecoration.setOffsetListener { position, edge, spacing ->
                    edge.takeIf { !it.isHorizontal } ?: return@setOffsetListener spacing
                    when (adapter.getItemViewType(position)) {
                        1 -> spacing * if (edge.isTop) 5 else 1
                        4 -> spacing * 3
                        // Zero until similar questions have been loaded, then triple spacing.
                        5 -> similarQuestions?.let { spacing * 3 } ?: 0
                        else -> spacing
                    }
                }
            }
            // Submits the current state of the shared question; the button is enabled only once
            // every required field is filled.
            button.setOnClickListener { presenter.create(question) }
        }

        // Hides the button until subjects are loaded, or restores its enabled state when the view
        // is recreated.
        updateNonAdapterViews()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        presenter.getSubjects() // load the subjects
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Because the presenter replays its recorded state here, a recreated view shows the same
        // progress or error without a new request.
        presenter.restoreViewState() // restore appropriate view state for requests
    }

    override fun onDestroy() {
        // Cancels a pending delayed check before the presenter is destroyed, since the runnable
        // would otherwise call into it.
        similarQuestionsHandler.removeCallbacks(similarQuestionsRunnable)
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDestroyView() {
        binding?.recycler?.let {
            // The adapter outlives the view, so the old recycler must let go of it before the view
            // is destroyed.
            it.adapter = null
        }
        super.onDestroyView()
    }

    override fun showGetSubjectsProgress() = Runnable {
        binding?.run {
            toolbarProgress.progressBar.show()
            message.hide()
            recycler.show()
        }
    }

    /**
     * A null errorTextOrRes means the load succeeded.
     */
    override fun hideGetSubjectsProgress(errorTextOrRes: Any?) = Runnable { binding?.updateGetSubjectsState(errorTextOrRes) }

    override fun onQuestionSubjectsLoaded(subjects: TriviaNewQuestionSubjects) = Runnable { applyQuestionSubjects(subjects) }

    override fun showSimilarQuestions(questions: ArrayList<String>) = Runnable { applySimilarQuestions(questions) }

    override fun failedToLoadSimilarQuestions(): Runnable = Runnable {
        // a failed similarity check does not block submission
    }

    override fun onQuestionPropertiesEntryFocusLost() {
        // Leaving the input runs the check immediately and cancels any delayed one.
        scheduleForSimilarQuestionsCheck(true)
    }

    override fun onQuestionPropertiesUpdated(questionChanged: Boolean, questionSubjectsChanged: Boolean) {
        // check for similar questions, delayed while the question text is still being changed
        if (questionSubjectsChanged || !questionChanged)
            // Text edits alone schedule nothing; a subject change schedules the delayed check, and
            // any other property update runs it now.
            scheduleForSimilarQuestionsCheck(!questionChanged)

        // update the bottom submit button state
        binding?.updateBottomButton()
    }

    fun onQuestionSubjectSelected(subject: TriviaSubject) {
        question.run {
            // The selection is stored as both an id and the subject object, and the adapter is
            // told before the properties update runs.
            subjectId = subject.id
            selectedSubject = subject
            adapter.onSubjectSelectionChanged()
            onQuestionPropertiesUpdated(false)
        }
    }

    override fun onQuestionSubjectSelectionClicked() {
        listener?.onTriviaQuestionSubjectSelectionClicked(question)
    }

    override fun showSubmitQuestionProgress() = Runnable { showActivityProgress() }

    override fun hideSubmitQuestionProgress() = Runnable { hideActivityProgress() }

    override fun onQuestionCreatedSuccessfully() = Runnable { notifyQuestionCreated() }

    private fun FragmentTriviaCreateQuestionBinding.updateGetSubjectsState(errorTextOrRes: Any?) {
        toolbarProgress.progressBar.hide()

        // A String is shown as is and an Int as a string resource; any other non-null value still
        // shows the message and hides the list, but leaves the text unchanged.
        if (errorTextOrRes != null) {
            message.let {
                when (errorTextOrRes) {
                    is String -> it.text = errorTextOrRes
                    is Int -> it.setTextRes(errorTextOrRes)
                }
                it.show()
            }
            recycler.hide()
        } else {
            message.hide()
            recycler.show()
        }
    }

    private fun applyQuestionSubjects(subjects: TriviaNewQuestionSubjects) {
        // Setting subjects is what makes updateBottomButton show the button.
        question.subjects = subjects
        adapter.onQuestionSubjectsLoaded()

        updateNonAdapterViews()

        // open the rules dialog if it hasn't been shown before
        if (!SharedPreference.Miscellaneous.getInstance().isTriviaQuestionCreationRulesShown())
            // The dialog opens on its own after the subjects load, unless the preference says it
            // was already shown.
            openRulesDialog()
    }

    private fun applySimilarQuestions(similarQuestions: ArrayList<String>) {
        // Stored so the offset listener gives view-type-5 rows their spacing from now on.
        this.similarQuestions = similarQuestions
        adapter.showSimilarQuestions(similarQuestions)
    }

    private fun notifyQuestionCreated() {
        CustomToast.success(activity, R.string.question_submitted)
        // The toast goes to the activity before the fragment is disposed.
        disposeFragment()
    }

    private fun openRulesDialog() {
        openDialog(TriviaCreateQuestionRulesDialog.newInstance("TriviaCreateQuestionRulesDialog"))
    }

    private fun runSimilarQuestionsCheck() {
        // Text "Wh" (2 characters) or a missing subject sends no request; "Who" with a subject
        // selected does.
        question.takeIf { it.question.length >= SIMILARITY_CHECK_MIN_QUESTION_CHARACTERS_COUNT && it.selectedSubject != null }?.let {
            presenter.getSimilarQuestions(it)
        }
    }

    private fun scheduleForSimilarQuestionsCheck(now: Boolean) {
        similarQuestionsHandler.removeCallbacks(similarQuestionsRunnable) // reset the handler. this helps the request to only be made every SIMILARITY_CHECK_INTERVAL milliseconds and not every time during the interval that a change occurs
        if (now)
            // Runs synchronously on the caller's thread instead of going through the handler.
            similarQuestionsRunnable.run()
        else
            similarQuestionsHandler.postDelayed(similarQuestionsRunnable, SIMILARITY_CHECK_INTERVAL)
    }

    private fun FragmentTriviaCreateQuestionBinding.updateBottomButton() {
        button.let {
            if (question.subjects != null) {
                // Enabled only when the question text, a selected subject and all four answers are
                // non-empty.
                it.isEnabled = question.question.length > 0 && question.selectedSubject != null && question.answer1.length > 0 && question.answer2.length > 0 && question.answer3.length > 0 && question.answer4.length > 0
                it.show()
            } else
                it.hide()
        }
    }

    private fun updateNonAdapterViews() {
        binding?.run {
            updateBottomButton()
        }
    }

    companion object {
        /**
         * The minimum question length, in characters, before a similarity check is sent.
         */
        private const val SIMILARITY_CHECK_MIN_QUESTION_CHARACTERS_COUNT = 3
        /**
         * The delay in milliseconds before a scheduled check runs; each reschedule within it
         * restarts the wait.
         */
        private const val SIMILARITY_CHECK_INTERVAL: Long = 3000L

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String) = TriviaCreateQuestionFragment().apply {
            arguments = BaseFragment.init(name)
        }
    }

    interface Listener {
        fun onTriviaQuestionSubjectSelectionClicked(question: TriviaCreateQuestion)
    }
}
