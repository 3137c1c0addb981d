/*
 * Binds the generic club-widget View and Presenter contracts to the plain ClubWidgetInfo model for
 * this widget.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.vip;

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseContract;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo;

import androidx.annotation.Keep;

@Keep
public interface VipClubWidgetContract {
    @Keep
    interface View extends ClubWidgetBaseContract.View<ClubWidgetInfo> {

    }

    /**
     * Adds no members; all presenter methods come from the base contract.
     */
    @Keep
    interface Presenter extends ClubWidgetBaseContract.Presenter<ClubWidgetInfo> {

    }
}
