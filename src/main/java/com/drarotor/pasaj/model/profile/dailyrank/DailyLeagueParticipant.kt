/*
 * Holds one ranked row of a daily league, read from short JSON keys, and adds view helpers: a
 * color string turned into an int, a check for the signed-in user, and a full picture URL.
 */
package com.drarotor.pasaj.model.profile.dailyrank

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import androidx.annotation.Keep

@Keep
data class DailyLeagueParticipant(

    @SerializedName("r")
    var rank: Int? = null,

    @SerializedName("si")
    var sId: Int? = null,

    @SerializedName("n")
    var name: String? = "",

    @SerializedName("p")
    var picture: String? = "",

    @SerializedName("de")
    var decoration: String? = null,

    @SerializedName("d")
    var designation: String? = "",

    @SerializedName("di")
    var designationIcon: String? = "",

    @SerializedName("er")
    var earnedReputation: Long? = -1L

) {
    /**
     * This field has no SerializedName, so parsing does not fill it; it must be set to a value
     * Color.parseColor accepts before getLeagueColorInt is read.
     */
    var leagueColor : String = ""
    val getLeagueColorInt : Int
        get() = Color.parseColor(leagueColor)

    fun isOwn(): Boolean {
        // The null check keeps a row with no sId from ever counting as the user's own.
        return sId != null && sId == MainApplication.getUserSId()
    }

    fun getPictureFull(): String? {
        return picture?.let { Endpoints.toFullContentUrl(it) }
    }
}
