/*
 * Encodes a new-game result code as a class wrapping an int, with three shared instances for 0, 1
 * and 2 whose @SerializedName strings repeat those numbers. Gson uses the adapter named by
 * @JsonAdapter, which is this class itself, and parceling stores only the int.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import androidx.annotation.Keep

@JsonAdapter(TriviaNewGameResults::class)
@Keep
class TriviaNewGameResults(private val value: Int) : Enum<TriviaNewGameResults>(value), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    companion object {
        @JvmField
        @Keep
        @SerializedName("0")
        val SEARCHING_FOR_OPPONENT = TriviaNewGameResults(0)

        @JvmField
        @Keep
        @SerializedName("1")
        val NO_FREE_GAME_SLOTS = TriviaNewGameResults(1)

        @JvmField
        @Keep
        @SerializedName("2")
        val CANCELLED = TriviaNewGameResults(2)

        @JvmField
        val CREATOR: Parcelable.Creator<TriviaNewGameResults> = object : Parcelable.Creator<TriviaNewGameResults> {
            override fun createFromParcel(parcel: Parcel): TriviaNewGameResults {
                // Any int is accepted here, so a value outside 0 to 2 still produces an instance,
                // just one that matches none of the three constants.
                return TriviaNewGameResults(parcel.readInt())
            }

            override fun newArray(size: Int): Array<TriviaNewGameResults?> {
                return arrayOfNulls(size)
            }
        }
    }
}
