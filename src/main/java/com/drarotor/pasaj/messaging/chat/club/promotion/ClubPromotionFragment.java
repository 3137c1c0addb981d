/*
 * Runs the club promotion screen. It shows the progress of a running promotion, lets the user pick
 * how many offer units to buy with a seek bar, shows their coin price, and decides whether to
 * promote directly, ask through PersonalPayConfirmDialog, or hand the shortfall to the Listener
 * for a coin exchange. ClubPromotionPresenter is created in onCreate from the club id and pushes
 * data back through the Runnable-returning contract methods. mClubInfo and mPromotionInfo are the
 * shared state: the bind methods fill them, and updateTheme, updateBottomLayout and the payment
 * methods read them. onCreate must run before onCreateView, which reads mClubInfo.
 */
package com.drarotor.pasaj.messaging.chat.club.promotion;

import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.im.club.ClubPermissions;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.info.ClubApprovalStatus;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.promotion.PromotionInfo;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.prefs.SharedPreference;

/**
 * Serves as its own seek bar listener, attached in bindPromotionInfo, and as the
 * PersonalPayConfirmDialog listener, so a confirmed dialog comes back through
 * onConfirmPersonalPay.
 */
public class ClubPromotionFragment extends BaseFragment<ClubPromotionFragment.Listener> implements ClubPromotionContract.View, SeekBar.OnSeekBarChangeListener, PersonalPayConfirmDialog.Listener
{
    private Toolbar mToolbar;
    private ImageButton mBackButton;
    private TextView mToolbarTitle;
    private View mToolbarBottomDivider;
    private NestedScrollView mMainContainer;
    private ImageView mPromotionHeroImage;
    private TextView mPromotionDescriptionText;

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

    private TextView mAlertText;

    private FrameLayout mConfirmContainer;
    private FrameLayout mConfirmLayout;
    private ImageView mConfirmIcon;
    private TextView mConfirmText;

    private ProgressBar mProgressBar;

    /**
     * Read from the arguments in onCreate, then merged in place by bindClubInfo, so the theme and
     * the approval alert follow later updates.
     */
    private ClubInfo mClubInfo;
    /**
     * Stays null until the presenter delivers promotion data. While it is null, the content is
     * hidden and the spinner is shown, and no price can be computed.
     */
    private PromotionInfo mPromotionInfo;
    /**
     * Created in onCreate and destroyed in onDestroy, so it lives exactly as long as the fragment.
     */
    private ClubPromotionPresenter mPresenter;

    public ClubPromotionFragment()
    {
    }

    public static ClubPromotionFragment newInstance(String name, ClubInfo clubInfo)
    {
        ClubPromotionFragment fragment = new ClubPromotionFragment();
        Bundle args = BaseFragment.init(name);
        // onCreate and getUniqueTag both read the club back under this same "clubInfo" key.
        args.putParcelable("clubInfo", clubInfo);
        fragment.setArguments(args);
        return fragment;
    }

    //region Contracts
    @CheckResult @Override public Runnable onPromotionSuccessful()
    {
        // Only hides the progress bar. Like every contract method here, nothing happens until the
        // caller runs the returned Runnable, which @CheckResult enforces.
        return () -> hidePromotingProgress().run();
    }

    @CheckResult @Override public Runnable failedToPromoteClub()
    {
        return ClubPromotionFragment::handleFailedToPromote;
    }

    @CheckResult @Override public Runnable onConversationDeleted()
    {
        return () -> hidePromotingProgress().run();
    }

    @CheckResult @Override public Runnable updateClubInfo(ClubInfo clubInfo)
    {
        // The clubInfo argument is captured now and merged only when the Runnable runs.
        return () -> bindClubInfo(clubInfo);
    }

    @CheckResult @Override public Runnable loadPromotionInfo(PromotionInfo promotionInfo)
    {
        return () -> bindPromotionInfo(promotionInfo);
    }

    @CheckResult @Override public Runnable showPromotingProgress()
    {
        // The same mProgressBar also serves as the loading spinner in bindPromotionInfo, so one
        // spinner covers both loading and a promotion in flight.
        return () -> mProgressBar.setVisibility(View.VISIBLE);
    }

    @CheckResult @Override public Runnable hidePromotingProgress()
    {
        return () -> mProgressBar.setVisibility(View.GONE);
    }

    private static void handleFailedToPromote()
    {
    }
    //endregion

    public static String getUniqueTag(String name, ClubInfo clubInfo)
    {
        // The tag is built only from the fragment name and the club id.
        return createUniqueTag(name, clubInfo.getId());
    }

    @Override public String getUniqueTag()
    {
        // Reads the club from the arguments rather than from mClubInfo, so it does not depend on
        // onCreate having run.
        ClubInfo clubInfo = getArguments().getParcelable("clubInfo");
        return getUniqueTag(getName(), clubInfo);
    }

    @Override public boolean getBottomTabsVisibility() { return false; }
    /**
     * Returning false makes updateStatusBarHeight pad the toolbar by the status bar height.
     */
    @Override public boolean getStatusBarVisibility() { return false; }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The fragment must be built through newInstance. Without the "clubInfo" argument,
        // mClubInfo is null and getId throws on the next line.
        mClubInfo = arguments.getParcelable("clubInfo");
        mPresenter = new ClubPromotionPresenter(this, mClubInfo.getId());
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // For a club whose background colour is not light, the layout is inflated through a dark
        // theme wrapper, and the accent colour is applied to that wrapper as well.
        if(!Config.isLight(mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorBackground)))
        {
            BaseThemeWrapper wrapper = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
            inflater = inflater.cloneInContext(wrapper);
            AccentManager.setAccentColor(wrapper);
        }
        View view = inflater.inflate(R.layout.fragment_club_promotion, container, false);

        mToolbar = view.findViewById(R.id.toolbar);
        mBackButton = view.findViewById(R.id.back_button);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarBottomDivider = view.findViewById(R.id.toolbar_bottom_divider);
        mMainContainer = view.findViewById(R.id.main_container);
        mPromotionHeroImage = view.findViewById(R.id.promotion_hero);
        mPromotionDescriptionText = view.findViewById(R.id.promotion_description_text);
        mCurrentViewsContainer = view.findViewById(R.id.current_views_container);
        mCurrentViewsTitle = view.findViewById(R.id.current_views_title);
        mCurrentViewsProgress = view.findViewById(R.id.current_views_progress);
        mCurrentViewsText = view.findViewById(R.id.current_views_text);
        mNewViewsContainer = view.findViewById(R.id.new_views_container);
        mNewViewsIcon = view.findViewById(R.id.views_icon);
        mNewViewsTitle = view.findViewById(R.id.new_views_title);
        mNewViewsStartIcon = view.findViewById(R.id.start_icon);
        mNewViewsText = view.findViewById(R.id.views_text);
        mNewViewsSeek = view.findViewById(R.id.views_seek);
        mAlertText = view.findViewById(R.id.alert_text);
        mConfirmContainer = view.findViewById(R.id.confirm_container);
        mConfirmLayout = view.findViewById(R.id.confirm_layout);
        mConfirmIcon = view.findViewById(R.id.confirm_icon);
        mConfirmText = view.findViewById(R.id.confirm_text);
        mProgressBar = view.findViewById(R.id.progress_bar);


        // Clears the toolbar's built-in navigation icon. The back arrow is mBackButton, which
        // updateTheme tints.
        mToolbar.setNavigationIcon(null);
        mConfirmLayout.setOnClickListener(v -> onConfirmClick(v));

        // Rebinds with whatever promotion info is cached. On the first creation this is null, so
        // the spinner shows until the presenter loads data. On a later view recreation the cached
        // info reappears at once.
        loadPromotionInfo(mPromotionInfo).run();
        return view;
    }

    //region Views
    private void bindClubInfo(ClubInfo clubInfo)
    {
        // Merges the update into the existing object instead of replacing it, and does nothing if
        // the fragment never received a club.
        if(mClubInfo != null)
        {
            mClubInfo.updateValues(clubInfo);
            updateTheme();
        }
    }

    private void bindPromotionInfo(PromotionInfo promotionInfo)
    {
        // The theme is applied before the null check, so the loading state also uses the club
        // colours.
        updateTheme();
        if(promotionInfo != null)
        {
            mPromotionInfo = promotionInfo;

            mPromotionHeroImage.setVisibility(View.VISIBLE);
            mPromotionDescriptionText.setVisibility(View.VISIBLE);

            if(mPromotionInfo.hasCurrentOffer())
            {
                PromotionInfo.PromotionStatus promotionStatus = mPromotionInfo.getCurrentOffer();
                // The bar's max is the number of views ordered and its progress the number already
                // done. For example, 1000 ordered and 250 done gives a quarter-filled bar. The
                // plural form is chosen by the ordered count.
                mCurrentViewsProgress.setMax(promotionStatus.getOrdered());
                mCurrentViewsProgress.setProgress(promotionStatus.getDone());
                mCurrentViewsText.setText(getQuantityString(R.plurals.views_count_from_total_views, promotionStatus.getOrdered(), Config.separateCurrencyByThreeDigits(promotionStatus.getDone()), Config.separateCurrencyByThreeDigits(promotionStatus.getOrdered())));

                mCurrentViewsContainer.setVisibility(View.VISIBLE);
            }
            else
                mCurrentViewsContainer.setVisibility(View.GONE);

            if(mPromotionInfo.hasAvailableOffers())
            {
                PromotionInfo.PromotionOffers promotionOffers = mPromotionInfo.getAvailableOffers();
                // The title switches to its "new" wording when a promotion is already running.
                mNewViewsTitle.setText(mPromotionInfo.hasCurrentOffer() ? R.string.new_unique_views_count : R.string.unique_views_count);
                // Seek position p stands for p + 1 units, so maximumUnits 5 gives the range 0..4.
                // The listener is attached before setProgress so that a progress change here goes
                // through onProgressChanged, which fills the views text and the price.
                mNewViewsSeek.setOnSeekBarChangeListener(this);
                mNewViewsSeek.setProgress(promotionOffers.getMaximumUnits() - 1);
                mNewViewsSeek.setMax(promotionOffers.getMaximumUnits() - 1);

                mNewViewsContainer.setVisibility(View.VISIBLE);
            }
            else
                mNewViewsContainer.setVisibility(View.GONE);

            // The data has arrived, so the loading spinner is hidden.
            mProgressBar.setVisibility(View.GONE);
        }
        else
        {
            mPromotionHeroImage.setVisibility(View.GONE);
            mPromotionDescriptionText.setVisibility(View.GONE);
            mCurrentViewsContainer.setVisibility(View.GONE);
            mNewViewsContainer.setVisibility(View.GONE);

            // With no data yet, all content is hidden and the spinner acts as the loading
            // indicator.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // The price bar and the approval alert are recomputed after every bind, whether or not
        // data is present.
        updateBottomLayout();
    }

    @Override public void updateStatusBarHeight()
    {
        if(mToolbar != null)
        {
            // Because getStatusBarVisibility returns false, the toolbar gets top padding equal to
            // the status bar height and grows by the same amount above its 48dp. For example, a
            // 72px status bar with 48dp at 3x density (144px) gives 216px.
            mToolbar.setPaddingRelative(mToolbar.getPaddingStart(), !getStatusBarVisibility() ? BaseActivity.sStatusBarHeight : 0, mToolbar.getPaddingEnd(), mToolbar.getPaddingBottom());
            mToolbar.getLayoutParams().height = Config.convertDpToPx(getContext(), 48) + (!getStatusBarVisibility() ? BaseActivity.sStatusBarHeight : 0);
        }
    }

    private void updateTheme()
    {
        // Without club info, a default ClubProperties supplies fallback colours, so every themed
        // view still gets a colour.
        ClubProperties clubProperties = mClubInfo == null ? new ClubProperties() : mClubInfo;

        mMainContainer.setBackgroundColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorBackground));

        mToolbar.setBackgroundColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext(), R.color.colorPrimary));
        mBackButton.setImageDrawable(Config.tintDrawable(getContext(), clubProperties.getThemeAsset("back"), clubProperties.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext(), R.color.colorPrimary)));
        mToolbarTitle.setTextColor(clubProperties.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext(), R.color.colorPrimary));
        // The divider is the primary colour blended 10% toward its contrast colour, a faint line
        // that shows on either light or dark toolbars.
        mToolbarBottomDivider.setBackgroundColor(ColorUtils.blendARGB(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())), 0.1f));
        setStatusBarColorUsingPrimaryColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), false);
        setNavigationBarColorUsingPrimaryColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), false);

        mPromotionDescriptionText.setTextColor(Config.getARGBColor(clubProperties.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorBackground), 0.5f));

        mCurrentViewsTitle.setTextColor(clubProperties.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorBackground));
        // The read-only current-views bar uses the rounded, stroked track (true). The interactive
        // seek bar below uses the flat track (false).
        mCurrentViewsProgress.setProgressDrawable(getThemedProgressDrawable(clubProperties, true));
        mCurrentViewsText.setTextColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()));

        mNewViewsIcon.setImageDrawable(Config.tintDrawable(getContext(), R.drawable.eye, Config.getARGBColor(clubProperties.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorBackground), 0.5f)));
        mNewViewsTitle.setTextColor(clubProperties.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorBackground));
        mNewViewsStartIcon.setImageDrawable(Config.tintDrawable(getContext(), R.drawable.cup, Config.getARGBColor(clubProperties.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorBackground), 0.25f)));
        mNewViewsText.setTextColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()));
        mNewViewsSeek.setThumb(getSeekThumbDrawable(clubProperties));
        mNewViewsSeek.setProgressDrawable(getThemedProgressDrawable(clubProperties, false));

        mAlertText.setCompoundDrawablesRelativeWithIntrinsicBounds(Config.getInvertDrawable(getContext(), R.drawable.warning_red, clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())), null, null, null);
        mAlertText.setTextColor(Config.getInvertColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
        mAlertText.setBackgroundColor(Config.getARGBColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorBackground), 0.75f));

        mConfirmContainer.setBackgroundColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()));
        mConfirmIcon.setImageDrawable(Config.getContrastDrawable(getContext(), R.drawable.submit, clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
        mConfirmText.setTextColor(Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
    }

    private Drawable getSeekThumbDrawable(ClubProperties clubProperties)
    {
        // When pressed, the thumb is a 24dp rounded ring with a 2dp accent-derived stroke, with an
        // accent fill inset 6dp inside it. When not pressed, it is a 24dp accent fill with an 8dp
        // transparent stroke.
        return DrawableBuilder.stateList()
                .add(DrawableBuilder.layer().add(DrawableBuilder.gradient().color(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())).cornersDp(99))
                                            .insetsDp(6).build()
                                          .add(DrawableBuilder.gradient().color(Color.TRANSPARENT).strokeDp(2, Config.getARGBColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()), 0.5f)).cornersDp(99).sizeDp(24)).build())
                                        .addState(android.R.attr.state_pressed, true).build()
                            .add(DrawableBuilder.gradient().color(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())).cornersDp(99).strokeDp(8, Color.TRANSPARENT).sizeDp(24)).addState(android.R.attr.state_pressed, false).build()
                            .build();
    }

    private Drawable getThemedProgressDrawable(ClubProperties clubProperties, boolean disabled)
    {
        // With disabled true, the track is primary-filled with rounded corners and a 1px stroke in
        // the brightness-shifted colour. With false, it is filled with the shifted colour, square,
        // with no stroke. The layer ids let ProgressBar find its background, secondary and
        // progress layers, and the width-scaled accent layer fills in proportion to progress.
        int backColor = clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext(), R.color.colorPrimary);
        int backStrokeColor = Config.changeColorBrightnessRelatively(backColor, 0.1f);

        return DrawableBuilder.layer()
                .add(DrawableBuilder.gradient().color(disabled ? backColor : backStrokeColor).cornersDp(disabled ? 99 : 0).strokePx(disabled ? 1 : 0, backStrokeColor)).id(android.R.id.background).build()
                .add(DrawableBuilder.gradient().color(Color.TRANSPARENT)).id(android.R.id.secondaryProgress).build()
                .add(DrawableBuilder.scale(DrawableBuilder.gradient().color(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())).cornersDp(99)).width()).id(android.R.id.progress).build()
                .build();
    }

    private void updateBottomLayout()
    {
        if(mPromotionInfo != null && mPromotionInfo.hasAvailableOffers())
        {
            PromotionInfo.PromotionOffers promotionOffers = mPromotionInfo.getAvailableOffers();
            int unitCost = promotionOffers.getUnitPrice();
            // Despite its name, totalViewCount holds the price in coins: (position + 1) × unit
            // price. For example, position 2 at 50 coins per unit gives 150.
            int totalViewCount = (mNewViewsSeek.getProgress() + 1) * unitCost;
            mConfirmText.setText(getQuantityString(R.plurals.pay_count_coins, totalViewCount, Config.separateCurrencyByThreeDigits(totalViewCount)));

            mConfirmContainer.setVisibility(View.VISIBLE);
        }
        else
            mConfirmContainer.setVisibility(View.GONE);

        // The warning appears only while the club is not approved.
        if(mClubInfo != null && mClubInfo.getApprovalStatus().is(ClubApprovalStatus.NOT_APPROVED))
        {
            mAlertText.setText(R.string.promotion_begins_after_club_approval);
            mAlertText.setVisibility(View.VISIBLE);
        }
        else
            mAlertText.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if(mPromotionInfo != null && mPromotionInfo.hasAvailableOffers())
        {
            // For example, position 2 with 100 views per unit shows 300 views. The bottom price
            // bar is refreshed on the same change.
            int totalViews = (progress + 1) * mPromotionInfo.getAvailableOffers().getUnitViews();
            mNewViewsText.setText(getQuantityString(R.plurals.views_count, totalViews, Config.separateCurrencyByThreeDigits(totalViews)));

            updateBottomLayout();

            // Only user drags vibrate, not the setProgress done by bindPromotionInfo. The pattern
            // starts at once, buzzes for 8ms, and does not repeat (-1).
            if(fromUser)
            {
                Vibrator vibrator = (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                if(vibrator != null)
                    vibrator.vibrate(new long[]{0L, 8L}, -1);
            }
        }
    }
    @Override public void onStartTrackingTouch(SeekBar seekBar) { }
    @Override public void onStopTrackingTouch(SeekBar seekBar) { }
    //endregion

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){ super.onViewCreated(view, savedInstanceState); mPresenter.restoreViewState(); }

    @Override public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onFirstViewCreated(view, savedInstanceState);

        // The promotion fetch starts only on the first view creation. Later recreations show the
        // cached mPromotionInfo.
        mPresenter.getClubPromotionInfo();
    }

    //region Confirm
    private void onConfirmClick(View v)
    {
        if(mPromotionInfo != null && mPromotionInfo.hasAvailableOffers())
        {
            int units = mNewViewsSeek.getProgress() + 1;
            int price = units * mPromotionInfo.getAvailableOffers().getUnitPrice();
            // Club coins count only when the user holds the PURCHASE_CONSUMABLES permission,
            // otherwise 0. Despite its name, hasPersonalCoins holds the club coins from the
            // promotion info.
            boolean canUseClubCoins = mClubInfo.getPermissions().has(ClubPermissions.PURCHASE_CONSUMABLES);
            int hasPersonalCoins = canUseClubCoins ? mPromotionInfo.getClubCoins() : 0;
            // For example, 3 units at 50 coins cost 150. With 200 club coins the club is promoted
            // directly. With 100 club coins and the permission, the dialog asks about paying
            // personally. Without the permission, the flow goes straight to personal pay.
            if(price <= hasPersonalCoins)
                mPresenter.promoteClub(units);
            else
            {
                if(canUseClubCoins)
                    openDialog(PersonalPayConfirmDialog.newInstance("PersonalPayConfirmDialog", mClubInfo, false));
                else
                    onConfirmPersonalPay();
            }
        }
    }

    @Override
    public void onConfirmPersonalPay()
    {
        if(mPromotionInfo != null && mPromotionInfo.hasAvailableOffers())
        {
            int units = mNewViewsSeek.getProgress() + 1;
            int price = units * mPromotionInfo.getAvailableOffers().getUnitPrice();
            // Reads the user's own coin balance from secure per-user preferences.
            int hasPersonalCoins = SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
            // The club's own coin count is added to the user's coins here, whether or not the user
            // holds the purchase permission.
            if(price <= mClubInfo.getCoins() + hasPersonalCoins)
                mPresenter.promoteClub(units);
            else
                mListener.onCoinExchangeClicked(56448, price - hasPersonalCoins, new PromotionInfo.OrderingUnits(units, price));
        }
    }

    public void onCoinPurchaseSuccessful(int amount)
    {
        // amount goes straight to promoteClub as the unit count, so callers must pass units, not
        // coins.
        mPresenter.promoteClub(amount);
    }
    //endregion

    @Override public boolean onBackPressed()
    {
        // The presenter gets the first chance at the back press, and the default handling runs
        // only if it declines.
        if(mPresenter.onBackPressed())
            return true;

        return super.onBackPressed();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Destroys the presenter created in onCreate.
        mPresenter.destroy();
    }

    //region Interfaces
    public interface Listener
    {
        /**
         * remainder is the coin shortfall computed in onConfirmPersonalPay, and orderData carries
         * the chosen units and price as PromotionInfo.OrderingUnits.
         */
        void onCoinExchangeClicked(int orderType, int remainder, Parcelable orderData);
    }
    //endregion
}
