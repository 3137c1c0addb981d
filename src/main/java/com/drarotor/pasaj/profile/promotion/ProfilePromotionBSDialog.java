/*
 * Bottom-sheet dialog that shows the progress of the profile's current promotion and lets the user
 * choose how many view units to buy with coins. The presenter loads a PromotionInfo and pushes it
 * back through showPromotionInfo, which fills the progress bar, sets the seek bar range and
 * refreshes the pay button; seek changes then recompute the view count and price. Ordering either
 * asks the presenter to promote or, when coins fall short, hands the listener the missing amount
 * and the order and closes. A pending order from the arguments is kept across state saves and
 * retried on each resume until an order succeeds or fails.
 */
package com.drarotor.pasaj.profile.promotion;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Group;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.model.profile.promotion.PromotionInfo;
import com.drarotor.pasaj.util.AccentDrawables;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;

public class ProfilePromotionBSDialog extends BaseBSDialog<ProfilePromotionBSDialog.Listener> implements ProfilePromotionContract.View, SeekBar.OnSeekBarChangeListener {
    /**
     * Bundle key for the pending order, used both in the fragment arguments and in saved instance
     * state.
     */
    private static final String ORDERING_UNITS = "orderingUnits";
    private ProfilePromotionPresenter mPresenter;
    private ProgressBar mProgressBar;
    private View mProgressLayout;
    private ImageView mRetryButton;
    private Group mCurrentViewsContainer;
    private ProgressBar mCurrentViewsProgress;
    private TextView mCurrentViewsText;
    private Group mNewViewsContainer;
    private TextView mNewViewsTitle;
    private TextView mNewViewsText;
    private AppCompatSeekBar mNewViewsSeek;
    private FrameLayout mButtonContainer;
    private TextView mButton;
    /**
     * Null until the presenter delivers info; the price and view-count code returns early while it
     * is null.
     */
    private PromotionInfo mPromotionInfo;
    /**
     * Pending order read from arguments or saved state; while non-null it sets the initial seek
     * position and is retried on every resume, and only an order result clears it.
     */
    private PromotionInfo.OrderingUnits mOrderingUnits;
    /**
     * True while a promote request is in flight; it blocks new orders and disables the pay button.
     */
    private boolean mIsPurchasing = false;

    // Entry points used by PromotionClickListener
    public static void onRetryClick(ProfilePromotionBSDialog dialog, View view) {
        dialog.retryPromotionInfo(view);
    }

    public static void onOrderClick(ProfilePromotionBSDialog dialog, View view) {
        dialog.orderPromotion(view);
    }

    /**
     * The presenter ignores this while a load is already running, so repeated taps send one
     * request.
     */
    private void retryPromotionInfo(View v) {
        mPresenter.getPromotionInfo();
    }

    private void orderPromotion(View v) {
        // Null units makes the order come from the current seek position; false lets a coin
        // shortfall open the exchange flow.
        onOrderPromotionClicked(null, false);
    }

    public static ProfilePromotionBSDialog newInstance(String title, PromotionInfo.OrderingUnits orderingUnits) {
        ProfilePromotionBSDialog fragment = new ProfilePromotionBSDialog();
        Bundle args = BaseDialog.init(title);
        // Stored next to the title so onCreate can read it back under the same key.
        args.putParcelable(ORDERING_UNITS, orderingUnits);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prices an order and either promotes it or, on a click with too few coins, hands off to coin
     * exchange.
     */
    private void onOrderPromotionClicked(PromotionInfo.OrderingUnits orderingUnits, boolean fromResume) {
        // Returns when a purchase is in flight, or when there is neither a given order nor loaded
        // info to price one from.
        if (mIsPurchasing || (orderingUnits == null && mPromotionInfo == null)) return;
        if (orderingUnits == null) {
            // Seek progress is zero-based, so progress p orders p+1 units; e.g. progress 4 at unit
            // price 20 gives 5 units costing 100 coins.
            int ordering = mNewViewsSeek.getProgress() + 1;
            int price = mPromotionInfo.getAvailableOffers().getUnitPrice() * ordering;
            orderingUnits = new PromotionInfo.OrderingUnits(ordering, mPromotionInfo.getAvailableOffers().getUnitViews(), price);
        }

        int coins = SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
        int price = orderingUnits.getPrice();
        // A balance equal to the price is enough to promote.
        if (price <= coins) {
            mPresenter.promote(orderingUnits.getOrdered());
        } else if (!fromResume) {
            mListener.onCoinExchangeClicked(8965, price - coins, orderingUnits);
            dismissDialog();
        }
    }

    /**
     * Recomputes the pay label from the seek position and switches between disabled and accent
     * styling by mIsPurchasing; skipped when no offers are available.
     */
    private void updateButtonLayout() {
        if (mPromotionInfo == null || !mPromotionInfo.hasAvailableOffers()) return;

        int unitPrice = mPromotionInfo.getAvailableOffers().getUnitPrice();
        int ordering = mNewViewsSeek.getProgress() + 1;
        int price = ordering * unitPrice;
        // The plural form is chosen by the raw price while the displayed number is the string from
        // Config.separateCurrencyByThreeDigits.
        mButton.setText(getQuantityString(R.plurals.pay_count_coins, price, Config.separateCurrencyByThreeDigits(price)));
        mButtonContainer.setBackground(mIsPurchasing ? DrawableBuilder.ofResource(getContext(), R.drawable.disabled_pill) : AccentDrawables.get(getContext(), R.drawable.accent_pill));
        mButton.setTextColor(mIsPurchasing ? Config.getColor(getContext(), R.color.colorOnSurface) : Config.getAttrColor(getContext(), R.attr.colorOnAccent));
        mButton.setEnabled(!mIsPurchasing);
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mProgressLayout = view.findViewById(R.id.progress_layout);
        mRetryButton = view.findViewById(R.id.retry_button);
        mCurrentViewsContainer = view.findViewById(R.id.current_views_container);
        mCurrentViewsProgress = view.findViewById(R.id.current_views_progress);
        mCurrentViewsText = view.findViewById(R.id.current_views_text);
        mNewViewsContainer = view.findViewById(R.id.new_views_container);
        mNewViewsTitle = view.findViewById(R.id.new_views_title);
        mNewViewsText = view.findViewById(R.id.views_text);
        mNewViewsSeek = view.findViewById(R.id.views_seek);
        mButtonContainer = view.findViewById(R.id.button_container);
        mButton = view.findViewById(R.id.button);
        mRetryButton.setOnClickListener(new PromotionClickListener(this, 0));
        mNewViewsSeek.setThumb(AccentDrawables.get(getContext(), R.drawable.seek_bar_layered_thumb, getThemeProvider()));
        mButton.setOnClickListener(new PromotionClickListener(this, 1));
        // Re-applies any info already held, e.g. after the view is recreated; with null info the
        // sections are made INVISIBLE.
        showPromotionInfo(mPromotionInfo);
        return view;
    }

    @Px
    @Override
    public int getDialogPeekHeight() {
        // Uses the full screen height as the peek height.
        return Config.getScreenHeight(getContext());
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.profile_promotion_dialog_layout;
    }

    @Override
    public void hideFailed() {
        // The progress layout is shared with the loading state, so callers must hide first and
        // show second, as the presenter does; the reverse order would leave the layout hidden.
        mProgressLayout.setVisibility(View.GONE);
        mRetryButton.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        mProgressLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean hideTopDivider() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over arguments, so after recreation a pending order cleared
        // before the save stays cleared instead of coming back from the original arguments.
        mOrderingUnits = (savedInstanceState == null ? getArguments() : savedInstanceState).getParcelable(ORDERING_UNITS);
        // The presenter is rebuilt on each onCreate, so its loading flags start false again;
        // viewCreated reloads when no info is held.
        mPresenter = new ProfilePromotionPresenter(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mPromotionInfo == null || !mPromotionInfo.hasAvailableOffers()) return;

        // Shows the views for progress+1 units; e.g. progress 2 with 500 views per unit shows
        // 1500.
        int viewCount = (progress + 1) * mPromotionInfo.getAvailableOffers().getUnitViews();
        mNewViewsText.setText(getQuantityString(R.plurals.views_count, viewCount, Config.separateCurrencyByThreeDigits(viewCount)));
        updateButtonLayout();

        // Only user drags vibrate, with one 8 ms pulse after no delay and no repeat; the
        // programmatic setProgress calls in showPromotionInfo do not.
        if (fromUser) {
            Vibrator vibrator = ((Vibrator) MainApplication.getAppContext().getSystemService("vibrator"));
            if (vibrator != null) vibrator.vibrate(new long[]{0, 8L}, -1);
        }
    }

    @Override
    public void onPromotionOrderFailed() {
        // Clearing the pending order stops onResume from retrying it.
        mOrderingUnits = null;
    }

    @Override
    public void onPromotionOrderSuccessful() {
        // Cleared before dismissing, so a later resume or saved state holds no pending order.
        mOrderingUnits = null;
        CustomToast.success(getActivity(), R.string.profile_promoted);
        dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries with fromResume set, so the order is sent only if the balance now covers it;
        // otherwise it stays pending for the next resume.
        if (mOrderingUnits != null)
            onOrderPromotionClicked(mOrderingUnits, true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the possibly cleared value keeps a finished order from being sent again after
        // recreation.
        outState.putParcelable(ORDERING_UNITS, mOrderingUnits);
    }

    /**
     * Required by OnSeekBarChangeListener; nothing happens when a drag starts or stops.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void showFailed() {
        mProgressLayout.setVisibility(View.VISIBLE);
        mRetryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        mProgressLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPromotionInfo(PromotionInfo promotionInfo) {
        // Null info leaves mPromotionInfo unchanged and only hides the three sections as
        // INVISIBLE, so they keep their space in the layout.
        if (promotionInfo != null) {
            mPromotionInfo = promotionInfo;
            if (promotionInfo.hasCurrentOffer()) {
                PromotionInfo.PromotionStatus currentOffer = promotionInfo.getCurrentOffer();
                // Max is set to the ordered total before progress, so e.g. 300 done of 1000
                // ordered fills 30% of the bar.
                mCurrentViewsProgress.setMax(currentOffer.getOrdered());
                mCurrentViewsProgress.setProgress(currentOffer.getDone());
                // The plural form follows the ordered total, and both numbers are formatted
                // separately.
                mCurrentViewsText.setText(getQuantityString(R.plurals.views_count_from_total_views, currentOffer.getOrdered(), Config.separateCurrencyByThreeDigits(currentOffer.getDone()), Config.separateCurrencyByThreeDigits(currentOffer.getOrdered())));
                mCurrentViewsContainer.setVisibility(View.VISIBLE);
            } else {
                mCurrentViewsContainer.setVisibility(View.GONE);
            }

            if (promotionInfo.hasAvailableOffers()) {
                PromotionInfo.SponsorshipOffers availableOffers = promotionInfo.getAvailableOffers();
                mNewViewsTitle.setText(promotionInfo.hasCurrentOffer() ? R.string.new_unique_views_count : R.string.unique_views_count);
                // Attached before setMax and setProgress, so those calls also reach
                // onProgressChanged with fromUser false and refresh the view text and button.
                mNewViewsSeek.setOnSeekBarChangeListener(this);
                // Max is set before progress; the seek bar clamps progress to its current max.
                mNewViewsSeek.setMax(availableOffers.getMaximumUnits() - 1);
                // A pending order of n units maps to progress n−1; otherwise the seek starts at
                // the top, e.g. a maximum of 10 units gives range 0 to 9 starting at 9.
                if (mOrderingUnits != null)
                    mNewViewsSeek.setProgress(mOrderingUnits.getOrdered() - 1);
                else
                    mNewViewsSeek.setProgress(availableOffers.getMaximumUnits() - 1);
                mNewViewsContainer.setVisibility(View.VISIBLE);
                mButtonContainer.setVisibility(View.VISIBLE);
            } else {
                mNewViewsContainer.setVisibility(View.GONE);
                mButtonContainer.setVisibility(View.GONE);
            }
        } else {
            mCurrentViewsContainer.setVisibility(View.INVISIBLE);
            mNewViewsContainer.setVisibility(View.INVISIBLE);
            mButtonContainer.setVisibility(View.INVISIBLE);
        }
        // Runs even for null info, where it returns early, and covers the case where setProgress
        // leaves the value unchanged and so fires no change callback.
        updateButtonLayout();
    }

    @Override
    public void updatePurchasingState(boolean purchasing) {
        // The sheet cannot be dismissed while an order is in flight.
        setCancelable(!purchasing);
        mIsPurchasing = purchasing;
        updateButtonLayout();
    }

    @Override
    public void viewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.viewCreated(view, savedInstanceState);
        // Re-applies the presenter's loading and failure flags to the fresh views before deciding
        // whether to load.
        mPresenter.restoreViewState();
        // Loads only when no info is held yet, so info already shown is not fetched again.
        if (mPromotionInfo == null)
            mPresenter.getPromotionInfo();
    }

    /**
     * Receives the request code, the coins lacking and the pending order as a Parcelable when the
     * balance is too low.
     */
    public interface Listener {
        void onCoinExchangeClicked(int requestCode, int lackingCoins, Parcelable parcelable);
    }
}
