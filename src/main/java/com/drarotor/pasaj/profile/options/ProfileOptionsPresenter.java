/*
 * Presenter for the profile options screen. It holds the view only through a WeakReference and
 * owns one ProfileOptionsRequest, which the base presenter reaches through getRequest.
 */
package com.drarotor.pasaj.profile.options;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;

import java.lang.ref.WeakReference;

public class ProfileOptionsPresenter extends WebSocketBasePresenter implements ProfileOptionsContract.Presenter
{
    private WeakReference<ProfileOptionsContract.View> mViewWeakReference;
    private ProfileOptionsRequest mRequest;

    public ProfileOptionsPresenter(ProfileOptionsContract.View view)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new ProfileOptionsRequest(this);
    }

    @Override
    public void notifyLanguageChange(String languageCode)
    {
        // Maps the short code to a locale tag: exactly "fa" becomes fa-IR, and anything else,
        // including null, becomes en-US.
        mRequest.notifyLanguageChange("fa".equals(languageCode) ? "fa-IR" : "en-US");
    }

    @NonNull
    @Override
    public ProfileOptionsRequest getRequest()
    {
        return mRequest;
    }
}
