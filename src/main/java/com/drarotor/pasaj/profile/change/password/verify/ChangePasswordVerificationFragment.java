/*
 * Shows the screen where the user enters the code sent to their phone to finish a password change.
 * The phone number, password and account-switch flag are carried in the fragment arguments. A
 * countdown from 180 seconds is kept in saved state across recreation and decremented by
 * updateVerificationCodeTimer. At zero, the timer label becomes a voice-call button, which works
 * until a call request succeeds. Clicks and presenter results arrive through static methods and
 * the View interface. A successful change restarts MainActivity in a fresh task.
 */
package com.drarotor.pasaj.profile.change.password.verify;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.games.castle.game.ViewHolderActionRunnable;
import com.drarotor.pasaj.games.trivia.round.record.TriviaRecordRoundDispatchTask;
import com.drarotor.pasaj.util.AccentDrawables;
import com.drarotor.pasaj.util.BundleUtils;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.CustomToastInterface;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ChangePasswordVerificationFragment extends BaseFragment<ChangePasswordVerificationFragment.Listener> implements ChangePasswordVerificationContract.View {
    /**
     * Seconds before a voice call can be requested; also the fallback when no saved counter
     * exists.
     */
    private static final int VOICE_TIMER = 180;

    private TextView mTimerTextView;
    private PreImeEditText mCodeEditText;

    /**
     * Set when the presenter reports that the call was requested. It blocks further call requests
     * and changes the label shown at zero.
     */
    private boolean mHasCalled = false;
    /**
     * Cleared by cancelVerificationTimer when the countdown ends or the fragment is destroyed.
     */
    private ScheduledFuture<?> mScheduledFuture;

    /**
     * Remaining seconds. Once it reaches 0 it stays there, since the update method decrements only
     * while it is non-zero.
     */
    private int mTimerCounter;

    private ChangePasswordVerificationPresenter mPresenter;

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public boolean getInitialSoftInputMethodVisibility() {
        return true;
    }

    /**
     * Stores the password in the arguments next to the phone number; submission and the unique tag
     * both read them back from there.
     */
    public static ChangePasswordVerificationFragment newInstance(String className, boolean isAccountSwitch, String mobile, String password) {
        ChangePasswordVerificationFragment fragment = new ChangePasswordVerificationFragment();
        Bundle bundle = BaseFragment.init(className);

        bundle.putBoolean("isAccountSwitch", isAccountSwitch);
        bundle.putString("phoneNumber", mobile);
        bundle.putString("password", password);

        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean isAccountSwitch() {
        return getArguments().getBoolean("isAccountSwitch");
    }

    /**
     * While a request is in progress, back hides the spinner and cancels the request instead of
     * leaving the screen, and the press is consumed.
     */
    @Override
    public boolean onBackPressed() {
        if (isShowingActivityProgress()) {
            hideActivityProgress();
            mPresenter.cancelRequest();

            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the counter saved in onSaveInstanceState, with VOICE_TIMER passed as the
        // fallback for a fresh start.
        mTimerCounter = BundleUtils.getInt("voiceTimer", VOICE_TIMER, savedInstanceState);
        mPresenter = new ChangePasswordVerificationPresenter(this, isAccountSwitch());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_change_password, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        mCodeEditText = view.findViewById(R.id.code_edit_text);
        FrameLayout submitButton = view.findViewById(R.id.submit_button);
        TextView hintTextView = view.findViewById(R.id.hint_text);
        mTimerTextView = view.findViewById(R.id.timer_text_view);
        ImageView imageView = view.findViewById(R.id.change_password_hero_image);

        hintTextView.setText(string(R.string.verification_code_sent_message, Config.localizeString(getArguments().getString("phoneNumber"))));

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_on_primary));
        toolbar.setNavigationOnClickListener(new ChangePasswordClickDispatcher(this, 0));
        submitButton.setOnClickListener(new ChangePasswordClickDispatcher(this, 1));
        // Ticks once per second start only while time remains; a restored counter of 0 skips
        // scheduling.
        if (mTimerCounter > 0) {
            FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(this, 1, 1, TimeUnit.SECONDS, new ViewHolderActionRunnable(this, 20));
        }
        // Runs once right away so the label has a value. Because the method decrements first, a
        // fresh 180 shows as 2:59.
        updateVerificationCodeTimer();

        mTimerTextView.setOnClickListener(new ChangePasswordClickDispatcher(this, 2));

        // The hero image is hidden in landscape.
        imageView.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelVerificationTimer();
    }

    @Override
    public void onFragmentTransitionFinished(boolean forward) {
        // The keyboard opens only after a forward transition, not when returning to this screen.
        if (forward)
            mCodeEditText.openInputMethodWithDelay();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps the remaining seconds across recreation; onCreate reads them back.
        outState.putInt("voiceTimer", mTimerCounter);
    }

    @Override
    public void showPasswordSuccessfullyChanged() {
        Intent intent = new Intent(MainApplication.getAppContext(), MainActivity.class);
        // With toasts disabled, the success text travels as intent extras for MainActivity.
        // Otherwise the toast is shown now, before the activity starts.
        if (!CustomToast.INSTANCE.getToastsEnabled()) {
            intent.putExtra("messageType", CustomToastInterface.ToastType.SUCCESS.toString());
            intent.putExtra("messageText", R.string.password_changed_successfully);
        } else
            CustomToast.success(getActivity(), R.string.password_changed_successfully);
        // CLEAR_TASK with NEW_TASK removes the existing activities, so back cannot return to the
        // password screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showVoiceCallRequested() {
        mHasCalled = true;
        // Skipped when the fragment has no activity, since getActivity would return null.
        if (getActivity() != null)
            getActivity().runOnUiThread(new ViewHolderActionRunnable(this, 20));
    }

    @Override
    public void showVoiceMessage(String message) {
        CustomToast.info(getActivity(), message);
    }

    @Override
    public void showErrorMessage(Object error) {
        if (getActivity() == null) return;
        // The error is wrapped in a runnable run on the UI thread; nothing is shown when there is
        // no activity.
        getActivity().runOnUiThread(new TriviaRecordRoundDispatchTask(25, this, error));
    }

    @Override
    public void showNetworkFailedMessage() {
        CustomToast.error(getContext(), R.string.error_in_internet_connection);
    }

    private void updateVerificationCodeTimer() {
        // Does nothing once the fragment is detached, since views and context would not be usable.
        if (!isAdded()) return;

        // Decrements before formatting. For example, 125 becomes 124 and shows 2:04; 1 becomes 0
        // and shows 0:00, and only the next call switches to the zero state.
        if (mTimerCounter != 0) {
            // Subtract from the registration timer
            mTimerCounter--;
            int minutes = mTimerCounter / 60;
            int seconds = mTimerCounter % 60;

            mTimerTextView.setText(String.format(Locale.getDefault(), "%d:%02d", minutes, seconds));
            mTimerTextView.setTextColor(Config.getColor(getContext(), R.color.secondaryColor));
            mTimerTextView.setBackgroundResource(R.color.transparent);
        } else {
            // At zero the label becomes an accent pill offering a call, or plain "pick up the
            // phone" text once a call was requested, and the countdown is cancelled.
            if (!mHasCalled) {
                mTimerTextView.setText(R.string.phone_call);
                mTimerTextView.setTextColor(Config.getAttrColor(getContext(), R.attr.colorOnAccent));
                mTimerTextView.setBackground(AccentDrawables.get(getContext(), R.drawable.accent_pill));
            } else {
                mTimerTextView.setText(R.string.pick_up_the_phone);
                mTimerTextView.setTextColor(Config.getColor(getContext(), R.color.secondaryColor));
                mTimerTextView.setBackgroundResource(R.color.transparent);
            }
            cancelVerificationTimer();
        }
    }

    @Override
    public String getUniqueTag() {
        String mobile, password;

        // The tag combines the class name, phone number and password, so different credentials
        // give different tags.
        mobile = getArguments().getString("phoneNumber");
        password = getArguments().getString("password");
        return getUniqueTag(getName(), mobile, password);
    }

    public static String getUniqueTag(String className, String mobile, String password) {
        return createUniqueTag(className, mobile, password);
    }

    private void cancelVerificationTimer() {
        // Interrupts a running tick if one is active. The field is cleared either way, so a later
        // call does nothing.
        if (mScheduledFuture != null)
            mScheduledFuture.cancel(true);
        mScheduledFuture = null;
    }

    public interface Listener {
    }

    public static void refreshVerificationTimer(ChangePasswordVerificationFragment fragment) {
        fragment.updateVerificationCodeTimer();
    }

    public static void onBackClicked(ChangePasswordVerificationFragment fragment, View v) {
        fragment.getActivity().onBackPressed();
    }

    public static void onSubmitClicked(ChangePasswordVerificationFragment fragment, View v) {
        // Submits the argument credentials with whatever code is currently typed, without checking
        // that it is non-empty.
        fragment.mPresenter.completeRegistrationRequest(fragment.getArguments().getString("phoneNumber"), fragment.getArguments().getString("password"), fragment.mCodeEditText.getText().toString());
    }

    public static void onVoiceCallClicked(ChangePasswordVerificationFragment fragment, View v) {
        // Both conditions must hold: the countdown has finished and no call has been requested
        // yet.
        if (fragment.mTimerCounter == 0 & !fragment.mHasCalled)
            fragment.mPresenter.voiceCall(fragment.getArguments().getString("phoneNumber"));
    }

    public static void showErrorToast(ChangePasswordVerificationFragment fragment, Object error) {
        // An Integer is treated as a string resource id and a String as literal text; any other
        // type shows nothing.
        if (error instanceof Integer) {
            CustomToast.error(fragment.getActivity(), (int) error);
        } else if (error instanceof String) {
            CustomToast.error(fragment.getActivity(), (String) error);
        }
    }
}
