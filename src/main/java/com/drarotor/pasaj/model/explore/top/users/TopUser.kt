/*
 * Holds one ranked user entry parsed by Gson, keyed and compared solely by id and rank. Equality
 * and hashing use only id, sorting uses rank, and isOwn matches id against the current user's id.
 */
package com.drarotor.pasaj.model.explore.top.users

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.model.user.UserFlags

import kotlinx.parcelize.Parcelize

/** A top user */
@Parcelize
class TopUser(
    @SerializedName("i") val id: String = "",
    @SerializedName("p") val picture: String? = null,
    @SerializedName("n") val name: String = "",
    @SerializedName("f") val userFlags: UserFlags = UserFlags.NONE,
    @SerializedName("r") val reputationGained: Long = 0L,
    @SerializedName("ra") val rank: Int = 0
) : Parcelable, Comparable<TopUser> {

    /** Whether this top user has a rank or not. */
    fun hasRank(): Boolean = rank > 0

    /**
     * Null when picture is null, otherwise the value returned by Endpoints.toFullContentUrl for
     * it.
     */
    val pictureFull: String?
        get() = picture?.let { Endpoints.toFullContentUrl(it) }

    /** Whether this top user is the own user or not. */
    fun isOwn() = id == MainApplication.getUserId_2()

    /**
     * Two entries with the same id are equal even if their rank or reputation differ.
     */
    override fun equals(other: Any?) = if (other is TopUser) this.id == other.id else super.equals(other)

    override fun hashCode() = id.hashCode()

    /**
     * Ascending by rank: ranks 2 and 5 give -3, so rank 2 sorts first, and an unranked 0 sorts
     * ahead of rank 1.
     */
    override fun compareTo(other: TopUser) = this.rank - other.rank
}
