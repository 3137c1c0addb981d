/*
 * Lets the user buy extra sponsored views for a post, optionally with a per-like coin bounty, and
 * pay in coins. Arguments carry a post id, where 0 means a post not created yet, and an optional
 * earlier order; on first view creation the presenter is asked for SponsorshipInfo and returns it
 * through loadSponsorshipInfo. That method stores the info, sets up the seek bar and bounty
 * controls, then reruns the shared helpers that redraw texts, visibility and the total price; the
 * seek bar, bounty toggle and plus/minus buttons rerun the same helpers. Confirming sends a coin
 * shortfall to the host's exchange flow, hands a new post's order to the host, or asks the
 * presenter to sponsor an existing post.
 */
package com.drarotor.pasaj.content.view.post.sponsor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.content.post.sponsor.SponsorshipInfo;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.RepeatListener;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Acts as the presenter's view and as its own seek bar listener; the type argument is the host
 * callback interface declared at the bottom.
 */
public class PostSponsorshipFragment extends BaseFragment<PostSponsorshipFragment.Listener> implements PostSponsorshipContract.View, SeekBar.OnSeekBarChangeListener {

    public static final String EXTRA_POST_ID = "postId";
    /**
     * Optional; when present its ordered count preselects the seek bar instead of the maximum
     * offer.
     */
    public static final String EXTRA_SPONSORING_UNITS = "sponsoringUnits";

    private Toolbar mToolbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Latest info from the presenter, null until the first load. Every price helper reads it, and
     * the bounty buttons write the selected bounty per like back into its available offers.
     */
    private SponsorshipInfo mSponsorshipInfo;
    /**
     * Zero marks a post that does not exist yet, which changes the description text and the
     * confirm path.
     */
    private long mPostId;
    private SponsorshipInfo.OrderingUnits mSponsoringUnits;
    private Group mCurrentViewsContainer;
    private ProgressBar mCurrentViewsProgress;
    private TextView mCurrentViewsText;
    private Group mNewViewsContainer;
    private TextView mNewViewsTitle;
    private TextView mNewViewsText;
    private AppCompatSeekBar mNewViewsSeek;
    private View mBountyLayout;
    private Group mBountyContainer;
    private TextView mRemainingBountyCoinsText;
    private SwitchCompat mBountyToggle;
    private TextView mBountyDescriptionText;
    private InteractiveClickingImageButton mIncreaseBountyCoinsButton;
    private TextView mBountyCoinsText;
    private InteractiveClickingImageButton mDecreaseBountyCoinsButton;
    private Group mConfirmLayout;
    private TextView mConfirmText;
    private ProgressBar mProgressBar;
    private LinearLayout mFailedNetworkHeaderLayout;
    private TextView mMessageText;

    @Inject PostSponsorshipPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs first so mPresenter is populated before any later lifecycle callback uses
        // it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are assumed present, as newInstance always sets them; a missing id reads as 0
        // and is treated as a new post.
        mPostId = args.getLong(EXTRA_POST_ID);
        mSponsoringUnits = args.getParcelable(EXTRA_SPONSORING_UNITS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_sponsorship, container, false);
        mToolbar = view.findViewById(R.id.toolbar);
        mSwipeRefreshLayout = view.findViewById(R.id.refresh_layout);
        TextView mDescriptionText = view.findViewById(R.id.sponsorship_description_text);
        mCurrentViewsContainer = view.findViewById(R.id.current_views_container);
        mCurrentViewsProgress = view.findViewById(R.id.current_views_progress);
        mCurrentViewsText = view.findViewById(R.id.current_views_text);
        mNewViewsContainer = view.findViewById(R.id.new_views_container);
        mNewViewsTitle = view.findViewById(R.id.new_views_title);
        mNewViewsText = view.findViewById(R.id.views_text);
        mNewViewsSeek = view.findViewById(R.id.views_seek);
        mBountyContainer = view.findViewById(R.id.bounty_container);
        mBountyLayout = view.findViewById(R.id.bounty_layout);
        mBountyToggle = view.findViewById(R.id.bounty_toggle);
        mBountyDescriptionText = view.findViewById(R.id.bounty_description);
        mRemainingBountyCoinsText = view.findViewById(R.id.remaining_bounty_coins);
        mIncreaseBountyCoinsButton = view.findViewById(R.id.increase_button);
        mBountyCoinsText = view.findViewById(R.id.coins_count);
        mDecreaseBountyCoinsButton = view.findViewById(R.id.decrease_button);
        mConfirmLayout = view.findViewById(R.id.confirm_container);
        mConfirmText = view.findViewById(R.id.confirm_text);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mFailedNetworkHeaderLayout = view.findViewById(R.id.failed_network_header_layout);
        mMessageText = view.findViewById(R.id.message);

        mToolbar.setNavigationIcon(null);
        mSwipeRefreshLayout.setOnRefreshListener(this::runRefreshSponsorshipInfo);
        // Captured once here; the confirm lambda below uses this value rather than rechecking
        // mPostId.
        final boolean isNewPost = mPostId == 0;
        mDescriptionText.setText(isNewPost ? R.string.new_post_sponsorship_description : R.string.post_sponsorship_description);
        mBountyLayout.setOnClickListener(this::toggleBounty);
        mBountyToggle.setOnCheckedChangeListener(this::onBountyToggleChanged);
        mIncreaseBountyCoinsButton.setOnClickInteractiveListener(this::increaseBountyCoins);
        mIncreaseBountyCoinsButton.setOnTouchListener(new RepeatListener(500, 150, 0.95f));
        mDecreaseBountyCoinsButton.setOnClickInteractiveListener(this::decreaseBountyCoins);
        mDecreaseBountyCoinsButton.setOnTouchListener(new RepeatListener(500, 150, 0.95f));
        mConfirmText.setOnClickListener(v -> runConfirmSponsorship(isNewPost, v));
        // Tapping the failure header retries the same fetch as pull to refresh.
        mFailedNetworkHeaderLayout.setOnClickListener(v -> mPresenter.getSponsorshipInfo(mPostId));

        // When the view is rebuilt, info kept from an earlier view instance is redrawn at once; on
        // first creation the field is null, so the loading state is shown instead.
        loadSponsorshipInfo(mSponsorshipInfo);
        return view;
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);
        // Fetching happens only on the first view creation; later rebuilds rely on the stored info
        // redrawn in onCreateView.
        mPresenter.getSponsorshipInfo(mPostId);
    }

    @NonNull
    @Override
    public String getUniqueTag() {
        // The tag pairs the fragment name with the post id, so one post maps to one tag.
        long postId = getArguments().getLong(EXTRA_POST_ID);
        return getUniqueTag(getName(), postId);
    }

    public static String getUniqueTag(String name, long postId) {
        return BaseFragment.createUniqueTag(name, postId);
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    /**
     * init builds the base bundle for the name; pass postId 0 for a post still being created and
     * null units when there is no earlier order.
     */
    public static PostSponsorshipFragment newInstance(String name, long postId, SponsorshipInfo.OrderingUnits sponsoringUnits) {
        PostSponsorshipFragment fragment = new PostSponsorshipFragment();
        Bundle bundle = init(name);
        bundle.putLong(EXTRA_POST_ID, postId);
        bundle.putParcelable(EXTRA_SPONSORING_UNITS, sponsoringUnits);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showGetInfoPrivateAccountMessage() {
        // Presenter callbacks can arrive when no view exists, so each is skipped then, and the
        // change is posted to run on the view's thread.
        if (mMessageText != null)
            mMessageText.post(this::runShowGetInfoPrivateAccountMessage);
    }

    private void runShowGetInfoPrivateAccountMessage() {
        mMessageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGetInfoFailed() {
        if (mFailedNetworkHeaderLayout != null)
            mFailedNetworkHeaderLayout.post(this::runShowGetInfoFailed);
    }

    @Override
    public void showGetInfoProgress() {
        if (mProgressBar != null)
            mProgressBar.post(this::runShowGetInfoProgress);
    }

    /**
     * Swipe refresh is disabled while loading so a pull cannot start a second fetch; the failure
     * header is hidden because a new attempt is in progress.
     */
    private void runShowGetInfoProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mFailedNetworkHeaderLayout.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void hideGetInfoPrivateAccountMessage() {
        if (mMessageText != null)
            mMessageText.post(this::runHideGetInfoPrivateAccountMessage);
    }

    private void runHideGetInfoPrivateAccountMessage() {
        mMessageText.setVisibility(View.GONE);
    }

    /**
     * Re-enables swipe so the user can retry by pulling as well as by tapping the header.
     */
    private void runShowGetInfoFailed() {
        mProgressBar.setVisibility(View.GONE);
        mFailedNetworkHeaderLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void hideGetInfoProgress() {
        if (mProgressBar != null)
            mProgressBar.post(this::runHideGetInfoProgress);
    }

    private void runHideGetInfoProgress() {
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * A null info shows the loading state but leaves mSponsorshipInfo unchanged, so any earlier
     * info still feeds the price helpers until new info arrives.
     */
    @Override
    public void loadSponsorshipInfo(SponsorshipInfo info) {
        if (info != null) {
            mSponsorshipInfo = info;
            if (info.hasCurrentOffer()) {
                SponsorshipInfo.SponsorshipStatus currentStatus = info.getCurrentOffer();
                // Max is the ordered count and progress the delivered count; for example 1000
                // ordered and 250 done fills a quarter of the bar.
                mCurrentViewsProgress.setMax(currentStatus.getOrdered());
                mCurrentViewsProgress.setProgress(currentStatus.getDone());
                mCurrentViewsText.setText(getQuantityString(R.plurals.views_count_from_total_views, currentStatus.getOrdered(), Config.separateCurrencyByThreeDigits(currentStatus.getDone()), Config.separateCurrencyByThreeDigits(currentStatus.getOrdered())));
                mRemainingBountyCoinsText.setText(getQuantityString(R.plurals.count_coins_remaining, info.getCurrentOffer().getRemainingBounty(), Config.separateCurrencyByThreeDigits(info.getCurrentOffer().getRemainingBounty())));
                mCurrentViewsContainer.setVisibility(View.VISIBLE);
            } else
                mCurrentViewsContainer.setVisibility(View.GONE);
            if (info.hasAvailableOffers()) {
                SponsorshipInfo.SponsorshipOffers offers = info.getAvailableOffers();
                mNewViewsTitle.setText(info.hasCurrentOffer() ? R.string.new_unique_views_count : R.string.unique_views_count);
                // Setting this listener before the progress means setProgress triggers
                // onProgressChanged when the progress changes. That call refreshes the views text,
                // the bounty and the price with fromUser false, so no vibration happens.
                mNewViewsSeek.setOnSeekBarChangeListener(this);
                // For example a maximum of 10 units gives seek positions 0 to 9, which order 1 to
                // 10 units.
                mNewViewsSeek.setMax(offers.getMaximumUnits() - 1);
                // The max is set before the progress, so the incoming units are not clamped to an
                // old max. Progress is units minus one, so 1 unit maps to position 0.
                if (mSponsoringUnits != null)
                    mNewViewsSeek.setProgress(mSponsoringUnits.getOrdered() - 1);
                else
                    mNewViewsSeek.setProgress(offers.getMaximumUnits() - 1);
                mNewViewsContainer.setVisibility(View.VISIBLE);
            } else
                mNewViewsContainer.setVisibility(View.GONE);
            // When a bounty offer is already running, the toggle is forced on and locked, the
            // plus/minus buttons are hidden, and getBountyPerLike uses the running offer's rate.
            boolean hasCurrentBountyOffer = info.hasCurrentBountyOffer();
            mBountyLayout.setEnabled(!hasCurrentBountyOffer);
            mBountyToggle.setEnabled(!hasCurrentBountyOffer);
            mBountyToggle.setAlpha(hasCurrentBountyOffer ? .6f : 1f);
            mBountyToggle.setChecked(hasCurrentBountyOffer);
            mIncreaseBountyCoinsButton.setVisibility(hasCurrentBountyOffer ? View.GONE : View.VISIBLE);
            mDecreaseBountyCoinsButton.setVisibility(hasCurrentBountyOffer ? View.GONE : View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        } else {
            mCurrentViewsContainer.setVisibility(View.GONE);
            mNewViewsContainer.setVisibility(View.GONE);
            mBountyLayout.setVisibility(View.GONE);
            mRemainingBountyCoinsText.setVisibility(View.GONE);
            mIncreaseBountyCoinsButton.setVisibility(View.GONE);
            mBountyCoinsText.setVisibility(View.GONE);
            mDecreaseBountyCoinsButton.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // These helpers run after either branch, so with null info they hide or leave the
        // price-dependent parts alone.
        updateNewViewsText();
        updateBountyCoins();
        updateBountyViewsVisibility();
        updateBottomLayout();
        // The presenter is also started on every resume.
        if (mPresenter != null)
            mPresenter.start();
    }

    /**
     * The swipe spinner is dismissed at once; loading is then shown by showGetInfoProgress
     * instead.
     */
    private void runRefreshSponsorshipInfo() {
        mPresenter.getSponsorshipInfo(mPostId);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private int getTotalPrice() {
        return getSponsorshipPrice() + getBountyPrice();
    }

    /**
     * Units times unit price; for example 3 units at 50 coins each cost 150. Zero when there is no
     * info or no offer.
     */
    private int getSponsorshipPrice() {
        if (mSponsorshipInfo == null || !mSponsorshipInfo.hasAvailableOffers())
            return 0;
        else {
            int ordered = getUnitsOrdered();
            return ordered * mSponsorshipInfo.getAvailableOffers().getUnitPrice();
        }
    }

    /**
     * Converts the views the bounty covers into units: the newly ordered units plus, when a
     * current offer exists without a bounty, its undelivered views divided by unit views. For
     * example 2 units of 100 views with a current offer at 350 of 500 gives (200 + 150) / 100 =
     * 3.5; at 2 coins per like and a minimum unit bounty of 3 the price is ceil(2 * 3.5 * 3) = 21.
     * With the toggle off and no running bounty the rate is 0, so the price is 0.
     */
    private int getBountyPrice() {
        if (mSponsorshipInfo == null || !mSponsorshipInfo.hasAvailableOffers())
            return 0;
        else {
            int ordered = getUnitsOrdered();
            int views = mSponsorshipInfo.getAvailableOffers().getUnitViews();
            float remainingViews = (float) ((ordered) * views + (mSponsorshipInfo.hasCurrentOffer() && !mSponsorshipInfo.hasCurrentBountyOffer() ? (mSponsorshipInfo.getCurrentOffer().getOrdered() - mSponsorshipInfo.getCurrentOffer().getDone()) : 0)) / views;
            int bountyUnits = mSponsorshipInfo.getAvailableOffers().getMinimumUnitBounty();
            return (int) Math.ceil(getBountyPerLike() * remainingViews * bountyUnits);
        }
    }

    /**
     * A running bounty offer's rate wins over the toggle; with no running bounty and the toggle
     * off the rate is 0.
     */
    private int getBountyPerLike() {
        if (mSponsorshipInfo != null && mSponsorshipInfo.hasAvailableOffers()) {
            boolean hasBounty = mBountyToggle.isChecked();
            if (mSponsorshipInfo.hasCurrentBountyOffer())
                return mSponsorshipInfo.getCurrentOffer().getBountyPerLike();
            else if (hasBounty)
                return mSponsorshipInfo.getAvailableOffers().getSelectedBountyPerLike();
        }
        return 0;
    }

    // The seek bar starts at zero, so at least one unit is always ordered
    private int getUnitsOrdered() {
        return mNewViewsSeek.getProgress() + 1;
    }

    /**
     * For example 3 units of 100 views at 50 coins each shows 300 views and 150 coins.
     */
    private void updateNewViewsText() {
        if (mSponsorshipInfo != null && mSponsorshipInfo.hasAvailableOffers()) {
            SponsorshipInfo.SponsorshipOffers offers = mSponsorshipInfo.getAvailableOffers();
            int ordered = getUnitsOrdered();
            int unit = offers.getUnitViews();
            int unitPrice = offers.getUnitPrice();
            int views = unit * ordered;
            int price = unitPrice * ordered;
            mNewViewsText.setText(getQuantityString(R.plurals.views_count, views, Config.separateCurrencyByThreeDigits(views)) + " (" + getQuantityString(R.plurals.count_coins, price, Config.separateCurrencyByThreeDigits(price)) + ')');
        }
    }

    /**
     * The row is disabled while a bounty offer runs, so a click here cannot flip a locked toggle;
     * a real change fires onBountyToggleChanged.
     */
    private void toggleBounty(View view) {
        mBountyToggle.setChecked(!mBountyToggle.isChecked());
    }

    /**
     * Toggling changes the bounty rate, so the bounty text, visibility and total price are all
     * redrawn.
     */
    private void onBountyToggleChanged(CompoundButton v, boolean isChecked) {
        updateNewViewsText();
        updateBountyCoins();
        updateBountyViewsVisibility();
        updateBottomLayout();
    }

    /**
     * Bounty controls need available offers; the coin amount also needs the toggle on, and the
     * plus/minus buttons also need no running bounty offer.
     */
    private void updateBountyViewsVisibility() {
        boolean isChecked = mBountyToggle.isChecked();
        boolean hasRemainingBounty = mSponsorshipInfo != null && mSponsorshipInfo.hasRemainingBounty();
        boolean hasAvailableOffers = mSponsorshipInfo != null && mSponsorshipInfo.hasAvailableOffers();
        boolean canManipulateBounty = !(mSponsorshipInfo != null && mSponsorshipInfo.hasCurrentBountyOffer());
        mBountyContainer.setVisibility(hasAvailableOffers ? View.VISIBLE : View.GONE);
        mRemainingBountyCoinsText.setVisibility(hasRemainingBounty ? View.VISIBLE : View.GONE);
        mBountyCoinsText.setVisibility(isChecked && hasAvailableOffers ? View.VISIBLE : View.GONE);
        mIncreaseBountyCoinsButton.setVisibility(isChecked && hasAvailableOffers && canManipulateBounty ? View.VISIBLE : View.GONE);
        mDecreaseBountyCoinsButton.setVisibility(isChecked && hasAvailableOffers && canManipulateBounty ? View.VISIBLE : View.GONE);
    }

    /**
     * The pay button shows the total of views and bounty; with no offers it is hidden, so nothing
     * can be confirmed.
     */
    private void updateBottomLayout() {
        if (mSponsorshipInfo != null && mSponsorshipInfo.hasAvailableOffers()) {
            int price = getTotalPrice();
            mConfirmText.setText(getQuantityString(R.plurals.pay_count_coins, price, Config.separateCurrencyByThreeDigits(price)));
            mConfirmLayout.setVisibility(View.VISIBLE);
        } else
            mConfirmLayout.setVisibility(View.GONE);
    }

    private boolean increaseBountyCoins(View v) {
        return changeBonusCoinsCount(true);
    }

    private boolean decreaseBountyCoins(View v) {
        return changeBonusCoinsCount(false);
    }

    /**
     * The description names the rate only when it is above zero; the coin amount uses the
     * plus_count_coins plural when a bounty offer is already running.
     */
    @SuppressLint("StringFormatInvalid")
    private void updateBountyCoins() {
        boolean hasBounty = mSponsorshipInfo != null && mSponsorshipInfo.hasCurrentBountyOffer();
        int bountyPerLike = getBountyPerLike();
        mBountyDescriptionText.setText(HtmlCompat.fromHtml(bountyPerLike > 0 ? getQuantityString(R.plurals.sponsor_with_count_coins_bounty_description, bountyPerLike, bountyPerLike) : string(R.string.sponsor_with_bounty_description), HtmlCompat.FROM_HTML_MODE_LEGACY));
        mBountyCoinsText.setText(getQuantityString(hasBounty ? R.plurals.plus_count_coins : R.plurals.count_coins, getBountyPrice(), Config.separateCurrencyByThreeDigits(getBountyPrice())));
    }

    /**
     * Steps the selected rate by one and never lets it reach 0; at a rate of 1 a decrease yields
     * 0, is rejected and returns false with no vibration. It does not check the toggle; the
     * buttons are shown only while it is on.
     */
    private boolean changeBonusCoinsCount(boolean increase) {
        if (mSponsorshipInfo != null && mSponsorshipInfo.hasAvailableOffers()) {
            int bountyPerLike = mSponsorshipInfo.getAvailableOffers().getSelectedBountyPerLike() + (increase ? 1 : -1);
            if (bountyPerLike > 0) {
                mSponsorshipInfo.getAvailableOffers().setSelectedBountyPerLike(bountyPerLike);
                updateBountyCoins();
                updateBottomLayout();
                // A single 1 ms pulse; -1 means the pattern does not repeat.
                Vibrator v = (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null)
                    v.vibrate(new long[] {0, 1}, -1);
                return true;
            }
        }
        return false;
    }

    /**
     * The order snapshots units, rate and total at tap time. If the total exceeds stored coins,
     * for example 300 against 120, the host is asked to exchange the 180 missing coins and
     * receives the order with the request.
     */
    private void runConfirmSponsorship(boolean isNewPost, View v) {
        if (mSponsorshipInfo != null && mSponsorshipInfo.hasAvailableOffers()) {
            int units = getUnitsOrdered();
            int bountyPerLike = getBountyPerLike();
            int price = getTotalPrice();
            SponsorshipInfo.OrderingUnits sponsoringUnits = new SponsorshipInfo.OrderingUnits(mPostId, units, mSponsorshipInfo.getAvailableOffers().getUnitViews(), bountyPerLike, price);
            int currentCoins = SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
            if (price > currentCoins) {
                mListener.onCoinExchangeClicked(830, price - currentCoins, sponsoringUnits);
            } else {
                if (isNewPost) {
                    // The listener is captured before disposeFragment so the call afterwards does
                    // not depend on mListener surviving disposal.
                    Listener listener = mListener;
                    disposeFragment();
                    listener.sponsorPost(sponsoringUnits);
                } else
                    mPresenter.sponsorPost(mPostId, units, bountyPerLike);
            }
        }
    }

    @Override
    public void onPostSponsorshipSuccessful() {
        // Shows a success toast, then closes the screen.
        CustomToast.success(getActivity(), R.string.post_sponsored);
        disposeFragment();
    }

    @Override
    public void failedToSponsorPost() {
    }

    /**
     * Reuses the order saved before the purchase, not the current controls; if the balance still
     * falls short nothing happens.
     */
    public void onPostSponsorshipCoinPurchaseSuccess(SponsorshipInfo.OrderingUnits sponsoringUnits) {
        int currentCoins = SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
        if (sponsoringUnits.getPrice() <= currentCoins) {
            if (mPostId == 0) {
                Listener listener = mListener;
                disposeFragment();
                listener.sponsorPost(sponsoringUnits);
            } else
                mPresenter.sponsorPost(mPostId, sponsoringUnits.getOrdered(), sponsoringUnits.getBountyPerLike());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mSponsorshipInfo != null && mSponsorshipInfo.hasAvailableOffers()) {
            updateNewViewsText();
            updateBountyCoins();
            updateBottomLayout();

            if (fromUser) {
                Vibrator v = (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null)
                    v.vibrate(new long[] {0, 8}, -1);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Host callbacks: sponsorPost takes the order for a post not created yet, and
     * onCoinExchangeClicked takes a request code, the missing coin amount and the order as
     * Parcelable data.
     */
    public interface Listener {
        void sponsorPost(SponsorshipInfo.OrderingUnits sponsoringUnits);
        void onCoinExchangeClicked(int requestCode, int price, Parcelable data);
    }
}
