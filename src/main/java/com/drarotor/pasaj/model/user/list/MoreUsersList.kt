/*
 * Holds one further page of a user list, read from JSON by the short Gson keys and passed between
 * Android components through a Parcel. writeToParcel writes the deleted-account count, the item
 * count, each item and the next URL, and createFromParcel must read them back in that same order.
 * UsersList.loadMoreUsers merges such a page into the list already held.
 */
package com.drarotor.pasaj.model.user.list

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class MoreUsersList(
        @SerializedName("da") var deletedAccounts: Int = 0,
        @SerializedName("u") var list: ArrayList<UsersListItem> = ArrayList(),
        @SerializedName("nu") var nextUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deletedAccounts)
        // The item count is followed by the items themselves, without per-item null markers
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(nextUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True when the page has no next URL, so there is no further page link to follow.
     */
    val isEnded
        get() = nextUrl == null

    companion object CREATOR : Parcelable.Creator<MoreUsersList> {
        /**
         * Items are rebuilt through UsersListItem's creator, one per counted entry, so a count of
         * 0 gives an empty list.
         */
        override fun createFromParcel(parcel: Parcel): MoreUsersList {
            val deletedAccounts = parcel.readInt()
            val size = parcel.readInt()
            val list = ArrayList<UsersListItem>(size)
            for (i in 0 until size) {
                list.add(UsersListItem.CREATOR.createFromParcel(parcel))
            }
            // nextUrl is read last and may be null, since writeString accepts null.
            return MoreUsersList(deletedAccounts, list, parcel.readString())
        }

        override fun newArray(size: Int): Array<MoreUsersList?> {
            return arrayOfNulls(size)
        }
    }
}
