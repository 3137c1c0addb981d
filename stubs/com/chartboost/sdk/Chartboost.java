// Stand-in for the Chartboost SDK (com.chartboost.sdk), which the registry does not serve.
// Caching a location loads a blank ad on the next main-loop turn (didCache...); showing it shows the blank
// full-screen ad over the activity given to startWithAppId (didDisplay..., then for a rewarded video
// didCompleteRewardedVideo, then didDismiss...).
package com.chartboost.sdk;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import com.chartboost.sdk.Libraries.CBLogging;
import standin.BlankAd;

public final class Chartboost {
    private static ChartboostDelegate sDelegate;
    private static WeakReference<Context> sContext = new WeakReference<>(null);
    private static final Set<String> sInterstitials = new HashSet<>();
    private static final Set<String> sRewardedVideos = new HashSet<>();

    private Chartboost() {
    }

    public static void startWithAppId(Context context, String appId, String appSignature) {
        // appId and appSignature are ignored by this stub; the real SDK starts its session with
        // them.
        sContext = new WeakReference<>(context);
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static ChartboostDelegate getDelegate() {
        return sDelegate;
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        sDelegate = delegate;
    }

    public static void cacheInterstitial(String location) {
        BlankAd.post(() -> {
            sInterstitials.add(location);
            if (sDelegate != null) sDelegate.didCacheInterstitial(location);
        });
    }

    public static boolean hasInterstitial(String location) {
        return sInterstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        if (!sInterstitials.remove(location)) return;
        ChartboostDelegate delegate = sDelegate;
        BlankAd.show(sContext.get(), () -> {
            if (delegate != null) delegate.didDisplayInterstitial(location);
        }, () -> {
            if (delegate != null) delegate.didDismissInterstitial(location);
        });
    }

    public static void cacheRewardedVideo(String location) {
        BlankAd.post(() -> {
            sRewardedVideos.add(location);
            if (sDelegate != null) sDelegate.didCacheRewardedVideo(location);
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return sRewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (!sRewardedVideos.remove(location)) return;
        ChartboostDelegate delegate = sDelegate;
        BlankAd.show(sContext.get(), () -> {
            if (delegate != null) delegate.didDisplayRewardedVideo(location);
        }, () -> {
            if (delegate == null) return;
            // The reward is always 0 in this stub, whereas the real SDK passes the video's reward
            // amount.
            delegate.didCompleteRewardedVideo(location, 0);
            delegate.didDismissRewardedVideo(location);
        });
    }
}
