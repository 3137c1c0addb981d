/*
 * Holds a result code together with interim and cancel-request ids, two prices and an
 * unlimited-games end time and duration, read from short JSON keys. writeToParcel and
 * createFromParcel handle the fields in the same fixed order, so adding a field means editing both
 * at the same position.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch

import androidx.annotation.Keep

@Keep
data class TriviaNewGameResult(
    @SerializedName("ii") var interimId: Long, @SerializedName("cri") var cancelRequestId: Long, @SerializedName("r") var results: TriviaNewGameResults, @SerializedName("ugp") var unlimitedGamesPrice: Int,
    @SerializedName("ugt") var unlimitedGamesTill: RemainingSecondsEpoch, @SerializedName("ugd") var unlimitedGamesDuration: Int, @SerializedName("sgp") var singleGamePrice: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(interimId)
        dest.writeLong(cancelRequestId)
        results.writeToParcel(dest, flags)
        dest.writeInt(unlimitedGamesPrice)
        // writeParcelable also records the value's class, which readParcelable uses with this
        // class's loader to rebuild it.
        dest.writeParcelable(unlimitedGamesTill, flags)
        dest.writeInt(unlimitedGamesDuration)
        dest.writeInt(singleGamePrice)
    }

    companion object CREATOR : Parcelable.Creator<TriviaNewGameResult> {
        override fun createFromParcel(parcel: Parcel): TriviaNewGameResult {
            // Because of the !! on this non-null field, a null unlimitedGamesTill in the parcel
            // throws a NullPointerException while reading.
            return TriviaNewGameResult(
                parcel.readLong(), parcel.readLong(), TriviaNewGameResults.CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readParcelable<RemainingSecondsEpoch>(TriviaNewGameResult::class.java.classLoader)!!,
                parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TriviaNewGameResult?> {
            return arrayOfNulls(size)
        }
    }
}
