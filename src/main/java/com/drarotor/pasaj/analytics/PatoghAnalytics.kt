/*
 * Routes every analytics call through a few methods that build a HashMap payload, stamp the
 * signed-in user id via attachPid, and hand it to YandexMetrica.reportEvent. Flow tracking runs in
 * order: flowStart returns an elapsedRealtime timestamp that the caller keeps and passes back as
 * startedAtMs to flowSuccess or flowFailure, and reportFlow turns it into the "ms" duration.
 * Failure payloads add reason and exception details before the shared flow fields are added. The
 * profile methods push the user id and install-source values as user-profile attributes.
 */
package com.drarotor.pasaj.analytics

import android.os.SystemClock
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.util.Config
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile

/**
 * Single facade over the analytics client (Yandex).
 *
 * Events are stamped with the numeric user id (key [KEY_PID]) when a user is logged in.
 */
object PatoghAnalytics {

    /** Event/attribute key for the user id. */
    const val KEY_PID = "pid"

    /** Standard phase values for flow events. */
    const val PHASE_START = "start"
    const val PHASE_SUCCESS = "success"
    const val PHASE_FAILURE = "failure"

    /** Flow event names — one Yandex event per flow. */
    const val FLOW_UPLOAD = "FLOW_UPLOAD"
    const val FLOW_MEDIA_PLAYBACK = "FLOW_MEDIA_PLAYBACK"
    const val FLOW_CHAT_SEND = "FLOW_CHAT_SEND"
    const val FLOW_REGISTER = "FLOW_REGISTER"
    const val FLOW_STORY_VIEW = "FLOW_STORY_VIEW"
    const val FLOW_POST_EFFECT = "FLOW_POST_EFFECT"

    @JvmStatic
    @JvmOverloads
    fun flowStart(flow: String, params: Map<String, Any?>? = null): Long {
        // Passes 0L so the start event carries no "ms" key.
        reportFlow(flow, PHASE_START, params, 0L)
        // The timestamp is taken after the start event is sent; pass it back as startedAtMs to get
        // a duration.
        return SystemClock.elapsedRealtime()
    }

    @JvmStatic
    @JvmOverloads
    fun flowSuccess(flow: String, startedAtMs: Long = 0L, params: Map<String, Any?>? = null) {
        reportFlow(flow, PHASE_SUCCESS, params, startedAtMs)
    }

    @JvmStatic
    @JvmOverloads
    fun flowFailure(
        flow: String,
        reason: String,
        startedAtMs: Long = 0L,
        cause: Throwable? = null,
        params: Map<String, Any?>? = null,
    ) {
        val payload = HashMap<String, Any?>()
        params?.let(payload::putAll)
        // Set after params are copied, so this value replaces any "reason" already in params.
        payload["reason"] = reason
        cause?.let {
            payload["exception"] = it.javaClass.name
            // A null message adds no key; longer messages are cut to 200 characters.
            it.message?.let { m -> payload["message"] = m.take(200) }
        }
        reportFlow(flow, PHASE_FAILURE, payload, startedAtMs)
    }

    private fun reportFlow(flow: String, phase: String, params: Map<String, Any?>?, startedAtMs: Long) {
        val payload = HashMap<String, Any?>().apply {
            attachPid(this)
            put("phase", phase)
            // If Config.isOnline throws, the event records false instead of failing.
            put("online", runCatching { Config.isOnline() }.getOrDefault(false))
            put("foreground", MainApplication.isAppInForeground())
            // Example: startedAtMs 10_000 and now 10_450 give ms = 450; 0 or any negative value
            // skips the key.
            if (startedAtMs > 0) put("ms", SystemClock.elapsedRealtime() - startedAtMs)
            // Caller params are copied last, so they override pid, phase, online, foreground and
            // ms.
            params?.let(::putAll)
        }
        YandexMetrica.reportEvent(flow, payload)
    }

    /** Stamps the current user id onto the event when a user is logged in. */
    private fun attachPid(params: MutableMap<String, Any?>) {
        val pid = MainApplication.getUserSId()
        // A user id of 0 means logged out, so no pid key is added.
        if (pid != 0) params[KEY_PID] = pid
    }

    /**
     * Associates future events with the signed-in user by setting the profile id and the user id
     * profile attribute. No-op when logged out (userSId == 0).
     */
    @JvmStatic
    fun identifyLoggedInUser() {
        val pid = MainApplication.getUserSId()
        if (pid == 0) return
        // The profile id is the id as a string, while the attribute below stores it as a number.
        YandexMetrica.setUserProfileID(pid.toString())
        YandexMetrica.reportUserProfile(
            UserProfile.newBuilder()
                .apply(Attribute.customNumber(KEY_PID).withValue(pid.toDouble()))
                .build()
        )
    }

    @JvmStatic
    fun reportError(message: String, throwable: Throwable?) {
        val payload = HashMap<String, Any?>().apply {
            attachPid(this)
            put("message", message)
        }
        // With a throwable, both an error report and the APP_ERROR event are sent; without one,
        // only the event is sent.
        throwable?.let {
            YandexMetrica.reportError(message, it)
            YandexMetrica.reportEvent("APP_ERROR", payload)
        } ?: YandexMetrica.reportEvent("APP_ERROR", payload)
    }

    @JvmStatic
    fun reportEvent(name: String) {
        // The cast selects the map overload over the String? overload; a null map leaves only the
        // pid.
        reportEvent(name, null as Map<String, Any?>?)
    }

    @JvmStatic
    fun reportEvent(name: String, value: String?) {
        val payload = HashMap<String, Any?>().apply {
            attachPid(this)
            // A null or blank value adds no "detail" key.
            value?.takeIf { it.isNotBlank() }?.let { put("detail", it) }
        }
        YandexMetrica.reportEvent(name, payload)
    }

    @JvmStatic
    fun reportEvent(name: String, params: Map<String, Any?>?) {
        val payload = HashMap<String, Any?>()
        attachPid(payload)
        // Params copied after the pid can replace it.
        params?.let(payload::putAll)
        YandexMetrica.reportEvent(name, payload)
    }

    /**
     * Reports where this install came from (utm_source / utm_medium / utm_campaign / raw referrer)
     * as an `INSTALL_REFERRER` event plus matching user-profile attributes. Blank values are skipped.
     */
    @JvmStatic
    fun reportInstallReferrer(
        referrer: String?,
        utmSource: String?,
        utmMedium: String?,
        utmCampaign: String?,
    ) {
        val payload = HashMap<String, Any?>().apply {
            attachPid(this)
            referrer?.takeIf { it.isNotBlank() }?.let { put("referrer", it) }
            utmSource?.takeIf { it.isNotBlank() }?.let { put("utm_source", it) }
            utmMedium?.takeIf { it.isNotBlank() }?.let { put("utm_medium", it) }
            utmCampaign?.takeIf { it.isNotBlank() }?.let { put("utm_campaign", it) }
        }
        YandexMetrica.reportEvent("INSTALL_REFERRER", payload)
        val profile = UserProfile.newBuilder().apply {
            utmSource?.takeIf { it.isNotBlank() }?.let { apply(Attribute.customString("utm_source").withValue(it)) }
            utmMedium?.takeIf { it.isNotBlank() }?.let { apply(Attribute.customString("utm_medium").withValue(it)) }
            utmCampaign?.takeIf { it.isNotBlank() }?.let { apply(Attribute.customString("utm_campaign").withValue(it)) }
            referrer?.takeIf { it.isNotBlank() }?.let {
                // Only the profile attribute is cut to 100 characters; the event above keeps the
                // full referrer.
                apply(Attribute.customString("install_referrer").withValue(it.take(100)))
            }
        }
        // Only the profile report is guarded; the event has already been sent by this point.
        try {
            YandexMetrica.reportUserProfile(profile.build())
        } catch (e: Exception) {
            // Profile reporting failures are ignored.
        }
    }
}
