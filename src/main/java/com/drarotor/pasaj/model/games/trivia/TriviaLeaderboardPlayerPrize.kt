/*
 * Wraps a prize kind as a NumericalEnum built from a value and a numeric payload. The class names
 * itself as its Gson JsonAdapter, and parceling stores both ints in a fixed order.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.NumericalEnum

@JsonAdapter(TriviaLeaderboardPlayerPrize::class)
class TriviaLeaderboardPlayerPrize(
    private val value: Int = Int.MIN_VALUE,
    private val numericalVal: Int = 0
) : NumericalEnum<TriviaLeaderboardPlayerPrize>(value, numericalVal.toLong()), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        dest.writeInt(numericalVal)
    }

    /**
     * Takes only the number, so value stays at Int.MIN_VALUE, as it is for COIN_PRIZE. For
     * example, 500L gives numericalVal 500, and longs outside the Int range wrap through toInt.
     */
    override fun getNumericalObject(l: Long) = TriviaLeaderboardPlayerPrize(numericalVal = l.toInt())

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TriviaLeaderboardPlayerPrize> =
            object : Parcelable.Creator<TriviaLeaderboardPlayerPrize> {
                // Reads value and then numericalVal, mirroring writeToParcel.
                override fun createFromParcel(parcel: Parcel): TriviaLeaderboardPlayerPrize =
                    TriviaLeaderboardPlayerPrize(parcel.readInt(), parcel.readInt())

                override fun newArray(size: Int): Array<TriviaLeaderboardPlayerPrize?> =
                    arrayOfNulls(size)
            }

        @JvmField
        @SerializedName("0")
        val NO_PRIZE = TriviaLeaderboardPlayerPrize(value = 0)
        @JvmField
        val COIN_PRIZE = TriviaLeaderboardPlayerPrize()
    }
}
