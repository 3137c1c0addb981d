package com.drarotor.pasaj.component.fragment.intro.register.profile.picture;

import android.net.Uri;

import org.json.JSONObject;

/**
 * Contract between the profile-picture registration screen and its presenter; the request reports
 * the upload's outcome to the presenter.
 */
public interface RegisterProfilePictureContract {

    interface View {
        void showActivityProgress();

        void hideActivityProgress();

        void showErrorMessage(Object errorMessage);

        void showUnauthorized();

        void showProfilePictureUploadSuccessful();

        boolean isAdded();
    }

    interface Presenter {
        void setProfilePicture(Uri pictureFileUri, Uri pictureThumbFileUri);

        void cancelRequest();

        void hideProgressBar();

        void showErrorMessage(Object errorMessage);

        void showUnauthorized();

        void onProfilePictureUploadSuccessful(JSONObject response);
    }
}
