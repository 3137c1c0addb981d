/*
 * Holds a coin reward and a list of subjects, parceled as the reward, then the list size, then
 * each subject in list order. createFromParcel reads the size first and uses it both to presize
 * the ArrayList and to count how many subjects to read.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class TriviaNewQuestionSubjects(@SerializedName("cr") var coinReward: Int, @SerializedName("s") var subjects: ArrayList<TriviaSubject>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coinReward)
        // An empty list writes 0 here, and reading then adds no subjects.
        dest.writeInt(subjects.size)
        subjects.forEach { s -> s.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<TriviaNewQuestionSubjects> {
        override fun createFromParcel(parcel: Parcel): TriviaNewQuestionSubjects {
            return TriviaNewQuestionSubjects(
                parcel.readInt(), parcel.readInt().let { size -> ArrayList<TriviaSubject>(size).apply { repeat(size) { add(parcelableCreator<TriviaSubject>().createFromParcel(parcel)) } } }
            )
        }

        override fun newArray(size: Int): Array<TriviaNewQuestionSubjects?> {
            return arrayOfNulls(size)
        }
    }
}
