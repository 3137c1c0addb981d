/*
 * Tracks each record subject's trivia batch: hearts, question count, skip count and a list of
 * answers, saved in SharedPreference.Trivia. Every read goes through getBatch, which loads from
 * preferences and copies the result into the in-memory map. onRoundStarted stores the payload and
 * a fresh bundle. After that, onQuestionSeen adds a null slot and takes a heart.
 * onQuestionAnswered or onQuestionSkipped fills the slot and may give the heart back.
 * onAnswersPosted clears everything. Only clearBatches is synchronized.
 */
package com.drarotor.pasaj.component.singleton.trivia

import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.games.trivia.TriviaRecord
import com.drarotor.pasaj.model.games.trivia.TriviaRecordBatchBundle
import com.drarotor.pasaj.util.prefs.SharedPreference

object TriviaRecordBatchesSingleton {
    /**
     * Keyed by recordSubjectId.
     */
    private var batches = HashMap<Int, TriviaRecordBatchBundle>()

    @Synchronized
    fun clearBatches() {
        batches.clear()
    }

    fun getBatch(recordSubjectId: Int): TriviaRecordBatchBundle? {
        return SharedPreference.Trivia.getInstance().getRecordBatchBundle(recordSubjectId)
            ?.also { batches[recordSubjectId] = it }
    }

    fun isAnsweringFinished(recordSubjectId: Int): Boolean {
        return getBatch(recordSubjectId)?.let {
            // A missing batch counts as finished. For example, with questionsCount 10, ten
            // recorded slots finish the batch, and so does reaching zero hearts earlier.
            it.answers.size >= it.questionsCount || isHeartsFinished(recordSubjectId)
        } ?: true
    }

    fun isHeartsFinished(recordSubjectId: Int): Boolean {
        // A missing batch is treated as having no hearts left.
        return getBatch(recordSubjectId)?.let { it.hearts <= 0 } ?: true
    }

    fun onRoundStarted(record: TriviaRecord) {
        val questionCount = record.questions.size
        val batchBundle = TriviaRecordBatchBundle(
            record.heartsLeft, 0, questionCount, ArrayList(questionCount)
        )
        SharedPreference.Trivia.getInstance()
            .setBatchPayload(record.recordSubjectId, record.batchPayload)
            .setRecordBatchBundle(
                record.recordSubjectId,
                record.batchPayload,
                batchBundle
            ).commit()
        batches[record.recordSubjectId] = batchBundle

        Logger.log(TriviaRecordBatchesSingleton::class.java, "onRecordStarted(${record.recordSubjectId})")
    }

    fun onQuestionAnswered(
        recordSubjectId: Int,
        questionIndex: Int,
        answer: String?,
        correct: Boolean
    ): Boolean {
        return getBatch(recordSubjectId)?.let {
            // The slot must already exist, which means onQuestionSeen added it. Otherwise setting
            // it goes past the list's end.
            it.answers[questionIndex] = answer
            if (correct)
                // A right answer gives back the heart taken when the question was seen; a wrong
                // one or a timeout keeps it.
                ++it.hearts

            Logger.log(
                TriviaRecordBatchesSingleton::class.java,
                "onRecordQuestionAnswered($recordSubjectId -> $questionIndex:$answer)"
            )
            SharedPreference.Trivia.getInstance()
                .setRecordBatchBundle(recordSubjectId, bundle = it).apply()
        } != null
    }

    fun onQuestionSeen(recordSubjectId: Int, questionIndex: Int) {
        getBatch(recordSubjectId)?.let {
            // Runs only the first time an index is seen, so a heart is never taken twice. For
            // example, size 2 and index 2 appends null and hearts go 3 to 2. Seeing index 2 again
            // changes nothing. An index above the size is out of range for add.
            if (it.answers.size <= questionIndex) {
                it.answers.add(questionIndex, null)
                --it.hearts

                Logger.log(
                    TriviaRecordBatchesSingleton::class.java,
                    "onRecordQuestionSeen($recordSubjectId -> $questionIndex)"
                )
                SharedPreference.Trivia.getInstance()
                    .setRecordBatchBundle(recordSubjectId, bundle = it).apply()
            }
        }
    }

    fun onQuestionSkipped(recordSubjectId: Int, questionIndex: Int) {
        getBatch(recordSubjectId)?.let {
            // Like onQuestionAnswered, this needs the slot that onQuestionSeen added, and it gives
            // back the heart taken then.
            ++it.skipped
            ++it.hearts
            it.answers[questionIndex] = null

            Logger.log(
                TriviaRecordBatchesSingleton::class.java,
                "onRecordQuestionSkipped($recordSubjectId -> $questionIndex)"
            )
            SharedPreference.Trivia.getInstance()
                .setRecordBatchBundle(recordSubjectId, bundle = it).apply()
        }
    }

    fun onAnswersPosted(recordSubjectId: Int) {
        batches.remove(recordSubjectId)
        // Removes both the stored payload and the bundle for the subject.
        SharedPreference.Trivia.getInstance().clearBatchPayload(recordSubjectId)
            .clearRecordBatchBundle(recordSubjectId).apply()
        Logger.log(TriviaRecordBatchesSingleton::class.java, "onRecordAnswersPosted($recordSubjectId)")
    }
}
