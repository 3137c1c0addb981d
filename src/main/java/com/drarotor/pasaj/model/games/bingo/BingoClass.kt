/*
 * Describes one bingo room tier that Gson loads from short JSON keys and that Android passes
 * between components as a Parcelable. Image paths and the hex color string are stored raw. The
 * read-only properties turn them into full URLs and color ints on each access, and derive hint and
 * title shades from the parsed color. Parceling writes the fields in constructor order, the
 * Creator reads them back in that same order, and equality rests on id alone.
 */
package com.drarotor.pasaj.model.games.bingo

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.model.games.snakes.SnakesClass
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import androidx.annotation.Keep

@Keep
data class BingoClass(
    @SerializedName("i")
    var id: Int = 0,
    @SerializedName("hi")
    var heroImage: String = "",
    @SerializedName("b")
    var background: String = "",
    @SerializedName("c")
    var color: String = "#00000000",
    @SerializedName("t")
    var title: String = "",
    @SerializedName("wm")
    var winnerMembership: Int = 0,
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
    @SerializedName("ti")
    var invitationTimeout: Int = 0,
    @SerializedName("ac")
    var awardedCoins: Int = 0,
) : Parcelable {
    val backgroundFull: String
        get() = Endpoints.toFullContentUrl(background)
    val heroImageFull: String
        get() = Endpoints.toFullContentUrl(heroImage)

    /**
     * Color.parseColor throws IllegalArgumentException on a string it can't parse, so a malformed
     * color fails this property and both shades below on every access; the default is fully
     * transparent black.
     */
    @get:ColorInt
    val colorInt: Int
        get() = Color.parseColor(color)
    val hintColor: Int
        get() = SnakesClass.getHintColor(colorInt)
    val titleColor: Int
        get() = SnakesClass.getTitleColor(colorInt)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances with the same id are equal even if every other field differs, and hashCode
     * matches this by returning the id.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is BingoClass) {
            id == other.id
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return id
    }

    /**
     * The order must match the Creator's reads field for field; the Boolean is written as an Int,
     * 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(heroImage)
        writeString(background)
        writeString(color)
        writeString(title)
        writeInt(winnerMembership)
        writeInt(ticketPrice)
        writeInt(winnerPrize)
        writeInt(winnerScore)
        writeInt(reputation)
        writeInt(if (vipMandatory) 1 else 0)
        writeInt(invitationTimeout)
        writeInt(awardedCoins)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<BingoClass> = Creator()

        /**
         * Keeps the hue and sets saturation to 0.2 and value to 1, so a saturated red becomes a
         * pale pink; getHintColor does the same at 0.4 for a deeper tint.
         */
        @JvmStatic
        fun getTitleColor(@ColorInt color: Int): Int {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            return Color.HSVToColor(floatArrayOf(hsv[0], .2f, 1f))
        }

        fun getHintColor(@ColorInt color: Int): Int {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            return Color.HSVToColor(floatArrayOf(hsv[0], .4f, 1f))
        }
    }

    class Creator : Parcelable.Creator<BingoClass> {
        /**
         * Arguments are positional, so the read order must equal both the constructor's parameter
         * order and writeToParcel's order; each !! holds because only non-null strings are
         * written.
         */
        override fun createFromParcel(parcel: Parcel): BingoClass = with(parcel) {
            BingoClass(
                readInt(),
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                readInt() != 0,
                readInt(),
                readInt(),
            )
        }

        override fun newArray(size: Int): Array<BingoClass?> {
            return arrayOfNulls(size)
        }
    }
}
