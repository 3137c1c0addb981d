/*
 * Sends showcase requests over the websocket layer and turns their JSON responses into Apps
 * models, handing them to the view as runnables run on the UI thread. Only a response whose id
 * equals the last recorded request id is used, so stale requests, and requests whose id was
 * cleared to 0, are ignored.
 */
package com.drarotor.pasaj.apps;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.App;
import com.drarotor.pasaj.model.apps.Apps;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsPresenter extends WebSocketBasePresenter implements AppsContract.Presenter, App.Presenter
{
    private AppsRequest mRequest;
    /**
     * Held weakly so the presenter does not keep the view alive; callbacks return quietly once it
     * is collected.
     */
    private WeakReference<AppsContract.View> mViewWeakReference;
    private long mRequestId;

    @Inject
    public AppsPresenter(AppsContract.View view)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new AppsRequest(this);
    }

    @NonNull
    @Override
    public AppsRequest getRequest()
    {
        return mRequest;
    }

    @Override
    public void appendToAppShowcase(long requestId, JSONObject params)
    {
        if (mRequestId != requestId) return;

        // Parses the response with the Gson from n1_2.createGson() and passes the result to
        // loadMoreGames.
        Apps internalApps = n1_2.createGson().fromJson(params.toString(), Apps.class);
        AppsContract.View view = mViewWeakReference.get();
        if (view == null) return;
        runBlockingOnUiThread(view.loadMoreGames(internalApps));
    }

    @Override
    public void loadAppsShowcase(long requestId, JSONObject params)
    {
        if (mRequestId != requestId) return;

        Apps internalApps = n1_2.createGson().fromJson(params.toString(), Apps.class);
        AppsContract.View view = mViewWeakReference.get();
        if (view == null) return;
        runBlockingOnUiThread(view.loadShowcase(internalApps));
    }

    @Override
    public void getAppsShowcase(String data)
    {
        try
        {
            mRequestId = mRequest.getAppsShowcase(new JSONObject(data));
        }
        catch (JSONException e)
        {
            // On malformed data no request is sent and mRequestId keeps its old value.
            e.printStackTrace();
        }
    }

    public long getRequestId()
    {
        return mRequestId;
    }

    public void setRequestId(long requestId)
    {
        mRequestId = requestId;
    }
}
