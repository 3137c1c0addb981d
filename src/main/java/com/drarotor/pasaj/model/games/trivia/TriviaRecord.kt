/*
 * Holds one record-mode trivia round as Gson reads it, and lets it pass through a Parcel. Gson
 * fills the short-named fields and skips the transient questions list. postProcess then rebuilds
 * that list by decrypting encryptedQuestions and parsing the result. Helper prices come from the
 * round's own price fields. Whether answering is finished depends on the current question position
 * and on the batch state that TriviaRecordBatchesSingleton keeps for the subject.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.component.singleton.Native
import com.drarotor.pasaj.component.singleton.trivia.TriviaRecordBatchesSingleton
import androidx.annotation.Keep

@Keep
data class TriviaRecord(
        @field:SerializedName("rs") var recordSubjectId: Int,
        @field:SerializedName("hl") var heartsLeft: Int,
        @field:SerializedName("cs") var currentStreak: Int,
        @field:SerializedName("bp") var batchPayload: String,
        @field:SerializedName("t") override var time: Int,
        @field:SerializedName("sqp") var skipQuestionPrice: Int,
        @field:SerializedName("dcp") override var doubleChancePrice: Int,
        @field:SerializedName("uap") override var usersAnswersPrice: Int,
        @field:SerializedName("ncp") override var narrowChoicesPrice: Int,
        @field:SerializedName("q") var encryptedQuestions: String,
        @Transient override var questions: ArrayList<TriviaRecordQuestion>
): Parcelable, TriviaRoundInfo<TriviaRecordQuestion>, PostProcessingEnabler.GsonPostProcessable {

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<TriviaRecord> {
            override fun createFromParcel(parcel: Parcel) =
                    with(parcel) {
                        // Values are read in exactly the order writeToParcel writes them. The
                        // readString calls use !!, so a null string throws here.
                        TriviaRecord(readInt(), readInt(), readInt(),
                                readString()!!, readInt(), readInt(),
                                readInt(), readInt(), readInt(), readString()!!,
                                readInt().let { size ->
                                    ArrayList<TriviaRecordQuestion>(size).apply {
                                        // Reads the size prefix that writeToParcel wrote, then
                                        // that many questions, each through the question's own
                                        // CREATOR.
                                        repeat(size) { add(TriviaRecordQuestion.CREATOR.createFromParcel(parcel)) }
                                    }
                                }
                        )
                    }

            override fun newArray(size: Int) = arrayOfNulls<TriviaRecord>(size)
        }
    }

    /**
     * Each helper maps to its own price field, and any other helper costs 0. For example,
     * DOUBLE_CHANCE returns doubleChancePrice.
     */
    override fun getHelperPrice(helper: TriviaQuestionHelper) = when {
        helper == TriviaQuestionHelper.SKIP_QUESTION -> skipQuestionPrice
        helper == TriviaQuestionHelper.DOUBLE_CHANCE -> doubleChancePrice
        helper == TriviaQuestionHelper.NARROW_CHOICES -> narrowChoicesPrice
        helper == TriviaQuestionHelper.USERS_ANSWERS -> usersAnswersPrice
        else -> 0
    }

    /**
     * Every helper in this round can be used once, whichever helper is asked about.
     */
    override fun getHelperUsageTimes(helper: TriviaQuestionHelper) = 1

    /**
     * With 10 questions, lastIndex is 9, so reaching index 9 ends the round. The round also ends
     * when the singleton reports this subject's batch as finished.
     */
    override val isRoundAnsweringFinished: Boolean
        get() = currentQuestionIndex == questions.lastIndex || TriviaRecordBatchesSingleton.isAnsweringFinished(recordSubjectId)

    override fun postProcess(gson: Gson) {
        // Questions arrive encrypted; decrypt them natively before parsing
        @Suppress("DEPRECATION")
        val questionsStr = String(Native.dtq(encryptedQuestions.toByteArray()))
        // getParameterized builds the runtime type ArrayList<TriviaRecordQuestion>. Without it,
        // the elements would not be parsed as TriviaRecordQuestion objects.
        questions = gson.fromJson(questionsStr, TypeToken.getParameterized(ArrayList::class.java, TriviaRecordQuestion::class.java).type)
    }

    override fun describeContents() = 0
    /**
     * The write order must stay in step with CREATOR. Questions are parcelled by hand because they
     * are not part of the serialized form.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(recordSubjectId)
            writeInt(heartsLeft)
            writeInt(currentStreak)
            writeString(batchPayload)
            writeInt(time)
            writeInt(skipQuestionPrice)
            writeInt(doubleChancePrice)
            writeInt(usersAnswersPrice)
            writeInt(narrowChoicesPrice)
            writeString(encryptedQuestions)
            // The size goes first so that CREATOR knows how many questions to read back.
            writeInt(questions.size)
            questions.forEach { it.writeToParcel(this, flags) }
        }
    }
}
