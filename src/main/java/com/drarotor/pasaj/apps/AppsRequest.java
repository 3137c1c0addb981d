/*
 * Builds a showcase request from the given JSON, sends it, and returns its id so the presenter can
 * match the later response.
 */
package com.drarotor.pasaj.apps;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.App;

import org.json.JSONObject;

public class AppsRequest extends WebSocketBaseRequest
{
    public AppsRequest(AppsContract.Presenter presenter)
    {
        super(presenter);
    }

    public long getAppsShowcase(JSONObject lastDownloads)
    {
        WebSocketRequest request = App.getShowcase(lastDownloads);
        send(request);
        return request.getId();
    }
}
