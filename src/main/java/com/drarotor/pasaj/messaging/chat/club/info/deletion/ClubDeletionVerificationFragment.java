/*
 * Screen where the user types a numeric code to confirm deleting a club conversation, with a
 * countdown that unlocks a voice call request. onCreate restores the remaining seconds and builds
 * the presenter. onCreateView wires the toolbar, submit button and timer text through
 * ClubDeletionClickListener, and starts a once-a-second task on the main thread while seconds
 * remain. At zero the timer text becomes a tappable call button, and once the presenter reports
 * the call was requested it shows a pick-up prompt.
 */
package com.drarotor.pasaj.messaging.chat.club.info.deletion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.util.AccentDrawables;
import com.drarotor.pasaj.util.BundleUtils;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ClubDeletionVerificationFragment extends BaseFragment<ClubDeletionVerificationFragment.Listener>
        implements ClubDeletionVerificationContract.View {

    public interface Listener {
    }

    /**
     * Length of the countdown in seconds, so three minutes pass before the voice call option
     * appears.
     */
    private static final int VOICE_TIMER = 180;

    /**
     * Set once a voice call has been requested. It blocks further requests and switches the
     * zero-state timer text to the pick-up prompt.
     */
    private boolean mHasCalled = false;
    private TextView mTimerTextView;
    private PreImeEditText mCodeEditText;
    private ScheduledFuture<?> mScheduledFuture;
    /**
     * Seconds left on the countdown; 0 means the call option is showing or has been used.
     */
    private int mTimerCounter;
    private ClubDeletionVerificationPresenter mPresenter;

    /**
     * Cancels the pending task with interruption, if there is one, and clears the field so a later
     * call does nothing.
     */
    private void cancelVerificationTimer() {
        if (mScheduledFuture != null) mScheduledFuture.cancel(true);
        mScheduledFuture = null;
    }

    // Entry points used by the click listener and runnable classes of this package
    public static void onSubmitClick(ClubDeletionVerificationFragment fragment, View view) {
        fragment.submitCode(view);
    }

    public static void onBackClick(ClubDeletionVerificationFragment fragment, View view) {
        fragment.navigateBack(view);
    }

    public static void onTimerClick(ClubDeletionVerificationFragment fragment, View view) {
        fragment.requestVoiceCall(view);
    }

    public static void runTimerUpdate(ClubDeletionVerificationFragment fragment) {
        fragment.updateVerificationCodeTimer();
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public boolean getInitialSoftInputMethodVisibility() {
        return true;
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public Runnable onClubDeletionSuccessful() {
        // Handed to the presenter, which runs it on the UI thread after a matching delete
        // succeeds.
        return new ClubDeletionFragmentRunnable(this, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set by newInstance. requireArguments throws if the fragment was created without
        // arguments.
        long conversationId = requireArguments().getLong("conversationId");
        // Reads voiceTimer from the saved state, defaulting to VOICE_TIMER. For example, a save at
        // 95 seconds resumes counting from 95.
        mTimerCounter = BundleUtils.getInt("voiceTimer", VOICE_TIMER, savedInstanceState);
        // The presenter is created here, so it already exists when onCreateView,
        // onViewStateRestored and the click handlers use it.
        mPresenter = new ClubDeletionVerificationPresenter(this, conversationId);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_club_deletion_verify, container, false);
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        final FrameLayout submitButton;
        mCodeEditText = view.findViewById(R.id.code_edit_text);
        submitButton = view.findViewById(R.id.submit_button);
        mTimerTextView = view.findViewById(R.id.timer_text_view);

        toolbar.setNavigationIcon(DrawableBuilder.ofResource(getContext(), R.drawable.back_on_primary));
        toolbar.setNavigationOnClickListener(new ClubDeletionClickListener(this, 0));

        submitButton.setOnClickListener(new ClubDeletionClickListener(this, 1));
        // The one-second tick is scheduled only while seconds remain, so a restored counter of 0
        // shows the call button without starting a task.
        if (mTimerCounter > 0)
            FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(this, 1L, 1L, TimeUnit.SECONDS, new ClubDeletionFragmentRunnable(this, 1));

        // Runs one tick at once so the text is filled before the first scheduled tick a second
        // later. This also decrements, so a fresh screen at 180 shows 2:59 right away.
        updateVerificationCodeTimer();

        mTimerTextView.setOnClickListener(new ClubDeletionClickListener(this, 2));

        return view;
    }

    void navigateBack(View v) {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending tick so it cannot run after the fragment is gone.
        cancelVerificationTimer();
    }

    @Override
    public void onFragmentTransitionFinished(boolean appeared) {
        // Opens the keyboard only after the enter transition finishes, not when the fragment is
        // leaving.
        if (!appeared) return;
        mCodeEditText.openInputMethodWithDelay();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the remaining seconds under the key onCreate reads back.
        outState.putInt("voiceTimer", mTimerCounter);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mPresenter.restoreViewState();
    }

    void requestVoiceCall(View v) {
        // The call goes out only when the countdown is at 0 and no call was requested yet. Taps
        // during the countdown or after a call do nothing.
        if (!((mTimerCounter == 0) & !mHasCalled)) return;
        mPresenter.voiceCall();
    }

    @Override
    public void showNetworkFailedMessage() {
        CustomToast.error(getContext(), R.string.error_in_internet_connection);
    }

    @Override
    public void showVoiceCallRequested() {
        mHasCalled = true;
        // Sets the flag first, then posts the same runnable code used for the countdown tick. With
        // the counter at 0, that tick redraws the timer text as the pick-up prompt; it is skipped
        // if no activity is attached.
        if (getActivity() != null) getActivity().runOnUiThread(new ClubDeletionFragmentRunnable(this, 1));
    }

    @Override
    public void showVoiceMessage(String message) {
        CustomToast.info(getActivity(), message);
    }

    void submitCode(View v) {
        // The input is trimmed before parsing. Only text Integer.parseInt accepts is sent, so
        // "0123" is sent as 123. Empty, non-numeric or out-of-int-range input shows an error toast
        // instead.
        String enteredCode = mCodeEditText.getText().toString().trim();
        try {
            int code = Integer.parseInt(enteredCode);
            mPresenter.delete(code);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CustomToast.error(getActivity(), R.string.the_code_is_not_entered_correctly);
        }
    }

    private void updateVerificationCodeTimer() {
        // Scheduled ticks can still arrive after the fragment is detached, and they are ignored
        // then.
        if (!isAdded()) return;
        if (mTimerCounter != 0) {
            // The counter is decremented before formatting, so the text shows the seconds left
            // after this tick. For example, 125 becomes 124, shown as 2:04.
            --mTimerCounter;
            int minutes = mTimerCounter / 60;
            int seconds = mTimerCounter % 60;
            mTimerTextView.setText(String.format(Locale.getDefault(), "%d:%02d", minutes, seconds));
            mTimerTextView.setTextColor(Config.getColor(getContext(), R.color.secondaryColor));
            mTimerTextView.setBackgroundResource(R.color.transparent);
        } else {
            if (!mHasCalled) {
                mTimerTextView.setText(R.string.phone_call);
                mTimerTextView.setTextColor(Config.getAttrColor(getContext(), R.attr.colorOnAccent));
                mTimerTextView.setBackground(AccentDrawables.get(getContext(), R.drawable.accent_pill));
            } else {
                mTimerTextView.setText(R.string.pick_up_the_phone);
                mTimerTextView.setTextColor(Config.getColor(getContext(), R.color.secondaryColor));
                mTimerTextView.setBackgroundResource(R.color.transparent);
            }

            // Once the counter is 0, no further ticks are needed.
            cancelVerificationTimer();
        }
    }

    public static ClubDeletionVerificationFragment newInstance(String tag, long conversationId) {
        ClubDeletionVerificationFragment fragment = new ClubDeletionVerificationFragment();
        Bundle bundle = init(tag);
        // onCreate and getUniqueTag both read this value back from the arguments.
        bundle.putLong("conversationId", conversationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getUniqueTag() {
        long conversationId = requireArguments().getLong("conversationId");
        // Combines the fragment name with the conversation id, so each conversation gets its own
        // tag.
        return getUniqueTag(getName(), conversationId);
    }

    public static String getUniqueTag(String tag, long conversationId) {
        return createUniqueTag(tag, conversationId);
    }
}
