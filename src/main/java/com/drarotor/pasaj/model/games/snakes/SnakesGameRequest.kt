/*
 * Carries one snakes game request between server JSON, using short Gson keys, and Android parcels.
 * The parcel layout is id, sId, name, picture, then the nested game class: writeToParcel writes it
 * and Creator reads it back in that same order.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

import androidx.annotation.Keep

@Keep
data class SnakesGameRequest(
    @SerializedName("i") var id: Long = 0L,
    @SerializedName("si") var sId: Int = 0,
    @SerializedName("n") var name: String = "",
    @SerializedName("p") var picture: String? = null,
    @SerializedName("gc") var gameClass: SnakesClass = SnakesClass()
) : Parcelable {
    /**
     * Lives only in memory: Gson skips the transient field and writeToParcel never writes it, so
     * it comes back false after a parcel round trip.
     */
    @Transient
    var isBeingRemoved = false

    val pictureFull: String? get() = picture?.let(Endpoints::toFullContentUrl)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(sId)
        dest.writeString(name)
        dest.writeString(picture)
        gameClass.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnakesGameRequest> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<SnakesGameRequest> {
        override fun createFromParcel(parcel: Parcel): SnakesGameRequest {
            // Reads the fields in the exact write order. The !! holds because writeToParcel always
            // wrote name as a non-null String.
            return SnakesGameRequest(parcel.readLong(), parcel.readInt(), parcel.readString()!!, parcel.readString(), parcelableCreator<SnakesClass>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SnakesGameRequest?> {
            return arrayOfNulls(size)
        }
    }
}
