/*
 * Holds one page of users for a friendly ludo game, read by Gson from short JSON keys and passed
 * between Android components as a Parcelable.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import kotlinx.parcelize.Parcelize

@Parcelize
data class LudoFriendlyGameMoreUsers(
    @SerializedName("fu") var followingUsers: ArrayList<LudoFriendlyGameUser> = arrayListOf(),
    @SerializedName("sr") var searchedUsers: ArrayList<LudoFriendlyGameUser>? = null,
    @SerializedName("no") var nextObject: ParcelizeFriendlyNextObject? = null
) : Parcelable {
    /**
     * A null next-page marker means no further pages remain.
     */
    val isEnded get() = nextObject == null
    /**
     * Any non-null searchedUsers list, even an empty one, marks this page as search results.
     */
    val isSearching get() = searchedUsers != null
}
