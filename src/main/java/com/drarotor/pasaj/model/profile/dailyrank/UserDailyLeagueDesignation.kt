/*
 * Holds the user's daily league designation, read by Gson from short JSON keys. It adds display
 * helpers: the color as an int, banner and icon links through Endpoints, and labels ordered by the
 * locale read from SharedPreference at call time. Parcel writes and reads follow one fixed order,
 * including a size-prefixed list of coin prizes.
 */
package com.drarotor.pasaj.model.profile.dailyrank

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.util.prefs.SharedPreference
import androidx.annotation.Keep

@Keep
data class UserDailyLeagueDesignation(
    @SerializedName("d") var designation: String = "",
    @SerializedName("di") var designationIcon: String = "",
    @SerializedName("lic") var leagueIcon: String? = "",
    @SerializedName("li") var leagueImage: String = "",
    @SerializedName("lc") var leagueColor: String = "",
    @SerializedName("r") var rank: Int,
    @SerializedName("l") var league: String,
    @SerializedName("lcp") var leagueCoinPrizes: ArrayList<Int>,
    @SerializedName("h") var hint: String? = null
) : Parcelable {
    val getLeagueColorInt: Int
        get() {
            // An empty leagueColor falls back to white ("#ffffff"), so parseColor does not fail on
            // it; any other string it cannot parse still throws IllegalArgumentException.
            return Color.parseColor(if (leagueColor.isEmpty()) "#ffffff" else leagueColor)
        }

    val leagueBanner: String?
        get() = Endpoints.bindContent(leagueImage)

    val leagueIconUri: String?
        get() = Endpoints.bindContent(leagueIcon)

    /**
     * If the locale starts with "fa", the league resource text comes first and a trailing space is
     * added; otherwise it comes after the league. For league "Gold" and resource text R, the
     * result is "R Gold " or "Gold R".
     */
    fun getLeagueName(context: Context): String {
        return if (SharedPreference.UserBasedDefault.getInstance().localeWithCountry.startsWith("fa"))
            context.getString(R.string.league) + " " + league + " "
        else
            "$league ${context.getString(R.string.league)}"
    }

    /**
     * Uses the same locale test, but with no resource text: the designation comes before the
     * league for "fa" and after it otherwise.
     */
    fun getDesignationName(): String {
        return if (SharedPreference.UserBasedDefault.getInstance().localeWithCountry.startsWith("fa"))
            "$designation $league"
        else
            "$league $designation"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(designation)
        dest.writeString(designationIcon)
        dest.writeString(leagueIcon)
        dest.writeString(leagueImage)
        dest.writeString(leagueColor)
        dest.writeInt(rank)
        dest.writeString(league)
        // The count goes before the items so createFromParcel knows how many ints to read; prizes
        // [10, 20] are written as 2, 10, 20.
        dest.writeInt(leagueCoinPrizes.size)
        leagueCoinPrizes.forEach { dest.writeInt(it) }
        dest.writeString(hint)
    }

    @androidx.annotation.Keep
    companion object CREATOR : Parcelable.Creator<UserDailyLeagueDesignation> {
        override fun createFromParcel(parcel: Parcel): UserDailyLeagueDesignation {
            return UserDailyLeagueDesignation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserDailyLeagueDesignation?> {
            return arrayOfNulls(size)
        }
    }
}
