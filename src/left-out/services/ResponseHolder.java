/*
 * Packs several unrelated roles into one class, where the int type and the untyped payload decide
 * which methods make sense. The roles are a pool of cache entries, a TapsellIabResult message, a
 * lazily built singleton around a SentryReportBuilder, a direct-ad request callback, a JSON
 * encoder, a DRM session reference listener and a measurement listener registrar. Each method
 * casts payload to the type it needs, so the holder must have been built with the matching payload
 * first. The static singleton is the only state shared across holders.
 */
package services;

import android.graphics.Shader;
import android.os.BadParcelableException;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import a7.ListHelper;

import app.task.TaskRunner;

import com.google.android.exoplayer2.drm.c0_2;
import com.google.android.exoplayer2.drm.j_2;
import com.google.android.exoplayer2.source.u_2;
import com.google.android.exoplayer2.util.y0_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.o1_2;
import com.google.android.gms.internal.measurement.p1_2;

import d2.GoogleApiOptions;

import valmevo.AdManager;
import valmevo.DirectAdRepository;
import valmevo.SuggestionCallback;

import ir.tapsell.plus.m_2;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.i.f;
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.suggestions.DirectAdSuggestion;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jc.StringFunction;

import app.sentry.SentryReportBuilder;

import s4.JsonEncoderContext;
import s4.RegisteredListCaller;

import measurement.events.MeasurementEventSink;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class ResponseHolder implements com.google.android.exoplayer2.drm.b_2, SuggestionCallback,
        com.google.firebase.encoders.a_2, ShimmerLayout.a_2 {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built holder to
     * other threads.
     */
    public static volatile ResponseHolder instance;

    // Selects the role of this holder; 6 marks an IAB result message.
    public final int type;

    /**
     * Its runtime type depends on the role, so a method used on a holder of the wrong role throws
     * ClassCastException.
     */
    public Object payload;

    /**
     * Only types 1 and 3 get a payload here: type 1 gets the deque pool behind obtainCacheEntry,
     * and type 3 gets an e_2. Every other type leaves payload null.
     */
    public ResponseHolder(int type) {
        this.type = type;
        switch (type) {
            case 1:
                payload = new ArrayDeque<com.bumptech.glide.load.engine.cache.a_2>();
                break;
            case 3:
                payload = new com.google.android.exoplayer2.source.hls.e_2(5, 1.0F, false);
                break;
        }
    }

    public ResponseHolder(int responseCode, String responseMessage) {
        this.type = 6;
        // A message of only whitespace yields just the f.c text; otherwise the text reads the
        // message, then " (response: ", the code text and ")".
        if (responseMessage.trim().length() == 0) payload =  f.c(responseCode);
        else payload =  ListHelper.concat(responseMessage, " (response: ").append(f.c(responseCode)).append(")").toString();
    }

    public ResponseHolder(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    // Builds a Sentry auth header from the key found in the given DSN.
    public static String buildSentryAuthHeader(String apiKey) {
        if (apiKey != null) {
            // Group 1 is the lowercase alphanumeric user part before @ in an https URL with a
            // three-label lowercase host and an /api/digits/store/ path; find also accepts a match
            // inside longer text.
            Matcher matcher = Pattern.compile("https:\\/\\/([a-z0-9]+)@[a-z]+\\.[a-z]+\\.[a-z]+\\/api\\/\\d+\\/store\\/")
                    .matcher(apiKey);
            if (matcher.find())
                return "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key="
                        + matcher.group(1);
        }
        return null;
    }

    /**
     * Prints the frames of the cause when there is one, otherwise the throwable's own, then checks
     * only the top frame for the ir.tapsell.plus package.
     */
    public static boolean isFromTapsellPlus(Throwable throwable) {
        Throwable throwableCause = throwable.getCause();
        StackTraceElement[] stackTrace = (throwableCause != null ? throwableCause : throwable).getStackTrace();
        for (StackTraceElement t : stackTrace)
            System.out.println(t.toString());
        return stackTrace[0].toString().contains("ir.tapsell.plus");
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * holders; payload is set before instance, so no caller sees a holder without it.
     */
    public static ResponseHolder getInstance() {
        if (instance == null) {
            synchronized (ResponseHolder.class) {
                if (instance == null) {
                    ResponseHolder holder = new ResponseHolder(0);
                    holder.payload = new SentryReportBuilder(19);
                    instance = holder;
                }
            }
        }
        return instance;
    }

    @Override
    public void onSuccess(BaseAdSuggestion baseValmeVo) {
        DirectAdSuggestion valmeVo = (DirectAdSuggestion) baseValmeVo;
        DirectAdRepository repository = (DirectAdRepository) payload;
        // Releases the request lock, then wraps the suggestion in a TapsellAd stamped with the
        // current time and zone, stores it, queues a TaskRunner and marks the request finished.
        m_2.l(repository.repositoryName, "successful ad request", false);
        repository.requestLock.release();
        TapsellAd ad = new TapsellAd();
        ad.setValmeVo(valmeVo);
        ad.setCacheTime(java.util.Calendar.getInstance().getTimeInMillis());
        ad.setZoneId(repository.zoneId);
        repository.addAd(ad);
        GoogleApiOptions.execute(new TaskRunner(repository, 8));
        repository.finishRequest();
    }

    @Override
    public Object k(float f) {
        return (Shader) ((StringFunction) payload).invoke(f);
    }

    @Override
    public String b(Object o) {
        StringWriter stringWriter = new StringWriter();
        try {
            RegisteredListCaller caller = (RegisteredListCaller) payload;
            JsonEncoderContext jsonWriter =
                    new JsonEncoderContext(stringWriter, caller.objectEncoders, caller.valueEncoders, caller.fallbackEncoder, caller.ignoreNullValues);
            jsonWriter.add(o);
            jsonWriter.close();
            jsonWriter.writer.flush();
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }

    /**
     * Polls under the deque's lock and builds a fresh entry when the pool is empty, so the result
     * is never null.
     */
    public com.bumptech.glide.load.engine.cache.a_2 obtainCacheEntry() {
        com.bumptech.glide.load.engine.cache.a_2 result;
        synchronized (((ArrayDeque<com.bumptech.glide.load.engine.cache.a_2>) payload)) {
            result = ((ArrayDeque<com.bumptech.glide.load.engine.cache.a_2>) payload).poll();
        }
        if (result == null) return new com.bumptech.glide.load.engine.cache.a_2();
        return result;
    }

    // Returns the entry to the pool, which keeps at most 10 entries.
    public void recycleCacheEntry(com.bumptech.glide.load.engine.cache.a_2 entry) {
        synchronized (((ArrayDeque<com.bumptech.glide.load.engine.cache.a_2>) payload)) {
            if (((ArrayDeque<com.bumptech.glide.load.engine.cache.a_2>) payload).size() < 10)
                ((ArrayDeque<com.bumptech.glide.load.engine.cache.a_2>) payload).offer(entry);
        }
    }

    @Override
    public void c(com.google.android.exoplayer2.drm.f sessReference, int event) {
        j_2 manager = (j_2) payload;
        Set pendingSessions = manager.o;
        long timeout = manager.l;
        // Scheduling needs a positive manager.p and a timeout other than -9223372036854775807L;
        // that value turns off every timeout step in this class.
        if (event == 1 && manager.p > 0 && timeout != -9223372036854775807L) {
            pendingSessions.add(sessReference);
            Handler handler = manager.u;
            handler.getClass();
            // Using the session as the token lets removeCallbacksAndMessages cancel exactly this
            // callback, which runs timeout milliseconds later on the uptime clock.
            handler.postAtTime(new androidx.constraintlayout.helper.widget.a_2(sessReference, 8), sessReference, SystemClock.uptimeMillis() + timeout);
        } else if (event == 0) {
            manager.m.remove(sessReference);

            if (manager.r == sessReference) manager.r = null;
            if (manager.s == sessReference) manager.s = null;

            AdManager adManager = manager.i;
            HashSet sessions = (HashSet) adManager.data;
            sessions.remove(sessReference);

            // Hand provisioning over to the next waiting session.
            if ((com.google.android.exoplayer2.drm.f) adManager.payload == sessReference) {
                adManager.payload = null;
                if (!sessions.isEmpty()) {
                    com.google.android.exoplayer2.drm.f newSessReference = (com.google.android.exoplayer2.drm.f) sessions.iterator().next();
                    adManager.payload = newSessReference;
                    c0_2 provisionRequest = newSessReference.b.c();
                    newSessReference.x = provisionRequest;
                    int i = y0_2.a;
                    provisionRequest.getClass();
                    newSessReference.r.obtainMessage(0, new com.google.android.exoplayer2.drm.d(u_2.b.getAndIncrement(), SystemClock.elapsedRealtime(), provisionRequest, true)).sendToTarget();
                }
            }
            // Cancels any callback still scheduled for this session and drops it from the pending
            // set.
            if (timeout != -9223372036854775807L) {
                Handler handler = manager.u;
                handler.getClass();
                handler.removeCallbacksAndMessages(sessReference);
                pendingSessions.remove(sessReference);
            }
        }
        manager.k();
    }

    @Override
    public void d(com.google.android.exoplayer2.drm.f sessReference) {
        j_2 manager = (j_2) payload;
        if (manager.l != -9223372036854775807L) {
            manager.o.remove(sessReference);
            Handler handler = manager.u;
            handler.getClass();
            handler.removeCallbacksAndMessages(sessReference);
        }
    }

    public void registerEventListener(MeasurementEventSink listener) {
        o1_2 listofthings = (o1_2) payload;
        m1_2 eventListener;
        // The duplicate check and the add share the list lock, so a listener equal to one already
        // listed is only warned about, never added twice.
        synchronized (listofthings.e) {
            for(int i = 0; i < listofthings.e.size(); ++i) {
                if (listener.equals(((Pair)listofthings.e.get(i)).first)) {
                    Log.w(listofthings.a, "OnEventListener already registered.");
                    return;
                }
            }
            eventListener = new m1_2(listener);
            listofthings.e.add(new Pair(listener, eventListener));
        }

        // A direct registration returns at once; any listed exception is logged and falls through
        // to the queued p1_2 attempt, which also runs when h is null.
        if (listofthings.h != null) {
            try {
                listofthings.h.registerOnMeasurementEventListener(eventListener);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(listofthings.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }

        listofthings.e(new p1_2(listofthings, eventListener, 2));
    }

    @Override
    public String toString() {
        // Only type 6 holders carry a message string; every other type uses Object's default text.
        switch (type) {
            case 6:
                return "TapsellIabResult: " + (String) payload;
            default:
                return super.toString();
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        ((DirectAdRepository) payload).onRequestFailed(errorMessage);
    }
}
