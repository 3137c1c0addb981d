/*
 * Carries one further page of story digests; FollowingsTimeline.loadMoreStories appends these
 * stories and takes nextStories as its new cursor.
 */
package com.drarotor.pasaj.model.timeline

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.content.story.StoryDigest
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class NextStoriesInFollowingsTimeline(
    @SerializedName("s") var stories: ArrayList<StoryDigest> = ArrayList(),
    @SerializedName("ns") var nextStories: String? = null
) : Parcelable
