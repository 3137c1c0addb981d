/*
 * Makes the story screen's server calls and hands their outcomes to a presenter held only through
 * a weak reference, so each callback first checks that it is still alive. Reactions, deletion and
 * paging go through Volley via JsonObjReq and RequestHelper, while replies and view marks use the
 * inherited send. Network and timeout errors add a connection message on top of any call-specific
 * failure callback. As the UnAuthorizeListener, it re-queues the stored request on demand, or
 * reports unauthorized or network failure to the presenter.
 */
package com.drarotor.pasaj.content.view.story.set

import com.android.volley.NetworkError
import com.android.volley.Request
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Message
import com.drarotor.pasaj.messaging.request.model.N
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryReaction
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject
import java.lang.ref.WeakReference

class StoryRequest(presenter: StoryContract.Presenter) : WebSocketBaseRequest(presenter),
    UnAuthorizeListener {
    /**
     * Set only by getMoreSets, so it is the one request authorizedFailedRetryReq can add again.
     */
    private var request: JsonObjReq? = null
    /**
     * A weak reference keeps a pending request from holding the presenter in memory.
     */
    private val presenterWeakReference: WeakReference<StoryContract.Presenter>

    init {
        presenterWeakReference = presenter.getWeak()
    }

    fun submitReaction(
        storyId: Long,
        newReaction: StoryReaction,
        newReactionCount: Int,
        prevReaction: StoryReaction,
    ) {
        val json = JSONObject()
        val builder = JSONObjectBuilder(json)
        with(builder) { storyId into "id" }
        with(builder) { newReaction into "reaction" }
        builder.build()
        val jsonObjReq = JsonObjReq(
            this,
            Request.Method.PUT,
            Endpoints.STORY.REACTION,
            json,
            { },
            { error: VolleyError ->
                val presenter = presenterWeakReference.get()
                // The PUT's success is ignored; on any failure the presenter receives the new
                // count and previous reaction back.
                if (presenter != null) presenter.failedToSubmitReaction(newReactionCount, prevReaction)
                if (error is NetworkError || error is TimeoutError) {
                    val presenter2 = presenterWeakReference.get()
                    if (presenter2 != null) presenter2.showErrorMessage(
                        R.string.error_in_internet_connection,
                    )
                }
            },
        )

        // A 30000 ms timeout with 0 retries means a single attempt that gives up after 30 s, so
        // Volley never resends the PUT.
        jsonObjReq.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, jsonObjReq)
    }

    /**
     * Success counts only when the response is an empty JSON object; any other body leads to no
     * callback, and errors other than network or timeout are silent.
     */
    fun deleteStory(story: Story) {
        val request = JsonObjReq(
            this,
            Request.Method.DELETE,
            Endpoints.STORY.DELETE + "?id=" + story.id,
            null,
            { response: JSONObject ->
                if (response.length() == 0) {
                    val presenter = presenterWeakReference.get()
                    if (presenter != null) presenter.onStoryDeletionSuccessful(story)
                }
            },
            { error: VolleyError ->
                if (error is NetworkError || error is TimeoutError) {
                    val presenter = presenterWeakReference.get()
                    if (presenter != null) presenter.showErrorMessage(R.string.error_in_internet_connection)
                }
            },
        )
        request.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request)
    }

    fun getMoreSets(moreSets: String) {
        val request = JsonObjReq(
            this,
            Request.Method.GET,
            Endpoints.bindContent(moreSets),
            null,
            { response: JSONObject ->
                val presenter = presenterWeakReference.get()
                if (presenter != null) presenter.showMoreSets(response)
            },
            { error: VolleyError ->
                val presenter = presenterWeakReference.get()
                if (presenter != null) presenter.failedToLoadMoreSets()
                if (error is NetworkError || error is TimeoutError) {
                    val presenter2 = presenterWeakReference.get()
                    if (presenter2 != null) presenter2.showErrorMessage(
                        R.string.error_in_internet_connection,
                    )
                }
            },
        )

        // Three retries with backoff multiplier 1 make Volley double the timeout each time: 10 s,
        // 20 s, 40 s, then 80 s.
        request.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request)
        // Stored so authorizedFailedRetryReq can add this same request again.
        this.request = request
    }

    fun sendStoryReply(receiverId: Long, messageId: Int, replyId: Long, replyMessage: String) {
        // Replies go over the socket through the inherited send, so no retry policy or error
        // callback is set here.
        send(Message.sendStoryReply(receiverId, messageId, replyId, replyMessage))
    }

    fun markStoryAsViewed(id: Long) {
        send(N.markStoryAsViewed(id))
    }

    override fun authorizedFailedRetryReq() {
        // Re-queues whatever the request field holds, which is the last getMoreSets call.
        RequestHelper.add(this, request)
    }

    override fun authorizeFailed() {
        val presenter = presenterWeakReference.get()
        if (presenter != null) presenter.showUnauthorized()
    }

    override fun networkFailed() {
        val presenter = presenterWeakReference.get()
        if (presenter != null) presenter.showErrorMessage(R.string.error_in_internet_connection)
    }

    /**
     * The message is passed on unchanged, whatever its type.
     */
    override fun onErrorMessage(message: Any) {
        val presenter = presenterWeakReference.get()
        if (presenter != null) presenter.showErrorMessage(message)
    }
}
