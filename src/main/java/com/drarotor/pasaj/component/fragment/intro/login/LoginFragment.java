/*
 * Login screen that collects a mobile number and password, or starts Google sign-in, and hands the
 * input to an injected LoginPresenter. The presenter validates and answers through the
 * LoginContract.View methods, which hide progress and forward each outcome to the hosting Listener
 * for navigation. The registration and two-factor results are first posted onto the UI thread.
 * Arguments built by newInstance carry the prefilled mobile and the account-switch flag, and a
 * back press while progress is showing cancels the pending request.
 */
package com.drarotor.pasaj.component.fragment.intro.login;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

import dagger.android.support.AndroidSupportInjection;

import java.util.Locale;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment<LoginFragment.Listener> implements LoginContract.View {
    /**
     * Implemented by the host, reached through mListener; each method is a navigation or flow step
     * the fragment leaves to its host.
     */
    public interface Listener {
        void startGoogleSignInFlow();

        void showLoginWasSuccessful(boolean isAccountSwitch);

        void showRegisterFragment(String mobile, String password);

        void showVerifyLoginFragment(String tag, String mobile, String password);

        void onChangePasswordClicked();
    }

    @Inject LoginPresenter mPresenter;

    private ThemedEditText mMobileNumberEdit;
    private ThemedEditText mPasswordEdit;
    private ImageButton mPasswordRevealButton;

    /**
     * Starts masked and changes only through updatePasswordRevealState, so the field's input type
     * and the button's alpha stay in step with it.
     */
    private boolean mIsPasswordRevealed = false;

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that mPresenter is set before the rest of the
        // lifecycle can reach it.
        AndroidSupportInjection.inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getStatusBarColor() {
        return Config.getARGBColor(Color.BLACK, 0.25f);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View v = inflater.inflate(R.layout.fragment_login, container, false);

        mMobileNumberEdit = v.findViewById(R.id.mobile_number_edit);
        mPasswordEdit = v.findViewById(R.id.password_edit);
        mPasswordRevealButton = v.findViewById(R.id.password_reveal);
        TextView passwordRecoveryButton = v.findViewById(R.id.password_recovery_button);
        TextView loginButton = v.findViewById(R.id.login_button);
        TextView googleLoginButton = v.findViewById(R.id.google_login_button);

        mPasswordEdit.setOnEditorActionListener((v1, actionId, event) -> {
            // IME_MASK_ACTION keeps only the action bits, so any action except
            // IME_ACTION_UNSPECIFIED (0) submits; for example IME_ACTION_DONE (6) masks to 6 and
            // triggers a login.
            if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
                loginButton.performClick();
                return true;
            }
            return false;
        });
        // Hardware and numpad Enter take the same route through performClick, so keyboard submits
        // run exactly the onLoginClick path.
        mPasswordEdit.setOnEditTextImeListener((keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER)
                return false;
            loginButton.performClick();
            return true;
        });
        loginButton.setOnClickListener(this::onLoginClick);
        googleLoginButton.setOnClickListener(this::onGoogleSignInClick);
        // A phone number is forced left-to-right so its digits keep their order under a
        // right-to-left locale.
        mMobileNumberEdit.setLayoutDirection(android.view.View.LAYOUT_DIRECTION_LTR);
        mMobileNumberEdit.setTextDirection(android.view.View.TEXT_DIRECTION_LTR);
        passwordRecoveryButton.setOnClickListener(this::onChangePasswordClick);
        mPasswordRevealButton.setOnClickListener(this::onPasswordRevealClick);
        // Applies the current flag to the freshly inflated field, which is masked on first
        // creation.
        updatePasswordRevealState(mIsPasswordRevealed);

        return v;
    }

    @Override
    public void onFirstViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);

        // Only prefills on a fresh start; with saved state the prefill is skipped so the restored
        // field content is not overwritten.
        if (savedInstanceState == null) {
            String mobile = getMobile();
            if (!TextUtils.isEmpty(mobile))
                mMobileNumberEdit.setText(mobile);
        }
    }

    @Override
    public boolean getInitialSoftInputMethodVisibility() {
        return true;
    }

    @Override
    public void onFragmentTransitionFinished(boolean stablePosition) {
        // Focus and keyboard changes are held back until the transition has settled.
        if (!stablePosition)
            return;

        // With no prefilled mobile the keyboard opens on the mobile field; when opened with a
        // mobile it opens on the password field instead.
        if (mIsInputMethodShowing)
            (TextUtils.isEmpty(getMobile()) ? mMobileNumberEdit : mPasswordEdit).openInputMethodWithDelay();
        else
            hideSoftInputMethod();
    }

    private void onLoginClick(android.view.View view) {
        hideSoftInputMethod();
        // The mobile text is run through Config.localizeString with Locale.ENGLISH before the
        // presenter checks it for emptiness and password length.
        String mobile = Config.localizeString(mMobileNumberEdit.getText().toString(), Locale.ENGLISH);
        mPresenter.login(mobile, mPasswordEdit.getText().toString());
    }

    /**
     * Switches the API base URL between localhost and the online server.
     */
    private boolean onToggleLocalhostLongClick(android.view.View view) {
        SharedPreference.Default preferences = SharedPreference.Default.getInstance();
        boolean onLocalhost = preferences.isOnLocalhost();
        preferences.setOnLocalhost(!onLocalhost).apply();
        CustomToast.info(getActivity(),
                onLocalhost ? R.string.base_url_changed_to_online : R.string.base_url_changed_to_localhost);
        Endpoints.resetBaseUrls();
        return false;
    }

    private void onChangePasswordClick(android.view.View view) {
        hideSoftInputMethod();
        mListener.onChangePasswordClicked();
    }

    private void onGoogleSignInClick(android.view.View view) {
        hideSoftInputMethod();
        mListener.startGoogleSignInFlow();
    }

    public void handleGoogleSignInResult(GoogleSignInAccount result) {
        // The account's ID token goes to the presenter's single-argument login, which shows
        // progress and skips the credential checks.
        mPresenter.login(result.getIdToken());
    }

    private void onPasswordRevealClick(android.view.View view) {
        updatePasswordRevealState(!mIsPasswordRevealed);
    }

    private void updatePasswordRevealState(boolean reveal) {
        mIsPasswordRevealed = reveal;

        // Changing the input type can replace the typeface and move the cursor, so both are
        // captured first and restored right after.
        int selectionStart = mPasswordEdit.getSelectionStart();
        int selectionEnd = mPasswordEdit.getSelectionEnd();
        Typeface typeface = mPasswordEdit.getTypeface();
        mPasswordEdit.setInputType(mIsPasswordRevealed ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mPasswordEdit.setTypeface(typeface);
        mPasswordEdit.setSelection(selectionStart, selectionEnd);
        // Full opacity marks the revealed state, half opacity the masked one.
        mPasswordRevealButton.setAlpha(mIsPasswordRevealed ? 1 : .5f);
    }

    @Override
    public void showLoginWasSuccessful() {
        mListener.showLoginWasSuccessful(false);
    }

    @Override
    public void showRegistrationRequired(String mobile, String password, String message) {
        // Dispatched to the UI thread; if the fragment has no activity the result is dropped.
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> onRegistrationRequiredResult(message, mobile, password));
    }

    /**
     * Argument order differs from the public method (message first), so callers here must pass
     * message, mobile, password.
     */
    private void onRegistrationRequiredResult(String message, String mobile, String password) {
        hideActivityProgress();
        showErrorMessage(message);
        mListener.showRegisterFragment(mobile, password);
    }

    @Override
    public void showTwoFactorLoginRequired(String tag, String mobile, String password) {
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> onTwoFactorLoginRequiredResult(tag, mobile, password));
    }

    private void onTwoFactorLoginRequiredResult(String tag, String mobile, String password) {
        hideActivityProgress();
        mListener.showVerifyLoginFragment(tag, mobile, password);
    }

    @Override
    public void showEnterPasswordMessage() {
        CustomToast.error(getContext(), R.string.pass_length_is_short);
    }

    @Override
    public void showEnterUserNameOrMobileMessage() {
        CustomToast.error(getContext(), R.string.please_enter_your_mobile_number);
    }

    @Override
    public boolean onBackPressed() {
        // While progress is showing, Back cancels the in-flight request and is consumed instead of
        // leaving the screen.
        if (isShowingActivityProgress()) {
            hideActivityProgress();
            mPresenter.cancelRequest();
            return true;
        }

        return super.onBackPressed();
    }

    public static String getUniqueTag(String name) {
        // The static form lets callers compute the same tag before an instance exists.
        return BaseFragment.createUniqueTag(name);
    }

    @Override
    public String getUniqueTag() {
        return getUniqueTag(getName());
    }

    public String getMobile() {
        // Requires arguments from newInstance; the value may be null when no mobile was given.
        return getArguments().getString("mobile");
    }

    public boolean isAccountSwitch() {
        // A missing key reads as false, meaning a normal login.
        return getArguments().getBoolean("isAccountSwitch");
    }

    public static LoginFragment newInstance(String tag, boolean isAccountSwitch, String mobile) {
        LoginFragment fragment = new LoginFragment();
        // init(tag) supplies the base arguments, and the two keys added here are the ones
        // getMobile and isAccountSwitch read.
        Bundle arguments = init(tag);
        arguments.putString("mobile", mobile);
        arguments.putBoolean("isAccountSwitch", isAccountSwitch);
        fragment.setArguments(arguments);
        return fragment;
    }
}
