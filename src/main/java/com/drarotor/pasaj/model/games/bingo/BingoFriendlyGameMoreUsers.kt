/*
 * Holds one page of users for a bingo friendly game: the followed users, an optional list of
 * search results and a cursor for the next page. Gson maps each field by a short key, and the
 * object travels between Android components as a Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order: following count and users, then a
 * presence flag with the optional searched list, then the cursor. Computed properties give paging
 * state: no cursor means the list has ended, and a non-null searched list means a search is
 * active.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import androidx.annotation.Keep

@Keep
data class BingoFriendlyGameMoreUsers(
    @SerializedName("fu") var followingUsers: ArrayList<BingoFriendlyGameUser> = arrayListOf(),
    @SerializedName("sr") var searchedUsers: ArrayList<BingoFriendlyGameUser>? = null,
    @SerializedName("no") var nextObject: ParcelizeFriendlyNextObject? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingoFriendlyGameMoreUsers> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<BingoFriendlyGameMoreUsers> {
        override fun createFromParcel(parcel: Parcel): BingoFriendlyGameMoreUsers {
            // The size prefix written by writeToParcel presizes the list. Each element is
            // delegated to the user's CREATOR, which reads exactly the four fields that user
            // wrote.
            val followingSize = parcel.readInt()
            val following = ArrayList<BingoFriendlyGameUser>(followingSize)
            repeat(followingSize) {
                following.add(BingoFriendlyGameUser.CREATOR.createFromParcel(parcel))
            }
            // A leading 0 marks a null list
            val searched: ArrayList<BingoFriendlyGameUser>? = if (parcel.readInt() == 0) {
                null
            } else {
                // The size is read only when the flag was 1, so it comes right after the flag; for
                // example, flag 1 and size 2 are followed by two users.
                val searchedSize = parcel.readInt()
                val list = ArrayList<BingoFriendlyGameUser>(searchedSize)
                repeat(searchedSize) {
                    list.add(BingoFriendlyGameUser.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // This class's loader resolves the nested parcelable type, and a null written by
            // writeParcelable reads back as null.
            val nextObject = parcel.readParcelable<ParcelizeFriendlyNextObject>(
                BingoFriendlyGameMoreUsers::class.java.classLoader
            )
            return BingoFriendlyGameMoreUsers(following, searched, nextObject)
        }

        override fun newArray(size: Int): Array<BingoFriendlyGameMoreUsers?> {
            return arrayOfNulls(size)
        }
    }

    val followingCount get() = followingUsers.size
    val searchedCount get() = searchedUsers.size
    /**
     * A null cursor means there is no further page to request.
     */
    val isEnded get() = nextObject == null
    /**
     * A search that returned no users still counts as searching, because the list is empty rather
     * than null.
     */
    val isSearching get() = searchedUsers != null

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(followingUsers.size)
        for (user in followingUsers) {
            user.writeToParcel(parcel, flags)
        }
        // The local copy lets the null check smart-cast the mutable property.
        val searched = searchedUsers
        if (searched == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(searched.size)
            for (user in searched) {
                user.writeToParcel(parcel, flags)
            }
        }
        // This must stay last to match the read order in createFromParcel.
        parcel.writeParcelable(nextObject, flags)
    }
}
