/*
 * Holds one round's answers for a game, with a creation time that isExpired compares against the
 * current epoch seconds. When no time is given, it comes from the stored token time. The answers
 * are parcelled as a count followed by each answer's own parcel record, and the Creator rebuilds
 * them through Answer.CREATOR.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.util.prefs.SharedPreference
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class TriviaAnswerBundle(
        @SerializedName("g") var gameId: Long,
        @SerializedName("rn") var roundNumber: Int,
        @SerializedName("a") var answers: ArrayList<TriviaQuestionInfo.Answer>,
        @SerializedName("d") var creationDate: Long = SharedPreference.Default.getInstance().getTokenTime()
        ) : Parcelable {
    // Expires 43200 seconds (12 hours) after creation
    fun isExpired() = creationDate + 43200 < System.currentTimeMillis() / 1000

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(gameId)
        dest.writeInt(roundNumber)
        // The count tells the Creator how many records to read. For example, 3 answers write 3
        // followed by three answer records.
        dest.writeInt(answers.size)
        for (answer in answers) {
            answer.writeToParcel(dest, flags)
        }
        dest.writeLong(creationDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriviaAnswerBundle> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<TriviaAnswerBundle> {
        override fun createFromParcel(parcel: Parcel): TriviaAnswerBundle {
            val gameId = parcel.readLong()
            val roundNumber = parcel.readInt()
            val size = parcel.readInt()
            val answers = ArrayList<TriviaQuestionInfo.Answer>(size)
            repeat(size) {
                answers.add(TriviaQuestionInfo.Answer.CREATOR.createFromParcel(parcel))
            }
            // This is read after the answers because it is written after them.
            val creationDate = parcel.readLong()
            // Passing the parcelled date keeps the default from replacing it with the current
            // token time.
            return TriviaAnswerBundle(gameId, roundNumber, answers, creationDate)
        }

        override fun newArray(size: Int): Array<TriviaAnswerBundle?> = arrayOfNulls(size)
    }
}
