/*
 * Describes one Ludo game class that Gson reads from JSON under short keys and that Android passes
 * between components as a Parcelable. Asset paths are passed through Endpoints each time they are
 * read, and the hex color is parsed on demand. Identity rests on id alone. The write order in
 * writeToParcel must match the read order in Creator, field by field.
 */
package com.drarotor.pasaj.model.games.ludo

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

@Keep
data class LudoClass(
        @SerializedName("i")
        var id: Int = 0,
        @SerializedName("hi")
        var heroImage: String = "",
        @SerializedName("b")
        var background: String = "",
        @SerializedName("sb")
        var searchBoard: String = "",
        @SerializedName("c")
        var color: String = "#00000000",
        @SerializedName("t")
        var title: String = "",
        @SerializedName("h")
        var hint: String? = null,
        @SerializedName("tp")
        var ticketPrice: Int = 0,
        @SerializedName("wp")
        var winnerPrize: Int = 0,
        @SerializedName("ws")
        var winnerScore: Int = 0,
        @SerializedName("r")
        var reputation: Int = 0,
        @SerializedName("vm")
        var vipMandatory: Boolean = false,
        @SerializedName("wm")
        var winnerVipDays: Int = 1,
        @SerializedName("ti")
        var invitationTimeout: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LudoClass> = Creator()
    }

    /**
     * Recomputed on every read and not cached, as are the two image properties below.
     */
    val searchBoardFull: String? get() = Endpoints.bindContent(searchBoard)

    val heroImageFull: String? get() = Endpoints.bindContent(heroImage)

    val backgroundFull: String? get() = Endpoints.bindContent(background)

    /**
     * Parsed on every read; Color.parseColor throws IllegalArgumentException for a string it
     * rejects, while the default #00000000 parses to fully transparent.
     */
    @get:ColorInt
    val colorInt: Int get() = Color.parseColor(color)

    /**
     * Replaces data-class equality with an id-only comparison, so two classes with id 3 but
     * different titles are equal; hashCode returns id to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean = if (other is LudoClass) id == other.id else super.equals(other)

    override fun hashCode(): Int = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(heroImage)
        parcel.writeString(background)
        parcel.writeString(searchBoard)
        parcel.writeString(color)
        parcel.writeString(title)
        parcel.writeString(hint)
        parcel.writeInt(ticketPrice)
        parcel.writeInt(winnerPrize)
        parcel.writeInt(winnerScore)
        parcel.writeInt(reputation)
        // The Boolean is stored as 1 or 0 and read back as "not zero".
        parcel.writeInt(if (vipMandatory) 1 else 0)
        parcel.writeInt(winnerVipDays)
        parcel.writeInt(invitationTimeout)
    }

    @Keep
    class Creator : Parcelable.Creator<LudoClass> {
        /**
         * Arguments follow the constructor order, which matches the write order; hint is the only
         * string read as nullable, and a null in any of the other five makes the !! assertion
         * throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): LudoClass = LudoClass(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
        )

        override fun newArray(size: Int): Array<LudoClass?> = arrayOfNulls(size)
    }
}
