/*
 * Connects a timeline screen to its TimelineRequest. View actions are passed to the request, and
 * the request's callbacks come back here, where they update posts or presenter flags before
 * reaching the view. Each view call goes through a weak reference and is skipped unless the view
 * is still referenced and added. The header, network message, swipe refresh and load-more failure
 * states are kept in fields so restoreViewState can replay them onto a recreated view. Subclasses
 * supply the request and the parsing of the timeline info response.
 */
package com.drarotor.pasaj.component.fragment.timeline

import com.google.android.exoplayer2.n1_2
import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.N
import com.drarotor.pasaj.model.content.post.Post
import com.drarotor.pasaj.model.content.post.like.PostLikeReturn
import com.drarotor.pasaj.model.timeline.NextPostsInTimeline
import com.drarotor.pasaj.model.timeline.Timeline
import org.json.JSONObject
import java.lang.ref.WeakReference

abstract class TimelinePresenter<TimelineModel : Timeline>(view: TimelineContract.View<TimelineModel>) : WebSocketBasePresenter(view), TimelineContract.Presenter<TimelineModel>, N.Presenter {
    /**
     * Subclasses provide the request, and getRequest hands the same object to the base presenter.
     */
    abstract val request: TimelineRequest<TimelineModel>
    override fun getRequest(): WebSocketBaseRequest = request
    private val viewWeakReference: WeakReference<TimelineContract.View<TimelineModel>> = getWeak(view)
    /**
     * True only while the view is still referenced and reports isAdded; when false, view updates
     * are dropped but the state fields below still change.
     */
    private val isViewAvailable: Boolean
        get() = viewWeakReference.get()?.isAdded ?: false

    /**
     * Starts at 0, which matches neither header constant, so restoreViewState leaves the header
     * alone until showHeaderProgressBar or hideHeaderProgressBar has run.
     */
    var state: Int = 0
    private var networkState = STATE_NETWORK_NORMAL
    private var swipeRefreshLayoutState = 0
    /**
     * Set by a load-more failure and cleared when a new load starts or results arrive, so
     * restoreViewState can show the failure message again.
     */
    private var isPostsRequestFailed = false

    /**
     * Must return non-null for a usable response, because showTimelineInfo unwraps the result with
     * !!.
     */
    abstract fun parseTimelineInfo(response: JSONObject): TimelineModel?
    override fun deletePostCommandComplete(post: Post) {
        if (isViewAvailable) viewWeakReference.get()?.onDeletePostComplete(post)
    }

    override fun disableSwipeRefreshLayout() {
        swipeRefreshLayoutState = SWIPE_REFRESH_LAYOUT_STATE_DISABLED
        if (isViewAvailable) viewWeakReference.get()?.disableSwipeRefreshLayout()
    }

    override fun enableSwipeRefreshLayout() {
        swipeRefreshLayoutState = SWIPE_REFRESH_LAYOUT_STATE_ENABLED
        if (isViewAvailable) viewWeakReference.get()?.enableSwipeRefreshLayout()
    }

    override fun failedToDeletePost(post: Post) {
        if (isViewAvailable) viewWeakReference.get()?.onDeletePostFailed(post)
    }

    override fun failedToLike(post: Post) {
        post.isInLikeProgress = false
        if (isViewAvailable) viewWeakReference.get()?.updateLikeProgress(post)
    }

    override fun failedToLoadMorePosts() {
        isPostsRequestFailed = true
        if (isViewAvailable) viewWeakReference.get()?.showPostsLoadMoreFailed()
    }

    override fun <NonNullTimelineModel : Timeline> getMorePosts(timeline: NonNullTimelineModel) {
        // Clears the failure flag and hides its message before asking the request, which may
        // ignore the call if a page is already loading.
        isPostsRequestFailed = false
        if (isViewAvailable) viewWeakReference.get()?.hidePostsLoadMoreFailed()
        request.getMorePosts(timeline)
    }

    override fun hideHeaderProgressBar() {
        state = STATE_HEADER_NORMAL
        if (isViewAvailable) viewWeakReference.get()?.hideHeaderProgressBar()
    }

    override fun hideNetworkFailedHeaderMessage() {
        networkState = STATE_NETWORK_NORMAL
        if (isViewAvailable) viewWeakReference.get()?.hideFailedNetworkHeaderMessage()
    }

    override fun likeCommandComplete(response: JSONObject, post: Post): PostLikeReturn {
        val plr = GsonBuilder().create().fromJson(response.toString(), PostLikeReturn::class.java)
        post.isInLikeProgress = false
        post.isLikeStateChanged = true
        // The count changes only when the server's like state differs from the local one and the
        // count is not negative. For example, a post with hasLiked false and 5 likes, answered
        // with hasLiked true, ends with 6. If both sides are already true, the count stays at 5.
        if (post.hasLiked() != plr.hasLiked && post.likesCount >= 0) post.likesCount += if (plr.hasLiked) 1 else -1
        post.setHasLiked(plr.hasLiked)
        // The bounty result is copied only for posts that can win one.
        if (post.canWinBounty()) post.setWonBounty(plr.wonBounty)
        if (isViewAvailable) {
            val view = viewWeakReference.get()
            view?.updateLikeProgress(post)
            view?.likeCommandComplete(post)
        }
        return plr
    }

    override fun <NonNullTimelineModel : Timeline> loadMorePosts(original: NonNullTimelineModel, response: JSONObject) {
        isPostsRequestFailed = false
        // The page is parsed and merged into the original timeline before the view is told, so the
        // view receives the already updated model.
        val timeline = n1_2.createGson().fromJson(response.toString(), NextPostsInTimeline::class.java)!!
        original.loadMorePosts(timeline)
        if (isViewAvailable) viewWeakReference.get()?.apply {
            hidePostsLoadMoreFailed()
            loadMorePosts(original, timeline)
        }
    }

    override fun loadTimelineInfo(response: JSONObject) {
        showTimelineInfo(parseTimelineInfo(response))
    }

    override fun markPostAsViewed(postId: Long) {
        request.markPostAsViewed(postId)
    }

    /**
     * Replays the stored flags onto a newly attached view by calling the same public methods,
     * which write the same values back. Header and swipe states still at 0 match no branch and are
     * skipped.
     */
    open fun restoreViewState() {
        when (state) {
            STATE_HEADER_PROGRESS -> showHeaderProgressBar()
            STATE_HEADER_NORMAL -> hideHeaderProgressBar()
        }
        when (networkState) {
            STATE_NETWORK_NORMAL -> hideNetworkFailedHeaderMessage()
            STATE_NETWORK_FAILED -> showNetworkFailedHeaderMessage()
        }
        when (swipeRefreshLayoutState) {
            SWIPE_REFRESH_LAYOUT_STATE_ENABLED -> enableSwipeRefreshLayout()
            SWIPE_REFRESH_LAYOUT_STATE_DISABLED -> disableSwipeRefreshLayout()
        }
        if (isPostsRequestFailed) failedToLoadMorePosts()
    }

    override fun sendLikeCommand(post: Post) {
        // Marks the post as in progress and clears its changed flag before sending.
        // likeCommandComplete or failedToLike later clears the progress again.
        post.isInLikeProgress = true
        post.isLikeStateChanged = false
        if (isViewAvailable) viewWeakReference.get()?.updateLikeProgress(post)
        request.sendLikeCommand(post)
    }

    override fun sendPostDeleteCommand(post: Post) {
        request.deletePost(post)
        if (isViewAvailable) viewWeakReference.get()?.showDeletePostProgress(post)
    }

    override fun showErrorMessage(message: Any?) {
        if (isViewAvailable) viewWeakReference.get()?.showErrorMessage(message)
    }

    override fun showHeaderProgressBar() {
        state = STATE_HEADER_PROGRESS
        if (isViewAvailable) viewWeakReference.get()?.showHeaderProgressBar()
    }

    override fun showNetworkFailedHeaderMessage() {
        networkState = STATE_NETWORK_FAILED
        if (isViewAvailable) viewWeakReference.get()?.showNetworkFailedHeaderMessage()
    }

    /**
     * Resets the header, swipe refresh and network message before handing over the timeline. The
     * final view call only needs the view to be referenced and does not use the isAdded check.
     */
    fun showTimelineInfo(timeline: TimelineModel?) {
        hideHeaderProgressBar()
        enableSwipeRefreshLayout()
        hideNetworkFailedHeaderMessage()
        viewWeakReference.get()?.showTimelineInfo(timeline!!)
    }

    override fun showUnauthorized() {
        if (isViewAvailable) viewWeakReference.get()?.showUnauthorized()
    }

    companion object {
        /**
         * Each group of constants is compared only with its own field, so equal values across
         * groups do not clash.
         */
        private const val STATE_HEADER_PROGRESS = 1
        private const val STATE_HEADER_NORMAL = 2

        private const val STATE_NETWORK_NORMAL = 1
        private const val STATE_NETWORK_FAILED = 2

        private const val SWIPE_REFRESH_LAYOUT_STATE_ENABLED = 1
        private const val SWIPE_REFRESH_LAYOUT_STATE_DISABLED = 2
    }
}
