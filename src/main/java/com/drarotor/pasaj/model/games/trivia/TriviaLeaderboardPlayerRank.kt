/*
 * Models a player's leaderboard rank as a NumericalEnum of a value and a numeric payload. The
 * class serves as its own Gson JsonAdapter, and both ints are parceled in order.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.NumericalEnum

@JsonAdapter(TriviaLeaderboardPlayerRank::class)
class TriviaLeaderboardPlayerRank(
    private val value: Int = Int.MIN_VALUE,
    private val numericalVal: Int = 0
) : NumericalEnum<TriviaLeaderboardPlayerRank>(value, numericalVal.toLong()), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        dest.writeInt(numericalVal)
    }

    /**
     * Only the number is set, so value keeps Int.MIN_VALUE, as RANK does. For 12L the result has
     * numericalVal 12, while LAST instead carries value -1.
     */
    override fun getNumericalObject(l: Long) = TriviaLeaderboardPlayerRank(numericalVal = l.toInt())

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TriviaLeaderboardPlayerRank> =
            object : Parcelable.Creator<TriviaLeaderboardPlayerRank> {
                // Argument order matches writeToParcel: value first, then numericalVal.
                override fun createFromParcel(parcel: Parcel): TriviaLeaderboardPlayerRank =
                    TriviaLeaderboardPlayerRank(parcel.readInt(), parcel.readInt())

                override fun newArray(size: Int): Array<TriviaLeaderboardPlayerRank?> =
                    arrayOfNulls(size)
            }

        @JvmField
        @SerializedName("-1")
        val LAST = TriviaLeaderboardPlayerRank(value = -1)
        @JvmField
        val RANK = TriviaLeaderboardPlayerRank()
    }
}
