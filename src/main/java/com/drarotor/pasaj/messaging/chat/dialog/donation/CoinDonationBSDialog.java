/*
 * Bottom-sheet dialog where the user picks how many coins to donate to a user or a club, using
 * increase and decrease buttons that keep stepping while held. It shows the amount, any commission
 * and the total, and on confirm either opens a confirmation dialog or hands the shortfall to the
 * host's coin-exchange flow. newInstance stores the arguments, onCreate reads them and builds the
 * presenter, and onDonationConfirmed starts the request. The presenter reports progress, failure
 * and success by running Runnables this dialog returns, and the public static entry points let the
 * listener and runnable classes reach private handlers.
 */
package com.drarotor.pasaj.messaging.chat.dialog.donation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.messaging.chat.dialog.DonationConfirmDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.donation.CoinDonationBundle;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.RepeatListener;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

import app.donation.CoinDonationClickListener;
import app.donation.CoinDonationInteractiveListener;
import app.donation.CoinDonationRunnable;

public class CoinDonationBSDialog extends BaseBSDialog<CoinDonationBSDialog.Listener> implements CoinDonationContract.View, DonationConfirmDialog.Listener {
    /**
     * Lowest amount the picker allows; changeDonationCount rejects any step that would land below
     * it.
     */
    private static final int MINIMUM_COIN_DONATION_COUNT = 10;
    private static final int COIN_DONATION_STEP_COUNT = 10;

    /**
     * Handed to the RepeatListener shared by both step buttons in createView.
     */
    private static final int COIN_REPEAT_INITIAL_MS = 260;
    private static final float COIN_BLOCK_MS_PER_STEP = 11f;
    /**
     * Multiplier applied once per thousand coins above 2000 in coinRepeatIntervalMs.
     */
    private static final float COIN_BLOCK_SPEEDUP_PER_THOUSAND = 0.88f;
    /**
     * Floor for the interval coinRepeatIntervalMs returns.
     */
    private static final int COIN_REPEAT_MIN_MS = 10;

    private String mTitle;
    private ClubProperties mThemeProvider;
    /**
     * newInstance sets only one of these two ids. A zero mUserSId marks a club donation, both in
     * isClubDonation and in the commission rule.
     */
    private int mUserSId;
    private long mClubId;
    /**
     * Restored from saved state in onCreate; otherwise it starts at the preSelectedCoins argument.
     */
    private int mSelectedCoins = MINIMUM_COIN_DONATION_COUNT;
    private boolean mNotifySuccess;

    private TextView mToolbarTitle;
    private TextView mCoinsCountText;
    private FrameLayout mConfirmContainer;
    private FrameLayout mConfirmLayout;
    private TextView mCommissionText;
    private TextView mConfirmText;
    private ImageButton mBackButton;
    private InteractiveClickingImageButton mIncreaseButton;
    private InteractiveClickingImageButton mDecreaseButton;

    private CoinDonationPresenter mPresenter;

    public static CoinDonationBSDialog newInstance(String tag, int preSelectedCoins, int userSId, String title, @NonNull ClubProperties themeProvider, boolean notifySuccess) {
        return newInstance(tag, preSelectedCoins, userSId, 0, title, themeProvider, notifySuccess);
    }

    /**
     * Java picks this overload only for a long clubId argument, since an int argument matches the
     * userSId overload exactly.
     */
    public static CoinDonationBSDialog newInstance(String tag, int preSelectedCoins, long clubId, String title, @NonNull ClubProperties themeProvider, boolean notifySuccess) {
        return newInstance(tag, preSelectedCoins, 0, clubId, title, themeProvider, notifySuccess);
    }

    private static CoinDonationBSDialog newInstance(String tag, int preSelectedCoins, int userSId, long clubId, String title, @NonNull ClubProperties themeProvider, boolean notifySuccess) {
        CoinDonationBSDialog dialog = new CoinDonationBSDialog();
        Bundle arguments = BaseDialog.init(tag);
        // Raises small preselections to 10: for example 3 becomes 10, while 25 stays 25.
        arguments.putInt("preSelectedCoins", preSelectedCoins < 10 ? 10 : preSelectedCoins);
        // Only one id key is written. onCreate reads an absent key as 0, so a club dialog ends up
        // with mUserSId 0.
        if (userSId != 0)
            arguments.putInt("userSId", userSId);
        else
            arguments.putLong("clubId", clubId);
        arguments.putString("title", title);
        arguments.putParcelable("themeProvider", themeProvider);
        arguments.putBoolean("notifySuccess", notifySuccess);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.coin_donation_bottom_sheet;
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.createView(inflater, container, savedInstanceState);

        mBackButton = v.findViewById(R.id.back_button);
        mToolbarTitle = v.findViewById(R.id.toolbar_title);
        mIncreaseButton = v.findViewById(R.id.increase_button);
        mCoinsCountText = v.findViewById(R.id.coins_count);
        mDecreaseButton = v.findViewById(R.id.decrease_button);
        mCommissionText = v.findViewById(R.id.commission);
        mConfirmContainer = v.findViewById(R.id.confirm_container);
        mConfirmLayout = v.findViewById(R.id.confirm_layout);
        mConfirmText = v.findViewById(R.id.confirm_text);

        mBackButton.setOnClickListener(new CoinDonationClickListener(this, 0));
        mToolbarTitle.setText(string(R.string.donate_coins_to_name, mTitle));

        mIncreaseButton.setOnClickInteractiveListener(new CoinDonationInteractiveListener(this, 0));
        // A single RepeatListener serves touch events on both buttons. coinStepForRepeat reads the
        // repeat index for the specific button it is given.
        RepeatListener increaseRepeatListener = new RepeatListener(COIN_REPEAT_INITIAL_MS, new CoinDonationInteractiveListener(this, 1));
        mIncreaseButton.setOnTouchListener(increaseRepeatListener);
        mDecreaseButton.setOnClickInteractiveListener(new CoinDonationInteractiveListener(this, 2));
        mDecreaseButton.setOnTouchListener(increaseRepeatListener);
        mConfirmLayout.setOnClickListener(new CoinDonationClickListener(this, 1));

        // Applies the theme only after the views above are bound. It also ends in
        // updateBottomLayout, so the first render shows the amount.
        updateThemeOnNonAdapterViews();
        return v;
    }

    /**
     * The step grows the longer a button is held: repeat index 0 or 1 to 9 gives 10 coins, 10 to
     * 17 gives 50, 18 to 27 gives 100, 28 to 39 gives 250, and 40 or more gives 500. For example,
     * index 20 steps by 100.
     */
    private int coinStepForRepeat(View view) {
        int repeatIndex = RepeatListener.getRepeatIndex(view);
        if (repeatIndex <= 0)
            return 10;
        if (repeatIndex >= 40)
            return 500;
        if (repeatIndex >= 28)
            return 250;
        if (repeatIndex >= 18)
            return 100;
        if (repeatIndex >= 10)
            return 50;
        return 10;
    }

    /**
     * Starts at 95 ms and shrinks by a factor of 0.88 per repeat, so index 5 gives about 50 ms.
     * From index 12 on, with at least 2000 coins, it shrinks by a further 0.88 per thousand above
     * 2000. Index 12 gives 20.5 ms, and at 5000 coins that is multiplied by 0.88^3, about 0.68,
     * giving 14 ms. The result never drops below 10 ms.
     */
    private int coinRepeatIntervalMs(int repeatIndex, View view) {
        if (repeatIndex <= 0)
            return 95;

        float interval = (float) Math.pow(0.88, repeatIndex) * 95f;
        // At exactly 2000 coins the exponent is 0, so the extra speedup starts to bite only from
        // 3000 coins.
        if (repeatIndex >= 12 && mSelectedCoins >= 2000) {
            interval *= (float)Math.pow(
                    COIN_BLOCK_SPEEDUP_PER_THOUSAND,
                    Math.max(0, (mSelectedCoins / 1000) - 2)
            );
        }
        return Math.max(COIN_REPEAT_MIN_MS, Math.round(interval));
    }

    /**
     * Returns false and leaves the amount unchanged when a decrease would go below 10; for example
     * 15 minus 10 gives 5, which is rejected. On success it refreshes the layout, gives a short
     * haptic pulse and returns true.
     */
    private boolean changeDonationCount(boolean increase, View view) {
        int nextCoins = mSelectedCoins + coinStepForRepeat(view) * (increase ? 1 : -1);
        if (nextCoins < MINIMUM_COIN_DONATION_COUNT)
            return false;

        mSelectedCoins = nextCoins;
        updateBottomLayout();

        // getSystemService can return null, hence the check. A repeat index of -1 plays the
        // pattern once.
        Vibrator v = (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null)
            v.vibrate(new long[]{0, 1}, -1);

        return true;
    }

    /**
     * While the presenter has a request in flight, the confirm area uses a dimmed
     * background-contrast colour and a disabled background; otherwise it uses the accent colour.
     * The labels are refreshed on every call.
     */
    private void updateBottomLayout() {
        final ClubProperties themeProvider = getThemeProvider();

        if (mPresenter.isDonatingCoins()) {
            mConfirmText.setTextColor(Config.getARGBColor(Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)), 0.75f));
            mConfirmContainer.setBackgroundColor(themeProvider.getThemeHomogeneousDisabledColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));
        } else {
            mConfirmText.setTextColor(Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
            mConfirmContainer.setBackgroundColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()));
        }

        mCoinsCountText.setText(getQuantityString(R.plurals.count_coins, mSelectedCoins, Config.separateCurrencyByThreeDigits(mSelectedCoins)));

        int commissionCoins = getCommissionCoins();
        ExtensionKt.showIf(mCommissionText, commissionCoins != 0, textView -> {
            textView.setText(getQuantityString(R.plurals.coin_commission_hint_message, commissionCoins, Config.separateCurrencyByThreeDigits(commissionCoins)));
            return null;
        });

        // Locks the step buttons and the confirm area while a donation request is pending.
        boolean isEnabled = !mPresenter.isDonatingCoins();
        mIncreaseButton.setEnabled(isEnabled);
        mDecreaseButton.setEnabled(isEnabled);
        mConfirmLayout.setEnabled(isEnabled);

        // The confirm label shows what the user pays: for example 100 selected plus a 5-coin
        // commission reads as 105.
        int totalCoins = mSelectedCoins + commissionCoins;
        mConfirmText.setText(getQuantityString(R.plurals.pay_count_coins, totalCoins, Config.separateCurrencyByThreeDigits(totalCoins)));
    }

    private void updateThemeOnNonAdapterViews() {
        final ClubProperties themeProvider = getThemeProvider();

        mSheetContainer.setBackgroundColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));

        mBackButton.setImageDrawable(
                Config.tintDrawable(getContext(), themeProvider.getThemeAsset("back"), themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog))
        );
        mToolbarTitle.setTextColor(themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));
        mIncreaseButton.setImageDrawable(
                Config.tintDrawable(getContext(), R.drawable.increase, themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog))
        );
        mDecreaseButton.setImageDrawable(
                Config.tintDrawable(getContext(), R.drawable.decrease, themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog))
        );

        updateBottomLayout();
    }

    /**
     * Rounds up, so a 5% rate on 130 coins gives 6.5, which becomes 7. Club donations carry no
     * commission.
     */
    private int getCommissionCoins() {
        return !isClubDonation() ? (int)Math.ceil(mSelectedCoins * SharedPreference.Default.getInstance().getGiftCoinCommissionPercentage() / 100f) : 0;
    }

    /**
     * Consistent with newInstance, which stores a user id only for user donations.
     */
    private boolean isClubDonation() {
        return mUserSId == 0;
    }

    @Override
    public ClubProperties getThemeProvider() {
        // Returns a default ClubProperties when none was supplied, so the theming code needs no
        // null checks.
        return mThemeProvider != null ? mThemeProvider : new ClubProperties();
    }

    @Override
    public int getDialogPeekHeight() {
        return Config.getScreenHeight(getContext());
    }

    /**
     * Runs before createView in the fragment lifecycle, so mPresenter exists before
     * updateBottomLayout reads it. getArguments is expected to be the bundle that newInstance
     * built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            savedInstanceState = new Bundle();

        mSelectedCoins = savedInstanceState.getInt("mSelectedCoins", getArguments().getInt("preSelectedCoins"));
        mUserSId = getArguments().getInt("userSId", 0);
        mClubId = getArguments().getLong("clubId", 0);
        mTitle = getArguments().getString("title");
        mThemeProvider = getArguments().getParcelable("themeProvider");
        mNotifySuccess = getArguments().getBoolean("notifySuccess");

        mPresenter = new CoinDonationPresenter(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the amount is saved; every other field is reread from the arguments.
        outState.putInt("mSelectedCoins", mSelectedCoins);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    // Entry points used by the listener and runnable classes of the donation package
    public static void onBackClicked(CoinDonationBSDialog dialog, View view) {
        dialog._lambda$createView$0(view);
    }

    public static boolean onIncreaseClicked(CoinDonationBSDialog dialog, View view) {
        return dialog._lambda$createView$1(view);
    }

    public static boolean onDecreaseClicked(CoinDonationBSDialog dialog, View view) {
        return dialog._lambda$createView$2(view);
    }

    public static void onConfirmClicked(CoinDonationBSDialog dialog, View view) {
        dialog._lambda$createView$3(view);
    }

    public static int repeatInterval(CoinDonationBSDialog dialog, int repeatIndex, View view) {
        return dialog.coinRepeatIntervalMs(repeatIndex, view);
    }

    public static void refreshBottomLayout(CoinDonationBSDialog dialog) {
        dialog.updateBottomLayout();
    }

    public static void finishDonation(CoinDonationBSDialog dialog) {
        dialog._lambda$onDonationSuccessful$4();
    }

    private void _lambda$createView$0(View v) {
        dismissDialog();
    }

    /**
     * Passes the button rather than the clicked view, so the step comes from that button's repeat
     * index.
     */
    private boolean _lambda$createView$1(View v) {
        return changeDonationCount(true, mIncreaseButton);
    }

    private boolean _lambda$createView$2(View v) {
        return changeDonationCount(false, mDecreaseButton);
    }

    /**
     * Closes without donating if there is no recipient id or the amount is below 10.
     */
    private void _lambda$createView$3(View v) {
        if (((mUserSId == 0) && (mClubId == 0)) || mSelectedCoins < 10) {
            dismissDialog();
            return;
        }

        // Compares the payable total with the stored balance. For example, with a balance of 100
        // and a total of 105, the shortfall of 5 goes to the host.
        int coins = SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
        int totalCoins = mSelectedCoins + getCommissionCoins();
        if (totalCoins <= coins) {
            DialogFragment dialog = DonationConfirmDialog.newInstance("DonationConfirmDialog", getThemeProvider(), mSelectedCoins, mTitle);
            dialog.setShowsDialog(true);

            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(dialog, "DonationConfirmDialog");
            // commitAllowingStateLoss commits even after the state has been saved, at the risk of
            // losing the dialog if state is restored.
            ft.commitAllowingStateLoss();
        } else {
            // The CoinDonationBundle carries everything needed to reopen this donation after the
            // exchange; the dialog then closes.
            mListener.onCoinExchangeClicked(78495, totalCoins - coins, new CoinDonationBundle(mSelectedCoins, mUserSId, mClubId, mTitle, mThemeProvider, mNotifySuccess));
            dismissDialog();
        }
    }

    /**
     * Shows a success toast only when requested, then closes.
     */
    private void _lambda$onDonationSuccessful$4() {
        if (mNotifySuccess) {
            CustomToast.success(getActivity(), getQuantityString(R.plurals.count_coins_donated_successfully, mSelectedCoins, Config.separateCurrencyByThreeDigits(mSelectedCoins)));
        }
        dismissDialog();
    }

    /**
     * Called back as the DonationConfirmDialog listener; it routes the request by whether this is
     * a club donation.
     */
    @Override
    public void onDonationConfirmed() {
        if (isClubDonation())
            mPresenter.contributeCoins(mClubId, mSelectedCoins);
        else
            mPresenter.donateCoins(mUserSId, mSelectedCoins);
    }

    @Override
    @CheckResult
    public Runnable showDonatingProgress() {
        return new CoinDonationRunnable(this, 0);
    }

    @Override
    @CheckResult
    public Runnable onDonationFailed() {
        return new CoinDonationRunnable(this, 0);
    }

    @Override
    @CheckResult
    public Runnable onDonationSuccessful() {
        return new CoinDonationRunnable(this, 1);
    }

    /**
     * Implemented by the host to cover a shortfall; the Parcelable lets it resume the donation.
     */
    public interface Listener {
        void onCoinExchangeClicked(int upcomingRequestCode, int additionalNeededCoins, Parcelable bundle);
    }
}
