/*
 * Shows the comments of one post, identified by the "id" argument, in a list with an input box for
 * posting new comments, replying to a comment or editing one. The fragment forwards user actions
 * to CommentsPresenter, and the CommentsContract.View methods it implements pass results on to
 * CommentsAdapter or show toasts. Two fields decide what the send button does: interactingComment
 * and interactionType. When both are set, send either edits or replies, and when
 * interactingComment is null it posts a top-level comment. commentingRequestId goes with every
 * send and is renewed only when the box's text changes, so sending again with unchanged text
 * reuses the same id.
 */
package com.drarotor.pasaj.comment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentCommentsBinding
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.content.comment.Comment
import com.drarotor.pasaj.model.content.comment.Comments
import com.drarotor.pasaj.model.content.post.PostDetails
import com.drarotor.pasaj.model.content.post.PostFlag
import com.drarotor.pasaj.model.violation.ViolationExtras
import com.drarotor.pasaj.model.violation.ViolationReason
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.SimpleTextWatcher
import com.drarotor.pasaj.view.CustomToast
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CommentsFragment : BaseBindingFragment<FragmentCommentsBinding, CommentsFragment.Listener>(), CommentsContract.View,
    CommentActionsDialog.Listener, CommentDeleteConfirmDialog.Listener, CommentsAdapter.Listener {
    private lateinit var adapter: CommentsAdapter
    private lateinit var suggestionsHelper: SuggestionsViewHelper
    @Inject
    internal lateinit var presenter: CommentsPresenter
    override val bottomTabsVisible = false
    /**
     * Holds the draft typed before editing began so onCancelEdit can put it back; it is null
     * whenever no edit draft is pending.
     */
    private var prevEditBackupText: String? = null
    /**
     * The comment being replied to or edited. interactionType tells which of the two applies, and
     * it counts only while this field is non-null.
     */
    private var interactingComment: Comment? = null
    // -1 while neither replying nor editing
    private var interactionType: Int = -1
    /**
     * Starts as an unloaded placeholder and is handed to the adapter in onCreate. showComments
     * replaces it, and getMoreComments passes the current value to the presenter.
     */
    private var comments = Comments().apply { isLoaded = false }
    private var commentingRequestId = uniqueCommentingId
    /**
     * Last text recorded by the second text watcher, used to tell a real change from a repeated
     * one.
     */
    private var commentText = ""

    /**
     * Only the comment is cleared; interactionType keeps its old value, but both isEditingComment
     * and isReplyingToComment also need a non-null comment, so the state reads as neither.
     */
    private fun cancelInteractingComment() {
        interactingComment = null
        binding?.updateInteractingCommentLayout()
    }

    private fun isEditingComment() =
        interactingComment != null && interactionType == COMMENT_INTERACTION_TYPE_EDITING

    private fun isReplyingToComment() =
        interactingComment != null && interactionType == COMMENT_INTERACTION_TYPE_REPLYING

    /**
     * Shows the banner above the input with an edit icon and title, or with a reply icon and the
     * author's name, plus the comment text. When neither mode is active it hides the container and
     * disables the layout.
     */
    private fun FragmentCommentsBinding.updateInteractingCommentLayout() {
        val editing = isEditingComment()
        if (editing || isReplyingToComment()) {
            if (editing) {
                interactingCommentIcon.setDrawableRes(R.drawable.edit_tiny)
                interactingCommentTitle.setTextRes(R.string.edit_comment)
            } else {
                interactingCommentIcon.setDrawableRes(R.drawable.reply_outline)
                interactingCommentTitle.text =
                    string(R.string.reply_to_person, interactingComment!!.userName)
            }
            interactingCommentDetail.text = interactingComment!!.text
            interactingCommentContainer.show()
            interactingCommentLayout.isEnabled = true
        } else {
            interactingCommentContainer.hide()
            interactingCommentLayout.isEnabled = false
        }
    }

    /**
     * Used both for an explicit cancel and after a successful edit. When no backup exists, for
     * example when a reply is cancelled through onReplyToCommentClicked, the box text is left as
     * it is.
     */
    private fun onCancelEdit() {
        cancelInteractingComment()
        prevEditBackupText?.let { binding?.commentEdit?.setText(it) }
        prevEditBackupText = null
    }

    /**
     * The adapter's reply button is refreshed while interactingComment still points at the old
     * target, before it is cleared. After a top-level send the target is null, so only the
     * clearing runs.
     */
    private fun onCancelReply() {
        interactingComment?.let { adapter.updateReplyButton(it) }
        cancelInteractingComment()
    }

    private fun onExit() {
        hideSoftInputMethod()
    }

    /**
     * Asks for confirmation first; the presenter call happens in onConfirmDelete.
     */
    override fun deleteComment(comment: Comment) {
        openDialog(
            CommentDeleteConfirmDialog.newInstance(
                "CommentDeleteConfirmDialog",
                comment
            )
        )
    }

    /**
     * The draft is saved only when no edit was already in progress. For example, with draft "hi",
     * editing A saves "hi", and then editing B keeps "hi" instead of saving A's text. setText
     * fires the text watchers, so the request id is renewed too.
     */
    override fun editComment(comment: Comment) {
        val wasEditing = isEditingComment()
        interactingComment = comment
        binding?.apply {
            commentEdit.apply {
                if (!wasEditing) prevEditBackupText = text.toString()
                interactionType = COMMENT_INTERACTION_TYPE_EDITING
                openInputMethodWithDelay()
                setText(comment.text)
                setSelection(text.length)
            }
            updateInteractingCommentLayout()
        }
    }

    override fun getComments() {
        presenter.getComments()
    }

    val focusOnInput: Boolean
        get() = requireArguments().getBoolean("focusOnInput")

    override fun getInitialSoftInputMethodVisibility() = true

    override fun getMoreComments() {
        presenter.getMoreComments(comments)
    }

    override fun getMoreReplies(comment: Comment) {
        presenter.getMoreReplies(comment)
    }

    val postId: Long
        get() = requireArguments().getLong("id")

    /**
     * Yields 0 when there is no reply target; this is the parent id passed to sendComment.
     */
    override val replyingCommentId get() =
        if (isReplyingToComment()) interactingComment!!.id else 0L

    /**
     * Posting to the list defers the adapter change to the view's message queue instead of running
     * it inside the current call.
     */
    override fun hideLoadMoreFailed() {
        binding?.list?.post { adapter.hideLoadMoreFailed() }
    }

    override fun hideLoadMoreRepliesProgress(comment: Comment) {
        adapter.hideLoadMoreRepliesProgress(comment)
    }

    override fun hideNetworkFailedHeader() {
        adapter.hideNetworkFailedHeader()
    }

    /**
     * Pull-to-refresh stays disabled while the toolbar progress is visible, so a second load
     * cannot be started over a running one.
     */
    override fun hideProgress() {
        binding?.apply {
            toolbarProgress.progressBar.hide()
            refreshLayout.isEnabled = true
        }
    }

    override fun hideSendButtonProgress() {
        binding?.apply {
            commentSendProgress.hide()
            commentSendButton.show()
        }
    }

    override fun notifyPostEdited(postDetails: PostDetails) {
        // The fragment is disposed when this post is edited and comments are disabled.
        if (postId == postDetails.id && postDetails.flags.has(PostFlag.COMMENTS_DISABLED)) {
            disposeFragment()
        }
    }

    override fun onClubInfoClicked(id: Long, name: String?, image: String?, code: String?) {
        listener?.onClubInfoClicked(id, name, image, code)
    }

    /**
     * With a true flag the comment stays in the list as a deleted placeholder and loses its busy
     * mark; with false it is removed from the adapter.
     */
    override fun onCommentDeletedSuccessfully(success: Boolean, comment: Comment) {
        if (success) comment.apply {
            showAsDeleted = true
            isBeingDeleted = false
            adapter.updateComment(this)
        }
        else adapter.removeComment(comment)
    }

    /**
     * After the adapter shows the new text, onCancelEdit closes the banner and restores the draft
     * saved in editComment.
     */
    override fun onCommentEditedSuccessfully(editedText: String, comment: Comment) {
        comment.text = editedText
        adapter.updateComment(comment)
        onCancelEdit()
    }

    override fun onCommentMoreOptionsClicked(comment: Comment) {
        openDialog(
            CommentActionsDialog.newInstance(
                "CommentActionsDialog",
                comment.isOwn(),
                comment.canDelete,
                comment
            )
        )
    }

    /**
     * The new comment is attached under the reply target only while replying, and as top level
     * otherwise. Clearing the box changes the text, so the watcher issues a fresh request id for
     * the next comment.
     */
    override fun onCommentSentSuccessfully(comment: Comment) {
        binding?.commentEdit?.setText("")
        adapter.addComment(comment, interactingComment?.takeIf { interactionType == COMMENT_INTERACTION_TYPE_REPLYING })
        onCancelReply()
    }

    override fun onCommentVoteClick(comment: Comment, vote: Byte) {
        presenter.voteComment(comment, vote)
    }

    override fun onCommentVotedSuccessfully(comment: Comment) {
        adapter.onVoteCompleted(comment)
    }

    /**
     * The comment is marked busy once the delete is requested; showDeleteCommentFailed clears the
     * mark again if the delete fails.
     */
    override fun onConfirmDelete(comment: Comment) {
        presenter.deleteComment(comment)
        comment.isBeingDeleted = true
        adapter.updateComment(comment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter is set before any base-class setup or
        // restored state uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        // The helper's listener reads isAdded and imageRequestManager as properties, which a
        // Fragment cannot override, so it is answered through this object.
        suggestionsHelper = SuggestionsViewHelper(object : SuggestionsViewHelper.Listener {
            override val imageRequestManager get() = this@CommentsFragment.imageRequestManager
            override val isAdded get() = this@CommentsFragment.isAdded
        }, false)
        // Built here instead of with the view, so the adapter field and its data stay with the
        // fragment when the view is destroyed and recreated.
        adapter = CommentsAdapter(this, comments)
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentCommentsBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        suggestionsHelper.onDestroyView()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Hides the keyboard once the fragment leaves its activity.
        onExit()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Comments are requested here, on the first view creation, not in onViewCreated.
        getComments()
    }

    override fun onGroupInfoClicked(invitationToken: String) {
        listener?.onGroupInfoClicked(invitationToken)
    }

    override fun onReplyToCommentClicked(comment: Comment) {
        onCancelEdit()
        interactingComment = comment
        interactionType = COMMENT_INTERACTION_TYPE_REPLYING
        binding?.apply {
            commentEdit.openInputMethod()
            updateInteractingCommentLayout()
        }
        adapter.updateReplyButton(comment)
    }

    override fun onTagClicked(title: String) {
        listener?.onTagClicked(title)
    }

    override fun onUserClicked(id: String?, username: String?, picture: String?, name: String?) {
        listener?.onUserClicked(id, username, picture, name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reopens the keyboard only when the arguments ask for focus and the base fragment reports
        // the input method as showing.
        if (focusOnInput && mIsInputMethodShowing) {
            binding?.commentEdit?.openInputMethodWithDelay()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after the views have been restored so the presenter can push its state back into
        // them.
        presenter.restoreViewState()
    }

    override fun onWebsiteClicked(webSiteUrl: String) {
        listener?.onWebsiteClicked(webSiteUrl)
    }

    /**
     * Reports by comment id as a string with a fixed INAPPROPRIATE reason, and passes the author's
     * name as extras.
     */
    override fun reportComment(comment: Comment) {
        listener?.showViolationReportConfirmationDialog(
            UsernameTypes.COMMENT,
            comment.id.toString(),
            ViolationReason.INAPPROPRIATE,
            ViolationExtras(comment.userName)
        )
    }

    override fun showComments(comments: Comments) {
        // Keeps the new list so a later getMoreComments pages from it, then rebuilds the adapter.
        this.comments = comments
        adapter.resetAdapter(comments)
    }

    override fun showDeleteCommentFailed(comment: Comment) {
        CustomToast.error(activity, R.string.error_in_delete)
        comment.isBeingDeleted = false
        adapter.updateComment(comment)
    }

    override fun showEditCommentFailed() {
        CustomToast.error(activity, R.string.error_in_editing_comment)
    }

    override fun showLoadMoreFailed() {
        binding?.list?.post { adapter.showLoadMoreFailed() }
    }

    override fun showLoadMoreRepliesFailed(comment: Comment) {
        adapter.showLoadMoreRepliesFailed(comment)
    }

    override fun showLoadMoreRepliesProgress(comment: Comment) {
        adapter.showLoadMoreRepliesProgress(comment)
    }

    override fun showMoreComments(comments: Comments) {
        adapter.insertMoreComments(comments)
    }

    override fun showMoreReplies(comments: Comments, comment: Comment) {
        adapter.insertMoreReplies(comments, comment)
    }

    override fun showNetworkFailedHeader() {
        adapter.showNetworkFailedHeader()
    }

    override fun showProgress() {
        binding?.apply {
            toolbarProgress.progressBar.show()
            refreshLayout.isEnabled = false
        }
    }

    override fun showSendButtonProgress() {
        binding?.apply {
            commentSendButton.hide()
            commentSendProgress.show()
        }
    }

    override fun showSendCommentFailed() {
        CustomToast.error(activity, R.string.error_in_sending_comment)
    }

    override fun updateVotingProgress(comment: Comment) {
        adapter.updateVotingProgress(comment)
    }

    /**
     * Same value as the companion getUniqueTag for this name and id, so code outside this fragment
     * can compute its tag without an instance.
     */
    override fun getUniqueTag(): String {
        val id = requireArguments().getLong("id")
        return Companion.getUniqueTag(name, id)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingCreated(binding: FragmentCommentsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // If the input is focused or the input method is active for it, the keyboard is closed and
        // focus moves to the root. The callback then disables itself before calling onBackPressed
        // so the dispatcher skips it and runs the next handler; without that step, the call would
        // land back here. It is enabled again afterwards.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.commentEdit.apply {
                        val focused = hasFocus() || isFocused()
                        // Any exception from the input method service counts as not showing.
                        val inputShowing = try {
                            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.isActive(this) ?: false
                        } catch (ignore: Exception) {
                            false
                        }
                        if (focused || inputShowing) {
                            this@CommentsFragment.hideSoftInputMethod()
                            clearFocus()
                            binding.root.requestFocus()
                        }
                    }
                    isEnabled = false
                    requireActivity().onBackPressed()
                    isEnabled = true
                }
            }
        )
        // The swipe indicator is dropped right away; load progress is shown in the toolbar by
        // showProgress instead.
        binding.refreshLayout.setOnRefreshListener {
            getComments()
            binding.refreshLayout.isRefreshing = false
        }

        binding.list.apply {
            adapter = this@CommentsFragment.adapter
            // An IndexOutOfBoundsException thrown during layout is printed and that layout pass is
            // abandoned instead of crashing the app.
            layoutManager = object : LinearLayoutManager(context) {
                override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                    try {
                        super.onLayoutChildren(recycler, state)
                    } catch (exception: IndexOutOfBoundsException) {
                        exception.printStackTrace()
                    }
                }
            }
        }

        // Syncs the banner with the interaction state, which can outlive the view, each time a
        // binding is created.
        binding.updateInteractingCommentLayout()
        binding.cancelInteractingCommentButton.setOnClickListener {
            // An interactionType of -1 matches neither branch, so the click does nothing.
            when (interactionType) {
                COMMENT_INTERACTION_TYPE_REPLYING -> onCancelReply()
                COMMENT_INTERACTION_TYPE_EDITING -> onCancelEdit()
            }
        }

        // Send starts as the text watcher below leaves it for the box's text: disabled while blank.
        binding.commentSendButton.isEnabled = !binding.commentEdit.text.isBlank()
        binding.commentEdit.apply {
            suggestionsHelper.setupAutoComplete(this)
            // Requests focus on touch-down and returns false so the EditText still receives and
            // handles the event.
            setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) view.requestFocus()
                false
            }
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                    binding.commentSendButton.isEnabled = !text.toString().isBlank()
                }
            })
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                    // A new id is issued only when the edit changes the length (before differs
                    // from count) and the text differs from commentText. For example, typing "a"
                    // after "hi" gives before 0, count 1, and text "hia", so commentText becomes
                    // "hia" with a new id.
                    if (before != count && text.toString() != commentText) {
                        commentText = text.toString()
                        commentingRequestId = uniqueCommentingId
                    }
                }
            })
            // On release of the back key the result of hideSoftInputMethod is returned as the
            // handled flag; every other key returns false and passes through.
            setOnEditTextImeListener { keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    this@CommentsFragment.hideSoftInputMethod()
                } else false
            }
        }
        // Edits send the trimmed text for interactingComment. Other sends pass the request id, the
        // trimmed text, replyingCommentId and a tree level of the target's level plus one, or 0
        // without a target; replying to a level-1 comment sends level 2.
        binding.commentSendButton.setOnClickListener {
            if (isEditingComment())
                presenter.editComment(interactingComment!!, binding.commentEdit.text.toString().trim())
            else presenter.sendComment(commentingRequestId, binding.commentEdit.text.toString().trim(), replyingCommentId, interactingComment?.run { this.treeLevel + 1 } ?: 0)
        }
    }

    interface Listener {
        fun onClubInfoClicked(id: Long, username: String?, image: String?, code: String?)
        fun onGroupInfoClicked(invitationToken: String)
        fun onUserClicked(id: String?, username: String?, picture: String?, name: String?)
        fun onTagClicked(tag: String)
        fun onWebsiteClicked(website: String)
        fun showViolationReportConfirmationDialog(type: UsernameTypes, targetId: String, reason: ViolationReason, extras: ViolationExtras? = null)
    }

    companion object {
        private const val COMMENT_INTERACTION_TYPE_REPLYING = 0
        private const val COMMENT_INTERACTION_TYPE_EDITING = 1
        /**
         * A millisecond timestamp, so two ids taken within the same millisecond are equal.
         */
        val uniqueCommentingId: Long get() = System.currentTimeMillis()

        @JvmStatic
        fun getUniqueTag(name: String, id: Long): String = BaseFragment.createUniqueTag(name, id)

        @JvmStatic
        fun newInstance(name: String, id: Long, focusOnInput: Boolean) =
            CommentsFragment().apply {
                arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                    inAs(id, "id")
                    inAs(focusOnInput, "focusOnInput")
                }.build()
            }
    }
}
