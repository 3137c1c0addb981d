/*
 * Holds one trivia question from a saved record: its text, subject, choices, correct choice index,
 * the player's answer and other users' answers. Gson fills the short-keyed fields from JSON. It
 * skips the @Transient fields, which hold in-game state: the helper used, removed choices, the
 * second-chance answer and the finished flag. The parcel still carries those transient fields.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class TriviaRecordQuestion(
    @SerializedName("i") override var id: Int = 0,
    @SerializedName("q") override var question: String = "",
    @SerializedName("s") var subject: TriviaSubject = TriviaSubject(),
    @SerializedName("c") override var choices: ArrayList<String> = arrayListOf(),
    @SerializedName("_playerAnswer") override var playersAnswer: TriviaQuestionInfo.Answer = TriviaQuestionInfo.Answer.NOT_PLAYED,
    @SerializedName("ca") override var correctAnswer: Int = 0,
    @SerializedName("ua") override var usersAnswers: ArrayList<Int> = arrayListOf(),

    @Transient override var usedHelper: TriviaQuestionHelper? = null,
    @Transient override var removedChoices: HashSet<Int> = HashSet(2),
    @Transient override var additionalChanceAnswer: TriviaQuestionInfo.Answer = TriviaQuestionInfo.Answer.NOT_PLAYED,
    @Transient override var answeringFinished: Boolean = false

) : Parcelable, TriviaQuestionInfo {

    /**
     * Always NOT_PLAYED; being outside the constructor, it is left out of equals, hashCode and the
     * parcel.
     */
    override val opponentsAnswer: TriviaQuestionInfo.Answer = TriviaQuestionInfo.Answer.NOT_PLAYED

    /**
     * True only for SKIPPED, so NOT_PLAYED or any other answer counts as not skipped.
     */
    val isSkipped: Boolean get() = playersAnswer == TriviaQuestionInfo.Answer.SKIPPED


    /**
     * Compares all eleven constructor properties, transient ones included, so two copies differing
     * only in removed choices or helper are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TriviaRecordQuestion) return false

        if (id != other.id) return false
        if (question != other.question) return false
        if (subject != other.subject) return false
        if (choices != other.choices) return false
        if (playersAnswer != other.playersAnswer) return false
        if (correctAnswer != other.correctAnswer) return false
        if (usersAnswers != other.usersAnswers) return false
        if (usedHelper != other.usedHelper) return false
        if (removedChoices != other.removedChoices) return false
        if (additionalChanceAnswer != other.additionalChanceAnswer) return false
        if (answeringFinished != other.answeringFinished) return false

        return true
    }

    /**
     * Folds the same eleven fields in the same order with multiplier 31, keeping it consistent
     * with equals. For example, id 1 and an empty question give 31*1 + 0 = 31 after the second
     * step. A null helper contributes 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + question.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + choices.hashCode()
        result = 31 * result + playersAnswer.hashCode()
        result = 31 * result + correctAnswer
        result = 31 * result + usersAnswers.hashCode()
        result = 31 * result + (usedHelper?.hashCode() ?: 0)
        result = 31 * result + removedChoices.hashCode()
        result = 31 * result + additionalChanceAnswer.hashCode()
        result = 31 * result + answeringFinished.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format; reordering or adding a field requires the identical
     * change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(question)
        subject.writeToParcel(dest, flags)
        dest.writeStringList(choices)
        playersAnswer.writeToParcel(dest, flags)
        dest.writeInt(correctAnswer)
        // Ints are written as a count and then each value, which the reader replays with
        // repeat(count).
        dest.writeInt(usersAnswers.size); usersAnswers.forEach(dest::writeInt)
        // Writes a 0/1 presence flag before the helper, so a null helper costs one int and the
        // reader knows whether to parse one.
        usedHelper.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // Set iteration order doesn't matter because the values are read back into a HashSet.
        dest.writeInt(removedChoices.size); removedChoices.forEach(dest::writeInt)
        additionalChanceAnswer.writeToParcel(dest,flags)
        // A Boolean is stored as an int, and any nonzero value reads back as true.
        dest.writeInt(if (answeringFinished) 1 else 0)
    }

    override fun toString(): String {
        return "TriviaRecordQuestion(id=$id, question=$question, subject=$subject, choices=$choices, playersAnswer=$playersAnswer, correctAnswer=$correctAnswer, usersAnswers=$usersAnswers, usedHelper=$usedHelper, removedChoices=$removedChoices, additionalChanceAnswer=$additionalChanceAnswer, answeringFinished=$answeringFinished)"
    }


    /**
     * Rebuilds the question by reading the parcel in writeToParcel's order, delegating subject,
     * answers and helper to their own creators.
     */
    companion object CREATOR : Parcelable.Creator<TriviaRecordQuestion> {
        override fun createFromParcel(parcel: Parcel): TriviaRecordQuestion {
            return TriviaRecordQuestion(
                id = parcel.readInt(),
                question = parcel.readString()!!,
                subject = parcelableCreator<TriviaSubject>().createFromParcel(parcel),
                choices = parcel.createStringArrayList()!!,
                playersAnswer = TriviaQuestionInfo.Answer.CREATOR.createFromParcel(parcel),
                correctAnswer = parcel.readInt(),
                usersAnswers = arrayListOf<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } },
                usedHelper = if (parcel.readInt() == 0) null else parcelableCreator<TriviaQuestionHelper>().createFromParcel(parcel),
                removedChoices = HashSet<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } },
                additionalChanceAnswer = TriviaQuestionInfo.Answer.CREATOR.createFromParcel(parcel),
                answeringFinished = parcel.readInt() != 0
            )
        }

        /**
         * Required by Parcelable.Creator; it returns an array of the given size with every slot
         * null.
         */
        override fun newArray(size: Int): Array<TriviaRecordQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
