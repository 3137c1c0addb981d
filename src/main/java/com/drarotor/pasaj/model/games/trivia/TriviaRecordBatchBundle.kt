/*
 * Holds one batch of trivia results (hearts, skipped count, question count, answers and a creation
 * time in seconds). It can be stored as JSON under short Gson keys or sent through a Parcel.
 * writeToParcel and Creator must keep the same field order, and isExpired compares the stored time
 * with the current clock in seconds.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.util.prefs.SharedPreference

import androidx.annotation.Keep

@Keep
data class TriviaRecordBatchBundle(
        @SerializedName("h") var hearts: Int,
        @SerializedName("s") var skipped: Int,
        @SerializedName("qc") var questionsCount: Int,
        @SerializedName("a") var answers: ArrayList<String?>,
        @SerializedName("d") var creationDate: Long = SharedPreference.Default.getInstance().getTokenTime()
) : Parcelable {

    /**
     * A Parcel carries no field names, so this write order must match the read order in
     * Creator.createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hearts)
        parcel.writeInt(skipped)
        parcel.writeInt(questionsCount)
        parcel.writeStringList(answers)
        parcel.writeLong(creationDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    // 43200 seconds is 12 hours
    val isExpired: Boolean
        get() = creationDate + 43200 < System.currentTimeMillis() / 1000

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TriviaRecordBatchBundle> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<TriviaRecordBatchBundle> {
        override fun createFromParcel(parcel: Parcel): TriviaRecordBatchBundle {
            // Arguments are evaluated left to right, so the three readInt calls fill hearts,
            // skipped and questionsCount in the order they were written.
            return TriviaRecordBatchBundle(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createStringArrayList()!!,
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TriviaRecordBatchBundle?> {
            return arrayOfNulls(size)
        }
    }
}
