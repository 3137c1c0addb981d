package com.drarotor.pasaj.component.fragment.timeline

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.content.post.Post
import com.drarotor.pasaj.model.content.post.like.PostLikeReturn
import com.drarotor.pasaj.model.timeline.NextPostsInTimeline
import com.drarotor.pasaj.model.timeline.Timeline
import org.json.JSONObject

/**
 * Pairs a timeline screen with its presenter; the type parameter lets each timeline kind keep its
 * own model while sharing the post list, like and delete handling.
 */
interface TimelineContract {
    /**
     * Callbacks may arrive after the screen is gone, so the presenter only calls these while the
     * view is still added.
     */
    interface View<out TimelineModel> : WebSocketBaseContract.View where TimelineModel : Timeline {
        /**
         * Disables the swipe refresh layout for normal timelines.
         */
        fun disableSwipeRefreshLayout()

        /**
         * Enables the swipe refresh layout for normal timelines.
         */
        fun enableSwipeRefreshLayout()

        /**
         * Hides the error message for failed connection.
         */
        fun hideFailedNetworkHeaderMessage()

        /**
         * Hides the timeline profile info's progress bar.
         */
        fun hideHeaderProgressBar()

        /**
         * Hides the failed to load more posts error message
         */
        fun hidePostsLoadMoreFailed()

        /**
         * Updates when the like state of a post changes.
         */
        fun likeCommandComplete(post: Post)

        /**
         * Called to inform the view that there is more posts loaded for this timeline.
         */
        fun <NonNullTimelineModel : Timeline> loadMorePosts(timeline: NonNullTimelineModel, nextPosts: NextPostsInTimeline)

        /**
         * Called when the post deletion has completed successfully.
         */
        fun onDeletePostComplete(post: Post)

        /**
         * Called when the post deletion has failed.
         */
        fun onDeletePostFailed(post: Post)

        /**
         * Shows the delete progress of a post.
         */
        fun showDeletePostProgress(post: Post)

        /**
         * Shows the timeline profile info's progress bar.
         */
        fun showHeaderProgressBar()

        /**
         * Shows the error message for failed connection.
         */
        fun showNetworkFailedHeaderMessage()

        /**
         * Shows the error message for failing to load more posts.
         */
        fun showPostsLoadMoreFailed()

        /**
         * Shows the given timeline's profile info.
         */
        fun <NonNullTimelineModel : Timeline> showTimelineInfo(timeline: NonNullTimelineModel)

        /**
         * Updates when the like request states changes, like showing progress.
         */
        fun updateLikeProgress(post: Post)
    }

    /**
     * Each show/hide and enable/disable call here also records the state, so the view can be
     * restored after being recreated.
     */
    interface Presenter<out TimelineModel> : WebSocketBaseContract.Presenter where TimelineModel : Timeline {
        /**
         * To be called during a delete post command complete.
         */
        fun deletePostCommandComplete(post: Post)

        /**
         * Disables the swipe refresh layout for normal timelines.
         */
        fun disableSwipeRefreshLayout()

        /**
         * Enables the swipe refresh layout for normal timelines.
         */
        fun enableSwipeRefreshLayout()

        /**
         * To be called when failed to delete post command.
         */
        fun failedToDeletePost(post: Post)

        /**
         * To be called when failed to perform like request command.
         */
        fun failedToLike(post: Post)

        /**
         * To be called when failed to load more posts.
         */
        fun failedToLoadMorePosts()

        /**
         * Sends the request to get more posts.
         *
         * @param timeline the timeline model to get the next posts for.
         */
        fun <NonNullTimelineModel : Timeline> getMorePosts(timeline: NonNullTimelineModel)

        /**
         * Sends the request to get the timeline's profile info.
         */
        fun getTimelineInfo()

        /**
         * Hides the timeline profile info's progress bar.
         */
        fun hideHeaderProgressBar()

        /**
         * Hides the error message for failed connection.
         */
        fun hideNetworkFailedHeaderMessage()

        /**
         * To be called when like command complete. Returns the updated object that is returned from server.
         */
        fun likeCommandComplete(response: JSONObject, post: Post): PostLikeReturn

        /**
         * To be called when more posts are loaded for this timeline.
         *
         * @param original the parsed model of the timeline
         * @param response the raw response json that is received as the more posts results
         */
        fun <NonNullTimelineModel : Timeline> loadMorePosts(original: NonNullTimelineModel, response: JSONObject)

        /**
         * To be called when the timeline's profile info is received.
         *
         * @param response the response received from server having the timeline's profile info.
         */
        fun loadTimelineInfo(response: JSONObject)

        /**
         * Sends a request to the server to mark the post with the given id as a viewed post.
         */
        fun markPostAsViewed(postId: Long)

        /**
         * Refreshes the entire timeline data.
         */
        fun refreshTimelineData()

        /**
         * Sends a request to server to perform like and unlike.
         */
        fun sendLikeCommand(post: Post)

        /**
         * Sends a request to the server to delete the given post.
         */
        fun sendPostDeleteCommand(post: Post)

        /**
         * Shows the timeline profile info's progress bar.
         */
        fun showHeaderProgressBar()

        /**
         * Shows the error message for failed connection.
         */
        fun showNetworkFailedHeaderMessage()
    }
}
