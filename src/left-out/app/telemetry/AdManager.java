/*
 * One class does several unrelated jobs: the int kind picks the behaviour and the untyped target
 * field holds what that kind needs. The no-arg constructor sets kind 11 with a per-network HashMap
 * of WaterfallEntry, the shared instance holds a SentryReporter, and the Handler constructor sets
 * kind 2 with an i_2 executor. Other kinds hold a CountDownLatch, TaskContinuation, String,
 * ShimmerLayout or cue List. Each interface method casts target to the type it expects, so a
 * method called on an instance built for another kind throws ClassCastException. Zone lookup runs
 * pickZone, which chooses a tracker, then findZone, which matches it in the network's waterfall.
 */
package app.telemetry;

import android.graphics.Matrix;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.a0_2;
import com.android.volley.b0_2;
import com.android.volley.f;
import com.android.volley.i_2;
import com.android.volley.j_2;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.u_2;
import com.google.common.util.concurrent.j0_2;

import config.SdkConfig;

import coroutine.TaskContinuation;

import app.callbacks.AppRatingCaller;

import ir.tapsell.plus.h;
import ir.tapsell.plus.m_2;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.sdk.advertiser.TapsellAdActivity;

import results.ErrorLogger;

import support.Delegate;

import text.ListHelper;

import waterfall.WaterfallEntry;
import waterfall.WaterfallStore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class AdManager implements Delegate, b0_2, Subtitle, OnCompleteListener, h, ShimmerLayout.a_2 {

    /**
     * Built by getInstance through the no-arg constructor, so its target is the zone HashMap that
     * findZone, getTracker and pickZone read.
     */
    public static AdManager instance;
    /**
     * Volatile, so a thread that sees this non-null also sees the SentryReporter stored in target
     * before it was published.
     */
    public static volatile AdManager sharedInstance;
    /**
     * Created lazily by getZoneStore; the shown code only calls the getter so that the store
     * exists.
     */
    public static WaterfallStore zoneStore;
    /**
     * Created lazily by getTrackerStore, the same way as zoneStore.
     */
    public static WaterfallStore trackerStore;

    /**
     * Kind 11; the map holds one WaterfallEntry per ad network name.
     */
    public AdManager() {
        kind = 11;
        target = new HashMap<>();
    }

    /**
     * Lazy creation without locking, so two threads racing here can each build a separate
     * instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static String buildSentryAuth(String sentryDsn) {
        if (sentryDsn != null) {
            Pattern pattern = Pattern.compile("https:\\/\\/([a-z0-9]+)@[a-z]+\\.[a-z]+\\.[a-z]+\\/api\\/\\d+\\/store\\/");
            Matcher matcher = pattern.matcher(sentryDsn);
            if (matcher.find()) {
                return "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=" + matcher.group(1);
            }
        }
        return null;
    }

    /**
     * Double-checked locking. The instance gets kind 0 and a SentryReporter target, which
     * reportError and CrashHandler cast it to.
     */
    public static AdManager getSharedInstance() {
        if (sharedInstance == null) {
            synchronized (AdManager.class) {
                if (sharedInstance == null) {
                    AdManager manager = new AdManager(0);
                    manager.target = new SentryReporter();
                    sharedInstance = manager;
                }
            }
        }
        return sharedInstance;
    }

    public static WaterfallStore getZoneStore() {
        if (zoneStore == null) {
            zoneStore = new WaterfallStore();
        }
        return zoneStore;
    }

    public static WaterfallStore getTrackerStore() {
        if (trackerStore == null) {
            trackerStore = new WaterfallStore();
        }
        return trackerStore;
    }

    /**
     * Only works on an instance whose target is a SentryReporter, such as the shared one. The cast
     * comes before the try, so a wrong kind throws to the caller. Any later failure while building
     * or sending the event is caught and logged through m_2.d.
     */
    public void reportError(TapsellAdActivity mContext, String errorMessage, EventLevel dsn) {
        SentryReporter sentryReporter = (SentryReporter) target;
        try {
            String sentryDsn = SdkConfig.current() != null ? SdkConfig.current().getSentryURL() : null;
            String sentryAuth = buildSentryAuth(sentryDsn);
            // The built-in endpoint and header are used when there is no config, no URL, or a URL
            // that buildSentryAuth cannot parse.
            if (sentryDsn != null && sentryAuth != null) {
                AppRatingCaller.send(sentryDsn, sentryAuth, sentryReporter.buildMessageEvent(mContext, errorMessage, dsn));
            } else {
                AppRatingCaller.send("https://YOUR_SENTRY_KEY@logs.collector.example/api/63/store/",
                        "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=YOUR_SENTRY_KEY",
                        sentryReporter.buildMessageEvent(mContext, errorMessage, dsn));
            }
        } catch (Throwable throwable) {
            m_2.d(throwable.getMessage(), throwable);
        }
    }

    @Override
    public void onComplete(Task task) {
        // Kind 6 releases the waiting latch whatever the task's outcome.
        switch (kind) {
            case 6:
                ((CountDownLatch) target).countDown();
                break;
            default:
                // Every other kind treats target as a TaskContinuation. An exception resumes it
                // with an ErrorLogger failure. With no exception, it cancels when the u_2 field d
                // is set and otherwise resumes with the task result. The cast needs the task to be
                // a u_2.
                Exception exception = task.getException();
                if (exception == null) {
                    if (((u_2) task).d) {
                        ((TaskContinuation) target).cancel(null);
                    } else {
                        ((TaskContinuation) target).resumeWith(task.getResult());
                    }
                } else {
                    ((TaskContinuation) target).resumeWith(ErrorLogger.createFailure(exception));
                }
                break;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 8:
                // Kind 8 wraps the target string in angle brackets, so "abc" prints as "<abc>".
                return ListHelper.concat(new StringBuilder("<"), (String) target, '>');
            default:
                return super.toString();
        }
    }

    /**
     * There is a single event at time 0. Returning -1 reports that no later event follows, so one
     * cue list covers all times.
     */
    @Override
    public int getNextEventTimeIndex(long j) {
        return -1;
    }

    /**
     * Gives a horizontal shift that runs linearly from -k at v=0, through 0 at v=0.5, to +k at
     * v=1, where k is read from the target ShimmerLayout.
     */
    @Override
    public Object k(float v) {
        Matrix m = new Matrix();
        m.setTranslate((2 * v - 1) * ((ShimmerLayout) target).k, 0);
        return m;
    }

    @Override
    public List getCues(long j) {
        // Returns the same target list for any time.
        return (List) target;
    }

    @Override
    public long getEventTime(int i) {
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    /**
     * Volley delivery for kind 2. It marks the request delivered and adds the marker before
     * posting a j_2 onto the i_2 executor that the Handler constructor created.
     */
    @Override
    public void a(Request request, a0_2 a0_2, f runnable) {
        request.markDelivered();
        request.addMarker("post-response");
        ((i_2) target).execute(new j_2(request, a0_2, 0, runnable));
    }

    @Override
    public void b(Request request, a0_2 a0_2) {
        // Delivers the response with no extra runnable.
        a(request, a0_2, null);
    }

    /**
     * Wraps the error in an a0_2 and posts it the same way as a response, but does not mark the
     * request delivered.
     */
    @Override
    public void c(Request request, VolleyError volleyError) {
        request.addMarker("post-error");
        ((i_2) target).execute(new j_2(request, new a0_2(volleyError), 0, null));
    }

    /**
     * Returns null when the network is not in the map or has no entry, no waterfall, no zone list,
     * or no zone whose id equals winnerTracker. A null winnerTracker matches nothing, because
     * equals(null) is false for a non-null id. The first match is logged with its name and
     * returned.
     */
    public ZoneModel findZone(String currentAdNetwork, String winnerTracker) {
        if (((HashMap) target).containsKey(currentAdNetwork)) {
            // makes sure the shared zone store exists
            getZoneStore();
            WaterfallEntry tracker = getTracker(currentAdNetwork);
            WaterfallModel currentWaterfall = tracker != null ? tracker.waterfallModel : null;
            if (currentWaterfall != null) {
                List<ZoneModel> downloadedZones = currentWaterfall.getWaterfall();

                if (downloadedZones != null) {
                    for (ZoneModel tmpZModel : downloadedZones) {
                        if (tmpZModel.getZoneId().equals(winnerTracker)) {
                            String msg = tmpZModel.getName().name();
                            j0_2.h(j0_2.f("AdNetwork is "), 3, msg, null);
                            return tmpZModel;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null both for an unknown network and for a key mapped to null.
     */
    public WaterfallEntry getTracker(String currentAdNetwork) {
        return (WaterfallEntry) ((HashMap) target).get(currentAdNetwork);
    }

    /**
     * Walks the trackers in LinkedHashMap insertion order and picks the first one that has filled
     * and has tried to show. For example, with A filled but not tried and B filled and tried, B
     * wins. If none qualifies, winnerTracker stays null and findZone returns null.
     */
    public ZoneModel pickZone(String currentAdNetwork) {
        if (((HashMap) target).containsKey(currentAdNetwork)) {
            String winnerTracker = null;
            // makes sure the shared tracker store exists
            getTrackerStore();
            WaterfallEntry tracker = getTracker(currentAdNetwork);
            if (tracker != null) {
                LinkedHashMap<String, ZoneModelTracker> tmpTrackers = tracker.zoneTrackers;
                if (tmpTrackers != null) {
                    for (Map.Entry<String, ZoneModelTracker> entry : tmpTrackers.entrySet()) {
                        if (entry.getValue().hasFilled() && entry.getValue().hasTriedToShow()) {
                            winnerTracker = entry.getKey();
                            break;
                        }
                    }
                }
            }
            return findZone(currentAdNetwork, winnerTracker);
        } else {
            return null;
        }
    }

    /**
     * Untyped holder whose real type depends on kind; every use casts it.
     */
    public Object target;

    /**
     * Chooses which interface behaviour applies; set only by the constructors.
     */
    public final int kind;

    /**
     * Leaves target null; getSharedInstance sets it right after construction.
     */
    public AdManager(int j) {
        this.kind = j;
    }

    public AdManager(Object target1, int j) {
        this.kind = j;
        this.target = target1;
    }

    /**
     * Kind 2 posts Volley responses and errors through an i_2 built on this Handler.
     */
    public AdManager(Handler handler) {
        kind = 2;
        target = new i_2(handler, 0);
    }
}
