/*
 * Shows a screen where the user types a numeric code to confirm a creator change, beside a
 * countdown that turns into a phone-call button when it reaches zero. onCreate builds the
 * presenter from the conversation and member ids in the arguments. Parsed codes and call taps go
 * to the presenter, and call results and the close action come back through the view methods.
 * mTimerCounter is saved across recreation and drives both the label and whether a tap asks for a
 * call.
 */
package com.drarotor.pasaj.messaging.chat.club.creator.verify;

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

public class CreatorChangeVerificationFragment extends BaseFragment<CreatorChangeVerificationFragment.Listener> implements CreatorChangeVerificationContract.View {
    public interface Listener {
    }

    /**
     * Countdown length in seconds; 180 is three minutes, first shown as 2:59 because each refresh
     * decrements before drawing.
     */
    private static final int VOICE_TIMER = 180;

    private ScheduledFuture<?> mScheduledFuture;
    /**
     * Set once the server accepts a phone-call request; at zero it swaps the call button for the
     * pick-up notice and blocks further taps.
     */
    private boolean mHasCalled = false;
    private int mTimerCounter;

    private CreatorChangeVerificationPresenter mPresenter;

    private PreImeEditText mCodeEditText;
    private TextView mTimerTextView;

    // Timer
    private void cancelVerificationTimer() {
        // Cancels any stored scheduled task with interruption and clears the field, so repeated
        // calls are harmless.
        if (mScheduledFuture != null)
            mScheduledFuture.cancel(true);
        mScheduledFuture = null;
    }

    public static String getUniqueTag(String fragmentTag, long conversationId) {
        return createUniqueTag(fragmentTag, conversationId);
    }

    @SuppressWarnings("unused")
    public static CreatorChangeVerificationFragment newInstance(String name, long conversationId, @NonNull String userId) {
        CreatorChangeVerificationFragment fragment = new CreatorChangeVerificationFragment();
        Bundle args = init(name);
        args.putLong("conversationId", conversationId);
        args.putString("memberId", userId);
        fragment.setArguments(args);

        return fragment;
    }

    private void updateVerificationCodeTimer() {
        if (!isAdded())//Fragment has been detached, so exit this method
            return;

        // Each tick removes one second and then draws it as m:ss, e.g. 125 becomes 124 and shows
        // 2:04 in the secondary color on a clear background.
        if (mTimerCounter != 0) {
            mTimerCounter--;
            int minutes = mTimerCounter / 60;
            int seconds = mTimerCounter % 60;
            mTimerTextView.setText(String.format(Locale.getDefault(), "%d:%02d", minutes, seconds));
            mTimerTextView.setTextColor(Config.getColor(getContext(), R.color.secondaryColor));
            mTimerTextView.setBackgroundResource(R.color.transparent);
        }else {
            // At zero the label is a tappable accent pill until a call is requested, then plain
            // text asking the user to answer.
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
    public boolean getStatusBarVisibility() {
        return false;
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        long conversationId = requireArguments().getLong("conversationId");
        String memberId = requireArguments().getString("memberId");
        // Resumes the remaining seconds after recreation, or starts the full countdown on first
        // creation.
        mTimerCounter = BundleUtils.getInt("voiceTimer", VOICE_TIMER, savedInstanceState);
        mPresenter = new CreatorChangeVerificationPresenter(this, conversationId, memberId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creator_change_verify, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        mCodeEditText = view.findViewById(R.id.code_edit_text);
        FrameLayout submitButton = view.findViewById(R.id.submit_button);
        mTimerTextView = view.findViewById(R.id.timer_text_view);

        toolbar.setNavigationIcon(DrawableBuilder.ofResource(getContext(), R.drawable.back_on_primary));
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        // Trims and parses the input; empty, non-numeric or out-of-int-range text shows an error
        // toast and sends nothing, while " 0042 " goes out as 42.
        submitButton.setOnClickListener(view1 -> {
            String code = mCodeEditText.getText().toString().trim();
            try {
                int codeInt = Integer.parseInt(code);
                mPresenter.changeCreator(codeInt);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                CustomToast.error(getActivity(), R.string.the_code_is_not_entered_correctly);
            }
        });

        //Handle the timer
        if (mTimerCounter > 0)
            FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(this, 1, 1, TimeUnit.SECONDS, this::updateVerificationCodeTimer);

        // Draws the label at once rather than a second later; when restored at zero it shows the
        // call button or pick-up notice straight away.
        updateVerificationCodeTimer();

        mTimerTextView.setOnClickListener(v -> {
            // A tap asks for a call only after the countdown ends and before any call has been
            // accepted.
            if (mTimerCounter == 0 & !mHasCalled) {
                mPresenter.voiceCall();
            }
        });

        return view;
    }

    @Override
    public Runnable onCreatorRoleChanged() {
        // Returns the close action instead of running it, so the presenter can run it on the UI
        // thread and wait for it.
        return this::disposeFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        cancelVerificationTimer();
    }

    @Override
    public void onFragmentTransitionFinished(boolean entering) {
        // Opens the keyboard on the code field only for an entering transition.
        if (!entering) return;

        mCodeEditText.openInputMethodWithDelay();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the key onCreate reads back.
        outState.putInt("voiceTimer", mTimerCounter);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        mPresenter.restoreViewState();
    }

    @Override
    public void showNetworkFailedMessage() {
        CustomToast.error(getContext(), R.string.error_in_internet_connection);
    }

    @Override
    public void showVoiceCallRequested() {
        // Can be reached from Volley's network thread, so the label redraw is posted to the UI
        // thread; without an activity only the flag changes.
        mHasCalled = true;
        if (getActivity() != null)
            getActivity().runOnUiThread(this::updateVerificationCodeTimer);
    }

    @Override
    public void showVoiceMessage(String message) {
        CustomToast.info(getActivity(), message);
    }

    @Override
    public String getUniqueTag() {
        long conversationId = requireArguments().getLong("conversationId");
        return getUniqueTag(getName(), conversationId);
    }
}
