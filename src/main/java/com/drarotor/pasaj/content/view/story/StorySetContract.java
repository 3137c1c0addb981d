/*
 * Story-set view and presenter interfaces that add nothing to the WebSocketBaseContract ones;
 * @Keep keeps code shrinking from removing or renaming them.
 */
package com.drarotor.pasaj.content.view.story;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import androidx.annotation.Keep;

@Keep
public interface StorySetContract {
    @Keep
    public interface View extends WebSocketBaseContract.View {}

    @Keep
    public interface Presenter extends WebSocketBaseContract.Presenter {}
}
