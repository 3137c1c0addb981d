/*
 * Wraps one BingoClass so it can be passed as a Parcelable and stored by Gson under the key
 * "_class". Parcelling is handed entirely to BingoClass's own writeToParcel and CREATOR, so no
 * extra marker or flag is written around it.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class BingoNewGameBundle(
    @SerializedName(value = "_class")
    var selectedClass: BingoClass
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BingoNewGameBundle> {
            // This reads the class data from the same parcel position where writeToParcel put it.
            override fun createFromParcel(parcel: Parcel) = BingoNewGameBundle(
                BingoClass.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<BingoNewGameBundle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        selectedClass.writeToParcel(dest, flags)
    }
}
