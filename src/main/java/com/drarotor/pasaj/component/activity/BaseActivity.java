/*
 * Serves as the base for activities: it wraps the base context with theme and locale, runs app and
 * ad setup before the platform's onCreate, and keeps lifecycle flags that subclasses can read. Two
 * receivers are registered in onCreate and released in onDestroy. One reports membership expiry to
 * the overridable onVIPMembershipStatusChanged. The other, on each time tick, re-applies the theme
 * and marks a pending night-mode change, which onResume turns into an onConfigurationChanged call.
 * Status bar height, the urgent-location flag and the last coordinates are carried across
 * recreation through the saved state bundle.
 */
package com.drarotor.pasaj.component.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarotor.pasaj.FirebaseAnalyticsSingleton;
import com.drarotor.pasaj.analytics.AppEntryTracker;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.di.DaggerableAppCompatActivity;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.LocaleManager;
import com.drarotor.pasaj.util.ThemeManager;

public abstract class BaseActivity extends DaggerableAppCompatActivity
{
    public static final boolean DAY_NIGHT_MODE_TEST_ENABLED = false;
    public static final String ACTION_VIP_MEMBERSHIP_PURCHASE = "com.drarotor.pasaj.VIP_MEMBERSHIP_PURCHASE";
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    public static final int FOREGROUND_LOCATION_REQUEST_INTERVAL = 5 * 60 * 1000;
    public static int sUsableHeight = 0;
    public static int sUsableWidth = 0;
    /**
     * Static, so it is shared by every activity instance; a restore overwrites it from the bundle.
     */
    public static int sStatusBarHeight;
    private double mLastLat = 0;
    private double mLastLon = 0;
    protected Configuration mPrevConfig;

    /**
     * Set by recreateForConfigChange so that isChangingConfigurations reports true during a
     * recreate started by the app; nothing in this class resets it.
     */
    protected boolean mIsManuallyChangingConfigurations = false;
    /**
     * Set by the time-tick receiver and cleared by onResume and by configurationChanged.
     */
    protected boolean mIsNightModePendingConfigChange;
    private boolean mIsUrgentLocationRequested;
    /**
     * The expiry state is read from Config when the broadcast arrives, not from the intent.
     */
    private BroadcastReceiver mVIPMembershipReceiver = new BroadcastReceiver() { @Override public void onReceive(Context context, Intent intent) { onVIPMembershipStatusChanged(Config.isMembershipExpired()); } };
    private BroadcastReceiver mDayNightThemeReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Flagged so that the next onResume replays onConfigurationChanged with the current
            // configuration.
            mIsNightModePendingConfigChange = true;
            ThemeManager.setNewTheme(context, ThemeManager.getTheme());
        }
    };
    private BroadcastReceiver mDayNightThemeTesterReceiver = null;
    private boolean mIsDayNightThemeReceiverRegistered;
    /**
     * False from onSaveInstanceState until the next onResume or onCreate.
     */
    protected boolean mAllowCommit;
    /**
     * Set only by an onStop that is not part of a configuration change; cleared by onRestart and
     * onResume.
     */
    protected boolean mIsStopped = false;
    protected boolean mIsInPause = false;
    protected FirebaseAnalytics mFirebaseAnalytics;

    @CallSuper
    @Override
    public void attachBaseContext(Context base)
    {
        // The theme is applied to the raw context first, and the locale wrapper is built on that
        // result.
        super.attachBaseContext(LocaleManager.setLocale(ThemeManager.setTheme(base)));
    }

    public abstract void initAdivery();

    /**
     * The base version only clears the pending night-mode flag.
     */
    public void configurationChanged(Configuration newConfig)
    {
        mIsNightModePendingConfigChange = false;
    }

    @Override
    public boolean isChangingConfigurations()
    {
        // Also true after recreateForConfigChange, so onStop then leaves mIsStopped unset.
        return super.isChangingConfigurations() || mIsManuallyChangingConfigurations;
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(Logger.Level.D, getClass(), "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
    }

    public void onBackPressed(View viewInterface)
    {
        onBackPressed();
    }

    @CallSuper
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        configurationChanged(newConfig);
        // Copied after the hook runs, so configurationChanged can still compare newConfig against
        // the previous mPrevConfig.
        mPrevConfig = new Configuration(newConfig);
        Logger.log(BaseActivity.class, "onConfigurationChanged: " + newConfig);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable final Bundle state)
    {
        mAllowCommit = true;

        // App initialisation and initAdivery run before super.onCreate, so both happen before the
        // superclass restores any saved state.
        MainApplication.getInstance().init();
        initAdivery();

        mFirebaseAnalytics = FirebaseAnalyticsSingleton.createInstance(this);
        super.onCreate(state);

        AccentManager.setAccentColor(this);

        mPrevConfig = new Configuration(getResources().getConfiguration());

        // The flagged overload needs API 33 (TIRAMISU); there the receiver is kept unexported, and
        // older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { registerReceiver( mVIPMembershipReceiver, new IntentFilter( BaseActivity.ACTION_VIP_MEMBERSHIP_PURCHASE ), Context.RECEIVER_NOT_EXPORTED ); }
        else { registerReceiver( mVIPMembershipReceiver, new IntentFilter( BaseActivity.ACTION_VIP_MEMBERSHIP_PURCHASE ) ); }

        // The time-tick receiver is only needed when automatic night detection is unsupported and
        // theme 0 is selected. onDestroy unregisters it only if it was registered here.
        if (!ThemeManager.isAutoNightDetectionSupported() && ThemeManager.getTheme() == 0)
        {
            mIsDayNightThemeReceiverRegistered = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { registerReceiver(mDayNightThemeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK), Context.RECEIVER_NOT_EXPORTED); }
            else { registerReceiver(mDayNightThemeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK)); }
        }
    }

	@Override
	public void onDestroy()
	{
	    mFirebaseAnalytics = null;

		// An IllegalStateException from the superclass is only printed, so the receivers below are
		// still unregistered.
		try
        {
            super.onDestroy();
        }
		catch( final IllegalStateException e )
        {
            e.printStackTrace();
        }
		Logger.log( Logger.Level.D, getClass(), "onDestroy (isChangingConfigurations: " + isChangingConfigurations() + ")" );
		// Always registered in onCreate, so it is unregistered without a check.
		unregisterReceiver( mVIPMembershipReceiver );
		// The theme may have changed since onCreate, so the registration state recorded there is
		// used. The try block absorbs any IllegalArgumentException.
		if( mIsDayNightThemeReceiverRegistered )
        {
            mIsDayNightThemeReceiverRegistered = false;
            try
            {
                unregisterReceiver( mDayNightThemeReceiver );
            }
			catch( final Exception e )
            {
                e.printStackTrace();
            }
        }
	}

	@Override
	public void onNewIntent( final Intent intent )
	{
        super.onNewIntent(intent);
    }

	@Override
	public void onPause()
	{
        super.onPause();
		Logger.log( Logger.Level.D, getClass(), "onPause (isChangingConfigurations: " + isChangingConfigurations() + ")" );
		mIsInPause = true;
    }

	@CallSuper
	@Override
	public void onRestart()
	{
        super.onRestart();
		Logger.log( Logger.Level.D, getClass(), "onRestart" );

		mIsStopped = false;
		mIsInPause = false;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is absent, which resets the shared height.
        sStatusBarHeight = savedInstanceState.getInt("statusBarHeight");
        // Called after sStatusBarHeight is restored, so overrides see the saved value.
        setInitialVisibleHint();
        mIsUrgentLocationRequested = savedInstanceState.getBoolean("isUrgentLocationRequested");
        mLastLat = savedInstanceState.getDouble("lastLat");
        mLastLon = savedInstanceState.getDouble("lastLon");
    }

	@CallSuper
	@Override
	public void onResume()
	{
        // Set before super.onResume, so anything run from the superclass's resume already sees
        // commits allowed.
        mAllowCommit = true;

        super.onResume();
		Logger.log( Logger.Level.D, getClass(), "onResume" );

        mIsStopped = false;
		mIsInPause = false;
		// Replays a theme change that came in by time tick; configurationChanged would clear the
		// flag as well.
		if( mIsNightModePendingConfigChange )
        {
            mIsNightModePendingConfigChange = false;
            onConfigurationChanged(getResources().getConfiguration());
        }
    }

    @CallSuper
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
    {
        // Turned off before the state is written and stays off until onResume or onCreate.
        mAllowCommit = false;

		super.onSaveInstanceState(outState);
		outState.putInt("statusBarHeight", sStatusBarHeight);
        outState.putBoolean("isUrgentLocationRequested", mIsUrgentLocationRequested);
        outState.putDouble("lastLat", mLastLat);
        outState.putDouble("lastLon", mLastLon);
    }

	@CallSuper
	@Override
	public void onStop()
	{
		super.onStop();
		Logger.log( Logger.Level.D, getClass(), "onStop (isChangingConfigurations: " + isChangingConfigurations() + ")" );
		// A stop during a configuration change, whether from the platform or manual, leaves
		// mIsStopped false.
		if( isChangingConfigurations() )
        {
            return;
        }

		mIsStopped = true;
    }

    public void onVIPMembershipStatusChanged(boolean isExpired) { }

	public final void recreateForConfigChange()
	{
        // For the rest of this instance, stop and destroy are treated as part of a configuration
        // change.
        mIsManuallyChangingConfigurations = true;
        recreate();
    }

	public void reportEntryOnFirstDraw( @NonNull final String screen )
	{
		final View content = findViewById( android.R.id.content );
		// With no content view the entry is reported at once instead of waiting for a draw.
		if( content == null )
		{
			AppEntryTracker.onReady( screen );
			return;
		}

		content.getViewTreeObserver().addOnPreDrawListener( new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				// Removed on the first call so the entry is reported once; returning true lets
				// that frame draw.
				content.getViewTreeObserver().removeOnPreDrawListener( this );
				AppEntryTracker.onReady( screen );
				return true;
			}
		} );
	}

	public void setInitialVisibleHint() { }
}
