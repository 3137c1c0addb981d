/*
 * Holds one integer cost, filled by Gson from the JSON key "_cost" and sent through a Parcel as a
 * single int.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep


@Keep
data class TriviaSurrenderGameBundle(@SerializedName("_cost") var cost: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cost)
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<TriviaSurrenderGameBundle> {
        /**
         * Reads back the one int that writeToParcel writes, so the two methods must change
         * together.
         */
        override fun createFromParcel(source: Parcel): TriviaSurrenderGameBundle = TriviaSurrenderGameBundle(source.readInt())

        override fun newArray(size: Int): Array<TriviaSurrenderGameBundle?> = arrayOfNulls(size)
    }
}
