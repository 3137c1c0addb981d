package com.drarotor.pasaj.content.view.post.details

import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.fragment.timeline.TimelinePresenter
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.messaging.request.model.N
import com.drarotor.pasaj.model.content.post.Post
import com.drarotor.pasaj.model.content.post.like.PostLikeReturn
import com.drarotor.pasaj.model.timeline.PostDetailsTimeline

import java.lang.ref.WeakReference

import javax.inject.Inject

import org.json.JSONObject

/**
 * The presenter implementation of the post details timeline component
 */
class PostDetailsPresenter @Inject constructor(
    view: PostDetailsContract.View,
    private val fragmentType: Int,
    private val userId: String?,
    private val sponsoredIds: ArrayList<String>?,
    private val id: Long
) : TimelinePresenter<PostDetailsTimeline>(view), PostDetailsContract.Presenter, N.Presenter,
    Market.Presenter, Common.Presenter {

    /**
     * Weak reference of the latest used view
     */
    private val viewWeakReference: WeakReference<PostDetailsContract.View> = view.getWeak()

    /**
     * A getter calculated field returns true if a valid view is available
     */
    private val isViewAvailable: Boolean
        get() = viewWeakReference.get()?.isAdded == true

    /**
     * A local instance of the post details timeline requester
     */
    override val request = PostDetailsRequest(this)

    /**
     * Triggers a request to get the post details timeline
     */
    override fun getTimelineInfo() {
        // The request is fired before the header progress is shown, so the UI changes happen after
        // the request is queued rather than before, as in refreshTimelineData.
        request.getPostDetails(fragmentType, userId, sponsoredIds, id)
        showHeaderProgressBar()
        // Swipe refresh stays disabled while loading and is re-enabled by the request's response
        // or error handling.
        disableSwipeRefreshLayout()
        hideNetworkFailedHeaderMessage()
    }

    /**
     * Returns the like result of the base timeline handling and then updates the batch like
     * bounty status of the user on the view
     */
    override fun likeCommandComplete(response: JSONObject, post: Post): PostLikeReturn {
        // The base handling runs first so its result is returned unchanged; the bounty update is
        // only an extra side effect.
        with(super.likeCommandComplete(response, post)) {
            // Without a user id there is no user to update, and a view that is gone or not added
            // is skipped.
            if (userId != null && isViewAvailable) {
                viewWeakReference.get()?.updateBatchLikeBountyStatus(userId, batchLikeBountyStatus)
            }
            return this
        }
    }

    /**
     * Triggers the pull-to-refresh handling
     */
    override fun refreshTimelineData() {
        showHeaderProgressBar()
        disableSwipeRefreshLayout()
        hideNetworkFailedHeaderMessage()
        request.getPostDetails(fragmentType, userId, sponsoredIds, id)
    }

    /**
     * Does nothing for the post details timeline component
     */
    override fun restoreViewState() {}

    /**
     * Parses the given json object to [PostDetailsTimeline]
     */
    override fun parseTimelineInfo(response: JSONObject): PostDetailsTimeline = GsonBuilder().create().fromJson(response.toString(), PostDetailsTimeline::class.java)

}
