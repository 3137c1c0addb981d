/*
 * Holds an arrangement payload string and an opponent-done flag, stored under short JSON keys for
 * Gson. It also copies both through a Parcel: the payload as a string, then the flag as a 1/0 int.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class BattleshipUpdatedArrangement(
    @SerializedName("ap") var payload: String = "",
    @SerializedName("od") var isOpponentDone: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payload)
        // Written after the payload; createFromParcel reads the string first and then this int, in
        // the same order.
        parcel.writeInt(if (isOpponentDone) 1 else 0)
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<BattleshipUpdatedArrangement> {
        override fun createFromParcel(parcel: Parcel): BattleshipUpdatedArrangement {
            return BattleshipUpdatedArrangement(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BattleshipUpdatedArrangement?> {
            return arrayOfNulls(size)
        }
    }
}
