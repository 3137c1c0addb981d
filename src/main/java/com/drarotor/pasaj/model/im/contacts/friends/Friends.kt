/*
 * Holds one page of friends and the cursor to the next page; loadMoreUsers appends later pages and
 * moves the cursor until it is null.
 */
package com.drarotor.pasaj.model.im.contacts.friends

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import com.drarotor.pasaj.model.im.preferences.PrivacySetting
import kotlinx.parcelize.Parcelize

@Parcelize
data class Friends(
    @SerializedName("pr") var phonebookRequired: Boolean = false,
    @SerializedName("vtch") var contactsVisibilitySetting: PrivacySetting? = null,
    @SerializedName("u") var list: ArrayList<ContactFriend>? = null,
    @SerializedName("nu") var nextObject: ParcelizeFriendlyNextObject? = null,
) : Parcelable {
    override fun describeContents() = 0
    fun extract(friends: Friends?): Unit? = if (friends != null) Unit else null

    /**
     * A null nextObject means no further page is to be fetched.
     */
    val isEnded: Boolean get() = nextObject == null

    fun loadMoreUsers(new: MoreFriends) {
        // When list is null the new users are dropped, yet the cursor still advances.
        list?.addAll(new.list)
        nextObject = new.nextObject
    }
}
