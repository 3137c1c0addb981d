/*
 * This fragment is the screen where the user enters the code that confirms a mobile number. It
 * serves either a two-factor login or a registration, chosen by an argument fixed at construction.
 * The typed code goes to the injected presenter, and the presenter's callbacks drive navigation
 * through Listener or open MainActivity. While the fragment exists, an SMS retriever can fill in
 * the code and submit it automatically. A voice-call button counts down to a saved wall-clock
 * deadline, refreshed once a second by a scheduled task, and it allows only one voice call.
 */
package com.drarotor.pasaj.component.fragment.intro.verify;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.component.receiver.SmsRetrieverReceiver;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.BundleUtils;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

import dagger.android.support.AndroidSupportInjection;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;


public class VerifyFragment extends BaseFragment<VerifyFragment.Listener>
        implements VerifyContract.View {
    /**
     * The countdown length in seconds; 180 gives a first deadline of creation time plus 180000 ms.
     */
    private static final int VOICE_CALL_TIMER = 180; //seconds

    //<editor-fold desc="Fragment Transaction Callbacks">
    public interface Listener {
        /**
         * Called after a registration that succeeded without logging the user in, so they can log
         * in with the same number.
         */
        void showLoginFragment(String mobile);

        /**
         * Called once a password-based registration code is validated, carrying all collected data
         * to the profile step.
         */
        void showRegisterProfileInfoFragment(String mobile, String password, String googleAuthCode,
                                             String invitationCode, String verificationCode,
                                             String fullName, String userName);
    }


    //</editor-fold>
    private TextView mRegisterButton;
    /**
     * Null until onCreateView, which is why insertParsedVerificationCode checks it before use.
     */
    private ThemedEditText mVerificationCodeEdit;
    @Inject
    VerifyPresenter mPresenter;
    private String mMobile;
    private String mPassword;
    private String mAuthorizationCode;
    /**
     * Only affects the register button label on the registration path.
     */
    private boolean mAlreadyRegistered;
    private String mInvitationCode;
    /**
     * Chooses the submit path in onRegisterClick and the labels in onCreateView, and is passed to
     * the voice-call request.
     */
    private boolean mIs2FactorLogin;
    private MaterialButton mVoiceCallButton;
    /**
     * An absolute System.currentTimeMillis() value, not a duration, so the countdown stays correct
     * after the fragment is recreated.
     */
    private long mVoiceCallAvailableMillis;
    /**
     * Once true, the voice-call button stays disabled in its "pick up" state and clicks are
     * ignored.
     */
    private boolean mHasCalled = false;

    //<editor-fold desc="Fragment Instantiation">
    public static VerifyFragment newInstance(String name, String mobile, String password, String authorizationCode) {
        // The two-factor login variant: alreadyRegistered is false and there is no invitation code
        // or profile data.
        return newInstance(name, true, mobile, password, authorizationCode, false, null, null, null);
    }

    public static VerifyFragment newInstance(String name, String mobile, String password,
                                             String authorizationCode, boolean alreadyRegistered, String invitationCode, String fullName, String userName) {
        // The registration variant: is2FactorLogin is fixed to false.
        return newInstance(name, false, mobile, password, authorizationCode, alreadyRegistered, invitationCode, fullName, userName);
    }

    private static VerifyFragment newInstance(String name, boolean is2FactorLogin, String mobile, String password, String authorizationCode,
                                              boolean alreadyRegistered, String invitationCode, String fullName, String userName) {
        VerifyFragment fragment = new VerifyFragment();

        final Bundle arguments = BaseFragment.init(name);
        arguments.putBoolean("is2FactorLogin", is2FactorLogin);
        arguments.putString("mobile", mobile);
        arguments.putString("password", password);
        arguments.putString("authorizationCode", authorizationCode);
        arguments.putBoolean("alreadyRegistered", alreadyRegistered);
        arguments.putString("invitationCode", invitationCode);
        // Absent keys read back as null in showPasswordBaseRegisterVerificationCodeIsValid, so
        // skipping nulls changes nothing downstream.
        if (fullName != null) arguments.putString("fullName", fullName);
        if (userName != null) arguments.putString("username", userName);
        fragment.setArguments(arguments);

        return fragment;
    }
    //</editor-fold>

    private void cancelVoiceCallUpdatingFuture() {
        // Stops the one-second ticker scheduled under this fragment by
        // setupVoiceCallButtonUpdatingFuture.
        FragmentExecutorHelper.cancel(this);
    }

    @Override
    public boolean getInitialSoftInputMethodVisibility() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return Config.getARGBColor(Color.BLACK, 0.25f);
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    public static String getUniqueTag(String name) {
        return BaseFragment.createUniqueTag(name);
    }

    @Override
    public String getUniqueTag() {
        return getUniqueTag(getName());
    }

    private void insertParsedVerificationCode(String verificationCode) {
        // A code arriving by SMS is used only if the field is still empty, so it never overwrites
        // what the user typed; performClick then submits it through onRegisterClick.
        if (!TextUtils.isEmpty(verificationCode) && mVerificationCodeEdit != null && mVerificationCodeEdit.getText().toString().isEmpty()) {
            mVerificationCodeEdit.setText(verificationCode);
            hideSoftInputMethod();
            mRegisterButton.performClick();
        }
    }

    @Override
    public boolean onBackPressed() {
        // While a request is in progress, back cancels that request and is consumed instead of
        // leaving the screen.
        if (isShowingActivityProgress()) {
            hideActivityProgress();
            mPresenter.cancelRequest();
            return true;
        } else return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs first so mPresenter is set before anything else in the fragment's
        // lifecycle uses it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        mMobile = getArguments().getString("mobile");
        mPassword = getArguments().getString("password");
        mAuthorizationCode = getArguments().getString("authorizationCode");
        mAlreadyRegistered = getArguments().getBoolean("alreadyRegistered");
        mIs2FactorLogin = getArguments().getBoolean("is2FactorLogin");
        mInvitationCode = getArguments().getString("invitationCode");
        // The saved deadline, when present, keeps the countdown from restarting on recreation;
        // otherwise the deadline is 180 s from now, e.g. T + 180000.
        mVoiceCallAvailableMillis = BundleUtils.getLong("voiceCallMillis", System.currentTimeMillis() + VOICE_CALL_TIMER * 1000L, savedInstanceState);
        mHasCalled = BundleUtils.getBoolean("hasCalled", false, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_verify, container, false);

        final TextView passwordSent = v.findViewById(R.id.verification_sent);
        final TextView verificationCodeLabel = v.findViewById(R.id.verification_code_label);
        mVerificationCodeEdit = v.findViewById(R.id.verification_code_edit);
        mRegisterButton = v.findViewById(R.id.register_button);
        mVoiceCallButton = v.findViewById(R.id.voice_call_button);

        passwordSent.setText(string(R.string.verification_code_sent_message, Config.localizeString(mMobile)));
        // The label and button text come from the mode: two-factor shows "login"; registration
        // shows "connect account" when already registered, else "complete registration".
        verificationCodeLabel.setText(mIs2FactorLogin ? R.string.two_factor_verification_code : R.string.activation_code);
        if (!mIs2FactorLogin)
            mRegisterButton.setText(mAlreadyRegistered ? R.string.connect_account_to_google : R.string.complete_registration);
        else
            mRegisterButton.setText(R.string.login);
        mRegisterButton.setOnClickListener(this::onRegisterClick);

        // updateVoiceCallButton returns true only while time remains, so the ticker is started
        // only during a live countdown.
        if (updateVoiceCallButton()) setupVoiceCallButtonUpdatingFuture();
        mVoiceCallButton.setOnClickListener(this::onVoiceCallClick);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static receiver listener so no SMS callback reaches a destroyed fragment.
        unregisterSmsReceiver();
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);
        // Retrieval starts once the first view exists, so an arriving code has a field to go into.
        registerSmsReceiver();
    }

    private void onSmsReceived(String verificationCode) {
        insertParsedVerificationCode(verificationCode);
        // The listener is dropped after the first code, so later messages cannot resubmit.
        unregisterSmsReceiver();
    }

    private void onSmsRegistered(Void aVoid) {
        Logger.log(VerifyFragment.class, "Registered SMS receiver");
        // The listener is attached only after the retriever started successfully.
        SmsRetrieverReceiver.setListener(this::onSmsReceived);
    }

    /**
     * A failed start is only logged; the user can still type the code by hand.
     */
    private static void onSmsRegisterFailed(Exception e) {
        Logger.log(VerifyFragment.class, "Failed to register SMS receiver");
    }

    @Override
    public void onFragmentTransitionFinished(boolean isForward) {
        // Keyboard handling runs only on forward transitions, and follows whether the input method
        // was showing.
        if (!isForward) return;

        if (mIsInputMethodShowing) mVerificationCodeEdit.openInputMethodWithDelay();
        else hideSoftInputMethod();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the deadline and call flag so the countdown and the one-call rule survive
        // recreation.
        bundle.putLong("voiceCallMillis", mVoiceCallAvailableMillis);
        bundle.putBoolean("hasCalled", mHasCalled);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mPresenter.restoreViewState();
    }

    private void onVoiceCallClick(View view) {
        // Clicks are ignored before the deadline or after a call, even if the button were somehow
        // enabled.
        if (mVoiceCallAvailableMillis > System.currentTimeMillis() || mHasCalled) return;
        hideSoftInputMethod();
        mPresenter.requestVoiceCallVerification(mMobile, mIs2FactorLogin);
    }

    //<editor-fold desc="View Implementation">
    @Override
    public void showLoginWasSuccessful() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK makes MainActivity the only activity in the task, so back
        // cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showPasswordBaseRegisterVerificationCodeIsValid(String verificationCode) {
        // Uses the code passed in by the presenter; the name fields are null when they were not
        // supplied at construction.
        mListener.showRegisterProfileInfoFragment(mMobile, mPassword, mAuthorizationCode,
                mInvitationCode, verificationCode,
                getArguments().getString("fullName"), getArguments().getString("username"));
    }

    @Override
    public void showRegisterWasSuccessNotLogin() {
        CustomToast.info(getActivity(), R.string.register_was_success_please_log_in);
        mListener.showLoginFragment(mMobile);
    }

    @Override
    public void showUnSuccessRegister(String errorMessage) {
        CustomToast.error(getActivity(), errorMessage);
    }

    @Override
    public void showVoiceCallRequested() {
        // The flag is set before refreshing, so updateVoiceCallButton takes the "pick up" branch
        // and stops the ticker.
        mHasCalled = true;
        updateVoiceCallButton();
    }

    @Override
    public void showVoiceMessage(String voiceVoiceMessage) {
        CustomToast.info(getActivity(), voiceVoiceMessage);
    }
    //</editor-fold>

    private void onRegisterClick(View view) {
        hideSoftInputMethod();
        // Registration goes to onRegisterClicked, where the presenter branches on the
        // authorization code; two-factor goes to completeLogin.
        if (!mIs2FactorLogin) mPresenter.onRegisterClicked(mMobile, mPassword, mAuthorizationCode, mInvitationCode,
                mVerificationCodeEdit.getText().toString());
        else mPresenter.completeLogin(mMobile, mPassword, mAuthorizationCode,
                mVerificationCodeEdit.getText().toString());

    }

    private void registerSmsReceiver() {
        if (getActivity() == null) return;

        // Starts the SMS retrieval call; the receiver listener is attached once it succeeds
        Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();
        // Success attaches the SMS listener; failure only logs.
        task.addOnSuccessListener(this::onSmsRegistered);
        task.addOnFailureListener(VerifyFragment::onSmsRegisterFailed);
    }

    private void setupVoiceCallButtonUpdatingFuture() {
        // The task runs with no initial delay, then every second on the main thread, keyed by this
        // fragment so cancelVoiceCallUpdatingFuture can stop it.
        FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(this, 0, 1, TimeUnit.SECONDS, this::updateVoiceCallButton);
    }

    private boolean updateVoiceCallButton() {
        // Ticks that arrive before the view exists or after detaching do nothing.
        if (mVoiceCallButton != null && isAdded()) {
            // This holds whole seconds left, truncated. For example, 125900 ms gives 125, shown as
            // 2 min 5 s. Anything under 1000 ms gives 0 and falls to the later branches.
            final int millisLeft = (int) ((mVoiceCallAvailableMillis - System.currentTimeMillis()) / 1000);
            if (millisLeft > 0) {
                int minutes = millisLeft / 60;
                int seconds = millisLeft % 60;
                mVoiceCallButton.setText(string(R.string.phone_call_in_time, minutes, seconds));
                mVoiceCallButton.setTextColor(Config.getColor(getContext(), R.color.secondaryColor));
                // A transparent fill with a stroke gives a disabled outlined look during the
                // countdown.
                ViewCompat.setBackgroundTintList(mVoiceCallButton, ColorStateList.valueOf(Color.TRANSPARENT));
                mVoiceCallButton.setRippleColorResource(R.color.color_on_background_12_5_percent);
                mVoiceCallButton.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.divider_size));
                mVoiceCallButton.setEnabled(false);
                return true;
            } else if (mHasCalled) {
                mVoiceCallButton.setText(R.string.pick_up_the_phone);
                mVoiceCallButton.setTextColor(Config.getColor(getContext(), R.color.secondaryColor));
                ViewCompat.setBackgroundTintList(mVoiceCallButton, ColorStateList.valueOf(Config.getColor(getContext(), R.color.disabledBackground)));
                mVoiceCallButton.setRippleColorResource(R.color.color_on_background_12_5_percent);
                mVoiceCallButton.setStrokeWidth(0);
                mVoiceCallButton.setEnabled(false);
                cancelVoiceCallUpdatingFuture();
            } else {
                mVoiceCallButton.setText(R.string.phone_call);
                mVoiceCallButton.setTextColor(Config.getAttrColor(getContext(), R.attr.colorOnAccent));
                ViewCompat.setBackgroundTintList(mVoiceCallButton, ColorStateList.valueOf(Config.getAccentColor(getContext())));
                mVoiceCallButton.setRippleColor(ColorStateList.valueOf(Config.getAttrColor(getContext(), R.attr.colorOnAccent25Percent)));
                mVoiceCallButton.setStrokeWidth(0);
                mVoiceCallButton.setEnabled(true);
                cancelVoiceCallUpdatingFuture();
            }
        }
        // It also returns false when the view is not ready, so onCreateView then schedules no
        // ticker.
        return false;
    }

    private void unregisterSmsReceiver() {
        // Always logs, even when no listener had been set.
        SmsRetrieverReceiver.clearListener();
        Logger.log(VerifyFragment.class, "Unregistered SMS receiver");
    }
}
