package app.task;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import valmevo.AdManager;
import valmevo.SuggestionQueue;
import anim.AnimatorHolder;
import app.executor.MediaPeriodArray;
import app.zoom.PhotoZoomHandler;
import app.zoom.ZoomCallbacks;
import appset.AdRequestCallback2;
import client.ApiClient;
import com.ixvaria.sdk.g;
import com.ixvaria.sdk.h;
import com.ixvaria.sdk.j_2;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.r0;
import com.google.android.exoplayer2.ui.q0_2;
import com.google.android.exoplayer2.upstream.p0_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.i_2;
import com.google.android.gms.tasks.u_2;
import com.google.common.util.concurrent.h0_2;
import com.google.firebase.messaging.w_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.drarotor.pasaj.games.battleship.game.MultiActionCallback;
import connection.ClientConnection;
import connection.ConnectionHandler;

import download.StreamDownloader;
import ir.tapsell.plus.m_2;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.advertiser.l_2;
import ir.tapsell.sdk.i.f;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.suggestions.NativeVideoAdSuggestion;
import ir.tapsell.sdk.models.tapsellModel.TapsellAdModel;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd;
import ir.tapsell.sdk.nativeads.n_2;
import ir.tapsell.sdk.nativeads.views.videoplayer.TapsellNativeVideoPlayer;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;

import sync.BackoffState;
import sync.SyncClient;
import video.NativeVideoAdHolder;

/**
 * A single Runnable that dispatches on kind; payload must be the type that each case casts it to,
 * or run throws ClassCastException.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AppRatingCaller rater = (AppRatingCaller) payload;
                Object lock;
                lock = rater.lock;
                synchronized (lock) {
                    // Releases once and, if the lock is still held (reference counted), forces the
                    // count to 1 so the next release frees it fully.
                    if (rater.isHeld()) {
                        Log.e("WakeLock", String.valueOf(rater.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        rater.releaseOnce();
                        if (rater.isHeld()) {
                            rater.refCount = 1;
                            rater.release();
                        }
                    }
                }
                return;
            }

            case 1: {
                try {
                    // keeps the JSONException handler reachable
                    if (false) {
                        throw (JSONException) null;
                    }
                    // A null payload is skipped; otherwise the stack trace is rendered into a
                    // string writer.
                    Throwable error = (Throwable) payload;
                    if (error != null) {
                        StringWriter writer = new StringWriter();
                        error.printStackTrace(new PrintWriter(writer));
                    }
                } catch (JSONException e) {
                    Log.i("IxvaRia", "Error occurred when sending exception logs to api: ", e);
                } catch (NullPointerException e) {
                    Log.i("IxvaRia", "Error occurred when sending exception logs to api: ", e);
                }
                return;
            }

            case 2: {
                flushPendingPrefs();
                return;
            }

            case 3: {
                String path = (String) payload;
                // A null path becomes empty, so the request goes to the bare
                // "applications/check-register/" endpoint.
                if (path == null) {
                    path = "";
                }
                com.ixvaria.sdk.f.a(
                        "applications/check-register/" + path,
                        null,
                        com.ixvaria.sdk.f.d,
                        j_2.REGISTER
                );
                return;
            }

            case 4: {
                RequestManager manager = (RequestManager) payload;
                manager.c.c(manager);
                return;
            }

            case 5: {
                w_2 reference = (w_2) payload;
                reference.getClass();
                // Never returns: blocks on the reference queue forever, handing each dequeued
                // entry to Q. An interrupt only re-sets the flag and the loop continues.
                while (true) {
                    try {
                        com.bumptech.glide.load.engine.c_2 queued =
                                (com.bumptech.glide.load.engine.c_2) ((ReferenceQueue) reference.d_2).remove();
                        reference.Q(queued);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }

            case 6: {
                p0_2 video = (p0_2) payload;
                video.c();
                return;
            }

            case 7: {
                i_2 state = (i_2) payload;
                IOException error = new IOException("TIMEOUT");
                // Completes the pending state with a TIMEOUT error; the warning is logged only
                // when c reports that this call did the completing.
                if (state.c(error)) {
                    Log.w("Rpc", "No response");
                }
                return;
            }

            case 8: {
                SuggestionQueue queue = (SuggestionQueue) payload;
                ArrayList pending = queue.pendingAdIds;
                if (!pending.isEmpty()) {
                    // Takes the oldest pending id; when the queue is empty nothing is delivered
                    // and the listener is kept.
                    String adId = (String) pending.remove(0);
                    TapsellAdRequestListener listener = queue.listener;
                    if (listener != null && adId != null) {
                        listener.onAdAvailable(adId);

                        AdManager manager = AdManager.getInstance(queue.context);
                        TapsellAdModel model =
                                manager.getAdModel(queue.zoneId, adId);

                        // Only these four zone types also get the full model delivered as a
                        // TapsellAd.
                        if (model != null && (
                                model.getValmeVo().getZoneType() == AdTypeEnum.DIRECT_AD ||
                                        model.getValmeVo().getZoneType() == AdTypeEnum.REWARDED_VIDEO ||
                                        model.getValmeVo().getZoneType() == AdTypeEnum.INTERSTITIAL_BANNER ||
                                        model.getValmeVo().getZoneType() == AdTypeEnum.INTERSTITIAL_VIDEO
                        )) {
                            queue.listener.onAdAvailable((TapsellAd) model);
                        }
                        // The listener is cleared after one delivery, so later ids in the queue
                        // reach no one until a new listener is set.
                        queue.listener = null;
                    }
                }
                return;
            }

            case 9: {
                transferStream();
                return;
            }

            case 10: {
                l_2 browser = (l_2) payload;
                browser.b("javascript:window.Controller.start()");
                return;
            }

            case 11: {
                f runnable = (f) payload;
                try {
                    runnable.h();
                } catch (ir.tapsell.sdk.i.d e) {
                    Object cause = e.a.b;
                }
                return;
            }

            case 12: {
                TapsellNativeBannerViewManager banner = (TapsellNativeBannerViewManager) payload;
                try {
                    // Any failure is logged rather than thrown so the posting thread is not
                    // brought down.
                    banner.countMillisecondsOnScreen(banner.parentView, banner.adWrapper);
                } catch (Throwable th) {
                    String message = th.getMessage();
                    m_2.e(false, 6, m_2.s("TapsellNativeBannerViewManager"), message, th);
                }
                return;
            }

            case 13: {
                q0_2 holder = (q0_2) payload;
                ((TapsellNativeVideoAd) holder.b).startCheckingAdViewOnScreen();
                return;
            }

            case 14: {
                NativeVideoAdHolder caller = (NativeVideoAdHolder) payload;
                ((TapsellNativeVideoAd) caller.ad).startCheckingAdViewOnScreen();
                return;
            }

            case 15: {
                TapsellNativeVideoAd ad = (TapsellNativeVideoAd) payload;
                ad.startCheckingAdViewOnScreen();
                return;
            }

            case 16: {
                n_2 playback = (n_2) payload;
                if (playback.b.isPlaying() &&
                        playback.b.getDuration() != 0 &&
                        playback.b.getCurrentPosition() < playback.b.getDuration()) {
                    // Widened to long before multiplying to avoid int overflow; e.g. position
                    // 30000 of 60000 with max 1000 gives 500. Duration zero is excluded above to
                    // avoid division by zero.
                    int progress = (int) (((long) playback.b.getCurrentPosition()) * playback.c.getMax() / playback.b.getDuration());
                    playback.c.setProgress(progress);
                    int percentage = playback.b.getCurrentPosition() * 100 / playback.b.getDuration();
                    playback.getClass();

                    NativeVideoAdSuggestion suggestion = playback.a;
                }
                playback.getClass();
                // Reposts itself every 400 ms whether or not playback advanced, so polling
                // continues until the handler's callbacks are removed.
                playback.e.postDelayed(this, 400L);
                return;
            }

            case 17: {
                TapsellNativeVideoPlayer videoPlayer = (TapsellNativeVideoPlayer) payload;
                if (videoPlayer.handler != null &&
                        videoPlayer.isPrepared &&
                        videoPlayer.player != null &&
                        videoPlayer.player.isPlaying()) {
                    int currentPosition = videoPlayer.player.getCurrentPosition();
                    int duration = videoPlayer.player.getDuration();
                    // Clamps position to duration so progress never reports past the end.
                    int elapsed = currentPosition > duration ? duration : currentPosition;
                    if (videoPlayer.progressCallback != null) {
                        videoPlayer.progressCallback.a(elapsed);
                    }
                    if (videoPlayer.handler != null) {
                        // Reposts every 500 ms only while playing; once paused or released the
                        // polling stops.
                        videoPlayer.handler.postDelayed(this, 500L);
                    }
                }
                return;
            }

            case 18: {
                PhotoZoomHandler handler = (PhotoZoomHandler) payload;
                View backgroundView = handler.background;
                ir.tapsell.sdk.utils.c_2 windowManager = handler.overlayHost;
                // Both overlay views are removed before the original target is shown again, then
                // zoom state is reset for the next gesture.
                windowManager.n().removeView(backgroundView);

                ImageView imageView = handler.zoomImage;
                windowManager.n().removeView(imageView);

                View targetView = handler.targetView;
                targetView.setVisibility(View.VISIBLE);

                handler.zoomImage = null;
                handler.translation = new PointF();
                handler.startTouch = new PointF();
                handler.animatingBack = false;
                handler.gestureState = 0;

                ZoomCallbacks callbacks = handler.viewHolder;
                if (callbacks != null) {
                    callbacks.onViewEndedZooming(targetView);
                }

                if (handler.settings.hideSystemUi) {
                    // Restores system UI visibility only when it was hidden for zooming.
                    windowManager.n().setSystemUiVisibility(0);
                }
                return;
            }

            case 19: {
                AppStartTrace trace = (AppStartTrace) payload;
                // If onCreate was never recorded by the time this runs, the start is treated as
                // coming from the background.
                if (trace.onCreateTime == null) {
                    trace.isStartedFromBackground = true;
                }
                return;
            }

            case 20: {
                AdRequestCallback2 callback = (AdRequestCallback2) payload;
                Context context = (Context) callback.context;
                long lastUsed = AdRequestCallback2.getStorage(context).getLong("app_set_id_last_used_time", -1L);
                // the stored id expires 390 days after its last use
                long expiry = lastUsed != -1L ? lastUsed + 33696000000L : -1L;
                if (expiry != -1L && System.currentTimeMillis() > expiry) {
                    // commit is used so the result can be checked and logged; both keys are
                    // cleared independently.
                    boolean removedId = AdRequestCallback2.getStorage(context).edit().remove("app_set_id").commit();
                    if (!removedId) {
                        String message = String.valueOf(context.getPackageName());
                        Log.e("AppSet", message.length() != 0 ? "Failed to clear app set ID generated for App ".concat(message) : new String( "Failed to clear app set ID generated for App "));
                    }
                    boolean removedTime = context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit();
                    if (!removedTime) {
                        String message = String.valueOf(context.getPackageName());
                        Log.e("AppSet", message.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(message) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            }

            case 21: {
                AnimatorHolder holder = (AnimatorHolder) payload;
                // Tears down the shared animator only once no targets remain; listeners are
                // removed before end so end does not trigger further updates.
                if (holder.targets.isEmpty()) {
                    ValueAnimator animator = holder.animator;
                    if (animator != null) {
                        animator.removeAllUpdateListeners();
                    }
                    ValueAnimator pending = holder.animator;
                    if (pending != null) {
                        pending.end();
                    }
                    holder.animator = null;
                }
                return;
            }

            case 22: {
                SyncClient poller = (SyncClient) payload;
                ScheduledExecutorService executor = poller.executor;
                // Only one fetch runs at a time; tryStart refuses if one is already in progress.
                if (poller.tryStart()) {
                    BackoffState installation = poller.metadata.getBackoffState();
                    poller.clock.getClass();
                    long millis = System.currentTimeMillis();
                    Date now = new Date(millis);
                    Date target = installation.endTime;
                    // While the stored backoff end time is still in the future, no request is made
                    // and a retry is scheduled instead.
                    boolean inBackoff = now.before(target);
                    if (inBackoff) {
                        poller.retryLater();
                    } else {
                        com.google.firebase.installations.f firebase = poller.installations;
                        u_2 authTask = firebase.getToken();
                        u_2 idTask = firebase.getId();
                        // Token and id are fetched together and combined only after both tasks
                        // finish.
                        u_2 combined = h0_2.E(authTask, idTask)
                                .f(executor, new com.google.firebase.crashlytics.internal.concurrency.a_2(
                                        poller, authTask, 6, idTask));
                        h0_2.E(combined).e(
                                executor,
                                new MultiActionCallback(25, poller, combined)
                        );
                    }
                }
                return;
            }

            case 23: {
                CircularProgressBar bar = (CircularProgressBar) payload;
                boolean wasIdle = bar.t;
                // Flips between two phases; on every second flip the start angle advances by twice
                // o, wrapped into 0–360.
                bar.t = !wasIdle;
                if (!wasIdle) {
                    float sweep = bar.n;
                    bar.n = (sweep + (bar.o * 2.0f)) % 360.0f;
                }
                if (bar.e.isRunning()) {
                    bar.e.cancel();
                }
                // The animator is always cancelled first so a restart begins fresh; it restarts
                // only while u is set.
                if (bar.u) {
                    bar.e.start();
                }
                return;
            }

            case 24: {
                ClientConnection future = (ClientConnection) payload;
                future.process();
                return;
            }

            case 25: {
                MediaPeriodArray loopable = (MediaPeriodArray) payload;
                ClientConnection signedOutLoopable = (ClientConnection) loopable.payload;
                ApiClient logger = signedOutLoopable.client;
                logger.disconnect(logger.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }

            default: {
                ConnectionHandler future = (ConnectionHandler) payload;
                // Code 4 is ConnectionResult.SIGN_IN_REQUIRED, delivered to the waiting listener.
                ConnectionResult result = new ConnectionResult(4);
                future.listener.deliverResult(result);
                return;
            }
        }
    }

    private void flushPendingPrefs() {
        g thread = (g) payload;
        thread.getClass();

        // Nothing is written until f.a is set; the flush time is then left unchanged.
        if (com.ixvaria.sdk.f.a == null) {
            return;
        } else {
            Set<String> prefKeys = h.b.keySet();
            for (String key : prefKeys) {
                SharedPreferences preferences = h.b(key);
                SharedPreferences.Editor editor = preferences.edit();
                HashMap pendingChanges = (HashMap) h.b.get(key);
                // Pending values are copied and cleared under the map's lock so concurrent writers
                // do not lose changes between copy and clear.
                synchronized (pendingChanges) {
                    Set<String> valueKeys = pendingChanges.keySet();
                    for (String valueKey : valueKeys) {
                        Object value = pendingChanges.get(valueKey);
                        // Only String, Boolean, Integer and Long values are written; any other
                        // type is dropped by the clear below.
                        if (value instanceof String) {
                            String stringValue = (String) value;
                            editor.putString(valueKey, stringValue);
                        } else if (value instanceof Boolean) {
                            boolean booleanValue = (Boolean) value;
                            editor.putBoolean(valueKey, booleanValue);
                        } else if (value instanceof Integer) {
                            int integerValue = (Integer) value;
                            editor.putInt(valueKey, integerValue);
                        } else if (value instanceof Long) {
                            long longValue = (Long) value;
                            editor.putLong(valueKey, longValue);
                        }
                    }
                    pendingChanges.clear();
                }
                // apply writes asynchronously, one editor per preferences file.
                editor.apply();
            }
            thread.b = System.currentTimeMillis();
        }
    }

    private void transferStream() {
        StreamDownloader downloader = (StreamDownloader) payload;
        long bytesTransferred = 0L;
        long totalSize = -1L;
        try {
            // Resumes from the sink's current size by seeking the source to the same offset.
            bytesTransferred = downloader.sink.position();

            downloader.source.seek(bytesTransferred);
            long remote = downloader.source.length();
            totalSize = remote;

            byte[] buffer = new byte[8192];
            while (true) {
                int count = downloader.source.read(buffer);
                if (count == -1) {
                    downloader.markComplete();
                    downloader.progress = 100;
                    downloader.publishProgress(downloader.progress);
                    break;
                }
                Object lock = downloader.lock;
                synchronized (lock) {
                    // Cancellation is checked under the lock before each write, so no chunk is
                    // written after cancel or interrupt.
                    boolean interrupted = Thread.currentThread().isInterrupted();
                    if (interrupted || downloader.cancelled) {
                        break;
                    }
                    downloader.sink.write(count, buffer);
                }
                // A total of -1 means the source length was not obtained before a failure.
                bytesTransferred += count;
                downloader.onProgress(bytesTransferred, totalSize);
            }
        } catch (Throwable e) {
            // Errors are counted and logged, not rethrown; close and a final progress report run
            // on every path.
            try {
                downloader.failureCount.incrementAndGet();
                StreamDownloader.logError(e);
            } catch (Throwable th) {
                downloader.close();
                downloader.onProgress(bytesTransferred, totalSize);
                throw th;
            }
        }
        downloader.close();
        downloader.onProgress(bytesTransferred, totalSize);
    }

    /**
     * tag and message are not stored; only the throwable is kept, as kind 1.
     */
    public TaskRunner(String tag, String message, Throwable error) {
        this.kind = 1;
        this.payload = error;
    }

    public TaskRunner(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * scheduler is not stored; only the task is kept, as kind 11.
     */
    public TaskRunner(r0 scheduler, f task) {
        this.kind = 11;
        this.payload = task;
    }
}
