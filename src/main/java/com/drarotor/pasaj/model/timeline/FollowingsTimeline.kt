/*
 * Holds the followings timeline's story digests with a cursor string for the next page. A null
 * cursor marks the end, and each further page appends its stories and replaces the cursor.
 */
package com.drarotor.pasaj.model.timeline

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.content.story.StoryDigest
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class FollowingsTimeline(
    @SerializedName("s") var stories: ArrayList<StoryDigest> = ArrayList(),
    @SerializedName("ns") var nextStories: String? = null,
    @SerializedName("ila") var isLotteryAvailable: Boolean = false,
    @SerializedName("sp") var storiesParameters: String? = null
) : Timeline(), Parcelable {

    ////////////////// ADDITIONAL FIELDS //////////////////
    @SerializedName("_loadingStory")
    var loadingStory: StoryDigest? = null

    fun isStoriesEnded() = nextStories == null

    fun loadMoreStories(new: NextStoriesInFollowingsTimeline) {
        stories.addAll(new.stories)
        // The cursor is overwritten, not merged, so a null from the last page makes isStoriesEnded
        // return true.
        nextStories = new.nextStories
    }
}
