/*
 * Carries a profile update in which the free-game flag is optional. Null stands for a flag absent
 * from the JSON, and the Parcel form keeps null distinct from false.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class WrongWayUpdatedProfile(
    @SerializedName("fga") val freeGameAvailable: Boolean? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WrongWayUpdatedProfile> {
            override fun createFromParcel(parcel: Parcel) = WrongWayUpdatedProfile(
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
            )

            override fun newArray(size: Int): Array<WrongWayUpdatedProfile?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    // A leading 0 marks null; otherwise a 1 is followed by the boolean as an int
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // True writes 1 then 1, false writes 1 then 0, and null writes a single 0, so null takes
        // one int less.
        freeGameAvailable?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
    }
}
