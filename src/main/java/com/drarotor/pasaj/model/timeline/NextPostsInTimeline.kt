/*
 * Carries one further page of timeline posts parsed from JSON, with nextPosts as the cursor string
 * for the page after it.
 */
package com.drarotor.pasaj.model.timeline

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.content.post.Post
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class NextPostsInTimeline(
    @SerializedName("p") var posts: ArrayList<Post> = ArrayList(),
    @SerializedName("np") var nextPosts: String? = null
) : Parcelable
