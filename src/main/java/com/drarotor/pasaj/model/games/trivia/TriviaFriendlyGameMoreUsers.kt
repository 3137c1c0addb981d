/*
 * Holds one page of users to invite to a friendly trivia game, with the following list, optional
 * search results and the object that points to the next page.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject

import kotlinx.parcelize.Parcelize

@Parcelize
data class TriviaFriendlyGameMoreUsers(
    @SerializedName("fu") var followingUsers: ArrayList<TriviaFriendlyGameUser> = ArrayList(),
    @SerializedName("sr") var searchedUsers: ArrayList<TriviaFriendlyGameUser>? = null,
    @SerializedName("no") var nextObject: ParcelizeFriendlyNextObject? = null
) : Parcelable {

    // No next-page object means there is nothing more to load
    fun isEnded() = nextObject == null

    /**
     * A null list means no search is running, but an empty non-null list still counts as
     * searching.
     */
    fun isSearching() = searchedUsers != null
}
