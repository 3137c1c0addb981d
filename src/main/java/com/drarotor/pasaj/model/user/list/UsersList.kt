/*
 * Holds a user list that grows page by page, with a search flag kept beside it. loadMoreUsers
 * merges each MoreUsersList into this one, and the search setter clears nextUrl when search is
 * switched off, so isEnded then reports true. The parcel layout matches MoreUsersList's, with the
 * search flag added as a final int.
 */
package com.drarotor.pasaj.model.user.list

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UsersList(
        @SerializedName("da") var deletedAccounts: Int = 0,
        @SerializedName("u") var list: ArrayList<UsersListItem> = ArrayList(),
        @SerializedName("nu") var nextUrl: String? = null,
        @SerializedName("_isSearching") private var _isSearching: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deletedAccounts)
        // The item count is followed by the items themselves, without per-item null markers
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(nextUrl)
        // The flag is written as 1 or 0 after nextUrl, and createFromParcel reads it last,
        // treating any nonzero value as true.
        parcel.writeInt(if(_isSearching) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies only the search flag from another list; a null argument leaves this list unchanged
     * and returns null.
     */
    fun extract(usersList: UsersList?) = usersList?.let {
        _isSearching = it._isSearching
    }

    val usersCount: Int
        get() = list.size

    /**
     * Example: 3 deleted accounts plus a page with 2 gives 5; items are appended in page order
     * with no duplicate check, and nextUrl is replaced even by null, which ends the list.
     */
    fun loadMoreUsers(new: MoreUsersList) {
        deletedAccounts += new.deletedAccounts
        list.addAll(new.list)
        nextUrl = new.nextUrl
    }

    val isEnded
        get() = nextUrl == null

    var isSearching: Boolean
        get() = _isSearching
        set(value) { _isSearching = value; if(!value) nextUrl = null }

    companion object CREATOR : Parcelable.Creator<UsersList> {
        override fun createFromParcel(parcel: Parcel): UsersList {
            val deletedAccounts = parcel.readInt()
            val size = parcel.readInt()
            val list = ArrayList<UsersListItem>(size)
            for (i in 0 until size) {
                list.add(UsersListItem.CREATOR.createFromParcel(parcel))
            }
            val nextUrl = parcel.readString()
            return UsersList(deletedAccounts, list, nextUrl, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UsersList?> {
            return arrayOfNulls(size)
        }
    }
}
