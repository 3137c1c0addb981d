/*
 * Binds the generic club-widget View and Presenter contracts to NoEventMessagesWidgetInfo, so this
 * widget's view and presenter exchange that model type.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.event;

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseContract;
import com.drarotor.pasaj.model.im.club.settings.NoEventMessagesWidgetInfo;

import androidx.annotation.Keep;

@Keep
public interface NoEventMessagesWidgetContract {
    @Keep
    interface View extends ClubWidgetBaseContract.View<NoEventMessagesWidgetInfo> {

    }

    /**
     * Adds no members; all presenter methods come from the base contract.
     */
    @Keep
    interface Presenter extends ClubWidgetBaseContract.Presenter<NoEventMessagesWidgetInfo> {

    }
}
