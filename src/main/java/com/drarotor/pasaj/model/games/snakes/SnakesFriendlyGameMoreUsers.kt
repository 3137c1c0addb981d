/*
 * Holds one page of users for choosing a snakes friendly-game opponent, read by Gson from short
 * JSON keys and passed between Android components as a Parcelable. The derived properties below
 * only read these fields.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import com.drarotor.pasaj.component.size
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnakesFriendlyGameMoreUsers(
    @SerializedName("fu") var followingUsers: ArrayList<SnakesFriendlyGameUser> = arrayListOf(),
    @SerializedName("sr") var searchedUsers: ArrayList<SnakesFriendlyGameUser>? = null,
    @SerializedName("no") var nextObject: ParcelizeFriendlyNextObject? = null,
) : Parcelable {

    val followingCount: Int
        get() = followingUsers.size
    val searchedCount: Int
        get() = searchedUsers.size
    /**
     * A null nextObject means there is no further page to request.
     */
    val isEnded: Boolean
        get() = nextObject == null
    /**
     * A non-null searchedUsers list, even an empty one, marks search mode.
     */
    val isSearching: Boolean
        get() = searchedUsers != null
}
