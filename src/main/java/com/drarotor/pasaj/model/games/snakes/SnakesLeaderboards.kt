/*
 * Holds a list of TriviaLeaderboardDigest entries for the snakes game, read from JSON under key
 * "l". It is parceled as a count followed by each entry in list order.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest

import java.util.ArrayList

import androidx.annotation.Keep

@Keep
data class SnakesLeaderboards(
    @SerializedName("l") var leaderboards: ArrayList<TriviaLeaderboardDigest> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come first, because createFromParcel reads it to know how many entries
        // follow.
        dest.writeInt(leaderboards.size)
        leaderboards.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnakesLeaderboards> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<SnakesLeaderboards> {
        override fun createFromParcel(parcel: Parcel): SnakesLeaderboards {
            val size = parcel.readInt()
            // Presizes the list to the count read; a count of zero yields an empty list and reads
            // nothing further.
            val leaderboards = ArrayList<TriviaLeaderboardDigest>(size)
            repeat(size) { leaderboards.add(TriviaLeaderboardDigest.CREATOR.createFromParcel(parcel)) }
            return SnakesLeaderboards(leaderboards)
        }

        override fun newArray(size: Int): Array<SnakesLeaderboards?> {
            return arrayOfNulls(size)
        }
    }
}
