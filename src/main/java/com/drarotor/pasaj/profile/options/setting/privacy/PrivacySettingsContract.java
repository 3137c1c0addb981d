/*
 * Declares the view and presenter roles for the privacy settings screen. Each view method returns
 * a Runnable instead of acting at once, and the presenter passes it to runBlockingOnUiThread. The
 * presenter side takes the requests the view starts: loading settings, changing one setting and
 * checking the inspector subscription.
 */
package com.drarotor.pasaj.profile.options.setting.privacy;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;
import com.drarotor.pasaj.model.user.inspector.Inspector;

import java.util.ArrayList;

public interface PrivacySettingsContract {
    interface View extends WebSocketBaseContract.View {
        Runnable failedToSetPrivacySetting(@NonNull PrivacySetting setting);

        Runnable hideProgress();

        Runnable loadPrivacySettings(@NonNull ArrayList<PrivacySetting> settings);

        Runnable onInspectorSubscriptionVerified(@NonNull PrivacySetting setting);

        Runnable setPrivacySetting(@NonNull PrivacySetting setting);

        Runnable showNeedsInspectorSubscriptionDialog(@NonNull Inspector cachedInspectorStatus);

        Runnable showProgress();
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        void checkInspectorSubscription();

        /**
         * The presenter stores the given setting as the one waiting for subscription verification,
         * and the no-argument overload checks that stored setting again; a null argument is
         * ignored.
         */
        void checkInspectorSubscription(PrivacySetting subscriptionBasedSetting);

        void getPrivacySettings();

        void updatePrivacySetting(@NonNull PrivacySetting setting);
    }
}
