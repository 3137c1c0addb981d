/*
 * Sends notification-setting and inspector-subscription requests over the websocket and hands each
 * result to the view as a Runnable run through runBlockingOnUiThread. mRequestId holds the id of
 * the latest fetch, and replies carrying any other id are dropped. Because the settings fetch and
 * the subscription check share that field, starting one makes a pending reply to the other get
 * ignored. mSubscriptionBasedSetting records which setting waits on the subscription check, and
 * mCachedInspector lets later checks skip the request.
 */
package com.drarotor.pasaj.profile.options.setting.notification;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Inspector;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.profile.notifications.NotificationSetting;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingType;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettings;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingsValue;

import java.lang.ref.WeakReference;

public class NotificationSettingsPresenter extends WebSocketBasePresenter implements NotificationSettingsContract.Presenter, Inspector.Presenter, Preferences.Presenter
{
    private com.drarotor.pasaj.model.user.inspector.Inspector mCachedInspector;
    private NotificationSettingsRequest mRequest;
    private long mRequestId;
    /**
     * Held weakly so the presenter does not keep the view alive.
     */
    private WeakReference<NotificationSettingsContract.View> mViewWeakReference;
    private NotificationSettingType mSubscriptionBasedSetting = null;

    public NotificationSettingsPresenter(NotificationSettingsContract.View view)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new NotificationSettingsRequest(this);
    }

    @NonNull
    @Override
    public NotificationSettingsRequest getRequest()
    {
        return mRequest;
    }

    @Override
    public void getNotificationSettings()
    {
        mRequestId = mRequest.getNotificationSettings();
    }

    @Override
    public void loadNotificationSettings(long requestId, @NonNull NotificationSettings value)
    {
        if (mRequestId != requestId) return;
        runBlockingOnUiThread(mViewWeakReference.get().loadNotificationSettings(value));
    }

    @Override
    public void setNotificationSetting(NotificationSettingType settingType, boolean value)
    {
        runBlockingOnUiThread(mViewWeakReference.get().showServerSideSettingSetProgress(settingType));
        NotificationSettingsValue val = new NotificationSettingsValue();
        // An empty value means false; TRUE is added only when enabling, for example value true
        // gives a one-element value.
        if (value) val.add(NotificationSettingsValue.TRUE);
        mRequest.setNotificationSetting(settingType, val);
    }

    @Override
    public void setNotificationSetting(long requestId, @NonNull NotificationSetting value)
    {
        // Save replies are not matched against mRequestId; progress for the row is hidden before
        // the new value is applied.
        runBlockingOnUiThread(mViewWeakReference.get().hideServerSideSettingSetProgress(value.getType()));
        runBlockingOnUiThread(mViewWeakReference.get().setNotificationSetting(value));
    }

    @Override
    public void getAdvancedPrivacySubscriptionInfo(NotificationSettingType settingType)
    {
        mSubscriptionBasedSetting = settingType;
        if (mCachedInspector != null)
        {
            // With a cached inspector, the reply handler is called directly with the current
            // mRequestId, so it passes its own id check without any network call.
            loadInspectorSubscriptionStatus(mRequestId, mCachedInspector);
        } else
        {
            runBlockingOnUiThread(mViewWeakReference.get().showAdvancedPrivacyAvailabilityCheckProgress(settingType));
            mRequestId = mRequest.getInspectorSubscription();
        }
    }

    @Override
    public void verifyAdvancedPrivacyAvailability()
    {
        // Clearing the cache forces a fresh request, so the check sees the subscription state
        // after the purchase.
        mCachedInspector = null;
        getAdvancedPrivacySubscriptionInfo(mSubscriptionBasedSetting);
    }

    @Override
    public void loadInspectorSubscriptionStatus(long requestId, com.drarotor.pasaj.model.user.inspector.Inspector value)
    {
        if (mRequestId != requestId || mSubscriptionBasedSetting == null) return;
        mCachedInspector = value;
        runBlockingOnUiThread(mViewWeakReference.get().hideAdvancedPrivacyAvailabilityCheckProgress(mSubscriptionBasedSetting));
        // The dialog appears only when the subscription is expired and advanced privacy is also
        // unavailable; an expired subscription that still has advanced privacy is verified.
        if (mCachedInspector.isExpired() && !mCachedInspector.isAdvancedPrivacyAvailable())
        {
            runBlockingOnUiThread(mViewWeakReference.get().showNeedsInspectorSubscriptionDialog(mCachedInspector));
        } else
        {
            runBlockingOnUiThread(mViewWeakReference.get().onAdvancedPrivacyAvailabilityVerified(mSubscriptionBasedSetting));
        }
    }

    @Override
    public void failedToLoadInspectorSubscriptionStatus(long requestId)
    {
        if (mRequestId != requestId) return;
        runBlockingOnUiThread(mViewWeakReference.get().hideAdvancedPrivacyAvailabilityCheckProgress(mSubscriptionBasedSetting));
        // Clearing the pending setting makes a later success for the same id return early at the
        // null check.
        mSubscriptionBasedSetting = null;
    }
}
