/*
 * Decides how a record attempt begins and relays the server's replies to the view. startRound
 * checks TriviaRecordBatchesSingleton for a saved batch of this subject. With no batch it starts
 * fresh, with an unfinished batch it resumes using the stored payload, and with a finished batch
 * it submits the answers. Each reply callback goes on only if processRoundStartingResult accepts
 * its id, and then it hands the view's Runnable to runBlockingOnUiThread.
 */
package com.drarotor.pasaj.games.trivia.ready.record

import com.drarotor.pasaj.component.singleton.trivia.TriviaRecordBatchesSingleton
import com.drarotor.pasaj.games.trivia.ready.TriviaReadyPresenter
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaRecord
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult
import com.drarotor.pasaj.util.prefs.SharedPreference
import org.json.JSONArray

class TriviaRecordReadyPresenter(
    view: TriviaRecordReadyContract.View,
    private val subjectId: Int
) : TriviaReadyPresenter<TriviaRecordReadyContract.View, TriviaRecordReadyRequest>(view), TriviaRecordReadyContract.Presenter,
    Trivia.Presenter {

    override fun getRequestInstance(): TriviaRecordReadyRequest = TriviaRecordReadyRequest(this)
    override fun startRound(): Long {
        val batch = TriviaRecordBatchesSingleton.getBatch(subjectId)
        return if (batch != null) {
            // A saved batch requires its payload in preferences, and the !! throws if the payload
            // is absent.
            val payload = SharedPreference.Trivia.getInstance().getBatchPayload(subjectId)!!
            if (TriviaRecordBatchesSingleton.isAnsweringFinished(subjectId)) {
                // The batch is marked as posted before the answer request is sent.
                TriviaRecordBatchesSingleton.onAnswersPosted(subjectId)
                request.answer(payload, batch.skipped, JSONArray(batch.answers))
            } else request.start(subjectId, payload)
        } else {
            request.start(subjectId)
        }
    }

    override fun onTriviaRecordStarted(id: Long, record: TriviaRecord) {
        if (!processRoundStartingResult(id)) return
        runBlockingOnUiThread(viewWeakReference.get()?.onRecordStarted(record))
    }

    override fun onTriviaRecordFinished(id: Long, result: TriviaRecordResult) {
        if (!processRoundStartingResult(id)) return
        runBlockingOnUiThread(viewWeakReference.get()?.onRecordFinished(result))
    }

    override fun failedToStartTriviaRecord(id: Long) {
        if (!processRoundStartingResult(id)) return
        runBlockingOnUiThread(viewWeakReference.get()?.failedToStartRecord())
    }

    override fun failedToSubmitRecordAnswers(id: Long) {
        // A failed answer submission is shown to the view as a failed start.
        if (!processRoundStartingResult(id)) return
        runBlockingOnUiThread(viewWeakReference.get()?.failedToStartRecord())
    }
}
