/*
 * Carries two change flags and moves them through an Android Parcel, writing each Boolean as an
 * int and reading them back in the same order.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class BingoUpdateResult(var isPlayerChanges: Boolean, var isMarksChange: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each flag is written as 1 or 0, and the Creator reads them in this order, so a change
        // here must be matched in createFromParcel.
        dest.writeInt(if(isPlayerChanges) 1 else 0)
        dest.writeInt(if(isMarksChange) 1 else 0)
    }

    @Keep
    class Creator : Parcelable.Creator<BingoUpdateResult> {
        override fun createFromParcel(parcel: Parcel): BingoUpdateResult {
            return BingoUpdateResult(parcel.readInt() != 0, parcel.readInt() != 0)
        }
        override fun newArray(size: Int): Array<BingoUpdateResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingoUpdateResult> = Creator()
    }
}
