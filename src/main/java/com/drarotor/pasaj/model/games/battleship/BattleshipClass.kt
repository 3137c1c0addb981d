/*
 * Describes one battleship game class as read from JSON through short Gson keys, and passes it
 * between Android components as a Parcelable. Identity rests on id alone: equals and hashCode both
 * use it, so two instances with the same id but different prices or titles count as equal in sets,
 * maps and list comparisons. writeToParcel and the private Parcel constructor must keep the same
 * field order, because the Parcel stores no field names.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

import androidx.annotation.Keep

@Keep
data class BattleshipClass(
    @SerializedName("i") var id: Int = 0,
    @SerializedName("hi") var heroImage: String = "",
    @SerializedName("b") var background: String = "",
    @SerializedName("t") var title: String = "",
    @SerializedName("tp") var ticketPrice: Int = 0,
    @SerializedName("wp") var winnerPrize: Int = 0,
    @SerializedName("ws") var winnerScore: Int = 0,
    @SerializedName("wm") var winnerMembership: Int = 0,
    @SerializedName("r") var reputation: Int = 0,
    @SerializedName("vm") var vipMandatory: Boolean = false,
    @SerializedName("ti") var invitationTimeout: Int = 0,
) : Parcelable {

    /**
     * Both full values are computed on every access from the stored strings, so they follow any
     * later change to heroImage or background.
     */
    val heroImageFull get() = Endpoints.bindContent(heroImage)
    val backgroundFull get() = Endpoints.bindContent(background)

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return if (other is BattleshipClass) id == other.id else super.equals(other)
    }

    override fun hashCode() = id

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(heroImage)
        dest.writeString(background)
        dest.writeString(title)
        dest.writeInt(ticketPrice)
        dest.writeInt(winnerPrize)
        dest.writeInt(winnerScore)
        dest.writeInt(winnerMembership)
        dest.writeInt(reputation)
        // The Boolean is sent as an Int, 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (vipMandatory) 1 else 0)
        dest.writeInt(invitationTimeout)
    }

    companion object CREATOR : Parcelable.Creator<BattleshipClass> {
        override fun createFromParcel(parcel: Parcel) = BattleshipClass(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BattleshipClass>(size)
    }

    private constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // The fields are non-null Strings, so a Parcel written by this class never holds null here
        // and the !! holds.
        heroImage = parcel.readString()!!
        background = parcel.readString()!!
        title = parcel.readString()!!
        ticketPrice = parcel.readInt()
        winnerPrize = parcel.readInt()
        winnerScore = parcel.readInt()
        winnerMembership = parcel.readInt()
        reputation = parcel.readInt()
        vipMandatory = parcel.readInt() != 0
        invitationTimeout = parcel.readInt()
    }
}
