/*
 * Carries optional profile changes (ring, weekly rank, free-game availability), mapped from short
 * JSON keys and written to a Parcel. Each null property is still null after a parcel round trip.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.ModelUtils
import androidx.annotation.Keep

/**
 * Model class for supplying certain updates in ludo profile objects.
 */
@Keep
data class LudoUpdatedProfile(
    @SerializedName("r") var ring: String? = null,
    @SerializedName("wr") var weeklyRank: Int? = null,
    @SerializedName("fga") var freeGameAvailable: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null itself, so ring needs no separate presence flag.
        dest.writeString(ring)
        if (weeklyRank == null) dest.writeInt(0) else ModelUtils.writeIntPair(
            dest,
            1,
            weeklyRank!!
        )
        // Writes two ints, a presence flag and then the value as 1 or 0, so false writes 1, 0
        // while null writes only 0.
        if (freeGameAvailable == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (freeGameAvailable!!) 1 else 0)
        }
    }

    @Keep
    class Creator : Parcelable.Creator<LudoUpdatedProfile> {
        /**
         * Reads in the same order as writeToParcel; the last argument reads the presence flag
         * first and then compares the value int with zero.
         */
        override fun createFromParcel(parcel: Parcel): LudoUpdatedProfile {
            return LudoUpdatedProfile(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LudoUpdatedProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LudoUpdatedProfile> = Creator()
    }
}
