/*
 * Defines the two halves of the profile-info registration step: the View, implemented by the
 * fragment, draws progress, username-check states, suggestions and the registration outcome. The
 * Presenter takes user actions and result callbacks and decides which View method to call. The
 * fragment forwards typing and clicks to the Presenter, and the Presenter answers only through the
 * View.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.info;

import java.util.ArrayList;

import org.json.JSONObject;

public interface RegisterProfileInfoContract {

    interface View {
        void showActivityProgress();

        void hideActivityProgress();

        void showErrorMessage(Object errorMessage);

        void showRegisterWasSuccessful();

        /**
         * Lets the presenter skip drawing once the fragment is no longer added.
         */
        boolean isAdded();

        void showRegisterWasSuccessButNotLogin();

        void showUsernameCheckingProgress();

        void showUsernameNormalState();

        void showUsernameIsAvailable();

        void showUsernameIsNotAvailable(String errorMessage);

        void showUsernameSuggestions(ArrayList<String> suggestions);

        void setSelectedUsernameSuggestion(String suggestion);
    }

    interface Presenter {
        void checkUsernameAvailability(String username);

        void cancelRequest();

        void onUsernameIsAvailable();

        void onUsernameNotAvailable(String errorMessage);

        void onUsernameSuggestionSelected(String username);

        void getUsernameSuggestions(String keyword);

        void onSuccessfulRegister();

        void hideProgressBar();

        void showRegisterWasSuccessButNotLogin();

        /**
         * Receives the raw suggestion response; the presenter reads its "su" array from it.
         */
        void showUsernameSuggestions(JSONObject response);

        void showErrorMessage(Object errorMessage);

        void completeRegistrationRequest(String mobile, String password, String authorizationCode, String invitationCode, String verificationCode, String fullName, String username);
    }
}
