/*
 * Links the language settings view to a LanguageSettingsRequest: notifyLanguageChange passes the
 * tag straight to the request, and getRequest hands that same request to the base presenter.
 */
package com.drarotor.pasaj.profile.options.setting.language;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;

import java.lang.ref.WeakReference;

public class LanguageSettingsPresenter extends WebSocketBasePresenter implements LanguageSettingsContract.Presenter
{
    private LanguageSettingsRequest mRequest;
    private WeakReference<LanguageSettingsContract.View> mViewWeakReference;

    public LanguageSettingsPresenter(LanguageSettingsContract.View view)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        // The request is given this presenter, so the two are created together and the request
        // exists for the presenter's whole life.
        mRequest = new LanguageSettingsRequest(this);
    }

    @Override
    public void notifyLanguageChange(String countryLanguage)
    {
        mRequest.notifyLanguageChange(countryLanguage);
    }

    @NonNull
    @Override
    public LanguageSettingsRequest getRequest()
    {
        return mRequest;
    }
}
