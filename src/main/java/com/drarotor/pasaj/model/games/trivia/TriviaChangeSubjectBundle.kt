/*
 * Carries the cost of changing the trivia subject, stored under the JSON key "_cost". It is
 * parcelled as a single int, which the Creator reads back directly.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TriviaChangeSubjectBundle(
        @SerializedName("_cost") var cost: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cost)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriviaChangeSubjectBundle> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<TriviaChangeSubjectBundle> {
        override fun createFromParcel(parcel: Parcel) = TriviaChangeSubjectBundle(parcel.readInt())
        override fun newArray(size: Int): Array<TriviaChangeSubjectBundle?> = arrayOfNulls(size)
    }
}
