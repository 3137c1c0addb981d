/*
 * Holds the snakes-game profile that Gson reads through the short serialized keys and that moves
 * between Android components as a Parcelable. A profile built with defaults takes its picture from
 * stored preferences and a weeklyRank of -1, which isLoaded reads as not yet loaded.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.gson.BitMask
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnakesProfile(
    @SerializedName("p")
    var picture: String? = SharedPreference.Default.getInstance().getUserPicture(),
    @SerializedName("it")
    var isTop: Boolean = false,
    @SerializedName("wr")
    var weeklyRank: Int = -1,
    var availableFeatures: AvailableFeatures = AvailableFeatures(value = 1),
    @SerializedName("fga")
    var freeGameAvailable: Boolean = false,
    @SerializedName("gr")
    var gameRequests: ArrayList<SnakesGameRequest> = arrayListOf(),
) : Parcelable {
    fun getPictureFull() = picture?.let { Endpoints.toFullContentUrl(it) }

    /**
     * The default of -1 gives false, and any rank of 0 or more gives true.
     */
    val isLoaded get() = weeklyRank >= 0

    /**
     * A null freeGameAvailable leaves the current value as it is, and no other field is touched.
     */
    fun update(updatedProfile: SnakesUpdatedProfile) {
        updatedProfile.freeGameAvailable?.let {
            freeGameAvailable = it
        }
    }

    @Parcelize
    @JsonAdapter(AvailableFeatures::class)
    class AvailableFeatures @JvmOverloads constructor(
        private val maskValue: Int = 0,
        private val value: Int = 0,
    ) : BitMask<AvailableFeatures>(value, maskValue), Parcelable {

        companion object {
            val NONE = AvailableFeatures(0, 0)
            val FRIENDLY_MATCH = AvailableFeatures(1, 0)
        }
    }
}
