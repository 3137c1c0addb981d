package com.drarotor.pasaj.model.games.snakes

import android.graphics.Color
import android.os.Parcelable

import androidx.annotation.ColorInt

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

import kotlinx.parcelize.Parcelize

/**
 * Parcelable game class entry read from JSON under the short serialized keys. Equality and hashing
 * use only the id, so two entries with the same id but other differing fields compare equal.
 */
@Parcelize
data class SnakesClass(
    @SerializedName("i") var id: Int = 0,                       // id
    @SerializedName("hi") var heroImage: String = "",           // hero image
    @SerializedName("b") var background: String = "",           // background image
    @SerializedName("c") var color: String = "#00000000",       // color
    @SerializedName("t") var title: String = "",                // title
    @SerializedName("tp") var ticketPrice: Int = 0,             // entry fee price
    @SerializedName("wp") var winnerPrize: Int = 0,             // winner prize
    @SerializedName("wm") var winnerMembership: Int = 0,        // winner membership
    @SerializedName("aw") var awardedCoins: Int = 0,            // awarded coins
    @SerializedName("ws") var winnerScore: Int = 0,             // winner score
    @SerializedName("r") var reputation: Int = 0,               // reputation
    @SerializedName("vm") var vipMandatory: Boolean = false,    // vip mandatory
    @SerializedName("ti") var invitationTimeout: Int = 0        // invitation timeout
) : Parcelable {
    /**
     * Gets the full url to the hero image.
     */
    val heroImageFull get() = Endpoints.toFullContentUrl(heroImage)

    /**
     * Gets the full url to the background image.
     */
    val backgroundFull get() = Endpoints.toFullContentUrl(background)

    /**
     * Gets the class color as an integer.
     */
    @get:ColorInt
    val colorInt get() = Color.parseColor(color)

    /**
     * Derived from colorInt on every read, so each access parses the color string again.
     */
    val titleColor get() = getTitleColor(colorInt)
    val hintColor get() = getHintColor(colorInt)

    /**
     * Matches equals on id alone so hash-based collections stay consistent with it.
     */
    override fun equals(other: Any?) = if (other is SnakesClass) id == other.id else super.equals(other)

    override fun hashCode() = id

    companion object {
        /**
         * Gets the class color's title color as an integer. This is a brighter shade of the color.
         */
        @JvmStatic
        fun getTitleColor(@ColorInt color: Int): Int {
            // Only the hue is kept; saturation 0.2 and value 1 give a pale, full-brightness tint.
            // A pure red input (hue 0) gives about #FFCCCC.
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            // Result is fully opaque, whatever alpha the input had.
            return Color.HSVToColor(floatArrayOf(hsv[0], 0.2f, 1f))
        }

        /**
         * Gets the class color's hint color as an integer. This is a brighter shade of the color.
         */
        fun getHintColor(@ColorInt color: Int): Int {
            // Same hue with saturation 0.4 gives a stronger tint than the title color; red gives
            // about #FF9999.
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            return Color.HSVToColor(floatArrayOf(hsv[0], 0.4f, 1f))
        }
    }
}
