/*
 * Holds a castle id, its soldier count and a change in soldiers abroad. Gson fills it from short
 * JSON keys, and it travels between Android components as a Parcelable laid out as three bare
 * ints.
 */
package com.drarotor.pasaj.model.games.castle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UpdateCastleSoldiersModel(
        @SerializedName("ci") var castleId: Int,
        @SerializedName("s") var soldiers: Int,
        @SerializedName("sac") var soldiersAbroadChange: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(castleId)
        dest.writeInt(soldiers)
        dest.writeInt(soldiersAbroadChange)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UpdateCastleSoldiersModel> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<UpdateCastleSoldiersModel> {
        /**
         * Kotlin evaluates arguments left to right, so the three reads match the order in which
         * writeToParcel wrote castleId, soldiers and soldiersAbroadChange.
         */
        override fun createFromParcel(source: Parcel) = UpdateCastleSoldiersModel(source.readInt(), source.readInt(), source.readInt())
        override fun newArray(size: Int): Array<UpdateCastleSoldiersModel?> = arrayOfNulls(size)
    }
}
