/*
 * Shows the screen for unlinking a Google account, where the user enters a verification code and a
 * password, and may ask for a voice call once a countdown ends. The injected presenter receives
 * unlink and voice-call requests and reports back through the contract's View methods. The
 * countdown lives in mTimerCounter and mHasCalled. It is ticked once a second on the main thread.
 * Both fields are saved with the instance state and read back in onCreateView, so the countdown
 * resumes after the fragment is recreated.
 */
package com.drarotor.pasaj.component.fragment.intro.google.unlink;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;


import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.util.AccentDrawables;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.CustomToastInterface;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import dagger.android.support.AndroidSupportInjection;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UnlinkGoogleAccountFragment extends BaseFragment<UnlinkGoogleAccountFragment.Listener> implements UnlinkGoogleAccountContract.View {
	/**
	 * Countdown length in seconds. At one tick per second it first shows as 2:59, because each
	 * update decrements before formatting.
	 */
	private static final int VOICE_TIMER = 180;

	/**
	 * Set once a voice call is requested. From then on the timer label stays on the pick-up
	 * message and no further call can be requested.
	 */
	private boolean mHasCalled = false;

	private int mTimerCounter;

	private boolean mIsPasswordRevealed = false;

	private PreImeEditText mPasswordEdit;

	private ImageButton mPasswordRevealButton;

	private TextView mTimerTextView;

	@Inject UnlinkGoogleAccountPresenter mPresenter;

	/**
	 * Cancels verification code timer.
	 */
	private void cancelVerificationTimer() {
		// Stops the repeating tick scheduled for this fragment in onCreateView.
		FragmentExecutorHelper.cancel(this);
	}

	public static String getUniqueTag(String tag) {
		return BaseFragment.createUniqueTag(tag);
	}

	void onPasswordRevealClick(View view) {
		updatePasswordRevealState(!mIsPasswordRevealed);
	}

	public void onUnlinkClick(PreImeEditText edit, View view) {
		// Sends the code from the verification field and the password to the presenter, which runs
		// the unlink request.
		mPresenter.unlinkGoogleAccount(edit.getText().toString(), mPasswordEdit.getText().toString());
	}

	void onVoiceCallClick(View view) {
		// A call is requested only after the countdown reaches zero, and only if none was
		// requested before.
		if (mTimerCounter == 0 & !mHasCalled) mPresenter.requestVoiceCall();
	}

	void onVoiceCallVerificationRequested() {
		mHasCalled = true;
		mTimerTextView.setText(string(R.string.pick_up_the_phone));
	}

	/**
	 * Creates new instance for this fragment
	 *
	 * @return new instance for this fragment
	 */
	public static UnlinkGoogleAccountFragment newInstance(String tag) {
		UnlinkGoogleAccountFragment fragment = new UnlinkGoogleAccountFragment();
		fragment.setArguments(BaseFragment.init(tag));
		return fragment;
	}

	private void updatePasswordRevealState(boolean isPasswordRevealed) {
		mIsPasswordRevealed = isPasswordRevealed;
		// Selection and typeface are read first and restored after setInputType, since changing
		// the input type can reset both and would otherwise move the cursor or change the font on
		// each toggle.
		int start = mPasswordEdit.getSelectionStart();
		int stop = mPasswordEdit.getSelectionEnd();
		Typeface typeface = mPasswordEdit.getTypeface();
		mPasswordEdit.setInputType(mIsPasswordRevealed ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mPasswordEdit.setTypeface(typeface);
		mPasswordEdit.setSelection(start, stop);
		// The icon is drawn at full opacity when the password is revealed and at half opacity when
		// it is hidden.
		mPasswordRevealButton.setImageDrawable(Config.tintDrawable(getContext(), R.drawable.pass_reveal, Config.getARGBColor(Config.getColor(getContext(), R.color.colorOnBackground), mIsPasswordRevealed ? 1f : 0.5f)));
	}

	/**
	 * Updates verification code timer view
	 */
	void updateVerificationCodeTimer() {
		int minutes;
		int seconds;
		// Each tick decrements first, then formats minutes and seconds. For example, a counter of
		// 75 becomes 74 and shows 1:14.
		if (mTimerCounter != 0) {
			mTimerTextView.setText(String.format(Locale.getDefault(), "%d:%02d", minutes = (--mTimerCounter) / 60, seconds = mTimerCounter % 60));
			mTimerTextView.setTextColor(Config.getColor(getContext(), R.color.secondaryColor));
			mTimerTextView.setBackgroundResource(R.color.transparent);
		} else {
			// At zero the label becomes a tappable accent pill, unless a call was already
			// requested. In both cases the repeating tick is stopped.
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
	public boolean getBottomTabsVisibility() {
		return false;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		AndroidSupportInjection.inject(this);
		super.onCreate(savedInstanceState);
		// Starts a fresh countdown. onCreateView overwrites this with the saved value when the
		// fragment is recreated.
		mTimerCounter = VOICE_TIMER;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_unlink_google_account, container, false);

		Toolbar toolbar = mainView.findViewById(R.id.toolbar);
		PreImeEditText edit = mainView.findViewById(R.id.verification);
		mPasswordEdit = mainView.findViewById(R.id.password);
		mPasswordRevealButton = mainView.findViewById(R.id.password_reveal);
		mTimerTextView = mainView.findViewById(R.id.timer);
		FrameLayout unlinkButton = mainView.findViewById(R.id.continue_button);
		ImageView hero = mainView.findViewById(R.id.google_hero);

		toolbar.setNavigationIcon(null);

		// Restores the countdown and the call flag that onSaveInstanceState wrote under the same
		// keys.
		if (savedInstanceState != null) {
			mTimerCounter = savedInstanceState.getInt("voiceTimer");
			mHasCalled = savedInstanceState.getBoolean("voiceCalled");
		}

		mPasswordRevealButton.setOnClickListener(new FragmentClickListener(this, 0));
		updatePasswordRevealState(mIsPasswordRevealed);

		unlinkButton.setOnClickListener(v -> onUnlinkClick(edit, v));

		// The tick is scheduled only while time remains, with a one-second initial delay.
		if (mTimerCounter > 0)
			FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(this, 1000, 1000, TimeUnit.MILLISECONDS, new FragmentRunnable(this, 1));

		// Runs once immediately so the label is right before the first scheduled tick. When the
		// counter is already zero, this shows the call pill or the pick-up message.
		updateVerificationCodeTimer();

		mTimerTextView.setOnClickListener(new FragmentClickListener(this, 1));

		// The hero image is hidden in landscape.
		hero.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);

		return mainView;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("voiceTimer", mTimerCounter);
		outState.putBoolean("voiceCalled", mHasCalled);
	}

	@Override
	public void onUnlinkGoogleAccountSuccessful() {
		Intent intent = new Intent(MainApplication.getAppContext(), MainActivity.class);

		// When custom toasts are off, the message travels as extras for MainActivity to show.
		// Otherwise it is shown here before the restart.
		if (!CustomToast.INSTANCE.getToastsEnabled()) {
			intent.putExtra("messageType", CustomToastInterface.ToastType.SUCCESS.toString());
			intent.putExtra("messageText", R.string.password_changed_successfully);
		} else
			CustomToast.success(getActivity(), R.string.password_changed_successfully);

		// Clearing the task leaves MainActivity as the only screen, so back cannot return to this
		// fragment.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mPresenter.restoreViewState();
	}

	@Override
	public void showVoiceCallMessage(String message) {
		CustomToast.info(getActivity(), message);
	}

	@Override
	public void showVoiceCallVerificationRequested() {
		// Does nothing once the fragment is detached from its activity. Otherwise the update is
		// posted to the UI thread, whatever thread calls this.
		if (getActivity() == null) return;
		getActivity().runOnUiThread(new FragmentRunnable(this, 0));
	}

	@Override
	public String getUniqueTag() {
		return getUniqueTag(getName());
	}

	public interface Listener {}
}
