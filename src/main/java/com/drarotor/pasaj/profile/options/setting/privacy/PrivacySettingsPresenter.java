/*
 * Sends privacy requests through PrivacySettingsRequest and turns the responses into view
 * Runnables that run on the UI thread. mRequestId holds the id of the latest request of any kind.
 * Load and subscription-status responses are dropped unless their id matches, so any newer request
 * makes older pending responses stale. For a setting that needs a subscription, the setting is
 * stored, the Inspector status is fetched or reused from the cache, and then the setting is either
 * set to 1 and sent, or the view is asked to show the subscription dialog.
 */
package com.drarotor.pasaj.profile.options.setting.privacy;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Inspector;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacySettingsPresenter extends WebSocketBasePresenter implements PrivacySettingsContract.Presenter, Preferences.Presenter, Inspector.Presenter {
    /**
     * The view is held weakly so the presenter does not keep the fragment alive.
     */
    private final WeakReference<PrivacySettingsContract.View> mViewWeakReference;
    private final PrivacySettingsRequest mRequest;
    /**
     * A single id shared by settings loads, updates and subscription checks.
     */
    private long mRequestId;

    private PrivacySetting mSubscriptionBasedSetting;
    private com.drarotor.pasaj.model.user.inspector.Inspector mCachedInspector;

    public PrivacySettingsPresenter(PrivacySettingsContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new PrivacySettingsRequest(this);
    }

    @Override
    public void checkInspectorSubscription() {
        // Clearing the cache forces a new status request; if no setting is stored, the delegated
        // call returns at once.
        mCachedInspector = null;
        checkInspectorSubscription(mSubscriptionBasedSetting);
    }

    @Override
    public void failedToLoadInspectorSubscriptionStatus(long requestId) {
        if (mRequestId != requestId)
            return;

        runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
        // Forgetting the setting makes a later no-argument check do nothing.
        mSubscriptionBasedSetting = null;
    }

    @Override
    public void failedToSetPrivacySetting(@NonNull PrivacySetting setting) {
        // Failures are not filtered by request id, so every failed update reaches the view.
        runBlockingOnUiThread(mViewWeakReference.get().failedToSetPrivacySetting(setting));
    }

    @Override
    public void getPrivacySettings() {
        mRequestId = mRequest.getPrivacySettings();
    }

    @Override
    public void loadInspectorSubscriptionStatus(long requestId, @NonNull com.drarotor.pasaj.model.user.inspector.Inspector inspector) {
        if (mRequestId != requestId)
            return;

        // Kept for later checks until checkInspectorSubscription() clears it.
        mCachedInspector = inspector;

        runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
        // Granted if the subscription is not expired, or if advanced privacy is available and the
        // setting accepts an inspector or VIP subscription; for example, an expired subscription
        // with advanced privacy still passes for such a setting.
        if (!inspector.isExpired() || (
                inspector.isAdvancedPrivacyAvailable() &&
                        mSubscriptionBasedSetting.requiresInspectorOrVipSubscription()
                )
        ) {
            mSubscriptionBasedSetting.setValue((byte) 1);
            // This sends a new update and replaces mRequestId with its id.
            updatePrivacySetting(mSubscriptionBasedSetting);
            runBlockingOnUiThread(mViewWeakReference.get().onInspectorSubscriptionVerified(mSubscriptionBasedSetting));
        } else {
            runBlockingOnUiThread(mViewWeakReference.get().showNeedsInspectorSubscriptionDialog(inspector));
        }
    }

    @Override
    public void loadPrivacySettings(long requestId, @NonNull ArrayList<PrivacySetting> settings) {
        if (mRequestId != requestId)
            return;

        runBlockingOnUiThread(mViewWeakReference.get().loadPrivacySettings(settings));
    }

    @Override
    public void setPrivacySetting(long requestId, @NonNull PrivacySetting setting) {
        // The view is notified for the response to the latest request id. It is also notified
        // for settings that require an inspector subscription.
        if (requestId == mRequestId || setting.requiresInspectorSubscription()) {
            runBlockingOnUiThread(mViewWeakReference.get().setPrivacySetting(setting));
        }
    }

    @Override
    public void updatePrivacySetting(@NonNull PrivacySetting setting) {
        try {
            // Gson serializes the setting to a JSON string, which is parsed into a JSONObject; on
            // a JSONException nothing is sent and mRequestId stays the same.
            mRequestId = mRequest.updatePrivacySetting(new JSONObject(new GsonBuilder().create().toJson(setting, PrivacySetting.class)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public PrivacySettingsRequest getRequest() {
        return mRequest;
    }

    @Override
    public void checkInspectorSubscription(PrivacySetting subscriptionBasedSetting) {
        if (subscriptionBasedSetting == null)
            return;

        this.mSubscriptionBasedSetting = subscriptionBasedSetting;
        if (mCachedInspector != null) {
            // Passing the current mRequestId makes the id check pass, so the cached status is
            // handled at once without a network request.
            loadInspectorSubscriptionStatus(mRequestId, mCachedInspector);
        } else {
            // The progress shown here is hidden by loadInspectorSubscriptionStatus or by
            // failedToLoadInspectorSubscriptionStatus.
            runBlockingOnUiThread(mViewWeakReference.get().showProgress());
            mRequestId = mRequest.getInspectorSubscription();
        }
    }
}
