/*
 * Describes one player in the castle game, with an id, name, picture and optional soldier count,
 * and parcels it field by field. Fields are written as sId, name, picture, then a 0/1 flag with
 * the count, and Creator reads them back in that order. CastleInfo embeds a player by calling
 * writeToParcel and CREATOR.createFromParcel directly.
 */
package com.drarotor.pasaj.model.games.castle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class CastlePlayer(
    @SerializedName("si")
    var sId: Int = -1,
    @SerializedName("n")
    var name: String = "",
    @SerializedName("p")
    var picture: String = "",
    @SerializedName("s")
    var soldiers: Int? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(sId)
            writeString(name)
            writeString(picture)
            // A null count writes a single 0, while 12 soldiers write ints 1 and then 12.
            soldiers.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }
    }

    @Keep
    class Creator : Parcelable.Creator<CastlePlayer> {
        /**
         * The !! on both strings holds only because name and picture are non-null when they are
         * written.
         */
        override fun createFromParcel(source: Parcel) = CastlePlayer(
            sId = source.readInt(),
            name = source.readString()!!,
            picture = source.readString()!!,
            soldiers = if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<CastlePlayer?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CastlePlayer> = Creator()
    }
}
