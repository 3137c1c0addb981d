package com.drarotor.pasaj.profile.options.setting;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;

import java.lang.ref.WeakReference;

public class ProfileSettingsPresenter extends WebSocketBasePresenter implements ProfileSettingsContract.Presenter {
    /**
     * Held weakly so the presenter does not keep a destroyed fragment alive.
     */
    private WeakReference<ProfileSettingsContract.View> mViewWeakReference;
    private ProfileSettingsRequest mRequest;

    /**
     * Initialize the class by setting the view reference to the passed view and creating
     * the request used to communicate with the server.
     *
     * @param view The view which is using this presenter to communicate with the server.
     */
    public ProfileSettingsPresenter(ProfileSettingsContract.View view) {
        super(view);

        mViewWeakReference = new WeakReference<>(view);
        mRequest = new ProfileSettingsRequest(this);
    }

    @Override
    @NonNull
    public ProfileSettingsRequest getRequest() {
        return mRequest;
    }

    @Override
    public void notifyLanguageChange(String language) {
        // Only "fa" maps to "fa-IR"; any other value, null included, is sent as "en-US".
        mRequest.notifyLanguageChange("fa".equals(language) ? "fa-IR" : "en-US");
    }
}
