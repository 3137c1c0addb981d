/*
 * Registration screen that collects a mobile number, a password, an optional invitation code and
 * terms acceptance, and hands them to RegisterPresenter. Results come back through the
 * RegisterContract.View methods, which either show toasts or progress, or pass navigation to the
 * host through Listener. The screen has two modes: password-based, and Google-authorization-based.
 * It switches to the second once the presenter reports that an authorization code is required.
 * That mode flag and the invitation-code visibility are saved in the instance state. The Google
 * button only asks the host to start sign-in; the host then returns the account through
 * handleGoogleSignInResult, which sends its ID token to the presenter.
 */
package com.drarotor.pasaj.component.fragment.intro.register;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.util.BundleUtils;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

import dagger.android.support.AndroidSupportInjection;

import java.util.Locale;

import javax.inject.Inject;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

/**
 * Every navigation request goes through mListener, which has the Listener type given to
 * BaseFragment.
 */
public class RegisterFragment extends BaseFragment<RegisterFragment.Listener> implements RegisterContract.View
{
    @Override public boolean getStatusBarVisibility() { return false; }
    @Override public int getStatusBarColor() { return Config.getARGBColor(0xff000000, 0.25F); }
    @Override public boolean getInitialSoftInputMethodVisibility() { return true; }

    /**
     * Implemented by the host to perform the screen changes this fragment asks for.
     */
    public interface Listener
    {
        void showLoginFragment(String mobile);
        void showVerifyLoginFragment(String mobile, String password, String id);
        void onUsageTermsClicked();
        void showVerifyRegistrationFragment(String mobile, String password, String invitationCode, boolean isAuthorizationSignIn, String token);
        void startGoogleSignInFlow();
        void showLoginWasSuccessful(boolean isExistingAccount);
    }

    /**
     * Assigned by RegisterFragment_MembersInjector during AndroidSupportInjection.inject in
     * onCreate.
     */
    @Inject RegisterPresenter mPresenter;

    /**
     * Becomes true only through showRegisterWithAuthorizationCodeRequired. It selects the Google
     * branch in onRequestVerificationClick and hides the Google sign-in container.
     */
    private boolean mRegisteringWithAuthorizationCode;
    /**
     * Not saved in the instance state, so the password is masked again after the fragment is
     * recreated.
     */
    private boolean mIsPasswordRevealed = false;
    /**
     * Mirrors the invitation-code checkbox. It is restored in onCreate and reapplied in
     * onCreateView.
     */
    private boolean mIsInvitationCodeVisible = false;
    private PreImeEditText mInvitationCodeEdit;
    private TextView mGoogleRegisterWelcomeText, mGoogleRegisterButton, mRegisterButton;
    private View mGoogleRegisterContainer;
    private ImageButton mPasswordRevealButton;
    private ThemedEditText mMobileNumberEdit, mPasswordEdit;
    private CheckBox mInvitationCodeCheck, mTermsCheck;

    /**
     * These read the arguments Bundle that newInstance always sets. An instance built any other
     * way would have null arguments here.
     */
    public boolean isAccountSwitch() { return getArguments().getBoolean("isAccountSwitch"); }
    public String getMobile() { return getArguments().getString("mobile"); }
    public String getPassword() { return getArguments().getString("password"); }

    @Override
    public String getUniqueTag() { return getUniqueTag(getName()); }
    public static String getUniqueTag(String name) { return createUniqueTag(name); }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Injection runs first, so mPresenter is already assigned when the rest of onCreate and
        // the later view callbacks run.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // With no saved state the invitation code starts hidden.
        mIsInvitationCodeVisible = BundleUtils.getBoolean("mIsInvitationCodeVisible", false, savedInstanceState);
        mRegisteringWithAuthorizationCode = BundleUtils.getBoolean("mRegisteringWithAuthorizationCode", savedInstanceState);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        android.view.View view = inflater.inflate(R.layout.fragment_register, container, false);

        mGoogleRegisterWelcomeText = view.findViewById(R.id.google_register_welcome);
        mMobileNumberEdit = view.findViewById(R.id.mobile_number_edit);
        mPasswordEdit = view.findViewById(R.id.password_edit);
        mPasswordRevealButton = view.findViewById(R.id.password_reveal);
        mInvitationCodeCheck = view.findViewById(R.id.invitation_code_check);
        mInvitationCodeEdit = view.findViewById(R.id.invitation_code_edit);
        mTermsCheck = view.findViewById(R.id.terms_check);
        mRegisterButton = view.findViewById(R.id.register_button);
        mGoogleRegisterContainer = view.findViewById(R.id.google_register_container);
        mGoogleRegisterButton = view.findViewById(R.id.google_register_button);
        TextView termsButton = view.findViewById(R.id.terms_button);

        mInvitationCodeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onInvitationCodeCheckChanged(buttonView, isChecked));
        // Reapplies the restored flag to both the checkbox and the edit field after the views are
        // bound.
        updateInvitationCodeVisibility();

        updateRegistrationModeView();

        mPasswordRevealButton.setOnClickListener(this::onPasswordRevealClick);
        // Starts masked, because mIsPasswordRevealed is false on every new instance.
        updatePasswordRevealState(mIsPasswordRevealed);

        mTermsCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onTermsCheckChanged(buttonView, isChecked));
        // Disables both register buttons until the terms box is checked; onFirstViewCreated checks
        // it by default on a first creation.
        updateRegisterButtonsEnabledState();

        mRegisterButton.setOnClickListener(this::onRequestVerificationClick);
        mGoogleRegisterButton.setOnClickListener(this::onGoogleSignInClick);

        termsButton.setOnClickListener(this::onUsageTermsClick);

        return view;
    }

    @Override
    public void onFirstViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState)
    {
        super.onFirstViewCreated(view, savedInstanceState);
        // Prefills the fields only on a first creation, so fields restored from saved state are
        // not overwritten with the argument values.
        if (savedInstanceState == null)
        {
            String mobile = getMobile();
            String password = getPassword();
            if (!TextUtils.isEmpty(mobile)) mMobileNumberEdit.setText(mobile);
            if (!TextUtils.isEmpty(password)) mPasswordEdit.setText(password);
            mTermsCheck.setChecked(true);
        }
    }

    @Override
    public void onFragmentTransitionFinished(boolean isAppearTransition)
    {
        if (!isAppearTransition) return;

        // Focuses the mobile field when no mobile was passed in. Otherwise it focuses the password
        // field, because the mobile was prefilled.
        if (mIsInputMethodShowing) (TextUtils.isEmpty(getMobile()) ? mMobileNumberEdit : mPasswordEdit).openInputMethodWithDelay();
        else hideSoftInputMethod();
    }

    private void onInvitationCodeCheckChanged(CompoundButton buttonView, boolean isChecked)
    {
        mIsInvitationCodeVisible = isChecked;
        updateInvitationCodeVisibility();
    }

    private void updateInvitationCodeVisibility()
    {
        if (mIsInvitationCodeVisible)
        {
            // setChecked with the value the box already has does not notify the listener again.
            // That is why calling this method from onInvitationCodeCheckChanged does not loop.
            mInvitationCodeCheck.setChecked(true);
            mInvitationCodeEdit.setVisibility(android.view.View.VISIBLE);
        }
        else
        {
            mInvitationCodeCheck.setChecked(false);
            mInvitationCodeEdit.setVisibility(android.view.View.GONE);
        }
    }

    private void onPasswordRevealClick(android.view.View view)
    {
        updatePasswordRevealState(!mIsPasswordRevealed);
    }

    /**
     * setInputType can replace the typeface and move the cursor. The typeface and selection are
     * therefore read first and reapplied afterwards, so toggling keeps both where the user left
     * them.
     */
    private void updatePasswordRevealState(boolean revealed)
    {
        mIsPasswordRevealed = revealed;

        int selectionStart = mPasswordEdit.getSelectionStart();
        int selectionEnd = mPasswordEdit.getSelectionEnd();
        Typeface typeface = mPasswordEdit.getTypeface();
        // Both variants include TYPE_CLASS_TEXT.
        mPasswordEdit.setInputType(mIsPasswordRevealed ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordEdit.setTypeface(typeface);
        mPasswordEdit.setSelection(selectionStart, selectionEnd);

        // The button is fully opaque while the password is visible and half transparent while it
        // is masked.
        mPasswordRevealButton.setAlpha(mIsPasswordRevealed ? 1F : .5F);
    }

    private void onTermsCheckChanged(CompoundButton buttonView, boolean isChecked)
    {
        updateRegisterButtonsEnabledState();
    }

    /**
     * Terms acceptance gates the password and Google register buttons together.
     */
    private void updateRegisterButtonsEnabledState()
    {
        boolean enabled = mTermsCheck.isChecked();
        mRegisterButton.setEnabled(enabled);
        mGoogleRegisterButton.setEnabled(enabled);
    }

    private void onRequestVerificationClick(android.view.View view)
    {
        // The typed mobile is passed through Config.localizeString with Locale.ENGLISH, and the
        // converted value is used in both branches.
        String mobile = Config.localizeString(mMobileNumberEdit.getText().toString(), Locale.ENGLISH);
        // In Google mode the password field is ignored and the last signed-in account's ID token
        // is sent instead. If no account is found, an error toast is shown and no request is made.
        if (mRegisteringWithAuthorizationCode)
        {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(MainApplication.getAppContext());
            if (account != null) mPresenter.requestAuthorizationBaseRegisterVerificationCode(mobile, account.getIdToken(), mInvitationCodeEdit.getText().toString());
            else CustomToast.error(getActivity(), R.string.error_while_registering_with_google);
        }
        else mPresenter.requestPasswordBaseRegisterVerificationCode(mobile, mPasswordEdit.getText().toString(), mInvitationCodeEdit.getText().toString());
        // Runs in every branch, including the one where no request was sent.
        hideSoftInputMethod();
    }

    /**
     * Only hands control to the host. The result comes back later through
     * handleGoogleSignInResult.
     */
    private void onGoogleSignInClick(android.view.View view)
    {
        hideSoftInputMethod();
        mListener.startGoogleSignInFlow();
    }

    private boolean onBaseUrlLongClick(android.view.View view)
    {
        SharedPreference.Default preference = SharedPreference.Default.getInstance();
        boolean onLocalhost = preference.isOnLocalhost();
        preference.setOnLocalhost(!onLocalhost).apply();

        CustomToast.info(getActivity(), onLocalhost ? R.string.base_url_changed_to_online : R.string.base_url_changed_to_localhost);
        Endpoints.resetBaseUrls();
        return false;
    }

    private void onUsageTermsClick(android.view.View view)
    {
        hideSoftInputMethod();
        mListener.onUsageTermsClicked();
    }

    /**
     * Forwards straight to the listener. It does not hop to the UI thread the way showInfoMessage
     * and showTwoFactorLoginRequired do.
     */
    @Override public void onVerificationCodeRequested(String mobile, String password, String invitationCode, boolean isAuthorizationSignIn, String token) { mListener.showVerifyRegistrationFragment(mobile, password, invitationCode, isAuthorizationSignIn, token); }
    /**
     * Dropped when the fragment has no activity. Otherwise the toast is posted to the UI thread.
     */
    @Override public void showInfoMessage(String info) { if (getActivity() != null) getActivity().runOnUiThread(() -> showInfoToast(info)); }
    /**
     * After the error is shown, the user is sent to the login screen with the typed mobile number.
     */
    @Override public void showLoginAttemptFailedWithMessage(String message)
    {
        showErrorMessage(message);
        mListener.showLoginFragment(mMobileNumberEdit.getText().toString());
    }

    @Override
    public void showRegisterWithAuthorizationCodeRequired()
    {
        mRegisteringWithAuthorizationCode = true;
        // post queues the refresh on the widget's UI thread, so the views change on the main
        // thread whatever thread delivers this callback.
        mGoogleRegisterWelcomeText.post(this::updateRegistrationModeView);
    }

    @Override public void showPasswordLengthIsTooShort() { CustomToast.error(getContext(), R.string.pass_length_is_short); }
    @Override public void showTwoFactorLoginRequired(String mobile, String password, String id) { if (getActivity() != null) getActivity().runOnUiThread(() -> navigateToVerifyLogin(mobile, password, id)); }
    /**
     * Reports false, meaning the account was not an existing one.
     */
    @Override public void showLoginWasSuccessful() { mListener.showLoginWasSuccessful(false); }

    /**
     * init(name) from BaseFragment supplies the Bundle. The account-switch flag and the prefill
     * values are then added, and the getters above read them back.
     */
    public static RegisterFragment newInstance(String name, boolean isAccountSwitch, String mobile, String password)
    {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = init(name);
        args.putBoolean("isAccountSwitch", isAccountSwitch);
        args.putString("mobile", mobile);
        args.putString("password", password);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the two mode flags are saved; the password reveal state is not.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsInvitationCodeVisible", mIsInvitationCodeVisible);
        outState.putBoolean("mRegisteringWithAuthorizationCode", mRegisteringWithAuthorizationCode);
    }

    /**
     * Passes the Google ID token, not a mobile number, to checkIfAlreadyRegistered.
     */
    public void handleGoogleSignInResult(GoogleSignInAccount account) { mPresenter.checkIfAlreadyRegistered(account.getIdToken()); }

    /**
     * While progress is showing, Back cancels the pending request and is consumed. The fragment
     * hides the progress itself, because cancelRequest does not notify the view.
     */
    @Override
    public boolean onBackPressed()
    {
        if (isShowingActivityProgress())
        {
            hideActivityProgress();
            mPresenter.cancelRequest();
            return true;
        }
        return super.onBackPressed();
    }
    private void showInfoToast(String info) { CustomToast.info(getActivity(), info); }
    /**
     * The welcome text needs both Google mode and a signed-in account. If the account is missing
     * it stays hidden even in Google mode.
     */
    private void updateRegistrationModeView()
    {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(MainApplication.getAppContext());
        if (mRegisteringWithAuthorizationCode && account != null)
        {
            mGoogleRegisterWelcomeText.setText(string(R.string.welcome_name, account.getDisplayName()));
            mGoogleRegisterWelcomeText.setVisibility(android.view.View.VISIBLE);
        }
        else mGoogleRegisterWelcomeText.setVisibility(android.view.View.GONE);

        // In Google mode the Google container is hidden, and the mobile field no longer passes
        // focus on to password_edit. In password mode it moves focus there forward, right and
        // down.
        if (mRegisteringWithAuthorizationCode)
        {
            mGoogleRegisterContainer.setVisibility(android.view.View.GONE);
            mMobileNumberEdit.setNextFocusForwardId(android.view.View.NO_ID);
            mMobileNumberEdit.setNextFocusRightId(android.view.View.NO_ID);
            mMobileNumberEdit.setNextFocusDownId(android.view.View.NO_ID);
        }
        else
        {
            mGoogleRegisterContainer.setVisibility(android.view.View.VISIBLE);
            mMobileNumberEdit.setNextFocusForwardId(R.id.password_edit);
            mMobileNumberEdit.setNextFocusRightId(R.id.password_edit);
            mMobileNumberEdit.setNextFocusDownId(R.id.password_edit);
        }
    }
    /**
     * Progress is hidden before navigation, so it does not stay up behind the verification screen.
     */
    private void navigateToVerifyLogin(String mobile, String password, String id)
    {
        hideActivityProgress();
        mListener.showVerifyLoginFragment(mobile, password, id);
    }
}
