package com.drarotor.pasaj.model.games.battleship

import android.os.Parcelable
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Profile data of the user in the battleship game: picture, title and name, weekly rank (-1 until
 * loaded), whether a free game is available, and the game requests the user has.
 */
@Parcelize
data class BattleshipProfile(
    @SerializedName("p") var picture: String? = SharedPreference.Default.getInstance().getUserPicture(),
    @SerializedName("t") var title: String = "",
    @SerializedName("n") var name: String = "",
    @SerializedName("r") var ring: String? = null,
    @SerializedName("wr") var weeklyRank: Int = -1,
    @SerializedName("fga") var freeGameAvailable: Boolean = false,
    @SerializedName("gr") var gameRequests: ArrayList<BattleshipGameRequest> = arrayListOf(),
) : Parcelable {
    val pictureFull: String?
        get() = picture?.let { Endpoints.toFullContentUrl(it) }

    fun isLoaded() = weeklyRank >= 0

    /** Takes the fields the update holds; a null field means unchanged. */
    fun update(updatedProfile: BattleshipUpdatedProfile) {
        updatedProfile.ring?.let { ring = it }
        updatedProfile.weeklyRank?.let { weeklyRank = it }
        updatedProfile.freeGameAvailable?.let { freeGameAvailable = it }
    }
}
