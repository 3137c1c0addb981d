/*
 * Base fragment that connects each screen to its host activity and keeps screen-level state in
 * step with it. On attach it collects the host's callbacks for progress, dialogs, system bar
 * colors, bottom tabs, window flags and authorization, plus a typed listener chosen from the
 * subclass's generic type argument. A dispose flag is kept both in the arguments and in saved
 * state. It is checked on create, attach, view creation, resume and whenever the fragment becomes
 * visible, and a disposed fragment that is visible makes the activity go back. When a fragment
 * becomes visible through setUserVisibleHint, its bar colors, tabs, fullscreen, secure and
 * orientation preferences are pushed to the host, and subclasses choose these by overriding the
 * getters.
 */
package com.drarotor.pasaj.component.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.fragNav.FragNavTransactionOptions;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.chat.ConversationFragment;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.content.post.PostDetails;
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBountyStatus;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.util.BundleUtils;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.SystemBars;
import com.drarotor.pasaj.view.CustomToast;

import dagger.android.support.AndroidSupportInjection;

import java.lang.reflect.ParameterizedType;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class BaseFragment<Listener> extends Fragment implements WebSocketBaseContract.View, BaseRecyclerAdapterListener {
    /**
     * Set on the first view creation and cleared in onDestroy, so a retained instance whose view
     * is rebuilt does not run onFirstViewCreated again; it also backs isAvailable.
     */
    protected boolean mFirstViewCreated = false;

    /**
     * Epoch milliseconds of the last time the fragment became visible, or -1 until then;
     * couldHaveSeenAdverts reads it.
     */
    private long mLastVisitTime = -1;
    /**
     * This initializer calls an overridable getter while the object is being constructed, before
     * subclass fields are set, so overrides should return a constant.
     */
    protected boolean mIsInputMethodShowing = getInitialSoftInputMethodVisibility();
    private boolean mIsShowingDialog;

    /**
     * Resolved in onAttach: the host context if it is an instance of the generic listener type,
     * otherwise the parent fragment; it stays null if neither matches, and onDetach clears it.
     */
    @Nullable
    protected Listener mListener;
    private AuthorizeListener mAuthorizeListener;
    private BaseListener mBaseListener;
    private boolean mIsDisposed = false;
    /**
     * When set through setName, this takes precedence over the "name" argument.
     */
    private String mName;

    /**
     * Resolved color ints, not resource ids; both start from SystemBars.color on attach and change
     * only through the setters below.
     */
    @ColorInt
    private int mCurrentStatusBarColor;
    @ColorInt
    private int mCurrentNavigationBarColor;
    protected RequestManager mImageRequestManager;

    /**
     * Constructs a unique tag using the specified segments of objects, tags or strings.
     * <p>The segments are joined using the "{@code :}" separator and to ensure uniqueness,
     * no two fragments should have same sets of arguments fit for this method.</p>
     *
     * @param segments the segments to create the tag out of
     * @return the constructed unique tag
     */
    @NonNull
    public static String createUniqueTag(Object... segments) {
        // Each segment is turned into a string and joined, so createUniqueTag("profile", 42) gives
        // "profile:42"; a segment that itself contains ":" can make two different sets produce the
        // same tag.
        return TextUtils.join(FRAGMENT_TAG_SEGMENTS_SEPARATOR, segments);
    }

    private static final String FRAGMENT_TAG_SEGMENTS_SEPARATOR = ":";
    /**
     * Share of the contrast color in the blend: 0.1 keeps 90% of the primary color and mixes in
     * 10% of the contrast.
     */
    private static final float NAVIGATION_BAR_PRIMARY_CONTRAST_MIXING_PERCENTAGE = 0.1f;
    private static final float STATUS_BAR_PRIMARY_CONTRAST_MIXING_PERCENTAGE = 0.1f;

    @NonNull
    public static Bundle init(String name) {
        // getName reads this "name" key whenever no name has been set directly.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        return bundle;
    }

    private void checkDisposed(@Nullable Bundle savedInstanceState) {
        // The saved "isDisposed" value is read with the current field as the fallback, then either
        // that flag or the argument flag triggers disposal.
        mIsDisposed = BundleUtils.getBoolean("isDisposed", mIsDisposed, savedInstanceState);
        if (isFragmentDisposed())
            disposeFragment();
    }

    public boolean isFragmentDisposed() {
        // The argument flag written by disposeFragment travels with the arguments, while
        // mIsDisposed survives through onSaveInstanceState, so either one marks the fragment as
        // disposed.
        return (getArguments() != null && getArguments().getBoolean("fragmentDisposed")) || mIsDisposed;
    }

    public boolean couldHaveSeenAdverts() {
        // Example: after a visit at time t, this is true at t+90s and, at t+150s, true only if the
        // fragment is visible. Before any visit, -1 plus 120000 is below the current time, so only
        // visibility counts.
        return (mLastVisitTime + TimeUnit.MINUTES.toMillis(2) > System.currentTimeMillis()) || getUserVisibleHint();
    }

    public long getLastVisitTime() {
        return mLastVisitTime;
    }

    public boolean setUiFlags() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only non-retainable fragments are injected here, and injection happens before
        // super.onCreate.
        if (this instanceof NonRetainable)
            AndroidSupportInjection.inject(this);

        super.onCreate(savedInstanceState);

        // Every other fragment is retained across configuration changes, so its fields survive
        // activity re-creation; onDetach clears the host references.
        if (!(this instanceof NonRetainable))
            setRetainInstance(true);

        // Checks with the restored state, so a fragment disposed before re-creation disposes
        // itself again.
        checkDisposed(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkDisposed(null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key that checkDisposed reads back.
        outState.putBoolean("isDisposed", mIsDisposed);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Default of 0; subclasses override it.
     */
    public int canUseVolumeChange() {
        return 0;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // BaseBindingFragment subclasses, except ConversationFragment, take their listener type
        // from the second generic type argument and skip creating the Glide manager here; all
        // other fragments use the first argument.
        boolean returnFromBundle = this instanceof BaseBindingFragment && !(this instanceof ConversationFragment);

        if (context instanceof AuthorizeListener) {
            mAuthorizeListener = (AuthorizeListener) context;
        }
        if (context instanceof BaseListener) {
            mBaseListener = (BaseListener) context;
        }
        // getGenericSuperclass only looks at the direct superclass, so a class whose immediate
        // parent is not parameterized gets no mListener.
        if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
            Class<Listener> classListener = (Class<Listener>) ((ParameterizedType) getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[returnFromBundle ? 1 : 0];

            // When both match, the activity takes priority over the parent fragment.
            if (classListener.isInstance(context))
                mListener = (Listener) context;
            else if (classListener.isInstance(getParentFragment()))
                mListener = (Listener) getParentFragment();
        }

        checkDisposed(null);

        if (!returnFromBundle) {
            // Glide.with(this) ties image loads to this fragment's lifecycle; for binding
            // fragments the field stays null here, so getImageRequestManager returns whatever they
            // assign.
            mImageRequestManager = Glide.with(this);
        }

        // Both starting colors come from the same SystemBars.color call.
        mCurrentStatusBarColor = SystemBars.color(getContext());
        mCurrentNavigationBarColor = SystemBars.color(getContext());
    }

    public boolean onGoogleSignInResult(GoogleSignInAccount account) {
        return false;
    }

    public void onPreKeyboardVisibilityChange(boolean softKeyboardVisible) {

    }

    @Override
    @Nullable
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        View view = getView();
        // A nextAnim of 0 means no animation, so the finish hook runs at once. Otherwise, push and
        // reveal entries and pop and close exits get translationZ 1, so the fragment moving over
        // the other draws on top; any other animation gets 0.
        if (nextAnim == 0) {
            onFragmentTransitionFinished(enter);
            return super.onCreateAnimation(transit, enter, nextAnim);
        } else if (view != null)
            ViewCompat.setTranslationZ(view, nextAnim == R.anim.push_enter
                    || nextAnim == R.anim.push_circular_reveal_enter
                    || nextAnim == R.anim.push_lozenge_reveal_enter
                    || nextAnim == R.anim.push_circular_rect_reveal_enter
                    || nextAnim == R.anim.pop_exit
                    || nextAnim == R.anim.close_exit
                    || nextAnim == R.anim.pop_circular_reveal_exit
                    || nextAnim == R.anim.pop_lozenge_reveal_exit
                    || nextAnim == R.anim.pop_circular_rect_reveal_exit ? 1 : 0);

        // Assumes the animation resource has a set as its root element.
        AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), nextAnim);

        // Scales by the system animator duration scale, which defaults to 1: a 300 ms set at scale
        // 0.5 runs for 150 ms, and at scale 0 it runs for 0 ms.
        float durationScale = Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1);
        animation.setDuration((long) (animation.getDuration() * durationScale));

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reports the end of the transition with the same enter flag that was passed in.
                onFragmentTransitionFinished(enter);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return animation;
    }

    /**
     * Called once for each transition, either straight away when there is no animation or when the
     * animation ends.
     */
    public void onFragmentTransitionFinished(boolean enter) {
    }

    public void onLanguageChanged(String language) {
    }

    public void onVIPMembershipStatusChanged(boolean isVIP) {

    }

    public void onDisplaySizeChanged() {

    }

    public void onVolumeChanged() {

    }

    public boolean isFullscreen() {
        return false;
    }

    public boolean isSecure() {
        return false;
    }

    public boolean isPortrait() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log(getClass(), "onViewCreated");

        checkDisposed(savedInstanceState);

        if (!mFirstViewCreated) { // should only run at first creation of Fragment view
            mFirstViewCreated = true;
            onFirstViewCreated(view, savedInstanceState);
        }

        // Only fragments that hide the status bar keep the status_bar_background view, which
        // updateStatusBarHeight then sizes.
        if (!getStatusBarVisibility())
            mStatusBarBg = view.findViewById(R.id.status_bar_background);

        // Binding fragments are skipped here because they may have no Glide manager from onAttach.
        if (!(this instanceof BaseBindingFragment))
            getImageRequestManager().resumeRequests();

        if (!(this instanceof BaseBindingFragment))
            getImageRequestManager().resumeRequests();

        // A visibility hint requested through postVisibilityHintOnFragment before the view existed
        // is applied here once, and then the request is cleared.
        if (mLazySetVisibleHint) {
            setUserVisibleHint(true);
            mLazySetVisibleHint = false;
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAuthorizeListener = null;
        mBaseListener = null;
        mListener = null;
    }

    @ColorInt
    public int getNavigationBarColor() {
        return mCurrentNavigationBarColor;
    }

    @ColorInt
    public int getStatusBarColor() {
        return mCurrentStatusBarColor;
    }

    public boolean getInitialSoftInputMethodVisibility() {
        return false;
    }

    public boolean isShowingActivityProgress() {
        Log.i("UploadDebugTag", "isShowingActivityProgress:" + (mBaseListener != null && mBaseListener.isShowingProgress()));
        // Reports false when there is no host listener.
        return mBaseListener != null && mBaseListener.isShowingProgress();
    }

    public void setActivityProgress(float progress) {
        Log.i("UploadDebugTag", "progress:" + progress);
        if (mBaseListener != null) {
            mBaseListener.setActivityProgress(progress);
        }
    }

    public void showActivityProgress() {
        Log.i("UploadDebugTag", "showActivityProgress: ");
        if (mBaseListener != null) {
            mBaseListener.showActivityProgress();
        }
    }

    public void hideActivityProgress() {
        Log.i("UploadDebugTag", "hideActivityProgress: ");
        if (mBaseListener != null) {
            mBaseListener.hideActivityProgress();
        }
    }

    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    public void onDialogVisibilityChanged(boolean shown) {
        mIsShowingDialog = shown;
    }

    public boolean openDialog(DialogFragment dialog) {
        // Returns false when the context is not a BaseListener or the host declines; the
        // short-circuit keeps openDialog from being called on null.
        boolean isNotNestedFragment = mBaseListener != null;
        isNotNestedFragment = isNotNestedFragment && mBaseListener.openDialog(dialog);
        return isNotNestedFragment;
    }

    public void removeAds(View layout, int type) {
    }

    @NonNull
    public final String string(@StringRes int id) {
        Context context = getContext();
        return (context == null ? MainApplication.getAppContext() : context).getResources().getString(id);
    }

    @NonNull
    public final String string(@StringRes int id, Object... formatArgs) {
        Context context = getContext();
        return (context == null ? MainApplication.getAppContext() : context).getResources().getString(id, formatArgs);
    }

    @NonNull
    public final String getQuantityString(@PluralsRes int id, int quantity) {
        Context context = getContext();
        return (context == null ? MainApplication.getAppContext() : context).getResources().getQuantityString(id, quantity);
    }

    @NonNull
    public final String getQuantityString(@PluralsRes int id, int quantity, Object... formatArgs) {
        Context context = getContext();
        return (context == null ? MainApplication.getAppContext() : context).getResources().getQuantityString(id, quantity, formatArgs);
    }

    public void updateStatusBarHeight() {
        // Uses the activity-wide static status bar height.
        if (mStatusBarBg != null)
            mStatusBarBg.getLayoutParams().height = BaseActivity.sStatusBarHeight;
    }

    public String getName() {
        // A name set directly is returned first; otherwise the arguments must be non-null.
        if (mName != null)
            return mName;
        return getArguments().getString("name");
    }

    public void setName(String name) {
        this.mName = name;
    }

    public boolean getBottomTabsVisibility() {
        return true;
    }

    public boolean getStatusBarVisibility() {
        return true;
    }

    public void setFragmentUIProperties() {
        // Returns early without a host. The later updateFullScreenFlag, updateSecureFlag and
        // updateWindowOrientation calls use mBaseListener without checking it, so they depend on
        // this guard.
        if (mBaseListener == null)
            return;

        if (!getStatusBarVisibility())
            updateStatusBarHeight();
        if (getBottomTabsVisibility())
            showBottomTabs();
        else
            hideBottomTabs();

        boolean statusBarVisibility = getStatusBarVisibility();
        mBaseListener.setStatusBarVisibility(statusBarVisibility);
        // When the status bar is hidden, the host receives the SystemBars default color instead of
        // this fragment's status bar color.
        @ColorInt int statusBarColor = statusBarVisibility ? getStatusBarColor() : SystemBars.color(getContext()),
                navigationBarColor = getNavigationBarColor();

        mBaseListener.setStatusBarColor(statusBarColor);
        mBaseListener.setNavigationBarColor(navigationBarColor);
        mBaseListener.setViewUiFlags(statusBarColor, navigationBarColor);
        updateFullScreenFlag();
        updateSecureFlag();
        updateWindowOrientation();
    }

    private View mStatusBarBg;

    public void showBottomTabs() {
        if (mBaseListener != null)
            mBaseListener.showBottomTabs();
    }

    public void hideBottomTabs() {
        if (mBaseListener != null)
            mBaseListener.hideBottomTabs();
    }

    @SuppressLint("ResourceType")
    public void setStatusBarColor(@ColorRes int mStatusBarColor, boolean validate) {
        // With validate set, the argument is a color resource id resolved through Config.getColor;
        // otherwise it is already a color int. The color is stored even while hidden, but it
        // reaches the host only while the fragment is visible.
        this.mCurrentStatusBarColor = (validate ? Config.getColor(getContext(), mStatusBarColor) : mStatusBarColor);

        if (getUserVisibleHint() && mBaseListener != null) {
            mBaseListener.setStatusBarColor(getStatusBarColor());
            mBaseListener.setViewUiFlags(getStatusBarColor(), getNavigationBarColor());
        }
    }

    @SuppressLint("ResourceType")
    public void setNavigationBarColor(@ColorRes int navigationBarColor, boolean validate) {
        // Unlike the status bar setter, the color is stored only while the fragment is visible, so
        // a call made while hidden leaves the current color unchanged.
        if (getUserVisibleHint()) {
            this.mCurrentNavigationBarColor = (validate ? Config.getColor(getContext(), navigationBarColor) : navigationBarColor);
            if (mBaseListener != null) {
                mBaseListener.setNavigationBarColor(getNavigationBarColor());
                mBaseListener.setViewUiFlags(getStatusBarColor(), getNavigationBarColor());
            }
        }
    }

    /**
     * Sets the navigation bar color to the given Primary color blended with its contrast color.
     *
     * @param navigationBarColor The color to use as Primary
     * @param validate           If the color is a resource that should be resolved first
     */
    public void setNavigationBarColorUsingPrimaryColor(@ColorRes int navigationBarColor, boolean validate) {
        setNavigationBarColor(getNavigationBarColorUsingPrimaryColor(navigationBarColor, validate), false);
    }

    /**
     * Sets the status bar color to the given Primary color blended with its contrast color.
     *
     * @param statusBarColor The color to use as Primary
     * @param validate       If the color is a resource that should be resolved first
     */
    public void setStatusBarColorUsingPrimaryColor(@ColorRes int statusBarColor, boolean validate) {
        // A transparency of 1.0 leaves the alpha of the blended color untouched.
        setStatusBarColorUsingPrimaryColor(statusBarColor, 1.0f, validate);
    }

    /**
     * Sets the status bar color to the given Primary color blended with its contrast color.
     *
     * @param statusBarColor The color to use as Primary
     * @param transparency   The alpha applied to the resulting color when below 1
     * @param validate       If the color is a resource that should be resolved first
     */
    public void setStatusBarColorUsingPrimaryColor(@ColorRes int statusBarColor, float transparency, boolean validate) {
        setStatusBarColor(getStatusBarColorUsingPrimaryColor(statusBarColor, transparency, validate), false);
    }

    @ColorInt
    private int getNavigationBarColorUsingPrimaryColor(@ColorRes int navigationBarColor, boolean validate) {
        int color = validate ? Config.getColor(getContext(), navigationBarColor) : navigationBarColor;
        // blendARGB mixes each ARGB channel, taking 90% from the primary color and 10% from its
        // contrast color.
        return ColorUtils.blendARGB(color, Config.getContrastColor(color), NAVIGATION_BAR_PRIMARY_CONTRAST_MIXING_PERCENTAGE);
    }

    @ColorInt
    private int getStatusBarColorUsingPrimaryColor(@ColorRes int statusBarColor, float transparency, boolean validate) {
        int color = validate ? Config.getColor(getContext(), statusBarColor) : statusBarColor;
        color = ColorUtils.blendARGB(color, Config.getContrastColor(color), STATUS_BAR_PRIMARY_CONTRAST_MIXING_PERCENTAGE);
        // The alpha is applied only below 1; a value of 1 or more returns the blended color as it
        // is.
        if (transparency < 1.0f)
            return Config.getARGBColor(color, transparency);
        else return color;
    }

    public void updateLocalhostStatus() {
        // This needs a host listener; no null check is done here.
        mBaseListener.updateLocalhostStatus();
    }

    public void updateSecureFlag() {
        mBaseListener.setSecureFlag(isSecure());
    }

    public void updateFullScreenFlag() {
        // Subclasses that return false from setUiFlags keep the host's fullscreen flag unchanged.
        if (setUiFlags()) {
            mBaseListener.setFullscreenFlag(isFullscreen());
        }
    }

    public void updateWindowOrientation() {
        mBaseListener.setWindowOrientation(isPortrait());
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        try {
            // Exceptions from the superclass are discarded, so the bookkeeping below still runs.
            super.setUserVisibleHint(isVisible);
        } catch (Exception e) {
        }

        Logger.log("UserVisibilityHintUpdate", "Changed to \"" + (isVisible ? "visible" : "hidden") + "\" for " + getClass().getSimpleName());
        // On becoming visible, a disposed fragment disposes itself and returns without notifying
        // the host; otherwise it pushes its UI properties and records the visit time. Changes to
        // hidden are only reported to the host.
        if (isVisible) {
            if (isFragmentDisposed()) {
                disposeFragment();
                return;
            }
            setFragmentUIProperties();
            mLastVisitTime = System.currentTimeMillis();
        }
        if (mBaseListener != null) {
            mBaseListener.onFragmentVisibilityHintUpdated(this, isVisible);
        }
    }

    public boolean disposeFragment() {
        mIsDisposed = true;
        // The arguments are copied rather than changed in place. setArguments throws
        // IllegalStateException once the fragment's state is saved, and in that case the flag
        // lives only in mIsDisposed and the saved state.
        Bundle bundle = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
        bundle.putBoolean("fragmentDisposed", true);
        try {
            setArguments(bundle);
        } catch (IllegalStateException e) {

        }
        // Returns true only when the fragment is visible and attached, after forwarding a back
        // press to the activity.
        if (getUserVisibleHint() && getActivity() != null) {
            getActivity().onBackPressed();
            return true;
        } else
            return false;
    }

    private boolean mLazySetVisibleHint;

    public void postVisibilityHintOnFragment(boolean updateNow) {
        // With updateNow and an existing view, the hint is posted to the view's message queue;
        // otherwise it is stored and applied in onViewCreated. Either way the hint is only ever
        // set to visible.
        if (updateNow && getView() != null) {
            getView().post(() -> setUserVisibleHint(true));
        } else
            mLazySetVisibleHint = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentExecutorHelper.cancel(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the first-view flag, so isAvailable reports false after destruction.
        mFirstViewCreated = false;
    }

    @Override
    public RequestManager getImageRequestManager() {
        return mImageRequestManager;
    }

    public void toggleScroll() {

    }

    public String getUniqueTag() {
        return null;
    }

    @Override
    public boolean isAvailable() {
        // True from the first view creation until onDestroy; onDestroyView does not clear it.
        return mFirstViewCreated;
    }

    @Override
    public void showErrorMessage(@Nullable Object error) {
        // Integers are shown as string resources and strings as text; any other value, null
        // included, shows nothing. A screen hidden under another tells nothing: a refusal that a
        // model hands to every presenter is told by the screens in view.
        if (getActivity() != null && !isHidden())
            getActivity().runOnUiThread(() -> {
                if (error instanceof Integer)
                    CustomToast.error(getActivity(), (int) error);
                else if (error instanceof String) {
                    CustomToast.error(getActivity(), (String) error);
                }
            });
    }

    @Override
    public void showUnauthorized() {
        // Requires the host activity to implement AuthorizeListener.
        mAuthorizeListener.showUnauthorized();
    }

    public void notifyStoryDeleted(@NonNull Story story, @Nullable Story replacement, @NonNull StorySet storySet) {

    }

    public void notifyPostEdited(PostDetails post) {

    }

    public void notifyPostsDeleted(HashSet<Long> ids) {

    }

    public void notifyBatchPostLikeBountyStatusUpdated(@NonNull String batchReference, @Nullable BatchLikeBountyStatus status) {

    }

    /**
     * Host-side contract that BaseFragment reaches only through the reference captured in onAttach
     * and cleared in onDetach.
     */
    public interface BaseListener {
        void onFragmentVisibilityHintUpdated(@NonNull BaseFragment fragment, boolean visibilityHint);

        void setNavigationBarColor(@ColorInt int color);

        void setStatusBarColor(@ColorInt int color);

        void showBottomTabs();

        void hideBottomTabs();

        int getStatusBarHeight();

        void setViewUiFlags(@ColorInt int statusBarColor, @ColorInt int navigationBarColor);

        void setSecureFlag(boolean secure);

        void setFullscreenFlag(boolean fullscreen);

        void setWindowOrientation(boolean portrait);

        void setStatusBarVisibility(boolean visible);

        void updateLocalhostStatus();

        void showActivityProgress();

        void hideActivityProgress();

        void setActivityProgress(float progress);

        boolean isShowingProgress();

        boolean openDialog(DialogFragment dialog);
    }

    public interface AuthorizeListener {
        void showUnauthorized();
    }

    public boolean hideSoftInputMethod() {
        return hideSoftInputMethod(false);
    }

    /**
     * With onlyHide, the keyboard is hidden but the tracked visibility flag is left as it is.
     * Returns the result from InputMethodManager, or false when there is no activity or focused
     * view, or when an exception occurs.
     */
    public boolean hideSoftInputMethod(boolean onlyHide) {
        try {
            if (!onlyHide)
                mIsInputMethodShowing = false;
            Activity activity = getActivity();
            if (activity != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (activity.getCurrentFocus() != null && imm != null)
                    return imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Nullable
    public FragNavTransactionOptions getTransactionOptions(@Nullable FragNavTransactionOptions transactionOptions) {
        // Passes the options through unchanged; subclasses can override this to adjust the
        // transaction options.
        return transactionOptions;
    }
}
