/*
 * Holds a period's users and rivals, with postProcess sorting users by rank and locating the own
 * user as myIndex plus isRivalsIndex, which me reads. A custom Parceler writes those two derived
 * fields, so a restored instance keeps them without rerunning postProcess.
 */
package com.drarotor.pasaj.model.explore.top.users

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.PostProcessingEnabler

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/** Top users and rivals. */
@Parcelize
class TopUsers(
    @SerializedName("h") val hint: String? = null,
    @SerializedName("p") val period: Int = 0,
    @SerializedName("cl") val currentLevel: Int = 0,
    @SerializedName("u") val users: ArrayList<TopUser> = arrayListOf(),
    @SerializedName("r") val rivals: ArrayList<TopUser> = arrayListOf()
) : Parcelable, PostProcessingEnabler.PostProcessable {

    /** Whether [myIndex] points into [rivals] rather than [users]. */
    var isRivalsIndex = false

    /** The index of the own user. */
    var myIndex: Int = -1

    /**
     * Rivals win: if the own user is in both lists, the index points into rivals. Users are sorted
     * first, so a users index refers to sorted order. Not found anywhere leaves myIndex -1, and me
     * then yields null.
     */
    override fun postProcess() {
        users.sort()
        val rivalIndex = rivals.indexOfFirst { it.isOwn() }
        if (rivalIndex != -1) {
            myIndex = rivalIndex
            isRivalsIndex = true
        } else {
            myIndex = users.indexOfFirst { it.isOwn() }
            isRivalsIndex = false
        }
    }

    /** The own top user */
    val me: TopUser?
        get() = (if (isRivalsIndex) rivals else users).getOrNull(myIndex)

    companion object : Parceler<TopUsers> {
        // The write order here must match the read order in create exactly.
        override fun TopUsers.write(parcel: Parcel, flags: Int) {
            parcel.writeString(hint)
            parcel.writeInt(period)
            parcel.writeInt(currentLevel)
            parcel.writeList(users)
            parcel.writeList(rivals)
            parcel.writeInt(if (isRivalsIndex) 1 else 0)
            parcel.writeInt(myIndex)
        }

        override fun create(parcel: Parcel): TopUsers {
            val result = TopUsers(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                readUsers(parcel),
                readUsers(parcel)
            )
            // The boolean was written as 1 or 0, so any nonzero value reads as true.
            result.isRivalsIndex = parcel.readInt() != 0
            result.myIndex = parcel.readInt()
            return result
        }

        // The readList overload taking a class loader is deprecated on newer Android versions.
        @Suppress("DEPRECATION")
        private fun readUsers(parcel: Parcel): ArrayList<TopUser> =
            ArrayList<TopUser>().also { parcel.readList(it, TopUser::class.java.classLoader) }
    }
}
