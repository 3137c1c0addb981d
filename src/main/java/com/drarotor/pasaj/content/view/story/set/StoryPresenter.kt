package com.drarotor.pasaj.content.view.story.set

import com.google.gson.GsonBuilder

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.content.create.story.NewStoryRequest
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter
import com.drarotor.pasaj.messaging.request.model.Message
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryReaction
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.im.MessageNotification
import com.drarotor.pasaj.model.im.UnseenCounts
import com.drarotor.pasaj.model.profile.Profile
import com.drarotor.pasaj.util.prefs.SharedPreference
import org.json.JSONObject
import javax.inject.Inject

class StoryPresenter @Inject constructor(view: StoryContract.View) :
    WebSocketBasePresenter(view), StoryContract.Presenter, Message.Presenter {
    private var requestId: Long? = null
    /**
     * Held weakly so the presenter does not keep a destroyed view alive.
     */
    private val viewWeakReference = view.getWeak()
    private val request: StoryRequest = StoryRequest(this)
    override fun getRequest(): StoryRequest = request

    private val isViewAvailable: Boolean
        get() {
            val view = viewWeakReference.get()
            // A view that is still referenced but detached from its host counts as unavailable.
            return view != null && view.isAdded
        }

    /**
     * Sends a reply to a story
     * @param requestId The request ID that's created for the message that's going to be sent
     * @param targetId The ID of the story set
     * @param storyId The ID of the story that we're reacting to
     * @param message The message's text itself
     */
    private fun sendStoryReplyMessage(requestId: Long, targetId: Int, storyId: Long, message: String) {
        request.sendStoryReply(
            requestId,
            targetId,
            storyId,
            message
        )
    }

    /**
     * Sends [messageText] as a reply to [story] of [set]
     */
    override fun createStoryReplyMessage(set: StorySet, story: Story, messageText: String) {
        val requestId = WebSocketRequest.generateExtendedRequestId()
        // Only the latest reply id is kept, so confirmations for earlier replies are ignored.
        this.requestId = requestId
        sendStoryReplyMessage(requestId, set.sId, story.id, messageText)
    }

    /**
     * Removes/deletes a story from the server
     * @param story The story to remove/delete
     */
    override fun deleteStory(story: Story) {
        request.deleteStory(story)
    }

    /**
     * Called when failed to retrieve more sets from server for a user
     */
    override fun failedToLoadMoreSets() {
        if (isViewAvailable) viewWeakReference.get()?.failedToLoadMoreSets()
    }

    /**
     * Called when failed to submit a reaction to a story
     * @param prevReaction The reaction the story had before the submission
     */
    override fun failedToSubmitReaction(reaction: Int, prevReaction: StoryReaction) {
        if (isViewAvailable) viewWeakReference.get()?.failedToSubmitReaction(reaction, prevReaction)
    }

    /**
     * Requests more story sets from the server for [moreSets]
     */
    override fun getMoreSets(moreSets: String) {
        request.getMoreSets(moreSets)
    }

    override fun markStoryAsViewed(story: Story, set: StorySet) {
        Logger.log(
            StoryPresenter::class.java,
            "Viewed story $story in set $set"
        )
        // The seen request is skipped for the user's own sets and for stories already seen; the
        // global notice is always sent.
        if (STORY_SEEN_ENABLED && !set.isOwn && !story.isSeen) request.markStoryAsViewed(story.id)
        WebSocketGlobalPresenter.getInstance().notifyViewedStory(story, set)
    }

    override fun onNewInboundMessages(
        id: Long,
        messageNotification: MessageNotification,
        forwarded: Int,
        total: Int,
        muted: Boolean,
        sgroup: Int,
        counts: UnseenCounts?
    ) {
        // Messages arriving before any reply was sent are ignored.
        val requestId = requestId ?: return
        if (requestId != id) return
        // A collected view passes null.
        runBlockingOnUiThread(viewWeakReference.get()?.showReplySentSuccessfully())
    }

    /**
     * Called when the request to delete the story has been successfully received
     */
    override fun onStoryDeletionSuccessful(story: Story) {
        // Checking for the story that's going to be deleted, to check whether or not it's the last story posted by the user
        Profile.getCachedInstance()?.takeIfThis { story.id == lastStoryId }?.let {
            // The user no longer has a last story
            it.lastStoryId = 0

            // Storing the updated profile in prefs
            SharedPreference.Cache.getInstance().setProfileCache(it).apply()
        }

        // The view is running so it receives the success message
        if (isViewAvailable) viewWeakReference.get()?.onStoryDeletionSuccessful(story)
    }
    /**
     * The function that'll be called when more story sets are received from the server
     */
    override fun showMoreSets(response: JSONObject) {
        if (isViewAvailable) {
            // Parsing is skipped entirely when no view would receive the result.
            val setsData = GsonBuilder().create().fromJson(response.toString(), StorySets::class.java)

            // Checking if a story is being uploaded to the server right at the moment
            if (NewStoryRequest.hasStoryingMedias()) {
                // Adding the medias being posted to the user's own story set
                setsData.sets.firstOrNull { it.isOwn }?.addStoryingMedias(
                    NewStoryRequest.sStoryingMedias
                )
            }
            // Runs after any pending uploads are attached, so they are part of the initialised
            // sets.
            setsData.init()

            // The view is running so it receives the loaded sets
            viewWeakReference.get()?.showMoreSets(setsData)
        }
    }
    /**
     * Submits [newReaction] for a story and sends the appropriate request to the server
     */
    override fun submitReaction(
        id: Long,
        newReaction: StoryReaction,
        reaction: Int,
        prevReaction: StoryReaction
    ) {
        request.submitReaction(
            id,
            newReaction,
            reaction,
            prevReaction
        )
    }

    companion object {
        /**
         * Turns the seen request in markStoryAsViewed on or off.
         */
        private const val STORY_SEEN_ENABLED = true
    }
}
