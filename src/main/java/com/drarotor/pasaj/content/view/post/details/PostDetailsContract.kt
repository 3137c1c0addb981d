package com.drarotor.pasaj.content.view.post.details

import androidx.annotation.Keep
import com.drarotor.pasaj.component.fragment.timeline.TimelineContract
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBountyStatus
import com.drarotor.pasaj.model.timeline.PostDetailsTimeline

/**
 * Base contract definition used for base implementations of the post details timeline module
 */
@Keep
interface PostDetailsContract {

    /**
     * Details timeline components view interface
     */
    interface View : TimelineContract.View<PostDetailsTimeline>{
        /**
         * Updates the batch like bounty status of the given user
         */
        fun updateBatchLikeBountyStatus(userId: String, batchLikeBountyStatus: BatchLikeBountyStatus?)
    }

    /**
     * Details timeline components presenter interface definition
     */
    @Keep
    interface Presenter : TimelineContract.Presenter<PostDetailsTimeline>
}
