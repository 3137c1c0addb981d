/*
 * Sends the storage screen's WebSocket messages; invalidateCache passes the message built by
 * Common.invalidateCache to the base send.
 */
package com.drarotor.pasaj.profile.options.setting.storage;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Common;

public class StorageSettingsRequest extends WebSocketBaseRequest
{
    public StorageSettingsRequest(StorageSettingsContract.Presenter presenter)
    {
        super(presenter);
    }

    public void invalidateCache()
    {
        send(Common.invalidateCache());
    }
}
