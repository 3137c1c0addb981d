/*
 * Holds the user lists for a friendly snakes game (recent opponents, followed users and search
 * results), read from JSON and passed as a Parcelable. loadMoreUsers appends a later page and
 * stores its nextObject, and a null nextObject marks the end; switching isSearching off resets
 * everything.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class SnakesFriendlyGameUsers(
    @SerializedName("ro")
    var recentOpponents: ArrayList<SnakesFriendlyGameUser> = ArrayList(),
    @SerializedName("fu")
    var followingUsers: ArrayList<SnakesFriendlyGameUser> = ArrayList(),
    @SerializedName("no")
    var nextObject: ParcelizeFriendlyNextObject? = null,
    @SerializedName("sr")
    var searchedUsers: ArrayList<SnakesFriendlyGameUser>? = null,
    @SerializedName("_isSearching")
    private var _isSearching: Boolean = false
) : Parcelable {

    val followingCount get() = followingUsers.size
    val recentCount get() = recentOpponents.size
    val searchedCount get() = searchedUsers.size
    val isEnded get() = nextObject == null
    var isSearching
        get() = _isSearching
        set(value) {
            _isSearching = value
            // Leaving search mode empties both lists, drops the search results and clears the
            // cursor, which also makes isEnded true.
            if (!value) {
                recentOpponents.clear()
                followingUsers.clear()
                searchedUsers = null
                nextObject = null
            }
        }

    // Copies only the searching flag, without clearing the loaded lists
    fun extract(users: SnakesFriendlyGameUsers?) = users?.let {
        _isSearching = it._isSearching
    }

    fun loadMoreUsers(new: SnakesFriendlyGameMoreUsers) {
        // The incoming page's own flag picks the target list; in search mode searchedUsers must
        // already be non-null.
        if (new.isSearching) searchedUsers!!.addAll(new.searchedUsers!!) else followingUsers.addAll(new.followingUsers)
        nextObject = new.nextObject
    }
}
