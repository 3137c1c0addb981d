/*
 * Holds the paged lists of users offered when choosing a friendly trivia opponent, together with a
 * search flag and a cursor for the next page. Pages are appended through loadMoreUsers. Turning
 * searching off resets every list and the cursor.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import com.drarotor.pasaj.component.size
import kotlinx.parcelize.Parcelize

@Parcelize
data class TriviaFriendlyGameUsers(
    @SerializedName("ro") var recentOpponents: ArrayList<TriviaFriendlyGameUser> = arrayListOf(),
    @SerializedName("fu") var followingUsers: ArrayList<TriviaFriendlyGameUser> = arrayListOf(),
    @SerializedName("no") var nextObject: ParcelizeFriendlyNextObject? = null,
    @SerializedName("sr") var searchedUsers: ArrayList<TriviaFriendlyGameUser>? = null,
    @SerializedName("_isSearching") private var _isSearching: Boolean = false
) : Parcelable {

    /**
     * searchedUsers is nullable, so the size used here must be the imported extension that accepts
     * a nullable receiver.
     */
    val searchedCount: Int
        get() = searchedUsers.size
    val followingCount: Int
        get() = followingUsers.size
    val recentCount: Int
        get() = recentOpponents.size

    /**
     * A null cursor means no further page can be requested. setSearching(false) also leaves the
     * object in this state.
     */
    fun isEnded() = nextObject == null

    fun isSearching() = _isSearching

    fun setSearching(isSearching: Boolean) {
        _isSearching = isSearching
        // Leaving search mode empties both lists and drops the search results and the cursor,
        // which also makes isEnded() true.
        if (!isSearching) {
            recentOpponents.clear()
            followingUsers.clear()
            searchedUsers = null
            nextObject = null
        }
    }

    fun loadMoreUsers(new: TriviaFriendlyGameMoreUsers) {
        // The incoming page's own flag picks the target list. For search pages, searchedUsers must
        // already be non-null here, or !! throws. Recent opponents are never appended.
        if (new.isSearching())
            searchedUsers!!.addAll(new.searchedUsers!!)
        else
            followingUsers.addAll(new.followingUsers)
        // The cursor is replaced even when the new one is null, which marks the end of paging.
        nextObject = new.nextObject
    }

    /**
     * Copies only the searching flag. The Unit or null result tells the caller whether any users
     * were given, so it can be chained with ?:.
     */
    fun extract(newUsers: TriviaFriendlyGameUsers?): Unit? {
        if (newUsers != null) {
            _isSearching = newUsers._isSearching
            return Unit
        }
        return null
    }
}
