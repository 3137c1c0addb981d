/*
 * Names the view and presenter roles of the rewarding-posts screen by fixing the shared timeline
 * contract to RewardingPostsTimeline. @Keep stops code shrinking from removing or renaming them.
 */
package com.drarotor.pasaj.content.view.post.rewarding;

import com.drarotor.pasaj.component.fragment.timeline.TimelineContract;
import com.drarotor.pasaj.model.timeline.RewardingPostsTimeline;

import androidx.annotation.Keep;

@Keep
public interface RewardingPostsContract
{
    @Keep
    interface View extends TimelineContract.View<RewardingPostsTimeline>
    {

    }


    @Keep
    interface Presenter extends TimelineContract.Presenter<RewardingPostsTimeline>
    {

    }
}
