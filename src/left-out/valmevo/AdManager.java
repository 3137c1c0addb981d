/*
 * Keeps two untyped fields, data and payload, whose roles depend on which constructor built the
 * instance, and each method casts them to the types it expects. As an ad registry (getInstance or
 * type 4), data maps zone ids to SuggestionQueue repositories that createRepository builds on
 * demand, and loadAd starts a request and a refresh on the zone's repository. Built from a list of
 * caption formats, payload holds one track output per format: createCaptionTracks fills them, and
 * parseSeiMetadata then feeds SEI payloads to them. With type 2, data is a set of waiting DRM
 * sessions and payload is the one session currently provisioning. As a video-player progress
 * callback, payload is the native video ad and data its progress listener.
 */
package valmevo;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseIntArray;

import availability.AvailabilityProvider;
import background.GoogleApiOptions;
import captions.ListFactory;

import com.google.android.exoplayer2.drm.c0_2;
import com.google.android.exoplayer2.extractor.ts.j0_2;
import com.google.android.exoplayer2.extractor.x_2;
import com.google.android.exoplayer2.source.u_2;
import com.google.android.exoplayer2.util.y0_2;
import com.google.android.exoplayer2.w1_2;
import com.google.android.exoplayer2.x1_2;
import com.google.common.collect.l0_2;
import com.google.common.collect.n0_2;

import ir.tapsell.plus.m_2;
import ir.tapsell.sdk.CacheSize;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.responseModels.subModels.KeyValuePair;
import ir.tapsell.sdk.models.responseModels.subModels.VastTrackingData;
import ir.tapsell.sdk.models.tapsellModel.TapsellAdModel;
import ir.tapsell.sdk.models.tapsellModel.TapsellNativeVideoAdModel;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdProgressListener;
import ir.tapsell.sdk.nativeads.t_2;
import ir.tapsell.sdk.nativeads.views.videoplayer.TapsellNativeVideoPlayer;

import j$.util.DesugarCollections;

import tasks.IndexedTask;
import tracking.TrackingClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdManager implements com.google.android.exoplayer2.drm.a_2, ir.tapsell.sdk.nativeads.views.videoplayer.d {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a manager
     * whose fields are still unset.
     */
    public static volatile AdManager instance;
    public Object data;
    public Object payload;

    /**
     * Lazily creates the single registry. It stores the application context rather than the passed
     * one, so the singleton holds a context that lasts as long as the process, and it starts with
     * an empty zone map.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    AdManager manager = new AdManager();
                    manager.payload = applicationContext;
                    manager.data = new HashMap();
                    // Published only after payload and data are set, so a thread that sees a
                    // non-null instance also sees both fields filled.
                    instance = manager;
                }
            }
        }
        return instance;
    }

    @Override
    public void a(int positionMs) {
        t_2 nativeVideoAd = (t_2) this.payload;
        TapsellNativeVideoPlayer tapsellNativeVideoPlayer = nativeVideoAd.f;
        TapsellNativeVideoAdModel tapsellNativeVideoAdModel = nativeVideoAd.g;
        // Percent played, truncated to an int; for example 30000 ms of 120000 ms gives 25. It is 0
        // when the player is missing or unprepared, or when the duration is 0, which avoids
        // dividing by zero.
        int currentPosition = (int) ((tapsellNativeVideoPlayer == null || !tapsellNativeVideoPlayer.isPrepared() || nativeVideoAd.f.getDuration() == 0) ? 0.0f : ((float) nativeVideoAd.f.getCurrentPosition() / nativeVideoAd.f.getDuration()) * 100.0f);
        if (tapsellNativeVideoAdModel.getValmeVo() != null) {
            ((TapsellNativeVideoAdProgressListener) this.data).onNativeAdProgress(tapsellNativeVideoAdModel.getValmeVo().getSuggestionId().toString(), currentPosition);
        }
        // Quartile and progress trackers fire only while the video is playing; the listener above
        // is told on every tick that has a suggestion.
        if (tapsellNativeVideoPlayer != null && tapsellNativeVideoPlayer.isPlaying()) {
            tapsellNativeVideoAdModel.setCurrentPercentage(currentPosition);
            if (tapsellNativeVideoAdModel.getValmeVo() == null || tapsellNativeVideoAdModel.getValmeVo().getCreative() == null || tapsellNativeVideoAdModel.getValmeVo().getCreative().getVastTrackingData() == null) {
                return;
            }
            VastTrackingData vastTrackingData = tapsellNativeVideoAdModel.getValmeVo().getCreative().getVastTrackingData();
            // currentPosition is never negative here, so start trackers fire on the first playing
            // tick. Each group fires at most once because its reported flag is set afterwards. A
            // jump from 0 to 60 percent in one tick fires start, first quartile and midpoint
            // together.
            if (currentPosition >= 0 && !vastTrackingData.isStartTrackerReported() && vastTrackingData.getStartTrackerUrls() != null && vastTrackingData.getStartTrackerUrls().size() > 0) {
                List<String> startTrackerUrls = vastTrackingData.getStartTrackerUrls();
                if (startTrackerUrls != null) {
                    for (int index = 0; index < startTrackerUrls.size(); index++) {
                        TrackingClient.reportUrl(startTrackerUrls.get(index));
                    }
                }
                tapsellNativeVideoAdModel.getValmeVo().getCreative().getVastTrackingData().setStartTrackerReported(true);
            }
            if (currentPosition >= 25 && !vastTrackingData.isFirstQuartileTrackerReported() && vastTrackingData.getFirstQuartileTrackerUrls() != null && vastTrackingData.getFirstQuartileTrackerUrls().size() > 0) {
                List<String> firstQuartileTrackerUrls = vastTrackingData.getFirstQuartileTrackerUrls();
                if (firstQuartileTrackerUrls != null) {
                    for (int index = 0; index < firstQuartileTrackerUrls.size(); index++) {
                        TrackingClient.reportUrl(firstQuartileTrackerUrls.get(index));
                    }
                }
                tapsellNativeVideoAdModel.getValmeVo().getCreative().getVastTrackingData().setFirstQuartileTrackerReported(true);
            }
            if (currentPosition >= 50 && !vastTrackingData.isMidpointTrackerReported() && vastTrackingData.getMidpointTrackerUrls() != null && vastTrackingData.getMidpointTrackerUrls().size() > 0) {
                List<String> midpointTrackerUrls = vastTrackingData.getMidpointTrackerUrls();
                if (midpointTrackerUrls != null) {
                    for (int index = 0; index < midpointTrackerUrls.size(); index++) {
                        TrackingClient.reportUrl(midpointTrackerUrls.get(index));
                    }
                }
                tapsellNativeVideoAdModel.getValmeVo().getCreative().getVastTrackingData().setMidpointTrackerReported(true);
            }
            if (currentPosition >= 75 && !vastTrackingData.isThirdQuartileTrackerReported() && vastTrackingData.getThirdQuartileTrackerUrls() != null && vastTrackingData.getThirdQuartileTrackerUrls().size() > 0) {
                List<String> thirdQuartileTrackerUrls = vastTrackingData.getThirdQuartileTrackerUrls();
                if (thirdQuartileTrackerUrls != null) {
                    for (int index = 0; index < thirdQuartileTrackerUrls.size(); index++) {
                        TrackingClient.reportUrl(thirdQuartileTrackerUrls.get(index));
                    }
                }
                tapsellNativeVideoAdModel.getValmeVo().getCreative().getVastTrackingData().setThirdQuartileTrackerReported(true);
            }
            // Progress entries stay in the list until their offset is passed, so an entry that is
            // not yet due is checked again on later ticks.
            if (vastTrackingData.getProgressTrackingUrls() != null && vastTrackingData.getProgressTrackingUrls().size() > 0) {
                Iterator<KeyValuePair<String, String>> it = vastTrackingData.getProgressTrackingUrls().iterator();
                while (it.hasNext()) {
                    KeyValuePair<String, String> next = it.next();
                    if (next != null && next.getFirst() != null) {
                        // Offsets are given as hh:mm:ss.mmm, hh:mm:ss or a percentage; not yet reached ones are skipped.
                        if (next.getFirst().matches("[0-9]{2}:[0-9]{2}:[0-9]{2}.[0-9]{3}")) {
                            String[] timeParts = next.getFirst().split("\\.");
                            String[] clockParts = timeParts[0].split(":");
                            int milliseconds = Integer.parseInt(timeParts[1]);
                            // Example: "00:01:30.500" gives 0*3600000 + 1*60000 + 30*1000 + 500 =
                            // 90500 ms, so the URL fires on the first playing tick where
                            // positionMs is above 90500.
                            if (positionMs <= Integer.parseInt(clockParts[0]) * 3600000 + (Integer.parseInt(clockParts[1]) * 60000 + (Integer.parseInt(clockParts[2]) * 1000 + milliseconds))) {
                                continue;
                            }
                        } else if (next.getFirst().matches("[0-9]{2}:[0-9]{2}:[0-9]{2}")) {
                            String[] clockParts = next.getFirst().split(":");
                            if (positionMs <= Integer.parseInt(clockParts[0]) * 3600000 + (Integer.parseInt(clockParts[1]) * 60000 + Integer.parseInt(clockParts[2]) * 1000)) {
                                continue;
                            }
                        } else if (!next.getFirst().matches("[0-9]+%") || currentPosition < Integer.parseInt(next.getFirst().replace("%", ""))) {
                            continue;
                        }
                        String second = next.getSecond();
                        if (second != null) {
                            TrackingClient.reportUrl(second);
                        }
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // and makes each entry fire only once. An entry whose URL is null is still
                        // removed.
                        it.remove();
                    }
                }
            }
        }
    }

    @Override
    public void b() {
        this.payload = null;
        HashSet hashSet = (HashSet) this.data;
        n0_2 sessions = n0_2.s(hashSet);
        hashSet.clear();
        l0_2 iterator = sessions.listIterator(0);
        while (iterator.hasNext()) {
            com.google.android.exoplayer2.drm.f session = (com.google.android.exoplayer2.drm.f) iterator.next();
            if (session.k()) {
                session.g(true);
            }
        }
    }

    @Override
    public void c(boolean isTrackedSessions, Exception exc) {
        this.payload = null;
        HashSet hashSet = (HashSet) this.data;
        n0_2 sessions = n0_2.s(hashSet);
        hashSet.clear();
        l0_2 iterator = sessions.listIterator(0);
        while (iterator.hasNext()) {
            com.google.android.exoplayer2.drm.f session = (com.google.android.exoplayer2.drm.f) iterator.next();
            session.getClass();
            session.i(exc, isTrackedSessions ? 1 : 3);
        }
    }

    /**
     * Returns null when either id is null. For a zone with no repository it calls createRepository
     * with a null type, which returns null at once, so an unknown zone also yields null instead of
     * creating anything.
     */
    public TapsellAdModel getAdModel(String zoneId, String suggestionId) {
        if (zoneId != null && suggestionId != null) {
            SuggestionQueue suggestionQueue = (SuggestionQueue) ((HashMap) this.data).get(zoneId);
            if (suggestionQueue == null) {
                suggestionQueue = createRepository(zoneId, null, CacheSize.NONE);
            }
            if (suggestionQueue != null) {
                return (TapsellAdModel) suggestionQueue.adCache.ads.get(suggestionId);
            }
        }
        return null;
    }

    /**
     * The request carries the zone id in a, the ad type in b and the request listener in c. The
     * type is only used when the zone has no repository yet.
     */
    public void loadAd(com.google.android.exoplayer2.analytics.h request) {
        String zoneId = (String) request.a;
        AdTypeEnum adTypeEnum = (AdTypeEnum) request.b;
        SuggestionQueue repository = (SuggestionQueue) ((HashMap) this.data).get(zoneId);
        if (repository == null) {
            repository = createRepository(zoneId, adTypeEnum, CacheSize.NONE);
        }
        repository.request = request;
        String logTag = repository.logTag;
        repository.requestListener = (TapsellAdRequestListener) request.c;
        // A network request starts only when the repository has no unused ads. tryAcquire allows
        // at most one request in flight per repository; while the lock is held, the call only
        // logs.
        if (repository.unusedAds.isEmpty()) {
            m_2.l(logTag, "unusedAds is empty", false);
            if (!repository.requestLock.tryAcquire()) {
                m_2.e(false, 5, m_2.s(logTag), "previous request is still trying ...", null);
            } else {
                repository.requestAd(repository.request);
            }
        }
        // Runs whether or not a new request was made, matching what
        // NativeBannerAdRepository.initialize does.
        GoogleApiOptions.execute(new IndexedTask(repository, 8));
        repository.refresh();
    }

    /**
     * DIRECT_AD and the interstitial and rewarded types all share DirectAdRepository. A null or
     * other type returns null and stores nothing. A successful call replaces any repository
     * already mapped to the zone.
     */
    public SuggestionQueue createRepository(String zoneId, AdTypeEnum adTypeEnum, CacheSize cacheSize) {
        SuggestionQueue repository;
        Context context = (Context) this.payload;
        if (adTypeEnum == null) {
            return null;
        }
        switch (adTypeEnum) {
            case NATIVE_BANNER:
                repository = new NativeBannerAdRepository(context, zoneId, cacheSize);
                break;
            case DIRECT_AD:
            case INTERSTITIAL_VIDEO:
            case INTERSTITIAL_BANNER:
            case REWARDED_VIDEO:
                DirectAdRepository directAdRepository = new DirectAdRepository(context, zoneId, cacheSize);
                repository = directAdRepository;
                directAdRepository.repositoryName = "DirectRepositoryManager";
                break;
            default:
                return null;
        }
        ((HashMap) this.data).put(zoneId, repository);
        return repository;
    }

    @Override
    public void a(com.google.android.exoplayer2.drm.f session) {
        ((HashSet) this.data).add(session);
        if (((com.google.android.exoplayer2.drm.f) this.payload) != null) {
            return;
        }
        this.payload = session;
        c0_2 provisionRequest = session.b.c();
        session.x = provisionRequest;
        Handler handler = session.r;
        int apiLevel = y0_2.a;
        // The getClass calls throw a NullPointerException right away if the request or the handler
        // is null, before the message is built.
        provisionRequest.getClass();
        handler.getClass();
        // Posts message 0 to the session's handler, carrying an id taken from the shared atomic
        // counter, the elapsed-realtime timestamp, the request and true.
        handler.obtainMessage(0, new com.google.android.exoplayer2.drm.d(u_2.b.getAndIncrement(), SystemClock.elapsedRealtime(), provisionRequest, true)).sendToTarget();
    }

    /**
     * Synchronized, lazily cached snapshot: the first call copies data into an unmodifiable map
     * kept in payload. Later changes to data do not appear in the returned map.
     */
    public synchronized Map getUnmodifiableMap() {
        if (((Map) this.payload) == null) {
            this.payload = DesugarCollections.unmodifiableMap(new HashMap((HashMap) this.data));
        }
        return (Map) this.payload;
    }

    public void parseSeiMetadata(long presentationTimeUs, com.google.android.exoplayer2.util.l0_2 seiBuffer) {
        // Acts only when seiBuffer.a() reports at least 9. It reads three header values and passes
        // the rest to ListFactory.consume only when they are 434, 1195456820 and 3. The outputs
        // array is filled only by createCaptionTracks, so that call must come first.
        if (seiBuffer.a() >= 9) {
            int providerCode = seiBuffer.g();
            int userIdentifier = seiBuffer.g();
            int userDataType = seiBuffer.u();
            if (providerCode == 434 && userIdentifier == 1195456820 && userDataType == 3) {
                ListFactory.consume(presentationTimeUs, seiBuffer, (x_2[]) this.payload);
            }
        }
    }

    public void createCaptionTracks(com.google.android.exoplayer2.extractor.m_2 extractorOutput, j0_2 idGenerator) {
        x_2[] outputs = (x_2[]) this.payload;
        // Output index i is paired with format index i in data, so the list and the array built by
        // the list constructor must keep the same order and length.
        for (int index = 0; index < outputs.length; index++) {
            idGenerator.a();
            idGenerator.b();
            x_2 output = extractorOutput.p(idGenerator.d, 3);
            x1_2 format = (x1_2) ((List) this.data).get(index);
            String mimeType = format.l;
            boolean isCeaMimeType = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            // Accepts only CEA-608 and CEA-708 MIME types. The message and the result of this
            // check go to e_2.e.
            com.google.android.exoplayer2.util.e_2.e("Invalid closed caption MIME type provided: " + mimeType, isCeaMimeType);
            w1_2 formatBuilder = new w1_2();
            // b() is called again before reading idGenerator.e for the new format's id.
            idGenerator.b();
            formatBuilder.a = idGenerator.e;
            formatBuilder.k = mimeType;
            formatBuilder.d = format.d;
            formatBuilder.c = format.c;
            formatBuilder.C = format.D;
            formatBuilder.m = format.n;
            output.b(new x1_2(formatBuilder));
            outputs[index] = output;
        }
    }

    /**
     * Caption mode: the outputs array starts with one null slot per format, and
     * createCaptionTracks fills the slots.
     */
    public AdManager(List list) {
        this.data = list;
        this.payload = new x_2[list.size()];
    }

    /**
     * 2 sets up the DRM session set, 4 the zone map, and any other value a SparseIntArray with
     * AvailabilityProvider.instance in payload.
     */
    public AdManager(int type) {
        switch (type) {
            case 2:
                this.data = new HashSet();
                break;
            case 4:
                this.data = new HashMap();
                break;
            default:
                AvailabilityProvider provider = AvailabilityProvider.instance;
                this.data = new SparseIntArray();
                this.payload = provider;
                break;
        }
    }

    /**
     * Leaves both fields null; getInstance fills them right after construction.
     */
    public AdManager() {
    }
}
