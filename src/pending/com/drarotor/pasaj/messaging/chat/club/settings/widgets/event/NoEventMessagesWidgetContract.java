package com.drarotor.pasaj.messaging.chat.club.settings.widgets.event;

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseContract;
import com.drarotor.pasaj.model.im.club.settings.NoEventMessagesWidgetInfo;

import annotations.CreatorAnnotation;

/**
 * Binds the shared widget contract to NoEventMessagesWidgetInfo, the only contract here with its
 * own info subtype.
 */
@CreatorAnnotation
public interface NoEventMessagesWidgetContract {
    /**
     * Adds nothing to the base view; it only fixes the info type.
     */
    @CreatorAnnotation
    interface View extends ClubWidgetBaseContract.View<NoEventMessagesWidgetInfo> {

    }

    @CreatorAnnotation
    interface Presenter extends ClubWidgetBaseContract.Presenter<NoEventMessagesWidgetInfo> {

    }
}
