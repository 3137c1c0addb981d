/*
 * Holds one page of users for choosing a friendly battleship opponent: the users being followed,
 * an optional list of search results, and a cursor for the next page. It is parcelled by hand, so
 * writeToParcel and the CREATOR must keep the same field order. Nested users are written inline
 * with their own writeToParcel and rebuilt with BattleshipFriendlyGameUser.CREATOR.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import androidx.annotation.Keep

@Keep
data class BattleshipFriendlyGameMoreUsers(
    @SerializedName("fu") var followingUsers: ArrayList<BattleshipFriendlyGameUser> = arrayListOf(),
    @SerializedName("sr") var searchedUsers: ArrayList<BattleshipFriendlyGameUser>? = null,
    @SerializedName("no") var nextObject: ParcelizeFriendlyNextObject? = null
): Parcelable {
    /**
     * True once no next-page cursor is present, so no further page can be requested.
     */
    val isEnded: Boolean
        get() = nextObject == null

    /**
     * A null list means no search is active, while an empty list means a search that found no
     * users.
     */
    val isSearching: Boolean
        get() = searchedUsers != null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BattleshipFriendlyGameMoreUsers> =
            object : Parcelable.Creator<BattleshipFriendlyGameMoreUsers> {
                override fun createFromParcel(parcel: Parcel): BattleshipFriendlyGameMoreUsers {
                    val followingCount = parcel.readInt()
                    val followingUsers = ArrayList<BattleshipFriendlyGameUser>(followingCount)
                    repeat(followingCount) {
                        followingUsers.add(BattleshipFriendlyGameUser.CREATOR.createFromParcel(parcel))
                    }
                    // A leading 0 marks a missing list of searched users
                    val searchedUsers: ArrayList<BattleshipFriendlyGameUser>? = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The count is present only when the preceding flag was nonzero, which
                        // mirrors the write side.
                        val searchedCount = parcel.readInt()
                        val list = ArrayList<BattleshipFriendlyGameUser>(searchedCount)
                        repeat(searchedCount) {
                            list.add(BattleshipFriendlyGameUser.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                    // This class's class loader is passed so the stored cursor's class can be
                    // resolved when it is unparcelled.
                    val nextObject = parcel.readParcelable<ParcelizeFriendlyNextObject>(
                        BattleshipFriendlyGameMoreUsers::class.java.classLoader
                    )
                    return BattleshipFriendlyGameMoreUsers(followingUsers, searchedUsers, nextObject)
                }

                override fun newArray(size: Int): Array<BattleshipFriendlyGameMoreUsers?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(followingUsers.size)
        for (user in followingUsers)
            user.writeToParcel(dest, flags)
        // Writes a presence flag and then the list. For example, two searched users produce 1, 2
        // and then each user's fields, while a null list produces a single 0.
        searchedUsers.let {
            if (it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (user in it)
                    user.writeToParcel(dest, flags)
            }
        }
        // The cursor is written last because createFromParcel reads it after both lists.
        dest.writeParcelable(nextObject, flags)
    }
}
