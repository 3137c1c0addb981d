/*
 * Holds the result of a post like parsed by Gson from short JSON keys: like state, like count,
 * bounty won and an optional batch-like bounty status, carried as Parcelable.
 */
package com.drarotor.pasaj.model.content.post.like

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBountyStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostLikeReturn(
    @SerializedName("hl")
    val hasLiked: Boolean = false,
    @SerializedName("lc")
    val likesCount: Int = 0,
    @SerializedName("wb")
    val wonBounty: Int = 0,
    @SerializedName("blb")
    val batchLikeBountyStatus: BatchLikeBountyStatus? = null
) : Parcelable
