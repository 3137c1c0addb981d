/*
 * Runs the intro screen: a slide pager that advances by itself, a dot indicator, language toggles
 * and register and login buttons. checkAndStartAutoSlideTimer always cancels the pending advance
 * first. It posts a new one only when no finger is on the pager and the pager is idle. Touches,
 * scroll state changes and view creation all call it, so the cycle keeps going between user
 * swipes. Page scrolling blends adjacent accent colours onto the register button, and page
 * selection moves the indicator. A language change stores the locale, recreates the activity and,
 * on back, reports the change as the activity result.
 */
package com.drarotor.pasaj.component.fragment.intro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.LocaleManager;
import androidx.viewpager2.widget.ViewPager2;

public class IntroFragment extends BaseFragment<IntroFragment.Listener> implements IntroAdapter.Listener, IntroPageIndicatorAdapter.Listener {
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private static final int AUTO_SLIDE_DURATION = 3500;

    /**
     * Bound to the main looper so the posted advance runs on the UI thread, where the pager may be
     * touched.
     */
    private final Handler mAutoSlideHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last posted advance so it can be cancelled; it is null until the first post.
     */
    private Runnable mAutoSlideRunnable;

    private Guideline mStatusBarGuide;
    private MaterialButton mRegisterButton;
    private ViewPager2 mSlidesPager;
    private IntroAdapter mAdapter;
    /**
     * True from ACTION_DOWN until the finger lifts; while set, no new advance is scheduled.
     */
    private boolean mIsSliderReceivingTouch;
    /**
     * Set by setLanguage and read in onBackPressed to decide whether to report a result.
     */
    private boolean mHasChangedLanguage = false;

    private ViewPager2.OnPageChangeCallback mPageChangeCallback;

    public interface Listener {
        void showLoginFragment(@Nullable String phoneNumber);

        void showRegisterFragment(@Nullable String phoneNumber, @Nullable String gameToken);
    }

    /**
     * Cancelling before checking means a touch or a non-idle scroll state only stops the timer,
     * and the next idle state restarts it from a full delay.
     */
    private void checkAndStartAutoSlideTimer() {
        mAutoSlideHandler.removeCallbacks(mAutoSlideRunnable);
        // 0 is the pager's idle scroll state
        if (!mIsSliderReceivingTouch && mSlidesPager.getScrollState() == 0) {
            Logger.log(IntroFragment.class, "Starting auto slide timer...");
            // The runnable is stored in the field as it is posted, so later calls and
            // onDestroyView can cancel this exact instance.
            mAutoSlideHandler.postDelayed(mAutoSlideRunnable = () -> {
                ViewPager2 slidesPager = this.mSlidesPager;
                int currentPage = slidesPager.getCurrentItem();

                // With 4 pages and page 3 showing, (3 + 1) % 4 = 0 wraps back to the first page.
                // The resulting scroll state changes reschedule the next advance.
                slidesPager.setCurrentItem((currentPage + 1) % mAdapter.getItemCount()); // scroll to the next page and repeat auto-scrolling
            }, AUTO_SLIDE_DURATION);
        }
    }

    // Static entry points used by the shared listener classes
    public static void onLoginButtonClicked(IntroFragment fragment, View view) {
        fragment.mListener.showLoginFragment(null);
    }

    public static void onPersianButtonClicked(IntroFragment fragment, View view) {
        // The code is handed to LocaleManager, and the activity is then recreated.
        fragment.setLanguage("fa");
    }

    public static void onRegisterButtonClicked(IntroFragment fragment, View view) {
        fragment.mListener.showRegisterFragment(null, null);
    }

    public static void onEnglishButtonClicked(IntroFragment fragment, View view) {
        fragment.setLanguage("en");
    }

    /**
     * Same wrap-around advance as the timer runnable, without rescheduling the timer.
     */
    public static void showNextSlide(IntroFragment fragment) {
        ViewPager2 slidesPager = fragment.mSlidesPager;
        slidesPager.setCurrentItem((slidesPager.getCurrentItem() + 1) % fragment.mAdapter.getItemCount());
    }

    /**
     * Tracks finger down and up like the inline pager listener, then reschedules. Returning false
     * leaves the event to the pager so swiping still works.
     */
    public static boolean onSlidesTouch(IntroFragment fragment, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            fragment.mIsSliderReceivingTouch = true;
        else if (event.getAction() == MotionEvent.ACTION_UP)
            fragment.mIsSliderReceivingTouch = false;

        fragment.checkAndStartAutoSlideTimer();

        return false;
    }

    public static void startAutoSlideTimer(IntroFragment fragment) {
        fragment.checkAndStartAutoSlideTimer();
    }

    public static void applyAccentColor(IntroFragment fragment, int position, float positionOffset) {
        fragment.updateAccentColor(position, positionOffset);
    }

    @Override
    public int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    /**
     * Reads the flag put in by newInstance, so the fragment needs arguments created that way.
     */
    public boolean isAccountSwitch() {
        return getArguments().getBoolean("isAccountSwitch");
    }

    @Override
    public boolean getBottomTabsVisibility() { return false; }

    @Override
    public boolean getStatusBarVisibility() { return false; }

    @Override
    public boolean onBackPressed() {
        // The result carries a languageChanged extra only when a language button was used on this
        // instance.
        if (mHasChangedLanguage) {
            Intent languageChangeData = new Intent();
            languageChangeData.putExtra("languageChanged", true);
            requireActivity().setResult(Activity.RESULT_OK, languageChangeData);
        }
        return super.onBackPressed();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_intro, container, false);
        mStatusBarGuide = root.findViewById(R.id.status_bar_guide);
        View backButton = root.findViewById(R.id.back);
        Button persianButton = root.findViewById(R.id.persian_language_button);
        Button englishButton = root.findViewById(R.id.english_language_button);
        mSlidesPager = root.findViewById(R.id.slides);
        RecyclerView pagerIndicator = root.findViewById(R.id.pager_indicator);
        mRegisterButton = root.findViewById(R.id.register_button);
        MaterialButton loginButton = root.findViewById(R.id.login_button);

        // The back button is shown only when the intro was opened to switch accounts.
        backButton.setVisibility(isAccountSwitch() ? View.VISIBLE : View.GONE);
        boolean isEnglish = LocaleManager.isEnglish(getContext());
        // The active language is bold and in the normal text colour. The other is drawn in the
        // secondary colour and is the only one that is clickable.
        ExtensionKt.setBold(isEnglish ? englishButton : persianButton, true);
        persianButton.setTextColor(Config.getColor(getContext(), isEnglish ? R.color.secondaryColor : R.color.colorOnBackground));
        englishButton.setTextColor(Config.getColor(getContext(), isEnglish ? R.color.colorOnBackground : R.color.secondaryColor));
        if (isEnglish)
            persianButton.setOnClickListener(v -> setLanguage("fa"));
        else
            persianButton.setClickable(false);
        if (!isEnglish)
            englishButton.setOnClickListener(v -> setLanguage("en"));
        else
            englishButton.setClickable(false);

        IntroPageIndicatorAdapter indicatorAdapter = new IntroPageIndicatorAdapter(getContext(), this);
        pagerIndicator.setAdapter(indicatorAdapter);
        // Nested scrolling is turned off so the indicator list does not take part in its parent's
        // scrolling.
        ViewCompat.setNestedScrollingEnabled(pagerIndicator, false);

        mAdapter = new IntroAdapter(this, getContext());

        mSlidesPager.setAdapter(mAdapter);
        // The pager's first child is its inner RecyclerView, which receives the raw touches.
        // ACTION_CANCEL also clears the flag, so an interrupted gesture does not block auto
        // sliding.
        mSlidesPager.getChildAt(0).setOnTouchListener((v, event) -> {
            // Stop auto sliding when receiving touch
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                mIsSliderReceivingTouch = true;
            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                mIsSliderReceivingTouch = false;

            checkAndStartAutoSlideTimer();

            return false;
        });
        // The callback is kept in a field so onDestroyView can unregister it.
        mSlidesPager.registerOnPageChangeCallback(mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.dLog(IntroFragment.class, "onPageScrolled(position: " + position + ", positionOffset: " + positionOffset + ", positionOffsetPixels: " + positionOffsetPixels + ")");
                // This also fires during programmatic page changes, so the button colour tracks
                // automatic slides as well.
                updateAccentColor(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorAdapter.updatePageSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Leaving the idle state only cancels the pending advance; returning to idle posts
                // a fresh one.
                checkAndStartAutoSlideTimer();
            }
        });
        // Starts the first countdown once the pager has its adapter, while no touch is active.
        checkAndStartAutoSlideTimer();

        mRegisterButton.setOnClickListener(v -> mListener.showRegisterFragment(null, null));
        loginButton.setOnClickListener(v -> mListener.showLoginFragment(null));

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and cancelling keep the callback and the pending advance from reaching
        // views that no longer exist.
        mSlidesPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        mAutoSlideHandler.removeCallbacks(mAutoSlideRunnable);
    }

    private void setLanguage(String language) {
        LocaleManager.setNewLocale(getContext(), language);
        mHasChangedLanguage = true;
        Activity activity = getActivity();
        // A BaseActivity recreates through its own config-change path; any other activity uses the
        // platform recreate.
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).recreateForConfigChange();
        else
            activity.recreate();
    }

    @Override
    public void updateStatusBarHeight() {
        // The guide may be null if this is called before onCreateView has found it.
        if (mStatusBarGuide != null) mStatusBarGuide.setGuidelineBegin(BaseActivity.sStatusBarHeight);
    }

    private void updateAccentColor(int position, float positionOffset) {
        TypedArray colors = getContext().getResources().obtainTypedArray(R.array.intro_accents);
        // Position 1 with offset 0.25 gives 75% of accent 1 mixed with 25% of accent 2. On the
        // last page the next index is clamped to the same page, so the colour does not change.
        int color = ColorUtils.blendARGB(colors.getColor(position, 0), colors.getColor(Math.min(position + 1, mAdapter.getItemCount() - 1), 0), positionOffset);
        colors.recycle();

        mRegisterButton.setBackgroundTintList(ColorStateList.valueOf(color));

        // The text colour is the contrast of the blended background, and the ripple is derived
        // from that contrast colour with 0.25f.
        color = Config.getContrastColor(color);
        mRegisterButton.setTextColor(color);
        mRegisterButton.setRippleColor(ColorStateList.valueOf(Config.getARGBColor(color, 0.25f)));
    }

    public static IntroFragment newInstance(String args, boolean isAccountSwitch) {
        IntroFragment fragment = new IntroFragment();
        // The bundle from BaseFragment.init is extended with the account-switch flag that
        // isAccountSwitch reads back.
        Bundle arguments = BaseFragment.init(args);
        arguments.putBoolean("isAccountSwitch", isAccountSwitch);
        fragment.setArguments(arguments);
        return fragment;
    }
}
