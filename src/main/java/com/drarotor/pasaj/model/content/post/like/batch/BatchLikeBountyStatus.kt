/*
 * Tracks progress toward a batch-like bounty, parsed by Gson and Parcelable. Its fields are
 * mutable, so getProcessedStatus merges a newer status into an existing object in place.
 */
package com.drarotor.pasaj.model.content.post.like.batch

import android.os.Parcelable
import androidx.annotation.CheckResult
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BatchLikeBountyStatus(
    @SerializedName("b")
    var bounty: Int = 0,
    @SerializedName("hw")
    var haveWon: Boolean = false,
    @SerializedName("cl")
    var currentLikes: Int = 0,
    @SerializedName("rl")
    var requiredLikes: Int = 0,
    @SerializedName("_isBountyRanOut")
    var isBountyRanOut: Boolean = false
) : Parcelable {

    // Takes over the given status' values; without one, marks the bounty as ran out unless it was won.
    @CheckResult
    fun updateValues(status: BatchLikeBountyStatus?): BatchLikeBountyStatus? {
        return if (status != null) {
            apply {
                bounty = status.bounty
                haveWon = status.haveWon
                currentLikes = status.currentLikes
                requiredLikes = status.requiredLikes
                // A fresh status means the bounty is still available, so any earlier ran-out flag
                // is cleared.
                isBountyRanOut = false
            }
        } else if (!haveWon) {
            this.apply { isBountyRanOut = true }
        } else {
            null
        }
    }

    companion object {
        fun getProcessedStatus(status: BatchLikeBountyStatus?, other: BatchLikeBountyStatus?): BatchLikeBountyStatus? {
            // Same reference or null old status returns as is; otherwise the old object is changed
            // and returned, or null if the new one is null and the bounty was won.
            return if (status === other) status else if (status == null) other else status.updateValues(other)
        }
    }
}
