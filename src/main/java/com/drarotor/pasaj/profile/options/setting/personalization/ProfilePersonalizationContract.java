/*
 * Contract between the personalization presenter and view. The presenter loads and saves the name
 * color preference, and each view method returns a Runnable for the caller to run instead of
 * acting at once.
 */
package com.drarotor.pasaj.profile.options.setting.personalization;

import androidx.annotation.ColorInt;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.preferences.UserNameColor;

public interface ProfilePersonalizationContract {
    interface Presenter extends WebSocketBaseContract.Presenter {
        void getNameColorPreference();
        void setNameColor(@ColorInt int nameColor);
    }

    interface View extends WebSocketBaseContract.View {
        Runnable hideProgress();
        Runnable onNameColorPreferenceSetSuccessful();
        Runnable showProgress();
        Runnable showUserNameColor(UserNameColor dataProvider);
    }
}
