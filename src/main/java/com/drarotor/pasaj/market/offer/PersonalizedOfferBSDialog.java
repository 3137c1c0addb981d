/*
 * Shows a personalized offer (VIP plans, coin packs or a sticker bundle) as a bottom sheet whose
 * ribbon, title and peek height depend on the offer's type. A tapped item goes one of two ways:
 * coin-priced items become membership or sticker bundle requests through the presenter, and
 * cash-priced items start a payment through the shared coin purchase helper. While a purchase
 * runs, the item is kept in mSelectedOffer and marked in progress. The view methods the presenter
 * calls return Runnables that clear that selection, restore cancelability or dismiss the sheet.
 * The offer, selected item, payment id and notify flag survive recreation, and createView relies
 * on mOffer and mAdapter set in onCreate.
 */
package com.drarotor.pasaj.market.offer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import app.market.coin.CoinPurchaseCallbacks;
import app.market.coin.CoinPurchaseHelper;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.market.MarketNotExistWarningDialog;
import com.drarotor.pasaj.market.coin.payment.PaymentOptionSelectorBSDialog;
import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseView;
import com.drarotor.pasaj.market.iab.Purchase;
import com.drarotor.pasaj.model.market.MobilePaymentInfo;
import com.drarotor.pasaj.model.market.PaymentProvider;
import com.drarotor.pasaj.model.market.gateway.PaymentGatewayType;
import com.drarotor.pasaj.model.market.offer.CoinOffer;
import com.drarotor.pasaj.model.market.offer.CurrencyType;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffer;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;
import com.drarotor.pasaj.model.market.offer.StickerOffer;
import com.drarotor.pasaj.model.market.offer.VipOffer;
import com.drarotor.pasaj.notification.NotificationCenter;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.view.CustomToast;

import java.util.concurrent.TimeUnit;

import static com.drarotor.pasaj.model.market.offer.PersonalizedOfferType.COIN_PACKS;
import static com.drarotor.pasaj.model.market.offer.PersonalizedOfferType.STICKER_BUNDLE;
import static com.drarotor.pasaj.model.market.offer.PersonalizedOfferType.VIP_PLANS;

public class PersonalizedOfferBSDialog extends BaseBSDialog<PersonalizedOfferBSDialog.Listener> implements CoinPurchaseView, PersonalizedOfferContract.View, PersonalizedOffersAdapter.Listener, MarketNotExistWarningDialog.Listener, PersonalizedOfferAdapter.Listener, PaymentOptionSelectorBSDialog.Listener, StickerOfferPurchaseConfirmationDialog.Listener {
    /**
     * Bundle keys used both by the arguments built in newInstance and by the saved instance state.
     */
    private static final String OFFER = "offer";
    private static final String NOTIFY_ON_CLOSE = "notifyOnClose";
    private static final String SELECTED_OFFER = "selectedOffer";
    private PersonalizedOfferPresenter mPresenter;
    private PersonalizedOfferAdapter mAdapter;
    private PersonalizedOffers mOffer;
    /**
     * Item the user picked, or null when no purchase is pending; while its in-progress flag is
     * set, onOfferClicked ignores further taps.
     */
    private PersonalizedOffer mSelectedOffer = null;
    /**
     * When true, onDestroy shows a toast saying where to find the offer again; a successful finish
     * or a discard clears it.
     */
    private boolean mNotifyOnClose;

    @Override
    public Runnable onPurchaseStarted(boolean blocking) {
        return () -> {
            if (mSelectedOffer != null && mAdapter != null) {
                mSelectedOffer.setInProgress(true);
                mAdapter.updateOffer(mSelectedOffer);
                setCancelable(blocking);
            }
        };
    }

    @Override
    public Runnable onPurchaseFinished(boolean success) {
        // Passes forceFinish as false, so of the success cases only a coin pack offer closes the
        // sheet here.
        return onPurchaseFinished(success, false);
    }

    @Override
    public Runnable onPurchaseFinished(boolean success, boolean forceFinish) {
        // A failure un-marks the item and makes the sheet cancelable again. A success with
        // forceFinish or a coin pack offer closes the sheet. A success on a VIP or sticker offer
        // sends the coin-side request: a membership with the item's period and multiplier, or a
        // sticker bundle purchase. The presenter answers those requests with forceFinish true, so
        // the chain ends in a dismiss.
        return () -> {
            if (!success && mSelectedOffer != null && mAdapter != null) {
                mSelectedOffer.setInProgress(false);
                mAdapter.updateOffer(mSelectedOffer);
                setCancelable(true);
            }
            // Clearing mNotifyOnClose before dismissing suppresses the reminder toast in
            // onDestroy.
            if (success && (forceFinish || mOffer.is(COIN_PACKS))) {
                mSelectedOffer = null;
                mNotifyOnClose = false;
                setCancelable(true);
                dismissDialog();
            } else if (success && mOffer.is(VIP_PLANS, STICKER_BUNDLE)) {
                if (mOffer.is(VIP_PLANS)) {
                    if (mSelectedOffer != null) {
                        VipOffer vipOffer = (VipOffer) mSelectedOffer;
                        mPresenter.setMembership(vipOffer.getPeriod(), vipOffer.getMultiplier(), getOfferId());
                    }
                } else
                    mPresenter.purchaseStickerBundle(getOfferId());
            }
        };
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.personalized_offer_dialog_layout;
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.pesonalized_offer_chevron_layout;
    }

    @Override
    @Px
    public int getDialogPeekHeight() {
        // Peek heights are given in dp per offer type and converted to px; for example a VIP offer
        // peeks at 588 dp, and a type matching none of the three at 520 dp.
        return Config.convertDpToPx(getContext(), mOffer.is(VIP_PLANS) ? 588f : mOffer.is(COIN_PACKS) ? 558f : mOffer.is(STICKER_BUNDLE) ? 572f : 520f);
    }

    @Override
    public boolean hideTopDivider() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Bank payment results arrive here and are handed to the coin purchase helper.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDownloadClick(int marketId) {
        mListener.downloadMarket(marketId);
    }

    @Override
    public void initiateBankPaymentOptionSelector() {
        // Without a selected item there is nothing to price, so no selector opens.
        if (mSelectedOffer == null)
            return;
        // For a coin pack the coin count is passed as the amount, and for other types the SKU; the
        // sale price and the offer's payment gateways go with it.
        PaymentOptionSelectorBSDialog dialog = PaymentOptionSelectorBSDialog.newInstance("PaymentOptionSelectorBSDialog", mOffer.is(COIN_PACKS) ? ((CoinOffer) mSelectedOffer).getCoins() : mSelectedOffer.getSku(), mSelectedOffer.getSalePrice(), true, mOffer.getPaymentGateways(), false);
        dialog.show(getChildFragmentManager(), "PaymentOptionSelectorBSDialog");
    }

    @Override
    public void onPaymentOptionSelected(int index) {
        // The chosen option index becomes purchaseCoins' second argument, and the selected item's
        // SKU is passed as the id.
        purchaseCoins(String.valueOf(mSelectedOffer.getSku()), index);
    }

    @Override
    public Runnable onStickerPacksAdded() {
        // Both sticker outcomes only clear the selection; the presenter follows each of them with
        // onPurchaseFinished, which handles the sheet.
        return () -> mSelectedOffer = null;
    }

    @Override
    public Runnable failedToPurchaseStickerBundle() {
        return () -> mSelectedOffer = null;
    }

    @Override
    public Runnable updateMembership(int appendedDays) {
        // As with the sticker callbacks, both membership outcomes only drop the selection, and
        // onPurchaseFinished follows from the presenter.
        return () -> mSelectedOffer = null;
    }

    @Override
    public Runnable failedToSetMembership() {
        return () -> mSelectedOffer = null;
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass inflates the main and bottom layouts named by getMainLayoutId and
        // getBottomLayoutId.
        View view = super.createView(inflater, container, savedInstanceState);
        ImageView image = view.findViewById(R.id.ribbon);
        TextView title = view.findViewById(R.id.title);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // Tapping the chevron expands the sheet fully.
        getBottomLayout().setOnClickListener(v -> getDialog().mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
        image.setImageResource(mOffer.is(VIP_PLANS) ? R.drawable.ribbon_red : mOffer.is(COIN_PACKS) ? R.drawable.ribbon_green : mOffer.is(COIN_PACKS) ? R.drawable.ribbon_blue : R.drawable.ribbon_purple);
        title.setText(mOffer.getHeader());
        recyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getAppContext()));
        recyclerView.setAdapter(mAdapter);
        // Refresh the offer countdown once per second
        FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(this, 0, 1, TimeUnit.SECONDS, () -> mAdapter.updateTimer());
        return view;
    }

    @Override
    public void showMarkerErrorMessage(int messageId) {
        openDialog(MarketNotExistWarningDialog.newInstance("MarketNotExistWarningDialog", messageId));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PersonalizedOfferPresenter(this);
        // After recreation the offer comes from saved state; otherwise it comes from the arguments
        // set in newInstance.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        mOffer = args.getParcelable(OFFER);
        Bundle oldArgs = getArguments();
        // A saved flag takes precedence, falling back to the original argument when the key is
        // absent.
        mNotifyOnClose = savedInstanceState != null ? savedInstanceState.getBoolean(NOTIFY_ON_CLOSE, oldArgs.getBoolean(NOTIFY_ON_CLOSE)) : oldArgs.getBoolean(NOTIFY_ON_CLOSE);
        // A missing or unsupported offer closes the sheet at once and skips adapter setup, leaving
        // mAdapter null.
        if (mOffer == null || !mOffer.isSupported())
            dismissDialog();
        else {
            // Runs before the adapter is built, and again in onOfferInvalidated after new values
            // are merged.
            mOffer.extractSelectedIndex();
            mAdapter = new PersonalizedOfferAdapter(this, mOffer);
            if (savedInstanceState != null) {
                // Restores the presenter's payment id, defaulting to 0, and the item that was
                // being purchased.
                mPresenter.setPaymentId(savedInstanceState.getLong("paymentId", 0));
                mSelectedOffer = savedInstanceState.getParcelable(SELECTED_OFFER);
            }
            NotificationCenter.dismissPersonalizedOffer();
        }
    }

    @Override
    public void onOfferClicked(PersonalizedOffer offer) {
        // Ignores taps while a purchase of the selected item is still running.
        if (mSelectedOffer != null && mSelectedOffer.isInProgress())
            return;
        // Coin-priced VIP plans go straight to the membership request. Coin-priced sticker bundles
        // ask for confirmation unless the sale price is 0 or less. Cash offers start a cash
        // payment with the item's SKU as the amount argument.
        if (mOffer.getCurrency().is(CurrencyType.COINS)) {
            if (mOffer.is(VIP_PLANS)) {
                mSelectedOffer = offer;
                VipOffer vipOffer = (VipOffer) offer;
                mPresenter.setMembership(vipOffer.getPeriod(), vipOffer.getMultiplier(), getOfferId());
            } else if (mOffer.is(STICKER_BUNDLE)) {
                if (offer.getSalePrice() > 0) {
                    StickerOfferPurchaseConfirmationDialog dialog = StickerOfferPurchaseConfirmationDialog.newInstance("StickerOfferPurchaseConfirmationDialog", mOffer.getStickerOffer());
                    dialog.setShowsDialog(true);
                    // commitAllowingStateLoss lets the confirmation be added even after state has
                    // been saved.
                    getChildFragmentManager().beginTransaction().add(dialog, "StickerOfferPurchaseConfirmationDialog").commitAllowingStateLoss();
                } else {
                    onStickerPurchaseConfirmed(mOffer.getStickerOffer());
                }
            }
        } else if (mOffer.getCurrency().is(CurrencyType.CASH)) {
            mSelectedOffer = offer;
            initiateCashPayment(String.valueOf(offer.getSku()), mOffer.getPaymentProvider());
        }
    }

    @Override
    public void onStickerPurchaseConfirmed(StickerOffer offer) {
        // The item is set before the request so that onPurchaseStarted can mark it busy.
        mSelectedOffer = offer;
        mPresenter.purchaseStickerBundle(getOfferId());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("paymentId", mPresenter.getPaymentId());
        outState.putParcelable(OFFER, mOffer);
        outState.putParcelable(SELECTED_OFFER, mSelectedOffer);
        outState.putBoolean(NOTIFY_ON_CLOSE, mNotifyOnClose);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        super.onSlide(bottomSheet, slideOffset);
        // The chevron shows only while the sheet is at or near collapsed, with a slide offset of
        // 0.1 or less.
        getBottomLayout().setVisibility(slideOffset <= 0.1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
        // The reminder toast appears unless a successful purchase or a discard cleared the flag.
        if (mNotifyOnClose)
            CustomToast.info(getActivity(), R.string.tap_on_patogh_logo_in_timeline_to_view_your_personalized_offer);
        // Clears the in-progress flags on the offer's items, so a later display of the same
        // objects starts with no item busy.
        for (PersonalizedOffer offer : mOffer.getPersonalizedOffers())
            offer.setInProgress(false);
    }

    /**
     * Closes the sheet when the discarded id matches this offer, or when no offer is loaded.
     */
    public void onOfferDiscarded(String offerId) {
        if (mOffer != null && !mOffer.getId().equals(offerId))
            return;
        mNotifyOnClose = false;
        setCancelable(true);
        dismissDialog();
    }

    /**
     * Merges the new values into the existing object and redraws, so the adapter stays bound to
     * the same instance.
     */
    public void onOfferInvalidated(PersonalizedOffers offer) {
        mOffer.updateValues(offer);
        mOffer.extractSelectedIndex();
        mAdapter.invalidateOffer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface Listener {
        void downloadMarket(int marketId);
    }

    @Override
    public PersonalizedOfferBSDialog getFragment() {
        return this;
    }

    @Override
    public PersonalizedOfferPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public String getOfferId() {
        return mOffer.getId();
    }

    // The purchase flow's shared steps, as the coin purchase view's other hosts run them.
    @Override
    public String getCouponCode() {
        // No coupon code applies to personalized offers.
        return null;
    }

    @Override
    public String getApplicationName(int mode) {
        return CoinPurchaseHelper.getMarketName(this, mode);
    }

    @Override
    public void purchaseCoins(String offerId, int coins) {
        CoinPurchaseHelper.purchaseCoins2(this, offerId, coins);
    }

    @Override
    public void handleActivityResult(int requestCode, int responseCode, Intent data) {
        CoinPurchaseHelper.handleBankPaymentResult(this, requestCode, responseCode, data);
    }

    @Override
    public void purchaseStarted(boolean isBankPayment) {
        CoinPurchaseHelper.runPurchaseStarted(this, isBankPayment);
    }

    @Override
    public void purchaseFinished(boolean isBankPayment) {
        CoinPurchaseHelper.runPurchaseFinished(this, isBankPayment);
    }

    @Override
    public void onPurchaseFailed(long productId) {
        CoinPurchaseHelper.finishPaymentIfCurrent(this, productId);
    }

    @Override
    public void initiateCashPayment(String amount, PaymentProvider paymentProvider) {
        CoinPurchaseHelper.initiateCashPayment(this, amount, paymentProvider);
    }

    @Override
    public void consumeCoins(int mode, Purchase... iabPurchases) {
        CoinPurchaseHelper.consumeAt(this, mode, iabPurchases);
    }

    @Override
    public Runnable payMarketBill(PaymentGatewayType gatewayType, long paymentId, String data) {
        return CoinPurchaseHelper.createGatewayTask(this, gatewayType, paymentId, data);
    }

    @Override
    public Runnable handleMobilePayment(@NonNull MobilePaymentInfo mobilePaymentInfo) {
        return CoinPurchaseHelper.createNoOpTask(this, mobilePaymentInfo);
    }

    @Override
    public boolean initiateMarketInAppPayment(long paymentId, String sku, String offerId, String couponCode) {
        return CoinPurchaseHelper.initiateMarketInAppPayment(this, paymentId, sku, offerId, couponCode);
    }

    @Override
    public Runnable failedToPurchaseCoins() {
        return CoinPurchaseHelper.createDismissPurchaseTask(this);
    }

    @Override
    public Runnable failedToCompleteInAppPurchase() {
        return CoinPurchaseHelper.createFinishPurchaseTask(this);
    }

    @Override
    public Runnable setMarketCoins(int marketCoins) {
        return CoinPurchaseCallbacks.createTask(this, marketCoins);
    }

    public static PersonalizedOfferBSDialog newInstance(String tag, PersonalizedOffers offer) {
        // By default the reminder toast is shown when the sheet closes.
        return newInstance(tag, offer, true);
    }

    public static PersonalizedOfferBSDialog newInstance(String tag, PersonalizedOffers offer, boolean notifyOnClose) {
        PersonalizedOfferBSDialog dialog = new PersonalizedOfferBSDialog();
        Bundle args = BaseDialog.init(tag);
        args.putParcelable(OFFER, offer);
        args.putBoolean(NOTIFY_ON_CLOSE, notifyOnClose);
        dialog.setArguments(args);
        return dialog;
    }
}
