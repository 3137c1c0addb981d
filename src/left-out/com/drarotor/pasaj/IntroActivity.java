/*
 * Hosts the intro screens. It shows a single IntroFragment in an edge-to-edge window with a
 * transparent status bar and supplies that fragment with the status bar height. On Lollipop and
 * later the height comes from the window insets listener each time insets are dispatched. On older
 * versions it is read once from the system dimen resource in onCreate and pushed to the fragment
 * in onResume. When the fragment reports the intro finished, the activity opens
 * LoginRegisterActivity and asks for registration unless the intro ended through the login path.
 */
package com.drarotor.pasaj;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.drarotor.pasaj.loginregister.LoginRegisterActivity;
import com.drarotor.pasaj.messaging.ui.pages.intro.IntroFragment;
import com.drarotor.pasaj.util.AppUtils;

public class IntroActivity extends BaseActivity
                                      implements DeleteVerifyFragment.PasswordVerifyListener, IntroFragment.IntroListener {

    private static final String TAG_INTRO_FRAGMENT = "IntroFragment";

    /**
     * Status bar height in pixels. It stays 0 until insets arrive, or on older devices when the
     * platform dimen is not found.
     */
    private int statusBarHeight;
    private RelativeLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateSystemUiVisibility(Color.TRANSPARENT);

        setContentView(R.layout.activity_intro);
        container = (RelativeLayout) findViewById(R.id.intro_container);

        // After recreation the fragment manager restores the existing fragment under this tag, so
        // a new one is created only on first launch.
        if (getSupportFragmentManager().findFragmentByTag(TAG_INTRO_FRAGMENT) == null) {
            IntroFragment introFragment = IntroFragment.newInstance(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.intro_container, introFragment,
                    TAG_INTRO_FRAGMENT).commitAllowingStateLoss();
        }

        // From Lollipop on, the inset listener replaces the resource lookup. It returns the insets
        // unconsumed, so child views still receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setOnApplyWindowInsetsListener(container, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    // This runs again on every inset dispatch, so the stored height and the
                    // fragment are refreshed together.
                    statusBarHeight = insets.getSystemWindowInsetTop();
                    updateIntroFragmentInsets(false);
                    IntroFragment introFragment = (IntroFragment) getSupportFragmentManager().
                            findFragmentByTag(TAG_INTRO_FRAGMENT);
                    if (introFragment != null)
                        introFragment.setStatusBarHeight(statusBarHeight);
                    return insets;
                }
            });
        } else {
            // Looks up the platform's status_bar_height dimen by name. getIdentifier returns 0
            // when it does not exist, which leaves statusBarHeight at 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Older devices get no inset callback, so the height read in onCreate is passed to the
        // fragment here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            updateIntroFragmentInsets(false);
            IntroFragment introFragment = (IntroFragment) getSupportFragmentManager().
                    findFragmentByTag(TAG_INTRO_FRAGMENT);
            if (introFragment != null)
                introFragment.setStatusBarHeight(statusBarHeight);
        }
    }

    @Override
    public void onIntroPageStarted() {

    }

    @Override
    public void onIntroPageSelected() {

    }

    @Override
    public void onIntroPageScrolled() {

    }

    @Override
    public void onIntroFinished(boolean fromLogin) {
        Log.d(getClass().getSimpleName(), "Intro has finished.");
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        // fromLogin true gives doRegister false, so the next screen opens for login; false asks it
        // to open for registration.
        intent.putExtra("doRegister", !fromLogin);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onIntroPageEnded() {

    }

    @Override
    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    @Override
    public void applyContainerTopMargin(boolean apply) {
        if (container == null) return;
        // The cast requires the container's parent to be a FrameLayout. The top margin is either
        // statusBarHeight or 0, and the other sides are always 0.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(0, apply ? statusBarHeight : 0, 0, 0);
        container.setLayoutParams(params);
    }

    @Override
    public void setStatusBarColor2(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(color);
    }

    @Override
    public void updateSystemUiVisibility(int statusBarColor) {
        // The light-status-bar flag needs API 23. Below that, only the layout flags are set,
        // whatever color is passed in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isStatusBarColorLight = AppUtils.isLightColor(statusBarColor);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    (isStatusBarColorLight ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void updateIntroFragmentInsets(boolean forceUpdate) {
        // This does nothing until the fragment is in the manager; otherwise it re-applies the
        // fragment's current item and re-selects its selectedItem.
        IntroFragment introFragment = (IntroFragment) getSupportFragmentManager().findFragmentByTag(TAG_INTRO_FRAGMENT);
        if (introFragment != null) {
            introFragment.applyItem(introFragment.getCurrentItem());
            introFragment.selectItem(introFragment.selectedItem, false);
        }
    }
}
