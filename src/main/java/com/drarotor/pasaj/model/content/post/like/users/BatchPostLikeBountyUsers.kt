/*
 * Holds a growing list of suggested users, which is extended in place as each further page is
 * merged through loadMoreUsers.
 */
package com.drarotor.pasaj.model.content.post.like.users

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import kotlinx.parcelize.Parcelize

@Parcelize
data class BatchPostLikeBountyUsers(
    @SerializedName("s") var list: ArrayList<SuggestedUser> = arrayListOf(),
    @SerializedName("ns") var nextUrl: String? = null
) : Parcelable {

    val usersCount get() = list.size

    val isEnded get() = nextUrl == null

    // Yields Unit when users are given, null otherwise
    fun extract(users: BatchPostLikeBountyUsers?) = users?.let {

    }

    fun loadMoreUsers(new: BatchPostLikeBountyMoreUsers) {
        list.addAll(new.list)
        // Taking the new page's link, null included, makes isEnded true once the last page has
        // been merged.
        nextUrl = new.nextUrl
    }
}
