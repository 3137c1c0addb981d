/*
 * Shows and edits a club's ClubDorvaLix: a min-level checkbox with a seek bar, a VIP checkbox and
 * a confirm button. onCreate builds a ClubDorvaLixPresenter, and the first view creation asks it
 * to fetch the rules. The presenter then hands back Runnables that fill the widgets and store the
 * loaded object in mDorvaLix. The check and seek listeners change that same object in place, and
 * confirm sends it back through the presenter. Colors come from the club's ClubInfo, and a dark
 * theme wrapper is used for inflation when the club background is not light.
 */
package com.drarotor.pasaj.messaging.chat.club.join.rules;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.databinding.FragmentClubDorvaLixBinding;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.join.rules.ClubDorvaLix;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;

public class ClubDorvaLixFragment extends BaseFragment<ClubDorvaLixFragment.Listener> implements ClubDorvaLixContract.View, SeekBar.OnSeekBarChangeListener
{
    private FragmentClubDorvaLixBinding mBinding;
    private ClubDorvaLixPresenter mPresenter;
    private ClubInfo mClubInfo;
    /**
     * Null until the presenter delivers rules; the UI listeners and confirm read and change this
     * one shared instance.
     */
    private ClubDorvaLix mDorvaLix;

    //region BaseFragment
    @Override
    public String getUniqueTag()
    {
        // Reads the club stored by newInstance, so the tag is unique per club id; it needs the
        // arguments to be present.
        return getUniqueTag(getName(), getArguments().getParcelable("clubInfo"));
    }

    /**
     * Unique tag of the fragment for the given club.
     */
    public static String getUniqueTag(String name, ClubInfo club)
    {
        return createUniqueTag(name, club.getId());
    }

    @Override
    public boolean getBottomTabsVisibility()
    {
        return false;
    }

    @Override
    public boolean getStatusBarVisibility()
    {
        return false;
    }

    @Override
    public void updateStatusBarHeight()
    {
        // The status bar is hidden on this screen, so the guideline is moved down by the status
        // bar height to keep content below it.
        mBinding.statusBarGuide.setGuidelineBegin(getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight);
    }

    @Override
    public boolean onBackPressed()
    {
        // The presenter returns true while a save is pending, which consumes the back press;
        // otherwise the base class decides.
        return mPresenter.onBackPressed() || super.onBackPressed();
    }
    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // mClubInfo must be set here because onCreateView reads its theme color; the presenter is
        // keyed by the club id, which it treats as the conversation id.
        mClubInfo = getArguments().getParcelable("clubInfo");
        mPresenter = new ClubDorvaLixPresenter(this, mClubInfo.getId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // When the club background is not light, the inflater is cloned with a dark theme wrapper
        // so inflated widgets take dark defaults, and the accent color is applied to that wrapper.
        if (!Config.isLight(mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorBackground)))
        {
            BaseThemeWrapper wrapper = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
            inflater = inflater.cloneInContext(wrapper);
            AccentManager.setAccentColor(wrapper);
        }

        mBinding = FragmentClubDorvaLixBinding.inflate(inflater, container, false);

        // Only the confirm listener is attached here; the checkbox and seek listeners are attached
        // in loadDorvaLix once mDorvaLix is non-null, because their handlers dereference it.
        mBinding.confirmText.setOnClickListener(this::handleConfirmClick);

        // mDorvaLix is null on first creation, which shows the progress state; after view
        // recreation it restores the last loaded rules.
        loadDorvaLix(mDorvaLix).run();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Replays the pending-save state to each newly created view, because the presenter
        // outlives the view.
        mPresenter.restoreViewState();
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onFirstViewCreated(view, savedInstanceState);

        // Rules are fetched only on the first view creation; later recreations reuse mDorvaLix.
        mPresenter.getClubDorvaLixInfo();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The presenter belongs to the fragment rather than its view, so it is torn down only in
        // onDestroy.
        mPresenter.destroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Read once into a local; before rules are loaded the callback does nothing.
        ClubDorvaLix dorvaLix = mDorvaLix;
        if (dorvaLix == null)
            return;

        // Seek progress is the level minus 2, so progress 0 is level 2 and progress 3 is level 5.
        // When the change does not come from the user, such as the setProgress call in
        // loadDorvaLix, the stored selected level is shown instead.
        int level = fromUser ? progress + 2 : dorvaLix.getSelectedLevel();
        mBinding.minLevelText.setText(string(R.string.level_text, level));
        // The selected level is stored only while a min level is required. minLevel itself is not
        // touched here, because the presenter sends the selected level whenever the requirement is
        // on.
        if (dorvaLix.requiresMinLevel())
        {
            dorvaLix.setSelectedLevel(level);
            if (fromUser)
            {
                // getSystemService may return null, for example where no vibrator service exists,
                // so the haptic tick is skipped in that case.
                Vibrator vibrator = (Vibrator)MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null)
                {
                    // Pattern of 0 ms wait then 8 ms vibration, played once because repeat is -1.
                    long[] pattern = {0, 8};
                    vibrator.vibrate(pattern, -1);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        //do nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        //do nothing
    }

    /**
     * Creates a new instance of the ClubDorvaLixFragment.
     */
    public static ClubDorvaLixFragment newInstance(String name, ClubInfo clubInfo)
    {
        ClubDorvaLixFragment fragment = new ClubDorvaLixFragment();

        Bundle bundle = init(name);

        // The club travels as a Parcelable argument so getUniqueTag and onCreate can read it back
        // after the fragment is recreated.
        bundle.putParcelable("clubInfo", clubInfo);

        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateTheme()
    {
        // Falls back to default ClubProperties so theme lookups still run without a club.
        ClubProperties club = mClubInfo != null ? mClubInfo : new ClubProperties();
        int background = club.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorBackground);
        int backgroundSmartContrastColor = club.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorBackground);
        int primaryColor = club.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext(), R.color.colorPrimary);
        // Description and disabled colors blend the background toward its contrast color by 50%
        // and 30%, placing them between the background and full-contrast text.
        int descriptionColor = ColorUtils.blendARGB(background, Config.getContrastColor(background), .5f);
        int disabledColor = ColorUtils.blendARGB(background, Config.getContrastColor(background), .3f);
        int accentColor = club.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext());

        mBinding.mainContainer.setBackgroundColor(background);

        mBinding.toolbar.setBackgroundColor(primaryColor);
        mBinding.backButton.setImageDrawable(Config.tintDrawable(getContext(), club.getThemeAsset("back"), club.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext(), R.color.colorPrimary)));
        mBinding.toolbarTitle.setTextColor(club.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext(), R.color.colorPrimary));
        mBinding.toolbarBottomDivider.setBackgroundColor(ColorUtils.blendARGB(primaryColor, Config.getContrastColor(primaryColor), .1f));
        setStatusBarColorUsingPrimaryColor(primaryColor, false);
        setNavigationBarColorUsingPrimaryColor(primaryColor, false);

        CompoundButtonCompat.setButtonTintList(mBinding.minLevelCheck, ColorStateList.valueOf(accentColor));
        mBinding.minLevelCheck.setTextColor(backgroundSmartContrastColor);
        mBinding.minLevelDescription.setTextColor(descriptionColor);
        // The disabled-state entry gives the blended gray and the enabled entry the accent, so the
        // level text follows the enabled flag set in updateMinLevelCheckedStatus.
        mBinding.minLevelText.setTextColor(new ColorStateList(new int[][] { new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}}, new int[]{disabledColor, accentColor}));
        mBinding.minLevelSeek.setThumbTintList(ColorStateList.valueOf(accentColor));
        mBinding.minLevelSeek.setProgressDrawable(getThemedProgressDrawable(club));

        CompoundButtonCompat.setButtonTintList(mBinding.vipRequiredCheck, ColorStateList.valueOf(accentColor));
        mBinding.vipRequiredCheck.setTextColor(backgroundSmartContrastColor);
        mBinding.vipRequiredDescription.setTextColor(descriptionColor);

        mBinding.confirmLayout.setBackgroundColor(accentColor);
        mBinding.confirmIcon.setImageDrawable(Config.getContrastDrawable(getContext(), R.drawable.submit, accentColor));
        mBinding.confirmText.setTextColor(Config.getContrastColor(accentColor));
    }

    private void updateMinLevelCheckedStatus(boolean checked)
    {
        // Unchecking sets minLevel to 0, and checking copies in the current selected level. With
        // level 6 selected, checking gives minLevel 6 and unchecking gives 0. The seek bar and its
        // label are enabled only while checked. mDorvaLix must be non-null here.
        mDorvaLix.setMinLevel(checked ? mDorvaLix.getSelectedLevel() : 0);
        mBinding.minLevelText.setEnabled(checked);
        mBinding.minLevelSeek.setEnabled(checked);
    }

    //seek thumb
    private Drawable getSeekThumbDrawable(ClubProperties club)
    {
        int upperProgress = club.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext());

        return DrawableBuilder.stateList().add(DrawableBuilder.layer()
                .add(DrawableBuilder.gradient().color(upperProgress).cornersDp(99))
                .insetsDp(6)
                .build()
                .add(DrawableBuilder.gradient().color(0).strokeDp(2, Config.getARGBColor(upperProgress, .5f)).cornersDp(99).sizeDp(24)).build())
                .addState(android.R.attr.state_pressed, true)
                .build()
                .add(DrawableBuilder.gradient().color(upperProgress).cornersDp(99).strokeDp(8, 0).sizeDp(24))
                .addState(android.R.attr.state_pressed, false)
                .build().build();
    }

    private Drawable getThemedProgressDrawable(ClubProperties club)
    {
        int background = club.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext());
        int lowerProgress = ColorUtils.blendARGB(background, Config.getContrastColor(background), .12f);
        int upperProgress = club.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext());

        // The three layers use the ids that SeekBar looks up: a rounded track 12% toward contrast,
        // a transparent secondary progress, and an accent bar scaled horizontally by the progress
        // level.
        Drawable progressDrawable = DrawableBuilder.layer()
                .add(DrawableBuilder.gradient().color(lowerProgress).cornersDp(99)).id(android.R.id.background)
                .build()
                .add(DrawableBuilder.gradient().color(0)).id(android.R.id.secondaryProgress)
                .build()
                .add(DrawableBuilder.scale(DrawableBuilder.gradient().color(upperProgress).cornersDp(99)).width()).id(android.R.id.progress)
                .build()
                .build();

        return progressDrawable;
    }

    //region listeners
    private void handleMinLevelClick(View view)
    {
        // Toggling the checkbox fires handleMinLevelCheckedChange, so a row click and a direct
        // checkbox tap take the same path.
        mBinding.minLevelCheck.setChecked(!mBinding.minLevelCheck.isChecked());
    }

    private void handleMinLevelCheckedChange(CompoundButton buttonView, boolean isChecked)
    {
        updateMinLevelCheckedStatus(isChecked);
    }

    private void handleVipRequiredClick(View view)
    {
        mBinding.vipRequiredCheck.setChecked(!mBinding.vipRequiredCheck.isChecked());
    }

    private void handleVipRequiredCheckedChange(CompoundButton buttonView, boolean isChecked)
    {
        // Only reached after loadDorvaLix has attached this listener, so mDorvaLix is set.
        mDorvaLix.setVipMandatory(isChecked);
    }

    private void handleConfirmClick(View view)
    {
        // Confirm does nothing until rules have been loaded.
        if (mDorvaLix == null)
            return;

        mPresenter.setDorvaLix(mDorvaLix);
    }
    //endregion

    //region presenter actions
    @Override
    @CheckResult
    public Runnable updateClubInfo(ClubInfo club)
    {
        return () ->
        {
            // New values are merged into mClubInfo in place, then every themed widget is
            // recolored.
            ClubInfo c = mClubInfo;
            if (c != null)
            {
                c.updateValues(club);
                updateTheme();
            }
        };
    }

    @Override
    @CheckResult
    public Runnable loadDorvaLix(ClubDorvaLix dorvaLix)
    {
        return () ->
        {
            // The theme is applied on both branches, so the background and toolbar are colored
            // while loading too.
            updateTheme();

            if (dorvaLix != null)
            {
                mDorvaLix = dorvaLix;

                //minimum level
                mBinding.minLevelClickableView.setOnClickListener(this::handleMinLevelClick);
                // The min-level listener is attached before setChecked, so a change of state runs
                // updateMinLevelCheckedStatus. A CompoundButton fires only on an actual change,
                // which is why the next call applies the status explicitly.
                mBinding.minLevelCheck.setOnCheckedChangeListener(this::handleMinLevelCheckedChange);
                mBinding.minLevelCheck.setChecked(mDorvaLix.requiresMinLevel());

                updateMinLevelCheckedStatus(mBinding.minLevelCheck.isChecked());

                mBinding.minLevelSeek.setOnSeekBarChangeListener(this);
                // Max and progress use the same offset of 2 as onProgressChanged. With a level cap
                // of 10 and a selected level of 5, max is 8 and progress is 3.
                mBinding.minLevelSeek.setMax(mDorvaLix.getLevelCap() - 2);
                mBinding.minLevelSeek.setProgress(mDorvaLix.getSelectedLevel() - 2);

                //must be vip
                mBinding.vipRequiredClickableView.setOnClickListener(this::handleVipRequiredClick);
                // Unlike the min-level box, this listener is attached after setChecked, so
                // restoring the initial VIP value does not go through
                // handleVipRequiredCheckedChange.
                mBinding.vipRequiredCheck.setChecked(mDorvaLix.isVipMandatory());
                mBinding.vipRequiredCheck.setOnCheckedChangeListener(this::handleVipRequiredCheckedChange);

                mBinding.contentContainer.setVisibility(View.VISIBLE);
                mBinding.confirmContainer.setVisibility(View.VISIBLE);
                mBinding.toolbarProgress.progressBar.setVisibility(View.GONE);
            }
            else
            {
                // No rules yet: content and confirm are hidden and the toolbar progress bar is
                // shown instead.
                mBinding.contentContainer.setVisibility(View.GONE);
                mBinding.confirmContainer.setVisibility(View.GONE);
                mBinding.toolbarProgress.progressBar.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    @CheckResult
    public Runnable showSettingRulesProgress()
    {
        return () ->
        {
            //TODO show the processing ui
        };
    }

    @Override
    @CheckResult
    public Runnable hideSettingRulesProgress()
    {
        return () ->
        {
            //TODO remove the processing ui
        };
    }

    @Override
    @CheckResult
    public Runnable failedToSetDorvaLix()
    {
        return () ->
        {
            //TODO: Show failed message
        };
    }

    @Override
    @CheckResult
    public Runnable onDorvaLixSetSuccessfully()
    {
        // Closes this screen now if it is shown, or once it is shown again.
        return () -> disposeFragment();
    }

    @Override
    @CheckResult
    public Runnable onConversationDeleted()
    {
        return () -> disposeFragment();
    }
    //endregion

    public interface Listener
    {
        void onCoinExchangeClicked(int requestCode, int resultCode, Parcelable data);
    }
}
