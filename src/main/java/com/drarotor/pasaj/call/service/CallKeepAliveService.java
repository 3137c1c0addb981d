/*
 * Keeps a call alive as a foreground service showing the in-call notification, and releases call
 * audio and the socket connection when it ends. The static start and stop methods coordinate
 * through two static flags, because stop can be requested before the service has reached the
 * foreground. In that case the stop is deferred and carried out as soon as the service goes
 * foreground. onDestroy resets both flags so the next start begins clean.
 */
package com.drarotor.pasaj.call.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.model.call.CallBundle;
import com.drarotor.pasaj.notification.NotificationCenter;

public class CallKeepAliveService extends Service {

    /**
     * Set once startForeground has succeeded; stop() uses it to decide between stopping now and
     * deferring.
     */
    private static boolean sHasTransitionedToForeground = false;
    /**
     * Records a stop requested before the foreground transition; onServiceForegrounded acts on it.
     */
    private static boolean sStopAfterForegroundTransition = false;

    public static final String ACTION_START_FOREGROUND_SERVICE = "com.drarotor.pasaj.call.service.START_FOREGROUND";
    public static final String ACTION_UPDATE_NOTIFICATION = "com.drarotor.pasaj.call.service.UPDATE_NOTIFICATION";

    /**
     * Each new service instance starts out of foreground; a stop requested since start() is kept,
     * and start() clears a stale one.
     */
    public CallKeepAliveService() {
        sHasTransitionedToForeground = false;
    }

    /**
     * Builds the in-call notification; without one the service cannot go foreground, so it stops
     * itself instead.
     */
    private void checkAndStartForeground() {
        Notification notification = NotificationCenter.updateInCallNotification(false);
        if (notification != null) {
            // Uses a fixed notification id so later updates replace the same notification.
            startForeground(2147483642, notification);
            onServiceForegrounded();
        } else {
            stopSelf();
            Logger.log(CallKeepAliveService.class, "stopSelf called (notification == null).");
        }
    }

    /**
     * Must run after startForeground: stopping before then would leave a service started through
     * startForegroundService without the foreground call it requires.
     */
    private void onServiceForegrounded() {
        sHasTransitionedToForeground = true;
        if (sStopAfterForegroundTransition) {
            stopForeground(true);
            stopSelf();

            Logger.log(CallKeepAliveService.class, "stopSelf called.");
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Goes foreground at creation to meet the foreground-service start requirement before
        // anything else runs.
        checkAndStartForeground();
        if (CallBundle.hasInstance()) CallBundle.get().resetSpeakerMode();
        Logger.log(CallKeepAliveService.class, "Service created.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores speaker and audio mode, drops the call state and closes the socket only if a
        // call bundle is still present.
        if (CallBundle.hasInstance()) {
            CallBundle.get().changeInCallSpeakerMode(true);
            CallBundle.get().updateAudioMode(false);
            CallBundle.clear();
            WebSocketBaseRequest.terminateConnection();
        }
        sHasTransitionedToForeground = false;
        sStopAfterForegroundTransition = false;
        Logger.log(CallKeepAliveService.class, "Service destroyed.");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case ACTION_UPDATE_NOTIFICATION:
                    // On Android O and later the notification is refreshed in place; older
                    // versions drop the foreground state and start it again with a rebuilt
                    // notification.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationCenter.updateInCallNotification(true);
                    } else {
                        stopForeground(true);
                        checkAndStartForeground();
                    }
                    break;
            }
        }
        // Asks the system to recreate the service after it is killed, which runs onCreate and the
        // foreground check again.
        return Service.START_STICKY;
    }

    public static void start(@NonNull Intent intent) {
        // Clears a stop left over from an earlier start so the new service is not stopped right
        // after going foreground.
        sStopAfterForegroundTransition = false;
        ContextCompat.startForegroundService(MainApplication.getAppContext(), intent);
        Logger.log(CallKeepAliveService.class, "Service start requested.");
    }

    public static void stop() {
        Logger.log(CallKeepAliveService.class, "Service stop requested.");
        // Example: stop() called right after start(), before onCreate runs, only sets the deferred
        // flag; onServiceForegrounded then stops the service.
        if (sHasTransitionedToForeground) {
            Context appContext = MainApplication.getAppContext();
            appContext.stopService(new Intent(appContext, CallKeepAliveService.class));
            Logger.log(CallKeepAliveService.class, "stopService called.");
        } else sStopAfterForegroundTransition = true;
    }
}
