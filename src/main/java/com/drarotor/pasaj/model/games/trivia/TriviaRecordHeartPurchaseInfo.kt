/*
 * Pairs a hearts-info object with an openRecord flag so both travel in one Parcel. The nested
 * heartsInfo is written as its own Parcelable and rebuilt through this class's loader.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TriviaRecordHeartPurchaseInfo(var heartsInfo: TriviaRecordHeartsInfo, var openRecord: Boolean) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(heartsInfo, flags)
        // The flag is stored as 1 or 0, and createFromParcel reads any nonzero int as true.
        parcel.writeInt(if (openRecord) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriviaRecordHeartPurchaseInfo> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<TriviaRecordHeartPurchaseInfo> {
        override fun createFromParcel(parcel: Parcel): TriviaRecordHeartPurchaseInfo {
            return TriviaRecordHeartPurchaseInfo(
                    parcel.readParcelable<TriviaRecordHeartsInfo>(TriviaRecordHeartPurchaseInfo::class.java.classLoader)!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TriviaRecordHeartPurchaseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
