/*
 * Carries a partial update for one castle: castleId is always present and any other field may be
 * null. Each nullable field is parceled behind a flag int, 1 if a value follows and 0 if not, and
 * createFromParcel checks the flags in the same order.
 */
package com.drarotor.pasaj.model.games.castle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UpdateCastleInvaderModel(
    @SerializedName("ci")
    var castleId: Int,
    @SerializedName("s")
    var soldiers: Int? = null,
    @SerializedName("i")
    var invader: CastlePlayer? = null,
    @SerializedName("fe")
    var fatalityEvery: Int? = null,
    @SerializedName("ia")
    var incomingAttack: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(castleId)
        // The let block returns Unit, not null, so the elvis writes 0 only when the field is null;
        // for example soldiers = 5 with the rest null writes castleId, 1, 5, 0, 0, 0.
        soldiers?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        invader?.run {
            writeInt(1)
            writeToParcel(dest, flags)
        } ?: writeInt(0)
        fatalityEvery?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        incomingAttack?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<UpdateCastleInvaderModel> {
        override fun createFromParcel(parcel: Parcel): UpdateCastleInvaderModel = parcel.run {
            UpdateCastleInvaderModel(
                readInt(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else CastlePlayer.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<UpdateCastleInvaderModel?> = arrayOfNulls(size)
    }
}
