/*
 * Carries one further page of suggested users, plus the link for fetching the page after it.
 */
package com.drarotor.pasaj.model.content.post.like.users

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import kotlinx.parcelize.Parcelize

@Parcelize
data class BatchPostLikeBountyMoreUsers(
    @SerializedName("s") var list: ArrayList<SuggestedUser> = arrayListOf(),
    @SerializedName("ns") var nextUrl: String? = null
) : Parcelable {

    /**
     * A null next link marks this as the last page.
     */
    val isEnded get() = nextUrl == null
}
