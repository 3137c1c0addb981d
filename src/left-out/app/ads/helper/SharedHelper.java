/*
 * Bundles several unrelated helpers into one final class whose two untyped fields are cast to
 * different types by different methods. These helpers are a consent and region lookup table, a PRF
 * picked by input size, video-player callbacks for native ad playback, rollout-state parsing from
 * cached remote config, extractor creation, reference-counted lock release, message sending and
 * atomic-file opening. Each constructor fills the fields for only some of these methods, so an
 * instance must be used only with the methods whose casts match how it was built or assigned. The
 * fields are public and can also be set directly after construction.
 */
package app.ads.helper;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.bumptech.glide.util.Preconditions;
import com.google.android.exoplayer2.extractor.h;
import com.google.android.exoplayer2.extractor.k_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;

import ir.tapsell.sdk.models.responseModels.subModels.VastTrackingData;
import ir.tapsell.sdk.models.tapsellModel.TapsellNativeVideoAdModel;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdCompletionListener;
import ir.tapsell.sdk.nativeads.s_2;
import ir.tapsell.sdk.nativeads.t_2;
import ir.tapsell.sdk.nativeads.views.videoplayer.TapsellNativeVideoPlayer;
import ir.tapsell.sdk.nativeads.views.videoplayer.c_2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import services.ResponseHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AdRequestCallback2;
import config.ConfigCache;

import crypto.Prf;

import app.callbacks.TrackingUrlSender;
import app.consent2.GdprStatus;
import app.consent2.LocationRegion;
import crypto.cmac.AesCmacPrf;
import cmac.ShortInputPrf;

import rollouts.RolloutAssignment;
import rollouts.RolloutAssignmentBuilder;
import rollouts.RolloutsState;

// The meaning of the two value fields depends on the constructor that created the instance.
public final class SharedHelper implements Prf, c_2 {

    /**
     * Lazily created by getInstance with variant 0; volatile so the double-checked locking there
     * hands other threads a fully built instance.
     */
    public static volatile SharedHelper instance;
    /**
     * Holds whatever the constructor or a direct assignment put here, such as the consent map, the
     * byte stream, the map of lock entries or the constructor source, and each method casts it to
     * the type it needs.
     */
    public Object primaryPrf;
    /**
     * Partner value to the first field, for example the region map, the DataOutputStream, the
     * ResponseHolder or the AtomicBoolean flag, cast per method in the same way.
     */
    public Object secondaryPrf;

    /**
     * Variant 2 pairs an empty map with a ResponseHolder, as releaseLock expects. Variant 4 pairs
     * a byte stream with a starting capacity of 512 bytes and a DataOutputStream that writes into
     * it. Any other value, including the 0 used by getInstance, builds the consent and region
     * lookup tables.
     */
    public SharedHelper(int variant) {
        switch (variant) {
            case 2:
                primaryPrf = new HashMap<>();
                secondaryPrf = new ResponseHolder(1);
                return;
            case 4: {
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                primaryPrf = stream;
                secondaryPrf = new DataOutputStream(stream);
                return;
            }
            default: {
                HashMap<Integer, GdprStatus> consentStatuses = new HashMap<>();
                primaryPrf = consentStatuses;
                HashMap<String, LocationRegion> regions = new HashMap<>();
                secondaryPrf = regions;
                // Numeric consent codes map as 2 to approved, 1 to declined and 0 to unknown; any
                // other code has no entry.
                consentStatuses.put(2, GdprStatus.GDPR_APPROVED);
                consentStatuses.put(1, GdprStatus.GDPR_DECLINE);
                consentStatuses.put(0, GdprStatus.GDPR_UNKNOWN);
                // Region strings map to inside or outside the EU; other strings have no entry.
                regions.put("GDPR_EU", LocationRegion.INSIDE_EU);
                regions.put("GDPR_OUTSIDE_EU", LocationRegion.OUTSIDE_EU);
                return;
            }
        }
    }

    /**
     * The first check avoids locking once the instance exists, and the second check inside the
     * lock stops two threads that both saw null from each building an instance.
     */
    public static SharedHelper getInstance() {
        if (instance == null) {
            synchronized (SharedHelper.class) {
                if (instance == null)
                    instance = new SharedHelper(0);
            }
        }
        return instance;
    }

    /**
     * Chooses the PRF by input length and passes mode through unchanged. For example, a 64-byte
     * buffer goes to the ShortInputPrf in the first field, while a 65-byte buffer goes to the
     * AesCmacPrf in the second.
     */
    @Override
    public byte[] processCipher(int mode, byte[] buf) throws GeneralSecurityException {
        if (buf.length <= 64) {
            return ((ShortInputPrf) primaryPrf).computeTag(mode, buf);
        } else {
            return ((AesCmacPrf) secondaryPrf).computeTag(mode, buf);
        }
    }

    /**
     * Acts only when the player reports hasPlayer. It first stores the player's duration on the ad
     * model held in the controller's g, then sets PLAYING.
     */
    @Override
    public void c(TapsellNativeVideoPlayer tapsellNativeVideoPlayer) {
        if (tapsellNativeVideoPlayer.hasPlayer()) {
            ((t_2) secondaryPrf).g.setVideoDuration(tapsellNativeVideoPlayer.getDuration());
            ((t_2) secondaryPrf).a(s_2.PLAYING);
        }
    }

    /**
     * Sets PAUSED first, then stores the player's current duration on the ad model, in that order.
     */
    @Override
    public void d(TapsellNativeVideoPlayer tapsellNativeVideoPlayer) {
        ((t_2) secondaryPrf).a(s_2.PAUSED);
        ((t_2) secondaryPrf).g.setVideoDuration(tapsellNativeVideoPlayer.getDuration());
    }

    /**
     * Sets LOADING on the controller in the second field and touches no model data.
     */
    @Override
    public void e() {
        ((t_2) secondaryPrf).a(s_2.LOADING);
    }

    /**
     * Sets PAUSED without updating the ad model or its duration.
     */
    @Override
    public void f() {
        ((t_2) secondaryPrf).a(s_2.PAUSED);
    }

    /**
     * Handles the end of playback, but only when the video started, has a known duration above
     * zero and passed 90 percent; for example, 91 qualifies and 90 does not. It then sets REPLAY,
     * marks the ad unpaused and shown once, and reports the ad as done. Finally it notifies the
     * completion listener in the first field with the suggestion id as a string.
     */
    @Override
    public void d() {
        t_2 controller = ((t_2) secondaryPrf);
        TapsellNativeVideoAdModel adModel = controller.g;
        if (adModel.isVideoStarted() && adModel.getVideoDuration() != null && adModel.getVideoDuration() > 0 && adModel.getCurrentPercentage() > 90) {
            controller.a(s_2.REPLAY);
            adModel.setPaused(false);
            adModel.setShownOnce(true);
            if (adModel != null && adModel.getValmeVo() != null && adModel.getValmeVo().getCreative() != null && adModel.getValmeVo().getCreative().getVastTrackingData() != null) {
                VastTrackingData vastTrackingData = adModel.getValmeVo().getCreative().getVastTrackingData();
                if (!vastTrackingData.isCompleteTrackerReported() && vastTrackingData.getCompleteTrackerUrls() != null && vastTrackingData.getCompleteTrackerUrls().size() > 0) {
                    List<String> completeTrackerUrls = vastTrackingData.getCompleteTrackerUrls();
                    if (completeTrackerUrls != null) {
                        for (int i = 0; i < completeTrackerUrls.size(); i++) {
                            TrackingUrlSender.send(completeTrackerUrls.get(i));
                        }
                    }
                    // The flag is set only after every complete URL has been sent, so a later
                    // finish of the same ad skips sending them again.
                    adModel.getValmeVo().getCreative().getVastTrackingData().setCompleteTrackerReported(true);
                }
            }
            if (adModel != null && adModel.getValmeVo() != null) {
                adModel.getValmeVo().reportAdIsDone();
            }
            ((TapsellNativeVideoAdCompletionListener) primaryPrf)
                    .onAdShowFinished(adModel.getValmeVo().getSuggestionId().toString());
        }
    }

    /**
     * Works as a toggle once the player is prepared. If the controller's f reports isPlaying, it
     * pauses f and marks the ad model paused. Otherwise it calls the controller's c() and sends
     * each replay tracking URL; no reported flag is checked, so the URLs go out on every such
     * call.
     */
    @Override
    public void a(TapsellNativeVideoPlayer mVideoPlayer) {
        t_2 controller = ((t_2) secondaryPrf);
        if (mVideoPlayer.isPrepared()) {
            TapsellNativeVideoAdModel adModel = controller.g;
            if (controller.f != null && controller.f.isPlaying()) {
                if (controller.f != null) {
                    controller.f.pause();
                    if (adModel != null) {
                        adModel.setPaused(true);
                    }
                }
            } else {
                controller.c();
                if (adModel != null) {
                    if (adModel.getValmeVo() != null && adModel.getValmeVo().getCreative() != null && adModel.getValmeVo().getCreative().getVastTrackingData() != null) {
                        VastTrackingData vastTrackingData = adModel.getValmeVo().getCreative().getVastTrackingData();
                        if (vastTrackingData.getReplayTrackerUrls() != null && vastTrackingData.getReplayTrackerUrls().size() > 0) {
                            List<String> replayTrackerUrls = vastTrackingData.getReplayTrackerUrls();
                            if (replayTrackerUrls != null) {
                                for (int i = 0; i < replayTrackerUrls.size(); i++) {
                                    TrackingUrlSender.send(replayTrackerUrls.get(i));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one RolloutAssignment per metadata entry, each stamped with the config's update time,
     * and collects them into a RolloutsState. Any JSONException, for example a missing rolloutId,
     * variantId or affectedParameterKeys, is rethrown as FirebaseRemoteConfigClientException. In
     * that case no partial state is returned.
     */
    public RolloutsState parseRolloutsState(AdRequestCallback2 frcData) throws FirebaseRemoteConfigClientException {
        JSONArray rolloutsMetadata = frcData.rolloutsMetadata;
        long updateTime = frcData.updateTime;
        HashSet rollouts = new HashSet<>();
        try {
            for (int i = 0; i < rolloutsMetadata.length(); i++) {
                JSONObject rolloutMetadata = rolloutsMetadata.getJSONObject(i);
                String rolloutId = rolloutMetadata.getString("rolloutId");
                JSONArray affectedParameterKeysJson = rolloutMetadata.getJSONArray("affectedParameterKeys");
                // Extra keys only trigger a warning and are then ignored, so the rollout is still
                // accepted.
                if (affectedParameterKeysJson.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedParameterKeysJson));
                }
                // optString returns the default when the array is empty, so a rollout with no
                // affected keys gets an empty parameter key instead of an exception.
                String parameterKey = affectedParameterKeysJson.optString(0, "");

                // the second cache is consulted only when the first has no value for the key
                String value = null;
                AdRequestCallback2 configs = ((ConfigCache) primaryPrf).getCachedConfig();
                if (configs != null) {
                    try {
                        // A key missing from the cached parameters throws JSONException; it is
                        // swallowed so that value stays null and the next source is tried.
                        value = configs.parameters.getString(parameterKey);
                    } catch (JSONException ignored) {
                    }
                }
                if (value == null) {
                    configs = ((ConfigCache) secondaryPrf).getCachedConfig();
                    if (configs != null) {
                        try {
                            value = configs.parameters.getString(parameterKey);
                        } catch (JSONException ignored) {
                        }
                    }
                    // When neither cache holds the key the value becomes an empty string, so
                    // parameterValue is never null.
                    if (value == null) {
                        value = "";
                    }
                }

                // reading the static field loads the RolloutAssignment class before building
                int version = RolloutAssignment.version;
                RolloutAssignmentBuilder builder = new RolloutAssignmentBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = rolloutId;
                String variantId = rolloutMetadata.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = parameterKey;
                builder.parameterValue = value;
                builder.updateTime = updateTime;
                builder.setFlags |= 1;
                rollouts.add(builder.build());
            }
            return new RolloutsState(rollouts);
        } catch (JSONException ex) {
            throw new FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.", ex);
        }
    }

    /**
     * Calls a() on the constructor source in the first field under the lock of the AtomicBoolean
     * in the second. A ClassNotFoundException sets the flag, and every later call then skips the
     * lookup and returns null; a null from a() also returns null. Other lookup failures become
     * RuntimeException, and instantiation failures, such as constructorArgs that don't match the
     * constructor, become IllegalStateException.
     */
    public k_2 createExtractor(Object... constructorArgs) {
        Constructor constructor = null;

        // The flag check, the lookup and the flag update happen under one lock, so no thread
        // repeats the lookup after another has found the class missing.
        synchronized (((AtomicBoolean) secondaryPrf)) {
            if (!((AtomicBoolean) secondaryPrf).get()) {

                try {
                    constructor = ((h) primaryPrf).a();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) secondaryPrf).set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }

        if (constructor == null) {
            return null;
        }

        // Instantiation runs outside the lock, so concurrent callers only wait for each other
        // during the lookup.
        try {
            return (k_2) constructor.newInstance(constructorArgs);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    /**
     * Counts down the entry for safeKey in the map in the first field, using the count held in its
     * b. When the count reaches zero, the entry is removed and passed to recycleCacheEntry on the
     * ResponseHolder in the second field. A missing entry fails the null check, and a count below
     * 1 throws; for example, a count of 1 becomes 0 and is removed, while 3 becomes 2 and stays.
     * unlock() on the entry's a runs after this object's monitor is released.
     */
    public void releaseLock(String safeKey) {
        com.bumptech.glide.load.engine.cache.a_2 entry;
        synchronized (this) {
            entry = (com.bumptech.glide.load.engine.cache.a_2) ((HashMap) primaryPrf).get(safeKey);
            Preconditions.checkNotNull(
                    entry, "Argument must not be null");
            int interestedThreads = entry.b;
            if (interestedThreads < 1) {
                throw new IllegalStateException(
                        "Cannot release a lock that is not held"
                                + ", safeKey: "
                                + safeKey
                                + ", interestedThreads: "
                                + entry.b);
            }
            int newInterestedThreadCount = interestedThreads - 1;
            entry.b = newInterestedThreadCount;
            if (newInterestedThreadCount == 0) {
                com.bumptech.glide.load.engine.cache.a_2 removed =
                        (com.bumptech.glide.load.engine.cache.a_2) ((HashMap) primaryPrf).remove(safeKey);
                // The removed object must be the entry just counted down; anything else means the
                // map no longer matches the entry, so it throws before recycling.
                if (!removed.equals(entry)) {
                    throw new IllegalStateException(
                            "Removed the wrong lock"
                                    + ", expected to remove: "
                                    + entry
                                    + ", but actually removed: "
                                    + removed
                                    + ", safeKey: "
                                    + safeKey);
                }
                ((ResponseHolder) secondaryPrf).recycleCacheEntry(removed);
            }
        }
        entry.a.unlock();
    }

    /**
     * Sends one message through the Messenger in the first field. The message's what is set to the
     * method code, arg1 is fixed at 1, data is the given bundle, and replyTo lets the receiver
     * answer on the given Messenger. Message.obtain takes a message from the platform pool instead
     * of allocating a new one.
     */
    public void sendMessage(Messenger replyTo, int method, Bundle bundle) throws RemoteException {
        Message msg = Message.obtain();
        msg.what = method;
        msg.arg1 = 1;
        msg.setData(bundle);
        msg.replyTo = replyTo;
        ((Messenger) primaryPrf).send(msg);
    }

    /**
     * Prepares a fresh write to the base file in the first field, with the backup file in the
     * second. An existing base is renamed to the backup when no backup exists, which keeps the
     * previous contents. If a backup already exists, the base is deleted instead. A failed rename
     * is only passed to e_2.J and does not stop the open.
     */
    public com.google.android.exoplayer2.util.a_2 openAtomicFile() throws IOException {
        File backupName = (File) secondaryPrf;
        File baseName = (File) primaryPrf;
        if (baseName.exists()) {
            if (!backupName.exists()) {
                if (!baseName.renameTo(backupName)) {
                    com.google.android.exoplayer2.util.e_2.J("AtomicFile", "Couldn't rename file " + baseName + " to backup file " + backupName);
                }
            } else {
                //noinspection ResultOfMethodCallIgnored
                baseName.delete();
            }
        }

        // The first attempt at building a_2 on the base file; a FileNotFoundException leads to
        // creating the parent directories and one retry.
        try {
            return new com.google.android.exoplayer2.util.a_2(baseName);
        } catch (FileNotFoundException e) {
            File parent = baseName.getParentFile();
            // mkdirs also returns false when the directories already exist, so this throws
            // whenever the parent was present but the file still could not be opened. A path with
            // no parent throws as well.
            if (parent == null || !parent.mkdirs()) {
                throw new IOException("Couldn't create " + baseName, e);
            }
        }

        try {
            return new com.google.android.exoplayer2.util.a_2(baseName);
        } catch (FileNotFoundException e) {
            throw new IOException("Couldn't create " + baseName, e);
        }
    }

    /**
     * Sets up the state createExtractor expects: the constructor source plus a flag that starts
     * false, meaning no missing class has been seen yet.
     */
    public SharedHelper(h constructorSource) {
        primaryPrf = constructorSource;
        secondaryPrf = new AtomicBoolean(false);
    }

    /**
     * Leaves both fields null; any method that uses them then throws NullPointerException unless
     * they are assigned first.
     */
    public SharedHelper() {
    }
}
