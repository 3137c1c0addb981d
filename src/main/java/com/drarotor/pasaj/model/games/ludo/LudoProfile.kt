/*
 * Holds a player's ludo profile as parsed by Gson from short JSON keys, and derives full content
 * URLs through Endpoints.bindContent. update merges partial updates in place. writeToParcel and
 * the Parcel constructor carry the fields in one fixed order that both must keep, with game
 * requests sent as a count followed by each request.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.util.prefs.SharedPreference

data class LudoProfile(
    @SerializedName("p")
    var picture: String? = SharedPreference.Default.getInstance().getUserPicture(),
    @SerializedName("r")
    var ring: String = "",
    @SerializedName("wr")
    var weeklyRank: Int = -1,
    @SerializedName("fga")
    var freeGameAvailable: Boolean = false,
    @SerializedName("gr")
    var gameRequests: ArrayList<LudoGameRequest> = arrayListOf(),
) : Parcelable {
    /**
     * Retrieves the profile picture of the user.
     */
    val pictureFull: String? get() = Endpoints.bindContent(picture)

    /**
     * Retrieves the profile ring albeit ludo ring of the user.
     */
    val ringFull: String? get() = Endpoints.bindContent(ring)

    /**
     * Does the profile has any valid data?
     */
    val isLoaded: Boolean get() = weeklyRank >= 0

    /**
     * Updates this profile with the non-null values of [updatedProfile].
     */
    fun update(updatedProfile: LudoUpdatedProfile) {
        // Only non-null values overwrite, and picture and gameRequests are never changed here. For
        // example, a weeklyRank of 3 in the update replaces the old rank, while a null ring keeps
        // the current one.
        updatedProfile.ring?.let { ring = it }
        updatedProfile.weeklyRank?.let { weeklyRank = it }
        updatedProfile.freeGameAvailable?.let { freeGameAvailable = it }
    }

    //region Parcelable implementation
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0, readGameRequests(parcel))

    override fun describeContents() = 0

    /**
     * The order must match the secondary constructor: picture, ring, rank, the flag as 1 or 0
     * (read back as non-zero), then the request list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(picture)
        dest.writeString(ring)
        dest.writeInt(weeklyRank)
        dest.writeInt(if (freeGameAvailable) 1 else 0)
        // Size followed by each request, without null markers
        dest.writeInt(gameRequests.size)
        for (request in gameRequests) {
            request.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LudoProfile> = object : Parcelable.Creator<LudoProfile> {
            override fun createFromParcel(parcel: Parcel) = LudoProfile(parcel)

            override fun newArray(size: Int) = arrayOfNulls<LudoProfile?>(size)
        }

        /**
         * Reads the count and then that many requests back to back, so a count of 0 gives an empty
         * list. Each request must read exactly what its own writeToParcel wrote.
         */
        private fun readGameRequests(parcel: Parcel): ArrayList<LudoGameRequest> {
            val size = parcel.readInt()
            val list = ArrayList<LudoGameRequest>(size)
            repeat(size) { list.add(parcelableCreator<LudoGameRequest>().createFromParcel(parcel)) }
            return list
        }
    }
    //endregion
}
