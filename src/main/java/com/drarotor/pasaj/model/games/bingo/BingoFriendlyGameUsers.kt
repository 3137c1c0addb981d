/*
 * Holds the paged user lists for a bingo friendly game (recent opponents, followed users, search
 * results) plus the next-page cursor, parcelable and read from short Gson keys. Pages are appended
 * through loadMoreUsers, and paging ends once the cursor is null.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class BingoFriendlyGameUsers(
    @SerializedName("ro") var recentOpponents: ArrayList<BingoFriendlyGameUser> = arrayListOf(),
    @SerializedName("fu") var followingUsers: ArrayList<BingoFriendlyGameUser> = arrayListOf(),
    @SerializedName("no") var nextObject: ParcelizeFriendlyNextObject? = null,
    @SerializedName("sr") var searchedUsers: ArrayList<BingoFriendlyGameUser>? = null,
    @SerializedName("_isSearching") private var _isSearching: Boolean = false,
) : Parcelable {

    // Carries over only the searching state from the given instance.
    fun extract(users: BingoFriendlyGameUsers?) = users?.let { _isSearching = it._isSearching }

    fun getRecentCount() = recentOpponents.size
    fun getFollowingCount() = followingUsers.size
    fun getSearchedCount() = searchedUsers.size
    /**
     * No cursor means no further page, which also holds right after setSearching(false).
     */
    fun isEnded() = nextObject == null
    fun isSearching() = _isSearching

    fun loadMoreUsers(new: BingoFriendlyGameMoreUsers) {
        // The target list follows the incoming page's flag, not this instance's _isSearching, and
        // a search page needs searchedUsers to already hold a list.
        if (new.isSearching) searchedUsers!!.addAll(new.searchedUsers!!) else followingUsers.addAll(new.followingUsers)
        // The page's cursor replaces the old one, so a null cursor ends paging.
        nextObject = new.nextObject
    }

    fun setSearching(isSearching: Boolean) {
        _isSearching = isSearching
        // Leaving search mode resets every list, including recent opponents, and the cursor, so
        // the next load starts from empty.
        if (!isSearching) {
            recentOpponents.clear()
            followingUsers.clear()
            searchedUsers = null
            nextObject = null
        }
    }
}
