/*
 * Groups three lists of WrongWayInviteUser with a nextObject from Gson and carries them through a
 * Parcel. Each list goes out through writeUsers and comes back through Creator.readUsers, which
 * keep null lists apart from empty ones with a leading flag. The three lists and nextObject must
 * be written and read in the same order.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject

data class WrongWayFriendlyUsers(
    @SerializedName("ro") val recentUsers: ArrayList<WrongWayInviteUser>? = ArrayList(),
    @SerializedName("fu") val followingUsers: ArrayList<WrongWayInviteUser>? = ArrayList(),
    @SerializedName("sr") val searchedUsers: ArrayList<WrongWayInviteUser>? = ArrayList(),
    @SerializedName("no") val nextObject: ParcelizeFriendlyNextObject? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeUsers(dest, flags, recentUsers)
        writeUsers(dest, flags, followingUsers)
        writeUsers(dest, flags, searchedUsers)
        // writeParcelable stores the class name along with the object, so the matching
        // readParcelable needs a class loader that can find ParcelizeFriendlyNextObject. A null
        // value comes back as null.
        dest.writeParcelable(nextObject, flags)
    }

    // A null list is written as 0; otherwise 1, the size, then each user
    private fun writeUsers(dest: Parcel, flags: Int, users: ArrayList<WrongWayInviteUser>?) {
        // For example, null writes just 0, an empty list writes 1 then 0, and two users write 1,
        // 2, then the bytes of both users.
        if (users == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(users.size)
            for (user in users) {
                user.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<WrongWayFriendlyUsers> {
        override fun createFromParcel(source: Parcel): WrongWayFriendlyUsers = WrongWayFriendlyUsers(
            recentUsers = readUsers(source),
            followingUsers = readUsers(source),
            searchedUsers = readUsers(source),
            nextObject = source.readParcelable(WrongWayFriendlyUsers::class.java.classLoader)
        )

        private fun readUsers(source: Parcel): ArrayList<WrongWayInviteUser>? {
            if (source.readInt() == 0) {
                return null
            }
            // The size presizes the list, and the loop stops when index equals size, so a size of
            // zero returns an empty list.
            val size = source.readInt()
            val list = ArrayList<WrongWayInviteUser>(size)
            var index = 0
            while (index != size) {
                // Each user is rebuilt by WrongWayInviteUser.CREATOR, mirroring user.writeToParcel
                // in writeUsers.
                list.add(WrongWayInviteUser.CREATOR.createFromParcel(source))
                index++
            }
            return list
        }

        override fun newArray(size: Int): Array<WrongWayFriendlyUsers?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WrongWayFriendlyUsers> = Creator()
    }
}
