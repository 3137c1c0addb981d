/*
 * Describes a bingo game request by id, sender sId, name, optional picture path and BingoClass. It
 * is parceled field by field, and the BingoClass is written inline into the same Parcel.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import androidx.annotation.Keep

@Keep
data class BingoGameRequest(
    @SerializedName("i") var id: Long = 0,
    @SerializedName("si") var sId: Int = 0,
    @SerializedName("n") var name: String = "",
    @SerializedName("p") var picture: String? = null,
    @SerializedName("gc") var gameClass: BingoClass = BingoClass(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BingoGameRequest> {
            // The order must match writeToParcel. The BingoClass is read last because its fields
            // follow the request's own fields in the Parcel.
            override fun createFromParcel(parcel: Parcel) = BingoGameRequest(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                BingoClass.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<BingoGameRequest>(size)
        }
    }

    /**
     * Full URL that Endpoints builds from the stored picture path, or null when there is no
     * picture.
     */
    val pictureFull get() = picture?.let { Endpoints.toFullContentUrl(it) }
    /**
     * Marked transient, so Gson skips it. It is also left out of the Parcel, equals and hashCode.
     */
    @Transient var isBeingRemoved = false

    override fun hashCode() = id.hashCode().let { result ->
        var newResult = 31 * result + sId
        newResult = 31 * newResult + name.hashCode()
        // picture may be null, and Kotlin's nullable hashCode then gives 0.
        newResult = 31 * newResult + picture.hashCode()
        31 * newResult + gameClass.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is BingoGameRequest -> return false
        }

        when {
            id != other.id -> return false
            sId != other.sId -> return false
            name != other.name -> return false
            picture != other.picture -> return false
            gameClass != other.gameClass -> return false
        }

        return true
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeInt(sId)
            writeString(name)
            writeString(picture)
            // BingoClass writes its fields right after the request's fields, with no length or
            // marker, so the reader must consume them at the same point.
            gameClass.writeToParcel(dest, flags)
        }
    }
}
