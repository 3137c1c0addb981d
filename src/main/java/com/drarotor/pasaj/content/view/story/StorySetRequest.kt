/*
 * WebSocket request for the story set screen, tied to its presenter.
 */
package com.drarotor.pasaj.content.view.story

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest

class StorySetRequest(presenter: StorySetContract.Presenter) :
    WebSocketBaseRequest(presenter)
