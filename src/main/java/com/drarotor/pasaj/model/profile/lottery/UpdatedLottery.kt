/*
 * Holds a partial lottery update in which a null field means that value is unchanged, since
 * Lottery.update copies only the non-null fields. It is parcelled with a presence flag before each
 * nullable number, and the description is written as a string that may be null.
 */
package com.drarotor.pasaj.model.profile.lottery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep


/**
 * Constructs a new updated lottery info.
 *
 * [currentPoints] The current points of the lottery.
 *
 * [pointsProgress] The progress of the points.
 *
 * [progressDescription] The text describing the current status.
 */
@Keep
data class UpdatedLottery internal constructor(
    @SerializedName("cp") var currentPoints: Int? = null,
    @SerializedName("pp") var pointsProgress: Float? = null,
    @SerializedName("pd") var progressDescription: String? = null,
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val currentPoints = currentPoints
        // Flag 0 marks null and no value follows, while 1 is followed by the value, so 5 points
        // writes 1 then 5.
        if (currentPoints == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(currentPoints)
        }
        val pointsProgress = pointsProgress
        if (pointsProgress == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeFloat(pointsProgress)
        }
        dest.writeString(progressDescription)
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<UpdatedLottery> {
        override fun newArray(size: Int): Array<UpdatedLottery?> = arrayOfNulls(size)
        /**
         * Reads in exactly the order writeToParcel wrote, each flag before its value, so
         * reordering either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel) = UpdatedLottery(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readString()
        )
    }
}
