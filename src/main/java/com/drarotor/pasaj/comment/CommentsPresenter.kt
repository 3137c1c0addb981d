/*
 * Drives a comments screen. It starts requests through a CommentsRequest built with this
 * presenter, and results come back through the result methods, which parse the JSON with Gson and
 * forward it to the view. The view is held only weakly and every view call goes through
 * runIfViewAvailable, so a result that arrives after the view is gone only updates presenter
 * fields. Three fields record header state, a pending send or edit, and paging in progress, so
 * restoreViewState can replay them. Votes are marked on the Comment first and then settled or
 * reset by the result.
 */
package com.drarotor.pasaj.comment

import com.google.gson.GsonBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.model.content.comment.Comment
import com.drarotor.pasaj.model.content.comment.Comments
import org.json.JSONObject
import java.lang.ref.WeakReference
import javax.inject.Inject

class CommentsPresenter @Inject constructor(
    view: CommentsContract.View,
    private val id: Long
) : CommentsContract.Presenter {

    /**
     * A WeakReference does not keep the view from being garbage collected, so the presenter can
     * outlive the screen.
     */
    private val viewWeakReference: WeakReference<CommentsContract.View> = view.weak
    private val request: CommentsRequest = CommentsRequest(this)
    /**
     * Runs action only when the reference still yields a view and takeIfThis with isAdded()
     * passes; otherwise the call is silently dropped.
     */
    private fun runIfViewAvailable(action: (CommentsContract.View) -> Unit) = viewWeakReference.get()?.takeIfThis { isAdded() }?.let(action)

    //region Variables
    private var isLoadingNextComments: Boolean = false
    /**
     * True from sendComment or editComment until a success or failure callback; restoreViewState
     * uses it to reshow the button spinner.
     */
    private var isShowingSendProgress: Boolean = false
    /**
     * Starts at 0, which matches no STATE_ constant, so restoreViewState leaves the header
     * untouched until getComments, showNetworkFailedHeader, loadComments or hideProgressBar sets
     * it.
     */
    private var state: Int = 0
    //endregion

    //region Request Result
    override fun failedToSendComment() {
        isShowingSendProgress = false
        runIfViewAvailable {
            it.hideSendButtonProgress()
            it.showSendCommentFailed()
        }
    }

    override fun failedToEditComment() {
        isShowingSendProgress = false
        runIfViewAvailable {
            it.hideSendButtonProgress()
            it.showEditCommentFailed()
        }
    }

    override fun failedToDeleteComment(comment: Comment) {
        runIfViewAvailable {
            it.showDeleteCommentFailed(comment)
            it.hideActivityProgress()
        }
    }

    /**
     * Reverts the optimistic marks set in voteComment; comment.vote itself was never changed, so
     * only the pending state resets to 0.
     */
    override fun failedToVoteComment(comment: Comment) {
        comment.isShowingVoteProgress = false
        comment.changedStateVote = 0
        runIfViewAvailable {
            it.updateVotingProgress(comment)
            it.showErrorMessage(R.string.error_in_internet_connection)
        }
    }

    override fun failedToLoadMoreComments() {
        isLoadingNextComments = false
        runIfViewAvailable {
            it.showLoadMoreFailed()
        }
    }

    override fun failedToLoadMoreReplies(parent: Comment) {
        runIfViewAvailable {
            it.showLoadMoreRepliesFailed(parent)
        }
    }

    override fun showErrorMessage(message: Any?) {
        runIfViewAvailable {
            it.showErrorMessage(message)
        }
    }

    override fun showUnauthorized() {
        runIfViewAvailable {
            it.showUnauthorized()
        }
    }

    override fun showNetworkFailedHeader() {
        state = STATE_HEADER_FAILED
        runIfViewAvailable {
            it.showNetworkFailedHeader()
        }
    }

    /**
     * state is set before the request so a restore during loading shows the progress again.
     */
    override fun getComments() {
        state = STATE_HEADER_PROGRESS
        runIfViewAvailable {
            it.showProgress()
            it.hideNetworkFailedHeader()
        }
        request.getAllComments(id)
    }

    override fun getMoreComments(comments: Comments) {
        // Blocks duplicate paging: the flag stays true until loadMoreComments or
        // failedToLoadMoreComments clears it.
        if (comments.isEnded().not() && isLoadingNextComments.not()) {
            isLoadingNextComments = true
            runIfViewAvailable {
                it.hideLoadMoreFailed()
            }
            // The !! throws if nextUrl is null, so this relies on a not-ended Comments having a
            // next URL.
            request.getMoreComments(comments.nextUrl!!)
        }
    }

    override fun getMoreReplies(comment: Comment) {
        // Skips when there are no further replies or when loadMoreRepliesState is 1.
        if (comment.hasNextReplies() && comment.loadMoreRepliesState != 1) {
            request.getMoreReplies(comment)
            runIfViewAvailable {
                it.showLoadMoreRepliesProgress(comment)
            }
        }
    }

    override fun sendComment(parentId: Long, text: String, replyId: Long, treeLevel: Int) {
        isShowingSendProgress = true
        // The presenter's own id is passed alongside the caller's parentId and replyId.
        request.sendComment(parentId, id, text, replyId, treeLevel)
        runIfViewAvailable {
            it.showSendButtonProgress()
        }
    }

    override fun hideSendButtonProgress() {
        runIfViewAvailable {
            it.hideSendButtonProgress()
        }
    }

    override fun onCommentSentSuccessfully(response: JSONObject, treeLevel: Int) {
        isShowingSendProgress = false
        // treeLevel is not taken from the response; it is overwritten with the value passed in at
        // send time.
        val comment = GsonBuilder().create().fromJson(response.toString(), Comment::class.java).apply {
            this.treeLevel = treeLevel
        }
        runIfViewAvailable {
            it.onCommentSentSuccessfully(comment)
            it.hideSendButtonProgress()
        }
    }

    override fun editComment(comment: Comment, text: String) {
        isShowingSendProgress = true
        request.editComment(comment, text)
        runIfViewAvailable {
            it.showSendButtonProgress()
        }
    }

    override fun deleteComment(comment: Comment) {
        request.deleteComment(comment)
    }

    override fun onCommentEditedSuccessfully(response: JSONObject, comment: Comment) {
        isShowingSendProgress = false
        // optString does not throw on a missing key, unlike getBoolean in
        // onCommentDeletedSuccessfully.
        val text = response.optString("text")
        runIfViewAvailable {
            it.onCommentEditedSuccessfully(text, comment)
            it.hideSendButtonProgress()
        }
    }

    override fun onCommentDeletedSuccessfully(response: JSONObject, comment: Comment) {
        // getBoolean throws a JSONException if the key is missing or not a boolean, and the view
        // is then not notified.
        val showAsDeleted = response.getBoolean("showAsDeleted")
        runIfViewAvailable {
            it.onCommentDeletedSuccessfully(showAsDeleted, comment)
        }
    }

    override fun voteComment(comment: Comment, vote: Byte) {
        // Marks the vote optimistically and shows it before the request, so the user sees the
        // choice immediately.
        comment.isShowingVoteProgress = true
        comment.changedStateVote = vote
        runIfViewAvailable {
            it.updateVotingProgress(comment)
        }
        request.voteComment(comment, vote)
    }

    override fun onCommentVotingSuccessful(response: JSONObject, comment: Comment) {
        // "vote" is required, while the counts default to 0; e.g. {"vote":1,"upvotes":5} gives
        // vote 1, upVotes 5, downVotes 0.
        val vote = response.getInt("vote").toByte()
        comment.upVotes = response.optInt("upvotes")
        comment.downVotes = response.optInt("downvotes")
        comment.vote = vote
        comment.isShowingVoteProgress = false
        comment.changedStateVote = vote
        runIfViewAvailable {
            it.updateVotingProgress(comment)
            it.onCommentVotedSuccessfully(comment)
        }
    }

    override fun loadComments(response: JSONObject) {
        state = STATE_NONE
        val comments = GsonBuilder().create().fromJson(response.toString(), Comments::class.java)
        // The parsed tree is flattened before the view receives it.
        comments.initFlatList()
        runIfViewAvailable {
            it.hideNetworkFailedHeader()
            it.hideProgress()
            it.showComments(comments)
        }
    }

    override fun loadMoreComments(response: JSONObject) {
        val comments = GsonBuilder().create().fromJson(response.toString(), Comments::class.java)
        comments.initFlatList()
        isLoadingNextComments = false
        runIfViewAvailable {
            it.showMoreComments(comments)
        }
    }

    override fun loadMoreReplies(response: JSONObject, parent: Comment) {
        val comments = GsonBuilder().create().fromJson(response.toString(), Comments::class.java)
        // Replies are flattened starting from the parent's tree level, so they nest beneath it.
        comments.initFlatList(parent.treeLevel)
        runIfViewAvailable {
            it.showMoreReplies(comments, parent)
        }
    }

    override fun hideProgressBar() {
        state = STATE_NONE
        runIfViewAvailable {
            it.hideProgress()
        }
    }

    override fun hideRepliesProgressBar(parent: Comment) {
        runIfViewAvailable {
            it.hideLoadMoreRepliesProgress(parent)
        }
    }

    override fun restoreViewState() {
        runIfViewAvailable {
            // States are replayed without new requests; state 0 falls through every branch.
            when (state) {
                STATE_HEADER_PROGRESS -> {
                    it.showProgress()
                    it.hideNetworkFailedHeader()
                }
                STATE_NONE -> {
                    it.hideNetworkFailedHeader()
                    it.hideProgress()
                }
                STATE_HEADER_FAILED -> {
                    it.showNetworkFailedHeader()
                }
            }
            // The send-button spinner is set either way, so a fresh view never keeps a stale
            // spinner.
            if (isShowingSendProgress) {
                it.showSendButtonProgress()
            } else {
                it.hideSendButtonProgress()
            }
        }
    }
    //endregion

    companion object {
        /**
         * Values are arbitrary but must stay distinct from each other and from the initial 0.
         */
        private const val STATE_NONE = 2
        private const val STATE_HEADER_PROGRESS = 1
        private const val STATE_HEADER_FAILED = 3
    }
}
