/*
 * Holds a nullable free-game flag read from the JSON key fga, and parcels it with a presence
 * marker so that null survives the round trip.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep


@Keep
data class BingoUpdatedProfile(
    @SerializedName("fga")
    var freeGameAvailable: Boolean? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    @Keep
    class Creator : Parcelable.Creator<BingoUpdatedProfile> {
        override fun createFromParcel(parcel: Parcel): BingoUpdatedProfile {
            // The presence int is read first: 0 means null, otherwise a second int gives the
            // value, so 1 followed by 0 yields false.
            return BingoUpdatedProfile(if(parcel.readInt() == 0) null else parcel.readInt() != 0)
        }
        override fun newArray(size: Int): Array<BingoUpdatedProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingoUpdatedProfile> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(freeGameAvailable) {
            // A null flag writes only the 0 marker, with no value int after it.
            if(this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if(this) 1 else 0)
            }
        }
    }

}
