/*
 * Declares the paired interfaces for an edit-profile screen. The presenter takes requests to
 * fetch, load and save profile data and to check a username, and it also receives outcome
 * callbacks. The view exposes the progress indicators, messages and profile display that a
 * presenter can drive.
 */
package com.drarotor.pasaj.profile.edit;

import android.net.Uri;

import com.drarotor.pasaj.model.profile.Profile;
import com.drarotor.pasaj.model.profile.UserGenders;

import org.json.JSONObject;

public interface EditProfileContract {
    interface Presenter {
        void loadProfileInfo(final JSONObject data);
        void getProfileInfo();
        void saveInfo(String fName, String lName, String pUserId, Uri apUri, Uri cpUri, String bio, Uri imgUri, String cAddress, long bDate, UserGenders uGender, int cityId, String profileUrl);
        /**
         * Paired with the next two methods: one for an available username and one for an
         * unavailable username with a reason string.
         */
        void checkUsernameValidity(String username);
        void onUsernameIsAvailable();
        void onUsernameNotAvailable(String reason);
        void showNetworkFailed();
        void showUnauthorized();
        void showErrorMessage(Object errorCode);
        void onSuccessfulProfileEdit(JSONObject data);
        void hideProgress();
        void failedToGetProfileInfo();
        void cancelRequest();
    }

    /**
     * Separate progress methods cover a save, a profile fetch and a username check, so each state
     * can be shown and hidden on its own.
     */
    interface View {
        void showProgressBar();
        void hideProgress();
        void showProfileInfo(final Profile profile);
        boolean isAdded();
        void showGetProfileProgress();
        void hideGetProfileProgress();
        void showUsernameValidityCheckProgress();
        void showUsernameIsAvailable();
        void showUsernameIsUnavailable();
        void showUsernameUnavailableMessage(String reason);
        void showProfileEditWasSuccessful(Profile editedProfile);
        void showUnauthorized();
        void showErrorMessage(Object errorCode);
        void failedToGetProfileInfo();
        void hideUsernameValidityStatus();
    }
}
