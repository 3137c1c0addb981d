/*
 * Collects the full name and username that finish registration; the mobile, password and codes
 * from earlier steps travel in the fragment arguments. Typing is debounced. A one-second pause in
 * the username field triggers an availability check. A pause in the full-name field, while the
 * username is still empty, fetches suggestions. Results return from the injected presenter through
 * the View methods, which toggle the spinner, validity icon and message under the username field,
 * fill the suggestions list, or hand the outcome to the Listener. Save sends all seven values to
 * the presenter, which shows the activity progress until an answer arrives.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.SimpleTextWatcher;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.TimerTask;

import javax.inject.Inject;

public class RegisterProfileInfoFragment extends BaseFragment<RegisterProfileInfoFragment.Listener> implements RegisterProfileInfoContract.View, RegisterUsernameSuggestionsAdapter.Listener {
    /**
     * Package-private because the generated members injector writes it directly; it is set by the
     * inject call in onCreate.
     */
    @Inject
    RegisterProfileInfoPresenter mPresenter;
    private RegisterUsernameSuggestionsAdapter mUsernameSuggestionsAdapter;
    private ThemedEditText mFullNameEdit, mUsernameEdit;
    private CircularProgressBar mUsernameValidityProgress;
    private ImageView mUsernameValidityIcon;
    private TextView mUsernameMessageText;
    /**
     * Values from earlier registration steps, read once from the arguments in onCreate and passed
     * unchanged to the presenter on save.
     */
    private String mMobile, mPassword, mAuthorizationCode, mInvitationCode, mVerificationCode;

    /**
     * Full name and username are put only when non-null, so getFullName and getUsername return
     * null when they were not given; the other values are always put, even when null.
     */
    public static RegisterProfileInfoFragment newInstance(String source, boolean isAccountSwitch, String mobile, String password, String authorizationCode, String invitationCode, String verificationCode, String fullName, String username) {
        RegisterProfileInfoFragment fragment = new RegisterProfileInfoFragment();
        Bundle args = BaseFragment.init(source);
        args.putBoolean("isAccountSwitch", isAccountSwitch);
        args.putString("mobile", mobile);
        args.putString("password", password);
        args.putString("authorizationCode", authorizationCode);
        args.putString("invitationCode", invitationCode);
        args.putString("verificationCode", verificationCode);
        if (fullName != null)
            args.putString("fullName", fullName);
        if (username != null)
            args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isAccountSwitch() {
        return getArguments().getBoolean("isAccountSwitch");
    }

    public String getFullName() {
        return getArguments().getString("fullName");
    }

    public String getUsername() {
        return getArguments().getString("username");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs first so mPresenter is set before anything below or any view callback
        // uses it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        mMobile = getArguments().getString("mobile");
        mPassword = getArguments().getString("password");
        mAuthorizationCode = getArguments().getString("authorizationCode");
        mInvitationCode = getArguments().getString("invitationCode");
        mVerificationCode = getArguments().getString("verificationCode");
        // The adapter is created once per fragment instance, not per view, so a recreated recycler
        // view is bound to the same adapter and its suggestions.
        mUsernameSuggestionsAdapter = new RegisterUsernameSuggestionsAdapter(this);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_register_profile_info, container, false);
        mFullNameEdit = content.findViewById(R.id.full_name_edit);
        mUsernameEdit = content.findViewById(R.id.username_edit);
        mUsernameValidityProgress = content.findViewById(R.id.username_validity_progress);
        mUsernameValidityIcon = content.findViewById(R.id.username_validity_icon);
        mUsernameMessageText = content.findViewById(R.id.username_message);
        SingleTouchRecyclerView usernameSuggestionsRecyclerView = content.findViewById(R.id.username_suggestions);
        TextView saveButton = content.findViewById(R.id.save_button);
        usernameSuggestionsRecyclerView.setAdapter(mUsernameSuggestionsAdapter);
        ViewCompat.setNestedScrollingEnabled(usernameSuggestionsRecyclerView, false);
        saveButton.setOnClickListener(v -> onSaveClicked(v));
        return content;
    }

    /**
     * Both fields are trimmed and sent as they are, even when empty.
     */
    private void onSaveClicked(View view) {
        hideSoftInputMethod();
        String fullName = mFullNameEdit.getText().toString().trim();
        String username = mUsernameEdit.getText().toString().trim();
        mPresenter.completeRegistrationRequest(mMobile, mPassword, mAuthorizationCode, mInvitationCode, mVerificationCode, fullName, username);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The presenter redraws the username indicator from its saved state, after super has put
        // the views' own state back.
        mPresenter.restoreViewState(savedInstanceState);
        // The watchers are attached after the view state is restored, so text put back by the
        // framework does not start a check or a suggestion request; this runs for every new view,
        // attaching a fresh pair of watchers.
        mFullNameEdit.addTextChangedListener(new SimpleTextWatcher() {

            private static final long DELAY = 1000;
            private Runnable mCheckRunnable;

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Suggestions are wanted only while no username has been typed, so a non-empty
                // username field skips scheduling.
                if (!mUsernameEdit.getText().toString().trim().isEmpty())
                    return;

                // Each change cancels the pending task and posts a new one, so typing "Ali" with
                // 300 ms between keys fires one request, 1000 ms after the last key.
                mFullNameEdit.removeCallbacks(mCheckRunnable);
                mFullNameEdit.postDelayed(mCheckRunnable = new TimerTask() {
                    @Override
                    public void run() {
                        // The task can run after the fragment is detached, so isAdded guards the
                        // presenter call.
                        if (isAdded())
                            mPresenter.getUsernameSuggestions(text.toString().trim());
                    }
                }, DELAY);
            }
        }, true);
        mUsernameEdit.addTextChangedListener(new SimpleTextWatcher() {

            private static final long DELAY = 1000;
            private Runnable mCheckRunnable;

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Same debounce; a picked suggestion also passes through here, because setText
                // fires this watcher and the name is checked again a second later.
                mUsernameEdit.removeCallbacks(mCheckRunnable);
                mUsernameEdit.postDelayed(mCheckRunnable = new TimerTask() {
                    @Override
                    public void run() {
                        if (isAdded())
                            mPresenter.checkUsernameAvailability(text.toString().trim());
                    }
                }, DELAY);
            }
        }, true);
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);
        // Prefill happens only on first creation, since after a restore the fields already hold
        // their text. The username argument is used only when no full name was given.
        if (savedInstanceState == null) {
            String fullName = getFullName();
            if (!TextUtils.isEmpty(fullName))
                mFullNameEdit.setText(fullName);
            else {
                String username = getUsername();
                if (!TextUtils.isEmpty(username))
                    mUsernameEdit.setText(username);
            }
        }
    }

    @Override
    public void onFragmentTransitionFinished(boolean transitionIn) {
        if (!transitionIn)
            return;

        // The keyboard goes to the full-name field when no full name was passed in, otherwise to
        // the username field.
        if (mIsInputMethodShowing)
            (TextUtils.isEmpty(getFullName()) ? mFullNameEdit : mUsernameEdit).openInputMethodWithDelay();
        else
            hideSoftInputMethod();
    }

    @Override
    public boolean getInitialSoftInputMethodVisibility() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return Config.getARGBColor(0xff000000, 0.25f);
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public void setSelectedUsernameSuggestion(String suggestion) {
        mUsernameEdit.setText(suggestion);
        mUsernameEdit.setSelection(suggestion.length());
    }

    @Override
    public void showUsernameSuggestions(ArrayList<String> suggestions) {
        mUsernameSuggestionsAdapter.updateSuggestions(suggestions);
    }

    /**
     * Each of the four username states sets all three indicators, so the last one called decides
     * what is visible: the spinner alone while checking, nothing in the normal state, the tick
     * icon when available, the cross icon with the message when not.
     */
    @Override
    public void showUsernameCheckingProgress() {
        mUsernameValidityProgress.setVisibility(View.VISIBLE);
        mUsernameValidityIcon.setVisibility(View.GONE);
        mUsernameMessageText.setVisibility(View.GONE);
    }

    @Override
    public void showUsernameNormalState() {
        mUsernameValidityProgress.setVisibility(View.GONE);
        mUsernameValidityIcon.setVisibility(View.GONE);
        mUsernameMessageText.setVisibility(View.GONE);
    }

    @Override
    public void showUsernameIsAvailable() {
        mUsernameValidityProgress.setVisibility(View.GONE);
        mUsernameValidityIcon.setImageResource(R.drawable.correct_circular);
        mUsernameValidityIcon.setVisibility(View.VISIBLE);
        mUsernameMessageText.setVisibility(View.GONE);
    }

    @Override
    public void showUsernameIsNotAvailable(String errorMessage) {
        mUsernameValidityProgress.setVisibility(View.GONE);
        mUsernameValidityIcon.setImageResource(R.drawable.incorrect_circular);
        mUsernameValidityIcon.setVisibility(View.VISIBLE);
        mUsernameMessageText.setText(Config.localizeString(errorMessage));
        mUsernameMessageText.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // While the blocking progress is up, back hides it and cancels the pending request instead
        // of leaving, and the event is consumed.
        if (isShowingActivityProgress()) {
            hideActivityProgress();
            mPresenter.cancelRequest();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void showRegisterWasSuccessful() {
        mListener.showLoginWasSuccessful(true);
    }

    @Override
    public void showRegisterWasSuccessButNotLogin() {
        // Shows the please-log-in toast and sends the user to the login screen through the
        // Listener, carrying the mobile number.
        CustomToast.info(getActivity(), R.string.register_was_success_please_log_in);
        mListener.showLoginFragment(mMobile);
    }

    @Override
    public void onUsernameSuggestionSelected(String username) {
        // Suggestion clicks from the adapter go through the presenter, which fills the field and
        // marks the name available.
        mPresenter.onUsernameSuggestionSelected(username);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the presenter's username state with the fragment state so restoreViewState can
        // redraw it later.
        mPresenter.saveInstanceState(outState);
    }

    /**
     * Callbacks that take the user out of this step: to the logged-in state after registering, or
     * to the login screen with the mobile number.
     */
    public interface Listener {
        void showLoginWasSuccessful(boolean success);

        void showLoginFragment(String mobile);
    }
}
