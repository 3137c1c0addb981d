/*
 * Packs a numeric code and two untyped values into one Runnable, so many unrelated deferred calls
 * can share a single class. run() picks a branch by that code, casts target and argument to the
 * types that branch expects, and either forwards them to a single method or runs a few inline
 * steps. Branches 11 to 16 hold their own logic: opening a preferences file once, checking ad show
 * and ad request parameters, resolving consent, and attaching a native banner. Branches 12 and 13
 * create new instances with codes 15 and 14 to report failed checks, so those codes must stay
 * paired. A code given the wrong kinds of values fails with a ClassCastException only when it
 * runs.
 */
package com.drarotor.pasaj.profile.options.setting.personalization

import android.animation.ValueAnimator
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.location.LocationManager
import android.view.View

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.RecyclerView

import com.adivery.sdk.AdiveryBannerAdViewBase
import com.adivery.sdk.LocationJobService
import com.adivery.sdk.NativeAd
import com.adivery.sdk.a0_2
import com.adivery.sdk.e1_2
import com.adivery.sdk.i0_2
import com.adivery.sdk.k0_2
import com.adivery.sdk.p0_2
import com.adivery.sdk.q0_2
import com.adivery.sdk.r0
import com.adivery.sdk.s0_2
import com.adivery.sdk.s_2
import com.adivery.sdk.t0_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.source.g0
import com.google.common.util.concurrent.j0_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.drarotor.pasaj.games.battleship.game.MultiActionCallback
import com.drarotor.pasaj.games.battleship.game.cls.BattleshipClassSelectionFragment
import com.drarotor.pasaj.games.ludo.base.LudoBaseFragment
import com.drarotor.pasaj.messaging.request.WebSocketChatClient
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.battleship.BattleshipClasses
import com.drarotor.pasaj.model.im.preferences.UserNameColor
import com.drarotor.pasaj.model.profile.rankperks.RankPerks
import com.drarotor.pasaj.profile.rankperks.RankPerksFragment
import com.drarotor.pasaj.view.CustomToastOld
import com.drarotor.pasaj.view.recycler.speeddial.SpeedDialView4

import initializer.LazyInitializer
import initialization.InitializationTask

import perfcache.PerfPreferencesCache

import ir.tapsell.plus.e_2
import ir.tapsell.plus.l_2
import ir.tapsell.plus.m_2
import ir.tapsell.plus.model.ParameterResult
import ir.tapsell.plus.model.TapsellPlusErrorModel
import ir.tapsell.plus.model.request.AdRequestParameters
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams
import ir.tapsell.plus.model.show.ShowParameter
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

import app.consent.GdprConsentManager
import app.consent2.GdprStatus
import app.consent2.LocationRegion
import consentstore.ConsentStatusStore
import consentnet.LocationCallback
import webservice.TapsellHttpClient

import adnetwork.AdNetworkAdapter

import perftrace.StartupTraceData

import kotlin.jvm.internal.d0_2

import okhttp3.Request

import java.util.concurrent.CountDownLatch

/**
 * Runs one of several queued actions, chosen by [kind], on [target] with [argument].
 */
class SwitchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        // Any kind outside 0 to 28, negative ones included, falls to the AppStartTrace branch at
        // the end. Only branches 2, 11, 20 and that default cast argument to a nullable type; in
        // every other branch a null argument throws when cast.
        when (kind) {
            0 -> ProfilePersonalizationFragment.setUserNameColor(target as ProfilePersonalizationFragment, argument as UserNameColor)
            1 -> RankPerksFragment.applyPerksInfo(target as RankPerksFragment, argument as RankPerks)
            2 -> CustomToastOld.handleToastAnimationEnd(target as BooleanArray, argument as ValueAnimator?)
            3 -> SpeedDialView4.enableAutoMeasure(target as RecyclerView, argument as SpeedDialView4)
            4 -> WebSocketChatClient.dispatchPresenterAction(target, argument as Class<WebSocketBaseContract.Presenter>)
            5 -> WebSocketChatClient.registerPresenter(target as WebSocketChatClient, argument as WebSocketBaseContract.Presenter)
            // Passing false tells the job scheduler the job is finished and must not be
            // rescheduled.
            6 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            7 -> BattleshipClassSelectionFragment.postShowClasses(target as BattleshipClassSelectionFragment, argument as BattleshipClasses)
            8 -> (target as LazyInitializer).runAfterInitialization(argument as InitializationTask)
            9 -> FragmentStrictMode.b(target as FragmentStrictMode.Policy, argument as Violation)
            10 -> FragmentStrictMode.a(target as String, argument as Violation)
            11 -> {
                val cache = target as PerfPreferencesCache
                val context = argument as Context?
                if (cache.sharedPreferences == null && context != null) {
                    cache.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            12 -> {
                val showParameter = target as ShowParameter
                val activity = argument as Activity
                val runnable: Runnable
                // When e_2.b is false the parameters are not checked here and go straight to
                // ir.tapsell.plus.c_2.
                if (e_2.b) {
                    val result = showParameter.checkShowParameters()
                    // Valid parameters are shown at once through waterfall.c, and the method
                    // returns before anything reaches m_2.n.
                    if (!result.hasError()) {
                        val waterfall = com.airbnb.lottie.model.content.a_2(8)
                        j0_2.h(j0_2.f("WaterfallManager"), 3, "show() Called.", null)
                        waterfall.c(activity, showParameter)
                        return
                    }
                    // Code 15 reports the check's error message to the show listener with the zone
                    // id and the text "Unknown Zone Id".
                    runnable = SwitchRunnable(15, showParameter, result)
                } else {
                    runnable = ir.tapsell.plus.c_2(showParameter, 0)
                }
                // Both the error runnable and the c_2 runnable leave through this same m_2.n call.
                m_2.n(runnable)
            }
            13 -> {
                val parameters = target as AdRequestParameters
                val activity = argument as Activity
                val runnable: Runnable
                if (e_2.b) {
                    val result = parameters.checkRequestParameter()
                    if (!result.hasError()) {
                        val consentManager = GdprConsentManager.getInstance()
                        // The callback is set before any branch below runs, so it is already in
                        // place when any of them can fire it.
                        consentManager.callback = MultiActionCallback(18, activity, parameters)
                        // The stored consent code defaults to 0 when unset. If the status map
                        // holds no entry for it, the lookup gives null, which is not GDPR_UNKNOWN,
                        // so the flow goes straight to onComplete.
                        val consent = l_2.a().b().getInt("PREF_GDPR_CONSENT", 0)
                        if ((ConsentStatusStore.getInstance().statuses as HashMap<*, *>)[consent] as GdprStatus? == GdprStatus.GDPR_UNKNOWN) {
                            val region = ir.tapsell.sdk.utils.c_2.a()
                            if (region == LocationRegion.UNKNOWN_LOCATION) {
                                // Region not known yet: ask the location service before resolving consent
                                val resolver = ir.tapsell.sdk.utils.c_2()
                                // The resolver keeps the consent manager so the response handler
                                // can reach it after the request returns.
                                resolver.a = consentManager
                                val callback = LocationCallback(0, resolver, activity)
                                j0_2.h(j0_2.f("WebServices"), 4, "getSdkConfigurations", null)
                                val request = Request.Builder()
                                    .url("https://api.tapsell.ir/v2/location/european").get().build()
                                // The call is queued, not awaited: run() returns at once, and the
                                // response reaches the LocationCallback on OkHttp's thread.
                                FirebasePerfOkHttpClient.enqueue(TapsellHttpClient.client.newCall(request), callback)
                                return
                            }
                            // A region that is already known skips the network request.
                            consentManager.onLocationResolved(activity, region)
                            return
                        }
                        // Consent is already known, so the request goes on through the callback
                        // without any location step.
                        consentManager.callback?.onComplete()
                        return
                    }
                    // Code 14 forwards the check's error message to the request's error callback.
                    runnable = SwitchRunnable(14, parameters, result)
                } else {
                    runnable = ir.tapsell.plus.b_2(parameters)
                }
                m_2.n(runnable)
            }
            14 -> {
                val parameters = target as AdRequestParameters
                val result = argument as ParameterResult
                parameters.adRequestCallback.error(result.errorMessage)
            }
            15 -> {
                val showParameter = target as ShowParameter
                val result = argument as ParameterResult
                showParameter.adShowListener
                    .onError(TapsellPlusErrorModel(showParameter.zoneLocalId, "Unknown Zone Id", result.errorMessage))
            }
            16 -> {
                // Typed as AdNetworkAdapter, so nativeAdCallback below is read through that type.
                val network: AdNetworkAdapter = target as ir.tapsell.plus.adNetworks.tapsell.a_2
                val showParams = argument as AdNetworkNativeShowParams
                val banner = (showParams.adResponse as ir.tapsell.plus.adNetworks.tapsell.h).b
                val activity = showParams.activity
                val adHolder = showParams.adHolder
                val adNetworkZoneId = showParams.adNetworkZoneId
                val nativeManager = adHolder.nativeManager
                // The banner view manager is built from the holder's parent view and content
                // template and set on the holder before that same holder is passed to the g0
                // runnable.
                adHolder.setTapsellNativeBannerViewManager(
                    TapsellNativeBannerManager.Builder()
                        .setParentView(nativeManager.a).setContentViewTemplate(nativeManager.b)
                        .inflateTemplate(activity)
                )
                m_2.n(g0(activity, adHolder, adNetworkZoneId, banner, 8))
                showParams.adNetworkZoneId
                // onShown is skipped when no native callback is set; the show is still recorded
                // below with the banner's ad id.
                network.nativeAdCallback?.onShown()
                TapsellNativeBannerManager.recordTapsellPlusDoing(showParams.activity, showParams.adNetworkZoneId, banner.adId)
            }
            // Branches 17 to 28 forward target and argument unchanged to one helper each; branch
            // 23 passes a Runnable through as its argument.
            17 -> LudoBaseFragment.onBattleshipReceived(target, argument as LudoBaseFragment)
            18 -> AdiveryBannerAdViewBase.a(target as AdiveryBannerAdViewBase, argument as View)
            19 -> LocationJobService.a(target as LocationManager, argument as LocationJobService)
            20 -> a0_2.a(target as Context, argument as String?)
            21 -> e1_2.a(target as Context, argument as CountDownLatch)
            22 -> i0_2.a(target as String, argument as i0_2)
            23 -> k0_2.a(target as d0_2, argument as Runnable)
            24 -> p0_2.a(target as p0_2, argument as s_2)
            25 -> q0_2.a(target as q0_2, argument as View)
            26 -> r0.a(target as r0, argument as s_2)
            27 -> s0_2.a(target as s0_2, argument as NativeAd)
            28 -> t0_2.a(target as t0_2, argument as s_2)
            else -> AppStartTrace.a(target as AppStartTrace, argument as StartupTraceData?)
        }
    }
}
