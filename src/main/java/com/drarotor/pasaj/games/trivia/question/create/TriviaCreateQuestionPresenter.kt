/*
 * Handles the create-question screen's server calls: it asks TriviaCreateQuestionRequest for
 * subjects, similar questions and submission, and matches each callback to the id of the latest
 * call. The progress flags and the last subjects error are kept here, so restoreViewState can
 * replay them on a recreated view. The view is held weakly, and every update is a Runnable taken
 * from the view and run with runBlockingOnUiThread.
 */
package com.drarotor.pasaj.games.trivia.question.create

import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaCreateQuestion
import com.drarotor.pasaj.model.games.trivia.TriviaNewQuestionSubjects

import java.util.ArrayList

import org.json.JSONObject

class TriviaCreateQuestionPresenter(view: TriviaCreateQuestionContract.View) : WebSocketBasePresenter(view),
    TriviaCreateQuestionContract.Presenter, Trivia.Presenter {
    /**
     * Held weakly, so a pending request does not keep a destroyed fragment alive; once the view is
     * gone, get() returns null and no view Runnable is built.
     */
    private val viewWeakReference = view.getWeak()

    private val request: TriviaCreateQuestionRequest = TriviaCreateQuestionRequest(this)

    override fun getRequest(): TriviaCreateQuestionRequest = request

    private var isInGetSubjectsProgress = false
    private var errorMessage: Any? = null
    private var isInSubmitQuestionProgress = false

    /**
     * The subjects load and the submit share this id, so starting one makes a still-pending
     * response of the other be discarded.
     */
    private var requestId: Long = 0
    /**
     * A separate id, so similarity results never clash with the other requests; each new check
     * replaces the previous one, and only the latest result is shown.
     */
    private var similarQuestionsRequestId: Long = 0

    override fun getSubjects() {
        isInGetSubjectsProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showGetSubjectsProgress())
        requestId = request.getSubjects()
    }

    override fun loadTriviaNewQuestionSubjects(requestId: Long, subjects: TriviaNewQuestionSubjects) {
        if (requestId != this.requestId)
            return // request tag is invalid, so we ignore the response

        isInGetSubjectsProgress = false

        viewWeakReference.run {
            // The subjects go to the view first; then the progress is hidden with whatever error
            // was last recorded.
            runBlockingOnUiThread(get()?.onQuestionSubjectsLoaded(subjects))
            runBlockingOnUiThread(get()?.hideGetSubjectsProgress(errorMessage))
        }
    }

    override fun failedToLoadTriviaQuestionSubjects(requestId: Long, errorTextOrRes: Any?) {
        if (requestId != this.requestId)
            return // request tag is invalid, so we ignore the response

        isInGetSubjectsProgress = false
        // Kept so restoreViewState can show the same error after the view is recreated.
        this.errorMessage = errorTextOrRes

        runBlockingOnUiThread(viewWeakReference.get()?.hideGetSubjectsProgress(errorMessage))
    }

    override fun getSimilarQuestions(question: TriviaCreateQuestion) {
        // The question is serialized with Gson and parsed again into a JSONObject for the request;
        // no progress flag is set, so restoreViewState does not replay this call.
        similarQuestionsRequestId = request.getSimilarQuestions(JSONObject(GsonBuilder().create().toJson(question, TriviaCreateQuestion::class.java)))
    }

    override fun onTriviaSimilarQuestionsLoaded(requestId: Long, questions: ArrayList<String>) {
        if (requestId != similarQuestionsRequestId)
            return // request tag is invalid, so we ignore the response

        runBlockingOnUiThread(viewWeakReference.get()?.showSimilarQuestions(questions))
    }

    override fun failedToGetTriviaSimilarQuestions(requestId: Long) {
        if (requestId != similarQuestionsRequestId)
            return // request tag is invalid, so we ignore the response

        runBlockingOnUiThread(viewWeakReference.get()?.failedToLoadSimilarQuestions())
    }

    override fun create(question: TriviaCreateQuestion) {
        isInSubmitQuestionProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showSubmitQuestionProgress())
        // Replaces requestId, so a subjects response still in flight will now be ignored.
        requestId = request.create(JSONObject(GsonBuilder().create().toJson(question, TriviaCreateQuestion::class.java)))
    }

    override fun onTriviaQuestionCreated(requestId: Long) {
        if (requestId != this.requestId)
            return // request tag is invalid, so we ignore the response

        isInSubmitQuestionProgress = false

        viewWeakReference.run {
            // Progress is hidden before the success callback, which disposes the fragment.
            runBlockingOnUiThread(get()?.hideSubmitQuestionProgress())
            runBlockingOnUiThread(get()?.onQuestionCreatedSuccessfully())
        }
    }

    override fun failedToCreateTriviaQuestion(requestId: Long) {
        if (requestId != this.requestId)
            return // request tag is invalid, so we ignore the response

        isInSubmitQuestionProgress = false

        runBlockingOnUiThread(viewWeakReference.get()?.hideSubmitQuestionProgress())
    }

    /**
     * Called from the fragment's onViewStateRestored; it issues either the progress state or the
     * final state for both the subjects load and the submit.
     */
    fun restoreViewState() {
        viewWeakReference.get()?.let { view ->
            view.run {
                runBlockingOnUiThread(when {
                    isInGetSubjectsProgress -> showGetSubjectsProgress()
                    else -> hideGetSubjectsProgress(errorMessage)
                })

                runBlockingOnUiThread(when {
                    isInSubmitQuestionProgress -> showSubmitQuestionProgress()
                    else -> hideSubmitQuestionProgress()
                })
            }
        }
    }
}
