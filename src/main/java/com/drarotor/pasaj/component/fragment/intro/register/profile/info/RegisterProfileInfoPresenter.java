/*
 * Holds the username-check and registration logic for the profile-info step. User actions come
 * from the fragment, and network work goes to a RegisterProfileInfoRequest built with this
 * presenter. The callbacks here update mUsernameState and tell the View what to show. The view is
 * held weakly, and most callbacks first check that it is still present and added. Username state
 * and error message survive recreation through saveInstanceState and restoreViewState, which the
 * fragment calls from its own state callbacks.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.info;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.BundleUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterProfileInfoPresenter implements RegisterProfileInfoContract.Presenter {

    /**
     * Username indicator states, kept as ints so saveInstanceState can put them in a Bundle.
     */
    private static final int USER_STATE_NONE = 0;
    private static final int USER_STATE_AVAILABLE = 1;
    private static final int USER_STATE_NOT_AVAILABLE = 2;
    private static final int USER_STATE_PROGRESS = 3;

    /**
     * Weak, so the presenter does not keep the fragment alive when a pending request outlives it.
     */
    private WeakReference<RegisterProfileInfoContract.View> mViewWeakReference;
    private boolean mIsAccountSwitch;
    private RegisterProfileInfoRequest mRequest;
    private int mUsernameState;
    /**
     * Last not-available message, kept so it can be shown again after a restore.
     */
    private String mUsernameErrorMessage;

    @Inject
    public RegisterProfileInfoPresenter(RegisterProfileInfoContract.View view, boolean isAccountSwitch) {
        mViewWeakReference = new WeakReference<>(view);
        mIsAccountSwitch = isAccountSwitch;
        mRequest = new RegisterProfileInfoRequest(this);
        mUsernameState = USER_STATE_NONE;
    }

    private RegisterProfileInfoContract.View getView() {
        return mViewWeakReference.get();
    }

    private boolean isViewAvailable() {
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void checkUsernameAvailability(String username) {
        // Empty input resets to the normal state without a request. Otherwise the state becomes
        // PROGRESS before the request goes out, so a save in between records a check in flight.
        if (!username.isEmpty()) {
            mUsernameState = USER_STATE_PROGRESS;
            if (isViewAvailable())
                getView().showUsernameCheckingProgress();
            mRequest.checkUsernameAvailability(username);
        } else {
            mUsernameState = USER_STATE_NONE;
            if (isViewAvailable())
                getView().showUsernameNormalState();
        }
    }

    @Override
    public void cancelRequest() {
        mRequest.cancelRequest();
    }

    @Override
    public void completeRegistrationRequest(String mobile, String password, String authorizationCode, String invitationCode, String verificationCode, String fullName, String username) {
        // The blocking progress stays until onSuccessfulRegister, showErrorMessage or
        // hideProgressBar hides it, or until back cancels.
        getView().showActivityProgress();
        mRequest.completeRegistration(mIsAccountSwitch, mobile, password, authorizationCode, invitationCode, verificationCode, fullName, username);
    }

    @Override
    public void onUsernameIsAvailable() {
        mUsernameState = USER_STATE_AVAILABLE;
        if (isViewAvailable())
            getView().showUsernameIsAvailable();
    }

    @Override
    public void getUsernameSuggestions(String keyword) {
        // An empty keyword sends no request, so clearing the full name leaves the last suggestions
        // on screen.
        if (!keyword.isEmpty())
            mRequest.getUsernameSuggestions(keyword);
    }

    @Override
    public void hideProgressBar() {
        if (isViewAvailable())
            getView().hideActivityProgress();
    }

    @Override
    public void onSuccessfulRegister() {
        if (isViewAvailable()) {
            getView().hideActivityProgress();
            getView().showRegisterWasSuccessful();
        }
    }

    @Override
    public void onUsernameNotAvailable(String errorMessage) {
        mUsernameState = USER_STATE_NOT_AVAILABLE;
        mUsernameErrorMessage = errorMessage;
        if (isViewAvailable())
            getView().showUsernameIsNotAvailable(errorMessage);
    }

    @Override
    public void onUsernameSuggestionSelected(String username) {
        // The picked name is shown and marked available at once, without a server check. The field
        // change then schedules the fragment's delayed check, which sets PROGRESS and asks again.
        if (isViewAvailable())
            mViewWeakReference.get().setSelectedUsernameSuggestion(username);
        onUsernameIsAvailable();
    }

    public void restoreViewState(@Nullable Bundle savedInstanceState) {
        // The error message and mUsernameState come from the bundle; without a saved state the
        // field's current value is kept. A saved check in progress died with the old presenter,
        // so it is not restored.
        mUsernameErrorMessage = BundleUtils.getString("usernameErrorMessage", null,
                savedInstanceState);
        if (savedInstanceState != null
                && savedInstanceState.getInt("usernameState", mUsernameState) != USER_STATE_PROGRESS)
            mUsernameState = savedInstanceState.getInt("usernameState", mUsernameState);
        // Example: a new presenter starts at NONE. A bundle holding 3 keeps it NONE, so the normal
        // state shows; a bundle holding 2 shows the cross with the saved message.
        switch (mUsernameState) {
            case USER_STATE_NONE:
                getView().showUsernameNormalState();
                break;
            case USER_STATE_AVAILABLE:
                getView().showUsernameIsAvailable();
                break;
            case USER_STATE_NOT_AVAILABLE:
                getView().showUsernameIsNotAvailable(mUsernameErrorMessage);
                break;
            case USER_STATE_PROGRESS:
                getView().showUsernameCheckingProgress();
                break;
        }
    }

    public void saveInstanceState(@NonNull Bundle outState) {
        outState.putString("usernameErrorMessage", mUsernameErrorMessage);
        outState.putInt("usernameState", mUsernameState);
    }

    @Override
    public void showErrorMessage(Object errorMessage) {
        if (isViewAvailable()) {
            // Progress is hidden before the error shows, so a failed save leaves the form usable.
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showErrorMessage(errorMessage);
        }
    }

    @Override
    public void showRegisterWasSuccessButNotLogin() {
        if (isViewAvailable())
            getView().showRegisterWasSuccessButNotLogin();
    }

    @Override
    public void showUsernameSuggestions(JSONObject response) {
        Logger.log(RegisterProfileInfoPresenter.class, response.toString());
        // Only a response with an "su" key changes the list. A null "su" becomes an empty list,
        // which empties the adapter, title included. For example, {"su":["ali","ali_7"]} gives two
        // suggestions, shown as three rows.
        if (response.has("su")) {
            JSONArray suggestions = response.isNull("su") ? new JSONArray() : response.optJSONArray("su");
            // Builds the List<String> type token Gson needs to read the array's elements as
            // strings.
            Type type = TypeToken.getParameterized(List.class, String.class).getType();
            ArrayList<String> suggestionsList = n1_2.createGson().fromJson(suggestions.toString(), type);
            if (isViewAvailable())
                mViewWeakReference.get().showUsernameSuggestions(suggestionsList);
        }
    }
}
