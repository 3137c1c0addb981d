/*
 * Lists coin packs in a two-column grid and runs the purchase and coupon flows for them, then
 * reports success or failure to the host listener when the fragment detaches. The injected
 * presenter loads the packs on first view creation and answers through Runnables and static entry
 * points such as applyCoinPacks and finishPurchase, which forward to private methods that update
 * mCoinPacks and the adapter. Choosing a pack stores it in mPurchasingPack, may show a coupon
 * warning, and then starts payment through CoinPurchaseHelper. Coupon state is split between the
 * coupon passed in the arguments and the one last sent for validation. The payment id, loaded
 * packs, chosen pack and result flag are kept across recreation through the saved instance state.
 */
package com.drarotor.pasaj.market.coin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.games.trivia.round.record.TriviaRecordRoundDispatchTask;
import com.drarotor.pasaj.market.MarketNotExistWarningDialog;
import com.drarotor.pasaj.market.coin.payment.PaymentOptionSelectorBSDialog;
import com.drarotor.pasaj.market.coin.purchase.CoinPurchasePresenter;
import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseView;
import com.drarotor.pasaj.market.iab.Purchase;
import com.drarotor.pasaj.model.market.MobilePaymentInfo;
import com.drarotor.pasaj.model.market.PaymentProvider;
import com.drarotor.pasaj.model.market.coin.CoinPack;
import com.drarotor.pasaj.model.market.coin.CoinPacks;
import com.drarotor.pasaj.model.market.gateway.PaymentGatewayType;
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer;
import com.drarotor.pasaj.util.FadingToolbarAnimator;
import com.drarotor.pasaj.util.ItemOffsetDecoration;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import app.market.coin.CoinPurchaseHelper;

import dagger.android.support.AndroidSupportInjection;

import java.util.HashSet;

import javax.inject.Inject;

/**
 * The host type for the listener comes from the BaseFragment type argument, and the many listener
 * interfaces let dialogs opened here call back into this fragment.
 */
public class CoinPacksFragment extends BaseFragment<CoinPacksFragment.Listener> implements CoinPurchaseView
        , CoinPacksContract.View, CoinPacksAdapter.Listener, PaymentOptionSelectorBSDialog.Listener
        , MarketNotExistWarningDialog.Listener, CouponCodeNotAppliedWarningDialog.Listener, CouponCodeInsertionBSDialog.Listener {
    /**
     * Request codes tell the caller which feature asked for coins; the one given to newInstance
     * goes back unchanged in the listener callbacks, and REQUEST_CODE_MARKET_PURCHASE_COINS also
     * keeps the page open after a successful purchase.
     */
    public static final int REQUEST_CODE_BATTLESHIP_START_GAME = 0x8960;
    public static final int REQUEST_CODE_TRIVIA_SURRENDER_GAME = 71236;
    public static final int REQUEST_CODE_TRIVIA_NEW_GAME_EXTENSION = 98431;
    public static final int REQUEST_CODE_TRIVIA_CHANGE_SUBJECTS = 0x7ea0;
    public static final int REQUEST_CODE_CONVERSATION_PAY_TO_CHAT = 34651;
    public static final int REQUEST_CODE_STORY_PAY_TO_CHAT = 23449;
    public static final int REQUEST_CODE_SPONSOR_STORY = 0x3b1;
    public static final int REQUEST_CODE_DONATE_COIN = 78495;
    public static final int REQUEST_CODE_SHARE_PLANNED_MESSAGE = 0x12fb;
    public static final int REQUEST_CODE_LUDO_PURCHASE_DICE_SKIN = 687641;
    public static final int REQUEST_CODE_LUDO_PURCHASE_TOKEN_SKIN = 687642;
    public static final int REQUEST_CODE_LUDO_START_GAME = 0x13012;
    public static final int REQUEST_CODE_LUDO_ACCEPT_REQUESTED_GAME = 0x8b55;
    public static final int REQUEST_CODE_RESPIN_JACKPOT = 79534;
    public static final int REQUEST_CODE_SET_VIP_MEMBERSHIP = 67534;
    public static final int REQUEST_CODE_PROMOTE_PROFILE = 8965;
    public static final int REQUEST_CODE_PROMOTE_CLUB = 0xdc80;
    public static final int REQUEST_CODE_CREATE_CLUB = 0xfd56;
    public static final int REQUEST_CODE_EXTEND_CLUB_WIDGETS = 0x4e59;
    public static final int REQUEST_CODE_CLUB_LOTTERY_DONATE_COIN = 49578;
    public static final int REQUEST_CODE_SNAKES_START_GAME = 16835;
    public static final int REQUEST_CODE_WRONGWAY_START_GAME = 16836;
    public static final int REQUEST_CODE_BATCH_POST_LIKE_BOUNTY = 0x1983;
    public static final int REQUEST_CODE_PROFILE_PERSONALIZATION = 0xbf45;
    public static final int REQUEST_CODE_STICKER_PACK_PURCHASE_COINS = 0x4fd4;
    public static final int REQUEST_CODE_PAY_TO_CALL = 0x15d75;
    public static final int REQUEST_CODE_PURCHASE_INSPECTOR_SUBSCRIPTION = 0x5ff;
    public static final int REQUEST_CODE_MARKET_PURCHASE_COINS = 37547;
    public static final int REQUEST_CODE_SPONSOR_POST = 0x33e;
    public static final int REQUEST_CODE_TRIVIA_RECORD_HEART_PURCHASE = 0x1992;
    /**
     * Argument keys written by newInstance and read in onCreate, getUniqueTag and onExit.
     */
    public static final String EXTRA_COUPON = "couponCode";
    public static final String EXTRA_REQUEST_CODE = "requestCode";
    public static final String EXTRA_MIN_PRICE = "minPrice";
    public static final String EXTRA_SELECTED_OBJECT = "selectedObject";
    /**
     * Also reused as the saved-state key for mResult.
     */
    public static final String RESULT = "result";
    /**
     * Filled by AndroidSupportInjection in onCreate, so it is not usable before that call.
     */
    @Inject
    CoinPacksPresenter mPresenter;

    private Toolbar mToolbar;
    private FadingToolbarAnimator mToolbarAnimator;
    private ProgressBar mProgressBar;
    private GridLayoutManager mLayoutManager;

    /**
     * Stays null until the presenter delivers packs or saved state restores them, which is why
     * several methods below check it first.
     */
    private CoinPacks mCoinPacks;
    private CoinPacksAdapter mAdapter;
    /**
     * Coupon from the arguments; it is validated automatically once packs arrive and is set to
     * null after a valid or invalid answer.
     */
    private String mPreAppliedCoupon;
    /**
     * The last coupon sent to the presenter; it is compared with the packs' coupon to decide
     * whether a warning or an error is shown.
     */
    private String mPendingForValidationCoupon = null;
    /**
     * True once a purchase has succeeded; onExit uses it to pick the success or the failure
     * callback.
     */
    private boolean mResult;
    /**
     * Pack chosen by the user; the payment option sheet and the payment calls read it after
     * selection.
     */
    @Nullable
    private CoinPack mPurchasingPack;

    public CoinPacksFragment() {
    }

    /**
     * Static entry points let helpers and runnables outside this class reach the private handlers
     * below.
     */
    public static void startPurchaseProgress(CoinPacksFragment fragment, boolean withProgress) {
        fragment.showPurchaseProgress(withProgress);
    }

    public static void dispatchToolbarScroll(CoinPacksFragment fragment) {
        fragment.dispatchToolbarScrollNow();
    }

    public static void applyCoinPacks(CoinPacksFragment fragment, CoinPacks result) {
        fragment.applyCoinPacksNow(result);
    }

    public static void applyLotteryPoints(CoinPacksFragment fragment, int lotteryPoints) {
        fragment.applyLotteryPointsNow(lotteryPoints);
    }

    public static String getUniqueTag(String baseFragmentTag, String couponCode, int requestCode, int minPrice) {
        return createUniqueTag(baseFragmentTag, couponCode, requestCode, minPrice);
    }

    public static void finishPurchase(CoinPacksFragment fragment, boolean successful) {
        fragment.finishPurchaseNow(successful);
    }

    public static void applyCouponCodeInvalid(CoinPacksFragment fragment, Object data) {
        fragment.applyCouponCodeInvalidNow(data);
    }

    public static void applyMarketCoins(CoinPacksFragment fragment, int marketCoins) {
        fragment.applyMarketCoinsNow(marketCoins);
    }

    private void dispatchToolbarScrollNow() {
        mToolbarAnimator.dispatchScrollEvent(mLayoutManager);
    }

    /**
     * Progress is hidden whatever the outcome; only a success changes state.
     */
    private void finishPurchaseNow(boolean successful) {
        // stop loading view
        hideActivityProgress();

        if (successful) {
            // Set before the fragment is disposed so that onExit, run from onDetach, reports
            // success.
            mResult = true;

            // if request code is market purchase, we don't want this page to be closed
            if (requireArguments().getInt(EXTRA_REQUEST_CODE) != REQUEST_CODE_MARKET_PURCHASE_COINS)
                disposeFragment();

            // If a coupon code was applied, broadcast that the special offer was purchased
            if (mCoinPacks != null && mCoinPacks.getCouponCode() != null) {
                // setPackage limits the broadcast to receivers inside this app.
                Intent intent = new Intent(SpecialOffer.SPECIAL_OFFER_PURCHASED);
                intent.setPackage("com.drarotor.pasaj");
                MainApplication.getAppContext().sendBroadcast(intent);
            }
        }
    }

    private void showPurchaseProgress(boolean withProgress) {
        // show loading view
        showActivityProgress();
        // Passes 0f when withProgress is true and -1f otherwise.
        setActivityProgress(withProgress ? 0f : -1f);
    }

    /**
     * Does nothing before packs are loaded; otherwise the new balance is stored and the adapter is
     * rebuilt from the updated packs.
     */
    private void applyMarketCoinsNow(int marketCoins) {
        if (mCoinPacks != null) {
            mCoinPacks.setCoinsBalance(marketCoins);
            if (mAdapter != null) mAdapter.resetAdapter(mCoinPacks);
        }
    }

    private void applyCoinPacksNow(CoinPacks result) {
        // A null result leaves any previously shown packs in place.
        if (result == null) return;
        mCoinPacks = result;
        mAdapter.resetAdapter(mCoinPacks);
        // If it is necessary force validating of coupon code
        if (mPendingForValidationCoupon == null && mPreAppliedCoupon != null)
            validateCouponCode(mPreAppliedCoupon);
        // The progress bar shown in onCreateView stays visible until the first non-null packs
        // arrive here.
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * An argument coupon that was validated automatically fails silently; errors appear only for
     * other coupons. For example, with argument coupon A, rejecting pending A shows nothing, while
     * rejecting a typed coupon B shows an error.
     */
    private void applyCouponCodeInvalidNow(Object data) {
        if (mPreAppliedCoupon == null || !mPreAppliedCoupon.equals(mPendingForValidationCoupon))
            showErrorMessage(data);
        // Cleared in both cases, so a later rejection always shows its error.
        mPreAppliedCoupon = null;
    }

    private void applyLotteryPointsNow(int lotteryPoints) {
        if (mCoinPacks != null) {
            mCoinPacks.setLotteryPoints(lotteryPoints);
            // Only the benefit part of the adapter is refreshed, not the whole list.
            mAdapter.updateBenefit();
        }
    }

    /**
     * init(tag) gives the base arguments; selectedObject is not used here and is only handed back
     * to the listener.
     */
    public static CoinPacksFragment newInstance(String tag, String couponCode, int requestCode, int minPrice, Parcelable selectedObject) {
        CoinPacksFragment fragment = new CoinPacksFragment();
        Bundle arguments = init(tag);
        arguments.putString(EXTRA_COUPON, couponCode);
        arguments.putInt(EXTRA_REQUEST_CODE, requestCode);
        arguments.putInt(EXTRA_MIN_PRICE, minPrice);
        arguments.putParcelable(EXTRA_SELECTED_OBJECT, selectedObject);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Coupon, request code and minimum price are part of the tag, so two calls that differ in any
     * of them get distinct fragment tags.
     */
    @Override
    public String getUniqueTag() {
        String couponCode = getArguments().getString(EXTRA_COUPON);
        int requestCode = getArguments().getInt(EXTRA_REQUEST_CODE);
        int minPrice = getArguments().getInt(EXTRA_MIN_PRICE);
        return getUniqueTag(getName(), couponCode, requestCode, minPrice);
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public CoinPurchasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public CoinPacksFragment getFragment() {
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflate, @Nullable ViewGroup container, @Nullable Bundle state) {
        // The adapter is already built in onCreate, so it outlives view recreation and can be
        // attached right away.
        View mainView = inflate.inflate(R.layout.fragment_coin_packs, container, false);

        // toolbar
        mToolbar = mainView.findViewById(R.id.toolbar);


        ImageButton backButton = mainView.findViewById(R.id.back_button);
        TextView titleText = mainView.findViewById(R.id.toolbar_title);
        View divider = mainView.findViewById(R.id.toolbar_bottom_divider);

        // progress bar
        mProgressBar = mainView.findViewById(R.id.progress_bar);

        // list
        SingleTouchRecyclerView gridView = mainView.findViewById(R.id.recycler_view);
        // Two columns: together with the span lookup, view-type-2 items pair up side by side while
        // all other types fill a full row.
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // coin packs take one column, every other item spans the whole row
                return getAdapter(CoinPacksFragment.this).getItemViewType(position) != 2 ? 2 : 1;
            }
        });
        gridView.setLayoutManager(mLayoutManager);

        gridView.setAdapter(mAdapter);
        // Each item's edge spacing is chosen by onCreateViewOffset.
        gridView.getOffsetDecoration().setOffsetListener(this::onCreateViewOffset);

        // Toolbar animator
        mToolbarAnimator = new FadingToolbarAnimator(this, true, false, mToolbar, backButton, titleText, divider, false);
        gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Static accessors are used because the field values read at scroll time, not
                // those at creation, are needed.
                getToolbarAnimator(CoinPacksFragment.this).dispatchScrollEvent(getLayoutManager(CoinPacksFragment.this));
            }
        });
        // An initial dispatch sets the toolbar state before any scroll happens.
        mToolbarAnimator.dispatchScrollEvent(mLayoutManager, true);

        mProgressBar.setVisibility(View.VISIBLE);
        // Packs restored from saved state are shown at once instead of waiting for the new load
        // started in onFirstViewCreated.
        if (mCoinPacks != null)
            showCoinPacks(mCoinPacks).run();

        return mainView;
    }

    public static GridLayoutManager getLayoutManager(CoinPacksFragment fragment) {
        return fragment.mLayoutManager;
    }

    public static CoinPacksAdapter getAdapter(CoinPacksFragment fragment) {
        return fragment.mAdapter;
    }

    public static FadingToolbarAnimator getToolbarAnimator(CoinPacksFragment fragment) {
        return fragment.mToolbarAnimator;
    }

    /**
     * Gives the pixel offset for one edge of the item at adapter position parent. For pack items,
     * index is their place among the packs; with offset 8 and two columns, index 0 gets start 16,
     * end 8, top 0, bottom 8, and index 3 gets start 8, end 16, top 8.
     */
    private int onCreateViewOffset(int parent, ItemOffsetDecoration.OffsetListener.Edge edge, int offset) {
        switch (mAdapter.getItemViewType(parent)) {
            case 3:
                // if is info view create double space around info element
                return offset * 2;
            case 0:
                // don't add any padding to this view
                return 0;
            case 2:
                int index = mAdapter.getIndex(parent);
                int columnCount = mLayoutManager.getSpanCount();
                switch (edge) {
                    case START:
                        if (index % columnCount == 0) {
                            // first in row
                            offset *= 2;
                        }
                        return offset;
                    case END:
                        if (index % columnCount == (columnCount - 1)) {
                            // last in row
                            offset *= 2;
                        }
                        return offset;
                    case TOP:
                        if (index < columnCount) {
                            // first row
                            offset = 0;
                        }
                        return offset;
                    case BOTTOM:
                        return offset;
                    default:
                        break;
                }
                // Any edge not handled for pack items falls through to the general rule below.
                break;
            default:
                break;
        }
        // double the space on horizontal and bottom edges
        if (ExtensionKt.isHorizontal(edge) || ExtensionKt.isBottom(edge)) {
            offset *= 2;
        }
        return offset;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The payment id is given back to the presenter in onCreate so a payment that is already
        // running can be tracked after recreation.
        outState.putLong("paymentId", mPresenter.getPaymentId());
        outState.putParcelable("coinPacks", mCoinPacks);
        outState.putParcelable("purchasingPack", mPurchasingPack);
        outState.putBoolean(RESULT, mResult);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as Dagger Android requires for fragments, so
        // mPresenter is set before any restore logic uses it.
        AndroidSupportInjection.inject(CoinPacksFragment.this);
        super.onCreate(savedInstanceState);
        mPreAppliedCoupon = getArguments().getString(EXTRA_COUPON);
        int minPrice = getArguments().getInt(EXTRA_MIN_PRICE);
        int requestCode = getArguments().getInt(EXTRA_REQUEST_CODE);
        Parcelable selectedObject = getArguments().getParcelable(EXTRA_SELECTED_OBJECT);
        // minPrice, requestCode and selectedObject are read from the arguments each time, so a
        // recreated fragment builds the same adapter.
        mAdapter = new CoinPacksAdapter(this, minPrice, requestCode, selectedObject);
        if (savedInstanceState != null) {
            mPresenter.setPaymentId(savedInstanceState.getLong("paymentId", 0L));
            mCoinPacks = savedInstanceState.getParcelable("coinPacks");
            mPurchasingPack = savedInstanceState.getParcelable("purchasingPack");
            mResult = savedInstanceState.getBoolean(RESULT, false);
        }
    }

    @Override
    public void onFirstViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(v, savedInstanceState);
        // Runs only on the first view creation; the packs loaded here arrive through
        // applyCoinPacks or showCoinPacks.
        mPresenter.getMarketCoinPacks();
    }

    @Override
    public void updateStatusBarHeight() {
        // Can be called before onCreateView has found the toolbar, so it does nothing until then.
        if (mToolbar == null) return;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mToolbar.getLayoutParams();
        params.setMargins(0, !getStatusBarVisibility() ? BaseActivity.sStatusBarHeight : 0, 0, 0);
        mToolbar.setLayoutParams(params);
    }

    @Override
    public void onPreKeyboardVisibilityChange(boolean isOpening) {
        // Deferred with post so the action runs after the current layout pass.
        if (mToolbar != null) mToolbar.post(new CoinPacksActionRunnable(this, 2));
    }

    @Override
    public boolean onBackPressed() {
        // A back press during purchase progress only cancels waiting: progress is hidden, the
        // request id is reset to 0, and the fragment stays open.
        if (isShowingActivityProgress()) {
            hideActivityProgress();
            mPresenter.setRequestId(0L);
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void onDetach() {
        // Runs on every detach, so the host always receives exactly one of the two listener
        // callbacks.
        onExit();
        super.onDetach();
    }

    /**
     * Implemented by the host; the request code and selected object passed back are the ones given
     * to newInstance.
     */
    public interface Listener {
        void onCoinPurchaseFailed(int requestCode, Parcelable selectedObject);

        void onCoinPurchaseSuccessful(int requestCode, int coins, Parcelable selectedObject);

        void downloadMarket(int marketResource);

        void showVipDialog();
    }

    private void onExit() {
        if (mResult) {
            // Report the current coin balance to the listener after a successful purchase
            int coins = mCoinPacks != null ? mCoinPacks.getCoinsBalance() : SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
            mListener.onCoinPurchaseSuccessful(requireArguments().getInt(EXTRA_REQUEST_CODE, 0), coins, requireArguments().getParcelable(EXTRA_SELECTED_OBJECT));
        } else {
            mListener.onCoinPurchaseFailed(requireArguments().getInt(EXTRA_REQUEST_CODE, 0), requireArguments().getParcelable(EXTRA_SELECTED_OBJECT));
        }
    }

    /**
     * The payment callbacks below delegate to CoinPurchaseHelper with this fragment, which keeps
     * payment logic out of the view.
     */
    @Override
    public final String getApplicationName(int resource) {
        return CoinPurchaseHelper.getMarketName(this, resource);
    }

    @Override
    public final void consumeCoins(int coin, Purchase... purchases) {
        CoinPurchaseHelper.consumeAt(this, coin, purchases);
    }

    @Override
    public final Runnable failedToCompleteInAppPurchase() {
        return CoinPurchaseHelper.createFinishPurchaseTask(this);
    }

    @Override
    public final Runnable failedToPurchaseCoins() {
        return CoinPurchaseHelper.createDismissPurchaseTask(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Activity results and results forwarded through handleActivityResult go to the same bank
        // payment handler.
        CoinPurchaseHelper.handleBankPaymentResult(this, requestCode, resultCode, data);
    }

    @Override
    public final void handleActivityResult(int request, int result, @Nullable Intent data) {
        CoinPurchaseHelper.handleBankPaymentResult(this, request, result, data);
    }

    @Override
    public final String getOfferId() {
        return CoinPurchaseHelper.getPaymentTitle(this);
    }

    @Override
    public final Runnable handleMobilePayment(MobilePaymentInfo info) {
        return CoinPurchaseHelper.createNoOpTask(this, info);
    }

    @Override
    public final Runnable payMarketBill(PaymentGatewayType paymentGatewayType, long paymentId, String description) {
        return CoinPurchaseHelper.createGatewayTask(this, paymentGatewayType, paymentId, description);
    }

    @Override
    public final boolean initiateMarketInAppPayment(long paymentId, String description, String marketId, String gatewayId) {
        return CoinPurchaseHelper.initiateMarketInAppPayment(this, paymentId, description, marketId, gatewayId);
    }

    @Override
    public final void purchaseCoins(String coinPackId, int paymentProvider) {
        CoinPurchaseHelper.purchaseCoins2(this, coinPackId, paymentProvider);
    }

    @Override
    public final void purchaseStarted(boolean isMobilePayment) {
        CoinPurchaseHelper.runPurchaseStarted(this, isMobilePayment);
    }

    @CheckResult
    @Override
    public Runnable onPurchaseStarted(boolean isMobilePayment) {
        // Returns a task instead of acting, and @CheckResult marks that the caller must run it.
        return new CoinPacksBooleanRunnable(this, isMobilePayment, 1);
    }

    @Override
    public final void purchaseFinished(boolean success) {
        CoinPurchaseHelper.runPurchaseFinished(this, success);
    }

    @CheckResult
    @Override
    public Runnable onPurchaseFinished(boolean success) {
        return new CoinPacksBooleanRunnable(this, success, 0);
    }

    @Override
    public final void onPurchaseFailed(long requestId) {
        CoinPurchaseHelper.finishPaymentIfCurrent(this, requestId);
    }

    @Override
    public final void initiateCashPayment(String coinPackId, PaymentProvider provider) {
        CoinPurchaseHelper.initiateCashPayment(this, coinPackId, provider);
    }

    /**
     * Packs not covered by the current coupon are refused with a toast. The chosen pack is stored
     * before any dialog opens so later callbacks can pay for it.
     */
    @Override
    public void onCoinPackSelected(CoinPack coinPack, float percentage, boolean discounted) {
        Log.d("PAYMENT_new_DEBUG", "onCoinPackSelected: coinPack=" + coinPack);
        if (!discounted) {
            CustomToast.error(requireContext(), R.string.pack_is_not_supported_by_this_coupon);
            return;
        }
        mPurchasingPack = coinPack;

        // Warn if the coin packs' coupon code differs from the one being validated
        String couponCode = mCoinPacks.getCouponCode();
        // If the packs carry coupon X but the last validated request was null or another code, a
        // warning is shown; otherwise payment starts at once.
        if (couponCode != null && !couponCode.equals(mPendingForValidationCoupon)) {
            openDialog(CouponCodeNotAppliedWarningDialog.newInstance("CouponCodeNotAppliedWarningDialog"));
        } else {
            onNoCouponPaymentConfirmed();
        }
    }

    /**
     * Also reached directly from onCoinPackSelected when no warning is needed; it pays for
     * mPurchasingPack with the provider stored in the packs.
     */
    @Override
    public void onNoCouponPaymentConfirmed() {
        // nothing to pay for until the coin packs are loaded
        if (mCoinPacks == null)
            return;

        Log.v("PAYMENT_new_DEBUG", "onNoCouponPaymentConfirmed: coinPackId=" + mPurchasingPack.getId() + " CopunCode= " + getCouponCode() + " payment Provider=" + mCoinPacks.getPaymentProvider()
                + "\n mCoinPacks=" + mCoinPacks + "\n*********");
        CoinPurchaseHelper.initiateCashPayment(this, mPurchasingPack.getId(), mCoinPacks.getPaymentProvider());
    }

    @Override
    public void showMarkerErrorMessage(int resource) {
        openDialog(MarketNotExistWarningDialog.newInstance("MarketNotExistWarningDialog", resource));
    }

    @Override
    public void onDownloadClick(int resource) {
        mListener.downloadMarket(resource);
    }

    @Override
    public void initiateBankPaymentOptionSelector() {
        Log.w("PAYMENT_new_DEBUG", "initiateBankPaymentOptionSelector: gateWays=" + mCoinPacks.getPaymentGateways());
        // The option sheet gets the pack's coins scaled by the packs' multiplier, its price and
        // discount flag, and the available gateways.
        openDialog(PaymentOptionSelectorBSDialog.newInstance("PaymentOptionSelectorBSDialog", mPurchasingPack.getCoins(mCoinPacks.getCoinMultiplier()), mPurchasingPack.getPrice(), mPurchasingPack.isDiscounted(), mCoinPacks.getPaymentGateways(), true));
    }

    @Override
    public void onPaymentOptionSelected(int provider) {
        Log.i("PAYMENT_new_DEBUG", "onPaymentOptionSelected: providerId=" + provider);
        // The provider id chosen in the sheet is paired with the pack stored at selection time.
        CoinPurchaseHelper.purchaseCoins2(this, mPurchasingPack.getId(), provider);
    }

    @Override
    public String getCouponCode() {
        Log.i("PAYMENT_new_DEBUG", "getCouponCode: CouponCode=" + mCoinPacks.getCouponCode());
        return mCoinPacks.getCouponCode();
    }

    @Override
    public void insertCouponCode() {
        openDialog(CouponCodeInsertionBSDialog.newInstance("CouponCodeInsertionBSDialog"));
    }

    @Override
    public void validateCouponCode(@NonNull String coupon) {
        // Stored before the request so that either answer can be compared with it.
        mPendingForValidationCoupon = coupon;
        mPresenter.validateCoinCouponCode(coupon);
    }

    @Override
    public Runnable showValidationProgress() {
        // These methods return tasks for the presenter to run instead of acting at once.
        return new CoinPacksActionRunnable(this, 1);
    }

    @Override
    public Runnable hideValidationProgress() {
        return new CoinPacksActionRunnable(this, 0);
    }

    @Override
    @CheckResult
    public Runnable setMarketCoins(int coins) {
        return new CoinPacksIntRunnable(this, coins, 1);
    }

    @Override
    public Runnable showCoinPacks(CoinPacks coinPacks) {
        // Delivers the packs through a shared dispatch task; the numeric argument picks the
        // action.
        return new TriviaRecordRoundDispatchTask(5, this, coinPacks);
    }

    @Override
    public Runnable updateLotteryPoints(int lotteryPoints) {
        return new CoinPacksIntRunnable(this, lotteryPoints, 0);
    }

    @Override
    public Runnable showCouponCodeIsInvalid(Object data) {
        return new TriviaRecordRoundDispatchTask(6, this, data);
    }

    @Override
    public Runnable onCouponCodeValidated(float percentage, @Nullable HashSet<String> exclusions) {
        // Once a coupon is accepted, the adapter applies the discount percentage and exclusions.
        // Storing the pending coupon in the packs stops onCoinPackSelected from warning, and
        // clearing mPreAppliedCoupon means any later rejection shows an error.
        return () -> {
            mAdapter.onCouponCodeValidated(percentage, exclusions);
            mCoinPacks.setCouponCode(mPendingForValidationCoupon);
            mPreAppliedCoupon = null;
        };
    }
}
