/*
 * Defines the storage settings presenter and view contracts over the WebSocket base; the presenter
 * adds cache invalidation.
 */
package com.drarotor.pasaj.profile.options.setting.storage;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public interface StorageSettingsContract
{
    interface Presenter extends WebSocketBaseContract.Presenter {
        void invalidateCache();
    }
    interface View extends WebSocketBaseContract.View { }
}
