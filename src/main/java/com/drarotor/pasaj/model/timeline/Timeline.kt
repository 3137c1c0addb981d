/*
 * Holds a list of posts and a cursor for the next page, and lets later pages be appended to it. In
 * a Parcel it is stored as the post count, then each post, then the cursor string, and CREATOR
 * reads them back in that order. Subclasses can override describeContents and writeToParcel with
 * their own layout.
 */
package com.drarotor.pasaj.model.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.content.post.Post
import androidx.annotation.Keep

@Keep
open class Timeline(
    @SerializedName("p") var posts: ArrayList<Post> = arrayListOf(),
    @SerializedName("np") var nextPosts: String? = null // null means there are no more posts to load
) : Parcelable {

    @Keep
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timeline> = object : Parcelable.Creator<Timeline> {

            override fun createFromParcel(source: Parcel): Timeline {
                val size = source.readInt()
                val posts = ArrayList<Post>(size)
                for (i in 0 until size)
                    // Each stored post must read back as non-null, or !! throws.
                    posts.add(source.readParcelable<Post>(Timeline::class.java.classLoader)!!)
                return Timeline(posts, source.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<Timeline>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * True once the cursor is null, which means no further page exists.
     */
    fun isPostsEnded() = nextPosts == null

    /**
     * Appends the new page's posts and replaces the cursor, so a page with a null cursor makes
     * isPostsEnded return true.
     */
    fun loadMorePosts(new: NextPostsInTimeline) {
        posts.addAll(new.posts)
        nextPosts = new.nextPosts
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        posts.size.let {
            dest.writeInt(it)
            for (i in 0 until it)
                dest.writeParcelable(posts[i], flags)
        }
        dest.writeString(nextPosts)
    }
}
