package com.drarotor.pasaj.content.view.story;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import annotations.CreatorAnnotation;

/**
 * Contract for the story set screen; both sides add nothing beyond the shared web socket base
 * contract.
 */
@CreatorAnnotation
public interface StorySetContract {
    @CreatorAnnotation
    public interface View extends WebSocketBaseContract.View {}

    @CreatorAnnotation
    public interface Presenter extends WebSocketBaseContract.Presenter {}
}
