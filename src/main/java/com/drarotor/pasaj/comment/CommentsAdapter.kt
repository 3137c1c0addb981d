/*
 * Drives a RecyclerView of threaded comments held by a Comments object. Position 0 is a header
 * that can show a network-failure retry, and each entry of the provider's flatList gets one row.
 * Once the provider reports it is loaded, a footer row follows for paging progress, retry or an
 * empty-list message. Public add, remove, insert and reset methods change flatList or swap the
 * provider, then notify the adapter either with targeted item notifications or by diffing full
 * before-and-after snapshots. Per-comment state such as vote progress and the more-replies state
 * lives on the Comment objects, and named partial-change actions refresh single rows through the
 * second onBindViewHolder.
 */
package com.drarotor.pasaj.comment

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.CommentItemBinding
import com.drarotor.pasaj.databinding.CommentMoreReplyItemBinding
import com.drarotor.pasaj.databinding.DeletedCommentItemBinding
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.model.content.comment.Comment
import com.drarotor.pasaj.model.content.comment.Comments
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.view.text.spannable.LinkClickListener
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.min

/**
 * dataProvider is a var because resetAdapter replaces it. Every index used here is an index into
 * its flatList, which is also the list returned by getList, so edits made through flatList are
 * what the adapter shows.
 */
internal class CommentsAdapter constructor(listener: Listener, private var dataProvider: Comments) :
    BaseModeledRecyclerAdapter<CommentsAdapter.Listener, BaseViewHolder<CommentsAdapter.Listener>, Comment>(listener) {
    companion object {
        //Items' view types
        private const val VIEW_TYPE_HEADER_PROGRESS_FAILED = 0
        /**
         * The view types are consecutive values starting from the header's 0: comment 1, deleted
         * comment 2, more-reply 3, footer 4.
         */
        private const val VIEW_TYPE_COMMENT = VIEW_TYPE_HEADER_PROGRESS_FAILED + 1
        private const val VIEW_TYPE_DELETED_COMMENT = VIEW_TYPE_COMMENT + 1
        private const val VIEW_TYPE_MORE_REPLY = VIEW_TYPE_DELETED_COMMENT + 1
        private const val VIEW_TYPE_FOOTER_LOADING = VIEW_TYPE_MORE_REPLY + 1
    }

    /**
     * Whether the header shows its retry layout. It is read only when row 0 is bound, so
     * showNetworkFailedHeader and hideNetworkFailedHeader set it and also refresh that row.
     */
    private var failed = false
    /**
     * Footer failure flag. Assigning it directly does not refresh the footer; showLoadMoreFailed
     * and hideLoadMoreFailed set it and notify the last row, and resetAdapter clears it.
     */
    var loadMoreFailed = false

    private fun updateFooter() {
        // Refreshes whatever sits at the last position. That row is the footer only while
        // dataProvider.isLoaded; otherwise it is the last comment row, or the header when the list
        // is empty.
        notifyItemPartiallyChanged(itemCount - 1)
    }

    /**
     * Header plus comments plus an optional footer. Example: three comments before loading give 4
     * rows; after loading they give 5 rows, with the footer at position 4.
     */
    override fun getItemCount(): Int = getList().size + indexedItemsPositionShift + if (dataProvider.isLoaded) 1 else 0

    /**
     * The single header row at position 0 shifts every list index by one row.
     */
    override val indexedItemsPositionShift: Int
        get() = 1
    override fun getList(): ArrayList<Comment> =
        dataProvider.flatList

    fun addComment(newComment: Comment, comment: Comment?) {
        val comments = dataProvider.flatList
        // With no parent comment, the new comment goes to the top; otherwise it goes right after
        // the given comment in the flat list. A comment not found in the list gives indexOf -1, so
        // i becomes 0 and the new comment also lands at the top.
        val i = if (comment == null) 0 else 1 + comments.indexOf(comment)
        comments.add(i, newComment)
        notifyItemInserted(toPosition(i))
        // The footer's empty-list message goes once the first comment is in.
        updateFooter()
    }

    /**
     * Hides the shown failed header.
     */
    fun hideNetworkFailedHeader() {
        failed = false
        updateHeader()
    }

    /**
     * Position 0 is always the header and the last position is the footer. Everything in between
     * maps to a Comment through the one-item shift. Before load there is no footer, so the last
     * row is a comment row.
     */
    override fun getItemViewType(i: Int): Int {
        if (i == 0) return VIEW_TYPE_HEADER_PROGRESS_FAILED
        if (dataProvider.isLoaded && i == itemCount - 1) return VIEW_TYPE_FOOTER_LOADING
        val comment: Comment = getItem(i) as Comment
        // A more-replies marker wins over the deleted flag when both hold for the same comment.
        return if (comment.isShowMoreReplies()) VIEW_TYPE_MORE_REPLY else if (comment.showAsDeleted) VIEW_TYPE_DELETED_COMMENT else VIEW_TYPE_COMMENT
    }

    fun hideLoadMoreFailed() {
        loadMoreFailed = false
        updateFooter()
    }

    fun hideLoadMoreRepliesProgress(comment: Comment) {
        // A comment that is no longer in the list is ignored: its state is left untouched and no
        // row is refreshed.
        val i = dataProvider.flatList.indexOf(comment)
        if (i != -1) {
            // 0 is the idle state read by MoreReplyViewHolder.bindView: the text button is shown
            // and the progress is hidden.
            comment.loadMoreRepliesState = 0
            updateComment(i)
        }
    }

    /**
     * Inserts the comment info it's proper place into the current list of comments.
     */
    fun insertMoreComments(comments: Comments) {
        // loadMoreComments may add rows anywhere in the flat list, so the whole list is diffed
        // rather than notifying a single range.
        doSmartUpdate {
            dataProvider.loadMoreComments(comments)
        }
    }

    fun insertMoreReplies(comments: Comments, comment: Comment) {
        // Same diffed update, with the new replies placed relative to the given comment by
        // loadMoreComments.
        doSmartUpdate {
            dataProvider.loadMoreComments(comments, comment)
        }
    }

    // Dispatches the differences between the items before and after the update.
    private fun doSmartUpdate(update: () -> Unit) {
        // The old snapshot has to be taken before update runs. Update mutates flatList in place or
        // replaces dataProvider, and after that the old rows can no longer be read.
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        collectItems(oldItemCount, oldViewTypes, oldItems)
        update()
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        collectItems(newItemCount, newViewTypes, newItems)
        // Rows are matched through their view types and item objects. The false argument turns off
        // move detection, so a comment that changes position is dispatched as a removal plus an
        // insertion.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldItemCount, oldViewTypes, oldItems, newItemCount, newViewTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    private fun collectItems(count: Int, viewTypes: ArrayList<Int>, items: ArrayList<Any>) {
        for (i in 0 until count) {
            viewTypes.add(getItemViewType(i))
            // When toIndex of a position falls outside the list, getOrNull yields null and the row
            // is recorded as the shared NonDataItem marker; this is how header and footer rows
            // enter the snapshot.
            items.add(getList().getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<Listener>,
        position: Int
    ) {
        // Paging is triggered from binding. Each bind of a position that
        // isWithinNextBatchLoadingRange accepts asks the listener for more comments, so the
        // listener can receive this request repeatedly while such rows are bound.
        if (isWithinNextBatchLoadingRange(position)) listener.getMoreComments()
        // The holder's view type, not the position, picks the cast, so it matches the holder built
        // for that type in onCreateViewHolder.
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER_PROGRESS_FAILED -> (holder as HeaderProgressFailedViewHolder).bindView(
                failed
            )
            VIEW_TYPE_COMMENT -> (holder as CommentViewHolder).bindView(
                getItem(position) as Comment
            )
            VIEW_TYPE_DELETED_COMMENT -> (holder as DeletedCommentViewHolder).bindView(
                getItem(position) as Comment
            )
            VIEW_TYPE_MORE_REPLY -> (holder as MoreReplyViewHolder).bindView(
                getItem(position) as Comment
            )
            VIEW_TYPE_FOOTER_LOADING -> (holder as FooterLoadingViewHolder).bindView(
                dataProvider,
                loadMoreFailed
            )
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<Listener>,
        position: Int,
        action: String,
        vararg data: Any?
    ): Boolean {
        // Only full comment rows handle the named actions. Deleted, more-reply, header and footer
        // holders return false for every action.
        if (holder is CommentViewHolder) {
            when (action) {
                "onVoteCompleted" -> {
                    // Sent by onVoteCompleted; only the vote counts are rewritten, and the rest of
                    // the row stays as bound.
                    holder.onVoteCompleted(getItem(position) as Comment)
                    return true
                }
                "updateVoteButtons" -> {
                    // Sent by updateVotingProgress; this refreshes the enabled, activated and
                    // selected states of the vote buttons but not their counts.
                    holder.updateVoteButtons(getItem(position) as Comment)
                    return true
                }
                "updateReplyButton" -> {
                    holder.updateReplyButton(getItem(position) as Comment)
                    return true
                }
            }
        }
        return false
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        layoutType: Int
    ): BaseBindingViewHolder<out ViewBinding, Listener> {
        // VIEW_TYPE_COMMENT has no branch of its own; it and any unlisted type fall to the else
        // branch and get a CommentViewHolder.
        return when (layoutType) {
            VIEW_TYPE_HEADER_PROGRESS_FAILED -> HeaderProgressFailedViewHolder(parent, listener)
            VIEW_TYPE_DELETED_COMMENT -> DeletedCommentViewHolder(parent, listener)
            VIEW_TYPE_MORE_REPLY -> MoreReplyViewHolder(parent, listener)
            VIEW_TYPE_FOOTER_LOADING -> FooterLoadingViewHolder(parent, listener)
            else -> CommentViewHolder(parent, listener)
        }
    }

    /**
     * Used for updating a pointed comment view.
     *
     * @param adapterIndex The index of the comment within the comments list.
     */
    private fun onVoteCompleted(adapterIndex: Int) {
        notifyItemPartiallyChanged(toPosition(adapterIndex), "onVoteCompleted")
    }

    /**
     * Used for updating a pointed comment view.
     *
     * @param adapterIndex The index of the comment within the comments list.
     */
    private fun updateComment(adapterIndex: Int) {
        notifyItemPartiallyChanged(toPosition(adapterIndex))
    }

    private fun updateReplyButton(adapterIndex: Int) {
        notifyItemPartiallyChanged(toPosition(adapterIndex), "updateReplyButton")
    }

    private fun removeComment(adapterIndex: Int) {
        val position = toPosition(adapterIndex)
        notifyItemRemoved(position)
        // itemCount already excludes the removed comment here, so the range runs from the removed
        // position to the last row. Example: with three loaded comments, adapterIndex 1 gives
        // position 2 and itemCount 4, so rows 2 and 3 are rebound.
        notifyItemRangePartiallyChanged(position, itemCount - position)
    }

    /**
     * Removes the comment from the loaded data and updates the according visible data.
     */
    fun removeComment(comment: Comment) {
        val comments = dataProvider.flatList
        val i = comments.indexOf(comment)
        if (i == -1) return
        // The list must shrink before the private overload runs, since that overload reads
        // itemCount to size the refresh range.
        comments.removeAt(i)
        // The removal rebinds the rows after it through the footer, so after the last comment the
        // footer switches to its empty-list message.
        removeComment(i)
    }

    /**
     * Sets up the Comments object to be used by the adapter and updates the adapter afterwards.
     */
    fun resetAdapter(comments: Comments) {
        doSmartUpdate {
            // Both assignments run inside doSmartUpdate, so the old snapshot comes from the
            // previous provider and the diff moves from its rows to the new provider's rows. The
            // header's failed flag is not touched.
            dataProvider = comments
            loadMoreFailed = false
        }
    }

    fun showLoadMoreFailed() {
        loadMoreFailed = true
        updateFooter()
    }

    /**
     * Shows to the user that the load more replies process failed and should retry for proceeding.
     *
     * @param comment The show more replies item whose loading failed.
     */
    fun showLoadMoreRepliesFailed(comment: Comment) {
        val i = dataProvider.flatList.indexOf(comment)
        if (i != -1) {
            // 2 makes the more-replies row show an icon-only retry button instead of the text
            // button.
            comment.loadMoreRepliesState = 2
            updateComment(i)
        }
    }

    fun showLoadMoreRepliesProgress(comment: Comment) {
        val i = dataProvider.flatList.indexOf(comment)
        if (i != -1) {
            // 1 swaps the more-replies button for a progress indicator until the state is set to 0
            // or 2.
            comment.loadMoreRepliesState = 1
            updateComment(i)
        }
    }

    /**
     * Shows to the user a failed header, allowing the user to retry fetching the comments.
     */
    fun showNetworkFailedHeader() {
        failed = true
        updateHeader()
    }

    /**
     * Called to change the comment on the information that the vote request is completed.
     */
    fun onVoteCompleted(comment: Comment) {
        val i = dataProvider.flatList.indexOf(comment)
        // Only the vote counts of that row are refreshed, through the onVoteCompleted action.
        if (i != -1) onVoteCompleted(i)
    }

    fun updateComment(comment: Comment) {
        val i = dataProvider.flatList.indexOf(comment)
        // Unlike the vote and reply helpers, this passes no action name for the row.
        if (i != -1) updateComment(i)
    }

    /**
     * Changes the reply button state of the comment so that it reflects the pointed comment is being replied or not.
     *
     * @param comment The pointed comment.
     */
    fun updateReplyButton(comment: Comment) {
        val i = dataProvider.flatList.indexOf(comment)
        // The holder decides the button state by comparing ids, so the listener's
        // replyingCommentId must already hold the new value when this is called.
        if (i != -1) updateReplyButton(i)
    }

    fun updateVotingProgress(comment: Comment) {
        val i = dataProvider.flatList.indexOf(comment)
        // The updateVoteButtons action re-reads isShowingVoteProgress, vote and changedStateVote
        // from the comment.
        if (i != -1) updateVotingProgress(i)
    }

    /* Used for updating a pointed comment vote button.
    *
    * @param adapterIndex The index of the comment within the comments list. */
    private fun updateVotingProgress(adapterIndex: Int) {
        notifyItemPartiallyChanged(toPosition(adapterIndex), "updateVoteButtons")
    }

    /**
     * Updates the header.
     */
    private fun updateHeader() {
        notifyItemPartiallyChanged(0)
    }

    internal class HeaderProgressFailedViewHolder constructor(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(HeaderProgressFailedLayoutBinding.inflate(parent.inflater, parent, false), listener) {

        init {
            // Tapping the failure layout asks the listener to fetch the comments again. The layout
            // stays visible while failed remains true.
            binding.failedNetworkHeaderLayout.setOnClickListener { listener.getComments() }
        }

        fun bindView(failed: Boolean) {
            super.bindView()
            // With failed false, the layout is hidden and the header row shows no retry content.
            binding.failedNetworkHeaderLayout.run { if (failed) show() else hide() }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        /**
         * Id of the comment currently being replied to; the comment whose id equals it gets an
         * activated reply button.
         */
        val replyingCommentId: Long

        /**
         * Requests for fetching the comments.
         */
        fun getComments()

        /**
         * Requests for more comments.
         */
        fun getMoreComments()

        /**
         * Requests for more replies of the given comment.
         */
        fun getMoreReplies(more: Comment)

        /**
         * Requests for indicating the comment that the user is going to reply to.
         */
        fun onReplyToCommentClicked(comment: Comment)

        /**
         * Used for handling club info clicking actions.
         */
        fun onClubInfoClicked(id: Long, username: String?, clubName: String?, clubPictureUrl: String?)

        /**
         * Requests for handling comment more options clicking actions.
         */
        fun onCommentMoreOptionsClicked(comment: Comment)

        /**
         * Requests for handling comment vote clicking actions.
         */
        fun onCommentVoteClick(comment: Comment, newVote: Byte)

        /**
         * Used for handling group info clicking actions.
         */
        fun onGroupInfoClicked(groupName: String)

        /**
         * Used for handling tag clicking actions.
         */
        fun onTagClicked(tag: String)

        /**
         * Used for handling user info clicking actions.
         */
        fun onUserClicked(userId: String?, username: String?, userPictureUrl: String?, userName: String?)

        /**
         * Used for handling website clicking actions.
         */
        fun onWebsiteClicked(url: String)
    }

    /**
     * RecyclerView.ViewHolder class for keeping comment info items
     */
    internal inner class CommentViewHolder constructor(parent: ViewGroup, listener: Listener) : RepliedCommentViewHolder<CommentItemBinding>(CommentItemBinding.inflate(parent.inflater, parent, false), listener), LinkClickListener {
        /**
         * An inner class, so the click handlers can call the adapter's getItem. Each handler
         * resolves the row from adapterPosition at click time instead of keeping the bound
         * Comment.
         */
        init {
            with(binding) {
                infoContainer.setOnClickListener { onInfoClicked(this@CommentViewHolder, listener, it) }
                upvote.setOnClickListener { onUpvoteClicked(this@CommentViewHolder, listener, it) }
                downvote.setOnClickListener { onDownvoteClicked(this@CommentViewHolder, listener, it) }
                reply.setOnClickListener { onReplyClicked(this@CommentViewHolder, listener, it) }
                options.setOnClickListener { onOptionsClicked(this@CommentViewHolder, listener, it) }
            }
        }

        override fun bindView(comment: Comment) {
            super.bindView(comment)
            with(binding) {
                // The avatar loads userPictureFull with a placeholder drawable, while a tap on the
                // info area passes userPicture instead.
                imageRequestManager.load(comment.userPictureFull)
                        .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                        .into(avatar)
                name.text = comment.userName
                // The string starts with a left-to-right mark before the @ sign, and
                // Locale.ENGLISH fixes how the pattern is formatted regardless of the device
                // locale.
                username.text = "\u200e@%s".format(Locale.ENGLISH, comment.userUsername)
                time.text = Config.getMinimizedElapsedTime(comment.secondsAgo)

                text.apply {
                    // The holder itself receives link taps from the text view; see onLinkClicked.
                    linkClickListener = this@CommentViewHolder
                    flags = 7
                    gatherLinksForText(comment.text)
                }

                // Counts, vote buttons and reply button are refreshed by the same methods the
                // partial actions call, so a full bind and a partial update leave those views in
                // the same state.
                updateVoteCounts(comment)

                updateVoteButtons(comment)

                updateReplyButton(comment)

                // A comment being deleted stays in the list but is drawn at a quarter of full
                // opacity.
                itemView.alpha = if (comment.isBeingDeleted) .25f else 1f
            }
        }

        override fun onLinkClicked(textView: View, clickedString: String) {
            // The first character picks the handler, and content is the rest of the string.
            // Example: "#news" calls onTagClicked with "news", "@_club" calls onClubInfoClicked
            // with "_club", and "@ann" calls onUserClicked with "ann". A string starting with h,
            // H, w or W goes whole to onWebsiteClicked, and any other first character is ignored.
            val content = clickedString.substring(1)
            when (clickedString[0]) {
                'H', 'W', 'w', 'h' -> listener.onWebsiteClicked(clickedString)
                '@' -> if (content[0] == '_') listener.onClubInfoClicked(0, content, null, null) else listener.onUserClicked(null, content, null, null)
                '#' -> listener.onTagClicked(content)
            }
        }

        fun onVoteCompleted(comment: Comment) {
            updateVoteCounts(comment)
        }

        override fun recycleView() {
            super.recycleView()
            // Clears the avatar image request made in bindView so the recycled view can be reused
            // for another row.
            imageRequestManager.clear(binding.avatar)
        }

        fun updateReplyButton(comment: Comment) {
            // Activated only for the comment whose id equals listener.replyingCommentId; every
            // other row shows the plain button.
            binding.reply.isActivated = comment.id == listener.replyingCommentId
        }

        fun updateVoteButtons(comment: Comment) {
            // update vote buttons
            val isShowingVoteProgress = comment.isShowingVoteProgress
            with(binding.upvote) {
                // Both buttons are disabled while a vote request for this comment is in progress;
                // the click handlers check the same flag.
                isEnabled = !isShowingVoteProgress
                isEnabled = !isShowingVoteProgress
            }
            with(binding.downvote) {
                isEnabled = !isShowingVoteProgress
                isEnabled = !isShowingVoteProgress
            }

            val vote = comment.vote
            val voteChangedState = comment.changedStateVote
            binding.upvote.apply {
                // isActivated reflects the comment's vote and isSelected reflects its
                // changedStateVote. +1 marks the upvote button, -1 marks the downvote button, and
                // 0 leaves both plain.
                isActivated = vote == (+1).toByte()
                isSelected = voteChangedState == (+1).toByte()
            }
            binding.downvote.apply {
                isActivated = vote == (-1).toByte()
                isSelected = voteChangedState == (-1).toByte()
            }
        }

        fun updateVoteCounts(comment: Comment) {
            // update vote counts
            binding.upvote.text = NumberFormat.getInstance(Locale.getDefault()).format(comment.upVotes.toLong())
            binding.downvote.text = NumberFormat.getInstance(Locale.getDefault()).format(comment.downVotes.toLong())
        }

        private fun onUpvoteClicked(holder: CommentViewHolder, listener: Listener, view: View) {
            // A null item ends the click. The comment also passes through takeUnlessThis with
            // isUpvoteBlocked as the check, and a null result ends the click as well.
            val comment = getItem(holder.adapterPosition)?.takeUnlessThis { isUpvoteBlocked(this) } ?: return
            // Clicking the active vote removes it: a current vote of +1 sends 0, and any other
            // vote (0 or -1) sends +1.
            listener.onCommentVoteClick(comment, if (comment.vote == (+1).toByte()) 0.toByte() else (+1).toByte())
        }

        private fun onDownvoteClicked(holder: CommentViewHolder, listener: Listener, view: View) {
            val comment = getItem(holder.adapterPosition)?.takeUnlessThis { isDownvoteBlocked(this) } ?: return
            // Mirror of the upvote rule: a current vote of -1 sends 0, and 0 or +1 sends -1.
            listener.onCommentVoteClick(comment, if (comment.vote == (-1).toByte()) 0.toByte() else (-1).toByte())
        }

        private fun onReplyClicked(holder: CommentViewHolder, listener: Listener, view: View) {
            listener.onReplyToCommentClicked(getItem(holder.adapterPosition) ?: return)
        }

        private fun onOptionsClicked(holder: CommentViewHolder, listener: Listener, view: View) {
            listener.onCommentMoreOptionsClicked(getItem(holder.adapterPosition) ?: return)
        }

        private fun onInfoClicked(holder: CommentViewHolder, listener: Listener, view: View) {
            // Passes the author's id, username, picture and name; the click is dropped when
            // getItem returns null.
            getItem(holder.adapterPosition)?.let{listener.onUserClicked(it.userId, it.userUsername, it.userPicture, it.userName)}
        }

        /**
         * Both vote directions are blocked by the same in-progress flag.
         */
        private fun isUpvoteBlocked(comment: Comment) = comment.isShowingVoteProgress

        private fun isDownvoteBlocked(comment: Comment) = comment.isShowingVoteProgress
    }

    internal inner class MoreReplyViewHolder constructor(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<CommentMoreReplyItemBinding, Listener>(CommentMoreReplyItemBinding.inflate(parent.inflater, parent, false), listener) {
        init {
            // The same button serves as both the show-more and the retry action, since state 2
            // keeps it visible with a retry icon.
            binding.button.setOnClickListener { onMoreRepliesClicked(this@MoreReplyViewHolder, listener, it) }
        }

        fun bindView(comment: Comment) {
            super.bindView()
            with(binding) {
                // State 0 shows the text button, 1 shows only the progress, and 2 shows the
                // icon-only retry button. Any other value leaves the views as they were.
                when (comment.loadMoreRepliesState) {
                    0 -> {
                        progress.hide()
                        button?.apply {
                            setTextRes(R.string.show_more_replies)
                            // The icon is cleared because the same button may still carry the
                            // retry icon from state 2.
                            icon = null
                        }
                        button.show()
                    }
                    1 -> {
                        progress.show()
                        button.hide()
                    }
                    2 -> {
                        progress.hide()
                        button?.apply {
                            // The text is cleared so the button shows only the retry icon.
                            text = null
                            setIconRes(R.drawable.retry_button)
                        }
                        button.show()
                    }
                }
            }
        }

        private fun onMoreRepliesClicked(holder: MoreReplyViewHolder, listener: Listener, view: View) {
            // The row's own Comment is passed, the one for which isShowMoreReplies is true.
            listener.getMoreReplies(getItem(holder.adapterPosition) ?: return)
        }
    }

    /**
     * Shares only the reply indentation from RepliedCommentViewHolder and sets no click listeners,
     * so a deleted comment row offers no vote, reply or options actions.
     */
    internal class DeletedCommentViewHolder constructor(parent: ViewGroup, listener: Listener) : RepliedCommentViewHolder<DeletedCommentItemBinding>(DeletedCommentItemBinding.inflate(parent.inflater, parent, false), listener)

    internal class FooterLoadingViewHolder constructor(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(FooterMessageLoadingLayoutBinding.inflate(parent.inflater, parent, false), listener) {

        init {
            // The retry tap asks for the next batch directly. The failure layout stays until
            // hideLoadMoreFailed or resetAdapter clears loadMoreFailed and the footer is rebound.
            binding.failedFooterLayout.setOnClickListener { listener.getMoreComments() }
        }

        fun bindView(dataProvider: Comments, failed: Boolean) {
            super.bindView()
            with(binding) {
                // An ended list takes precedence over a failure: once isEnded is true, the retry
                // layout is hidden even if failed is set.
                if (dataProvider.isEnded()) {
                    failedFooterLayout.hide()
                    bottomProgressBar.hide()
                    messageText.apply {
                        // The post-first-comment message appears only when the ended list holds no
                        // comments at all.
                        when (dataProvider.flatList.isEmpty()) {
                            true -> {
                                this?.setTextRes(R.string.post_first_comment)
                                show()
                            }
                            else -> hide()
                        }
                    }
                } else if (failed) {
                    failedFooterLayout.show()
                    bottomProgressBar.hide()
                    messageText.hide()
                } else {
                    failedFooterLayout.hide()
                    // While paging has not ended, the progress bar shows only when at least one
                    // comment is loaded.
                    bottomProgressBar.run{if (dataProvider.flatList.isNotEmpty()) show() else hide()}
                    messageText.hide()
                }
            }
        }
    }

    internal abstract class RepliedCommentViewHolder<Binding : ViewBinding>(binding: Binding, listener: Listener) : BaseBindingViewHolder<Binding, Listener>(binding, listener) {
        /**
         * Every layout used with this holder must contain a view with id reply_guide; it is looked
         * up once, when the holder is created.
         */
        private val replyGuide = itemView.findViewById<Guideline>(R.id.reply_guide)
        open fun bindView(comment: Comment) {
            super.bindView()
            // Replies are indented by 10.dp per tree level, capped at 5 levels, plus 2.dp;
            // top-level comments get 0. Example: treeLevel 3 gives 32 dp, and treeLevel 8 is
            // capped at 52 dp.
            replyGuide.setGuidelineBegin(if (comment.isReply()) 10.dp(context) * min(comment.treeLevel, 5) + 2.dp(context) else 0)
        }
    }
}
