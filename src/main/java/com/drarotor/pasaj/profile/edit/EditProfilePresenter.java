/*
 * Connects an edit-profile screen with EditProfileRequest. The view calls in to load, validate and
 * save. The request calls back with results, and each callback updates a state field and forwards
 * to the view only while that view is still attached. Three int fields record profile loading,
 * saving and username checking, so restoreViewState can redraw progress and status for a recreated
 * view. Saving records the chosen media paths in a static set, which success and cancel clear and
 * which getRetainingMedias exposes. A successful edit is merged into the cached profile and
 * written to shared preferences.
 */
package com.drarotor.pasaj.profile.edit;

import com.google.gson.GsonBuilder;

import android.net.Uri;
import android.util.Log;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.profile.Profile;
import com.drarotor.pasaj.model.profile.UserGenders;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;

import org.json.JSONObject;

public class EditProfilePresenter implements EditProfileContract.Presenter {
    /**
     * Held weakly so the presenter does not keep the view alive; get() can return null once the
     * view is collected.
     */
    private WeakReference<EditProfileContract.View> mViewWeakReference;

    /**
     * Set only by showGetProfileProgress and hideGetProfileProgress; in restoreViewState a running
     * fetch takes priority over mState.
     */
    private int mGetProfileState;
    private static final int GET_PROFILE_STATE_NONE = 0;
    private static final int GET_PROFILE_STATE_PROGRESS = 1;

    /**
     * Becomes STATE_PROGRESS only in saveInfo; hideProgress, cancelRequest, a successful edit,
     * network failure and unauthorized reset it.
     */
    private int mState = STATE_NONE;
    private static final int STATE_NONE = 0;
    private static final int STATE_PROGRESS = 1;

    /**
     * Last username-check outcome, kept so restoreViewState can replay it.
     */
    private int mUserState = USER_STATE_NONE;
    private static final int USER_STATE_NONE = 0;
    private static final int USER_STATE_AVAILABLE = 1;
    private static final int USER_STATE_NOT_AVAILABLE = 2;
    private static final int USER_STATE_PROGRESS = 3;

    private EditProfileRequest mRequest;

    /**
     * Static, so every presenter instance shares it and callers can read it without an instance;
     * it holds file path strings, not Uris.
     */
    private static Collection<String> mRetainingMedias = new HashSet<>(2);

    public EditProfilePresenter(EditProfileContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new EditProfileRequest(this);
    }

    /**
     * Replaces the previous contents rather than adding to them. Null Uris and Uris without a path
     * are skipped, so (pic, null, cover) yields at most two paths.
     */
    private void addRetainingMedias(Uri... medias) {
        mRetainingMedias.clear();
        for (Uri media : medias) {
            if (media != null && media.getPath() != null) mRetainingMedias.add(media.getPath());
        }
    }

    private void clearRetainingMedias() {
        mRetainingMedias.clear();
    }

    public static Collection<String> getRetainingMedias() {
        return mRetainingMedias;
    }

    private void hideGetProfileProgress() {
        mGetProfileState = GET_PROFILE_STATE_NONE;
        if (isViewAvailable()) mViewWeakReference.get().hideGetProfileProgress();
    }

    private boolean isViewAvailable() {
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    private void showGetProfileProgress() {
        mGetProfileState = GET_PROFILE_STATE_PROGRESS;
        if (isViewAvailable()) mViewWeakReference.get().showGetProfileProgress();
    }

    @Override
    public void cancelRequest() {
        // Media paths are dropped before the request is cancelled, because no save will complete.
        clearRetainingMedias();
        // Like other view calls, this one checks isViewAvailable() first.
        if (isViewAvailable()) mViewWeakReference.get().hideProgress();
        mState = STATE_NONE;
        mRequest.cancelRequest();
    }

    @Override
    public void checkUsernameValidity(String username) {
        if (!isViewAvailable()) return;

        // Empty input skips the network check and clears any status shown, so no request is sent
        // for "".
        if (username.length() > 0) {
            mRequest.checkUsernameAvailability(username);

            mUserState = USER_STATE_PROGRESS;
            mViewWeakReference.get().showUsernameValidityCheckProgress();
        } else {
            mUserState = USER_STATE_NONE;
            mViewWeakReference.get().hideUsernameValidityStatus();
        }
    }

    @Override
    public void failedToGetProfileInfo() {
        hideGetProfileProgress();

        if (isViewAvailable()) mViewWeakReference.get().failedToGetProfileInfo();
    }

    @Override
    public void getProfileInfo() {
        Profile profile = Profile.getCachedInstance();

        // A fresh fetch runs when nothing is cached or the cached profile has the VERIFIED flag.
        // Otherwise the cached profile is shown at once, with no progress state.
        if (profile == null || profile.getFlags().has(UserFlags.VERIFIED)) {
            showGetProfileProgress();
            mRequest.getProfileInfo();
        } else if (isViewAvailable()) {
            mViewWeakReference.get().showProfileInfo(profile);
        }
    }

    @Override
    public void hideProgress() {
        mState = STATE_NONE;
        if (isViewAvailable()) mViewWeakReference.get().hideProgress();
    }

    @Override
    public void loadProfileInfo(JSONObject profileJson) {
        // Converts the JSON to a string and parses it into Profile with default Gson settings.
        Profile profile = new GsonBuilder().create().fromJson(profileJson.toString(), Profile.class);
        if (isViewAvailable()) mViewWeakReference.get().showProfileInfo(profile);
        hideGetProfileProgress();
    }

    @Override
    public void onSuccessfulProfileEdit(JSONObject userDataJSON) {
        clearRetainingMedias();
        Profile profile = new GsonBuilder().create().fromJson(userDataJSON.toString(), Profile.class);

        // The cached profile is merged in place and persisted only when one exists. The default
        // preferences below are written from the server response in both cases.
        Profile cached = Profile.getCachedInstance();

        if (cached != null) {
            cached.updateValues(profile);

            SharedPreference.Cache.getInstance()
                    .setProfileCache(cached)
                    .commit();
        }

        SharedPreference.Default.getInstance()
                .setUsername(profile.getUsername())
                .setUserFullName(profile.getFullName())
                .setUserPicture(profile.getPicture())
                .setUserPictureVersion(profile.getPictureVersion())
                .commit();

        mState = STATE_NONE;

        if (isViewAvailable()) {
            mViewWeakReference.get().hideProgress();
            mViewWeakReference.get().showProfileEditWasSuccessful(profile);
        }
    }

    @Override
    public void onUsernameIsAvailable() {
        mUserState = USER_STATE_AVAILABLE;
        if (isViewAvailable()) mViewWeakReference.get().showUsernameIsAvailable();
    }

    @Override
    public void onUsernameNotAvailable(String errorMessage) {
        mUserState = USER_STATE_NOT_AVAILABLE;
        if (isViewAvailable()) {
            mViewWeakReference.get().showUsernameUnavailableMessage(errorMessage);
        }
    }

    public void restoreViewState() {
        if (!isViewAvailable()) return;

        // A fetch in progress redraws only the fetch progress. Otherwise the save state chooses
        // between the progress bar and hidden progress.
        switch (mGetProfileState) {
            case GET_PROFILE_STATE_NONE:
                switch (mState) {
                    case STATE_NONE:
                        mViewWeakReference.get().hideProgress();
                        break;
                    case STATE_PROGRESS:
                        mViewWeakReference.get().showProgressBar();
                        break;
                }
                break;
            case GET_PROFILE_STATE_PROGRESS:
                showGetProfileProgress();
                break;
        }

        switch (mUserState) {
            case USER_STATE_NONE:
                mViewWeakReference.get().hideUsernameValidityStatus();
                break;
            case USER_STATE_AVAILABLE:
                mViewWeakReference.get().showUsernameIsAvailable();
                break;
            case USER_STATE_NOT_AVAILABLE:
                // The error text from onUsernameNotAvailable is not stored, so the restored view
                // shows the status without the message.
                mViewWeakReference.get().showUsernameIsUnavailable();
                break;
            case USER_STATE_PROGRESS:
                mViewWeakReference.get().showUsernameValidityCheckProgress();
                break;
        }
    }

    @Override
    public void saveInfo(String fullName, String username, String bio, Uri profilePic, Uri bg, String link, Uri coverImage, String coverLink,
                         long birthday, UserGenders gender, int bioLimit, String bioLimitExceededError) {
        // Logs the bio limit and error text that the caller passed in.
        Log.i("BioSaveInfoTag", "maxLength=: " + bioLimit + " error=" + bioLimitExceededError);
        // Checks run in order: a full name shorter than three characters is rejected first, then
        // the bio. Because the test is >=, a limit of 150 rejects a 150-character bio and accepts
        // 149. Only when both checks pass are the media recorded, the state set and the request
        // sent.
        if (fullName.length() < 3) {
            mViewWeakReference.get().showErrorMessage(R.string.please_enter_your_full_name);
        } else if (bio.length() >= bioLimit) {
            mViewWeakReference.get().showErrorMessage(bioLimitExceededError);
        } else {
            addRetainingMedias(profilePic, bg, coverImage);
            mState = STATE_PROGRESS;
            mViewWeakReference.get().showProgressBar();
            mRequest.changeProfileInformation(fullName, username, bio, profilePic, bg, link, coverImage, coverLink, birthday, gender);
        }
    }

    @Override
    public void showErrorMessage(Object errorMessageObject) {
        if (isViewAvailable()) mViewWeakReference.get().showErrorMessage(errorMessageObject);
    }

    @Override
    public void showNetworkFailed() {
        // Resets the save state, so a later restoreViewState hides the progress bar. Here the view
        // only receives the connection error string.
        mState = STATE_NONE;

        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
    }

    @Override
    public void showUnauthorized() {
        // Same reset as a network failure, so progress is not redrawn after the view is restored.
        mState = STATE_NONE;

        if (isViewAvailable()) mViewWeakReference.get().showUnauthorized();
    }
}
