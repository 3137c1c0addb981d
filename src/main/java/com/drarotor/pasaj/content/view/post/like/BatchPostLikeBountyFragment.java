/*
 * Shows a screen for setting up or viewing a batch like bounty order, and lets the user edit the
 * order before paying in coins. The presenter delivers a BatchLikeBounty through
 * loadSponsorshipInfo, and the fragment keeps it in mSponsorshipInfo. The seek bar, the repeating
 * plus and minus buttons and the booster switch change its Available selections in place, and each
 * change re-renders the labels through the update helpers. On confirm, the price is compared with
 * the stored coin balance: the order goes to the presenter when the coins cover it, and otherwise
 * the listener is asked for the missing coins. The presenter's progress, failure and message
 * callbacks post their visibility changes onto the views.
 */
package com.drarotor.pasaj.content.view.post.like;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBounty;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.RepeatListener;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;
import com.drarotor.pasaj.view.swiitch.ThemedSwitch;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Implements the contract's View and also acts as the seek bar listener for itself.
 * loadSponsorshipInfo detaches that listener while it sets up the seek bar programmatically.
 */
public class BatchPostLikeBountyFragment extends BaseFragment<BatchPostLikeBountyFragment.Listener> implements BatchPostLikeBountyContract.View, SeekBar.OnSeekBarChangeListener
{
    /**
     * Implemented by the host. It receives a request code, the number of coins still missing, and
     * the selected OrderingCount so that it can hand the selection back after a purchase.
     */
    public interface Listener
    {
        void onCoinExchangeClicked(int requestCode, int missingCoins, Parcelable otherData);
    }

    /**
     * Argument key under which newInstance stores the OrderingCount that getOrderingCount reads
     * back.
     */
    private static final String EXTRA_ORDERING_COUNT = "orderingCount";

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Group mHandlesContainer;
    private TextView mPostCountText;
    private AppCompatSeekBar mPostCountSeek;
    private TextView mBountyHintText;
    private Group mSponsorshipHandles;
    private InteractiveClickingImageButton mIncreaseCoinsButton;
    private TextView mCoinsCountText;
    private InteractiveClickingImageButton mDecreaseCoinsButton;
    private TextView mUserCountDescriptionText;
    private ConstraintLayout mUserCountTextsContainer;
    private TextView mRemainingUserCountText;
    private TextView mUserCountHintText;
    private Group mSponsorshipEditHandles;
    private InteractiveClickingImageButton mIncreaseUserButton;
    private TextView mUserCountText;
    private InteractiveClickingImageButton mDecreaseUserButton;
    private View mBoosterLayout;
    private TextView mBoosterTitle;
    private ThemedSwitch mBoosterToggle;
    private TextView mBoosterDescription;
    private Group mConfirmLayout;
    private TextView mConfirmText;
    private ProgressBar mProgressBar;
    private LinearLayout mFailedNetworkHeaderLayout;
    private TextView mMessageText;

    /**
     * Starts from the base arguments built by BaseFragment.init(tag) and adds the ordering count.
     * A fragment built any other way has no arguments, and getOrderingCount would then fail with a
     * NullPointerException.
     */
    public static BatchPostLikeBountyFragment newInstance(String tag, BatchLikeBounty.OrderingCount orderingCount)
    {
        Bundle data = BaseFragment.init(tag);
        data.putParcelable(EXTRA_ORDERING_COUNT, orderingCount);
        BatchPostLikeBountyFragment fragment = new BatchPostLikeBountyFragment();
        fragment.setArguments(data);
        return fragment;
    }

    public BatchLikeBounty.OrderingCount getOrderingCount()
    {
        return getArguments().getParcelable(EXTRA_ORDERING_COUNT);
    }


    /**
     * Set by AndroidSupportInjection in onCreate, so it is null before that call.
     */
    @Inject
    BatchPostLikeBountyPresenter mPresenter;
    /**
     * The model shared by every handler. It is null until the first non-null load, so each edit
     * checks both null and hasAvailable first. Edits mutate it directly, and onCreateView
     * re-renders it when the view is recreated.
     */
    private BatchLikeBounty mSponsorshipInfo;

    @Override
    public boolean getBottomTabsVisibility()
    {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Injection runs before super.onCreate, so mPresenter is already set for any later
        // lifecycle code.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_batch_post_like_bounty, container, false);

        mSwipeRefreshLayout = view.findViewById(R.id.refresh_layout);
        mHandlesContainer = view.findViewById(R.id.handles_container);
        mPostCountText = view.findViewById(R.id.post_count_text);
        mPostCountSeek = view.findViewById(R.id.post_count_seek);
        mBountyHintText = view.findViewById(R.id.bounty_hint);
        mSponsorshipHandles = view.findViewById(R.id.sponsorship_handles);
        mIncreaseCoinsButton = view.findViewById(R.id.increase_bounty_button);
        mCoinsCountText = view.findViewById(R.id.coins_count);
        mDecreaseCoinsButton = view.findViewById(R.id.decrease_bounty_button);
        mUserCountDescriptionText = view.findViewById(R.id.user_count_description);
        mUserCountTextsContainer = view.findViewById(R.id.user_count_texts);
        mRemainingUserCountText = view.findViewById(R.id.remaining_user_count);
        mUserCountHintText = view.findViewById(R.id.user_count_hint);
        mSponsorshipEditHandles = view.findViewById(R.id.sponsorship_edit_handles);
        mIncreaseUserButton = view.findViewById(R.id.increase_user_count_button);
        mUserCountText = view.findViewById(R.id.user_count);
        mDecreaseUserButton = view.findViewById(R.id.decrease_user_count_button);
        mBoosterLayout = view.findViewById(R.id.booster_layout);
        mBoosterTitle = view.findViewById(R.id.booster_title);
        mBoosterToggle = view.findViewById(R.id.booster_toggle);
        mBoosterDescription = view.findViewById(R.id.booster_description);
        mConfirmLayout = view.findViewById(R.id.confirm_container);
        mConfirmText = view.findViewById(R.id.confirm_text);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mFailedNetworkHeaderLayout = view.findViewById(R.id.failed_network_header_layout);
        mMessageText = view.findViewById(R.id.message);

        // A swipe refresh only starts a new fetch. The spinner itself is cleared in
        // refreshSponsorshipInfo.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshSponsorshipInfo);
        // The click handlers return whether the value actually changed. An increase or decrease
        // that would leave the allowed range returns false.
        mIncreaseCoinsButton.setOnClickInteractiveListener(this::increaseBonusCoins);
        mIncreaseCoinsButton.setOnTouchListener(new RepeatListener(500, 150, 0.95f));
        mDecreaseCoinsButton.setOnClickInteractiveListener(this::decreaseBonusCoins);
        mDecreaseCoinsButton.setOnTouchListener(new RepeatListener(500, 150, 0.95f));
        mIncreaseUserButton.setOnClickInteractiveListener(this::increaseUserCount);
        mIncreaseUserButton.setOnTouchListener(new RepeatListener(500, 150, 0.95f));
        mDecreaseUserButton.setOnClickInteractiveListener(this::decreaseUserCount);
        mDecreaseUserButton.setOnTouchListener(new RepeatListener(500, 150, 0.95f));
        // Tapping anywhere on the booster row flips the switch, which then runs onBoosterToggled
        // through the listener set on the next line.
        mBoosterLayout.setOnClickListener(this::toggleBooster);
        mBoosterToggle.setOnCheckedChangeListener(this::onBoosterToggled);
        mConfirmText.setOnClickListener(this::onSponsorClick);
        mFailedNetworkHeaderLayout.setOnClickListener(this::onRetryClick);

        // When the view is recreated, this redraws the retained selection. Before any data has
        // arrived the argument is null, and this shows the progress state instead.
        loadSponsorshipInfo(mSponsorshipInfo);
        return view;
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onFirstViewCreated(view, savedInstanceState);
        // Starts the first fetch of sponsorship info. onViewCreated below asks the presenter to
        // restore its view state every time a view is created.
        mPresenter.getSponsorshipInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.restoreViewState();
    }

    private boolean increaseBonusCoins(View v)
    {
        return changeBonusCoinsCount(true);
    }

    private boolean decreaseBonusCoins(View v)
    {
        return changeBonusCoinsCount(false);
    }

    private boolean increaseUserCount(View v)
    {
        return changeUserCount(true);
    }

    private boolean decreaseUserCount(View v)
    {
        return changeUserCount(false);
    }

    /**
     * Inverting the switch routes the change through onBoosterToggled, so the model update lives
     * in one place.
     */
    private void toggleBooster(View view)
    {
        mBoosterToggle.setChecked(!mBoosterToggle.isChecked());
    }

    /**
     * Writes the flag into the selected counts and refreshes the pay button, because the price
     * shown there comes from those counts. This also runs when loadSponsorshipInfo sets the switch
     * in code, whenever available info exists.
     */
    private void onBoosterToggled(CompoundButton buttonView, boolean isChecked)
    {
        if (mSponsorshipInfo != null && mSponsorshipInfo.hasAvailable())
        {
            mSponsorshipInfo.getAvailable().getSelectedCounts().setBoosterEnabled(isChecked);
            updateBottomLayout();
        }
    }

    /**
     * Does nothing without available info. For example, a price of 120 with 100 stored coins calls
     * the listener with request code 6531, 20 missing coins and the selection. A price of 100 or
     * less goes straight to the presenter.
     */
    private void onSponsorClick(View v)
    {
        if (mSponsorshipInfo != null && mSponsorshipInfo.hasAvailable())
        {
            BatchLikeBounty.OrderingCount orderingCount = mSponsorshipInfo.getAvailable().getSelectedCounts();
            int coins = SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
            if (orderingCount.getPrice() <= coins)
                mPresenter.sponsor(orderingCount.getPosts(), orderingCount.getBounty(), orderingCount.getOrderCount(), orderingCount.isBoosterEnabled());
            else
                mListener.onCoinExchangeClicked(6531, orderingCount.getPrice() - coins, orderingCount);
        }
    }

    /**
     * Called after the host completes a coin purchase, with the selection it received earlier. The
     * balance is checked again, and if it still falls short, nothing happens.
     */
    public void onBatchPostLikeBountyCoinPurchaseSuccess(BatchLikeBounty.OrderingCount orderingCount)
    {
        int coins = SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
        if (orderingCount.getPrice() <= coins)
            mPresenter.sponsor(orderingCount.getPosts(), orderingCount.getBounty(), orderingCount.getOrderCount(), orderingCount.isBoosterEnabled());
    }

    private void onRetryClick(View view)
    {
        mPresenter.getSponsorshipInfo();
    }

    /**
     * Only progress changes matter to this screen, so the start and stop touch callbacks are
     * empty.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }

    /**
     * Steps the per-user bounty by one, with a lower bound of the minimum bounty and no upper
     * bound. For example, with a minimum of 5 and a selection of 5, a decrement to 4 is rejected
     * and returns false. A change can alter the price and the user hint as well as the coin
     * labels, so all three are refreshed.
     */
    private boolean changeBonusCoinsCount(boolean increment)
    {
        if (mSponsorshipInfo != null && mSponsorshipInfo.hasAvailable())
        {
            BatchLikeBounty.Available availableSponsorship = mSponsorshipInfo.getAvailable();

            int original = availableSponsorship.getSelectedBounty();
            int updated = original + (increment ? 1 : -1);

            if (updated >= availableSponsorship.getMinimumBounty())
            {
                mSponsorshipInfo.getAvailable().setSelectedBounty(updated);

                updateCoinsCount();
                updateUserCount();
                updateBottomLayout();

                // A very short vibration gives feedback for each accepted step, and repeated steps
                // while the button is held each vibrate too.
                Vibrator v = (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null)
                    v.vibrate(new long[]{0, 1}, -1);

                return true;
            }
        }

        return false;
    }

    /**
     * Steps the order count by one within the base and maximum counts, both inclusive. For
     * example, with a base of 10, a maximum of 12 and a selection of 12, an increment to 13 is
     * rejected. The bounty does not change here, so the coin labels are not refreshed.
     */
    private boolean changeUserCount(boolean increment)
    {
        if (mSponsorshipInfo != null && mSponsorshipInfo.hasAvailable())
        {
            BatchLikeBounty.Available availableSponsorship = mSponsorshipInfo.getAvailable();

            int original = availableSponsorship.getSelectedOrderCount();
            int updated = original + (increment ? 1 : -1);

            if (updated >= availableSponsorship.getBaseOrderCount() && updated <= availableSponsorship.getMaximumOrderCount())
            {
                mSponsorshipInfo.getAvailable().setSelectedOrderCount(updated);

                updateUserCount();
                updateBottomLayout();

                Vibrator v = (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null)
                    v.vibrate(new long[]{0, 1}, -1);

                return true;
            }
        }

        return false;
    }

    /**
     * Because && binds tighter than ||, this returns when the info is null, or when there is
     * neither a running order nor available info.
     */
    private void updatePostsCountText()
    {
        if (mSponsorshipInfo == null || !mSponsorshipInfo.hasCurrent() && mSponsorshipInfo.getAvailable() == null)
            return;

        // A running order shows its own post count; otherwise the value being edited is shown.
        // Without either, the text is left as it is.
        int posts = mSponsorshipInfo.hasCurrent() ? mSponsorshipInfo.getCurrent().getPosts() : mSponsorshipInfo.getAvailable().getSelectedPostsCount();
        mPostCountText.setText(getQuantityString(R.plurals.posts_count, posts, posts));
    }

    @SuppressLint("StringFormatInvalid")
    private void updateCoinsCount()
    {
        if (mSponsorshipInfo == null || !mSponsorshipInfo.hasCurrent() && mSponsorshipInfo.getAvailable() == null)
            return;

        // Picks the running order's bounty over the edited one, in the same way as the post count
        // above. The same value fills both the hint and the counter.
        int bounty = mSponsorshipInfo.hasCurrent() ? mSponsorshipInfo.getCurrent().getBounty() : mSponsorshipInfo.getAvailable().getSelectedBounty();
        mBountyHintText.setText(getQuantityString(R.plurals.count_coins_per_user, bounty, Config.separateCurrencyByThreeDigits(bounty)));
        mCoinsCountText.setText(getQuantityString(R.plurals.count_coins, bounty, Config.separateCurrencyByThreeDigits(bounty)));
    }

    /**
     * Needs available info even when an order is running, because the hint and the counter show
     * the selected order count. With a running order, the count uses the new-users plural. The
     * hint pairs the booster-free price with that count.
     */
    @SuppressLint("StringFormatInvalid")
    private void updateUserCount()
    {
        if (mSponsorshipInfo == null || mSponsorshipInfo.getAvailable() == null)
            return;

        boolean hasCurrent = mSponsorshipInfo.hasCurrent();

        mUserCountHintText.setText(string(R.string.count_for_count,
                getQuantityString(R.plurals.count_coins, mSponsorshipInfo.getAvailable().getSelectedCounts().getBoosterFreePrice(), Config.separateCurrencyByThreeDigits(mSponsorshipInfo.getAvailable().getSelectedCounts().getBoosterFreePrice())),
                getQuantityString(hasCurrent ? R.plurals.count_new_users : R.plurals.count_users, mSponsorshipInfo.getAvailable().getSelectedOrderCount(), Config.separateCurrencyByThreeDigits(mSponsorshipInfo.getAvailable().getSelectedOrderCount()))));

        mUserCountText.setText(getQuantityString(hasCurrent ? R.plurals.count_new_users : R.plurals.count_users, mSponsorshipInfo.getAvailable().getSelectedOrderCount(), Config.separateCurrencyByThreeDigits(mSponsorshipInfo.getAvailable().getSelectedOrderCount())));
    }

    /**
     * Hides the pay button when there is nothing to order. Otherwise it shows the full price of
     * the selection, which is the amount onSponsorClick checks against the balance.
     */
    private void updateBottomLayout()
    {
        if (mSponsorshipInfo == null || !mSponsorshipInfo.hasAvailable())
            mConfirmLayout.setVisibility(View.GONE);
        else
        {
            int coins = mSponsorshipInfo.getAvailable().getSelectedCounts().getPrice();
            mConfirmText.setText(getQuantityString(R.plurals.pay_count_coins, coins, Config.separateCurrencyByThreeDigits(coins)));
            mConfirmLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The swipe spinner is stopped right away. Loading feedback comes instead from the presenter's
     * progress callbacks, which also disable the swipe while loading.
     */
    private void refreshSponsorshipInfo()
    {
        mPresenter.getSponsorshipInfo();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A null argument leaves mSponsorshipInfo unchanged and switches to the progress state. The
     * update helpers at the end then still draw the earlier model, if there is one.
     */
    @Override
    public void loadSponsorshipInfo(BatchLikeBounty sponsorshipInfo)
    {
        if (sponsorshipInfo != null)
        {
            mSponsorshipInfo = sponsorshipInfo;

            // A running order is shown read-only. Its texts use the surface pill style, the bounty
            // handles are hidden, and the booster switch is disabled and set to the order's own
            // flag.
            if (sponsorshipInfo.hasCurrent())
            {
                BatchLikeBounty.Current currentSponsorship = sponsorshipInfo.getCurrent();

                int color = Config.getColor(getContext(), R.color.colorOnSurface);
                mPostCountText.setTextColor(color);
                mPostCountText.setBackgroundResource(R.drawable.surface_pill);
                mBountyHintText.setTextColor(color);
                mBountyHintText.setBackgroundResource(R.drawable.surface_pill);

                mSponsorshipHandles.setVisibility(View.GONE);

                mUserCountDescriptionText.setText(string(R.string.batch_post_like_bounty_user_count_with_remaining_description, Config.separateCurrencyByThreeDigits(currentSponsorship.getOrderPrice()), Config.separateCurrencyByThreeDigits(currentSponsorship.getOrderCount())));
                // Users still to be served. For example, 50 ordered minus 20 done gives 30.
                int remaining = currentSponsorship.getOrderCount() - currentSponsorship.getOrdersDone();
                mRemainingUserCountText.setText(string(R.string.count_remained_for_count, getQuantityString(R.plurals.count_coins, currentSponsorship.getOrderRemainingPrice(), Config.separateCurrencyByThreeDigits(currentSponsorship.getOrderRemainingPrice())), getQuantityString(R.plurals.count_users, remaining, Config.separateCurrencyByThreeDigits(remaining))));
                mRemainingUserCountText.setVisibility(View.VISIBLE);

                mBoosterLayout.setEnabled(false);
                mBoosterTitle.setEnabled(false);
                mBoosterToggle.setEnabled(false);
                mBoosterToggle.setChecked(sponsorshipInfo.getCurrent().isBoosterEnabled());
            }
            else
            {
                mPostCountText.setTextColor(Config.getAccentColor(getContext()));
                mPostCountText.setBackground(null);
                mBountyHintText.setTextColor(Config.getColor(getContext(), R.color.black));
                mBountyHintText.setBackgroundResource(R.drawable.yellow_pill);

                mSponsorshipHandles.setVisibility(View.VISIBLE);

                mUserCountDescriptionText.setText(R.string.batch_post_like_bounty_user_count_description);
                mRemainingUserCountText.setVisibility(View.GONE);

                mBoosterLayout.setEnabled(true);
                mBoosterTitle.setEnabled(true);
                mBoosterToggle.setEnabled(true);
            }

            // The seek bar counts posts above the base. For example, a base of 5, a maximum of 20
            // and a selection of 8 give a max of 15 and a progress of 3.
            if (sponsorshipInfo.hasAvailable())
            {
                BatchLikeBounty.Available availableSponsorship = sponsorshipInfo.getAvailable();

                mUserCountTextsContainer.setBackgroundResource(R.drawable.yellow_pill);
                mRemainingUserCountText.setTextColor(Config.getColor(getContext(), R.color.black));
                mUserCountHintText.setTextColor(Config.getColor(getContext(), R.color.black));
                // The listener is detached while max and progress are set, so onProgressChanged
                // cannot write a clamped or intermediate value back into the selection. It is
                // reattached afterwards.
                mPostCountSeek.setOnSeekBarChangeListener(null);
                mPostCountSeek.setMax(availableSponsorship.getMaximumPosts() - availableSponsorship.getBasePosts());
                mPostCountSeek.setProgress(availableSponsorship.getSelectedPostsCount() - availableSponsorship.getBasePosts());
                mPostCountSeek.setOnSeekBarChangeListener(this);

                mUserCountHintText.setVisibility(View.VISIBLE);

                mSponsorshipEditHandles.setVisibility(View.VISIBLE);

                // With a running order, the switch keeps that order's flag, set above, instead of
                // the available selection's flag.
                if (!sponsorshipInfo.hasCurrent())
                    mBoosterToggle.setChecked(availableSponsorship.getSelectedCounts().isBoosterEnabled());
            }
            else
            {
                mUserCountTextsContainer.setBackgroundResource(R.drawable.surface_pill);
                mRemainingUserCountText.setTextColor(Config.getColor(getContext(), R.color.colorOnSurface));

                mUserCountHintText.setVisibility(View.GONE);

                mSponsorshipEditHandles.setVisibility(View.GONE);
            }

            // This reads available info, so it is only set when available info exists.
            if (sponsorshipInfo.getAvailable() != null)
                mBoosterDescription.setText(getQuantityString(R.plurals.batch_like_bounty_booster_description, sponsorshipInfo.getAvailable().getBoosterLikeReputation(), Config.separateCurrencyByThreeDigits(sponsorshipInfo.getAvailable().getBoosterLikeReputation())));

            mHandlesContainer.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
        else
        {
            mHandlesContainer.setVisibility(View.GONE);
            mSponsorshipHandles.setVisibility(View.GONE);
            mSponsorshipEditHandles.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // The branches above only set styles and visibility. These helpers fill in the values for
        // whichever state applies, in this order.
        updatePostsCountText();
        updateCoinsCount();
        updateUserCount();
        updateBottomLayout();
        mPresenter.restoreViewState();
    }

    @Override
    public void failedToSponsorPost()
    {

    }

    /**
     * Maps progress back to a post count. For example, a base of 5 and progress 3 select 8 posts.
     * The user count and price are refreshed on every change.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (mSponsorshipInfo != null && mSponsorshipInfo.hasAvailable())
        {
            BatchLikeBounty.Available availableSponsorship = mSponsorshipInfo.getAvailable();
            availableSponsorship.setSelectedPostsCount(availableSponsorship.getBasePosts() + progress);

            updatePostsCountText();

            // A new post count can raise the minimum bounty, so the selected bounty is clamped up
            // to it here; the coin labels are only refreshed when the clamp actually changed
            // the bounty, while the price is refreshed on every change.
            if (availableSponsorship.getSelectedBounty() < availableSponsorship.getMinimumBounty())
            {
                availableSponsorship.setSelectedBounty(availableSponsorship.getMinimumBounty());

                updateCoinsCount();
            }
            updateUserCount();
            updateBottomLayout();

            // Only drags by the user vibrate. Progress set in code is excluded here, and it is
            // also silenced by detaching the listener during loading.
            if (fromUser)
            {
                Vibrator v = (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null)
                    v.vibrate(new long[]{0, 2}, -1);
            }
        }
    }

    /**
     * The presenter may call these before onCreateView has assigned the views, hence the null
     * checks. Posting runs each change on the view's UI thread queue.
     */
    @Override
    public void showGetInfoPrivateAccountMessage()
    {
        if (mMessageText != null)
            mMessageText.post(this::showMessageText);
    }

    @Override
    public void hideGetInfoPrivateAccountMessage()
    {
        if (mMessageText != null)
            mMessageText.post(this::hideMessageText);
    }

    @Override
    public void showGetInfoProgress()
    {
        if (mProgressBar != null)
            mProgressBar.post(this::showProgressHideFailed);
    }

    @Override
    public void hideGetInfoProgress()
    {
        if (mProgressBar != null)
            mProgressBar.post(this::hideProgressAndEnableRefresh);
    }

    @Override
    public void showGetInfoFailed()
    {
        if (mFailedNetworkHeaderLayout != null)
            mFailedNetworkHeaderLayout.post(this::showFailedNetworkHeader);
    }

    /**
     * Confirms with a toast and then closes the screen through the base class.
     */
    @Override
    public void onBatchPostLikeBountySuccessful()
    {
        CustomToast.success(getActivity(), R.string.batch_post_like_bounty_set_successfully);
        disposeFragment();
    }

    private void showMessageText()
    {
        mMessageText.setVisibility(View.VISIBLE);
    }

    private void hideMessageText()
    {
        mMessageText.setVisibility(View.GONE);
    }

    /**
     * While loading, pull-to-refresh is disabled and any failure header is hidden. Both end
     * states, hidden progress and the failure header, enable refresh again.
     */
    private void showProgressHideFailed()
    {
        mProgressBar.setVisibility(View.VISIBLE);
        mFailedNetworkHeaderLayout.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(false);
    }

    private void hideProgressAndEnableRefresh()
    {
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Clears the spinner and shows the retry header, whose click runs the fetch again through
     * onRetryClick.
     */
    private void showFailedNetworkHeader()
    {
        mProgressBar.setVisibility(View.GONE);
        mFailedNetworkHeaderLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * The tag comes from getName through BaseFragment.createUniqueTag. The static overload lets
     * callers compute the same tag from an id without having an instance.
     */
    @Override
    public String getUniqueTag()
    {
        return getUniqueTag(getName());
    }

    public static String getUniqueTag(String uniqueId)
    {
        return BaseFragment.createUniqueTag(uniqueId);
    }
}
