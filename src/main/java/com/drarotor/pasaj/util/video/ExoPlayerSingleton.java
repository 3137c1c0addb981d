/*
 * Holds one app-wide ExoPlayer, built lazily from the application context with
 * SimpleRenderersFactory and a listener that reports playback to analytics. prepareUris builds a
 * progressive source for one URI, or merges two. Reads go through the shared video cache to an
 * OkHttp upstream whose user agent may come from the first URI, and the result is loaded into the
 * player. Four one-shot Runnable slots hold attach, detach, play and pause actions, and each
 * trigger method runs its pending action once and then clears it. detach also drops the other
 * pending actions and resets playback parameters; release frees the player and drops all four.
 */
package com.drarotor.pasaj.util.video;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.analytics.PatoghAnalytics;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.network.OkHttpClientSingleton;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class ExoPlayerSingleton {
    /**
     * Set by the first getInstance call and nulled by release, so the next getInstance builds a
     * new player with the reporter attached again.
     */
    private static ExoPlayer sInstance;

    /**
     * Pending one-shot actions: a setter replaces any action still pending, and the matching
     * trigger runs it at most once before clearing it.
     */
    private static Runnable sAttachCallback;
    private static Runnable sDetachCallback;
    private static Runnable sPlayCallback;
    private static Runnable sPauseCallback;

    /**
     * Reports each media item's playback as a FLOW_MEDIA_PLAYBACK flow: started on item transition,
     * succeeded once the player is ready, failed on a player error. Each report carries a kind
     * derived from the media URI's extension. See {@link PatoghAnalytics#flowStart}.
     */
    private static final Player.Listener sPlaybackReporter = new Player.Listener() {
        private long startedAt = 0;
        private String kind = "unknown";
        // Starts true so ready states before the first item transition report nothing. While it is
        // false, a ready state reports success, so there is at most one success per transition.
        // Errors report regardless of it and block a later success.
        private boolean reported = true;

        // Looks only at the URI path, so query strings are ignored, and matching is
        // case-insensitive: path /m/Song.MP3 gives audio, /v/live.m3u8 gives video, and an item
        // without local configuration gives unknown.
        private String classify(@Nullable MediaItem item) {
            String path = (item != null && item.localConfiguration != null) ? item.localConfiguration.uri.getPath() : null;
            if (path == null) return "unknown";
            String p = path.toLowerCase(Locale.ROOT);
            if (p.endsWith(".m3u8") || p.endsWith(".mp4")) return "video";
            if (p.endsWith(".mp3") || p.endsWith(".m4a") || p.endsWith(".aac") || p.endsWith(".ogg") || p.endsWith(".opus") || p.endsWith(".wav")) return "audio";
            return "other";
        }

        // Fires for each new current item and restarts timing; startedAt keeps the value from
        // flowStart that the later success or failure call receives.
        @Override public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
            kind = classify(mediaItem);
            startedAt = PatoghAnalytics.flowStart("FLOW_MEDIA_PLAYBACK", Collections.singletonMap("kind", kind));
            reported = false;
        }

        @Override public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_READY && !reported) {
                reported = true;
                PatoghAnalytics.flowSuccess("FLOW_MEDIA_PLAYBACK", startedAt, Collections.singletonMap("kind", kind));
            }
        }

        // Extras carry the kind, the error code name and, only when the error has a cause, that
        // cause's simple class name.
        @Override public void onPlayerError(@NonNull PlaybackException error) {
            reported = true;
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("kind", kind);
            extras.put("error_code", error.getErrorCodeName());
            Throwable cause = error.getCause();
            if (cause != null) extras.put("cause_type", cause.getClass().getSimpleName());
            PatoghAnalytics.flowFailure("FLOW_MEDIA_PLAYBACK", error.getErrorCodeName(), startedAt, error, extras);
        }
    };

    public static void attach() {
        Logger.dLog(ExoPlayerSingleton.class, "attach called.");
        if (sAttachCallback != null) {
            sAttachCallback.run();
            sAttachCallback = null;
        }
    }

    /**
     * Runs the pending detach action once and discards any pending attach, play and pause actions
     * without running them. It resets speed and pitch only on an existing player and never creates
     * one.
     */
    public static void detach() {
        Logger.dLog(ExoPlayerSingleton.class, "detach called.");
        if (sDetachCallback != null) {
            sDetachCallback.run();
            sDetachCallback = null;
        }
        if (sAttachCallback != null) sAttachCallback = null;
        if (sPlayCallback != null) sPlayCallback = null;
        if (sPauseCallback != null) sPauseCallback = null;

        if (sInstance != null) {
            sInstance.setPlaybackParameters(PlaybackParameters.DEFAULT);
        }
    }

    /**
     * Keeps only path and query and leaves out scheme and host, so equal path and query on
     * different hosts share one cache entry; path /v/1.mp4 with query t=2 gives /v/1.mp4?t=2, and
     * with no query it gives /v/1.mp4.
     */
    public static String getCustomCacheKey(Uri uri) {
        String path = uri.getPath();
        String query = uri.getQuery();
        if (query != null) {
            return path + "?" + query;
        }

        return path;
    }

    @NonNull
    public static ExoPlayer getInstance() {
        if (hasInstance()) return sInstance;

        sInstance = initializePlayer();
        return sInstance;
    }

    public static boolean hasInstance() {
        return sInstance != null;
    }

    /**
     * The analytics listener is added here, once per created player, so a player rebuilt after
     * release reports too.
     */
    private static ExoPlayer initializePlayer() {
        Context context = MainApplication.getAppContext();
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context, new SimpleRenderersFactory(context)).build();
        exoPlayer.addListener(sPlaybackReporter);
        return exoPlayer;
    }

    public static void pause() {
        Logger.dLog(ExoPlayerSingleton.class, "pause called.");
        if (sPauseCallback != null) {
            sPauseCallback.run();
            sPauseCallback = null;
        }
    }

    /**
     * Like pause, this only runs the registered action; neither method touches the player itself.
     */
    public static void play() {
        Logger.dLog(ExoPlayerSingleton.class, "play called.");
        if (sPlayCallback != null) {
            sPlayCallback.run();
            sPlayCallback = null;
        }
    }

    /**
     * Requires at least one URI because uris[0] is read unconditionally, and it uses no more than
     * the first two. When a second is given, both sources are merged so their tracks play together
     * as one source.
     */
    public static void prepareUris(String... uris) {
        Context context = MainApplication.getAppContext();

        // The first URI may carry a user agent as "?useragent=<encoded value>"
        Uri firstUri = null;
        String userAgent = null;

        firstUri = Uri.parse(uris[0]);
        Log.i("VideoUserAgentTaskTag", "firstUri:"+firstUri);
        // Default agent built from the app name, kept whenever the first URI has no usable
        // useragent suffix.
        userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));

        // Both the check and the split ignore case; for example a.mp4?useragent=My%20App yields
        // URI a.mp4 and agent My App.
        if (uris[0].toLowerCase(Locale.ROOT).contains("?useragent=")) {
            Log.e("VideoUserAgentTaskTag", "BEFORE CHANGES");
            String[] splited = uris[0].split("(?i)\\?useragent=");
            firstUri = Uri.parse(splited[0]);
            // If nothing follows the marker, split drops the empty trailing piece and splited[1]
            // throws. The catch then keeps the default agent, and a malformed percent-encoding is
            // handled the same way.
            try {
                String notDecodedAgent = splited[1];
                userAgent = URLDecoder.decode(notDecodedAgent, StandardCharsets.UTF_8.toString());
            }
            catch (Exception ignore){ }

            Log.e("VideoUserAgentTaskTag", "AFTER CHANGES userAgent="+userAgent+" firstUri="+firstUri);
        }
        else{
            Log.w("VideoUserAgentTaskTag", "NO CHANGES");
            Log.w("VideoUserAgentTaskTag", "AFTER CHANGES userAgent="+userAgent+" firstUri="+firstUri);
        }


        // Reads hit the cache first. On a miss, DefaultDataSource serves local and content URIs
        // itself and sends network URIs to OkHttp with the chosen agent. Both sources share this
        // chain, so the second URI also uses the first URI's agent.
        OkHttpDataSource.Factory upstreamFactory = new OkHttpDataSource.Factory(OkHttpClientSingleton.getInstance()).setUserAgent(userAgent);
        DefaultDataSource.Factory upstreamSource = new DefaultDataSource.Factory(context,upstreamFactory);
        CacheDataSource.Factory dataSourceFactory = new CacheDataSource.Factory()
                .setCache(VideoCacheSingleton.getInstance())
                .setUpstreamDataSourceFactory(upstreamSource);



        PatoghExtractorsFactory defaultExtractorsFactory = new PatoghExtractorsFactory();

        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory,defaultExtractorsFactory);

        MediaSource mediaSource = mediaSourceFactory.createMediaSource(new MediaItem.Builder()
                .setUri(firstUri)
                .setCustomCacheKey(getCustomCacheKey(firstUri))
                .build());

        if (uris.length > 1) {
            MediaSource[] mediaSources = new MediaSource[2];
            mediaSources[0] = mediaSource;

            Uri secondUri = Uri.parse(uris[1]);
            // Each source gets its own extractors factory, while the data source factory and cache
            // are shared.
            PatoghExtractorsFactory defaultExtractorsFactory2 = new PatoghExtractorsFactory();
            ProgressiveMediaSource.Factory mediaSourceFactory2 = new ProgressiveMediaSource.Factory(dataSourceFactory,defaultExtractorsFactory2);
            mediaSources[1] = mediaSourceFactory2.createMediaSource(new MediaItem.Builder()
                    .setUri(secondUri)
                    .setCustomCacheKey(getCustomCacheKey(secondUri))
                    .build());

            mediaSource = new MergingMediaSource(mediaSources);
        }

        // Creates the player if needed, resets speed, replaces any earlier source and starts
        // loading; playWhenReady is not set here.
        ExoPlayer exoPlayer = getInstance();
        exoPlayer.setPlaybackParameters(PlaybackParameters.DEFAULT);
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
    }

    /**
     * Frees the player and nulls it so the next getInstance builds a fresh one; all pending
     * actions, including detach, are dropped without running.
     */
    public static void release() {
        Logger.dLog(ExoPlayerSingleton.class, "release called.");
        if (sInstance != null) {
            Logger.log(ExoPlayerSingleton.class, "Releasing exo player instance...");
            sInstance.release();
            sInstance = null;
        }

        if (sAttachCallback != null) sAttachCallback = null;
        if (sDetachCallback != null) sDetachCallback = null;
        if (sPlayCallback != null) sPlayCallback = null;
        if (sPauseCallback != null) sPauseCallback = null;
    }

    /**
     * Replaces any pending action; passing null clears the slot.
     */
    public static void setAttachCallback(Runnable callback) {
        sAttachCallback = callback;
    }

    public static void setDetachCallback(Runnable callback) {
        sDetachCallback = callback;
    }

    public static void setPauseCallback(Runnable callback) {
        sPauseCallback = callback;
    }

    public static void setPlayCallback(Runnable callback) {
        sPlayCallback = callback;
    }
}
