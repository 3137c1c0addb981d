/*
 * Process-wide application object that builds the Dagger injector, configures analytics and crash
 * reporting, and restores the signed-in user's identity from preferences into static fields that
 * other code reads through static getters. A static initializer installs the crash handler before
 * any instance exists. So handleUncaughtException must cope with a null instance: it logs,
 * rebuilds the database for certain SQLite or Room errors, relaunches the splash screen and exits.
 * Once onCreate registers the object with the process lifecycle, start and stop events connect or
 * tear down the web socket, retry queued post and story uploads, and record how long the app was
 * in the background.
 */
package com.drarotor.pasaj.component.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.TraceCompat;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;


import com.google.android.exoplayer2.extractor.a0_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drarotor.pasaj.AppFirstLaunchHandler;
import com.drarotor.pasaj.analytics.AppEntryTracker;
import com.drarotor.pasaj.component.activity.splash.SplashActivity;
import com.drarotor.pasaj.component.di.component.DaggerAppComponent;
import com.drarotor.pasaj.component.singleton.NotificationUpdatesCollector;
import com.drarotor.pasaj.component.singleton.VideoCacheEnforcer;
import com.drarotor.pasaj.content.create.post.NewPostRequest;
import com.drarotor.pasaj.content.create.story.NewStoryRequest;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.model.content.post.create.PostingMedia;
import com.drarotor.pasaj.model.content.story.create.StoryingMedia;
import com.drarotor.pasaj.network.NukeSSLCerts;
import com.drarotor.pasaj.network.upload.UploadServiceObserverDelegate;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.EmojiManager;
import com.drarotor.pasaj.util.LocaleManager;
import com.drarotor.pasaj.util.PowerManagerCompat;
import com.drarotor.pasaj.util.ThemeManager;
import com.drarotor.pasaj.util.assetpack.AssetPackBootstrap;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.util.video.ExoPlayerSingleton;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;


import java.util.List;
import java.util.Locale;

import app.zoom.PointerUtils;

public class MainApplication extends DaggerApplication implements DefaultLifecycleObserver
{
	/**
	 * Only the GET limits allow retries (3); PUT, POST, long POST and DELETE are all set to zero
	 * retries.
	 */
	public static final boolean FORCE_RESTART_ON_UNCAUGHT_EXCEPTIONS = false;
	public static final boolean IS_USING_CLIENT_ID = true;
	public static final String CUSTOM_CLIENT_ID = "";
	public static final String GOOGLE_SERVER_CLIENT_ID = "MTIyNjUzODU5MDQ1LWU1cXVrNjYwMmlybnV0NWw3YjV1NG10azdwa2YwZ3ZlLmFwcHMuZ29vZ2xldXNlcmNvbnRlbnQuY29t";
	public static final long EPOCH_LOWER_BOUND_MILLIS = 1_000_000_000_000L;
	public static final int LINEAR_INVISIBLE_THRESHOLD = 6, GRID_INVISIBLE_THRESHOLD = 18;
	public static final int LOSSY_IMAGE_QUALITY_PERCENTAGE = 75;
	public static final int UPLOAD_TIMEOUT = 300;

	public static final int GET_INITIAL_TIMEOUT = 10000, GET_MAX_RETRIES = 3, PUT_INITIAL_TIMEOUT = 30000,
			POST_INITIAL_TIMEOUT = 30000, LONG_POST_INITIAL_TIMEOUT = 120000, DELETE_INITIAL_TIMEOUT = 30000,
			PUT_MAX_RETRIES = 0, POST_MAX_RETRIES = 0, LONG_POST_MAX_RETRIES = 0, DELETE_MAX_RETRIES = 0;
	public static final float GET_BACKOFF_MULTIPLIER = 1, PUT_BACKOFF_MULTIPLIER = 1,
			POST_BACKOFF_MULTIPLIER = 1, LONG_POST_BACKOFF_MULTIPLIER = 1, DELETE_BACKOFF_MULTIPLIER = 1;
	public static String API_KEY = "YOUR_APPMETRICA_API_KEY";

	/**
	 * Runs when the class is first loaded, so every thread's uncaught exceptions reach
	 * handleUncaughtException from then on.
	 */
	static
	{
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
	}

	/**
	 * Filled from preferences in onCreate and readable from anywhere through the static getters;
	 * they hold null or 0 until then.
	 */
	private static String sUserId, userName, userPicture;
	private static int sUserSId;
	public static boolean sSoundOff = true;
	/**
	 * Null until onCreate assigns it, so getAppContext throws NullPointerException if called
	 * earlier.
	 */
	private static MainApplication sInstance;

	protected static boolean sIsAppInitialized = false;
	public static boolean isOnTestingEnvironment = false;
	private static boolean sIsAppInForeground;
	/**
	 * When the app last left the foreground, and how long it was away before it came back (SystemClock.elapsedRealtime,
	 * ms): MainActivity asks for the passcode again when that is longer than the auto lock period.
	 */
	private static long sBackgroundMillis;
	public static long sAwayMillis;
	/**
	 * Instance flag that lets onAppFirstForegrounded run on the first onStart of the process only.
	 */
	private boolean mIsFirstForeground = true;

	/**
	 * On API 23 and later FLAG_IMMUTABLE is OR-ed in; on older versions the flag does not exist
	 * and only FLAG_UPDATE_CURRENT is used.
	 */
	public static final int IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG =
			PendingIntent.FLAG_UPDATE_CURRENT | (VERSION.SDK_INT >= VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

	/**
	 * Sets the pending flag on every queued story and post media item, leaving items that are
	 * already pending untouched; empty queues skip their loop.
	 */
	public static void markAllMediaPending()
	{

		if (!NewStoryRequest.sStoryingMedias.isEmpty())
		{
			for (StoryingMedia pm : NewStoryRequest.sStoryingMedias)
			{
				if (!pm.isPending())
					pm.setPending(true);
			}
		}

		if (!NewPostRequest.sPostingMedias.isEmpty())
		{
			for (PostingMedia pm : NewPostRequest.sPostingMedias)
			{
				if (!pm.isPending())
					pm.setPending(true);
			}
		}
	}

	/**
	 * Logs and reports the crash, then always ends the process with exit code 2, so it never
	 * returns to the failing thread.
	 */
	public static void handleUncaughtException(Thread thread, Throwable e)
	{
		Logger.log(Logger.Level.E, "UncaughtException", "", e);
		// Any Throwable from the tracker is swallowed so a reporting failure cannot stop the
		// relaunch and exit below.
		try
		{
			AppEntryTracker.onFatal(thread, e);
		}
		catch (Throwable ex)
		{
			// ignored
		}

		// Only these three IllegalStateException messages, a closed SQLite database or a failed
		// Room migration or integrity check, cause the database to be dropped and rebuilt before
		// the restart.
		if (e instanceof IllegalStateException && e.getMessage() != null && (e.getMessage()
				.startsWith("attempt to re-open an already-closed object: SQLiteDatabase") || e.getMessage()
				.startsWith("A migration from") || e.getMessage()
				.startsWith("Room cannot verify the data integrity")))
		{
			DB.dropAndRegenerate(false, false);
		}

		// Relaunch from the splash screen unless the process is inside the entry failure loop.
		MainApplication instance = getInstance();
		Context baseContext = instance != null ? instance.getBaseContext() : null;
		if (baseContext != null && !AppEntryTracker.isInEntryLoop())
			relaunch(baseContext);

		System.exit(2);
	}

	/**
	 * NEW_TASK is required to start an activity from a non-activity context, and CLEAR_TASK with
	 * CLEAR_TOP removes the crashed task so the splash screen becomes its only activity.
	 */
	private static void relaunch(Context context)
	{
		Intent i = new Intent(context, SplashActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(i);
	}

	public static Context getAppContext()
	{
		return sInstance.getApplicationContext();
	}

	public static MainApplication getInstance()
	{
		return sInstance;
	}

	public static String getUserId_2()
	{
		return sUserId;
	}

	public static String getUserName()
	{
		return userName;
	}

	public static String getUserPicture()
	{
		return userPicture;
	}

	public static int getUserSId()
	{
		return sUserSId;
	}

	public static boolean isAppInForeground()
	{
		return sIsAppInForeground;
	}

	/**
	 * Appends the elapsed time in milliseconds with one decimal, so 12,345,678 ns becomes "tag:
	 * 12.3ms", and returns a fresh nanoTime that the caller can pass as startNanos for the next
	 * step.
	 */
	private long logAppStartPerformance(List<String> startupPerformance, long startNanos, String tag)
	{
		long perfMs = System.nanoTime() - startNanos;
		startupPerformance.add(String.format(Locale.ENGLISH, "%s: %1.1fms", tag, perfMs / 1000000f));
		return System.nanoTime();
	}

	public static void setUserId(String userId)
	{
		sUserId = userId;
		// An empty or null id, such as the "" default read in onCreate, is stored but not sent to
		// Crashlytics, and nothing is sent in the testing environment.
		if (!TextUtils.isEmpty(sUserId) && !isOnTestingEnvironment)
			FirebaseCrashlytics.getInstance()
			                   .setUserId(sUserId);
	}

	public static void setUserName(String userName)
	{
		MainApplication.userName = userName;
	}

	public static void setUserPicture(String userPicture)
	{
		MainApplication.userPicture = userPicture;
	}

	public static void setUserSId(int userSId)
	{
		MainApplication.sUserSId = userSId;
		// Only positive ids are attached to crash reports, so 0 or a negative value is kept
		// locally but not sent.
		if (userSId > 0 && !isOnTestingEnvironment)
			FirebaseCrashlytics.getInstance()
			                   .setCustomKey("userSId", sUserSId);
	}


	@Override
	public AndroidInjector<? extends DaggerApplication> applicationInjector()
	{
		// Called by DaggerApplication during its onCreate to build the app component that injects
		// this object.
		return DaggerAppComponent.factory()
				.create(this);
	}

	@Override
	public void attachBaseContext(Context base)
	{
		TraceCompat.beginSection("Application attachBaseContext");
		// The theme is applied to the base context first, and the locale is then set on that
		// result, which becomes the application's base context.
		super.attachBaseContext(LocaleManager.setLocale(ThemeManager.setTheme(base)));
		TraceCompat.endSection();
	}

	/**
	 * Synchronized so that concurrent callers run the setup one at a time; the initialized flag is
	 * set before any of the work is done.
	 */
	synchronized public void init()
	{
		Log.i("initAppLication", "init: called sIsAppInitialized=" + sIsAppInitialized);
		sIsAppInitialized = true;

		a0_2 sharedSettings = new a0_2();
		sharedSettings.a = false;
		PointerUtils.sharedSettings = sharedSettings;

		// DefaultEmojiCompatConfig.create returns null when no emoji font provider is available,
		// and EmojiCompat is then left uninitialized while EmojiManager.init still runs.
		EmojiCompat.Config emojiConfig = DefaultEmojiCompatConfig.create(this);
		if (emojiConfig != null)
		{
			emojiConfig.setReplaceAll(true);
			EmojiCompat.init(emojiConfig);
		}
		EmojiManager.init();

		WebSocketGlobalPresenter.getInstance();
		WebSocketGlobalPresenter.getInstance()
		                        .handleUnverifiedPurchases();

		Log.i("initAppLication", " config=" + getUserSId());
	}

	/**
	 * Reached once per process from onStart, so the player singleton and the asset pack catalog
	 * are not set up when the app starts in the background.
	 */
	public void onAppFirstForegrounded()
	{
		ExoPlayerSingleton.getInstance();

		AssetPackBootstrap.prefetchCatalogOnAppStart();
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Reapplies theme and locale to this object after the system changes configuration; the
		// returned context is not used.
		LocaleManager.setLocale(ThemeManager.setTheme(this));
	}

	@Override
	public void onCreate()
	{
		// DaggerApplication.onCreate performs the injection, so injected members are only usable
		// after this call.
		super.onCreate();

		YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(API_KEY)
				.handleFirstActivationAsUpdate(false)
				.withAppOpenTrackingEnabled(true)
				.withCrashReporting(true)
				.withNativeCrashReporting(true)
				.withSessionsAutoTrackingEnabled(true)
				.withRevenueAutoTrackingEnabled(true)
				.withStatisticsSending(true)
				.build();
		YandexMetrica.activate(getApplicationContext(), config);
		YandexMetrica.enableActivityAutoTracking(this);
		YandexMetrica.sendEventsBuffer();

		// The entry tracker is started before sInstance is set, so a crash at this point reaches
		// handleUncaughtException with a null instance and skips the relaunch.
		AppEntryTracker.onProcessStart(this);

		sInstance = this;

		// The localhost server's certificate is self-signed, so on localhost it is trusted.
		if (SharedPreference.Default.getInstance().isOnLocalhost())
			NukeSSLCerts.nuke();

		// The user fields are restored before the Crashlytics keys below are set, so reports from
		// the rest of startup carry the stored user id.
		setUserId(SharedPreference.Default.getInstance()
		                                  .getUserId(""));
		setUserPicture(SharedPreference.Default.getInstance()
		                                       .getUserPicture());
		setUserSId(SharedPreference.Default.getInstance()
		                                   .getUserSId());

		FirebaseCrashlytics.getInstance()
		                   .setCustomKey("flavor", 3);

		LocaleManager.setLanguageKeyForCrashlytics(this);

		FirebaseCrashlytics.getInstance()
		                   .setCustomKey("supported abis", TextUtils.join(", ", Build.SUPPORTED_ABIS));
		FirebaseCrashlytics.getInstance()
		                   .setCustomKey("notifications enabled", NotificationManagerCompat.from(this)
		                                                                                   .areNotificationsEnabled());
		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		FirebaseCrashlytics.getInstance()
		                   .setCustomKey("power saver", PowerManagerCompat.isPowerSaveMode(this) ? "on" : "off");
		// The && short-circuits, so isIgnoringBatteryOptimizations, which needs API 23, is only
		// called on API 23 or later and the key is false below that.
		FirebaseCrashlytics.getInstance()
		                   .setCustomKey("ignoring battery optimizations", VERSION.SDK_INT >= VERSION_CODES.M && powerManager.isIgnoringBatteryOptimizations(
				                   getPackageName()));

		AccentManager.setAccentColor(this);
		// Registering here lets ProcessLifecycleOwner dispatch onCreate, onStart and onStop below
		// for the whole process.
		ProcessLifecycleOwner.get()                 .getLifecycle()  // Observe the process lifecycle.
		                     .addObserver(this);

		Log.i("notifyInstallationTAG", "MAINL: hasNotifiedInstallation=" + !SharedPreference.Default.getInstance().hasNotifiedInstallation());
		// The first-launch handler is created only while the installation has not yet been marked
		// as notified in preferences.
		if (!SharedPreference.Default.getInstance()
		                             .hasNotifiedInstallation())
			new AppFirstLaunchHandler(this);

	}

	@Override
	public void onDestroy(@NonNull LifecycleOwner owner)
	{
		Logger.log("MainApplication", "App class is destroyed");
		WebSocketBaseRequest.clearInstance();
	}

	/**
	 * Final overrides that just call the default no-op methods, so subclasses cannot react to
	 * process pause or resume.
	 */
	@Override
	final public void onPause(LifecycleOwner owner)
	{
		DefaultLifecycleObserver.super.onPause(owner);
	}

	@Override
	final public void onResume(LifecycleOwner owner)
	{
		DefaultLifecycleObserver.super.onResume(owner);
	}

	@Override
	public void onStart(@NonNull LifecycleOwner owner)
	{
		Logger.log("MainApplication", "App is in foreground" + (mIsFirstForeground ? " for the first time" : ""));
		sIsAppInForeground = true;
		// Gives the away time for MainActivity's passcode check; on the first start
		// sBackgroundMillis is still 0, so sAwayMillis equals the time since boot.
		sAwayMillis = SystemClock.elapsedRealtime() - sBackgroundMillis;
		WebSocketBaseRequest.initiateConnection();
		NotificationUpdatesCollector.schedule(this);
		// Cancels a stop that onStop may have scheduled, so uploads survive a quick return to the
		// foreground.
		UploadServiceObserverDelegate.cancelPendingBackgroundStop();
		// When background uploads are restricted, uploads are resumed before pending posts and
		// stories are retried; otherwise the retries come first and resume follows, but only when
		// there is active work or queued media.
		if (UploadServiceObserverDelegate.areBackgroundUploadsRestricted())
		{
			WebSocketBaseRequest.resumeUploadsOnForeground();
			if (!NewPostRequest.sPostingMedias.isEmpty())
				new NewPostRequest().retryPendingRequests();
			if (!NewStoryRequest.sStoryingMedias.isEmpty())
				new NewStoryRequest().retryPendingRequests();
		}
		else if (UploadServiceObserverDelegate.hasActiveUploadWork() || !NewPostRequest.sPostingMedias.isEmpty() || !NewStoryRequest.sStoryingMedias.isEmpty())
		{
			if (!NewPostRequest.sPostingMedias.isEmpty())
				new NewPostRequest().retryPendingRequests();
			if (!NewStoryRequest.sStoryingMedias.isEmpty())
				new NewStoryRequest().retryPendingRequests();
			WebSocketBaseRequest.resumeUploadsOnForeground();
		}
		if (mIsFirstForeground)
		{
			mIsFirstForeground = false;
			onAppFirstForegrounded();
		}
		// Started on every foreground and matched by the stop call in onStop.
		VideoCacheEnforcer.start(this);
	}

	@Override
	public void onStop(@NonNull LifecycleOwner owner)
	{
		Logger.log("MainApplication", "App is in background");
		sIsAppInForeground = false;
		sBackgroundMillis = SystemClock.elapsedRealtime();

		// The stop action is only scheduled, and onStart cancels it if the app comes back before
		// it runs.
		if (UploadServiceObserverDelegate.areBackgroundUploadsRestricted())
			UploadServiceObserverDelegate.scheduleBackgroundStop(UploadServiceObserverDelegate::stopUploadsForBackgroundIfRestricted);
		// The socket stays open while any upload work or queued post or story media remains, and
		// closes only when all of it is gone.
		if (!UploadServiceObserverDelegate.hasActiveUploadWork() && NewPostRequest.sPostingMedias.isEmpty() && NewStoryRequest.sStoryingMedias.isEmpty())
			WebSocketBaseRequest.terminateConnection();
		VideoCacheEnforcer.stop();
	}

	@Override
	public void onCreate(@NonNull LifecycleOwner owner)
	{
		Logger.log("MainApplication", "App class is created");
		// ProcessLifecycleOwner sends ON_CREATE before the first ON_START, so the instance exists
		// before onStart calls initiateConnection.
		WebSocketBaseRequest.createInstance();
	}

}
