/*
 * Runnable that holds a kind and three untyped payload fields, and when run casts them and calls
 * one of many unrelated routines: notification picture loading, fragment updates, ad SDK setup,
 * performance session handling, protobuf building, ad error delivery, coin payment and banner
 * requests. The constructors differ in how they map their arguments onto the fields, so a caller
 * must use the one whose order matches the casts of the intended kind. A payload of the wrong type
 * fails with ClassCastException only when run() executes, not at construction.
 */
package com.drarotor.pasaj.notification;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.request.target.Target;
import com.google.common.util.concurrent.j0_2;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.drarotor.pasaj.games.castle.game.ViewHolderActionRunnable;
import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseView;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.model.market.ad.Advert;
import com.drarotor.pasaj.model.market.gateway.PaymentGatewayType;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.profile.ProfileFragment;

import app.market.coin.CoinPurchaseHelper;

import ir.tapsell.plus.TapsellPlusInitListener;
import ir.tapsell.plus.d;
import ir.tapsell.plus.e_2;
import ir.tapsell.plus.j_2;
import ir.tapsell.plus.l_2;
import ir.tapsell.plus.m_2;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.n_2;

import ja.c_2;

import okhttp3.MediaType;
import okhttp3.Request;

import s5.h0_2;
import s5.k0_2;
import s5.l0_2;
import s5.o_2;
import s5.w0_2;
import s5.z_2;

import java.util.ArrayList;

/**
 * Runnable that performs one of several tasks, selected by its kind.
 */
public final class DeferredInitTask implements Runnable {
    /**
     * Selects the branch in run; values above 16 and negative values reach the default banner
     * branch.
     */
    public final int kind;
    /**
     * Untyped payloads whose meaning depends on kind; second is often a String but holds a
     * fragment, bundle, story, session manager or builder in other branches.
     */
    public final Object first, third, second;

    public DeferredInitTask(int kind, String second, Object first, Object third) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    public DeferredInitTask(Object first, Object second, int kind, Object runnable) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        third = runnable;
    }

    /**
     * The first argument is discarded: second goes to first, third to second and runnable to
     * third.
     */
    public DeferredInitTask(Object first, Object second, String third, Object runnable, int kind) {
        this.kind = kind;
        this.first = second;
        this.second = third;
        this.third = runnable;
    }

    /**
     * Fixes kind 6 for ad SDK setup; the e_2 argument is not stored, the context goes to first and
     * the app id to second.
     */
    public DeferredInitTask(e_2 first, String second, Context third, TapsellPlusInitListener runnable) {
        kind = 6;
        this.first = third;
        this.second = second;
        this.third = runnable;
    }

    /**
     * Fixes kind 7 and swaps the order: the context goes to first and the SessionManager to
     * second, matching the casts in case 7.
     */
    public DeferredInitTask(SessionManager first, Context second, PerfSession runnable) {
        kind = 7;
        this.first = second;
        this.second = first;
        this.third = runnable;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        switch (kind) {
            case 0 ->
                    NotificationCenter.loadConversationPicture((Context) first, (String) second, (NotificationCenter$getConversationPictureAsync$target$1) third);
            case 1 ->
                    NotificationCenter.loadUserPictureBitmap((Context) first, (String) second, (NotificationCenter$getUserPictureBitmapAsync$target$1) third);
            case 2 ->
                    NotificationCenterJava.loadVideoComposeBundle((Context) first, (VideoComposeBundle) second, (Target) third);
            case 3 ->
                    NotificationsFragment.insertNewFollowRequests((ArrayList) first, (NotificationsFragment) second, (ArrayList) third);
            case 4 ->
                    NotificationsFragment.applyAdverts((NotificationsFragment) first, (Advert) second, (Handler) third);
            case 5 ->
                    ProfileFragment.openStory((ProfileFragment) first, (Story) second, (StorySet) third);
            case 6 -> {
                {
                    String appId = (String) second;
                    Context context = (Context) first;
                    TapsellPlusInitListener listener = (TapsellPlusInitListener) third;
                    // The app id is set on the shared config and persisted under PREF_APP_ID; the
                    // fallback below reads the preference only if the config field is still null.
                    aa.b_2.c().f = appId;
                    l_2.a().d("PREF_APP_ID", appId);
                    // Configurations are fetched only when n_2.b() returns null; the GET request
                    // carries JSON content-type and platform headers and is enqueued through the
                    // Firebase Performance OkHttp wrapper, so the callback runs later.
                    if (n_2.b() == null) {
                        aa.b_2 config = aa.b_2.c();
                        if (config.f == null)
                            config.f = l_2.a().c("PREF_APP_ID");
                        String savedAppId = config.f;
                        d callback = new d(0);
                        MediaType mediaType = c_2.a;
                        j0_2.h(j0_2.f("WebServices"), 4, "getSdkConfigurations", null);
                        String url = "https://plus.tapsell.ir/config?secretKey=" + savedAppId;
                        Request request = new Request.Builder().url(url).header("content-type", "application/json")
                                .header("platform", "android").header("sdk-version-name", "2.1.7")
                                .header("sdk-version-code", String.valueOf(200100799)).get().build();
                        FirebasePerfOkHttpClient.enqueue(c_2.b.newCall(request), callback);
                    }
                    if (j_2.c == null)
                        synchronized (j_2.class) {
                            // Checks again inside the class lock, so a thread that waited on the
                            // lock does not replace an instance another thread just created.
                            if (j_2.c == null)
                                j_2.c = new j_2(context, appId);
                        }
                    // The flag is set before the listener callback is scheduled through m_2.n.
                    e_2.b = true;
                    m_2.n(new ViewHolderActionRunnable(listener, 29));
                }
            }
            case 7 -> SessionManager.b((SessionManager) second, (Context) first, (PerfSession) third);
            // Cases 8 to 10 share one pattern: build a fresh l0_2 builder, call o() on it, attach
            // the given builder through v, w or x respectively, then pass it with the value to
            // r5.f.d.
            case 8 -> {
                {
                    r5.f protoBuilder = (r5.f) first;
                    z_2 builder = (z_2) second;
                    o_2 value = (o_2) third;
                    k0_2 builder2 = l0_2.A();
                    builder2.o();
                    l0_2.v((l0_2) builder2.b, builder);
                    protoBuilder.d(builder2, value);
                }
            }
            case 9 -> {
                {
                    r5.f protoBuilder = (r5.f) first;
                    w0_2 builder = (w0_2) second;
                    o_2 value = (o_2) third;
                    k0_2 builder2 = l0_2.A();
                    builder2.o();
                    l0_2.w((l0_2) builder2.b, builder);
                    protoBuilder.d(builder2, value);
                }
            }
            case 10 -> {
                {
                    r5.f protoBuilder = (r5.f) first;
                    h0_2 builder = (h0_2) second;
                    o_2 value = (o_2) third;
                    k0_2 builder2 = l0_2.A();
                    builder2.o();
                    l0_2.x((l0_2) builder2.b, builder);
                    protoBuilder.d(builder2, value);
                }
            }
            // Cases 11 and 12 report that the app is not supported by network.c; case 11 sends the
            // error with the zone id from second to an error listener, and case 12 sends it with
            // the ZoneModel's id to a zone listener.
            case 11 -> {
                {
                    s9.b_2 network = (s9.b_2) first;
                    p0.b_2 errorListener = (p0.b_2) third;
                    String zoneId = (String) second;
                    s9.d error = new s9.d(zoneId, network.c, "This App Is Not Supported by " + network.c);
                    errorListener.c(error);
                }
            }
            case 12 -> {
                {
                    s9.b_2 network = (s9.b_2) first;
                    va.d zoneListener = (va.d) second;
                    ZoneModel zone = (ZoneModel) third;
                    s9.d error = new s9.d(zone.getZoneId(), network.c, "This App Is Not Supported by " + network.c);
                    zoneListener.a(error);
                }
            }
            // Logs the failure, delivers a not-initialised error for this ad id and network to the
            // listener, then also reports the message through c_2.a.
            case 13 -> {
                {
                    AdNetworkEnum adNetworkEnum = (AdNetworkEnum) first;
                    String adId = (String) second;
                    p0.b_2 errorListener = (p0.b_2) third;
                    j0_2.h(j0_2.f("AdNetworkManager"), 3, "deliver error Ad Networks Not initialized!", null);
                    s9.d error = new s9.d(adId, adNetworkEnum, "Ad Networks Not initialized!");
                    errorListener.c(error);
                    c_2.a(null, "Ad Networks Not initialized!");
                }
            }
            case 14 ->
                    CoinPurchaseHelper.openPaymentUrl((CoinPurchaseView) first, (String) second, (PaymentGatewayType) third);
            case 15 ->
                    ((j2.a_2) first).accept((String) second, (v5.g) third);
            case 16 ->
                    x9.b_2.n((Context) first, (String) second, (String) third);
            // Any other kind treats first as x9.i_2 and passes third before second, the reverse of
            // the other branches.
            default ->
                    ((x9.i_2) first).i((StandardBannerAdRequestParams) third, (String) second);
        }
    }
}
