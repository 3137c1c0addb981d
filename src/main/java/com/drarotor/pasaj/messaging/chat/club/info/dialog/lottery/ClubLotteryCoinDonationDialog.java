/*
 * Lets the user pick how many coins to donate to a club lottery, starting at no less than 30 and
 * moving in steps of 10, then decides how the donation is paid. processCoinPayment either grants
 * the coins through the presenter, opens a personal-pay or donation confirmation as a child
 * dialog, or hands the shortfall to the Listener for a coin exchange. The child dialogs call back
 * into this dialog, which runs processCoinPayment again with a confirmation flag set. While a
 * grant is pending, updateBottomLayout locks the step buttons and cancellation. The selected count
 * survives recreation through the saved instance state.
 */
package com.drarotor.pasaj.messaging.chat.club.info.dialog.lottery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog;
import com.drarotor.pasaj.messaging.chat.club.promotion.PersonalPayConfirmDialog;
import com.drarotor.pasaj.messaging.chat.dialog.DonationConfirmDialog;
import com.drarotor.pasaj.model.im.club.ClubPermissions;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.info.LotteryCoinDonationBundle;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.RepeatListener;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

public class ClubLotteryCoinDonationDialog extends BaseConfirmationDialog<ClubLotteryCoinDonationDialog.Listener> implements ClubLotteryCoinDonationContract.View, DonationConfirmDialog.Listener, PersonalPayConfirmDialog.Listener {
    public interface Listener {
        void onCoinExchangeClicked(int request, int price, @Nullable Parcelable bundle);
    }

    /**
     * The presenter is created in onCreate and destroyed in onDestroy, so it only exists between
     * those two calls.
     */
    ClubLotteryCoinDonationPresenter mPresenter;
    private static final int MINIMUM_COIN_DONATION_COUNT = 30;
    private static final int COIN_DONATION_STEP_COUNT = 10;

    private TextView mMessageText;
    private TextView mCoinsCountText;
    private InteractiveClickingImageButton mIncreaseButton;
    private InteractiveClickingImageButton mDecreaseButton;

    private ClubInfo mClubInfo;
    /**
     * This start value is overwritten in onCreate by the saved or preselected count.
     */
    private int mSelectedCoins = MINIMUM_COIN_DONATION_COUNT;
    private boolean mNotifySuccess;

    public static ClubLotteryCoinDonationDialog newInstance(String tag, int coins, ClubInfo clubInfo, boolean notifySuccess) {
        ClubLotteryCoinDonationDialog dialog = new ClubLotteryCoinDonationDialog();
        Bundle arguments = BaseConfirmationDialog.init(tag);
        // A value below the minimum is raised to it, so 5 becomes 30. A value of 45 is kept as it
        // is and is not aligned to the step.
        arguments.putInt("preSelectedCoins", coins < MINIMUM_COIN_DONATION_COUNT ? MINIMUM_COIN_DONATION_COUNT : coins);
        arguments.putParcelable("clubInfo", clubInfo);
        arguments.putBoolean("notifySuccess", notifySuccess);
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.createView(inflater, container, savedInstanceState);
        mMessageText = v.findViewById(R.id.message);
        mIncreaseButton = v.findViewById(R.id.increase_button);
        mCoinsCountText = v.findViewById(R.id.coins_count);
        mDecreaseButton = v.findViewById(R.id.decrease_button);

        mMessageText.setText(R.string.club_lottery_coin_donation_dialog_description);

        // Each handler returns whatever changeDonationCount reports about whether the count
        // changed.
        mIncreaseButton.setOnClickInteractiveListener(this::onIncreaseButtonLongClick);
        mIncreaseButton.setOnTouchListener(new RepeatListener(500, 150, .95f));
        mDecreaseButton.setOnClickInteractiveListener(this::onDecreaseButtonLongClick);
        mDecreaseButton.setOnTouchListener(new RepeatListener(500, 150, .95f));

        // This has to run after the findViewById calls, because it writes to those views and also
        // refreshes the count and the button state.
        updateThemeOnNonAdapterViews();

        return v;
    }

    @Override
    public int getIconResId() {
        return R.drawable.donate_coins_icon;
    }

    @Override
    public int getTitleResId() {
        return R.string.coin_lottery;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.club_lottery_coin_donation_content_layout;
    }

    @Override
    public int getOkButtonResId() {
       return R.string.okay;
    }

    @Override
    public int getCancelButtonResId() {
       return R.string.no_cancel;
    }

    @Nullable
    @Override
    public ClubProperties getThemeProvider() {
        // The club info itself acts as the theme provider, and it is null until onCreate.
        return mClubInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        // A saved count takes priority over the argument. On first creation there is no saved
        // state, so the empty Bundle makes the preselected argument the value used.
        mSelectedCoins = savedInstanceState.getInt("mSelectedCoins", getArguments().getInt("preSelectedCoins"));
        mClubInfo = getArguments().getParcelable("clubInfo");
        mNotifySuccess = getArguments().getBoolean("notifySuccess");

        // The club id is given to the presenter as its conversation id.
        mPresenter = new ClubLotteryCoinDonationPresenter(this, mClubInfo.getId());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mSelectedCoins", mSelectedCoins);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mPresenter.destroy();
    }

    /// DonationConfirmDialog.Listener START
    @Override
    public void onDonationConfirmed() {
        // Both flags are set, so the donation prompt is not shown again and the grant goes ahead
        // when the club and user coins together are enough.
        processCoinPayment(true, true);
    }
    /// DonationConfirmDialog.Listener END

    /// PersonalPayConfirmDialog.Listener START
    @Override
    public void onConfirmPersonalPay() {
        // Only the personal-pay flag is set. The next pass either grants the coins or falls
        // through to the coin exchange.
        processCoinPayment(true, false);
    }
    /// PersonalPayConfirmDialog.Listener END

    @Override
    public void onOkClicked() {
        // The first pass runs with no confirmations, so it may open one of the confirmation
        // dialogs instead of paying.
        processCoinPayment(false, false);
    }

    private void processCoinPayment(boolean isPersonalPaymentConfirmed, boolean isDonationConfirmed) {
        // A missing club or a count below the minimum only closes the dialog.
        if (mClubInfo == null || mSelectedCoins < MINIMUM_COIN_DONATION_COUNT) {
            super.onOkClicked();
            return;
        }

        int userCoins = SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
        boolean hasCoinPurchaseAccess = mClubInfo.getPermissions().has(ClubPermissions.PURCHASE_CONSUMABLES);
        // Club coins only count when the user may purchase consumables; otherwise the user pays
        // the whole amount.
        int clubCoins = hasCoinPurchaseAccess ? mClubInfo.getCoins() : 0;

        // Example: with 100 club coins and 50 selected, the grant is sent right away with no
        // prompt.
        if (mSelectedCoins <= clubCoins) {
            mPresenter.grantCoinBonus(mSelectedCoins);
        } else if (hasCoinPurchaseAccess && !isPersonalPaymentConfirmed) {
            DialogFragment dialog = PersonalPayConfirmDialog.newInstance("PersonalPayConfirmDialog", mClubInfo, true);
            dialog.setShowsDialog(true);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(dialog, "PersonalPayConfirmDialog");
            // commitAllowingStateLoss commits even after the state has been saved, in which case
            // the child dialog may not be restored.
            transaction.commitAllowingStateLoss();
        } else if (mSelectedCoins <= clubCoins + userCoins) {
            if (isDonationConfirmed || isPersonalPaymentConfirmed) {
                mPresenter.grantCoinBonus(mSelectedCoins);
            } else {
                DialogFragment donationConfirmDialog = DonationConfirmDialog.newInstance("DonationConfirmDialog", mClubInfo, mSelectedCoins, mClubInfo.getName());
                donationConfirmDialog.setShowsDialog(true);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(donationConfirmDialog, "DonationConfirmDialog");
                transaction.commitAllowingStateLoss();
            }
        } else {
            // The price is the selected count minus the user's coins, so 60 selected with 20 owned
            // gives 40. The bundle carries the count, the club and the notify flag for the
            // exchange flow.
            mListener.onCoinExchangeClicked(49578, mSelectedCoins - userCoins, new LotteryCoinDonationBundle(mSelectedCoins, mClubInfo, mNotifySuccess));
            super.onOkClicked();
        }
    }

    private boolean changeDonationCount(boolean increase) {
        // No change is allowed while a grant is pending, and the false result reports that nothing
        // changed.
        if (mPresenter.isDonatingCoins())
            return false;

        int newSelectedCoins = mSelectedCoins + (increase ? COIN_DONATION_STEP_COUNT : -COIN_DONATION_STEP_COUNT);
        // There is a lower bound but no upper bound: 40 can go down to 30, but 30 cannot go down
        // to 20.
        if (newSelectedCoins < MINIMUM_COIN_DONATION_COUNT)
            return false;

        mSelectedCoins = newSelectedCoins;
        updateBottomLayout();

        Vibrator vibrator = (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // This pattern waits 0 ms and then vibrates for 1 ms. The -1 means the pattern does
            // not repeat.
            long[] pattern = new long[]{0, 1};
            vibrator.vibrate(pattern, -1);
        }

        return true;
    }

    boolean onIncreaseButtonLongClick(View view) {
        return changeDonationCount(true);
    }

    boolean onDecreaseButtonLongClick(View view) {
        return changeDonationCount(false);
    }

    @CheckResult
    @Override
    public Runnable showDonatingProgress() {
        // These Runnables do nothing until the presenter runs them on the UI thread, which is why
        // their result must be used.
        return this::updateBottomLayout;
    }

    @CheckResult
    @Override
    public Runnable onDonationFailed() {
        // The presenter clears its request id before running this, so the refresh turns the
        // controls back on.
        return this::updateBottomLayout;
    }

    @CheckResult
    @Override
    public Runnable onDonationSuccessful() {
        return this::finishDonationSuccess;
    }

    void finishDonationSuccess() {
        // The dialog is closed through the base OK handling, and a toast follows only if
        // notifySuccess was requested.
        super.onOkClicked();

        if (mNotifySuccess) {
            CustomToast.success(getActivity(), getQuantityString(R.plurals.count_coins_donated_successfully, mSelectedCoins, Config.separateCurrencyByThreeDigits(mSelectedCoins)));
        }
    }

    private void updateBottomLayout() {
        mCoinsCountText.setText(getQuantityString(R.plurals.count_coins, mSelectedCoins, Config.separateCurrencyByThreeDigits(mSelectedCoins)));

        // The controls stay disabled for as long as the presenter reports a pending request.
        boolean isClickable = !mPresenter.isDonatingCoins();
        mIncreaseButton.setEnabled(isClickable);
        mDecreaseButton.setEnabled(isClickable);
        toggleButtons(isClickable);

        // Both the fragment flag and the live Dialog's flags are updated. getDialog() is null when
        // the fragment is not showing as a dialog.
        setCancelable(isClickable);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isClickable);
            dialog.setCancelable(isClickable);
        }
    }

    private void updateThemeOnNonAdapterViews() {
        ClubProperties clubProperties = getThemeProvider();

        // The same contrast color, worked out from the club background, is used for the message
        // and for both step icons.
        mMessageText.setTextColor(clubProperties.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));

        mIncreaseButton.setImageDrawable(Config.tintDrawable(getContext(), R.drawable.increase, clubProperties.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)));
        mDecreaseButton.setImageDrawable(Config.tintDrawable(getContext(), R.drawable.decrease, clubProperties.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)));

        updateBottomLayout();
    }
}
