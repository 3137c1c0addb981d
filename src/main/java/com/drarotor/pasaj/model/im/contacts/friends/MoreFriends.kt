/*
 * Gson-parsed page of friend contacts with a cursor to the next page, parcelable between Android
 * components.
 */
package com.drarotor.pasaj.model.im.contacts.friends

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import kotlinx.parcelize.Parcelize

@Parcelize
data class MoreFriends(
    @SerializedName("u") var list: ArrayList<ContactFriend> = ArrayList(),
    @SerializedName("nu") var nextObject: ParcelizeFriendlyNextObject? = null
) : Parcelable {

    /**
     * A null cursor means no further pages.
     */
    val isEnded get() = nextObject == null
}
