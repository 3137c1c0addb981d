package com.drarotor.pasaj.component.fragment.intro.register.profile.picture;

import android.net.Uri;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Uploads the picked profile picture and stores the new picture name once the server has it.
 */
public class RegisterProfilePicturePresenter implements RegisterProfilePictureContract.Presenter {
    private final WeakReference<RegisterProfilePictureContract.View> mViewWeakReference;
    private final RegisterProfilePictureRequest mRequest;

    @Inject
    public RegisterProfilePicturePresenter(RegisterProfilePictureContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new RegisterProfilePictureRequest(this);
    }

    private boolean isViewAvailable() {
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void setProfilePicture(Uri pictureFileUri, Uri pictureThumbFileUri) {
        if (isViewAvailable())
            mViewWeakReference.get().showActivityProgress();
        mRequest.setProfilePicture(pictureFileUri, pictureThumbFileUri);
    }

    @Override
    public void cancelRequest() {
        mRequest.cancelRequest();
    }

    @Override
    public void hideProgressBar() {
        if (isViewAvailable())
            mViewWeakReference.get().hideActivityProgress();
    }

    @Override
    public void showErrorMessage(Object errorMessage) {
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(errorMessage);
    }

    @Override
    public void showUnauthorized() {
        if (isViewAvailable())
            mViewWeakReference.get().showUnauthorized();
    }

    /**
     * The response holds the new picture name ("p") and version ("pv").
     */
    @Override
    public void onProfilePictureUploadSuccessful(JSONObject response) {
        String picture = response.optString("p", null);
        SharedPreference.Default.getInstance()
                .setUserPicture(picture)
                .setUserPictureVersion(response.optInt("pv"))
                .commit();
        MainApplication.setUserPicture(picture);
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showProfilePictureUploadSuccessful();
        }
    }
}
