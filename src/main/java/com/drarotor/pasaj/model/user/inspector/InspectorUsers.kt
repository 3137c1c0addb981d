/*
 * Represents one page of users with a lastSeen threshold and a nextObject cursor. loadMoreUsers
 * appends a later page's users and takes its cursor, and a null cursor means no further page
 * exists. The Parcel layout is lastSeen, the user count, each user inline, then nextObject.
 */
package com.drarotor.pasaj.model.user.inspector

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import androidx.annotation.Keep

@Keep
data class InspectorUsers(@SerializedName("ls") val lastSeen: Long = Long.MAX_VALUE,
                          @SerializedName("u") val users: ArrayList<InspectorUser> = ArrayList(),
                          @SerializedName("no") var nextObject: ParcelizeFriendlyNextObject? = null) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InspectorUsers> = object : Parcelable.Creator<InspectorUsers> {
            override fun createFromParcel(parcel: Parcel): InspectorUsers = InspectorUsers(
                lastSeen = parcel.readLong(),
                users = parcel.readInt().let { size ->
                    ArrayList<InspectorUser>(size).apply {
                        // Each user is read directly through InspectorUser's creator, matching
                        // writeToParcel, which writes users inline after their count.
                        repeat(size) { add(InspectorUser.CREATOR.createFromParcel(parcel)) }
                    }
                },
                nextObject = parcel.readParcelable(InspectorUsers::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<InspectorUsers>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * With the default lastSeen of Long.MAX_VALUE no user is unseen; with lastSeen 100, a date of
     * 150 gives true.
     */
    fun isNotSeen(user: InspectorUser) = user.date > lastSeen

    fun isEnded() = nextObject == null
    /**
     * Changes this instance in place; users grows and lastSeen keeps the first page's value.
     */
    fun loadMoreUsers(new: InspectorUsers) {
        this.users.addAll(new.users)
        nextObject = new.nextObject
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(lastSeen)
        parcel.writeInt(users.size)
        for (user in users) {
            user.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(nextObject, flags)
    }

    fun extract(users: InspectorUsers?) = if (users == null) null else {}
}
