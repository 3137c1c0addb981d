/*
 * Holds one page of suggested posts and the key for fetching the next page, mapped to short JSON
 * keys through Gson's SerializedName and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must keep the same order: the post count, then that
 * many PostDigest parcelables, then the next-page key.
 */
package com.drarotor.pasaj.model.explore

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.content.post.PostDigest
import androidx.annotation.Keep

@Keep
data class ExplorePostsSuggestions(
    /**
     * The suggested posts to be displayed to the user.
     */
    @SerializedName("p") var posts: ArrayList<PostDigest> = arrayListOf(),
    /**
     * The key to be used to load the more posts for this explore post suggestions, if exists.
     */
    @SerializedName("np") var nextPosts: String? = null,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many items follow and can presize the list;
        // for example, 3 posts write 3 and then three parcelables.
        val pLen = posts.size
        dest.writeInt(pLen)
        for (i in 0 until pLen) dest.writeParcelable(posts[i], flags)

        dest.writeString(nextPosts)
    }

    @Keep
    class Creator : Parcelable.Creator<ExplorePostsSuggestions> {
        override fun createFromParcel(parcel: Parcel) = ExplorePostsSuggestions(
            parcel.readInt().let { pSize ->
                ArrayList<PostDigest>(pSize).apply {
                    // Each post was written from a non-null list, so the assertion holds as long
                    // as the read order matches the write order.
                    for (i in 0 until pSize) add(parcel.readParcelable<PostDigest>(ExplorePostsSuggestions::class.java.classLoader)!!)
                }
            },
        ).apply {
            // Read last because it was written last; it may be null.
            nextPosts = parcel.readString()
        }

        override fun newArray(size: Int) = arrayOfNulls<ExplorePostsSuggestions?>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ExplorePostsSuggestions> = Creator()
    }
}
