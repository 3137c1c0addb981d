/*
 * Sends name color requests through a ProfilePersonalizationRequest and passes the replies to the
 * view. It keeps only the id of the latest request, so a reply with any other id is dropped and
 * only the newest request can update the screen. The view is held weakly, and each UI change is a
 * Runnable that the view builds and runBlockingOnUiThread executes.
 */
package com.drarotor.pasaj.profile.options.setting.personalization;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.im.preferences.UserNameColor;

import java.lang.ref.WeakReference;

public class ProfilePersonalizationPresenter extends WebSocketBasePresenter implements ProfilePersonalizationContract.Presenter, Preferences.Presenter {
    private WeakReference<ProfilePersonalizationContract.View> mViewWeakReference;
    private ProfilePersonalizationRequest mRequest;

    /**
     * Overwritten by each get or set call, so if a set starts while a get is pending, the get's
     * reply is ignored.
     */
    private long mRequestId;

    public ProfilePersonalizationPresenter(ProfilePersonalizationContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new ProfilePersonalizationRequest(this);
    }

    @Override
    public void getNameColorPreference() {
        mRequestId = mRequest.getNameColor();
    }

    @Override
    public void loadNameColorPreference(long id, @NonNull UserNameColor userNameColor) {
        if (mRequestId != id) return;

        runBlockingOnUiThread(mViewWeakReference.get().showUserNameColor(userNameColor));
    }

    @Override
    @NonNull
    public ProfilePersonalizationRequest getRequest() {
        return mRequest;
    }

    @Override
    public void setNameColor(@ColorInt int color) {
        // Progress is shown before sending, so it stays visible for the whole request.
        runBlockingOnUiThread(mViewWeakReference.get().showProgress());

        mRequestId = mRequest.setNameColor(color);
    }

    @Override
    public void onNameColorPreferenceSetSuccessful(long id, int pid, int cid) {
        if (mRequestId != id) return;

        // Progress is hidden before the success action runs.
        runBlockingOnUiThread(mViewWeakReference.get().hideProgress());

        runBlockingOnUiThread(mViewWeakReference.get().onNameColorPreferenceSetSuccessful());
    }

    @Override
    public void failedToSetNameColor(long id) {
        if (mRequestId != id) return;

        runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
    }
}
