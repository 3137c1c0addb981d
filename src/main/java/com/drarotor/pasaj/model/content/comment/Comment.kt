/*
 * A comment record, mapped from short JSON keys by Gson and parcelable, that holds its replies as
 * a nested tree and also serves as a placeholder row for loading more replies. The @Transient
 * fields hold per-row UI state and are left out of both JSON and parcels. Writing treeLevel pushes
 * depth down through every reply, and equality tells placeholders apart by level and cursor.
 */
package com.drarotor.pasaj.model.content.comment

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Comment(
	@SerializedName("i") var id: Long = 0,
	@SerializedName("ri") var inReplyToId: Long = 0,
	@SerializedName("rn") val inReplyToName: String? = null,
	@SerializedName("u") val userId: String = "",
	@SerializedName("un") val userName: String = "",
	@SerializedName("up") val userPicture: String? = null,
	@SerializedName("uu") val userUsername: String = "",
	@SerializedName("ul") val userLevel: Int = 0,
	@SerializedName("cd") val canDelete: Boolean = false,
	@SerializedName("sa") val secondsAgo: Long = 0,
	@SerializedName("t") var text: String = "",
	@SerializedName("uv") var upVotes: Int = 0,
	@SerializedName("dv") var downVotes: Int = 0,
	@SerializedName("v") var vote: Byte = 0,
	@SerializedName("sad") var showAsDeleted: Boolean = false,
	@SerializedName("nr") var nextReplies: String? = null,
	@SerializedName("r") var replies: List<Comment>? = null,
	@SerializedName("_commentTreeLevel") private var _commentTreeLevel: Int = 0,
) : Parcelable {
	@IgnoredOnParcel
	@Transient
	var changedStateVote: Byte = 0

	@IgnoredOnParcel
	@Transient
	var isBeingDeleted: Boolean = false

	@IgnoredOnParcel
	@Transient
	var isShowingVoteProgress: Boolean = false

	/**
	 * Holds one of the MORE_REPLIES_STATE_* constants below.
	 */
	@IgnoredOnParcel
	@Transient
	var loadMoreRepliesState = MORE_REPLIES_STATE_NONE

	// Setting the level also moves all nested replies one level deeper.
	var treeLevel: Int
		get() = _commentTreeLevel
		set(value) {
			_commentTreeLevel = value
			replies?.forEach {
				// Recursive: setting a root to 0 sets its replies to 1 and their replies to 2.
				it.treeLevel = value + 1
			}
		}
	val userPictureFull: String? get() = Endpoints.bindContent(userPicture)
	fun hasNextReplies() = nextReplies != null
	/**
	 * True only when the list is non-null and has at least one item.
	 */
	fun hasReply() = replies.isNullOrEmpty().not()

	override fun equals(other: Any?): Boolean {
		if (other is Comment) {
			// Two placeholders are equal only if both their depth and their nextReplies cursor
			// match; all other comments compare by id.
			if (isShowMoreReplies() && other.isShowMoreReplies()) return treeLevel == other.treeLevel && nextReplies == other.nextReplies
			return id == other.id
		}
		return super.equals(other)
	}

	/**
	 * Stays consistent with equals, since every placeholder has id 0 and so shares one hash.
	 */
	override fun hashCode(): Int = id.hashCode()

	fun isOwn() = userId == MainApplication.getUserId_2()
	fun isReply() = inReplyToId != 0L
	fun isShowMoreReplies() = id == SHOW_MORE_REPLIES_OBJECT_ID

	companion object {
		private const val SHOW_MORE_REPLIES_OBJECT_ID = 0L
		const val MORE_REPLIES_STATE_NONE = 0
		const val MORE_REPLIES_STATE_PROGRESS = 1
		const val MORE_REPLIES_STATE_FAILED = 2

		/**
		 * Any comment whose id is 0 counts as a placeholder, including one built with default
		 * values.
		 */
		fun createShowMoreRepliesObject() = Comment().also { it.id = SHOW_MORE_REPLIES_OBJECT_ID }
	}
}
