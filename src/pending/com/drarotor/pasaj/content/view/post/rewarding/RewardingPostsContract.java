package com.drarotor.pasaj.content.view.post.rewarding;

import com.drarotor.pasaj.component.fragment.timeline.TimelineContract;
import com.drarotor.pasaj.model.timeline.RewardingPostsTimeline;

import annotation.CreatorAnnotation;

@CreatorAnnotation
public interface RewardingPostsContract
{
    @CreatorAnnotation
    interface View extends TimelineContract.View<RewardingPostsTimeline>
    {

    }


    @CreatorAnnotation
    interface Presenter extends TimelineContract.Presenter<RewardingPostsTimeline>
    {

    }
}
