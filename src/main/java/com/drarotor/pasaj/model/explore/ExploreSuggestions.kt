package com.drarotor.pasaj.model.explore

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.explore.top.users.TopUser
import com.drarotor.pasaj.model.im.club.Club
import androidx.annotation.Keep

@Keep
data class ExploreSuggestions(
    /**
     * The top user shown to the user. This is `null` if none.
     */
    @SerializedName("tu") var topUser: TopUser?,
    /**
     * The top club shown to the user. This is `null` if none.
     */
    @SerializedName("tc") var topClub: Club?,
    /**
     * Indicates whether the radar needs to be shown to the user or not.
     */
    @SerializedName("sr") var showRadar: Boolean,
    /**
     * Indicates whether the clubs need to be shown to the user or not.
     */
    @SerializedName("sc") var showClubs: Boolean,
    /**
     * The list of the followings' posts.
     */
    @SerializedName("fp") var followingsPosts: ArrayList<String> = arrayListOf(),
    /**
     * The suggested posts to be displayed to the user.
     */
    @SerializedName("p") var posts: ArrayList<PostDigest> = arrayListOf(),
    /**
     * The suggested stories to be displayed to the user.
     */
    @SerializedName("s") var stories: ArrayList<StoryDigest>? = null,
    /**
     * The key to be used to load the more posts for these explore suggestions, if exists.
     */
    @SerializedName("np") var nextPosts: String? = null,
    /**
     * The key to be used to load the more stories for these explore suggestions, if exists.
     */
    @SerializedName("ns") var nextStories: String? = null,
): Parcelable {
    /**
     * A null key means the server has no further page, so the posts are treated as ended.
     */
    val isPostsEnded get() = nextPosts == null
    val isStoriesEnded get() = nextStories == null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The top user is written inline behind a 0/1 marker and read back through
        // TopUser.CREATOR, so no class name is stored for it.
        topUser.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // The top club goes through writeParcelable, which handles null on its own, so it needs no
        // separate marker.
        dest.writeParcelable(topClub, flags)
        dest.writeInt(if (showRadar) 1 else 0)
        dest.writeInt(if (showClubs) 1 else 0)
        // Read back with a non-null assertion; this list is never null, so it always comes back as
        // a list.
        dest.writeStringList(followingsPosts)

        val pLen = posts.size
        dest.writeInt(pLen)
        for (i in 0 until pLen) dest.writeParcelable(posts[i], flags)

        stories.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                val sLen = it.size
                dest.writeInt(sLen)
                for (i in 0 until sLen) dest.writeParcelable(it[i], flags)
            }
        }

        dest.writeString(nextPosts)
        dest.writeString(nextStories)
    }

    fun loadMorePosts(new: ExplorePostsSuggestions) {
        posts.addAll(new.posts)
        // Replacing the key with the new page's value ends loading once the server returns null.
        nextPosts = new.nextPosts
    }

    fun loadMoreStories(new: ExploreStoriesSuggestions) {
        // If the current stories are null, the new page is dropped, but the key below is still
        // updated.
        new.stories?.let { stories?.addAll(it) }
        nextStories = new.nextStories
    }

    @Keep
    class Creator : Parcelable.Creator<ExploreSuggestions> {
        /**
         * Read order must match writeToParcel exactly: top user, top club, the two flags,
         * followings' posts, posts, stories, then the two keys.
         */
        override fun createFromParcel(parcel: Parcel) = ExploreSuggestions(
            topUser = if (parcel.readInt() == 0) null else parcelableCreator<TopUser>().createFromParcel(parcel),
            topClub = parcel.readParcelable(ExploreSuggestions::class.java.classLoader),
            showRadar = parcel.readInt() != 0,
            showClubs = parcel.readInt() != 0,
            followingsPosts = parcel.createStringArrayList()!!,
            posts = parcel.readInt().let { pSize ->
                ArrayList<PostDigest>(pSize).apply {
                    for (i in 0 until pSize) add(parcel.readParcelable<PostDigest>(ExploreSuggestions::class.java.classLoader)!!)
                }
            },
            stories = if (parcel.readInt() == 0) null else parcel.readInt().let { sSize ->
                ArrayList<StoryDigest>(sSize).apply {
                    for (i in 0 until sSize) add(parcel.readParcelable<StoryDigest>(ExploreSuggestions::class.java.classLoader)!!)
                }
            },
        ).apply {
            nextPosts = parcel.readString()
            nextStories = parcel.readString()
        }

        override fun newArray(size: Int) = arrayOfNulls<ExploreSuggestions?>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ExploreSuggestions> = Creator()
    }
}
