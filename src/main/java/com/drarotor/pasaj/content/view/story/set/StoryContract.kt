package com.drarotor.pasaj.content.view.story.set

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryReaction
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import org.json.JSONObject

/**
 * A contract that helps representing a Presenter and a View for this Fragment
 */
interface StoryContract {

    /**
     * A contract that represents the Presenter for this Fragment
     */
    interface Presenter : WebSocketBaseContract.Presenter {
        /**
         * Creates a reply for a story
         * @param set The story set
         * @param story The story
         * @param messageText The text for the reply
         */
        fun createStoryReplyMessage(set: StorySet, story: Story, messageText: String)

        /**
         * Removes/deletes a story from the server
         * @param story The story to remove/delete
         */
        fun deleteStory(story: Story)

        /**
         * Called when failed to retrieve more sets from server for a user
         */
        fun failedToLoadMoreSets()

        /**
         * Called when failed to submit a reaction to a story
         * @param prevReaction The reaction the story had before the submission
         */
        fun failedToSubmitReaction(reaction: Int, prevReaction: StoryReaction)
        /**
         * Asks the server for further sets identified by moreSets.
         */
        fun getMoreSets(moreSets: String)
        /**
         * Reports that story was viewed within set.
         */
        fun markStoryAsViewed(story: Story, set: StorySet)
        /**
         * Sends newReaction for story id; prevReaction is kept so a failure can restore it.
         */
        fun submitReaction(id: Long, newReaction: StoryReaction, reaction: Int, prevReaction: StoryReaction)
        /**
         * Called once the server accepts the deletion of story.
         */
        fun onStoryDeletionSuccessful(story: Story)
        /**
         * Receives the raw server response for a more-sets request.
         */
        fun showMoreSets(response: JSONObject)
    }
    /**
     * A contract that represents the View for this Fragment
     */
    interface View : WebSocketBaseContract.View {
        /**
         * Told when the more-sets request failed.
         */
        fun failedToLoadMoreSets()
        /**
         * Told when a reaction failed; prevReaction is the state to roll back to.
         */
        fun failedToSubmitReaction(reaction: Int, prevReaction: StoryReaction)
        /**
         * Told when story has been deleted on the server.
         */
        fun onStoryDeletionSuccessful(story: Story)
        /**
         * Receives the parsed and initialised sets.
         */
        fun showMoreSets(sets: StorySets)
        /**
         * Returns a runnable which is used to show a "the message is sent successfully" message to the user
         */
        fun showReplySentSuccessfully(): Runnable
    }
}
