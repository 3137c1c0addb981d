/*
 * Keeps each trivia round's answers in a map keyed "gameId:roundNumber" and saves them to the
 * SharedPreference cache. The map is loaded from the cache on first use, and expired bundles are
 * dropped while loading. onRoundStarted seeds a round with three NOT_PLAYED slots. onQuestionSeen
 * and onQuestionAnswered change one slot and save at once. onAnswersPosted removes the round.
 * Every public method is synchronized on the object, so loading the map and changing it never
 * interleave.
 */
package com.drarotor.pasaj.component.singleton.trivia

import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.games.trivia.TriviaAnswerBundle
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionInfo
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionInfo.Answer.Companion.NOT_ANSWERED
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionInfo.Answer.Companion.NOT_PLAYED
import com.drarotor.pasaj.util.prefs.SharedPreference

object TriviaAnswersSingleton {
    private const val KEY_DELIMITER = ':'
    /**
     * Null means not loaded yet. collectAnswers fills it, and clearAnswers sets it back to null so
     * the next access reloads from the cache.
     */
    private var answers: HashMap<String, TriviaAnswerBundle>? = null

    @Synchronized
    fun commit() {
        // If the map was never loaded, setChanges returns null and nothing is written or logged.
        setChanges()?.commit()?.let {
            if (it) Logger.log(TriviaAnswersSingleton::class.java, "Answers committed: $answers")
        }
    }

    @Synchronized
    private fun apply() {
        setChanges()?.apply()
        Logger.log(TriviaAnswersSingleton::class.java, "Answers applied: $answers")
    }

    @Synchronized
    private fun collectAnswers() {
        if (answers == null) {
            val bundles = SharedPreference.Cache.getInstance().getTriviaRoundAnswers()
            answers = HashMap<String, TriviaAnswerBundle>(bundles.size).apply {
                for (bundle in bundles) {
                    // Skipping expired bundles here also removes them from storage on the next
                    // save, because setChanges writes only the map's values.
                    if (!bundle.isExpired())
                        put(bundle.gameId.getMapKey(bundle.roundNumber), bundle)
                }
            }
        }
    }

    @Synchronized
    fun clearAnswers() {
        answers?.clear()
        answers = null
    }

    private fun setChanges(): SharedPreference.Cache? {
        answers?.values?.let {
            Logger.log(TriviaAnswersSingleton::class.java, "Answers set in shared pref: $it")
            // Writes the whole set of current bundles, not just the one that changed.
            return SharedPreference.Cache.getInstance().setTriviaRoundAnswers(it)
        }
        return null
    }

    @Synchronized
    fun getAnswer(gameId: Long, roundNumber: Int): TriviaAnswerBundle? {
        collectAnswers()
        return answers?.get(gameId.getMapKey(roundNumber))
    }

    @Synchronized
    fun onRoundStarted(gameId: Long, roundNumber: Int): TriviaAnswersSingleton {
        collectAnswers()
        // Replaces any bundle already stored for the key, so all three slots reset. This method
        // does not save; it returns the singleton so the caller can chain commit().
        answers!![gameId.getMapKey(roundNumber)] = TriviaAnswerBundle(gameId, roundNumber,
            arrayListOf(NOT_PLAYED, NOT_PLAYED, NOT_PLAYED))
        Logger.log(TriviaAnswersSingleton::class.java, "onRoundStarted($gameId$KEY_DELIMITER$roundNumber)")
        return this
    }

    @Synchronized
    fun onQuestionAnswered(
        gameId: Long,
        roundNumber: Int,
        questionIndex: Int,
        answer: TriviaQuestionInfo.Answer
    ): Boolean {
        // Returns false when no bundle exists for the round. An index outside 0..2 goes past the
        // three seeded slots.
        return getAnswer(gameId, roundNumber)?.answers?.set(questionIndex, answer)?.let {
            Logger.log(
                TriviaAnswersSingleton::class.java,
                "onQuestionAnswered($gameId$KEY_DELIMITER$roundNumber -> $questionIndex$KEY_DELIMITER$answer)"
            )
            apply()
            true
        } ?: false
    }

    @Synchronized
    fun onQuestionSeen(gameId: Long, roundNumber: Int, questionIndex: Int) {
        // Overwrites whatever the slot holds, including an answer that was already given.
        getAnswer(gameId, roundNumber)?.answers?.set(questionIndex, NOT_ANSWERED)?.let {
            Logger.log(
                TriviaAnswersSingleton::class.java,
                "onQuestionSeen($gameId$KEY_DELIMITER$roundNumber -> $questionIndex)"
            )
            apply()
        }
    }

    @Synchronized
    fun onAnswersPosted(gameId: Long, roundNumber: Int) {
        collectAnswers()
        // apply then saves the remaining bundles, so the posted round also leaves storage.
        answers!!.remove(gameId.getMapKey(roundNumber))
        apply()
        Logger.log(
            TriviaAnswersSingleton::class.java,
            "onAnswersPosted($gameId$KEY_DELIMITER$roundNumber)"
        )
    }

    /**
     * For example, gameId 42 and round 3 give the key "42:3".
     */
    private fun Long.getMapKey(roundNumber: Int) = "$this$KEY_DELIMITER$roundNumber"
}
