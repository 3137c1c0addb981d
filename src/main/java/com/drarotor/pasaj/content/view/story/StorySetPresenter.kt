/*
 * Presenter for the story set view. It builds one StorySetRequest bound to itself and returns that
 * same instance from getRequest.
 */
package com.drarotor.pasaj.content.view.story

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import javax.inject.Inject

class StorySetPresenter @Inject constructor(view: StorySetContract.View) :
    WebSocketBasePresenter(view), StorySetContract.Presenter {
    private val mRequest = StorySetRequest(this)
    override fun getRequest(): StorySetRequest = mRequest
}
