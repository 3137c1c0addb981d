/*
 * Drives the rewarding-posts timeline. Loading and refreshing both start the request, show the
 * header progress bar, lock swipe-to-refresh and clear any network-failure header. Responses are
 * turned into RewardingPostsTimeline objects with Gson.
 */
package com.drarotor.pasaj.content.view.post.rewarding

import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.fragment.timeline.TimelinePresenter
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.messaging.request.model.N
import com.drarotor.pasaj.model.timeline.RewardingPostsTimeline
import org.json.JSONObject

class RewardingPostsPresenter(view: RewardingPostsContract.View) : TimelinePresenter<RewardingPostsTimeline>(view), RewardingPostsContract.Presenter, N.Presenter, Market.Presenter, Common.Presenter {

    private val viewWeakReference = view.weak
    /**
     * The request is built with this presenter, so its callbacks come back here.
     */
    override val request = RewardingPostsRequest(this)

    private val isViewAvailable: Boolean
        get() = viewWeakReference.get()?.isAdded() ?: false

    override fun getTimelineInfo() {
        request.getRewardingPosts()
        showHeaderProgressBar()
        disableSwipeRefreshLayout()
        hideNetworkFailedHeaderMessage()
    }

    override fun refreshTimelineData() {
        showHeaderProgressBar()
        disableSwipeRefreshLayout()
        hideNetworkFailedHeaderMessage()
        request.getRewardingPosts()
    }

    override fun restoreViewState() {}

    /**
     * The JSONObject is converted back to text and parsed by a new Gson instance on each call.
     * Response field names must match the model's properties for values to be filled in.
     */
    override fun parseTimelineInfo(response: JSONObject): RewardingPostsTimeline = GsonBuilder().create().fromJson(response.toString(), RewardingPostsTimeline::class.java)
}
