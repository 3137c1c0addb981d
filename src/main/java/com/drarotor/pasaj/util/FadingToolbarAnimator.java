package com.drarotor.pasaj.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.im.club.ClubProperties;

import java.lang.ref.WeakReference;

/**
 * Fades a toolbar between a transparent state (animated value 0) and a fully colored one (value 1)
 * as content scrolls; the fragment and views are held weakly so that this object does not keep
 * them alive.
 */
public class FadingToolbarAnimator {
    private WeakReference<BaseFragment> mFragment;
    private boolean mHasDayNightThemeBackground;
    private boolean mHasLightBackground;
    private final WeakReference<View> mToolbar;
    /**
     * This can be a Toolbar, whose navigation icon is tinted, or an ImageView, whose image is
     * tinted; any other type is left untouched.
     */
    private final WeakReference<View> mBackButton;// same view but different types in different scenarios
    private final WeakReference<TextView> mTitle;
    private final WeakReference<View> mBottomDivider;

    /**
     * True while the toolbar is hidden or is animating toward hidden; it decides whether the next
     * scroll event has to start an animation.
     */
    private boolean mIsReverseAnimation;
    private ValueAnimator mAnimator;
    private WeakReference<AnimatorListenerAdapter> mAnimationListener;

    private ClubProperties mCustomThemeProvider;// can be null when the theme is for the entire app

    public FadingToolbarAnimator(BaseFragment fragment, boolean hasDayNightThemeBackground, boolean hasLightBackground, View toolbar, View backButton, TextView title, View bottomDivider, boolean toolbarEnabledByDefault) {
        mFragment = new WeakReference<>(fragment);
        mHasDayNightThemeBackground = hasDayNightThemeBackground;
        mHasLightBackground = hasLightBackground;
        mToolbar = new WeakReference<>(toolbar);
        mBackButton = new WeakReference<>(backButton);
        mTitle = new WeakReference<>(title);
        mBottomDivider = new WeakReference<>(bottomDivider);
        // When the toolbar starts out enabled, the state is marked as not reversed, so the first
        // scroll event that cannot show it plays the animation in reverse.
        mIsReverseAnimation = !toolbarEnabledByDefault;

        // Default values for null objects, meant to be overwritten by setters
        mAnimationListener = new WeakReference<>(null);
    }

    public void setCustomThemeProvider(ClubProperties provider) {
        mCustomThemeProvider = provider;
    }

    public void setHasDayNightThemeBackground(boolean hasDayNightThemeBackground) {
        mHasDayNightThemeBackground = hasDayNightThemeBackground;
    }

    public void setHasLightBackground(boolean hasLightBackground) {
        mHasLightBackground = hasLightBackground;
    }

    public void setAnimationListener(AnimatorListenerAdapter listener) {
        mAnimationListener = new WeakReference<>(listener);
    }

    /**
     * This function decides whether or not the toolbar can be displayed. Override this method to
     * implement your own strategy.
     *
     * @param position the position passed to {@link #dispatchScrollEvent(int)}
     * @return True if the toolbar must be shown, otherwise false
     */
    public boolean canShowToolbar(int position) {
        // The default implementation never shows the toolbar for position-based events; subclasses
        // override it to decide.
        return false;
    }

    /**
     * This function decides whether or not the toolbar can be displayed. Override this method to
     * implement your own strategy.
     *
     * @return True if the toolbar must stay visible, otherwise false
     */
    public boolean canShowToolbar(@NonNull LinearLayoutManager linearLayoutManager) {
        // Shows the toolbar whenever the first item is scrolled past, or when no item is
        // completely visible and the last visible item is beyond position 0, as happens with items
        // taller than the screen.
        return linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0 || linearLayoutManager.findFirstVisibleItemPosition() > 0 ||
                linearLayoutManager.findFirstCompletelyVisibleItemPosition() == -1 && linearLayoutManager.findLastVisibleItemPosition() > 0;
    }

    public void dispatchScrollEvent(@NonNull LinearLayoutManager linearLayoutManager) {
        dispatchScrollEvent(linearLayoutManager, 0, false);
    }

    public void onAnimateViews(int finalTextColor, float progress) {
        // Extend this, to semi-fade your views with the toolbar
    }

    public void onAnimateViews(int finalTextColor) {
        // Extend this, to fade your views with the toolbar
    }

    public void onDestroyView() {
        // The animator is created lazily, so it is null if no scroll event was ever dispatched.
        if (mAnimator != null) mAnimator.cancel();
    }

    public void dispatchScrollEvent(int position) {
        dispatchScrollEvent(null, position, false);
    }

    public void dispatchScrollEvent(int position, boolean instantly) {
        dispatchScrollEvent(null, position, instantly);
    }

    /**
     * We call this when our scrollable content is scrolled either programmatically or manually.
     */
    public void dispatchScrollEvent(@NonNull LinearLayoutManager linearLayoutManager, boolean instantly) {
        dispatchScrollEvent(linearLayoutManager, 0, instantly);
    }

    /**
     * We call this when our scrollable content is scrolled either programmatically or manually.
     *
     * @param linearLayoutManager the layout manager to decide by, or null to decide by the position
     */
    private void dispatchScrollEvent(@Nullable LinearLayoutManager linearLayoutManager, int position, boolean instantly) {
        // The very first event is played as an instant one whatever instantly is set to, so the
        // initial state is applied, with no visible fade, for either default.
        if (mAnimator == null) {
            instantly = true;
            mAnimator = ValueAnimator.ofFloat(0, 1);
            mAnimator.setDuration(0);
            mAnimator.setInterpolator(new AccelerateInterpolator());
            mAnimator.addUpdateListener(animation -> applyAnimatedValue(animation));
            mAnimator.addListener(
                    /*
                    Forwards the animation callbacks, along with the reverse state, to the optional listener
                    */
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            onAnimationEnd(animation, mIsReverseAnimation);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            onAnimationStart(animation, mIsReverseAnimation);
                        }

                        @SuppressLint("NewApi")
                        @Override
                        public void onAnimationEnd(Animator animation, boolean isReverse) {
                            if (mAnimationListener.get() != null) mAnimationListener.get().onAnimationEnd(animation, isReverse);
                        }

                        @SuppressLint("NewApi")
                        @Override
                        public void onAnimationStart(Animator animation, boolean isReverse) {
                            if (mAnimationListener.get() != null) mAnimationListener.get().onAnimationStart(animation, isReverse);
                        }
                    }
            );
        } else {
            if (instantly) {
                mAnimator.setDuration(0);
            } else {
                // Later events fade over 500 ms unless instantly is set.
                mAnimator.setDuration(500);
            }
        }

        if (canShowToolbar(linearLayoutManager, position)) {
            // An animation starts only when the target state changes; with instantly it is played
            // again even if the state is the same, so that colors are reapplied.
            if (mIsReverseAnimation || instantly) {
                mIsReverseAnimation = false;
                mAnimator.start();
            }
        } else if (!mIsReverseAnimation || instantly) {
            mIsReverseAnimation = true;
            mAnimator.reverse();
        }
    }

    private boolean canShowToolbar(@Nullable LinearLayoutManager linearLayoutManagerCompat, int position) {
        if (linearLayoutManagerCompat != null) return canShowToolbar(linearLayoutManagerCompat);
        else return canShowToolbar(position);
    }

    private void applyAnimatedValue(ValueAnimator animation) {
        float factor = (Float) animation.getAnimatedValue();
        // If the fragment is gone or detached, the application context is used, so colors can
        // still be resolved during the animation.
        Context context = mFragment.get() == null || mFragment.get().getActivity() == null ? MainApplication.getAppContext() : mFragment.get().getActivity();
        @ColorInt int primaryColor = mCustomThemeProvider == null ? Config.getARGBColor(context, R.color.colorPrimary, factor) :
                Config.getARGBColor(mCustomThemeProvider.getThemeColor((byte) 5, context, R.color.colorPrimary), factor);
        if (mToolbar.get() != null) {
            mToolbar.get().setBackgroundColor(primaryColor);
        }
        // Text starts on the background's color: the theme's on-background color, black on light
        // backgrounds or white otherwise, and blends toward the on-primary color as the toolbar
        // fills in.
        @ColorInt int initialTextColor = mCustomThemeProvider == null ? (mHasDayNightThemeBackground ? Config.getColor(context, R.color.colorOnBackground) : (mHasLightBackground ? Color.BLACK : Color.WHITE)) : mCustomThemeProvider.getThemeSmartContrastColor((byte) 4, context, R.color.colorBackground);
        @ColorInt int finalTextColor = mCustomThemeProvider == null ? Config.getColor(context, R.color.colorOnPrimary) : Config.getContrastColor(mCustomThemeProvider.getThemeColor((byte) 5, context, R.color.colorPrimary));
        // With a factor of 0.5, for example, the text color is the midpoint between the initial
        // and final colors in each ARGB channel.
        @ColorInt int toolbarTextColor = ColorUtils.blendARGB(initialTextColor, finalTextColor, factor);
        if (mTitle.get() != null)
            mTitle.get().setTextColor(toolbarTextColor);

        @ColorInt int toolbarBottomDividerColor;
        if (mCustomThemeProvider == null) {
            toolbarBottomDividerColor = Config.getARGBColor(context, R.color.dividerColor, factor);
        } else {
            // With a custom theme, the divider is its primary color mixed 10% toward the contrast
            // color and then faded in with the factor.
            toolbarBottomDividerColor = ColorUtils.blendARGB(mCustomThemeProvider.getThemeColor((byte) 5, context, R.color.colorPrimary), Config.getContrastColor(mCustomThemeProvider.getThemeColor((byte) 5, context, R.color.colorPrimary)), 0.1f);
            toolbarBottomDividerColor = Config.getARGBColor(toolbarBottomDividerColor, factor);
        }
        if (mBottomDivider.get() != null)
            mBottomDivider.get().setBackgroundColor(toolbarBottomDividerColor);
        else {// Without a bottom divider, the elevation of the toolbar is animated instead
            float elevation = context.getResources().getDimension(R.dimen.app_bars_elevation) * factor;
            if (mToolbar.get() != null) {
                mToolbar.get().setElevation(elevation);
            }
            if (mTitle.get() != null) {
                mTitle.get().setElevation(elevation);
            }
            if (mBackButton.get() instanceof ImageView) {
                mBackButton.get().setElevation(elevation);
            }
        }
        if (mBackButton != null && mBackButton.get() != null) {
            if (mBackButton.get() instanceof Toolbar) {
                ((Toolbar) mBackButton.get()).setNavigationIcon(Config.tintDrawable(context, R.drawable.back_on_primary, toolbarTextColor));
            } else if (mBackButton.get() instanceof ImageView) {
                ImageView backButton = (ImageView) mBackButton.get();
                ImageViewCompat.setImageTintList(backButton, ColorStateList.valueOf(toolbarTextColor));
            }
        }

        @ColorInt int statusBarBackground = mCustomThemeProvider == null ? Config.getColor(context, R.color.colorPrimary) : mCustomThemeProvider.getThemeColor((byte) 5, context, R.color.colorPrimary);
        if (mFragment.get() != null) {
            // The status bar alpha goes from 0.5 to 1 instead of from 0, so it is never fully
            // transparent.
            mFragment.get().setStatusBarColorUsingPrimaryColor(statusBarBackground, (1 + factor) / 2, false);
        }

        onAnimateViews(toolbarTextColor);
        onAnimateViews(toolbarTextColor, factor);
    }
}
