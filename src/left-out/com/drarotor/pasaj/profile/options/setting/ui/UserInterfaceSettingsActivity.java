/*
 * Hosts one settings fragment under a fixed tag and forwards lifecycle, inset, screen-config,
 * foreground and focus events to it. It also serves as that fragment's listener for the progress
 * overlay, bar colors, top margin and window flags. The status bar height and the container's
 * visible size are written into inherited fields for the fragment's layout. On back press it shows
 * the overlay if settings changed, sends any deferred theme broadcast, then posts the real back
 * handling.
 */
package com.drarotor.pasaj.profile.options.setting.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.fragment.FragmentCallbacks;
import com.drarotor.pasaj.util.ScreenUtils;

public class UserInterfaceSettingsActivity extends BaseActivity implements FragmentCallbacks.Host, UserInterfaceSettingsPanel.Listener, UserInterfaceSettingsFragment.Listener
{
    //region Variables
    private View progressLayout;
    /**
     * Mirrors the progress layout's visibility and is saved and restored across recreation, so a
     * pending overlay survives a rotation.
     */
    private boolean showingProgress;
    private CircularProgressBar progressBar;
    private View container;
    /**
     * settingsChanged is only ever set to true here and is never cleared; themeReloadNeeded marks
     * a theme broadcast deferred until back is pressed.
     */
    private boolean settingsChanged = false, themeReloadNeeded = false;
    //endregion
    
    //region Runtime
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Layout-stable and layout-fullscreen flags let content draw behind the system bars, which
        // is why the top inset is measured below.
        applySystemUiStyle(Color.TRANSPARENT, Color.TRANSPARENT);

        setContentView(R.layout.activity_user_inteface_settings);

        container = findViewById(R.id.container);
        progressBar = findViewById(R.id.progress_bar);
        progressLayout = findViewById(R.id.progress_layout);

        // After recreation the fragment manager has already restored the fragment under this tag,
        // so it is added only when absent; adding it again would stack a duplicate.
        // commitAllowingStateLoss avoids an exception if state was already saved.
        if(getSupportFragmentManager().findFragmentByTag("UserInterfaceSettingsFragment") == null)
        {
            UserInterfaceSettingsFragment fragment = UserInterfaceSettingsFragment.newInstance("UserInterfaceSettingsFragment");
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "UserInterfaceSettingsFragment").commitAllowingStateLoss();
        }

        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call means the size is measured once, after
                // the first layout; later size changes do not update screenWidth or screenHeight.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                
                Rect rect = new Rect();
                container.getLocalVisibleRect(rect);

                screenWidth = rect.width();
                screenHeight = rect.height();
            }
        });

        // From API 21 the height comes from window insets; older versions read the system
        // status_bar_height dimen instead, and a fullscreen window leaves statusBarHeight
        // unchanged.
        if(Build.VERSION.SDK_INT >= 21)
            ViewCompat.setOnApplyWindowInsetsListener(container, (view, insets) -> onApplyWindowInsets(view, insets));
        else
        {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0 && !ScreenUtils.isFullscreen(getWindow()))
                statusBarHeight = getResources().getDimensionPixelSize(id);
        }
    }

    private WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets)
    {
        // A fullscreen window keeps the previous statusBarHeight. The fragment is then asked to
        // refresh, so it can reapply the margin with the new value, and the insets are returned
        // unconsumed.
        if(!ScreenUtils.isFullscreen(getWindow()))
            statusBarHeight = insets.getSystemWindowInsetTop();

        UserInterfaceSettingsFragment fragment = (UserInterfaceSettingsFragment) getSupportFragmentManager().findFragmentByTag("UserInterfaceSettingsFragment");
        if(fragment != null)
            fragment.refreshInsets();

        return insets;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Below API 21 no insets callback fires, so the fragment refreshes on every resume
        // instead.
        if(Build.VERSION.SDK_INT < 21)
        {
            UserInterfaceSettingsFragment fragment = (UserInterfaceSettingsFragment) getSupportFragmentManager().findFragmentByTag("UserInterfaceSettingsFragment");
            if(fragment != null)
                fragment.refreshInsets();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsShowingProgress", showingProgress);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // The assignment restores the flag, and showProgress or hideProgress then sets it again
        // while bringing the overlay's visibility in line with it.
        if((showingProgress = savedInstanceState.getBoolean("mIsShowingProgress")))
            showProgress();
        else hideProgress();
    }

    @Override
    protected void onScreenConfigChanged(Configuration newConfig)
    {
        // The event is forwarded only when the screen configuration really differs from
        // lastConfiguration.
        if(ScreenUtils.hasScreenConfigChanged(lastConfiguration, newConfig))
        {
            UserInterfaceSettingsFragment fragment = (UserInterfaceSettingsFragment) getSupportFragmentManager().findFragmentByTag("UserInterfaceSettingsFragment");
            if(fragment != null)
                fragment.onScreenConfigChanged(ScreenUtils.getScreenConfig(newConfig));
        }
    }
    //endregion

    //region Fragment callbacks
    @Override
    public void onFragmentVisible()
    {
        // A null container means onCreate has not bound the views yet.
        if(container == null) return;

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UserInterfaceSettingsFragment");

        if(fragment != null)
            fragment.setUserVisibleHint(true);
    }

    @Override
    public boolean shouldHandleBack() { return false; }

    @Override
    public boolean showDialogFragment(DialogFragment dialog) { return false; }

    @Override
    public void onFragmentShown(FragmentCallbacks listener, boolean show) { }

    @Override
    public void onContentLoaded() { }

    @Override
    public void onProgressChanged(float progress) { }

    @Override
    public void onCloseRequested() { }

    @Override
    public void onScrollToTopRequested() { }

    @Override
    public void onRefreshRequested() { }
    //endregion

    //region Other Callbacks
    @Override
    protected void onForegroundChanged(boolean fg)
    {
        super.onForegroundChanged(fg);

        UserInterfaceSettingsFragment fragment = (UserInterfaceSettingsFragment) getSupportFragmentManager().findFragmentByTag("UserInterfaceSettingsFragment");

        if(fragment != null)
            fragment.onForegroundChanged(fg);
    }

    @Override
    protected void onFocusChanged(boolean fg)
    {
        super.onFocusChanged(fg);

        UserInterfaceSettingsFragment fragment = (UserInterfaceSettingsFragment) getSupportFragmentManager().findFragmentByTag("UserInterfaceSettingsFragment");

        if(fragment != null)
            fragment.onFocusChanged(fg);
    }
    //endregion

    //region Functionality
    public void setThemeConfigChanged(boolean wait) {
        // With wait false the broadcast goes out at once. With wait true it is deferred to
        // onBackPressed. For example, a call with true followed by back shows the overlay, then
        // setThemeConfigChanged(false) sends the broadcast and clears themeReloadNeeded.
        if(!wait) {
            sendBroadcast(new Intent("com.drarotor.pasaj.ACTION_THEME_CONFIG_CHANGED"));
            themeReloadNeeded = false;
        }
        else themeReloadNeeded = true;
        settingsChanged = true;
    }
    //endregion

    //region Other
    @Override
    public void onBackPressed()
    {
        if(settingsChanged)
            showProgress();

        if(themeReloadNeeded)
            setThemeConfigChanged(false);

        // Posting delays the base back handling until after the current message, which gives the
        // progress overlay a chance to draw before the activity finishes.
        container.post(this::callBaseOnBackPressed);
    }

    /**
     * A method reference cannot call super directly, so this wrapper exposes super.onBackPressed
     * to post.
     */
    private void callBaseOnBackPressed() {
        super.onBackPressed();
    }
    //endregion

    //region Interface methods
    @Override public void showProgress()
    {
        showingProgress = true;
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgress()
    {
        showingProgress = false;
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void applyTopMargin(boolean add) {
        if(container == null)
            return;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        // Only the top margin can be non-zero: statusBarHeight when add is true, otherwise 0. The
        // other three margins are reset to 0.
        params.setMargins(0, add ? statusBarHeight : 0, 0, 0);
        container.setLayoutParams(params);
    }

    @Override
    public void setStatusBarColor2(int color) {
        // Window.setStatusBarColor exists only from Lollipop, so earlier versions ignore the call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(color);
    }

    @Override
    public void setNavigationBarColor2(int color) {
        // From O the color is applied as given. On Lollipop to N, very light colors are blended
        // 10% toward black, because the light navigation bar flag is not available there. For
        // example, white becomes about 230 per channel (255 × 0.9).
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            getWindow().setNavigationBarColor(color);
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            int c = ScreenUtils.isVeryLightColor(color) ? ColorUtils.blendARGB(color, Color.BLACK, 0.1f) : color;
            getWindow().setNavigationBarColor(c);
        }
    }

    @Override
    public void applySystemUiStyle(int statusBarColor, int navigationBarColor) {
        // These flags replace the decor view's whole visibility value. The light status bar flag
        // is added only for a light status color, and the light navigation flag only for a light
        // navigation color on O or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = 0;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            flags |= ScreenUtils.isLightColor(statusBarColor) ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
            flags |= ScreenUtils.isLightColor(navigationBarColor) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        else {
            // Before M no light-bar flags exist, so only the layout flags are set.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if(fullscreen) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setSecureWindow(boolean secure) {
        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays.
        if(secure) getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
    //endregion
}
