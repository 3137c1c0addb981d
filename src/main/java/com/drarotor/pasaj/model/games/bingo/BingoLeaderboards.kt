/*
 * Holds a list of TriviaLeaderboardDigest entries under the JSON key l. It parcels the list as a
 * count followed by each digest in the digest's own Parcel format.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import androidx.annotation.Keep

@Keep
data class BingoLeaderboards(
    @SerializedName("l") var leaderboards: ArrayList<TriviaLeaderboardDigest> = arrayListOf(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BingoLeaderboards> {
            // Reads the count first and then that many digests through the digest's CREATOR. A
            // count of 0 gives an empty list.
            override fun createFromParcel(parcel: Parcel) = BingoLeaderboards(
                leaderboards = parcel.readInt().let { size ->
                    ArrayList<TriviaLeaderboardDigest>(size).also { l ->
                        repeat(size) { l.add(TriviaLeaderboardDigest.CREATOR.createFromParcel(parcel)) }
                    }
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<BingoLeaderboards>(size)
        }
    }

    /**
     * List hashing and equality go element by element and depend on order, so the same digests in
     * another order are not equal.
     */
    override fun hashCode() = leaderboards.hashCode()

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is BingoLeaderboards -> return false
        }

        when {
            leaderboards != other.leaderboards -> return false
        }

        return true
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(leaderboards.size)
            // Each digest writes its own fields in turn with no per-item length, so reading back
            // depends on the digest's CREATOR consuming exactly what the digest wrote.
            leaderboards.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
