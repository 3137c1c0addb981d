/*
 * Describes a suggested user: profile fields, a list of LatestPost previews and a following
 * status, parsed by Gson from short JSON keys and passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order: id, name,
 * username, picture, cover, the premium flag as an int, the post count followed by each post
 * inline, and then the following status. Gson skips the two transient UI flags, and they are not
 * parceled, so they are false again after unparceling. Equality and hashing use only id.
 */
package com.drarotor.pasaj.model.user.suggestion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.model.user.FollowingStatus
import androidx.annotation.Keep

@Keep
data class SuggestedUser(
    @SerializedName("i") var id: String = "",
    @SerializedName("n") var name: String = "",
    @SerializedName("u") var username: String = "",
    @SerializedName("p") var picture: String? = null,
    @SerializedName("c") var cover: String? = null,
    @SerializedName("iv") var isPremium: Boolean = false,
    @SerializedName("lp") val latestPosts: ArrayList<LatestPost> = arrayListOf(),
    @SerializedName("_followingStatus") var followingStatus: FollowingStatus = FollowingStatus.NOT_FOLLOWING,
) : Parcelable {

    @Transient
    var isBeingDeleted: Boolean = false

    /**
     * Indicates that a follow action has started and not yet finished.
     */
    @Transient
    var isInFollowProgress: Boolean = false

    val pictureFull: String? get() = Endpoints.bindContent(picture)
    val coverFull: String? get() = Endpoints.bindContent(cover)

    @Keep
    companion object CREATOR : Parcelable.Creator<SuggestedUser> {
        override fun createFromParcel(parcel: Parcel): SuggestedUser = SuggestedUser(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            // Count followed by the items, each written without a null marker
            parcel.readInt().let { size ->
                ArrayList<LatestPost>(size).apply {
                    // Reads each post with LatestPost.CREATOR directly, to match the bare
                    // writeToParcel calls; for example, a count of 2 reads two type and picture
                    // pairs in turn.
                    repeat(size) { add(LatestPost.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readParcelable(SuggestedUser::class.java.classLoader)!!,
        )

        override fun newArray(size: Int): Array<SuggestedUser?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Treats two instances with the same id as equal even if their name, status or posts differ,
     * so sets and maps keep an updated copy as the same user.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SuggestedUser) id == other.id else super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "SuggestedUser(id=$id, name=$name, username=$username, " +
                "picture=$picture, cover=$cover, isPremium=$isPremium, " +
                "latestPosts=$latestPosts, followingStatus=$followingStatus" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(username)
        dest.writeString(picture)
        dest.writeString(cover)
        dest.writeInt(if (isPremium) 1 else 0)
        dest.writeInt(latestPosts.size)
        for (latestPost in latestPosts) latestPost.writeToParcel(dest, flags)
        dest.writeParcelable(followingStatus, flags)
    }
}
