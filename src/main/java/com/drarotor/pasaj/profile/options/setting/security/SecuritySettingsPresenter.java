/*
 * Connects the security settings view to SecuritySettingsRequest. It starts fetch and update
 * requests, keeps the id of the most recent one, and passes each matching server reply to the view
 * as a Runnable, which runBlockingOnUiThread executes. The view is held weakly, so replies that
 * arrive after it is gone are dropped.
 */
package com.drarotor.pasaj.profile.options.setting.security;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.im.preferences.SecuritySetting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SecuritySettingsPresenter extends WebSocketBasePresenter implements SecuritySettingsContract.Presenter, Preferences.Presenter
{
    /**
     * Weak so the presenter does not keep a destroyed fragment alive. The callbacks below skip the
     * view when get() returns null.
     */
    private WeakReference<SecuritySettingsContract.View> mViewWeakReference;

    private SecuritySettingsRequest mRequest;
    /**
     * Id of the last request sent, whether fetch or update. Sending a newer request makes replies
     * to older ones fail the id checks below.
     */
    private long mRequestId;

    public SecuritySettingsPresenter(SecuritySettingsContract.View view)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new SecuritySettingsRequest(this);
    }

    @Override
    public void getSecuritySettings()
    {
        mRequestId = mRequest.getSecuritySettings();
    }

    @Override
    public void updateSecuritySetting(SecuritySetting securitySetting)
    {
        try {
            // Gson serializes the setting, and the result is parsed again as a JSONObject for the
            // request. If parsing fails, the trace is printed, nothing is sent, and mRequestId
            // keeps its old value.
            mRequestId = mRequest.updateSecuritySetting(new JSONObject(new GsonBuilder().create().toJson(securitySetting, SecuritySetting.class)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSecuritySettings(long requestId, @NonNull ArrayList<SecuritySetting> securitySettings)
    {
        if(mRequestId != requestId)
            return;

        SecuritySettingsContract.View view = mViewWeakReference.get();
        if(view == null)
            return;

        runBlockingOnUiThread(view.loadSecuritySettings(securitySettings));
    }

    @Override
    public void setSecuritySetting(long requestId, @NonNull SecuritySetting securitySetting)
    {
        // Drops confirmations that answer an older request.
        if(requestId != mRequestId)
            return;

        SecuritySettingsContract.View view = mViewWeakReference.get();
        if(view == null)
            return;

        runBlockingOnUiThread(view.setSecuritySetting(securitySetting));
    }

    /**
     * Failures are passed to the view without a request id check, unlike the two callbacks above.
     */
    @Override public void failedToSetSecuritySetting(@NonNull SecuritySetting securitySetting) { SecuritySettingsContract.View view = mViewWeakReference.get(); if (view != null) runBlockingOnUiThread(view.failedToSetSecuritySetting(securitySetting)); }

    @Override @NonNull public SecuritySettingsRequest getRequest() { return mRequest; }
}
