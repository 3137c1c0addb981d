/*
 * Shows a jackpot wheel in a dialog and drives it through JackpotContract.Presenter: the adapter's
 * spin buttons call the presenter, and the presenter answers through the View methods. A spin
 * result is stored, forwarded to the host Listener, then animated as a 1440-degree wheel turn.
 * When the turn ends, the prize panel appears, the adapter is refreshed with the new jackpot and
 * the presenter is told the spin finished. Sounds play only while MainApplication.sSoundOff is
 * false, and each MediaPlayer is released on completion, on error or in onDestroy.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.jackpot;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ParcelableBuilder;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.databinding.DialogJackpotBinding;
import com.drarotor.pasaj.model.Challenges;
import com.drarotor.pasaj.model.JackpotResult;
import com.drarotor.pasaj.model.compete.Competition;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * The jackpot: a free spin when it is ready, or a paid respin or ten spins in a row; each spin
 * turns the wheel and then shows the prize won.
 */
public class JackpotDialog extends BaseDialog<JackpotDialog.Listener> implements JackpotContract.View, JackpotAdapter.Listener {
    /**
     * Length of one wheel turn; scheduleForRespin waits a third of it, 1500 / 3 = 500 ms, before
     * asking for the next spin.
     */
    private static final long SPIN_DURATION_MILLIS = 1500;

    public interface Listener {
        /**
         * The user needs the given number of coins more for the spin.
         */
        void onCoinExchangeClicked(int requiredCoins);

        /**
         * A spin's answer: the player's values and the jackpot's next spin.
         */
        default void onJackpotItemSelected(@NonNull Competition updatedValues) {}
    }

    @Inject
    JackpotContract.Presenter presenter;

    private DialogJackpotBinding mBinding;
    private JackpotAdapter mAdapter;
    /**
     * Read from the arguments in onCreate and replaced by the jackpot carried in a spin result, so
     * later spins and the adapter use the newest state.
     */
    private Challenges.Jackpot mJackpot;
    @Nullable
    private JackpotResult mLastResult;
    @Nullable
    private MediaPlayer mSpinSound, mWinSound;

    public static JackpotDialog newInstance(String name, Challenges.Jackpot jackpot) {
        JackpotDialog dialog = new JackpotDialog();
        ParcelableBuilder args = ParcelableBuilder.of(BaseDialog.init(name));
        args.inAs(jackpot, "jackpot");
        dialog.setArguments(args.build());
        return dialog;
    }

    // Static entry points used by the shared listener classes
    public static void onCloseClicked(JackpotDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onSoundToggleClicked(JackpotDialog dialog, View view) {
        // The sound switch is one app-wide static flag, so flipping it here changes every later
        // playSound check, not just this dialog's toggle.
        MainApplication.sSoundOff = !MainApplication.sSoundOff;
        dialog.updateSoundToggle();
    }

    public static void onWinSoundPrepared(MediaPlayer target, MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    public static void onSpinSoundPrepared(JackpotDialog dialog, MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    public static void onSpinSoundCompletion(MediaPlayer player, JackpotDialog dialog, MediaPlayer mediaPlayer) {
        player.release();
        // Clears the field only if it still holds this player, so a newer spin sound started since
        // then is not dropped.
        if (dialog.mSpinSound == player) dialog.mSpinSound = null;
    }

    public static void onWinSoundCompletion(MediaPlayer player, JackpotDialog dialog, MediaPlayer mediaPlayer) {
        player.release();
        if (dialog.mWinSound == player) dialog.mWinSound = null;
    }

    public static boolean onSpinSoundError(MediaPlayer player, JackpotDialog dialog, MediaPlayer mediaPlayer, int what, int extra) {
        onSpinSoundCompletion(player, dialog, mediaPlayer);
        // Returning true tells MediaPlayer the error was handled, so it does not also call the
        // completion listener; the cleanup has already run in onSpinSoundCompletion.
        return true;
    }

    public static boolean onWinSoundError(MediaPlayer player, JackpotDialog dialog, MediaPlayer mediaPlayer, int what, int extra) {
        onWinSoundCompletion(player, dialog, mediaPlayer);
        return true;
    }

    public static void onPrizeConfirmClicked(DialogJackpotBinding binding, View view) {
        binding.jackpotPrize.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so the presenter field is set before any later
        // lifecycle step can use it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mJackpot = requireArguments().getParcelable("jackpot");
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DialogJackpotBinding.inflate(inflater, container, false);
        mBinding.title.setText(R.string.jackpot);
        mBinding.close.setOnClickListener(new JackpotClickListener(this, 0));
        mBinding.soundToggle.setOnClickListener(new JackpotClickListener(this, 1));
        mBinding.prizeConfirm.setOnClickListener(v -> onPrizeConfirmClicked(mBinding, v));
        // The prize panel is shown straight away, with no wheel turn and no sound.
        if (mJackpot instanceof JackpotResult) showPrize((JackpotResult) mJackpot); // a prize won elsewhere (a club's reward)
        mAdapter = new JackpotAdapter(this, mJackpot);
        mBinding.buttons.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.buttons.setAdapter(mAdapter);
        updateSoundToggle();
        return mBinding.getRoot();
    }

    @Override
    public void viewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.viewCreated(view, savedInstanceState);
        // The presenter restores its view state only once the binding and the adapter exist, since
        // the View callbacks it triggers use both.
        presenter.restoreViewState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSpinSound != null) mSpinSound.release();
        if (mWinSound != null) mWinSound.release();
        mSpinSound = mWinSound = null;
    }

    private void updateSoundToggle() {
        mBinding.soundToggle.setAlpha(MainApplication.sSoundOff ? 0.5f : 1f);
    }

    private MediaPlayer playSound(int resId, int kind) {
        MediaPlayer player = MediaPlayer.create(requireContext(), resId);
        // MediaPlayer.create returns null when the resource cannot be prepared; the caller then
        // stores null and no sound plays.
        if (player == null) return null;
        player.setOnCompletionListener(new JackpotMediaCompletionListener(player, this, kind));
        player.setOnErrorListener(new JackpotMediaErrorListener(player, this, kind));
        player.start();
        return player;
    }

    //region JackpotAdapter.Listener
    @Override
    public void onRegularSpinClicked() {
        // A spin is marked paid exactly when the jackpot is not eligible for a free spin: an
        // eligible jackpot passes false, any other passes true.
        presenter.spin(mJackpot, !mJackpot.isEligibleToSpin());
    }

    @Override
    public void on10xSpinClicked() {
        presenter.spin10x(mJackpot, null);
    }
    //endregion

    //region JackpotContract.View
    @Override
    public void showProgressBar() {
        mAdapter.setEnabled(false);
    }

    @Override
    public void hideProgressBar() {
        mAdapter.setEnabled(true);
    }

    @Override
    public void onCoinExchangeClicked(int sharedRequestCode) {
        if (mListener != null) mListener.onCoinExchangeClicked(sharedRequestCode);
        // Forwards the amount to the host and closes the dialog, and it still closes when no
        // listener is attached.
        dismiss();
    }

    /**
     * Turns the wheel, then shows the prize and the jackpot's new state.
     */
    @Override
    public void showJackpotSpinResult(@NonNull JackpotResult jackpotResult, @NonNull Competition competition, boolean isAnimationDisplayed) {
        mLastResult = jackpotResult;
        if (jackpotResult.getJp() != null) mJackpot = jackpotResult.getJp();
        if (mListener != null) mListener.onJackpotItemSelected(competition);
        presenter.onSpinStarted();
        // Rotates from 0 to 1440 degrees, four full turns, and starts from 0 on every spin.
        ObjectAnimator spin = ObjectAnimator.ofFloat(mBinding.luckyWheel, View.ROTATION, 0f, 1440f);
        // When the animation has already been shown, the duration is 0, so the end callback runs
        // at once and shows the prize without a visible turn.
        spin.setDuration(isAnimationDisplayed ? 0 : SPIN_DURATION_MILLIS);
        spin.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // If the binding is gone when the animation ends, the prize and the adapter are
                // left untouched and the presenter is not told the spin finished.
                if (mBinding == null) return;
                showPrize(jackpotResult);
                mAdapter.updateAdapter(mJackpot);
                presenter.onSpinFinished();
            }
        });
        spin.start();
    }

    private void showPrize(JackpotResult result) {
        mBinding.prizeTitle.setText(R.string.you_won_this_prize);
        mBinding.prizeMessage.setText(result.getPrizeDescription());
        mBinding.jackpotPrize.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSpinCount(@Nullable Integer spinCount) {
        mAdapter.setSpinCount(spinCount);
    }

    @Override
    public void onSpinStarted() {
        if (!MainApplication.sSoundOff) mSpinSound = playSound(R.raw.jackpot_spin, 0);
    }

    @Override
    public void onSpinFinished(boolean isFinished) {
        if (isFinished && !MainApplication.sSoundOff) mWinSound = playSound(R.raw.jackpot_prize, 1);
    }

    @Override
    public void scheduleForRespin() {
        mBinding.getRoot().postDelayed(() -> presenter.respin(mLastResult), SPIN_DURATION_MILLIS / 3);
    }
    //endregion
}
