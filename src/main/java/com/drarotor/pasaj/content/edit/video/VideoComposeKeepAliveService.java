/*
 * Keeps the process in the foreground while videos are composed, tying the service notification to
 * the first compose task in a queue of bundle ids. Callers start it through start() with a started
 * or finished intent. A started intent appends the id and promotes the service for the first one.
 * A finished intent or finishWith() removes the id, then either moves the foreground notification
 * to the next queued task or stops when none remain. Static flags shared with the live instance
 * record whether startForeground has run and whether a stop came before it, so an early stop is
 * applied in onServiceForegrounded.
 */
package com.drarotor.pasaj.content.edit.video;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.notification.NotificationCenter;

import java.util.ArrayList;

public class VideoComposeKeepAliveService extends Service {
    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    public static final String
            ACTION_COMPOSING_STARTED = "com.drarotor.pasaj.content.edit.video.COMPOSING_STARTED",
            ACTION_COMPOSING_FINISHED = "com.drarotor.pasaj.content.edit.video.COMPOSING_FINISHED",
            EXTRA_COMPOSE_BUNDLE = "compose_bundle";
    /**
     * Static so callers without an instance can read them; both are reset in the constructor and
     * in onDestroy.
     */
    protected static boolean sHasTransitionedToForeground, sStopAfterForegroundTransition;
    /**
     * Set in the constructor and cleared in onDestroy; finishWith reaches the service only through
     * this, so it does nothing while no instance exists.
     */
    protected static VideoComposeKeepAliveService sServiceInstance;
    /**
     * False only on API 28 devices whose manufacturer matches the given string ignoring case.
     * There start, stop, finishWith, terminateNow and updateProgress return at once, and
     * isRunningInForeground reports false.
     */
    private static final boolean IS_SERVICE_ENABLED = Build.VERSION.SDK_INT != 28 || !"Samsung".equalsIgnoreCase(Build.MANUFACTURER);
    /**
     * Bundle ids in start order; index 0 is the task whose notification holds the service in the
     * foreground.
     */
    private ArrayList<Integer> mComposingBundleIds = new ArrayList<>();

    public VideoComposeKeepAliveService() {
        sHasTransitionedToForeground = sStopAfterForegroundTransition = false;
        sServiceInstance = this;
    }

    /**
     * Promotes the service using the notification for this id. If NotificationCenter returns null,
     * the service stops itself instead of staying in the background.
     */
    private void checkAndStartForeground(int id) {
        Notification notification = NotificationCenter.updateVideoComposeNotification(id, false);
        if (notification != null) {
            // Below API 33 the two-argument overload is used; from 33 on the media playback
            // foreground service type is passed.
            if (Build.VERSION.SDK_INT < 33) {
                startForeground(id, notification);
            } else {
                startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            }
            Logger.logWithServer(true, Logger.Level.D, VideoComposeKeepAliveService.class, "Service has elevated to foreground with id: " + id);
            onServiceForegrounded();
        } else {
            stopSelf();
        }
    }

    /**
     * Example: with queue [4, 7, 9], finishing 4 drops the foreground and re-promotes with 7's
     * notification, while finishing 9 only removes it and refreshes its notification. With queue
     * [4], finishing 4 stops the service.
     */
    private void finish(@NonNull VideoComposeBundle bundle) {
        int bundleId = bundle.getId();
        NotificationCenter.onComposingFinished(bundleId);
        // With an empty queue only the notification center is told; the service state is left as
        // is.
        if(mComposingBundleIds.isEmpty()) return;

        // get(0) returns an Integer that is unboxed against the int id, so this compares values,
        // not references.
        if (mComposingBundleIds.get(0) == bundleId) {
            mComposingBundleIds.remove(0);
            if(!mComposingBundleIds.isEmpty()){
                // The old foreground notification is removed before the service is promoted again
                // under the next task's id.
                stopForeground(true);
                Logger.logWithServer(true, Logger.Level.I, VideoComposeKeepAliveService.class, "Service has decayed from foreground to normal (" + bundleId + ")");
                checkAndStartForeground(mComposingBundleIds.get(0));
            } else {
                stop();
            }
        } else {
            // The cast selects remove(Object), so the id value is removed rather than the element
            // at index bundleId. An id that is not queued leaves the list unchanged.
            mComposingBundleIds.remove((Integer) bundleId);
            Logger.logWithServer(true, Logger.Level.I, VideoComposeKeepAliveService.class, "Canceling a non-foreground notification: " + bundleId);
            NotificationCenter.updateVideoComposeNotification(bundleId, true);
        }
    }

    /**
     * Static route for finishing a task without sending an intent, following the same steps as the
     * finished branch of onStartCommand.
     */
    public static void finishWith(@NonNull VideoComposeBundle bundle) {
        if (!IS_SERVICE_ENABLED || sServiceInstance == null) return;

        Logger.logWithServer(true, Logger.Level.D, VideoComposeKeepAliveService.class, "Finishing task from " + Logger.getStackTrace()[1]);
        sServiceInstance.finish(bundle);
    }

    /**
     * True only while an instance exists, has completed startForeground and has not been
     * destroyed, on a device where the service is enabled.
     */
    public static boolean isRunningInForeground() {
        return IS_SERVICE_ENABLED && sServiceInstance != null && sHasTransitionedToForeground;
    }

    private void onServiceForegrounded() {
        sHasTransitionedToForeground = true;
        if (sStopAfterForegroundTransition) {
            stopForeground(true);
            Logger.logWithServer(true, Logger.Level.I, VideoComposeKeepAliveService.class, "Service has decayed from foreground to normal");
            stopSelf();
        }
    }

    /**
     * startForegroundService requires the service to call startForeground shortly after it starts.
     * onStartCommand does that only for a started intent while the service is not yet in the
     * foreground.
     */
    public static void start(@NonNull Intent intent) {
        if (!IS_SERVICE_ENABLED) return;

        Logger.logWithServer(true, Logger.Level.D, VideoComposeKeepAliveService.class, "Starting service from " + Logger.getStackTrace()[1]);
        ContextCompat.startForegroundService(MainApplication.getAppContext(), intent);
    }

    /**
     * A stop requested before the foreground transition is deferred: the flag makes
     * onServiceForegrounded stop the service once startForeground has run.
     */
    private static void stop() {
        if (!IS_SERVICE_ENABLED) return;

        if (sHasTransitionedToForeground) {
            Context context = MainApplication.getAppContext();
            boolean successful = context.stopService(new Intent(context, VideoComposeKeepAliveService.class));
            Logger.logWithServer(true, Logger.Level.D, VideoComposeKeepAliveService.class, "Stopping service was " + (successful ? "successful" : "unsuccessful"));
        } else
            sStopAfterForegroundTransition = true;
    }

    /**
     * Stops the service, or defers the stop, and clears all composing entries in
     * NotificationCenter regardless of what is queued.
     */
    public static void terminateNow() {
        if (!IS_SERVICE_ENABLED) return;

        stop();
        NotificationCenter.clearComposingVideos();
    }

    /**
     * Uses no service instance, so progress reaches the notification even when the service is not
     * running.
     */
    public static void updateProgress(int composeId, int percentage) {
        if (!IS_SERVICE_ENABLED) return;

        NotificationCenter.setComposingPercentage(composeId, percentage);
        NotificationCenter.updateVideoComposeNotification(composeId, true);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used through start intents
        // only.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logWithServer(true, Logger.Level.I, VideoComposeKeepAliveService.class, "Service has started");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logWithServer(true, Logger.Level.D, VideoComposeKeepAliveService.class, "Service has stopped");
        // Clearing these lets a later instance start with both flags false, and static queries see
        // no service.
        sHasTransitionedToForeground = sStopAfterForegroundTransition = false;
        sServiceInstance = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts a sticky service; nothing is queued in
        // that case and the service stays sticky.
        if (intent == null || intent.getAction() == null) return Service.START_STICKY;

        VideoComposeBundle bundle = intent.getParcelableExtra(EXTRA_COMPOSE_BUNDLE);
        // Without a bundle there is no id to track, so the service is not marked for recreation.
        if (bundle == null) {
            return Service.START_NOT_STICKY;
        }

        int id = bundle.getId();

        if (ACTION_COMPOSING_STARTED.equals(intent.getAction())) {
            //noinspection DataFlowIssue
            Logger.logWithServer(true, Logger.Level.I, VideoComposeKeepAliveService.class, "Adding " + (mComposingBundleIds.size() + 1) + ((mComposingBundleIds.size() + 1 == 1) ? "st" : (mComposingBundleIds.size() + 1 == 2) ? "nd" : (mComposingBundleIds.size() + 1 == 3) ? "rd" : "th") + " compose task to service: " + id);
            // Logs the bundle as JSON together with the checkUriExistence results for its
            // original, trimmed, composed and cover URIs.
            Logger.logWithServer(true, Logger.Level.D, VideoComposeKeepAliveService.class, "Compose bundle: " + new GsonBuilder().create().toJson(bundle, VideoComposeBundle.class) + ", original: " + ComposingPercentileReporter.checkUriExistence(bundle.getOriginalVideoUri()) + ", trimmed: " + ComposingPercentileReporter.checkUriExistence(bundle.getTrimmedVideoUri(false)) + ", composed: " + ComposingPercentileReporter.checkUriExistence(bundle.getFinalVideoUri()) + ", cover: " + ComposingPercentileReporter.checkUriExistence(bundle.getCoverUri()));
            NotificationCenter.onComposingStarted(bundle);
            mComposingBundleIds.add(id);

            // Only a task started before the foreground transition triggers startForeground; later
            // tasks just have their own notification refreshed.
            if (!sHasTransitionedToForeground)
                checkAndStartForeground(id);
            else
                NotificationCenter.updateVideoComposeNotification(id, true);
        } else if (ACTION_COMPOSING_FINISHED.equals(intent.getAction())) {
            // Applies the same queue rules as finish() to the id carried by the intent.
            NotificationCenter.onComposingFinished(id);
            // An empty queue has nothing to remove, and the service is not marked for recreation.
            if(mComposingBundleIds.isEmpty()) return Service.START_NOT_STICKY;

            if (mComposingBundleIds.get(0) == id) {
                mComposingBundleIds.remove(0);
                if(!mComposingBundleIds.isEmpty()){
                    stopForeground(true);
                    Logger.logWithServer(true, Logger.Level.I, VideoComposeKeepAliveService.class, "Service has decayed from foreground to normal (" + id + ")");
                    checkAndStartForeground(mComposingBundleIds.get(0));
                } else {
                    stop();
                }
            } else {
                mComposingBundleIds.remove((Integer) id);
                Logger.logWithServer(true, Logger.Level.I, VideoComposeKeepAliveService.class, "Canceling a non-foreground notification: " + id);
                NotificationCenter.updateVideoComposeNotification(id, true);
            }
        }

        return Service.START_STICKY;
    }
}
