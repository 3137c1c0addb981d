package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

import androidx.annotation.Keep

/**
 * @param id the battleship game request id
 * @param name name of player
 */
@Keep
data class BattleshipGameRequest(
    /**
     * the battleship game request id
     */
    @SerializedName("i")
    var id: Long = 0,

    @SerializedName("si")
    var sId: Int = 0,

    /**
     * name of player
     */
    @SerializedName("n")
    var name: String = "",

    /**
     * picture of player
     */
    @SerializedName("p")
    var picture: String? = null,

    /**
     * class for battleship game
     */
    @SerializedName("gc")
    var gameClass: BattleshipClass = BattleshipClass()
) : Parcelable {
    /**
     * True if this request is currently in the process of being removed, or false otherwise.
     */
    @Transient
    var isBeingRemoved: Boolean = false

    /**
     * Built on each read from the relative picture path; stays null when there is no picture.
     */
    val pictureFull: String?
        get() = picture?.let { Endpoints.toFullContentUrl(it) }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BattleshipGameRequest> {
            // Reads fields in the exact order writeToParcel writes them: id, sId, name, picture,
            // then the class. name was written non-null, so the non-null assertion holds for
            // parcels this class wrote.
            override fun createFromParcel(
                parcel: Parcel
            ) = BattleshipGameRequest(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                BattleshipClass.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<BattleshipGameRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The class is written inline, without a null marker, so gameClass must never be null here.
     * isBeingRemoved is not written, so it always reads back as false.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with<Parcel, Unit>(parcel) {
        writeLong(id)
        writeInt(sId)
        writeString(name)
        writeString(picture)
        gameClass.writeToParcel(this, flags)
    }
}
