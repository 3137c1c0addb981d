/*
 * Defines the contract between a comments screen and its presenter. View lists everything the
 * presenter can ask the screen to show: progress, failure headers, comment lists, vote and send
 * states. Presenter lists user actions, such as loading, paging, sending, editing, deleting and
 * voting. It also lists result methods that take the JSON response or a failure, so a request
 * layer can report back. In CommentsPresenter, every View call goes through an isAdded() check
 * first.
 */
package com.drarotor.pasaj.comment

import com.drarotor.pasaj.model.content.comment.Comment
import com.drarotor.pasaj.model.content.comment.Comments
import org.json.JSONObject

interface CommentsContract {

    /**
     * Screen side of the contract; each method only changes what is displayed, and the presenter
     * decides when to call it.
     */
    interface View {
        fun showErrorMessage(message: Any?)
        fun showUnauthorized()
        fun showProgress()
        fun hideProgress()
        fun hideActivityProgress()
        fun showNetworkFailedHeader()
        fun hideNetworkFailedHeader()
        fun showComments(comments: Comments)
        fun showMoreComments(comments: Comments)
        fun showMoreReplies(comments: Comments, parent: Comment)
        fun showLoadMoreRepliesProgress(parent: Comment)
        fun hideLoadMoreRepliesProgress(parent: Comment)
        fun showSendButtonProgress()
        fun hideSendButtonProgress()
        fun onCommentSentSuccessfully(comment: Comment)
        fun showSendCommentFailed()
        fun showEditCommentFailed()
        fun showDeleteCommentFailed(comment: Comment)

        fun updateVotingProgress(comment: Comment)
        fun onCommentVotedSuccessfully(comment: Comment)

        fun showLoadMoreFailed()
        fun hideLoadMoreFailed()
        fun showLoadMoreRepliesFailed(parent: Comment)

        fun onCommentEditedSuccessfully(text: String, comment: Comment)
        fun onCommentDeletedSuccessfully(showAsDeleted: Boolean, comment: Comment)

        /**
         * The presenter calls this before any other View method and skips the call when it is
         * false.
         */
        fun isAdded(): Boolean
    }

    /**
     * Action methods start work; the JSONObject-taking and failedTo methods are the result path
     * that completes it.
     */
    interface Presenter {
        fun failedToSendComment()
        fun failedToEditComment()
        fun failedToDeleteComment(comment: Comment)
        fun failedToVoteComment(comment: Comment)
        fun failedToLoadMoreComments()
        fun failedToLoadMoreReplies(parent: Comment)
        fun showErrorMessage(message: Any?)
        fun showNetworkFailedHeader()
        fun showUnauthorized()
        fun getComments()
        fun getMoreComments(comments: Comments)
        fun getMoreReplies(comment: Comment)
        /**
         * treeLevel is not sent to the server by the presenter's own logic; it travels with the
         * request so it comes back in onCommentSentSuccessfully.
         */
        fun sendComment(parentId: Long, text: String, replyId: Long, treeLevel: Int)
        fun hideSendButtonProgress()
        /**
         * treeLevel is supplied again here because it is stamped onto the comment parsed from
         * response.
         */
        fun onCommentSentSuccessfully(response: JSONObject, treeLevel: Int)
        fun editComment(comment: Comment, text: String)
        fun onCommentEditedSuccessfully(response: JSONObject, comment: Comment)
        fun deleteComment(comment: Comment)
        fun onCommentDeletedSuccessfully(response: JSONObject, comment: Comment)
        fun voteComment(comment: Comment, vote: Byte)
        fun onCommentVotingSuccessful(response: JSONObject, comment: Comment)
        fun loadComments(response: JSONObject)
        fun loadMoreComments(response: JSONObject)
        fun loadMoreReplies(response: JSONObject, parent: Comment)
        fun hideProgressBar()
        fun hideRepliesProgressBar(parent: Comment)
        /**
         * Replays the header and send-button state the presenter has recorded onto a view, for
         * example a recreated one.
         */
        fun restoreViewState()
    }
}
