/*
 * Holds one friend parsed from short Gson keys and passed as a Parcelable, with identity resting
 * on sId alone.
 */
package com.drarotor.pasaj.model.im.contacts.friends

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactFriend(
    @SerializedName("si") var sId: Int = 0,
    @SerializedName("n") var name: String = "",
    @SerializedName("u") var username: String = "",
    @SerializedName("p") var picture: String? = null,
    @SerializedName("ls") var lastSeen: Long = -2L,
) : Parcelable {
    fun getPictureFull(): String? = Endpoints.bindContent(picture)

    override fun describeContents() = 0
    /**
     * Entries with equal sId match even if their name or picture differ; hashCode returns sId to
     * keep this consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ContactFriend) return sId == other.sId
        return super.equals(other)
    }

    override fun hashCode() = sId

    /**
     * Only a lastSeen of exactly 0 counts as online.
     */
    val isOnline: Boolean get() = lastSeen == 0L

    val isSelf: Boolean get() = sId == MainApplication.getUserSId()
}
