/*
 * Bundles the subject change price with a list of subjects, decoded by Gson and parceled by hand.
 * Both parts go into the parcel without class tags. createFromParcel must therefore read them in
 * the written order, through each type's CREATOR obtained with parcelableCreator.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TriviaLoadedGameSubjects(

    @SerializedName("cp")
    var changePrice: TriviaGameSubjectChangePrice,
    @SerializedName("s")
    var subjects: ArrayList<TriviaSubject>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        changePrice.writeToParcel(dest, flags)
        // The subject list is written as its size followed by each item
        dest.writeInt(subjects.size)
        subjects.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TriviaLoadedGameSubjects> =
            object : Parcelable.Creator<TriviaLoadedGameSubjects> {
                override fun createFromParcel(parcel: Parcel): TriviaLoadedGameSubjects {
                    // Read first because the price was written first, ahead of the subject count.
                    val changePrice = parcelableCreator<TriviaGameSubjectChangePrice>().createFromParcel(parcel)
                    val size = parcel.readInt()
                    // The count presizes the list. A count of zero leaves the list empty and skips
                    // the loop.
                    val subjects = ArrayList<TriviaSubject>(size)
                    for (i in 0 until size) {
                        // Each call consumes exactly one subject's bytes, so the items come back
                        // in their original order.
                        subjects.add(parcelableCreator<TriviaSubject>().createFromParcel(parcel))
                    }
                    return TriviaLoadedGameSubjects(changePrice, subjects)
                }

                override fun newArray(size: Int): Array<TriviaLoadedGameSubjects?> = arrayOfNulls(size)
            }
    }
}
