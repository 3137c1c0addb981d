/*
 * Shows a screen where a user picks how many view units to buy for a story, sees any sponsorship
 * already running for it, and pays for it in coins. The fragment reads a story id and optional
 * preselected units from its arguments and asks the injected presenter for sponsorship info once
 * its first view exists. The presenter answers through the view methods: loadSponsorshipInfo fills
 * the content, and the show/hide methods switch the progress bar, failure header and message. The
 * seek bar position plus one is the unit count that drives both the views label and the price on
 * the confirm bar. Confirming hands off to the listener for a coin exchange when coins are short;
 * otherwise it sponsors through the listener when the story id is 0, or through the presenter for
 * any other id.
 */
package com.drarotor.pasaj.content.create.story.sponsor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.content.story.create.SponsorshipInfo;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import static com.drarotor.pasaj.util.Config.changeColorBrightnessRelatively;
import static com.drarotor.pasaj.util.Config.getARGBColor;
import static com.drarotor.pasaj.util.Config.getContrastColor;
import static com.drarotor.pasaj.util.Config.getContrastDrawable;
import static com.drarotor.pasaj.util.Config.separateCurrencyByThreeDigits;

/**
 * The listener type parameter is what mListener is used as below, for coin exchange and for
 * sponsoring a story whose id is 0.
 */
public class StorySponsorshipFragment extends BaseFragment<StorySponsorshipFragment.Listener> implements StorySponsorshipContract.View, SeekBar.OnSeekBarChangeListener
{
    // region Fields
    public static final String EXTRA_STORY_ID= "storyId";
    /**
     * May hold null, in which case the seek bar starts at the maximum number of units.
     */
    public static final String EXTRA_SPONSORING_UNITS= "sponsoringUnits";

    /**
     * Set by AndroidSupportInjection in onCreate; onResume, the click handlers and
     * onFirstViewCreated call it without a null check.
     */
    @Inject StorySponsorshipPresenter mPresenter;

    // Initial Views
    private Toolbar mToolbar;
    private ImageButton mBackButton;
    private TextView mToolbarTitle;
    private View mToolbarBottomDivider;

    // Separated Views
    private ProgressBar mProgressBar;
    private LinearLayout mFailedNetworkHeaderLayout;
    private TextView mMessageText;

    // Content Views
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private NestedScrollView mMainContainer;
    private ImageView mSponsorshipHeroImage;
    private TextView mSponsorshipDescriptionText;

    private LinearLayout mCurrentViewsContainer;
    private TextView mCurrentViewsTitle;
    private ProgressBar mCurrentViewsProgress;
    private TextView mCurrentViewsText;

    private LinearLayout mNewViewsContainer;
    private ImageView mNewViewsIcon;
    private TextView mNewViewsTitle;
    private ImageView mNewViewsStartIcon;
    private TextView mNewViewsText;
    private AppCompatSeekBar mNewViewsSeek;

    private FrameLayout mConfirmContainer;
    private FrameLayout mConfirmLayout;
    private ImageView mConfirmIcon;
    private TextView mConfirmText;

    /**
     * Zero sends sponsoring to the listener instead of the presenter, both on confirm and after a
     * coin purchase.
     */
    private long mStoryId;
    /**
     * Used only to choose the initial seek position when offers are loaded.
     */
    private SponsorshipInfo.OrderingUnits mSponsoringUnits;
    /**
     * Stays null until the presenter delivers info; every price and confirm path checks it before
     * use.
     */
    private SponsorshipInfo mSponsorshipInfo;
    // endregion

    // region Init Methods
    public static StorySponsorshipFragment newInstance(String tag, long storyId, @Nullable SponsorshipInfo.OrderingUnits sponsoringUnits)
    {
        StorySponsorshipFragment fragment= new StorySponsorshipFragment();
        Bundle args= BaseFragment.init(tag);
        args.putLong(EXTRA_STORY_ID, storyId);
        // A null value is allowed here and is read back as null in onCreate.
        args.putParcelable(EXTRA_SPONSORING_UNITS, sponsoringUnits);
        fragment.setArguments(args);
        return fragment;
    }
    // endregion

    // region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Injection runs before super.onCreate so that mPresenter is assigned before any lifecycle
        // work.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        Bundle args= getArguments();
        // Assumes arguments exist, as newInstance always sets them.
        mStoryId= args.getLong(EXTRA_STORY_ID);
        mSponsoringUnits= args.getParcelable(EXTRA_SPONSORING_UNITS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View layout= inflater.inflate(R.layout.fragment_story_sponsorship, container, false);

        mToolbar= layout.findViewById(R.id.toolbar);
        mBackButton= layout.findViewById(R.id.back_button);
        mToolbarTitle= layout.findViewById(R.id.toolbar_title);
        mToolbarBottomDivider= layout.findViewById(R.id.toolbar_bottom_divider);

        mSwipeRefreshLayout= layout.findViewById(R.id.refresh_layout);
        mMainContainer= layout.findViewById(R.id.main_container);

        mSponsorshipHeroImage= layout.findViewById(R.id.sponsorship_hero);
        mSponsorshipDescriptionText= layout.findViewById(R.id.sponsorship_description_text);

        mCurrentViewsContainer= layout.findViewById(R.id.current_views_container);
        mCurrentViewsTitle= layout.findViewById(R.id.current_views_title);
        mCurrentViewsProgress= layout.findViewById(R.id.current_views_progress);
        mCurrentViewsText= layout.findViewById(R.id.current_views_text);

        mNewViewsContainer= layout.findViewById(R.id.new_views_container);
        mNewViewsIcon= layout.findViewById(R.id.views_icon);
        mNewViewsTitle= layout.findViewById(R.id.new_views_title);
        mNewViewsStartIcon= layout.findViewById(R.id.start_icon);
        mNewViewsText= layout.findViewById(R.id.views_text);
        mNewViewsSeek= layout.findViewById(R.id.views_seek);

        mConfirmContainer= layout.findViewById(R.id.confirm_container);
        mConfirmLayout= layout.findViewById(R.id.confirm_layout);
        mConfirmIcon= layout.findViewById(R.id.confirm_icon);
        mConfirmText= layout.findViewById(R.id.confirm_text);

        mProgressBar= layout.findViewById(R.id.progress_bar);
        mFailedNetworkHeaderLayout= layout.findViewById(R.id.failed_network_header_layout);
        mMessageText= layout.findViewById(R.id.message);

        mToolbar.setNavigationIcon(null);

        // The refresh spinner is stopped at once; loading is shown by the separate progress bar
        // through showGetInfoProgress.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mPresenter.getSponsorshipInfo(mStoryId);
            mSwipeRefreshLayout.setRefreshing(false);
        });
        mConfirmLayout.setOnClickListener(v -> {
            if(mSponsorshipInfo != null && mSponsorshipInfo.hasAvailableOffers())
            {
                // Seek progress is 0-based, so ordered is progress + 1. For example, with a unit
                // price of 50 and progress 2, ordered is 3 and price is 150.
                int ordered= mNewViewsSeek.getProgress() + 1;
                int price= mSponsorshipInfo.getAvailableOffers().getUnitPrice() * ordered;
                SponsorshipInfo.OrderingUnits orderingUnits= new SponsorshipInfo.OrderingUnits(mStoryId, ordered, mSponsorshipInfo.getAvailableOffers().getUnitViews(), price);
                // With price 150 and 100 coins, the listener is asked for a 50-coin exchange and
                // receives orderingUnits as the extra.
                int coins= SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
                if(price > coins)
                    mListener.onCoinExchangeClicked(945, price - coins, orderingUnits);
                else
                {
                    // Only the presenter path passes the story id; the listener gets the full
                    // orderingUnits instead.
                    if(mStoryId == 0)
                        mListener.sponsorStory(orderingUnits);
                    else
                        mPresenter.sponsorStory(mStoryId, orderingUnits.getOrdered());
                }
            }
        });
        // Tapping the failure header retries the same request.
        mFailedNetworkHeaderLayout.setOnClickListener(v -> mPresenter.getSponsorshipInfo(mStoryId));

        updateTheme();
        // Rebinds info already fetched when the view is recreated; with null info it hides the
        // content and shows the progress bar.
        loadSponsorshipInfo(mSponsorshipInfo);
        return layout;
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onFirstViewCreated(view, savedInstanceState);
        // Runs only for the first view, so later view recreations reuse mSponsorshipInfo through
        // loadSponsorshipInfo instead of refetching.
        mPresenter.getSponsorshipInfo(mStoryId);
    }
    // endregion

    // region Interface Implementations
    @Override
    public boolean getBottomTabsVisibility()
    {
        return false;
    }

    @Override
    public String getUniqueTag()
    {
        // Reads the id from the arguments rather than mStoryId, so the tag does not depend on
        // onCreate having run.
        long storyId= getArguments().getLong(EXTRA_STORY_ID);
        return getUniqueTag(getName(), storyId);
    }

    /**
     * The static form builds the same tag from a tag and story id without needing an instance.
     */
    public static String getUniqueTag(String tag, long storyId)
    {
        return createUniqueTag(tag, storyId);
    }

    @Override
    public void loadSponsorshipInfo(SponsorshipInfo sponsorshipInfo)
    {
        // Null input hides the hero, description and both offer sections and shows the progress
        // bar.
        if(sponsorshipInfo != null)
        {
            mSponsorshipInfo= sponsorshipInfo;
            mSponsorshipHeroImage.setVisibility(View.VISIBLE);
            mSponsorshipDescriptionText.setVisibility(View.VISIBLE);

            if(mSponsorshipInfo.hasCurrentOffer())
            {
                SponsorshipInfo.SponsorshipStatus status= mSponsorshipInfo.getCurrentOffer();
                // The bar fills done out of ordered; both numbers are also shown with three-digit
                // grouping, and ordered picks the plural form.
                mCurrentViewsProgress.setMax(status.getOrdered());
                mCurrentViewsProgress.setProgress(status.getDone());
                mCurrentViewsText.setText(getQuantityString(R.plurals.views_count_from_total_views, status.getOrdered(), separateCurrencyByThreeDigits(status.getDone()), separateCurrencyByThreeDigits(status.getOrdered())));
                mCurrentViewsContainer.setVisibility(View.VISIBLE);
            }
            else
                mCurrentViewsContainer.setVisibility(View.GONE);

            if(mSponsorshipInfo.hasAvailableOffers())
            {
                SponsorshipInfo.SponsorshipOffers offers= mSponsorshipInfo.getAvailableOffers();
                // The title changes when a sponsorship is already running.
                mNewViewsTitle.setText(mSponsorshipInfo.hasCurrentOffer() ? R.string.new_unique_views_count : R.string.unique_views_count);
                // The seek listener is attached only here, so seek changes before offers arrive
                // update nothing.
                mNewViewsSeek.setOnSeekBarChangeListener(this);
                // Progress is 0-based: a preselected ordered value of 3 becomes progress 2;
                // without a preselection the bar starts at the maximum units.
                if(mSponsoringUnits != null)
                    mNewViewsSeek.setProgress(mSponsoringUnits.getOrdered() - 1);
                else
                    mNewViewsSeek.setProgress(offers.getMaximumUnits() - 1);
                // A maximum of maximumUnits - 1 lets the 0-based bar cover 1 to maximumUnits
                // units.
                mNewViewsSeek.setMax(offers.getMaximumUnits() - 1);
                mNewViewsContainer.setVisibility(View.VISIBLE);
            }
            else
                mNewViewsContainer.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
        }
        else
        {
            mSponsorshipHeroImage.setVisibility(View.GONE);
            mSponsorshipDescriptionText.setVisibility(View.GONE);
            mCurrentViewsContainer.setVisibility(View.GONE);
            mNewViewsContainer.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // Recomputes the confirm price from the current seek position, and hides the confirm bar
        // when no offers are available.
        updateBottomLayout();
        if(mPresenter != null)
            mPresenter.start();
    }

    @Override
    public void showGetInfoProgress()
    {
        // Null checks cover calls made before the views exist; post queues the change on the
        // view's UI thread.
        if(mProgressBar != null)
            mProgressBar.post(() -> {
                mProgressBar.setVisibility(View.VISIBLE);
                mFailedNetworkHeaderLayout.setVisibility(View.GONE);
                // Disabling swipe refresh means a pull cannot start another request while one is
                // loading.
                mSwipeRefreshLayout.setEnabled(false);
            });
    }

    @Override
    public void hideGetInfoProgress()
    {
        if(mProgressBar != null)
            mProgressBar.post(() -> {
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setEnabled(true);
            });
    }

    @Override
    public void showGetInfoFailed()
    {
        if(mFailedNetworkHeaderLayout != null)
            mFailedNetworkHeaderLayout.post(() -> {
                // Hides the loader and shows the tappable retry header, and enables
                // pull-to-refresh again.
                mProgressBar.setVisibility(View.GONE);
                mFailedNetworkHeaderLayout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setEnabled(true);
            });
    }

    @Override
    public void showGetInfoPrivateAccountMessage()
    {
        if(mMessageText != null)
            mMessageText.post(() -> mMessageText.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideGetInfoPrivateAccountMessage()
    {
        if(mMessageText != null)
            mMessageText.post(() -> mMessageText.setVisibility(View.GONE));
    }

    @Override
    public void onStorySponsorshipSuccessful()
    {
        // The fragment closes itself after the success toast.
        CustomToast.success(getActivity(), R.string.story_sponsored);
        disposeFragment();
    }

    @Override
    public void failedToSponsorStory()
    {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if(mSponsorshipInfo != null && mSponsorshipInfo.hasAvailableOffers())
        {
            SponsorshipInfo.SponsorshipOffers offers= mSponsorshipInfo.getAvailableOffers();
            // Views shown are (progress + 1) times the unit views; progress 4 with 100 views per
            // unit shows 500.
            int views= (progress + 1) * offers.getUnitViews();
            mNewViewsText.setText(getQuantityString(R.plurals.views_count, views, separateCurrencyByThreeDigits(views)));
            // Keeps the price on the confirm bar in step with the label.
            updateBottomLayout();

            // Vibrates only on user drags, not when loadSponsorshipInfo sets the progress itself.
            if(fromUser)
            {
                //region Vibrate on new seek unit
                Vibrator vibrator= (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                if(vibrator != null)
                    vibrator.vibrate(new long[] {0, 8}, -1);
                //endregion
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The presenter is started on every resume as well as after each loadSponsorshipInfo call.
        mPresenter.start();
    }
    // endregion

    // region Local Methods
    public void onStorySponsorshipCoinPurchaseSuccess(SponsorshipInfo.OrderingUnits orderingUnits)
    {
        // Coins are checked again after a purchase; if they still fall short of the price, nothing
        // happens.
        int coins= SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
        if(orderingUnits.getPrice() <= coins)
        {
            if(mStoryId == 0)
                mListener.sponsorStory(orderingUnits);
            else
                mPresenter.sponsorStory(mStoryId, orderingUnits.getOrdered());
        }
    }
    // endregion

    // region Helper Methods
    private void updateBottomLayout()
    {
        // Uses the same price formula as the confirm click handler, so the shown price matches
        // what is ordered.
        if(mSponsorshipInfo != null && mSponsorshipInfo.hasAvailableOffers())
        {
            int unitPrice= mSponsorshipInfo.getAvailableOffers().getUnitPrice();
            int price= unitPrice * (mNewViewsSeek.getProgress() + 1);
            mConfirmText.setText(getQuantityString(R.plurals.pay_count_coins, price, separateCurrencyByThreeDigits(price)));
            mConfirmContainer.setVisibility(View.VISIBLE);
        }
        else
            mConfirmContainer.setVisibility(View.GONE);
    }

    private void updateTheme()
    {
        // A fresh ClubProperties supplies all colors; the byte arguments select theme slots, and
        // matching views reuse the same slot so they share colors.
        ClubProperties properties= new ClubProperties();

        mToolbar.setBackgroundColor(properties.getThemeColor((byte) 5, getContext(), R.color.colorPrimary));
        mBackButton.setImageDrawable(Config.tintDrawable(getContext(), properties.getThemeAsset("back"), properties.getThemeSmartContrastColor((byte) 5, getContext(), R.color.colorPrimary)));
        mToolbarTitle.setTextColor(properties.getThemeSmartContrastColor((byte) 5, getContext(), R.color.colorPrimary));
        // The divider is the toolbar color blended 10% toward its contrast color.
        mToolbarBottomDivider.setBackgroundColor(ColorUtils.blendARGB(properties.getThemeColor((byte) 5, getContext()), getContrastColor(properties.getThemeColor((byte) 5, getContext())), .1f));

        mMainContainer.setBackgroundColor(properties.getThemeColor((byte) 4, getContext(), R.color.colorBackground));
        // Secondary texts and icons use the contrast color at reduced alpha (.5 or .25).
        mSponsorshipDescriptionText.setTextColor(getARGBColor(properties.getThemeSmartContrastColor((byte) 4, getContext(), R.color.colorBackground), .5f));

        mCurrentViewsTitle.setTextColor(properties.getThemeSmartContrastColor((byte) 4, getContext(), R.color.colorBackground));
        mCurrentViewsProgress.setProgressDrawable(getThemedProgressDrawable(properties, true));
        mCurrentViewsText.setTextColor(properties.getThemeColor((byte) 6, getContext()));

        mNewViewsIcon.setImageDrawable(Config.tintDrawable(getContext(), R.drawable.eye, getARGBColor(properties.getThemeSmartContrastColor((byte) 4, getContext(), R.color.colorBackground), .5f)));
        mNewViewsTitle.setTextColor(properties.getThemeSmartContrastColor((byte) 4, getContext(), R.color.colorBackground));
        mNewViewsStartIcon.setImageDrawable(Config.tintDrawable(getContext(), R.drawable.cup, getARGBColor(properties.getThemeSmartContrastColor((byte) 4, getContext(), R.color.colorBackground), .25f)));
        mNewViewsText.setTextColor(properties.getThemeColor((byte) 6, getContext()));
        mNewViewsSeek.setThumb(getSeekThumbDrawable(properties));
        mNewViewsSeek.setProgressDrawable(getThemedProgressDrawable(properties, false));

        mConfirmContainer.setBackgroundColor(properties.getThemeColor((byte) 6, getContext()));
        mConfirmIcon.setImageDrawable(getContrastDrawable(getContext(), R.drawable.submit, properties.getThemeColor((byte) 6, getContext())));
        mConfirmText.setTextColor(getContrastColor(properties.getThemeColor((byte) 6, getContext())));
    }

    private Drawable getSeekThumbDrawable(ClubProperties clubProperties)
    {
        // When pressed, the thumb is a filled circle inset 6dp inside a 24dp ring with a
        // half-alpha 2dp stroke; when not pressed, it is a 24dp filled circle with an 8dp
        // transparent stroke.
        return DrawableBuilder.stateList()
                .add(DrawableBuilder.layer()
                        .add(DrawableBuilder.gradient()
                                .color(clubProperties.getThemeColor((byte) 6, getContext()))
                                .cornersDp(99))
                        .insetsDp(6)
                        .build()
                        .add(DrawableBuilder.gradient()
                                .color(0x0)
                                .strokeDp(2, getARGBColor(clubProperties.getThemeColor((byte) 6, getContext()), .5f))
                                .cornersDp(99)
                                .sizeDp(24))
                        .build())
                .addState(android.R.attr.state_pressed, true)
                .build()

                .add(DrawableBuilder.gradient()
                        .color(clubProperties.getThemeColor((byte) 6, getContext()))
                        .cornersDp(99)
                        .strokeDp(8, 0x0)
                        .sizeDp(24))
                .addState(android.R.attr.state_pressed, false)
                .build()
                .build();
    }

    private Drawable getThemedProgressDrawable(ClubProperties clubProperties, boolean hasStroke)
    {
        // The stroke color is the background color with its brightness shifted by .1.
        int backgroundColor= clubProperties.getThemeColor((byte) 5, getContext(), R.color.colorPrimary);
        int strokeColor= changeColorBrightnessRelatively(backgroundColor, .1f);
        // With a stroke, the track is rounded with a 1px border in the background color; without
        // one, it is a square track filled with the shifted color. The progress layer is a
        // width-scaled rounded fill in theme slot 6.
        return DrawableBuilder.layer()
                .add(DrawableBuilder.gradient()
                        .color(hasStroke ? backgroundColor : strokeColor)
                        .cornersDp(hasStroke ? 99 : 0)
                        .strokePx(hasStroke ? 1 : 0, strokeColor))
                .id(android.R.id.background)
                .build()
                .add(DrawableBuilder.gradient().color(0x0))
                .id(android.R.id.secondaryProgress)
                .build()
                .add(DrawableBuilder.scale(DrawableBuilder.gradient().color(clubProperties.getThemeColor((byte) 6, getContext()))
                        .cornersDp(99))
                        .width())
                .id(android.R.id.progress)
                .build()
                .build();
    }
    // endregion

    // region Listener
    public interface Listener
    {
        /**
         * Receives a receiver code, the number of coins still missing, and an extra to carry
         * along.
         */
        void onCoinExchangeClicked(int receiver, int coins, Parcelable extra);
        /**
         * Called instead of the presenter when the story id is 0.
         */
        void sponsorStory(SponsorshipInfo.OrderingUnits orderingUnits);
    }
    // endregion
}
