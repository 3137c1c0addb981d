/*
 * Holds seconds remaining, a rank, a score and an array of prize amounts, filled by Gson and
 * passed as a Parcelable. A data class would compare the array by reference, so equals and
 * hashCode are overridden to compare it by content. The parcel stores the fields as long, int,
 * int, int array.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName


/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor. A digest built without
 * values has rank -1 and 100 zero prizes.
 */
@Keep
data class WrongWayLeagueDigest(
    @SerializedName("sr") val secondsRemaining: Long = 0,
    @SerializedName("rk") val rank: Int = -1,
    @SerializedName("sc") val score: Int = 0,
    @SerializedName("pz") val prizes: IntArray = IntArray(100),
) : Parcelable {

    // prizes are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WrongWayLeagueDigest) return false
        return secondsRemaining == other.secondsRemaining && rank == other.rank && score == other.score &&
            prizes.contentEquals(other.prizes)
    }

    override fun hashCode(): Int {
        var result = secondsRemaining.hashCode()
        result = 31 * result + rank
        result = 31 * result + score
        // contentHashCode keeps hashes equal whenever equals finds the prize arrays match.
        result = 31 * result + prizes.contentHashCode()
        return result
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.secondsRemaining)
        dest.writeInt(this.rank)
        dest.writeInt(this.score)
        dest.writeIntArray(this.prizes)
    }

    @Keep
    class Creator : Parcelable.Creator<WrongWayLeagueDigest> {
        override fun createFromParcel(parcel: Parcel): WrongWayLeagueDigest = WrongWayLeagueDigest(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createIntArray()!!,
        )

        override fun newArray(size: Int): Array<WrongWayLeagueDigest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WrongWayLeagueDigest> = Creator()
    }
}
