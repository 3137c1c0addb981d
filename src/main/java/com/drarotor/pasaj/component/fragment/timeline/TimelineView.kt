/*
 * Generic base for post-list fragments. It attaches the adapter to the recycler, and posts
 * TimelineTask objects with codes 0, 1 and 2 to start loading, fetch more posts and retry. The
 * presenter drives the screen through the TimelineContract.View methods: showTimelineInfo stores
 * the timeline and fills the adapter, and loadMorePosts appends a page. The adapter calls the
 * Listener methods, which go either to the presenter (likes, views, paging) or to the host's
 * TimelineListener (navigation). Deletions and edits rewrite the timeline's post list on
 * ThreadExecutor through DeletePostsRunnable and ReplacePostRunnable, and the companion functions
 * expose these steps as static calls that take the view.
 */
package com.drarotor.pasaj.component.fragment.timeline

import android.os.Bundle
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.singleton.ThreadExecutor
import com.drarotor.pasaj.followings.dialog.PostDeleteConfirmDialog
import com.drarotor.pasaj.model.content.post.Post
import com.drarotor.pasaj.model.content.post.PostDetails
import com.drarotor.pasaj.model.timeline.NextPostsInTimeline
import com.drarotor.pasaj.model.timeline.Timeline
import com.drarotor.pasaj.view.observe.ObservingRecyclerView
import java.util.HashSet
import javax.inject.Inject

/**
 * The base of every screen that lists posts (the followings timeline, post details, rewarding
 * posts): it loads the timeline through its presenter, pages more posts in as the list nears its
 * end, refreshes on a swipe, sends likes and hands the clicks on posts to its host.
 */
abstract class TimelineView<Binding : ViewBinding, Listener : TimelineView.TimelineListener?, TimelineModel : Timeline, Adapter : TimelineAdapter<TimelineModel, *>, Presenter : TimelinePresenter<TimelineModel>> :
    BaseBindingFragment<Binding, Listener>(), TimelineContract.View<TimelineModel>, TimelineAdapter.Listener, SwipeRefreshLayout.OnRefreshListener, PostDeleteConfirmDialog.Listener {

    /**
     * What the host does with the clicks on a post.
     */
    interface TimelineListener {
        fun onUserClicked(userId: String?, username: String?, picture: String?, name: String?)
        fun onTagClicked(tag: String)
        fun onClubInfoClicked(clubId: Long, clubTag: String?, pictureName: String?, pictureFullName: String?)
        fun onWebsiteClicked(websiteUrl: String?)
        fun onShowCommentsClicked(postId: Long, showKeyboard: Boolean)
        fun onShowUsersClicked(pageType: Int, id: Any?)
        fun onSponsorPostClicked(post: Post)
        fun onPublicGroupClicked(publicGroupTag: String)
        fun showUpdateDialog()
    }

    /**
     * Must be injected before onViewCreated, which calls restoreViewState on it.
     */
    @Inject
    lateinit var presenter: Presenter

    /**
     * Subclasses must assign this before onBindingCreated attaches it to the recycler; onPause and
     * onResume also use it.
     */
    lateinit var adapter: Adapter

    /**
     * The loaded timeline; null until the first load.
     */
    abstract var timeline: TimelineModel?

    abstract val recycler: ObservingRecyclerView?
    abstract val refreshLayout: SwipeRefreshLayout?
    abstract val progressBar: ProgressBar?

    override fun onBindingCreated(binding: Binding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // A subclass without a recycler skips list setup.
        recycler?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        refreshLayout?.setOnRefreshListener(this)
    }

    override fun onFirstViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Posting defers the start of loading until the recycler's queue runs the task, after this
        // callback returns; with no recycler, nothing is posted.
        recycler?.post(TimelineTask(this, 0))
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, recreations included.
        presenter.restoreViewState()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the fragment's pause to the adapter.
        adapter.onFragmentPaused()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the fragment's resume to the adapter.
        adapter.onFragmentResumed()
    }

    override fun onRefresh() {
        // The swipe gesture reloads through the presenter.
        presenter.refreshTimelineData()
    }

    /**
     * Shows the list rebuilt from the given timeline.
     */
    fun repopulateList(timeline: Timeline) {
        // Passes false here, whereas showTimelineInfo passes true for a timeline just delivered by
        // the presenter.
        adapter.loadTimelineInfo(timeline, false)
    }

    override fun canUseVolumeChange() = adapter.canUseVolumeChange()

    override fun notifyPostsDeleted(ids: HashSet<Long>) {
        // With no timeline loaded there is nothing to remove; otherwise the removal runs on
        // ThreadExecutor over the timeline's own post list.
        timeline?.let { ThreadExecutor.INSTANCE.execute(DeletePostsRunnable(it.posts, this, ids)) }
    }

    override fun notifyPostEdited(post: PostDetails) {
        // Same pattern as deletion: the edited post is swapped into the timeline's list on
        // ThreadExecutor.
        timeline?.let { ThreadExecutor.INSTANCE.execute(ReplacePostRunnable(it.posts, this, post)) }
    }

    //region TimelineContract.View
    override fun disableSwipeRefreshLayout() {
        refreshLayout?.isEnabled = false
    }

    override fun enableSwipeRefreshLayout() {
        refreshLayout?.isEnabled = true
    }

    override fun hideFailedNetworkHeaderMessage() {
        adapter.hideNetworkFailedHeader()
    }

    override fun showNetworkFailedHeaderMessage() {
        adapter.showNetworkFailedHeader()
    }

    override fun hideHeaderProgressBar() {
        refreshLayout?.isRefreshing = false
        progressBar?.visibility = android.view.View.GONE
    }

    override fun showHeaderProgressBar() {
        // The standalone bar stays hidden while the swipe spinner is active, so only one spinner
        // shows; with no refresh layout, the comparison is true and the bar shows.
        if (refreshLayout?.isRefreshing != true) progressBar?.visibility = android.view.View.VISIBLE
    }

    override fun hidePostsLoadMoreFailed() {
        adapter.hidePostsLoadMoreFailed()
    }

    override fun showPostsLoadMoreFailed() {
        adapter.showPostsLoadMoreFailed()
    }

    override fun likeCommandComplete(post: Post) {
        // indexOf uses Post equality; a post no longer in the list gives -1 and the adapter is not
        // told.
        timeline?.posts?.indexOf(post)?.takeIf { it != -1 }?.let { adapter.onLikeCompleted(it) }
    }

    override fun updateLikeProgress(post: Post) {
        // Same lookup as likeCommandComplete; missing posts are ignored.
        timeline?.posts?.indexOf(post)?.takeIf { it != -1 }?.let { adapter.updateLikeProgress(it) }
    }

    override fun <NonNullTimelineModel : Timeline> loadMorePosts(timeline: NonNullTimelineModel, nextPosts: NextPostsInTimeline) {
        adapter.loadMorePosts(timeline, nextPosts)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <NonNullTimelineModel : Timeline> showTimelineInfo(timeline: NonNullTimelineModel) {
        // The presenter is typed with TimelineModel, so the object passed is expected to be one.
        // The cast is unchecked because of erasure, so a mismatch would only fail where the field
        // is later used.
        this.timeline = timeline as TimelineModel
        adapter.loadTimelineInfo(timeline, true)
    }

    override fun showDeletePostProgress(post: Post) {
        showActivityProgress()
    }

    override fun onDeletePostComplete(post: Post) {
        hideActivityProgress()
        // A single deletion reuses the batch path with a one-element set.
        notifyPostsDeleted(hashSetOf(post.id))
    }

    override fun onDeletePostFailed(post: Post) {
        hideActivityProgress()
    }
    //endregion

    //region TimelineAdapter.Listener
    override fun getMorePosts() {
        // Asks for no page before the first load or once the timeline reports its posts have
        // ended.
        timeline?.takeUnless { it.isPostsEnded() }?.let { recycler?.post(TimelineTask(this, 1)) }
    }

    override fun setPostAsViewed(postId: Long) {
        presenter.markPostAsViewed(postId)
    }

    override fun sendLikeCommand(post: Post) {
        presenter.sendLikeCommand(post)
    }

    override fun onFailHeaderRetryClicked() {
        // The retry is posted as a task with code 2.
        recycler?.post(TimelineTask(this, 2))
    }

    override fun onUserClicked(userId: String?, username: String?, picture: String?, name: String?) {
        listener?.onUserClicked(userId, username, picture, name)
    }

    override fun onTagClicked(hashtag: String) {
        listener?.onTagClicked(hashtag)
    }

    override fun onClubInfoClicked(clubId: Long, clubTag: String?, pictureName: String?, pictureFullName: String?) {
        listener?.onClubInfoClicked(clubId, clubTag, pictureName, pictureFullName)
    }

    override fun onWebsiteClicked(link: String) {
        listener?.onWebsiteClicked(link)
    }

    override fun showUpdateDialog() {
        listener?.showUpdateDialog()
    }

    override fun onPostMoreOptionsClicked(post: Post, position: Int) {
        // Only posts that canModify open the delete confirmation; for any other post the click
        // does nothing.
        if (post.canModify()) openDialog(PostDeleteConfirmDialog.newInstance("PostDeleteConfirmDialog", post))
    }

    override fun onPostMoreOptionsLongClicked(post: Post, position: Int): Boolean {
        // A long press does what a click does, and returns true to consume the event.
        onPostMoreOptionsClicked(post, position)
        return true
    }

    override fun onShowCommentsClicked(postId: Long, showKeyboard: Boolean) {
        listener?.onShowCommentsClicked(postId, showKeyboard)
    }

    override fun onShowUsersClicked(type: Int, target: Any) {
        listener?.onShowUsersClicked(type, target)
    }

    override fun sponsorPost(post: Post) {
        listener?.onSponsorPostClicked(post)
    }

    override fun updateZoomStatus(zoomed: Boolean) {
        // While zoomed, the recycler's layout and scrolling are suppressed.
        recycler?.suppressLayout(zoomed)
    }

    /**
     * Always reports false.
     */
    override fun updateInViewSecurePost(postId: Long, visible: Boolean) = false

    override fun onGroupInfoClicked(publicGroupTag: String) {
        listener?.onPublicGroupClicked(publicGroupTag)
    }
    //endregion

    //region PostDeleteConfirmDialog.Listener
    override fun onConfirmPostDelete(post: Post) {
        presenter.sendPostDeleteCommand(post)
    }
    //endregion

    companion object {
        /** Loads the timeline, at first view creation (the home tab starts with an empty one). */
        @JvmStatic
        fun initialize(view: TimelineView<*, *, *, *, *>) {
            // A missing or empty timeline triggers a fetch from the presenter; a kept timeline,
            // for example after the view is recreated, is redrawn without a request.
            view.timeline.let { if (it == null || it.posts.isEmpty()) view.presenter.getTimelineInfo() else view.repopulateList(it) }
        }

        /** Asks for the page of posts after the loaded ones. */
        @JvmStatic
        fun loadNext(view: TimelineView<*, *, *, *, *>) {
            // Nothing loaded means there is nothing to page after.
            view.timeline?.let { view.presenter.getMorePosts(it) }
        }

        /** Reloads the timeline from its start. */
        @JvmStatic
        fun loadNew(view: TimelineView<*, *, *, *, *>) {
            view.presenter.refreshTimelineData()
        }

        /** Applies the audio toggle to the attached video post. */
        @JvmStatic
        fun updateAudio(view: TimelineView<*, *, *, *, *>) {
            view.adapter.updateAudio()
        }

        /** A video that can't play is paused and detached. */
        @JvmStatic
        fun onAudioError(view: TimelineView<*, *, *, *, *>) {
            view.adapter.pause()
            view.adapter.notifyDetach()
        }

        /** Opens the comments of the attached post with the keyboard up. */
        @JvmStatic
        fun clickComment(view: TimelineView<*, *, *, *, *>) {
            // No post at the attached video's position means nothing is opened.
            view.adapter.getPostUsingAdapterPosition(TimelineAdapter.attachedVideoPostAdapterPosition)?.let { view.onShowCommentsClicked(it.id, true) }
        }

        /** Redraws the attached video post, e.g. once its thumbnail has loaded. */
        @JvmStatic
        fun changeThumbnail(view: TimelineView<*, *, *, *, *>) {
            // Redraws only the item at the attached video's adapter position.
            view.adapter.notifyItemChanged(TimelineAdapter.attachedVideoPostAdapterPosition)
        }

        /** Removes the posts with the given ids from the list. */
        @JvmStatic
        fun applyItemChanges(list: ArrayList<Post>, ids: HashSet<Long>, view: TimelineView<*, *, *, *, *>) {
            // Runs on the calling thread, unlike notifyPostsDeleted, which uses ThreadExecutor.
            DeletePostsRunnable(list, view, ids).run()
        }

        /** Replaces the post that was edited. */
        @JvmStatic
        fun applyPostDetails(list: ArrayList<Post>, details: PostDetails, view: TimelineView<*, *, *, *, *>) {
            ReplacePostRunnable(list, view, details).run()
        }

        /** Shows the posts inserted at the given index of the list. */
        @JvmStatic
        fun applyItemsAt(list: ArrayList<Post>, index: Int, view: TimelineView<*, *, *, *, *>) {
            // The list index is mapped through adapter.getPosition before the adapter is notified,
            // with list.size as the count of inserted items.
            view.adapter.notifyItemRangeInserted(view.adapter.getPosition(index), list.size)
        }
    }
}
