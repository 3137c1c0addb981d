/*
 * Runs a trivia record round: when a round ends, it shows a posting indicator, sends the round's
 * answers and waits for the reply. Each send stores a request id, and every response callback
 * drops replies whose id does not match, so only the latest send reaches the view. The id and the
 * isPostingAnswers flag are saved to a Bundle and read back from it, which lets restoreViewState
 * show or hide the indicator after the view is recreated.
 */
package com.drarotor.pasaj.games.trivia.round.record

import android.os.Bundle
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.singleton.trivia.TriviaRecordBatchesSingleton
import com.drarotor.pasaj.games.trivia.round.TriviaRoundPresenter
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaRecord
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult
import org.json.JSONArray

class TriviaRecordRoundPresenter(view: TriviaRecordRoundContract.View, state: Bundle?) : TriviaRoundPresenter<TriviaRecordRoundContract.View, TriviaRecord, TriviaRecordRoundRequest>(view, 0L, 0), TriviaRecordRoundContract.Presenter, Trivia.Presenter {
    private val requestInstance = TriviaRecordRoundRequest(this)

    override fun getRequestInstance(): TriviaRecordRoundRequest {
        return requestInstance
    }

    /**
     * Request id to track API request responses.
     */
    private var requestId: Long = state?.getLong(KEY_REQUEST_ID) ?: 0

    /**
     * Whether answers are currently being posted to the API.
     */
    var isPostingAnswers: Boolean = state?.getBoolean(KEY_IS_POSTING_ANSWERS) ?: false

    /**
     * Takes the answer batch kept for this record's recordSubjectId, and the !! throws if there is
     * none. onAnswersPosted is called before the request goes out, and the returned id replaces
     * requestId so that older responses are ignored.
     */
    private fun answer(record: TriviaRecord) {
        with(record) {
            // sending answers
            val batch = TriviaRecordBatchesSingleton.getBatch(recordSubjectId)!!
            TriviaRecordBatchesSingleton.onAnswersPosted(recordSubjectId)

            requestId = request.answer(record.batchPayload, batch.skipped, JSONArray(batch.answers))
        }
    }

    override fun restoreViewState() {
        super.restoreViewState()
        if (isPostingAnswers)
            viewWeakReference.get()?.showPostingAnswerProgress()
        else
            viewWeakReference.get()?.hidePostingAnswerProgress()
    }

    override fun onRoundFinished(round: TriviaRecord) {
        // Set before the view is touched, so a restore during the request still shows the
        // indicator.
        isPostingAnswers = true

        runBlockingOnUiThread(viewWeakReference.get()?.showPostingAnswerProgress())

        answer(round)
    }

    fun onSaveInstanceState(outState: Bundle) {
        // The owner has to call this. The keys match the ones read in the field initializers.
        ParcelableBuilder.of(outState).apply {
            inAs(requestId, KEY_REQUEST_ID)
            inAs(isPostingAnswers, KEY_IS_POSTING_ANSWERS)
        }.build()
    }

    override fun onTriviaRecordStarted(requestId: Long, record: TriviaRecord) {
        // Replies for any other request id are ignored and leave the indicator as it is.
        if (requestId != this.requestId)
            return

        // The server answered with a new batch, so the round continues with fresh questions.
        isPostingAnswers = false

        viewWeakReference.get()?.let {
            runBlockingOnUiThread(it.hidePostingAnswerProgress())
            runBlockingOnUiThread(it.showNewQuestionsBatch(record))
        }
    }

    override fun failedToStartTriviaRecord(requestId: Long) {
        if (requestId != this.requestId)
            return

        isPostingAnswers = false

        runBlockingOnUiThread(viewWeakReference.get()?.hidePostingAnswerProgress())
    }

    /**
     * Called when the trivia record run finishes.
     *
     * @param requestId the request id
     * @param result result of the trivia record run
     */
    override fun onTriviaRecordFinished(requestId: Long, result: TriviaRecordResult) {
        if (requestId != this.requestId)
            return

        isPostingAnswers = false

        viewWeakReference.get()?.let {
            runBlockingOnUiThread(it.hidePostingAnswerProgress())
            runBlockingOnUiThread(it.onRoundFinished(result))
        }
    }

    /**
     * A failed submit only hides the indicator, and the round's answers are not resent here.
     */
    override fun failedToSubmitRecordAnswers(requestId: Long) {
        if (requestId != this.requestId)
            return

        isPostingAnswers = false

        runBlockingOnUiThread(viewWeakReference.get()?.hidePostingAnswerProgress())
    }

    companion object {
        const val KEY_REQUEST_ID = "requestId"
        const val KEY_IS_POSTING_ANSWERS = "isPostingAnswers"
    }
}
