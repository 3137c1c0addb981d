package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log

import androidx.annotation.CheckResult
import androidx.core.content.edit

import com.google.android.exoplayer2.n1_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.gson.CommaSeparatedString
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan
import com.drarotor.pasaj.model.market.vip.VipPlans
import com.drarotor.pasaj.model.profile.sessions.AccountInfo
import com.drarotor.pasaj.model.token.CDNUsagePolicy
import com.drarotor.pasaj.model.token.MarkAsSeenPolicy
import com.drarotor.pasaj.model.token.NotificationsLoadingPolicy
import com.drarotor.pasaj.model.token.Token
import com.drarotor.pasaj.util.Config

import java.lang.reflect.Type
import java.util.ArrayList

import org.json.JSONObject

import rb.RegisteredListCaller

/**
 * Methods here commit through put, clear and the edit blocks; the lint on synchronous commit is
 * suppressed for the whole class.
 */
@SuppressLint("ApplySharedPref")
sealed class SharedPreference {
    companion object {
        /**
         * Built once, because Gson needs the full generic type to rebuild a List of TopUsername
         * instead of raw maps.
         */
        private val TOP_USERNAMES_TYPE: Type = TypeToken.getParameterized(
                List::class.java, TopUsername::class.java
        ).type
        /**
         * Uses ArrayList rather than List so the parsed accounts can be mutated in place, as
         * removeLoggedInAccount does.
         */
        private val ACCOUNT_INFO_TYPE: Type = TypeToken.getParameterized(
                ArrayList::class.java, AccountInfo::class.java
        ).type

        //region -=-=-=-=-=-=-=-= Auth token -=-=-=-=-=-=-=-=
        private const val AMPQ_HOST_ADDRESS = "172.16.203.199"
        /**
         * Public so other code can read these constants.
         */
        const val AMPQ_USERNAME = "<AMPQ_USERNAME>"
        const val AMPQ_PASSWORD = "<AMPQ_PASSWORD>"

        /**
         * Key written by setTokenTime and read together with PREF_TOKEN_EXPIRY to judge expiry.
         */
        private const val PREF_TOKEN_TIME = "token_time"
        private const val PREF_TOKEN_EXPIRY = "expires_in"
        private const val PREF_REFRESH_TOKEN = "refresh_token"
        private const val PREF_TOKEN_TYPE = "token_type"
        private const val PREF_ACCESS_TOKEN = "access_token"
        //endregion

        //region -=-=-=-=-=-=-=-= Configuration -=-=-=-=-=-=-=-=
        private const val PREF_BALANCE = "coins"
        private const val PREF_COIN_PURCHASE_DISABLED = "coin_purchase_disabled"
        /**
         * Stores the token data flattening version, separate from the prefs_version used in
         * version().
         */
        private const val PREF_TOKEN_VERSION = "token_version"
        private const val PREF_NOTIFICATION_CHECK_INTERVAL = "notification_check_interval"
        private const val PREF_SERVER_IP_ADDRESS = "server_ip"
        /**
         * Read with a caller-supplied default; setAmpqHostAddress falls back to AMPQ_HOST_ADDRESS
         * when called with no argument.
         */
        private const val PREF_AMPQ_HOST_ADDRESS = "ampq_host"
        private const val PREF_REPUTATION_MULTIPLIER = "reputation_multiplier"
        private const val PREF_INSPECTOR_EXPIRY = "inspector_expiry"
        private const val PREF_DAILY_LEAGUE_EXPIRY = "daily_league_expiry"
        private const val PREF_MEMBERSHIP_EXPIRY = "membership_expiry"
        /**
         * Packed number: for example 1500301 reads as price 150, period 30 days, and a trailing 1
         * meaning the trial is in use.
         */
        private const val PREF_MEMBERSHIP_TRIAL = "membership_trial"
        private const val PREF_MESSAGE_COOL_DOWN_MILLIS = "message_cool_down_millis"
        private const val PREF_MUSIC_MESSAGE_PLANS = "music_message_plans"
        private const val PREF_VIDEO_MESSAGE_PLANS = "video_message_plans"
        private const val PREF_VIP_MEMBERSHIP_PLANS = "membership_plans"
        private const val PREF_MARK_AS_SEEN_POLICY = "mark_as_seen_policy"
        private const val PREF_LOTTERY_INFO = "lottery_info"
        private const val PREF_PHONE_BOOK_HASH = "phone_book_hash"
        private const val PREF_CDN_ADDRESS = "cdn_address"
        private const val PREF_CDN_USAGE_POLICY = "cdn_usage_policy"
        private const val PREF_NOTIFICATIONS_LOADING_POLICY = "notifications_loading_policy"
        private const val PREF_GIFT_COIN_COMMISSION_PERCENTAGE = "gift_coin_commission_percentage"
        private const val PREF_APP_ICON = "app_icon"
        private const val PREF_VERSION_CODE = "version_code"
        /**
         * Mixed key styles like camelCase and "prefs:" prefixes are the stored names; renaming any
         * of them loses the saved value.
         */
        private const val PREF_LATEST_CLIENT_VERSION = "latestClientVersion"
        private const val PREF_LATEST_STICKER_PACK_ID = "latestStickerPackId"
        private const val PREF_IS_MUTED = "jackpot_sounds_muted"
        private const val PREF_HIDE_CALLS = "hide_calls"
        private const val PREF_IS_ON_LOCAL_HOST = "IsOnLocalhost"
        private const val PREF_SUPPORT_ID = "support_id"
        private const val PREF_SUPPORT_SID = "support_sid"
        private const val PREF_INSTALL_REFERRER = "install_referrer"
        private const val PREF_IS_LOGGED_IN = "is_logged_in"
        private const val PREF_IS_INTRO_SHOWN = "IsIntroShown"
        private const val PREF_USER_ID = "user_id"
        private const val PREF_USER_SID = "user_sid"
        private const val PREF_USERNAME = "username"
        private const val PREF_USER_FULL_NAME = "fullName"
        private const val PREF_USER_PICTURE = "picture"
        private const val PREF_USER_PICTURE_VERSION = "pictureVersion"
        private const val PREF_TOP_USERNAMES = "top_usernames"
        private const val PREF_LOGGED_IN_ACCOUNTS = "loggedInAccounts"
        private const val PREF_SEND_SPONSORED_POST_VIEWS = "send_sponsored_post_views"
        private const val PREF_FCM_HAS_INSTANCE_ID = "has_instance_id"
        private const val PREF_FCM_NOTIFY_INSTALLATION = "has_notified_installation"
        private const val PREF_FCM_PERMISSION_DATE = "permission_notification_date"
        private const val PREF_REFER_POPUP_COUNT = "refer_popup_count"
        private const val PREF_SUCCESS_INVITES_POPUP_COUNT = "success_invites_popup_count"
        private const val PREF_SUCCESS_INVITES_DATE = "success_invites_date"
        private const val PREF_TAB_SWITCH_BEHAVIOR = "tab_switch_behavior"
        private const val PREF_VIDEO_PLAYER_INSTANCE_POLICY = "video_player_instance_policy"
        //endregion

        //region -=-=-=-=-=-=-=-= Membership -=-=-=-=-=-=-=-=
        private const val SP_PREVENT_UNKNOWN_TOUCH = "prevent_unknown_touch"
        /**
         * The value string differs from the constant name; existing data is keyed by the string.
         */
        private const val SP_PREVENT_AUTO_CLICKER = "PREF_PREVENT_AUTO_CLICKER"
        //endregion

        private const val PREF_APP_ICON_OPTION = "prefs:icon"
        /**
         * Used with contains() so "never set" can be told apart from an explicit false.
         */
        private const val PREF_NOTIFICATION_PERMISSION = "prefs:notification_permission"
        /**
         * Set to true once and never cleared by the shown methods.
         */
        private const val PREF_ONCE_PERMISSION_PROMPTED = "onces:permission_prompted"

        /**
         * Holds an absolute time; the timeSinceLastTokenCoinsIntake property converts it to and
         * from an elapsed duration.
         */
        private const val PREF_LAST_COIN_COLLECTION_TIME = "prefs:last_coin_collection"
        private const val PREF_LAST_TOKEN_WALL_CLEANUP_TIME = "prefs:last_token_wall_cleanup"

        private const val PREF_DELETE_ACCOUNT_REQUEST_DATE = "delete_account_request_date"

        /**
         * Stored as a string set; the getter returns null when nothing was saved.
         */
        private const val PREF_TOKEN_RESOURCES = "prefs:token_resources"

        /**
         * Shared Gson used for reading every JSON-backed value.
         */
        private val gson = Gson()
    }

    /** The data flattening version value. This value must be increased if SharedPreference data is ever changed so the app clears older data that no longer is valid. */
    private val prefsVersion = 2

    /**
     * Each subclass supplies its own store; every helper here reads and writes through it.
     */
    protected abstract val preferences: SharedPreferences

    /**
     * Call before other use so stale data from an older layout is dropped; returns this to allow
     * chaining.
     */
    fun version(): SharedPreference {
        // A missing "prefs_version" reads as 0, so a fresh or pre-versioned store is always wiped
        // once and then stamped with the current version; raising prefsVersion clears every key on
        // the next call.
        if (get("prefs_version", 0) < prefsVersion) {
            // The version is written only after clear(), so the stamp itself survives and later
            // calls skip the wipe until prefsVersion grows again.
            clear().put("prefs_version", prefsVersion)
        }

        return this
    }

    /**
     * Stores null through put, which the getter maps back to null.
     */
    internal fun putAppIconOption(option: String?) = put(PREF_APP_ICON_OPTION, option)
    internal fun getAppIconOption() = get(PREF_APP_ICON_OPTION, null as String?)

    fun putNotificationPermission(permission: Boolean?) = put(PREF_NOTIFICATION_PERMISSION, permission)
    /**
     * The first value tells whether a choice was ever saved; the second is false when none was.
     */
    fun getNotificationPermission() = contains(PREF_NOTIFICATION_PERMISSION) to get(PREF_NOTIFICATION_PERMISSION, false)

    fun wasNotificationPermissionOncePrompted() = get(PREF_ONCE_PERMISSION_PROMPTED, false)
    fun putNotificationPermissionOncePrompted() = put(PREF_ONCE_PERMISSION_PROMPTED, true)

    /**
     * A missing value reads as 0, so any elapsed-time check treats the cleanup as long overdue.
     */
    fun getLastTokenWallCleanupTime() =
                    get(PREF_LAST_TOKEN_WALL_CLEANUP_TIME, 0L)

    /**
     * Returns null, not an empty set, when no resources were stored.
     */
    fun getTokenResources() = get<Set<String>?>(PREF_TOKEN_RESOURCES, null)
    fun putTokenResources(resources: Set<String>) = put(PREF_TOKEN_RESOURCES, resources)

    /**
     * Backed by the app-wide private preferences file, fetched anew on each access.
     */
    class Default : SharedPreference() {
        @SuppressLint("PrivateResource")
        override val preferences: SharedPreferences
            get() = PersianBoyApplication.instance.getSharedPreferences(R.xml.token, Context.MODE_PRIVATE)

        //region -=-=-=-=-=-=-=-= Auth token -=-=-=-=-=-=-=-=
        /** Gets whether an access token exists in [preferences]. */
        fun hasAccessToken() = preferences.contains(PREF_ACCESS_TOKEN)

        /** Gets the access token value from [preferences]. */
        internal val accessToken: String? get() = get(PREF_ACCESS_TOKEN, null)

        /** Gets whether an access token type exists in [preferences]. */
        internal val hasAccessTokenType
            get() = preferences.contains(PREF_TOKEN_TYPE)

        /** Updates authorization header format in [preferences] based on the [value]. */
        internal fun setAccessTokenType(value: Int) = put(PREF_TOKEN_TYPE, value)

        /** Gets whether a refresh token exists in [preferences]. */
        internal val hasRefreshToken
            get() = preferences.contains(PREF_REFRESH_TOKEN)

        /** Gets the time of the [refresh][setRefreshToken] of the auth tokens. It is used for checking if the tokens are expired. */
        @JvmOverloads
        fun getTokenTime(default: Long = 0L) = get(PREF_TOKEN_TIME, default)

        /** Updates the time of the [refresh][setRefreshToken] of the auth tokens. It is used for checking if the tokens are expired. */
        fun setTokenTime(tokenTime: Long) = put(PREF_TOKEN_TIME, tokenTime)

        /** Clears the time of the [refresh][setRefreshToken] of the auth tokens. It is used for checking if the tokens are expired. */
        @CheckResult
        fun clearTokenTime() = clear(PREF_TOKEN_TIME)

        /** Gets the extend-ability duration for the access token to be issued from the refresh token's token time. */
        @JvmOverloads
        fun getTokenExpiry(default: Long = 0L) = get(PREF_TOKEN_EXPIRY, default)

        /** Updates the extend-ability duration for the access token to be issued from the refresh token's token time. */
        fun setTokenExpiry(tokenExpiry: Long) = put(PREF_TOKEN_EXPIRY, tokenExpiry)

        /** Clears the extend-ability duration for the access token to be issued from the refresh token's token time. */
        @CheckResult
        fun clearTokenExpiry() = clear(PREF_TOKEN_EXPIRY)

        /** Marks the token as expired. */
        @CheckResult
        fun markTokenAsExpired(): Default {
            // An expiry of 1 is stored rather than clearing the key, so the token keeps its time
            // and is treated as expired by whatever compares time plus expiry with now.
            Log.d("PREF_EXPIRES_IN", "setTokenExpiry: CONFIG in:1")
            return setTokenExpiry(1)
        }

        /** Gets the refresh token value from [preferences]. */
        internal val refreshToken: String? get() = get(PREF_REFRESH_TOKEN, null)

        /** Updates the refresh token value in [preferences].
         * @return null if no refresh token was stored.
         */
        fun setRefreshToken(value: String): SharedPreference? {
            // A JSON payload updates access, refresh and type together; a non-JSON string is
            // stored as a bare refresh token and leaves the other two keys untouched.
            if (JsonValidator.isValid(value)) {
                val jsonObject = JSONObject(value)
                // getString throws when "refresh_token" is absent, and an empty value falls
                // through to return null without writing anything.
                if (!TextUtils.isEmpty(jsonObject.getString("refresh_token"))) {
                    // Each edit block commits separately, so a failure on a later key (for example
                    // a missing "token_type") leaves the earlier keys already written.
                    preferences.edit { putString(PREF_ACCESS_TOKEN, jsonObject.getString("access_token")) }
                    preferences.edit { putString(PREF_REFRESH_TOKEN, jsonObject.getString("refresh_token")) }
                    preferences.edit { putString(PREF_TOKEN_TYPE, jsonObject.getString("token_type")) }
                    return this
                }
            } else if (value.isNotEmpty()) {
                // An empty non-JSON string writes nothing and the method returns null, letting
                // callers tell that no refresh token was stored.
                preferences.edit { putString(PREF_REFRESH_TOKEN, value) }
                return this
            }
            return null
        }

        /** Clears the refresh token value in [preferences]. */
        @CheckResult
        internal fun clearRefreshToken() = clear(PREF_REFRESH_TOKEN)
        //endregion

        //region -=-=-=-=-=-=-=-= Configuration -=-=-=-=-=-=-=-=
        /** Gets the user's balance from [preferences]. */
        fun getBalance(default: Int = 0) = get(PREF_BALANCE, default)

        /** Updates the user's balance in [preferences]. */
        fun setBalance(value: Int) = put(PREF_BALANCE, value)

        /** Clears the user's balance in [preferences]. */
        @CheckResult
        fun clearCoins() = clear(PREF_BALANCE)

        /** Gets whether the purchase of coins is disabled. */
        @JvmOverloads
        fun getCoinPurchaseDisabled(default: Boolean = false) = get(PREF_COIN_PURCHASE_DISABLED, default)

        /** Updates whether the purchase of coins is disabled. */
        @CheckResult
        fun setCoinPurchaseDisabled(value: Boolean) = put(PREF_COIN_PURCHASE_DISABLED, value)

        /** Gets the token data flattening version from the [preferences]. */
        @JvmOverloads
        fun getTokenVersion(default: Int = 0) = get(PREF_TOKEN_VERSION, default)

        /** Updates the token data flattening version in [preferences]. */
        fun setTokenVersion(version: Int) = put(PREF_TOKEN_VERSION, version)

        /** Clears the token data flattening version in [preferences] */
        @CheckResult
        fun clearTokenVersion() = clear(PREF_TOKEN_VERSION)

        /** Gets the duration in milli-seconds which the app should wait before checking for new notifications. */
        @JvmOverloads
        fun getNotificationCheckInterval(default: Int = 0) = get(PREF_NOTIFICATION_CHECK_INTERVAL, default)

        /** Updates the duration in milli-seconds which the app should wait before checking for new notifications in [preferences]. */
        @CheckResult
        fun setNotificationCheckInterval(value: Int) = put(PREF_NOTIFICATION_CHECK_INTERVAL, value)

        /** Clears the duration in milli-seconds which the app should wait before checking for new notifications in [preferences] */
        @CheckResult
        fun clearNotificationCheckInterval() = clear(PREF_NOTIFICATION_CHECK_INTERVAL)

        /** Gets the ip address of the main server. */
        @RegisteredListCaller
        @JvmOverloads
        fun getServerIPAddress(default: String? = null): String? = get(PREF_SERVER_IP_ADDRESS, default)

        /** Updates the ip address of the main server in [preferences]. */
        fun setServerIPAddress(value: String?) = put(PREF_SERVER_IP_ADDRESS, value)

        /** Clears the ip address of the main server in [preferences]. */
        @CheckResult
        fun clearServerIPAddress() = clear(PREF_SERVER_IP_ADDRESS)

        /** Gets the ip address of the AMPQ server. */
        fun getAmpqHostAddress(default: String): String = get(PREF_AMPQ_HOST_ADDRESS, default)

        /** Updates the ip address of the AMPQ server in [preferences]. */
        fun setAmpqHostAddress(value: String = AMPQ_HOST_ADDRESS) = put(PREF_AMPQ_HOST_ADDRESS, value)

        /** Gets the reputation multiplier of the user. */
        @JvmOverloads
        fun getReputationMultiplier(default: Int = 0) = get(PREF_REPUTATION_MULTIPLIER, default)

        /** Updates the reputation multiplier of the user in [preferences]. */
        fun setReputationMultiplier(value: Int) = put(PREF_REPUTATION_MULTIPLIER, value)

        /** Gets the active reputation multiplier of the user, which is 1 while the membership is expired. */
        fun getActiveReputationMultiplier() = getReputationMultiplier().takeIf { !Config.isMembershipExpired() } ?: 1

        /** Clears the reputation multiplier of the user in [preferences]. */
        @CheckResult
        fun clearReputationMultiplier() = clear(PREF_REPUTATION_MULTIPLIER)

        /** Gets the inspector-ship expiry timestamp from [preferences]. */
        @JvmOverloads
        fun getInspectorExpiry(default: Long = 0L) = get(PREF_INSPECTOR_EXPIRY, default)

        /** Updates the inspector-ship expiry timestamp in [preferences]. */
        @CheckResult
        fun setInspectorExpiry(value: Long) = put(PREF_INSPECTOR_EXPIRY, value)

        /** Clears the inspector-ship expiry timestamp from [preferences]. */
        @CheckResult
        fun clearInspectorExpiry() = clear(PREF_INSPECTOR_EXPIRY)

        /** Gets the daily-league target expiry timestamp from [preferences]. */
        @JvmOverloads
        fun getDailyLeagueExpiry(default: Long = 0L) = get(PREF_DAILY_LEAGUE_EXPIRY, default)

        /** Updates the daily-league target expiry timestamp in [preferences]. */
        @CheckResult
        fun setDailyLeagueExpiry(value: Long) = put(PREF_DAILY_LEAGUE_EXPIRY, value)

        /** Gets the membership expiry timestamp from [preferences]. */
        @JvmOverloads
        fun getMembershipExpiry(default: Long = 0L) = get(PREF_MEMBERSHIP_EXPIRY, default)

        /** Updates the membership expiry timestamp in [preferences]. */
        @CheckResult
        fun setMembershipExpiry(value: Long) = put(PREF_MEMBERSHIP_EXPIRY, value)

        /** Gets whether the user's membership will expire. */
        fun willMembershipExpire(): Boolean {
            // Compares the stored membership expiry with the local clock; a missing expiry reads
            // as 0, so this returns true whenever no expiry has been saved.
            return getMembershipExpiry() < Config.getLocalTime()
        }

        /** Clears the membership expiry timestamp from [preferences]. */
        @CheckResult
        fun clearMembershipExpiry() = clear(PREF_MEMBERSHIP_EXPIRY)

        /** Gets the membership trial data from [preferences] in the form `PPPPDDU` where `PPPP` is the trial price in coins, `DD` the trial period in days and `U` is non-zero while the trial is in use. */
        @JvmOverloads
        fun getMembershipTrial(default: Long = 0L) = get(PREF_MEMBERSHIP_TRIAL, default)

        /** Updates the membership trial data in [preferences] in the form `PPPPDDU` where `PPPP` is the trial price in coins, `DD` the trial period in days and `U` is non-zero while the trial is in use. */
        @CheckResult
        fun setMembershipTrial(value: Long) = put(PREF_MEMBERSHIP_TRIAL, value)

        /** Gets the user's eligibility for the membership trial. */
        fun isEligibleForMembershipTrial() = getMembershipTrialPeriod() > 0

        /** Gets the membership trial period from [preferences] in days. */
        fun getMembershipTrialPeriod() = (getMembershipTrial() / 10 % 100).toInt()

        /** Gets the membership trial price from [preferences] in coins. */
        fun getMembershipTrialPrice() = (getMembershipTrial() / 10 / 100 % 10000).toInt()

        /** Gets whether the user is using the membership trial. */
        fun isUsingMembershipTrial() = getMembershipTrial() % 10 != 0L

        /** Clears the membership trial data from [preferences]. */
        @CheckResult
        fun clearMembershipTrial() = clear(PREF_MEMBERSHIP_TRIAL)

        /** Gets the message cool down duration in millis. */
        @JvmOverloads
        fun getMessageCoolDownMillis(default: Int = 0) = get(PREF_MESSAGE_COOL_DOWN_MILLIS, default)

        /** Updates the message cool down duration in millis. */
        @CheckResult
        fun setMessageCoolDownMillis(value: Int) = put(PREF_MESSAGE_COOL_DOWN_MILLIS, value)

        /** Clears the message cool down duration in millis. */
        @CheckResult
        fun clearMessageCoolDownMillis() = clear(PREF_MESSAGE_COOL_DOWN_MILLIS)

        /** Gets the music message plans from [preferences]. */
        @JvmOverloads
        fun getMusicMessagePlans(default: List<MusicMessagePlan> = emptyList()): List<MusicMessagePlan> =
            get(PREF_MUSIC_MESSAGE_PLANS, null)?.let { gson.fromJson<List<MusicMessagePlan>>(it, TypeToken.getParameterized(List::class.java, MusicMessagePlan::class.java).type) } ?: default

        /** Updates the music message plans in [preferences]. */
        @CheckResult
        fun setMusicMessagePlans(plans: List<MusicMessagePlan>?): Default {
            // A null list removes the key instead of storing "null", so the getter falls back to
            // its default.
            if (plans == null) return clearMusicMessagePlans()
            val json = n1_2.i().toJson(plans, TypeToken.getParameterized(List::class.java, MusicMessagePlan::class.java).type)
            // Skips the write when the serialized JSON equals what is stored, avoiding a redundant
            // disk commit; equality is on the exact JSON string, so field order matters.
            if (json == get(PREF_MUSIC_MESSAGE_PLANS, null as String?)) return this
            put(PREF_MUSIC_MESSAGE_PLANS, json)
            return this
        }

        /** Clears the music message plans from [preferences]. */
        @CheckResult
        fun clearMusicMessagePlans() = clear(PREF_MUSIC_MESSAGE_PLANS)

        /** Gets the video message plans from [preferences]. */
        @JvmOverloads
        fun getVideoMessagePlans(default: List<VideoMessagePlan>? = null) =
            get(PREF_VIDEO_MESSAGE_PLANS, null)?.let { gson.fromJson<List<VideoMessagePlan>>(it, TypeToken.getParameterized(List::class.java, VideoMessagePlan::class.java).type) } ?: default

        /** Updates the video message plans in [preferences]. */
        fun setVideoMessagePlans(plans: List<VideoMessagePlan>?) =
                plans?.let { put(PREF_VIDEO_MESSAGE_PLANS, gson.toJson(it, TypeToken.getParameterized(List::class.java, VideoMessagePlan::class.java).type)) }
                        ?: clearVideoMessagePlans()

        /** Clears the video message plans from [preferences]. */
        @CheckResult
        fun clearVideoMessagePlans() = clear(PREF_VIDEO_MESSAGE_PLANS)

        /** Gets the vip membership plans from [preferences]. */
        @JvmOverloads
        fun getVipMembershipPlans(default: VipPlans? = null) =
            get(PREF_VIP_MEMBERSHIP_PLANS, null)?.let {
                // Parses to a JsonObject first and lets VipPlans.init build the model; a stored
                // string that is not JSON makes Gson throw here.
                VipPlans.init(gson.fromJson(it, JsonObject::class.java))
            } ?: default

        /** Updates the vip membership plans in [preferences]. */
        fun setVipMembershipPlans(plans: JsonObject?) = put(PREF_VIP_MEMBERSHIP_PLANS, plans?.toString())

        /** Clears the vip membership plans from [preferences]. */
        @CheckResult
        fun clearVipMembershipPlans() = clear(PREF_VIP_MEMBERSHIP_PLANS)

        /** Gets the phone book hash. */
        @JvmOverloads
        fun getPhoneBookHash(default: String? = null): String? = get(PREF_PHONE_BOOK_HASH, default)

        /** Updates the phone book hash in [preferences]. */
        @CheckResult
        fun setPhoneBookHash(phoneBookHash: String?) = put(PREF_PHONE_BOOK_HASH, phoneBookHash)

        /** Clears the phone book hash from [preferences]. */
        @CheckResult
        fun clearPhoneBookHash() = clear(PREF_PHONE_BOOK_HASH)

        /** Gets the lottery info from [preferences]. */
        @JvmOverloads
        fun getLotteryInfo(default: Token.Config.LotteryInfo? = null): Token.Config.LotteryInfo? =
            get(PREF_LOTTERY_INFO, null)?.let { gson.fromJson(it, Token.Config.LotteryInfo::class.java) } ?: default

        /** Updates the lottery info in [preferences]. */
        @CheckResult
        fun setLotteryInfo(lotteryInfo: Token.Config.LotteryInfo?): Default {
            // A null value removes the key so the getter returns its default.
            if (lotteryInfo == null) return clearLotteryInfo()
            val json = GsonBuilder().create().toJson(lotteryInfo, Token.Config.LotteryInfo::class.java)
            // Same string comparison as the other plans setters: an unchanged JSON form causes no
            // write.
            if (json == get(PREF_LOTTERY_INFO, null as String?)) return this
            put(PREF_LOTTERY_INFO, json)
            return this
        }

        /** Clears the lottery info from [preferences]. */
        @CheckResult
        fun clearLotteryInfo() = clear(PREF_LOTTERY_INFO)

        /** Gets the policy used for marking data as seen. */
        @JvmOverloads
        fun getMarkAsSeenPolicy(default: Int = 0) = get(PREF_MARK_AS_SEEN_POLICY, default)

        /** Updates the policy used for marking data as seen. */
        @CheckResult
        fun setMarkAsSeenPolicy(value: MarkAsSeenPolicy) = setMarkAsSeenPolicy(value.value())

        /** Updates the policy used for marking data as seen. */
        fun setMarkAsSeenPolicy(value: Int) = put(PREF_MARK_AS_SEEN_POLICY, value)

        /** Clears the policy used for marking data as seen. */
        @CheckResult
        fun clearMarkAsSeenPolicy() = clear(PREF_MARK_AS_SEEN_POLICY)

        /** Gets the policy used when arriving at the notifications tab. */
        @JvmOverloads
        fun getNotificationsLoadingPolicy(default: Int = 0) = get(PREF_NOTIFICATIONS_LOADING_POLICY, default)

        /** Updates the policy used when arriving at the notifications tab. */
        @CheckResult
        fun setNotificationsLoadingPolicy(value: NotificationsLoadingPolicy) = setNotificationsLoadingPolicy(value.value())

        /** Updates the policy used when arriving at the notifications tab. */
        fun setNotificationsLoadingPolicy(value: Int) = put(PREF_NOTIFICATIONS_LOADING_POLICY, value)

        /** Clears the policy used when arriving at the notifications tab. */
        @CheckResult
        fun clearNotificationsLoadingPolicy() = clear(PREF_NOTIFICATIONS_LOADING_POLICY)

        /** Gets the CDN address. */
        @JvmOverloads
        fun getCDNAddress(default: String? = null): String? = get(PREF_CDN_ADDRESS, default)

        /** Updates the CDN address in [preferences]. */
        @CheckResult
        fun setCDNAddress(address: String?): Default {
            // The CDN address is written first and the endpoint check runs after, so the check
            // reads the new value.
            editablePreferences.putString(PREF_CDN_ADDRESS, address)
            Endpoints.checkForUrlChanges()
            return this
        }

        /** Clears the CDN address from [preferences]. */
        fun clearCDNAddress() = clear(PREF_CDN_ADDRESS)

        /** Gets the CDN usage policy desired by the user. */
        @JvmOverloads
        fun getCDNUsagePolicy(default: CDNUsagePolicy? = null): CDNUsagePolicy =
            CDNUsagePolicy(preferences.getInt(PREF_CDN_USAGE_POLICY, -1)) ?: default ?: CDNUsagePolicy.MODERATE

        /** Updates the CDN usage policy desired by the user in [preferences]. */
        @CheckResult
        fun setCDNUsagePolicy(policy: CDNUsagePolicy): Default {
            // The policy is stored as its int value before endpoints are rechecked, so the check
            // sees the new policy.
            editablePreferences.putInt(PREF_CDN_USAGE_POLICY, policy.value())
            Endpoints.checkForUrlChanges()
            return this
        }

        /** Gets the commission percentage towards receiving gift coins as the gift coin receiver. */
        @JvmOverloads
        fun getGiftCoinCommissionPercentage(default: Int = 0) = get(PREF_GIFT_COIN_COMMISSION_PERCENTAGE, default)

        /** Updates the commission percentage towards receiving gift coins as the gift coin receiver. */
        @CheckResult
        fun setGiftCoinCommissionPercentage(value: Int) = put(PREF_GIFT_COIN_COMMISSION_PERCENTAGE, value)

        /** Clears the commission percentage towards receiving gift coins as the gift coin receiver. */
        @CheckResult
        fun clearGiftCoinCommissionPercentage() = clear(PREF_GIFT_COIN_COMMISSION_PERCENTAGE)

        /** Gets the app icon. */
        @JvmOverloads
        fun getAppIcon(default: String? = null): String? = get(PREF_APP_ICON, default)

        /** Updates the app icon. */
        @CheckResult
        fun setAppIcon(id: String) = put(PREF_APP_ICON, id)

        /** Gets the version code. */
        @JvmOverloads
        fun getVersionCode(default: Int = 0) = get(PREF_VERSION_CODE, default)

        /** Updates the version code. */
        fun setVersionCode(versionCode: Int) = put(PREF_VERSION_CODE, versionCode)

        /** Clears the version code. */
        @CheckResult
        fun clearVersionCode() = clear(PREF_VERSION_CODE)

        /** Gets the latest client version. */
        @JvmOverloads
        fun getLatestClientVersion(default: Int = 0) = get(PREF_LATEST_CLIENT_VERSION, default)

        /** Updates the latest client version. */
        @CheckResult
        fun setLatestClientVersion(version: Int) = put(PREF_LATEST_CLIENT_VERSION, version)

        /** Clears the latest client version. */
        @CheckResult
        fun clearLatestClientVersion() = clear(PREF_LATEST_CLIENT_VERSION)

        /** Gets the latest sticker pack id. */
        @JvmOverloads
        fun getLatestStickerPackId(default: Int = 0) = get(PREF_LATEST_STICKER_PACK_ID, default)

        /** Updates the latest sticker pack id. */
        @CheckResult
        fun setLatestStickerPackId(id: Int) = put(PREF_LATEST_STICKER_PACK_ID, id)

        /** Clears the latest sticker pack id. */
        @CheckResult
        fun clearLatestStickerPackId() = clear(PREF_LATEST_STICKER_PACK_ID)

        /** The duration in millis which indicates how much time has passed from an intake of all coins on the token wall view. */
        var timeSinceLastTokenCoinsIntake
            get() = Config.getLocalTime() - get(PREF_LAST_COIN_COLLECTION_TIME, -2 * .5.hoursInMillis)
            set(value) = put(PREF_LAST_COIN_COLLECTION_TIME, Config.getLocalTime() - value)

        /** Updates the time of the last token wall cleanup to the current local time. */
        fun updateLastTokenWallCleanupTime() = put(PREF_LAST_TOKEN_WALL_CLEANUP_TIME, Config.getLocalTime())

        /** Gets whether jackpot sounds are muted. */
        @JvmOverloads
        fun isJackpotSoundsMuted(default: Boolean = false) = get(PREF_IS_MUTED, default)

        /** Updates whether jackpot sounds are muted. */
        @CheckResult
        fun setJackpotSoundsMuted(mute: Boolean) = put(PREF_IS_MUTED, mute)

        /** Updates whether calls are hidden. */
        @CheckResult
        fun setCallsHidden(hidden: Boolean) = put(PREF_HIDE_CALLS, hidden)

        // No read or write checks the auto-clicker or unknown-touch flags against each other; each
        // is an independent boolean.
        @JvmOverloads
        fun getPreventUnknownTouch (default:Boolean = false)=get(SP_PREVENT_UNKNOWN_TOUCH,default)
        @CheckResult
        fun setPreventUnknownTouch(preventUnknownTouch: Boolean) = put(SP_PREVENT_UNKNOWN_TOUCH, preventUnknownTouch)
        @CheckResult
        fun clearPreventUnknownTouch() = clear(SP_PREVENT_UNKNOWN_TOUCH)
        @JvmOverloads
        fun getPreventAutoClicker(default:Boolean = false)=get(SP_PREVENT_AUTO_CLICKER,default)
        @CheckResult
        fun setPreventAutoClicker(preventAutoClicker: Boolean) = put(SP_PREVENT_AUTO_CLICKER, preventAutoClicker)
        /** Gets whether the app is on local host. */
        @JvmOverloads
        fun isOnLocalhost(default: Boolean = PersianBoyApplication.isDebuggableVersion) =
            get(PREF_IS_ON_LOCAL_HOST, default)

        /** Updates whether the app is on local host. */
        @CheckResult
        fun setOnLocalhost(locOnLocalHost: Boolean) = put(PREF_IS_ON_LOCAL_HOST, locOnLocalHost)

        /** Clears whether the app is on local host. */
        @CheckResult
        fun clearOnLocalhost() = clear(PREF_IS_ON_LOCAL_HOST)

        /** Gets the support account id for the user. */
        @JvmOverloads
        fun getSupportAccountId(default: String = ""): String = get(PREF_SUPPORT_ID, default)

        /** Updates the support account id for the user. */
        fun setSupportAccountId(id: String?) = put(PREF_SUPPORT_ID, id)

        /** Clears the support account id for the user. */
        @CheckResult
        fun clearSupportAccountId() = clear(PREF_SUPPORT_ID)

        /** Gets the support account sid for the user. */
        @JvmOverloads
        fun getSupportAccountSId(default: Int = 0) = get(PREF_SUPPORT_SID, default)

        /** Updates the support account sid for the user. */
        fun setSupportAccountSId(sid: Int) = put(PREF_SUPPORT_SID, sid)

        /** Clears the support account sid for the user. */
        @CheckResult
        fun clearSupportAccountSId() = clear(PREF_SUPPORT_SID)

        /** Gets the install referrer. */
        @JvmOverloads
        fun getInstallReferrer(default: Int = 0) = get(PREF_INSTALL_REFERRER, default)

        /** Updates the install referrer. */
        @CheckResult
        fun setInstallReferrer(id: Int) = put(PREF_INSTALL_REFERRER, id)

        /** Clears the install referrer. */
        @CheckResult
        fun clearInstallReferrer() = clear(PREF_INSTALL_REFERRER)

        /** Gets whether the user is logged in. */
        @JvmOverloads
        fun isLoggedIn(default: Boolean = false) = get(PREF_IS_LOGGED_IN, default)

        /** Updates whether the user is logged in. */
        @CheckResult
        fun setLoggedIn(isIt: Boolean) = put(PREF_IS_LOGGED_IN, isIt)

        /** Clears whether the user is logged in. */
        @CheckResult
        fun clearLoggedIn() = clear(PREF_IS_LOGGED_IN)

        /** Gets the timestamp of the deletion request. */
        val deleteAccountRequestDate get() = get(PREF_DELETE_ACCOUNT_REQUEST_DATE, -1L)

        /** Updates the timestamp of the deletion request. */
        fun setDeleteAccountRequestDate(value: Long) = put(PREF_DELETE_ACCOUNT_REQUEST_DATE, value)

        /** Clears the timestamp of the deletion request. */
        fun clearDeleteAccountRequestDate() = clear(PREF_DELETE_ACCOUNT_REQUEST_DATE)

        /** Gets whether the intro has been shown. */
        @JvmOverloads
        fun isIntroShown(default: Boolean = false) = get(PREF_IS_INTRO_SHOWN, default)

        /** Updates whether the intro has been shown. */
        @CheckResult
        fun setIntroShown(isIt: Boolean) = put(PREF_IS_INTRO_SHOWN, isIt)

        /** Clears whether the intro has been shown. */
        @CheckResult
        fun clearIntroShown() = clear(PREF_IS_INTRO_SHOWN)

        /** Gets the currently registered user id. */
        @JvmOverloads
        fun getUserId(default: String? = null): String? = get(PREF_USER_ID, default)

        /** Updates the currently registered user id. */
        fun setUserId(id: String?) = put(PREF_USER_ID, id)

        /** Clears the currently registered user id. */
        @CheckResult
        fun clearUserId() = clear(PREF_USER_ID)

        /** Gets the currently registered user sid, i.e., session id. */
        fun getUserSId(default: Int = 0) = get(PREF_USER_SID, default)

        /** The currently registered user sid, i.e., session id. */
        val userSId: Int get() = getUserSId()

        /** Updates the currently registered user sid, i.e., session id. */
        fun setUserSId(sid: Int) = put(PREF_USER_SID, sid)

        /** Clears the currently registered user sid, i.e., session id. */
        @CheckResult
        fun clearUserSId() = clear(PREF_USER_SID)

        // Passes "" as the default so a missing id yields an empty string; the non-null assertion
        // holds only while the stored value is not null.
        val userIdOrEmpty: String get() = getUserId("")!!

        /** Gets the currently registered username. */
        @JvmOverloads
        fun getUsername(default: String? = null): String? = get(PREF_USERNAME, default)

        /** Updates the currently registered username. */
        fun setUsername(username: String?) = put(PREF_USERNAME, username)

        /** Clears the currently registered username. */
        @CheckResult
        fun clearUsername() = clear(PREF_USERNAME)

        /** Gets the currently registered user's full name. */
        @JvmOverloads
        fun getUserFullName(default: String? = null): String? = get(PREF_USER_FULL_NAME, default)

        /** Updates the currently registered user's full name. */
        fun setUserFullName(name: String?) = put(PREF_USER_FULL_NAME, name)

        /** Clears the currently registered user's full name. */
        @CheckResult
        fun clearUserFullName() = clear(PREF_USER_FULL_NAME)

        /** Gets the currently registered user's profile picture. */
        @JvmOverloads
        fun getUserPicture(default: String? = null): String? = get(PREF_USER_PICTURE, default)

        // Turns the stored picture value into a full address through Endpoints; a null picture is
        // passed through to bindContent as is.
        val userPictureFull: String? get() = Endpoints.bindContent(getUserPicture())

        /** Updates the currently registered user's profile picture. */
        fun setUserPicture(picture: String?) = put(PREF_USER_PICTURE, picture)

        /** Clears the currently registered user's profile picture. */
        @CheckResult
        fun clearUserPicture() = clear(PREF_USER_PICTURE)

        /** Gets the current version number of the currently registered user's profile picture. */
        @JvmOverloads
        fun getUserPictureVersion(default: Int = 0) = get(PREF_USER_PICTURE_VERSION, default)

        /** Updates the current version number of the currently registered user's profile picture. */
        fun setUserPictureVersion(version: Int) = put(PREF_USER_PICTURE_VERSION, version)

        /** Clears the current version number of the currently registered user's profile picture. */
        @CheckResult
        fun clearUserPictureVersion() = clear(PREF_USER_PICTURE_VERSION)

        /** Gets the top usernames for the currently registered user. */
        @JvmOverloads
        fun getTopUsernames(default: CommaSeparatedString? = null) = get(PREF_TOP_USERNAMES, null)?.let { gson.fromJson<CommaSeparatedString>(it, CommaSeparatedString::class.java) } ?: default

        /** The top usernames cache used for suggestion when typing usernames. */
        private var cachedTopUsernames: List<TopUsername>? = null
            set(value) {
                // Keeps the stored JSON in step with the in-memory cache: null removes the key,
                // any other list overwrites it.
                if (value == null)
                    preferences.edit { remove(PREF_TOP_USERNAMES) }
                else
                    preferences.edit { putString(PREF_TOP_USERNAMES, gson.toJson(value, TOP_USERNAMES_TYPE)) }
                // The backing field is set after the preference write, so the cache never holds a
                // value that was not persisted first.
                field = value
            }

        /** Updates the top usernames for the currently registered user. */
        fun setTopUsernames(usernames: CommaSeparatedString?) = put(PREF_TOP_USERNAMES, usernames)

        /** Clears the top usernames for the currently registered user, along with their cache. */
        @CheckResult
        fun clearTopUsernames(): Default {
            // The cache is cleared before the key, and the cache setter already removes the same
            // key, so the final clear acts on an absent key.
            clearCachedTopUsernames()
            return clear(PREF_TOP_USERNAMES)
        }
        private fun clearCachedTopUsernames() {
            cachedTopUsernames = null
        }

        /** Gets the logged in accounts from [preferences]. */
        @JvmOverloads
        fun getLoggedInAccounts(default: ArrayList<AccountInfo>? = null): ArrayList<AccountInfo>? =
            get(PREF_LOGGED_IN_ACCOUNTS, null)?.let { gson.fromJson<ArrayList<AccountInfo>>(it, ACCOUNT_INFO_TYPE) } ?: default

        /** Updates the logged in accounts to [preferences]. */
        @CheckResult
        fun setLoggedInAccounts(accounts: List<AccountInfo>?): Default {
            // A null list removes the key entirely rather than storing an empty array.
            if (accounts == null) return clearLoggedInAccounts()
            val json = n1_2.i().toJson(accounts, ACCOUNT_INFO_TYPE)
            // Skips the write when the serialized accounts match the stored JSON exactly.
            if (json == get(PREF_LOGGED_IN_ACCOUNTS, null as String?)) return this
            put(PREF_LOGGED_IN_ACCOUNTS, json)
            return this
        }

        /** Clears the logged in accounts from [preferences]. */
        @CheckResult
        fun clearLoggedInAccounts() = clear(PREF_LOGGED_IN_ACCOUNTS)

        /** Clears the logged in account from [preferences]. */
        @CheckResult
        fun removeLoggedInAccount(accountId: String?, localhost: Boolean): Default {
            // A null id matches nothing, so the stored list is left unchanged.
            if (accountId != null) {
                getLoggedInAccounts()?.let {
                    // Only the first entry matching both id and localhost flag is removed; the
                    // method returns right after, so the list is never modified while iteration
                    // continues.
                    for ((i, account) in it.withIndex()) {
                        if (account.id == accountId && account.isLocalhost == localhost) {
                            it.removeAt(i)
                            // Writing the shortened list goes through the same unchanged-JSON
                            // check; an emptied list is stored as an empty array, not cleared.
                            return setLoggedInAccounts(it)
                        }
                    }
                }
            }

            // Reached when no account matched or nothing was stored; nothing is written.
            return this
        }

        /** Gets whether this instance of the app is registered to FCM. */
        @JvmOverloads
        fun hasFcmInstanceId(default: Boolean = false) = get(PREF_FCM_HAS_INSTANCE_ID, default)

        /** Updates whether this instance of the app is registered to FCM. */
        @CheckResult
        fun setHasFcmInstanceId(hasId: Boolean) = put(PREF_FCM_HAS_INSTANCE_ID, hasId)

        /** Clears whether this instance of the app is registered to FCM. */
        @CheckResult
        fun clearHasFcmInstanceId() = clear(PREF_FCM_HAS_INSTANCE_ID)

        /** Gets whether this instance of the app has notified the backend of successful installation. */
        @JvmOverloads
        fun hasNotifiedInstallation(default: Boolean = false) = get(PREF_FCM_NOTIFY_INSTALLATION, default)

        /** Updates whether this instance of the app has notified the backend of successful installation. */
        @CheckResult
        fun setHasNotifiedInstallation(hasNotifiedInstallation: Boolean) = put(PREF_FCM_NOTIFY_INSTALLATION, hasNotifiedInstallation)

        /** Clears whether this instance of the app has notified the backend of successful installation. */
        @CheckResult
        fun clearHasNotifiedInstallation() = clear(PREF_FCM_NOTIFY_INSTALLATION)

        /** Gets the last time the app showed a notification permission warning to the user. */
        fun getLastNotificationPermissionWarning(): Long {
            return get(PREF_FCM_PERMISSION_DATE, -1L)
        }

        /** Updates the last time this the app showed a notification permission warning to the user. */
        @CheckResult
        fun setLastNotificationPermissionWarning(time: Long) =
            put(PREF_FCM_PERMISSION_DATE, time)

        /** Gets whether no warning was shown yet or at least a week (604800000 ms) has passed since the last one. */
        @JvmOverloads
        fun isTimeForShowNotificationPermissionWarning(): Boolean {
            // A missing date reads as -1, which counts as "never warned" and makes the check true
            // at once.
            val lastTime = get(PREF_FCM_PERMISSION_DATE, -1L)
            val currentTime = System.currentTimeMillis()
            val diff = System.currentTimeMillis() - 604800000L
            Log.i("PermisionResultDebug", "isTime?:: : lastTime =$lastTime  currentTime=$currentTime  diff =$diff")
            // 604800000 ms is 7 × 24 × 3600 × 1000, one week; for example a warning at time T
            // allows the next one only after T + 604800000.
            return lastTime < 0L || lastTime + 604800000L < System.currentTimeMillis()
        }

        /** Gets the refer popup count. */
        fun getReferPopupCount(default: Int = 0) = get(PREF_REFER_POPUP_COUNT, default)

        /** Updates the refer popup count. */
        fun setReferPopupCount(count: Int) = put(PREF_REFER_POPUP_COUNT, count)

        /** Gets the successful invites popup count. */
        fun getSuccessInviteGiftsPopupCount(default: Int = 0) = get(PREF_SUCCESS_INVITES_POPUP_COUNT, default)

        /** Updates the successful invites popup count. */
        fun setSuccessInviteGiftsPopupCount(count: Int) = put(PREF_SUCCESS_INVITES_POPUP_COUNT, count)

        /** Clears the successful invites popup count. */
        fun clearSuccessInviteGiftsPopupCount() = clear(PREF_SUCCESS_INVITES_POPUP_COUNT)

        /** Gets the date of the last successful invites popup. */
        fun getLastSuccessInviteGiftsDate(default: Long = 0L) =
            get(PREF_SUCCESS_INVITES_DATE, default)

        /** Updates the date of the last successful invites popup. */
        fun setLastSuccessInviteGiftsDate(date: Long) = put(PREF_SUCCESS_INVITES_DATE, date)

        // Stored as a raw int; the shown code gives the values no names.
        @JvmOverloads
        fun getTabSwitchBehavior(default: Int = 0) = get(PREF_TAB_SWITCH_BEHAVIOR, default)

        // Not marked CheckResult, unlike the clear call below it.
        fun setTabSwitchBehavior(value: Int) = put(PREF_TAB_SWITCH_BEHAVIOR, value)

        @CheckResult
        fun clearTabSwitchBehavior() = clear(PREF_TAB_SWITCH_BEHAVIOR)

        /** Whether we should send views to sponsored posts. */
        @JvmOverloads
        fun getSendSponsoredPostViews(default: Boolean = false) = get(PREF_SEND_SPONSORED_POST_VIEWS, default)

        /** Updates whether we should send views to sponsored posts. */
        fun setSendSponsoredPostViews(value: Boolean) = put(PREF_SEND_SPONSORED_POST_VIEWS, value)

        // Clears the key so the getter returns its default.
        @CheckResult
        fun clearSendSponsoredPostViews() = clear(PREF_SEND_SPONSORED_POST_VIEWS)

        /** Gets the desired single-instanced state of the video player. */
        @JvmOverloads
        fun getVideoPlayerInstancePolicy(default: Int = 0) = get(PREF_VIDEO_PLAYER_INSTANCE_POLICY, default)

        /** Updates the desired single-instanced state of the video player. */
        fun setVideoPlayerInstancePolicy(value: Int) = put(PREF_VIDEO_PLAYER_INSTANCE_POLICY, value)

        // Clears the key so the getter returns its default.
        @CheckResult
        fun clearVideoPlayerInstancePolicy() = clear(PREF_VIDEO_PLAYER_INSTANCE_POLICY)

        /** Gets the access token value. */
        private val sessionAccessToken: String? get() = get(PREF_ACCESS_TOKEN, null)

        /** Gets the user's account session and CDN info. */
        fun getSession(): Session? {
            // Every part is required: a missing access token, user id or CDN address makes the
            // whole session null.
            val accessToken = sessionAccessToken
            return if (accessToken != null)
                // An unknown stored policy (the -1 read when the key is missing) falls back to
                // MODERATE, matching getCDNUsagePolicy without a default.
                Session(accessToken, getUserId() ?: return null, userSId, getCDNAddress() ?: return null, CDNUsagePolicy(preferences.getInt(PREF_CDN_USAGE_POLICY, -1)) ?: CDNUsagePolicy.MODERATE)
            else null
        }
        //endregion
    }

}
