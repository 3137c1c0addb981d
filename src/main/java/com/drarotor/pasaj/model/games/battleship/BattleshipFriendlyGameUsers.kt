package com.drarotor.pasaj.model.games.battleship

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class BattleshipFriendlyGameUsers(
    /** The recent opponents who the current user have played battleship game with.*/
    @SerializedName("ro") var recentOpponents: ArrayList<BattleshipFriendlyGameUser> = arrayListOf(),
    /** The following users who the current user can challenge them for a battleship game.*/
    @SerializedName("fu") var followingUsers: ArrayList<BattleshipFriendlyGameUser> = arrayListOf(),
    /** The next-object used to load more.*/
    @SerializedName("no") var nextObject: ParcelizeFriendlyNextObject? = null,
    /** The users who were searched by the user.*/
    @SerializedName("sr") var searchedUsers: ArrayList<BattleshipFriendlyGameUser>? = null,
    /** Whether the user is searching in the friendly game users.*/
    @SerializedName("_isSearching") private var _isSearching: Boolean = false
) : Parcelable {
    /**
     * Copies only the searching flag from the given users; the lists and next-object stay as they
     * are, and a null argument changes nothing.
     */
    fun extract(users: BattleshipFriendlyGameUsers?) = users?.let {
        _isSearching = users._isSearching
    }

    /** The number of found recent opponents.*/
    inline val recentCount get() = recentOpponents.size

    /** The number of found following users.*/
    inline val followingCount get() = followingUsers.size

    /** The number of found searched friendly game users.*/
    inline val searchedCount get() = searchedUsers.size

    /** Whether there are no more users to load.*/
    inline val isEnded get() = nextObject == null

    /** Whether the user is searching in the friendly game users.*/
    val isSearching get() = _isSearching

    /**
     * Loads more users into this.
     * @param new the received more users to load.
     */
    fun loadMoreUsers(new: BattleshipFriendlyGameMoreUsers) {
        // Which list grows depends on the flag of the received page, not this one; a searching
        // page arriving while searchedUsers is null throws.
        if (new.isSearching) searchedUsers!!.addAll(new.searchedUsers!!)
        else followingUsers.addAll(new.followingUsers)
        // Replaced even when null, which marks the list as ended and stops further loads.
        nextObject = new.nextObject
    }

    /**
     * Sets the value of the [isSearching] property. By setting it to false, all the loaded users and the next-object get cleared.
     * @param isSearching set to true if the user begins to search in users; otherwise set to false.
     * @see isSearching
     */
    fun setSearching(isSearching: Boolean) {
        // Turning search on keeps every loaded list; only turning it off clears them.
        _isSearching = isSearching
        if (!isSearching) {
            recentOpponents.clear()
            followingUsers.clear()
            nextObject = null
            // Set to null rather than cleared, so searchedCount and later searched pages see no
            // list at all.
            searchedUsers = null
        }
    }

    /**
     * Compares the private searching flag too, so two objects with equal lists but different
     * search state are unequal.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is BattleshipFriendlyGameUsers -> recentOpponents == other.recentOpponents && followingUsers == other.followingUsers &&
                nextObject == other.nextObject && searchedUsers == other.searchedUsers && _isSearching == other._isSearching
        else -> false
    }

    /**
     * Built from the same fields as equals, so equal objects always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = recentOpponents.hashCode()
        result = 31 * result + followingUsers.hashCode()
        result = 31 * result + (nextObject?.hashCode() ?: 0)
        result = 31 * result + (searchedUsers?.hashCode() ?: 0)
        result = 31 * result + _isSearching.hashCode()
        return result
    }
}
