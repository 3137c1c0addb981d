/*
 * Holds three user lists (recent opponents, followed users, search results) plus a paging cursor
 * in nextObject; a null cursor means no more pages. loadMoreUsers appends each new page to either
 * the search results or the followed users, never the recent opponents, and moves the cursor.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject

@kotlinx.parcelize.Parcelize
data class LudoFriendlyGameUsers(
    @SerializedName("ro")
    var recentOpponents: ArrayList<LudoFriendlyGameUser> = ArrayList(),
    @SerializedName("fu")
    var followingUsers: ArrayList<LudoFriendlyGameUser> = ArrayList(),
    @SerializedName("no")
    var nextObject: ParcelizeFriendlyNextObject? = null,
    @SerializedName("sr")
    var searchedUsers: ArrayList<LudoFriendlyGameUser>? = null,
    @SerializedName("_isSearching")
    private var _isSearching: Boolean = false,
) : Parcelable {
    // Takes over the search state of the given instance
    fun extract(response: LudoFriendlyGameUsers?) = response?.run {
        this@LudoFriendlyGameUsers._isSearching = this._isSearching
    }

    val recentCount: Int get() = recentOpponents.size

    val followingCount: Int get() = followingUsers.size

    val searchedCount: Int get() = searchedUsers.size

    val isEnded: Boolean get() = nextObject == null

    /**
     * Turning the flag on changes nothing else, while turning it off empties every list and drops
     * the cursor, so isEnded reads true until new data arrives.
     */
    var isSearching: Boolean
        get() = _isSearching
        set(value) {
            _isSearching = value
            if (!value) {
                recentOpponents.clear()
                followingUsers.clear()
                searchedUsers = null
                nextObject = null
            }
        }

    fun loadMoreUsers(new: LudoFriendlyGameMoreUsers) {
        // A search page requires searchedUsers to be already non-null here.
        if (new.isSearching) searchedUsers!!.addAll(new.searchedUsers!!) else followingUsers.addAll(new.followingUsers)
        nextObject = new.nextObject
    }
}
