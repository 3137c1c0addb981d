/*
 * Holds one invasion entry, filled by Gson from short JSON keys and passed between Android
 * components as a Parcel. Writing and reading must keep one order: the nested CastlePlayer's data,
 * then incomingAttack, invaderSoldier and fatalityEvery.
 */
package com.drarotor.pasaj.model.games.castle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class InvasionsItem(
    @SerializedName("cp")
    var castlePlayer: CastlePlayer,
    @SerializedName("ia")
    var incomingAttack: Boolean,
    @SerializedName("is")
    var invaderSoldier: Int,
    @SerializedName("fe")
    var fatalityEvery: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        castlePlayer.writeToParcel(this, flags)
        // True goes out as 1 and false as 0, and the reader maps any nonzero int back to true.
        writeInt(if (incomingAttack) 1 else 0)
        writeInt(invaderSoldier)
        writeInt(fatalityEvery)
    }

    companion object CREATOR : Parcelable.Creator<InvasionsItem> {
        override fun createFromParcel(parcel: Parcel): InvasionsItem = parcel.run {
            InvasionsItem(
                CastlePlayer.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<InvasionsItem?> = arrayOfNulls(size)
    }
}
