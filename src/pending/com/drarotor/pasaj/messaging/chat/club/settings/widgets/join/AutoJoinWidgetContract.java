package com.drarotor.pasaj.messaging.chat.club.settings.widgets.join;

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseContract;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo;

import annotations.CreatorAnnotation;

/**
 * Binds the shared widget contract to the plain ClubWidgetInfo type, adding no members.
 */
@CreatorAnnotation
public interface AutoJoinWidgetContract {
    @CreatorAnnotation
    interface View extends ClubWidgetBaseContract.View<ClubWidgetInfo> {

    }

    @CreatorAnnotation
    interface Presenter extends ClubWidgetBaseContract.Presenter<ClubWidgetInfo> {

    }
}
