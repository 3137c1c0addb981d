package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.annotation.CheckResult
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.drarotor.pasaj.BuildConfig
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.gson.CommaSeparatedString
import com.drarotor.pasaj.component.singleton.Native
import com.drarotor.pasaj.component.singleton.SpecialUsers
import com.drarotor.pasaj.component.singleton.ThreadExecutor
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.call.CallCompat
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan
import com.drarotor.pasaj.model.games.trivia.TriviaAnswerBundle
import com.drarotor.pasaj.model.games.trivia.TriviaRecordBatchBundle
import com.drarotor.pasaj.model.market.ad.Adverts
import com.drarotor.pasaj.model.market.vip.VipPlans
import com.drarotor.pasaj.model.profile.Profile
import com.drarotor.pasaj.model.profile.rankperks.UnlockedPerks
import com.drarotor.pasaj.model.profile.sessions.AccountInfo
import com.drarotor.pasaj.model.token.CDNUsagePolicy
import com.drarotor.pasaj.model.token.MarkAsSeenPolicy
import com.drarotor.pasaj.model.token.NotificationsLoadingPolicy
import com.drarotor.pasaj.model.token.Token
import com.drarotor.pasaj.model.token.UserCredential
import com.drarotor.pasaj.model.token.VideoPlayerInstancePolicy
import com.drarotor.pasaj.profile.options.setting.notification.NotificationSettingsAdapter
import com.drarotor.pasaj.util.AccentManager
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ThemeManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Type
import java.util.ArrayList
import kotlin.math.abs
import org.json.JSONObject

/**
 * commit() is used on purpose where a synchronous write is needed.
 */
@SuppressLint("ApplySharedPref")
abstract class SharedPreference @SuppressLint("CommitPrefEdits") constructor(
    context: Context,
    val name: String,
    val usingEncryptedStorage: Boolean = false
) {
    var sharedPreferences: SharedPreferences
    var editablePreferences: SharedPreferences.Editor

    init {
        // The branch checks the runtime subclass, so user-based subclasses get a file name from
        // UserBasedPreference.getName instead of the raw name, keeping each user's values in a
        // separate file.
        val fileKey = when (this) {
            is UserBasedPreference -> UserBasedPreference.getName(context, name)
            else -> name
        }

        sharedPreferences = when {
            usingEncryptedStorage -> {
                // The master key is built before the try, so an exception from building it is not
                // caught and skips the wipe-and-retry path.
                val key = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                try {
                    // If the encrypted file cannot be opened, it is wiped and created again.
                    // Stored values are lost, but the app keeps running. If the second create also
                    // throws, the exception leaves the constructor.
                    EncryptedSharedPreferences.create(
                        context,
                        fileKey,
                        key,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                } catch (e: Exception) {
                    Logger.sLog(true, javaClass, "An exception occurred while trying to load \"${fileKey}\" prefs", e)
                    // Context.deleteSharedPreferences exists only from API 24. Older devices
                    // instead clear the file's contents through a plain handle.
                    if (Build.VERSION.SDK_INT >= 24) {
                        context.deleteSharedPreferences(fileKey)
                    } else {
                        context.getSharedPreferences(fileKey, Context.MODE_PRIVATE).edit().clear().commit() // `.commit()` is to commit the changes synchronously and reinstate the prefs
                    }
                    // This create runs against an empty file, so it does not hit the stored data
                    // that made the first attempt throw.
                    EncryptedSharedPreferences.create(
                        context,
                        fileKey,
                        key,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                }
            }
            else -> context.getSharedPreferences(fileKey, Context.MODE_PRIVATE)
        }
        // One editor is held until a caller drops its staged edits with a fresh one (the trivia
        // settings' cancel). Every put and clear is staged on it, and nothing reaches disk until
        // commit() or apply() is called.
        editablePreferences = sharedPreferences.edit()
    }

    open fun get(name: String, defValue: Int = 0): Int = sharedPreferences.getInt(name, defValue)
    open fun get(name: String, defValue: Long = 0L): Long = sharedPreferences.getLong(name, defValue)
    open fun get(name: String, defValue: Float = 0f): Float = sharedPreferences.getFloat(name, defValue)
    open fun get(name: String, defValue: String? = null): String? = sharedPreferences.getString(name, defValue)
    open fun get(name: String, defValue: Boolean = false): Boolean = sharedPreferences.getBoolean(name, defValue)
    fun <T : SharedPreference> T.has(name: String) = sharedPreferences.contains(name)

    /**
     * Returns the receiver as its own subclass type, so calls chain, for example put(a, 1).put(b,
     * true).commit().
     */
    fun <T : SharedPreference> T.put(name: String, value: Int) = also { editablePreferences.putInt(name, value) }
    fun <T : SharedPreference> T.put(name: String, value: Long) = also { editablePreferences.putLong(name, value) }
    fun <T : SharedPreference> T.put(name: String, value: Float) = also { editablePreferences.putFloat(name, value) }
    fun <T : SharedPreference> T.put(name: String, value: String?) = also { editablePreferences.putString(name, value) }
    fun <T : SharedPreference> T.put(name: String, value: Boolean) = also { editablePreferences.putBoolean(name, value) }
    fun <T : SharedPreference> T.put(name: String, value: Set<String>?) = also { editablePreferences.putStringSet(name, value) }
    inline fun <T : SharedPreference, R> T.put(name: String, block: () -> R?): T = block().let { value ->
        if (value !== this) {
            when (value) {
                is Int -> put(name, value)
                is Long -> put(name, value)
                is Float -> put(name, value)
                is String, null -> put(name, value as String?)
                is Boolean -> put(name, value)
                else -> this
            }
        } else this
    }
    fun <T : SharedPreference> T.clear(name: String) = also { editablePreferences.remove(name) }
    fun <T : SharedPreference> T.clear() = also { editablePreferences.clear() }

    /**
     * Writes synchronously and returns whether the write succeeded.
     */
    fun commit() = editablePreferences.commit()

    /**
     * Updates memory at once and writes to disk in the background, with no result.
     */
    fun apply() = editablePreferences.apply()

    @Keep
    class BattleshipSettings(context: Context) : SharedPreference(context, "battleship_settings"), UserBasedPreference {
        // The result must be used because this only stages the change. Without a later commit() or
        // apply(), the value is never saved.
        @CheckResult
        fun setMusicEnabled(enabled: Boolean) = put(PREF_MUSIC, enabled)

        @CheckResult
        fun setSfxSoundsEnabled(enabled: Boolean) = put(PREF_SFX_SOUNDS, enabled)

        @CheckResult
        fun setVibrationEnabled(enabled: Boolean) = put(PREF_VIBRATION, enabled)

        @JvmOverloads
        fun isMusicEnabled(default: Boolean = true) = get(PREF_MUSIC, default)

        @JvmOverloads
        fun isSfxSoundsEnabled(default: Boolean = true) = get(PREF_SFX_SOUNDS, default)

        @JvmOverloads
        fun isVibrationEnabled(default: Boolean = true) = get(PREF_VIBRATION, default)

        @CheckResult
        fun clearMusicSettings() = clear(PREF_MUSIC)

        @CheckResult
        fun clearSfxSoundsSettings() = clear(PREF_SFX_SOUNDS)

        @CheckResult
        fun clearVibrationSettings() = clear(PREF_VIBRATION)

        companion object {
            private var instance: BattleshipSettings? = null

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()) = instance ?: BattleshipSettings(context).also {
                instance = it
            }

            // The next getInstance builds a fresh object, which resolves the user-based file name
            // again.
            @JvmStatic
            fun clearInstance() {
                instance = null
            }

            // BingoSettings uses the same key strings, but the two classes write to different
            // files, so their values do not collide.
            private const val PREF_MUSIC = "music"
            private const val PREF_SFX_SOUNDS = "sfx_sounds"
            private const val PREF_VIBRATION = "vibration"
        }
    }

    @Keep
    class BingoSettings(context: Context) : SharedPreference(context, "bingo_settings"), UserBasedPreference {
        @CheckResult
        fun setMusicEnabled(enabled: Boolean) = put(PREF_MUSIC, enabled)

        @CheckResult
        fun setSfxSoundsEnabled(enabled: Boolean) = put(PREF_SFX_SOUNDS, enabled)

        @CheckResult
        fun setVibrationEnabled(enabled: Boolean) = put(PREF_VIBRATION, enabled)

        @JvmOverloads
        fun isMusicEnabled(default: Boolean = true) = get(PREF_MUSIC, default)

        @JvmOverloads
        fun isSfxSoundsEnabled(default: Boolean = true) = get(PREF_SFX_SOUNDS, default)

        @JvmOverloads
        fun isVibrationEnabled(default: Boolean = true) = get(PREF_VIBRATION, default)

        @CheckResult
        fun setStartGameTime(time: Long) = put(PREF_START_GAME_TIME, time)

        @JvmOverloads
        fun getStartGameTime(default: Long) = get(PREF_START_GAME_TIME, default)

        @CheckResult
        fun setLastBgId(id: Int) = put(PREF_BG_RES_Id, id)

        /**
         * The default is a drawable resource id. It is stored and compared only as a plain Int.
         */
        @JvmOverloads
        fun getLastBgId(default: Int = R.drawable.bingo_main) = get(PREF_BG_RES_Id, default)

        @CheckResult
        fun clearMusicSettings() = clear(PREF_MUSIC)

        @CheckResult
        fun clearSfxSoundsSettings() = clear(PREF_SFX_SOUNDS)

        @CheckResult
        fun clearVibrationSettings() = clear(PREF_VIBRATION)

        companion object {
            private var instance: BingoSettings? = null

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()) = instance ?: BingoSettings(context).also {
                instance = it
            }

            @JvmStatic
            fun clearInstance() {
                instance = null
            }

            private const val PREF_MUSIC = "music"
            private const val PREF_SFX_SOUNDS = "sfx_sounds"
            private const val PREF_VIBRATION = "vibration"
            private const val PREF_START_GAME_TIME = "PREF_START_GAME_TIME"
            private const val PREF_BG_RES_Id = "PREF_BG_RES_Id"
        }
    }

    @Keep
    class AutoDownloadSettings(
        fallback: NonUserBasedAutoDownloadSettings,
        context: Context
    ) : WithFallback<NonUserBasedAutoDownloadSettings>(
        fallback,
        context,
        "auto_download_settings"
    ), UserBasedPreference {
        @CheckResult
        fun setVideoPostsEnabled(enabled: Boolean) = set(PREF_VIDEO_POSTS, enabled)

        @CheckResult
        fun set(key: String, enabled: Boolean) = put(key, enabled)

        @JvmOverloads
        fun areVideoPostsEnabled(default: Boolean = false) = get(PREF_VIDEO_POSTS, default)

        /**
         * Overrides only the Boolean overload, so boolean reads go through this class's hierarchy.
         * Reads of other types use the base methods directly.
         */
        override fun get(key: String, defValue: Boolean): Boolean = super.get(key, defValue)

        companion object {
            private var instance: AutoDownloadSettings? = null

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()) = instance ?: AutoDownloadSettings(NonUserBasedAutoDownloadSettings.getInstance(context), context).also {
                instance = it
            }

            @JvmStatic
            fun clearInstance() {
                instance = null
            }

            private const val PREF_VIDEO_POSTS = "video_posts"
        }
    }

    companion object {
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

    fun putNotificationPermission(permission: Boolean?) = if (permission == null) clear(PREF_NOTIFICATION_PERMISSION) else put(PREF_NOTIFICATION_PERMISSION, permission)
    /**
     * The first value tells whether a choice was ever saved; the second is false when none was.
     */
    fun getNotificationPermission() = sharedPreferences.contains(PREF_NOTIFICATION_PERMISSION) to get(PREF_NOTIFICATION_PERMISSION, false)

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
    fun getTokenResources(): Set<String>? = sharedPreferences.getStringSet(PREF_TOKEN_RESOURCES, null)
    fun putTokenResources(resources: Set<String>) = put(PREF_TOKEN_RESOURCES, resources)


    @Keep
    class Cache(
        fallback: NonUserBasedCache,
        context: Context
    ) : WithFallback<NonUserBasedCache>(fallback, context, "cache"), UserBasedPreference {
        companion object {
            private const val PREF_ADVERTS = "adverts"
            private const val PREF_PROFILE = "profile"
            private const val PREF_RECENT_EMOJI = "recent_emoji"
            private const val PREF_RECENT_STICKERS = "recent_stickers"
            private const val PREF_USING_NEW_EMOJI_CACHE = "using_new_emoji_cache"
            private const val PREF_USING_NEW_PURCHASES_CACHE = "using_new_purchases_cache"
            private const val PREF_TRIVIA_ROUND_ANSWERS = "tra"
            private const val PREF_UNVERIFIED_PURCHASES = "unverified_purchases"
            /**
             * One cached instance per process; clearInstance() drops it, so the next getInstance()
             * builds a new Cache over a fresh fallback.
             */
            private var instance: Cache? = null
            @JvmStatic fun clearInstance() { instance = null }
            @JvmOverloads
            @JvmStatic fun getInstance(context: Context = MainApplication.getAppContext()) = instance
                ?: NonUserBasedCache.getInstance(context).let { Cache(it, context).also { i -> instance = i } }
        }

        /**
         * Reads default to true, so only a store that has explicitly saved false takes the
         * migration branch in the getters.
         */
        val isUsingNewEmojiCache get() = get(PREF_USING_NEW_EMOJI_CACHE, true)
        val isUsingNewPurchasesCache get() = get(PREF_USING_NEW_PURCHASES_CACHE, true)
        @CheckResult private fun setUsingNewEmojiCache() = put(PREF_USING_NEW_EMOJI_CACHE, true)
        @CheckResult private fun setUsingNewPurchasesCache() = put(PREF_USING_NEW_PURCHASES_CACHE, true)

        @JvmOverloads fun getAdverts(defValue: String? = null) = get(PREF_ADVERTS, defValue).run { Adverts(this) }
        @CheckResult fun setAdverts(value: String?) = put(PREF_ADVERTS, value)
        @CheckResult fun clearAdverts() = clear(PREF_ADVERTS)
        @JvmOverloads fun getProfileCache(defValue: String? = null) = get(PREF_PROFILE, defValue)
        @CheckResult fun setProfileCache(value: String?) = put(PREF_PROFILE, value)
        /**
         * A null profile is stored as null rather than as JSON text.
         */
        @CheckResult fun setProfileCache(profile: Profile?) = setProfileCache(if (profile == null) null else GsonBuilder().create().toJson(profile, Profile::class.java))
        @CheckResult fun clearProfileCache() = clear(PREF_PROFILE)
        // Moves the recent emoji out of the old store on the first read
        @JvmOverloads fun getRecentEmoji(defValue: String = "[]"): String = if (isUsingNewEmojiCache)
            get(PREF_RECENT_EMOJI, defValue)!!
        else RecentEmoji.getInstance().run {
            // The value read from the old store is written here before the old store is cleared,
            // so a failure between the two steps leaves the data in the old store, not lost.
            getRecentEmoji(defValue)!!.also {
                // This goes through getInstance() rather than this, because inside run the
                // receiver is the RecentEmoji store, not this Cache.
                getInstance()
                    .setUsingNewEmojiCache()
                    .setRecentEmoji(it)
                    .apply()
                // The flag is set in the same apply() as the copied value, so later reads go
                // straight to this store and this branch runs at most once per user store.
                clearRecentEmoji().apply()
            }
        }
        @CheckResult fun setRecentEmoji(json: String) = put(PREF_RECENT_EMOJI, json)
        @CheckResult fun clearRecentEmoji() = clear(PREF_RECENT_EMOJI)
        @JvmOverloads fun getRecentStickers(defValue: String = "[]"): String = get(PREF_RECENT_STICKERS, defValue)!!
        @CheckResult fun setRecentStickers(json: String) = put(PREF_RECENT_STICKERS, json)
        @CheckResult fun clearRecentStickers() = clear(PREF_RECENT_STICKERS)
        /**
         * With the default "[]" an absent key parses to an empty list; the !! throws if the stored
         * JSON is the literal null.
         */
        @JvmOverloads fun getTriviaRoundAnswers(defValue: String = "[]"): ArrayList<TriviaAnswerBundle> = get(PREF_TRIVIA_ROUND_ANSWERS, defValue).run { GsonBuilder().create().fromJson<ArrayList<TriviaAnswerBundle>>(this, TypeToken.getParameterized(ArrayList::class.java, TriviaAnswerBundle::class.java).type)!! }
        /**
         * A null collection is serialized with the same Collection type that the getter reads back
         * as an ArrayList.
         */
        @CheckResult fun setTriviaRoundAnswers(collection: Collection<TriviaAnswerBundle>?) = put(PREF_TRIVIA_ROUND_ANSWERS, GsonBuilder().create().toJson(collection, TypeToken.getParameterized(Collection::class.java, TriviaAnswerBundle::class.java).type))
        @CheckResult fun clearTriviaRoundAnswers() = clear(PREF_TRIVIA_ROUND_ANSWERS)
        // Moves the unverified purchases out of the old store on the first read
        @JvmOverloads fun getUnverifiedPurchases(defValue: String? = null): String? = if (isUsingNewPurchasesCache)
            get(PREF_UNVERIFIED_PURCHASES, defValue)
        else UnverifiedPurchases.getInstance().run {
            // Unlike the emoji path there is no !!, so a null read from the old store is copied
            // over as null.
            getUnverifiedPurchases(defValue).also {
                getInstance()
                    .setUsingNewPurchasesCache()
                    .setUnverifiedPurchases(it)
                    .apply()
                // Cleared only after the copy and the new-cache flag have been applied.
                clearUnverifiedPurchases().apply()
            }
        }
        @CheckResult fun setUnverifiedPurchases(value: String?) = put(PREF_UNVERIFIED_PURCHASES, value)
        @CheckResult fun clearUnverifiedPurchases() = clear(PREF_UNVERIFIED_PURCHASES)
    }

    @Keep
    class ChatInterfaceSettings(
        fallback: NonUserBasedChatInterfaceSettings,
        context: Context
    ) : WithFallback<NonUserBasedChatInterfaceSettings>(fallback, context, "chat_interface_settings"), UserBasedPreference {
        companion object {
            private const val PREF_BACKGROUND_BLURRED = "background_blurred"
            private const val PREF_BACKGROUND_CONTENT = "background_content"
            private const val PREF_BACKGROUND_CONTENT_SIGNATURE = "background_content_signature"
            private const val PREF_BACKGROUND_PATTERN = "background_pattern"
            private const val PREF_BACKGROUND_TYPE = "background_type"
            private const val PREF_BUBBLES_OPACITY = "bubbles_opacity"
            private const val PREF_SYNC_CLUBS_BACKGROUND = "sync_clubs_background"
            private const val PREF_VOICE_PLAYBACK_SPEED = "voice_playback_speed"
            /**
             * Held until clearInstance(); getInstance() ignores its context once an instance
             * exists.
             */
            private var instance: ChatInterfaceSettings? = null
            @JvmStatic fun clearInstance() { instance = null }
            @JvmOverloads
            @JvmStatic fun getInstance(context: Context = MainApplication.getAppContext()) = instance
                ?: NonUserBasedChatInterfaceSettings.getInstance(context).let { ChatInterfaceSettings(it, context).also { i -> instance = i } }

            // Snaps the speed to a supported value, falling back to normal speed
            private fun normalizeVoicePlaybackSpeed(speed: Float) = when {
                // A tolerance of 0.01 absorbs float rounding, so a stored 1.4999 still reads back
                // as 1.5.
                abs(speed - 1f) < 0.01f -> 1f
                abs(speed - 1.5f) < 0.01f -> 1.5f
                abs(speed - 2f) < 0.01f -> 2f
                else -> 1f
            }
        }

        @JvmOverloads fun getBackgroundBlurred(defValue: Boolean = false) = get(PREF_BACKGROUND_BLURRED, defValue)
        @CheckResult fun setBackgroundBlurred(blurred: Boolean) = put(PREF_BACKGROUND_BLURRED, blurred)
        @CheckResult fun clearBackgroundBlurred() = clear(PREF_BACKGROUND_BLURRED)
        @JvmOverloads fun getBackgroundContent(defValue: String? = null) = get(PREF_BACKGROUND_CONTENT, defValue)
        @CheckResult fun setBackgroundContent(content: String?): ChatInterfaceSettings {
            put(PREF_BACKGROUND_CONTENT, content)
            // Every content write, including a null one, gets a fresh 8-character signature, so
            // readers can tell that the content changed even when its text is the same.
            val signature = Config.generateRandomString(8)
            return setBackgroundContentSignature(signature)
        }
        /**
         * Clearing the content leaves the last signature in place.
         */
        @CheckResult fun clearBackgroundContent() = clear(PREF_BACKGROUND_CONTENT)
        /**
         * Returns the empty default until some background content has been set.
         */
        @JvmOverloads fun getBackgroundContentSignature(defValue: String = ""): String = get(PREF_BACKGROUND_CONTENT_SIGNATURE, defValue)!!
        @CheckResult private fun setBackgroundContentSignature(signature: String) = put(PREF_BACKGROUND_CONTENT_SIGNATURE, signature)
        @CheckResult private fun clearBackgroundContentSignature() = clear(PREF_BACKGROUND_CONTENT_SIGNATURE)
        @JvmOverloads fun getBackgroundPattern(defValue: String? = null) = get(PREF_BACKGROUND_PATTERN, defValue)
        @CheckResult fun setBackgroundPattern(value: String?) = put(PREF_BACKGROUND_PATTERN, value)
        @CheckResult fun clearBackgroundPattern() = clear(PREF_BACKGROUND_PATTERN)
        @JvmOverloads fun getBackgroundType(defValue: Int = 0) = get(PREF_BACKGROUND_TYPE, defValue)
        @CheckResult fun setBackgroundType(type: Int) = put(PREF_BACKGROUND_TYPE, type)
        @CheckResult fun clearBackgroundType() = clear(PREF_BACKGROUND_TYPE)
        /**
         * Opacity is stored as given, without clamping.
         */
        @JvmOverloads fun getBubblesOpacity(defValue: Float = 0.75f) = get(PREF_BUBBLES_OPACITY, defValue)
        @CheckResult fun setBubblesOpacity(opacity: Float) = put(PREF_BUBBLES_OPACITY, opacity)
        @JvmOverloads fun getSyncClubsBackground(defValue: Boolean = false) = get(PREF_SYNC_CLUBS_BACKGROUND, defValue)
        @CheckResult fun setSyncClubsBackground(enabled: Boolean) = put(PREF_SYNC_CLUBS_BACKGROUND, enabled)
        @CheckResult fun clearSyncClubsBackground() = clear(PREF_SYNC_CLUBS_BACKGROUND)
        /**
         * The stored value is normalized again on read, so a value written elsewhere outside {1,
         * 1.5, 2} reads back as 1.
         */
        @JvmOverloads fun getVoicePlaybackSpeed(defValue: Float = 1f) = normalizeVoicePlaybackSpeed(get(PREF_VOICE_PLAYBACK_SPEED, defValue))
        /**
         * Unsupported speeds are stored as 1; for example 1.25 becomes 1 and 2.005 becomes 2.
         */
        @CheckResult fun setVoicePlaybackSpeed(speed: Float) = put(PREF_VOICE_PLAYBACK_SPEED, normalizeVoicePlaybackSpeed(speed))
    }


    /**
     * An instance of the default [SharedPreference]
     */
    class Default(context: Context) : SharedPreference(context, "${context.packageName}_preferences") {
        /**
         * These key strings are what is stored on disk; renaming one orphans the value saved under
         * the old name.
         */
        companion object {
            /**
             * The maximum number of accounts that can be logged in to the app.
             */
            const val MAX_ACCOUNT_SIZE = 30

            /**
             * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
             */
            const val ONE_WEEK_MILLI_SECONDS: Long = 604800000 //7 Days to milli-seconds

            private const val PREF_ACCESS_TOKEN = "access_token"
            private const val PREF_IS_LOGGED_IN = "is_logged_in"
            private const val PREF_HAS_NOTIFIED_INSTALLATION = "has_notified_installation"
            private const val PREF_USER_ID = "user_id"
            private const val PREF_USER_SID = "user_sid"
            private const val PREF_USER_PICTURE = "picture"
            private const val PREF_USER_PICTURE_VERSION = "pictureVersion"
            private const val PREF_REFRESH_TOKEN = "refresh_token"
            private const val PREF_EXPIRES_IN = "expires_in"
            private const val PREF_USERNAME = "username"
            private const val PREF_USER_NAME = "fullName"
            private const val PREF_TOKEN_VERSION = "token_version"
            private const val PREF_TOKEN_TIME = "token_time"
            private const val PREF_LATEST_STICKER_PACK_ID = "latestStickerPackId"
            private const val PREF_PHONE_BOOK_HASH = "phone_book_hash"
            private const val PREF_SERVER_IP_ADDRESS = "server_ip"
            private const val PREF_IS_ON_LOCALHOST = "IsOnLocalhost"
            private const val PREF_PREVENT_AUTO_CLICKER = "PREF_PREVENT_AUTO_CLICKER"
            private const val PREF_HAS_FCM_INSTANCE_ID = "has_instance_id"
            private const val PREF_LATEST_CLIENT_VERSION = "latestClientVersion"
            private const val PREF_COINS = "coins"
            private const val PREF_IS_INTRO_SHOWN = "IsIntroShown"
            private const val PREF_TAB_SWITCH_BEHAVIOR = "tab_switch_behavior"
            private const val PREF_VERSION_CODE = "version_code"
            private const val PREF_PERMISSION_NOTIFICATION_DATE = "permission_notification_date"
            private const val PREF_CDN_ADDRESS = "cdn_address"
            private const val PREF_VIDEO_PLAYER_INSTANCE_POLICY = "video_player_instance_policy"
            private const val PREF_MESSAGE_COOL_DOWN_MILLIS = "message_cool_down_millis"
            private const val PREF_VIP_MEMBERSHIP_PLANS = "membership_plans"
            private const val PREF_MEMBERSHIP_EXPIRY = "membership_expiry"
            private const val PREF_MEMBERSHIP_TRIAL = "membership_trial"
            private const val PREF_CDN_USAGE_POLICY = "cdn_usage_policy"
            private const val PREF_HIDE_CALLS = "hide_calls"
            private const val PREF_LOGGED_IN_ACCOUNTS = "loggedInAccounts"
            private const val PREF_NOTIFICATIONS_LOADING_POLICY = "notifications_loading_policy"
            private const val PREF_NOTIFICATION_CHECK_INTERVAL = "notification_check_interval"
            private const val PREF_SUPPORT_ACCOUNT_ID = "support_id"
            private const val PREF_SUPPORT_ACCOUNT_SID = "support_sid"
            private const val PREF_MARK_AS_SEEN_POLICY = "mark_as_seen_policy"
            private const val PREF_PREVENT_UNKNOWN_TOUCH = "prevent_unknown_touch"
            private const val PREF_JACKPOT_SOUNDS_MUTED = "jackpot_sounds_muted"
            private const val PREF_INSTALL_REFERRER = "install_referrer"
            private const val PREF_COIN_PURCHASE_DISABLED = "coin_purchase_disabled"
            private const val PREF_TOP_USERNAMES = "top_usernames"
            private const val PREF_REPUTATION_MULTIPLIER = "reputation_multiplier"
            private const val PREF_APP_ICON = "app_icon"
            private const val PREF_GIFT_COIN_COMMISSION_PERCENTAGE = "gift_coin_commission_percentage"
            private const val PREF_MUSIC_MESSAGE_PLANS = "music_message_plans"
            private const val PREF_VIDEO_MESSAGE_PLANS = "video_message_plans"
            private const val PREF_LOTTERY_INFO = "lottery_info"
            private const val PREF_DAILY_LEAGUE_EXPIRY = "daily_league_expiry"
            private const val PREF_INSPECTOR_EXPIRY = "inspector_expiry"
            private const val PREF_SEND_SPONSORED_POST_VIEWS = "send_sponsored_post_views"
            /**
             * Renaming this file name would leave all earlier stored values behind in the old
             * file.
             */
            private const val pref_name = "dast_neveshte_pref"

            private const val USERNAME = "username"
            private const val PICTURE = "picture"
            private const val PICTURE_VERSION = "pictureVersion"
            private const val HAS_INSTANCE_ID = "has_instance_id"
            private const val VERSION_CODE = "version_code"
            private const val USER_ID = "user_id"
            private const val FULL_NAME = "fullName"
            private const val SERVER_IP = "server_ip"
            private const val EXPIRES_IN = "expires_in"
            private const val TOKEN_VERSION = "token_version"
            private const val TOKEN_TIME = "token_time"

            private const val LOGGED_IN_ACCOUNTS = "loggedInAccounts"
            private const val LATEST_STICKER_PACK_ID = "latestStickerPackId"
            private const val LATEST_CLIENT_VERSION = "latestClientVersion"
            private const val IS_ON_LOCALHOST = "IsOnLocalhost"
            private const val IS_LOGGED_IN = "is_logged_in"
            private const val IS_INTRO_SHOWN = "IsIntroShown"
            private const val RPC_MODIFYING_TRANSACTIONS = "rpc_modifying_transactions"
            private const val HAS_NOTIFIED_INSTALLATION = "has_notified_installation"


            private const val CDN_ADDRESS = "cdn_address"
            private const val CDN_USAGE_POLICY = "cdn_usage_policy"
            private const val MESSAGE_COOL_DOWN_MILLIS = "message_cool_down_millis"
            private const val PREVENT_UNKNOWN_TOUCH = "prevent_unknown_touch"
            private const val REPUTATION_MULTIPLIER = "reputation_multiplier"

            private const val COIN_PURCHASE_DISABLED = "coin_purchase_disabled"
            private const val GIFT_COIN_COMMISSION_PERCENTAGE = "gift_coin_commission_percentage"

            private const val JACKPOT_SOUNDS_MUTED = "jackpot_sounds_muted"
            private const val PHONE_BOOK_HASH = "phone_book_hash"

            private const val MEMBERSHIP_PLANS = "membership_plans"
            private const val VIDEO_MESSAGE_PLANS = "video_message_plans"
            private const val MUSIC_MESSAGE_PLANS = "music_message_plans"
            private const val LOTTERY_INFO = "lottery_info"

            private const val INSTALL_REFERRER = "install_referrer"
            private const val APP_ICON = "app_icon"

            private const val MEMBERSHIP_TRIAL = "membership_trial"
            private const val MEMBERSHIP_EXPIRY = "membership_expiry"
            private const val INSPECTOR_EXPIRY = "inspector_expiry"
            private const val DAILY_LEAGUE_EXPIRY = "daily_league_expiry"
            private const val HIDE_CALLS = "hide_calls"
            private const val TOP_USERNAMES = "top_usernames"
            private const val NOTIFICATION_CHECK_INTERVAL = "notification_check_interval"

            private const val VIDEO_PLAYER_INSTANCE_POLICY = "video_player_instance_policy"
            private const val TAB_SWITCH_BEHAVIOR = "tab_switch_behavior"
            private const val MARK_AS_SEEN_POLICY = "mark_as_seen_policy"
            private const val NOTIFICATIONS_LOADING_POLICY = "notifications_loading_policy"

            private const val SUPPORT_ID = "support_id"
            private const val SUPPORT_SID = "support_sid"

            private const val USER_SID = "user_sid"

            private const val SEND_SPONSORED_POST_VIEWS = "send_sponsored_post_views"
            


            /**
             * The cached instance of [Default] used throughout the app.
             */
            private var instance: Default? = null

            /**
             * Gets the instance of the default [SharedPreference].
             */
            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()) = instance ?: Default(context).also {
                // The first context passed in builds the cached instance; later calls ignore their
                // context argument. The check and assignment are not synchronized.
                instance = it
            }
        }

        /**
         * Clears the cached top usernames.
         */
        private fun clearCachedTopUsernames() {
            // Clears only the helper's cached copy; nothing here removes the stored
            // PREF_TOP_USERNAMES value.
            TopUsernamesHelper.clear()
        }

        /**
         * Adds the account to [getLoggedInAccounts]'s list (replaces the current index of a similar
         * account with the new one).
         */
        @CheckResult
        fun addLoggedInAccount(account: AccountInfo): Default = getLoggedInAccounts(arrayListOf())!!.let { loggedInAccounts ->
            loggedInAccounts.forEachIndexed { index, loggedInAccount ->
                if (loggedInAccount == account) {
                    // Equality decides which account counts as "similar", so a match is
                    // overwritten in place and keeps its position in the list instead of moving to
                    // the end.
                    loggedInAccounts[index] = account
                    // Returns from addLoggedInAccount itself (a non-local return out of
                    // forEachIndexed), so a replaced account is never appended a second time.
                    return setLoggedInAccounts(loggedInAccounts)
                }
            }

            // Only runs when no equal account was found; an existing account never triggers
            // trimming.
            if (loggedInAccounts.size >= MAX_ACCOUNT_SIZE)
                // Trims from the end so that, with the new account appended below, the list holds
                // at most MAX_ACCOUNT_SIZE entries. With 32 stored, indices 31 down to 29 go,
                // leaving 29 plus the new one, 30 in total. The loop runs high to low so each
                // removeAt leaves the lower indices unshifted.
                for (i in loggedInAccounts.size - 1 downTo MAX_ACCOUNT_SIZE - 1)
                    loggedInAccounts.removeAt(i)

            // New accounts always go last, so the oldest entries are the ones kept and any
            // overflow is cut from the tail.
            loggedInAccounts.add(account)
            setLoggedInAccounts(loggedInAccounts)
        }

        /**
         * Clears the hide calls value so that future attempts from the app to read hide calls would
         * yield the default value.
         */
        @CheckResult
        fun clearCallsHidden() = clear<Default>(PREF_HIDE_CALLS)

        /**
         * Clears the access token.
         */
        @CheckResult
        internal fun clearAccessToken() = clear<Default>(PREF_ACCESS_TOKEN)

        /**
         * Clears the CDN address.
         */
        @CheckResult
        fun clearCDNAddress() = clear<Default>(PREF_CDN_ADDRESS)

        /**
         * Clears the CDN usage policy.
         */
        @CheckResult
        fun clearCDNUsagePolicy() = clear<Default>(PREF_CDN_USAGE_POLICY)

        /**
         * Clears the coin purchase disabled value.
         */
        @CheckResult
        fun clearCoinPurchaseDisabled() = clear<Default>(PREF_COIN_PURCHASE_DISABLED)


        //region -=-=-=-=-=-=-=-= Auth token -=-=-=-=-=-=-=-=
        /** Gets whether an access token exists in [preferences]. */
        fun hasAccessToken() = sharedPreferences.contains(PREF_ACCESS_TOKEN)

        /** Gets the access token value from [preferences]. */
        internal val accessToken: String? get() = get(PREF_ACCESS_TOKEN, null)

        /** Gets whether an access token type exists in [preferences]. */
        internal val hasAccessTokenType
            get() = sharedPreferences.contains(PREF_TOKEN_TYPE)

        /** Updates authorization header format in [preferences] based on the [value]. */
        internal fun setAccessTokenType(value: Int) = put(PREF_TOKEN_TYPE, value)

        /** Gets whether a refresh token exists in [preferences]. */
        internal val hasRefreshToken
            get() = sharedPreferences.contains(PREF_REFRESH_TOKEN)

        /** Gets the time of the [refresh][setRefreshToken] of the auth tokens. It is used for checking if the tokens are expired. */
        @JvmOverloads
        fun getTokenTime(default: Long = 0L) = get(PREF_TOKEN_TIME, default)

        /** Updates the time of the [refresh][setRefreshToken] of the auth tokens. It is used for checking if the tokens are expired. */
        fun setTokenTime(tokenTime: Long) = put(PREF_TOKEN_TIME, tokenTime)

        /** Clears the time of the [refresh][setRefreshToken] of the auth tokens. It is used for checking if the tokens are expired. */
        @CheckResult
        fun clearTokenTime() = clear(PREF_TOKEN_TIME)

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
        @Keep
        @JvmOverloads
        fun getServerIPAddress(default: String? = null): String? = get(PREF_SERVER_IP_ADDRESS, default)

        /** Updates the ip address of the main server in [preferences]. */
        fun setServerIPAddress(value: String?) = put(PREF_SERVER_IP_ADDRESS, value)

        /** Clears the ip address of the main server in [preferences]. */
        @CheckResult
        fun clearServerIPAddress() = clear(PREF_SERVER_IP_ADDRESS)

        /** Gets the ip address of the AMPQ server. */
        fun getAmpqHostAddress(default: String): String = get(PREF_AMPQ_HOST_ADDRESS, default)!!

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
            val json = GsonBuilder().create().toJson(plans, TypeToken.getParameterized(List::class.java, MusicMessagePlan::class.java).type)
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
        fun getVipMembershipPlans(defValue: VipPlans? = null): VipPlans? = GsonBuilder().create().fromJson(get(MEMBERSHIP_PLANS, GsonBuilder().create().toJson(defValue, VipPlans::class.java)), VipPlans::class.java)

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
            editablePreferences.putString(PREF_CDN_ADDRESS, address).apply()
            Endpoints.checkForUrlChanges()
            return this
        }

        /** Updates the CDN usage policy desired by the user in [preferences]. */
        @CheckResult
        fun setCDNUsagePolicy(policy: CDNUsagePolicy): Default {
            // The policy is stored as its int value before endpoints are rechecked, so the check
            // sees the new policy.
            editablePreferences.putInt(PREF_CDN_USAGE_POLICY, policy.value()).apply()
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
        fun isOnLocalhost(default: Boolean = BuildConfig.DEBUG) =
            get(PREF_IS_ON_LOCAL_HOST, default)

        /** Updates whether the app is on local host. */
        @CheckResult
        fun setOnLocalhost(locOnLocalHost: Boolean) = put(PREF_IS_ON_LOCAL_HOST, locOnLocalHost)

        /** Clears whether the app is on local host. */
        @CheckResult
        fun clearOnLocalhost() = clear(PREF_IS_ON_LOCAL_HOST)

        /** Gets the support account id for the user. */
        @JvmOverloads
        fun getSupportAccountId(default: String = ""): String = get(PREF_SUPPORT_ID, default)!!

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

        /** Clears the top usernames for the currently registered user, along with their cache. */
        @CheckResult
        fun clearTopUsernames(): Default {
            // The cache is cleared before the key, and the cache setter already removes the same
            // key, so the final clear acts on an absent key.
            clearCachedTopUsernames()
            return clear(PREF_TOP_USERNAMES)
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
            val json = GsonBuilder().create().toJson(accounts, ACCOUNT_INFO_TYPE)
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

        //endregion


        /**
         * Removes the given account from the list of logged in accounts.
         *
         * @return `this`
         */
        @CheckResult
        fun removeLoggedInAccount(accountInfo: AccountInfo) =
            getLoggedInAccounts(ArrayList())?.takeUnless { accountInfo !in it }?.let { accounts ->
                val gson = GsonBuilder().create()
                // Removal happens only when the account is present; otherwise this returns the
                // store unchanged and writes nothing.
                put(LOGGED_IN_ACCOUNTS, gson.toJson(accounts.apply { remove(accountInfo) }))
            } ?: this

        /**
         * Called to indicate the instance id has been retrieved.
         *
         * @param hasFcmInstanceId the new boolean value set to the preference.
         */
        @CheckResult
        fun setFcmInstanceId(hasFcmInstanceId: Boolean) =
            put(HAS_INSTANCE_ID, hasFcmInstanceId)

        /**
         * Returns the expires time of the token key.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the expires time of the token key.
         */
        @Keep
        @JvmOverloads
        fun getTokenExpiry(defaultValue: Long = 0L): Long {
            // An older value stored under this key as an int makes the typed read throw
            // ClassCastException. The fallback reads it as an int, widens it, and writes it back
            // as a long, so the next read takes the first branch.
            return try {
                get(EXPIRES_IN, defaultValue)
            } catch (e: ClassCastException) {
                // The value may have been stored as an int; migrate it to a long
                val config = get(EXPIRES_IN, defaultValue.toInt()).toLong()
                // This logs the widened value just before it replaces the int entry.
                Log.d("PREF_EXPIRES_IN", "setTokenExpiry: CONFIG in:$config")
                // The rewrite is applied here rather than handed back to the caller, because this
                // getter returns the value, not the store.
                setTokenExpiry(config).apply()
                config
            }
        }

        @Keep
        @JvmOverloads
        fun getCDNUsagePolicy(defValue: CDNUsagePolicy = CDNUsagePolicy.NONE): CDNUsagePolicy {
            // A new policy object is built from the stored int, or from the default's int when the
            // key is absent. The default object itself is never returned.
            val policy = CDNUsagePolicy()
            policy.set(get(CDN_USAGE_POLICY, defValue.value()))
            return policy
        }

        /**
         * This funnels into the int overload, so both forms read and write the same key.
         */
        @CheckResult
        fun setVideoPlayerInstancePolicy(policy: VideoPlayerInstancePolicy) = setVideoPlayerInstancePolicy(policy.value())








        /**
         * A null value clears the stored plans instead of writing a JSON null.
         */
        @CheckResult
        fun setVipMembershipPlans(vipPlans: VipPlans?): Default =
            if (vipPlans == null) clearVipMembershipPlans()
            else GsonBuilder().create().toJson(vipPlans, VipPlans::class.java)
                .let { if (it == get(MEMBERSHIP_PLANS, null as String?)) this else put(MEMBERSHIP_PLANS, it) }




        /**
         * Sets the has notified installation state to installation notified state.
         *
         * @return `this`
         */
        @CheckResult
        fun setInstallationNotified() = put(HAS_NOTIFIED_INSTALLATION, true)



        /**
         * Sets the active app icon
         */
        @CheckResult
        fun setActiveAppIcon(icon: String) = put(APP_ICON, icon)






        /**
         * Returns the flag the indicates whether calls are hidden or not
         */
        @Keep
        fun areCallsHidden(defaultValue: Boolean) = get(HIDE_CALLS, defaultValue)


        /**
         * Sets the top usernames
         */
        @CheckResult
        fun setTopUsernames(topUsernames: CommaSeparatedString?): Default {
            // A null value removes the stored list rather than storing a JSON null.
            if (topUsernames == null) return clearTopUsernames()
            // The cached copy is dropped before the new string is written, so a stale cached value
            // is not read back.
            clearCachedTopUsernames()
            val topUsernamesString =
                GsonBuilder().create().toJson(topUsernames, CommaSeparatedString::class.java)
            // The serialized top usernames are written under their own key.
            if (topUsernamesString == get(TOP_USERNAMES, null as String?)) return this
            else return put(TOP_USERNAMES, topUsernamesString)
        }





        /**
         * This takes the whole server config and spreads it across the individual keys.
         */
        @CheckResult
        fun setTokenConfig(config: Token.Config?): Default = config?.run {
            // Each setter returns the store, so one config fills every key in this chain. The
            // server address is cleared first, and a null config changes nothing and returns this
            // store.
            clearServerIPAddress()
                .setCDNAddress(cdnAddress)
                .setCDNUsagePolicy(cdnUsagePolicy)
                .setTabSwitchBehavior(tabSwitchBehavior)
                .setVideoPlayerInstancePolicy(videoPlayerInstancePolicy)
                .setMarkAsSeenPolicy(markAsSeenPolicy)
                .setNotificationsLoadingPolicy(notificationsLoadingPolicy)
                .setMessageCoolDownMillis(messageCoolDownMillis)
                .setLatestClientVersion(latestClientVersion)
                .setPreventAutoClicker(preventAutoClickers)
                .setLatestStickerPackId(latestStickerPack)
                .setVipMembershipPlans(membershipPlans)
                .setVideoMessagePlans(videoMessagePlans)
                .setMusicMessagePlans(musicMessagePlans)
                .setPreventUnknownTouch(preventUnknownTouch)
                .setSendSponsoredPostViews(sendSponsoredPostViews)
                .setCoinPurchaseDisabled(disableCoinPurchase)
                .setGiftCoinCommissionPercentage(giftCommissionPercentage)
                .setCallsHidden(hideCalls)
                .setLotteryInfo(lotteryInfo)
                .setTopUsernames(topUsernames)
                .setSupportAccountId(supportAccountId)
                .setSupportAccountSId(supportAccountSId)
                .setNotificationCheckInterval(notificationCheckInterval)
        } ?: this


    }

    /**
     * An instance of [SharedPreference] that is used to cache conversation drafts.
     */
    class ConversationDrafts(context: Context) : SharedPreference(context, "conversation_drafts"), UserBasedPreference {
        /**
         * Holds the lazily created singleton; there is no reset here, so it lives for the whole
         * process.
         */
        companion object {
            private var instance: ConversationDrafts? = null
            /**
             * Separates the conversation type from the id in draft keys; changing it makes
             * existing drafts unreachable.
             */
            const val CONVERSATION_ID_TYPE_AND_ID_SEPARATOR = ':'

            /**
             * Gets the instance of [ConversationDrafts].
             */
            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()) = instance ?: ConversationDrafts(context).also {
                // As with Default, only the first caller's context is used and creation is not
                // guarded against concurrent calls.
                instance = it
            }
        }

        /**
         * Stores the draft for the conversation with the given conversation id and type, or removes
         * it when the draft is blank.
         */
        @CheckResult
        operator fun set(conversationType: Byte, conversationId: Any, draft: String?): ConversationDrafts {
            // Key format is "<type>:<id>", e.g. type 2 and id 15 give "2:15". The id is rendered
            // with its toString, so the same id passed as different types that print alike maps to
            // the same draft.
            val key = "$conversationType$CONVERSATION_ID_TYPE_AND_ID_SEPARATOR$conversationId"
            // Blank or null drafts remove the key instead of storing empty text, so get falls back
            // to its empty default.
            return if (!draft.isNullOrBlank()) put<ConversationDrafts>(key, draft) else clear<ConversationDrafts>(key)
        }

        /**
         * Gets the draft for the conversation with the given conversation id and type.
         */
        operator fun get(conversationType: Byte, conversationId: Any): String = get("$conversationType$CONVERSATION_ID_TYPE_AND_ID_SEPARATOR$conversationId", "")!!

        /**
         * Changes the key (the conversation id and type) for the draft so that the draft adjusts
         * to the new conversation info.
         */
        @CheckResult
        fun changeKey(oldConversationType: Byte, oldConversationId: Any, newConversationType: Byte, newConversationId: Any): ConversationDrafts {
            // Read before clearing, because clearing the old key first would lose the draft.
            val draft = get(oldConversationType, oldConversationId)
            // The old entry is removed even when the old and new keys are equal; set then writes
            // it back unless the draft is blank.
            clear<ConversationDrafts>("$oldConversationType$CONVERSATION_ID_TYPE_AND_ID_SEPARATOR$oldConversationId")
            // A blank draft is not carried over, because set clears the new key rather than
            // storing it.
            return set(newConversationType, newConversationId, draft)
        }
    }



    // This store commits synchronously, because it passes false for applyToWrites.
    @Keep
    class LudoSettings(context: Context) : SharedPreference(context, LudoSettings.pref_name, false), UserBasedPreference {

        companion object {

            /**
             * The instance stays until clearInstance resets it.
             */
            private var instance: LudoSettings? = null

            /**
             * Returns a singleton instance of a new [LudoSettings].
             *
             * @return an existing or a new instance of [LudoSettings].
             */
            @JvmStatic
            @Keep
            fun getInstance(context: Context = MainApplication.getAppContext()): LudoSettings =
                instance ?: LudoSettings(context).apply {
                    instance = this
                }

            /**
             * Clears the [instance] of the shared preference.
             */
            @JvmStatic
            fun clearInstance() {
                // After this, the next getInstance call builds a fresh store from its context.
                instance = null
            }


            /**
             * The file is separate from the default store, so clearing one leaves the other
             * intact.
             */
            private const val pref_name = "ludo_settings"

            private const val PREF_MUSIC = "music"
            private const val PREF_SFX_SOUNDS = "sfx_sounds"
            private const val PREF_VIBRATION = "vibration"
        }


        /**
         * Sets whether music should be enabled in ludo or not.
         *
         * @return `this`.
         */
        @CheckResult
        fun setMusicEnabled(enabled: Boolean) = put(PREF_MUSIC, enabled)

        /**
         * Returns whether music is enabled in ludo or not.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return whether music is enabled in ludo or not.
         */
        @Keep
        fun isMusicEnabled(defaultValue: Boolean = true): Boolean = get(PREF_MUSIC, defaultValue)

        /**
         * Clears the music setting from the shared preference.
         *
         * @return `this`.
         */
        @CheckResult
        fun clearMusicSettings() = clear(PREF_MUSIC)

        /**
         * Sets whether sfx sounds should be enabled in ludo or not.
         *
         * @return `this`.
         */
        @CheckResult
        fun setSfxSoundsEnabled(enabled: Boolean) = put(PREF_SFX_SOUNDS, enabled)

        /**
         * Returns whether sfx sounds are enabled in ludo or not.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return whether sfx sounds are enabled in ludo or not.
         */
        @Keep
        fun isSfxSoundsEnabled(defaultValue: Boolean = true): Boolean = get(PREF_SFX_SOUNDS, defaultValue)

        /**
         * Clears the sfx sound setting from the shared preference.
         *
         * @return `this`.
         */
        @CheckResult
        fun clearSfxSoundsSettings() = clear(PREF_SFX_SOUNDS)

        /**
         * Sets whether vibration should be enabled in ludo or not.
         *
         * @return `this`.
         */
        @CheckResult
        fun setVibrationEnabled(enabled: Boolean) = put(PREF_VIBRATION, enabled)

        /**
         * Returns whether vibration is enabled in ludo or not.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return whether vibration is enabled in ludo or not.
         */
        @Keep
        fun isVibrationEnabled(defaultValue: Boolean = true): Boolean = get(PREF_VIBRATION, defaultValue)

        /**
         * Clears the vibration setting from the shared preference.
         *
         * @return `this`.
         */
        @CheckResult
        fun clearVibrationSettings() = clear(PREF_VIBRATION)
    }

    class NonUserBasedMiscellaneous(context: Context) : SharedPreference(context, "misc") {
        companion object {
            /**
             * The first call fixes the context for the life of the process; a context passed on
             * later calls is ignored. The check and assignment are not synchronized, so two
             * threads racing here can each build an instance.
             */
            @JvmStatic @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): NonUserBasedMiscellaneous =
                instance ?: NonUserBasedMiscellaneous(context).also { instance = it }

            private var instance: NonUserBasedMiscellaneous? = null
        }
    }

    /**
     * Reads and writes the same "misc" file name as the non-user instance it is given as fallback,
     * and the user-based flavour lets per-user state be dropped with clearInstance.
     */
    class Miscellaneous(fallback: NonUserBasedMiscellaneous, context: Context) : WithFallback<NonUserBasedMiscellaneous>(fallback, context, "misc"), UserBasedPreference {
        companion object {
            private const val PREF_IGNORE_DEFLATER = "ignore_deflater"
            private const val PREF_KEYBOARD_HEIGHT = "keyboard_height"
            private const val PREF_LAST_CORRUPTED_DB_REGENERATION_MILLIS = "last_corrupted_db_regeneration_millis"
            // The latitude and longitude keys are stored crosswise; they are kept as-is so saved values stay readable.
            private const val PREF_LAST_KNOWN_LOCATION_LAT = "last_known_location_lon"
            private const val PREF_LAST_KNOWN_LOCATION_LON = "last_known_location_lat"
            private const val PREF_LAST_SEEN_LATEST_STICKER_PACK_ID = "last_seen_latest_sticker_pack_id"
            private const val PREF_NEARBY_USERS_VIP_FIRST_TOGGLE = "nearby_users_vip_first_toggle"
            private const val PREF_TIMELINE_LOTTERY_BUTTON_PRESSED = "timeline_lottery_button_pressed"
            private const val PREF_TRIVIA_QUESTION_CREATION_RULES_SHOWN = "trivia_question_creation_rules_shown"

            /**
             * The cached instance is built once with the fallback taken from the non-user
             * singleton; later calls ignore the context argument until clearInstance runs.
             */
            @JvmStatic @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): Miscellaneous =
                instance ?: Miscellaneous(NonUserBasedMiscellaneous.getInstance(context), context).also { instance = it }

            /**
             * Dropping the cached instance makes the next getInstance build a fresh one, which is
             * the only way to rebind it after the user changes.
             */
            @JvmStatic
            fun clearInstance() {
                instance = null
            }

            private var instance: Miscellaneous? = null
        }

        @JvmOverloads fun isTriviaQuestionCreationRulesShown(defaultValue: Boolean = false): Boolean = get(PREF_TRIVIA_QUESTION_CREATION_RULES_SHOWN, defaultValue)
        /**
         * Marked CheckResult because the put only stages the change on the returned object; the
         * caller is expected to commit it.
         */
        @CheckResult fun setTriviaQuestionCreationRulesShown(shown: Boolean): Miscellaneous = put(PREF_TRIVIA_QUESTION_CREATION_RULES_SHOWN, shown)
        @CheckResult fun clearTriviaQuestionCreationRulesShown(): Miscellaneous = clear(PREF_TRIVIA_QUESTION_CREATION_RULES_SHOWN)
        @JvmOverloads fun shouldIgnoreDeflater(defaultValue: Boolean = false): Boolean = get(PREF_IGNORE_DEFLATER, defaultValue)
        @CheckResult fun setIgnoreDeflater(ignore: Boolean): Miscellaneous = put(PREF_IGNORE_DEFLATER, ignore)
        @CheckResult fun clearIgnoreDeflater(): Miscellaneous = clear(PREF_IGNORE_DEFLATER)
        @JvmOverloads fun getKeyboardHeight(defaultValue: Int = 0): Int = get(PREF_KEYBOARD_HEIGHT, defaultValue)
        @CheckResult fun setKeyboardHeight(height: Int): Miscellaneous = put(PREF_KEYBOARD_HEIGHT, height)
        @JvmOverloads fun getLastKnownLocationLatitude(defaultValue: Double = 0.0): Double = get(PREF_LAST_KNOWN_LOCATION_LAT, defaultValue.toString())!!.toDouble()
        @JvmOverloads fun getLastKnownLocationLongitude(defaultValue: Double = 0.0): Double = get(PREF_LAST_KNOWN_LOCATION_LON, defaultValue.toString())!!.toDouble()
        /**
         * Both coordinates are written through the same object and this returns it, so the caller
         * commits them together; the pair is never split across two separate commits here.
         */
        @CheckResult fun setLastKnownLocation(latitude: Double, longitude: Double): Miscellaneous {
            put(PREF_LAST_KNOWN_LOCATION_LAT, latitude.toString())
            put(PREF_LAST_KNOWN_LOCATION_LON, longitude.toString())
            return this
        }
        @JvmOverloads fun getLastCorruptedDbRegenerationMillis(defaultValue: Long = 0L): Long = get(PREF_LAST_CORRUPTED_DB_REGENERATION_MILLIS, defaultValue)
        @CheckResult fun setLastCorruptedDbRegenerationMillis(millis: Long): Miscellaneous = put(PREF_LAST_CORRUPTED_DB_REGENERATION_MILLIS, millis)
        @CheckResult fun clearLastCorruptedDbRegenerationMillis(): Miscellaneous = clear(PREF_LAST_CORRUPTED_DB_REGENERATION_MILLIS)
        @JvmOverloads fun getLastSeenLatestStickerPackId(defaultValue: Int = 0): Int = get(PREF_LAST_SEEN_LATEST_STICKER_PACK_ID, defaultValue)
        @CheckResult fun setLastSeenLatestStickerPackId(id: Int): Miscellaneous = put(PREF_LAST_SEEN_LATEST_STICKER_PACK_ID, id)
        @CheckResult fun clearLastSeenLatestStickerPackId(): Miscellaneous = clear(PREF_LAST_SEEN_LATEST_STICKER_PACK_ID)
        @JvmOverloads fun getNearbyUsersVipFirstToggle(defaultValue: Boolean = false): Boolean = get(PREF_NEARBY_USERS_VIP_FIRST_TOGGLE, defaultValue)
        @CheckResult fun setNearbyUsersVipFirstToggle(vipFirst: Boolean): Miscellaneous = put(PREF_NEARBY_USERS_VIP_FIRST_TOGGLE, vipFirst)
        @JvmOverloads fun getTimelineLotteryButtonPressed(defaultValue: Boolean = false): Boolean = get(PREF_TIMELINE_LOTTERY_BUTTON_PRESSED, defaultValue)
        @CheckResult fun setTimelineLotteryButtonPressed(pressed: Boolean): Miscellaneous = put(PREF_TIMELINE_LOTTERY_BUTTON_PRESSED, pressed)
    }

    class NonUserBasedAutoDownloadSettings(context: Context) : SharedPreference(context, "auto_download_settings") {
        companion object {
            @JvmStatic @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): NonUserBasedAutoDownloadSettings =
                instance ?: NonUserBasedAutoDownloadSettings(context).also { instance = it }

            private var instance: NonUserBasedAutoDownloadSettings? = null
        }
    }

    class NonUserBasedCache(context: Context) : SharedPreference(context, "cache") {
        companion object {
            @JvmStatic @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): NonUserBasedCache =
                instance ?: NonUserBasedCache(context).also { instance = it }

            private var instance: NonUserBasedCache? = null
        }
    }

    class NonUserBasedChatInterfaceSettings(context: Context) : SharedPreference(context, "chat_interface_settings") {
        companion object {
            private const val PREF_VOICE_PLAYBACK_SPEED = "voice_playback_speed"

            @JvmStatic @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): NonUserBasedChatInterfaceSettings =
                instance ?: NonUserBasedChatInterfaceSettings(context).also { instance = it }

            // Snaps a speed within 0.01 of 1x, 1.5x or 2x to that value; any other speed becomes 1x.
            private fun normalizeVoicePlaybackSpeed(speed: Float): Float = when {
                abs(speed - 1.0f) < 0.01f -> 1.0f
                abs(speed - 1.5f) < 0.01f -> 1.5f
                abs(speed - 2.0f) < 0.01f -> 2.0f
                else -> 1.0f
            }

            private var instance: NonUserBasedChatInterfaceSettings? = null
        }

        /**
         * The stored speed is normalized again on read, so a value written before normalization,
         * or edited outside this class, still comes back as 1x, 1.5x or 2x.
         */
        @JvmOverloads fun getVoicePlaybackSpeed(defaultValue: Float = 1.0f): Float = normalizeVoicePlaybackSpeed(get(PREF_VOICE_PLAYBACK_SPEED, defaultValue))
        /**
         * Normalizing before the write means only the three supported speeds are ever stored; for
         * example 1.497 is saved as 1.5 and 1.25 as 1.0.
         */
        @CheckResult fun setVoicePlaybackSpeed(speed: Float): NonUserBasedChatInterfaceSettings = put(PREF_VOICE_PLAYBACK_SPEED, normalizeVoicePlaybackSpeed(speed))
    }

    class NonUserBasedNotificationSettings(context: Context) : SharedPreference(context, "notification_settings") {
        companion object {
            @JvmStatic @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): NonUserBasedNotificationSettings =
                instance ?: NonUserBasedNotificationSettings(context).also { instance = it }

            /**
             * Clearing here lets the next getInstance build a new instance even though the
             * settings are not tied to a user.
             */
            @JvmStatic
            fun clearInstance() {
                instance = null
            }

            private var instance: NonUserBasedNotificationSettings? = null
        }
    }

    class NonUserBasedUserInterfaceSettings(context: Context) : SharedPreference(context, "ui_settings") {

        companion object {
            private var instance: NonUserBasedUserInterfaceSettings? = null

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): NonUserBasedUserInterfaceSettings {
                // The first context passed is the one kept; later calls return the cached instance
                // and ignore their argument. The check and assignment are not synchronized.
                return instance ?: NonUserBasedUserInterfaceSettings(context).also { instance = it }
            }
        }
    }

    class NotificationSettings(fallback: NonUserBasedNotificationSettings, context: Context) : WithFallback<NonUserBasedNotificationSettings>(fallback, context, "notification_settings"), UserBasedPreference {

        init {
            // The whole migration runs only while PREF_SOUND_MIGRATED is unset; the flag is
            // written at the end of this block, so the split-and-copy work happens once per
            // settings file rather than on every construction.
            if (!get(PREF_SOUND_MIGRATED, false)) {
                // Old versions stored the sound as "title,uri"; the media is copied into internal storage.
                if (has(PREF_SOUND)) {
                    val soundSettings = this.soundSettings.split(",")
                    // A blank title or the literal text "null" counts as absent, so the title is
                    // later looked up from the media itself instead of being stored as the word
                    // "null".
                    val soundTitle = soundSettings.getOrNull(0).run { takeIf { !isNullOrBlank() && it != "null" } }
                    val soundUri = soundSettings.getOrNull(1)
                    // Copying the media into internal storage is file work, so it is submitted to
                    // ThreadExecutor and finished with commit() on that worker thread; the
                    // constructor returns before the copy completes.
                    if (soundUri != null) ThreadExecutor.INSTANCE.submit {
                        try {
                            val originalUri = Uri.parse(soundUri)
                            // The internal copy becomes the playable uri, while the legacy uri is
                            // kept as the original uri so the user's selection can still be
                            // recognised.
                            setSoundUri(copyMediaToInternalStorage(context, originalUri, true).toString()).setSoundOriginalUri(soundUri).setSoundTitle(soundTitle ?: getSoundTitle(context, originalUri)).commit()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // If parsing, copying or title lookup throws, all three sound values
                            // fall back to silent, so a broken legacy entry never leaves a
                            // half-written uri and title pair.
                            setSoundUri(null).setSoundOriginalUri(null).setSoundTitle(SOUND_TITLE_SILENT).commit()
                        }
                    }
                    else setSoundUri(null).setSoundOriginalUri(null).setSoundTitle(SOUND_TITLE_SILENT).apply()
                }
                if (has(PREF_CALLS_SOUND)) {
                    // Same legacy "title,uri" format as the notification sound, migrated
                    // separately into the calls keys.
                    val soundSettings = this.callsSoundSettings.split(",")
                    val soundTitle = soundSettings.getOrNull(0).run { takeIf { !isNullOrBlank() && it != "null" } }
                    val soundUri = soundSettings.getOrNull(1)
                    if (soundUri != null) ThreadExecutor.INSTANCE.submit {
                        try {
                            val originalUri = Uri.parse(soundUri)
                            // The third argument is false here and true for the notification
                            // sound; it is the only difference between the two copy calls.
                            setCallsSoundUri(copyMediaToInternalStorage(context, originalUri, false).toString()).setCallsSoundOriginalUri(soundUri).setCallsSoundTitle(soundTitle ?: getSoundTitle(context, originalUri)).commit()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            setCallsSoundUri(null).setCallsSoundOriginalUri(null).setCallsSoundTitle(SOUND_TITLE_SILENT).commit()
                        }
                    }
                    else setCallsSoundUri(null).setCallsSoundOriginalUri(null).setCallsSoundTitle(SOUND_TITLE_SILENT).apply()
                }
                // This flag is applied right after the background copies are submitted, not after
                // they finish, so a failed or interrupted copy is never retried on the next
                // construction.
                put(PREF_SOUND_MIGRATED, true).apply()
            }
        }

        @CheckResult
        private operator fun set(name: String, value: String): NotificationSettings {
            return put(name, value)
        }

        /**
         * Returns true if notifications are enabled for [categoryIndex], false otherwise.
         */
        fun areNotificationsEnabledFor(categoryIndex: Int): Boolean {
            // A per-user default from SpecialUsers takes priority; otherwise a category is on by
            // default only when it does not require a subscription.
            return areNotificationsEnabledFor(categoryIndex, SpecialUsers.defaultNotifValue(categoryIndex) ?: !NotificationSettingsAdapter.doesRequireSubscription(categoryIndex))
        }
        /**
         * Clear the stored value for whether the user enabled or disabled notifications for [categoryIndex].
         */
        @CheckResult
        fun clearNotificationsEnabledSettingFor(categoryIndex: Int): NotificationSettings {
            // Category preferences are keyed by the bare index string, so "3" here is the same key
            // as in setNotificationsEnabledFor(3, ...).
            return clear(categoryIndex.toString())
        }
        /**
         * Sets whether notifications are enabled or disabled for [categoryIndex].
         */
        @CheckResult
        fun setNotificationsEnabledFor(categoryIndex: Int, enabled: Boolean): NotificationSettings {
            return put(categoryIndex.toString(), enabled)
        }
        /**
         * Returns how many times the channel [channelId] was recreated.
         */
        fun getNumberOfRecreatedChannels(channelId: Any): Int {
            // A channel that has never been recreated reports 0.
            return getNumberOfRecreatedChannels(channelId, 0)
        }
        /**
         * Clears the number of times the channel [channelId] was recreated.
         */
        @CheckResult
        fun clearNumberOfRecreatedChannels(channelId: Any): NotificationSettings {
            // Channel counters are keyed by channelId.toString(), so any id type works as long as
            // its string form is stable.
            return clear(channelId.toString())
        }

        /**
         * Returns whether LED flashing is enabled by user or not.
         */
        val isLedEnabled: Boolean
            get() = isLedEnabled(SpecialUsers.defaultNotifValue(PREF_LED) ?: true)
        /**
         * Sets whether LED flashing is enabled by user or not.
         */
        @CheckResult
        fun setLedEnabled(enabled: Boolean): NotificationSettings {
            return put(PREF_LED, enabled)
        }
        /**
         * Clears whether LED flashing is enabled by user or not.
         */
        @CheckResult
        fun clearLedSettings(): NotificationSettings {
            return clear(PREF_LED)
        }

        /**
         * Returns whether vibration is enabled by user or not.
         */
        val isVibrationEnabled: Boolean
            get() = isVibrationEnabled(SpecialUsers.defaultNotifValue(PREF_VIBRATE) ?: true)
        /**
         * Clears whether vibration enabled by user or not.
         */
        @CheckResult
        fun clearVibrationSettings(): NotificationSettings {
            return clear(PREF_VIBRATE)
        }

        /**
         * Returns whether whether messaging in-app indicator is enabled by user or not.
         */
        val isMessagingInAppIndicatorEnabled: Boolean
            get() = isMessagingInAppIndicatorEnabled(SpecialUsers.defaultNotifValue(PREF_MESSAGING_IN_APP_INDICATOR) ?: true)
        /**
         * Sets whether messaging in-app indicator is enabled by user or not.
         */
        @CheckResult
        fun setMessagingInAppIndicatorEnabled(enabled: Boolean): NotificationSettings {
            return put(PREF_MESSAGING_IN_APP_INDICATOR, enabled)
        }
        /**
         * Clears whether messaging in-app indicator enabled by user or not.
         */
        @CheckResult
        fun clearMessagingInAppIndicatorEnabled(): NotificationSettings {
            return clear(PREF_MESSAGING_IN_APP_INDICATOR)
        }

        /**
         * Returns whether message muting in-app indicator is enabled by user or not.
         */
        val isMessagingMutedConversationsInAppIndicatorEnabled: Boolean
            get() = isMessagingMutedConversationsInAppIndicatorEnabled(SpecialUsers.defaultNotifValue(PREF_MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR) ?: false)
        /**
         * Sets whether messaging in-app indicator for muted conversations is enabled by user or not.
         */
        @CheckResult
        fun setMessagingMutedConversationsInAppIndicatorEnabled(enabled: Boolean): NotificationSettings {
            return put(PREF_MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR, enabled)
        }
        /**
         * Clears whether messaging in-app indicator for muted conversations enabled by user or not.
         */
        @CheckResult
        fun clearMessagingMutedConversationsInAppIndicatorEnabled(): NotificationSettings {
            return clear(PREF_MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR)
        }

        /**
         * Returns whether whether moderation in-app indicator is enabled by user or not.
         */
        val isInspectorInAppIndicatorEnabled: Boolean
            get() = isInspectorInAppIndicatorEnabled(SpecialUsers.defaultNotifValue(PREF_INSPECTOR_IN_APP_INDICATOR) ?: true)
        /**
         * Sets whether moderation in-app indicator is enabled by user or not.
         */
        @CheckResult
        fun setInspectorInAppIndicatorEnabled(enabled: Boolean): NotificationSettings {
            return put(PREF_INSPECTOR_IN_APP_INDICATOR, enabled)
        }
        /**
         * Clears whether moderation in-app indicator enabled by user or not.
         */
        @CheckResult
        fun clearInspectorInAppIndicatorEnabled(): NotificationSettings {
            return clear(PREF_INSPECTOR_IN_APP_INDICATOR)
        }

        /**
         * Returns the notification sound uri preference.
         */
        val soundUri: String?
            get() = getSoundUri(SpecialUsers.defaultNotifValue(PREF_SOUND_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()))
        /**
         * Clears the user's notification sound selection.
         */
        @CheckResult
        fun clearSoundUri(): NotificationSettings {
            return clear(PREF_SOUND_URI)
        }

        /**
         * Returns the notification sound original uri preference.
         */
        val soundOriginalUri: String?
            get() = getSoundOriginalUri(SpecialUsers.defaultNotifValue(PREF_SOUND_ORIGINAL_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()))
        /**
         * Clears the user's notification sound original uri selection.
         */
        @CheckResult
        fun clearSoundOriginalUri(): NotificationSettings {
            return clear(PREF_SOUND_ORIGINAL_URI)
        }

        /**
         * Returns the notification sound preference.
         */
        val soundSettings: String
            get() = getSoundSettings(SpecialUsers.defaultNotifValue(PREF_SOUND, "," + RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))!!)
        /**
         * Clears the user's notification sound title selection.
         */
        @CheckResult
        fun clearSoundTitle(): NotificationSettings {
            return clear(PREF_SOUND_TITLE)
        }

        /**
         * Returns the notification sound title preference.
         */
        val soundTitle: String
            get() = getSoundTitle(SpecialUsers.defaultNotifValue(PREF_SOUND_TITLE, SOUND_TITLE_DEFAULT)!!)
        /**
         * Clears the user's notification sound selection.
         */
        @CheckResult
        fun clearSoundSettings(): NotificationSettings {
            return clear(PREF_SOUND)
        }

        /**
         * Returns the calls notification sound uri preference.
         */
        val callsSoundUri: String?
            get() = getCallsSoundUri(SpecialUsers.defaultNotifValue(PREF_CALLS_SOUND_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString()))
        /**
         * Sets the calls notification sound preference as a string.
         */
        @CheckResult
        fun setCallsSoundUri(soundUri: String?): NotificationSettings {
            // A null uri is stored as the text "null" rather than removed, which is the same
            // marker SOUND_TITLE_SILENT uses for a silent sound.
            return put(PREF_CALLS_SOUND_URI, soundUri ?: "null")
        }
        /**
         * Clears the user's calls notification sound selection.
         */
        @CheckResult
        fun clearCallsSoundUri(): NotificationSettings {
            return clear(PREF_CALLS_SOUND_URI)
        }

        /**
         * Returns the calls notification sound original uri preference.
         */
        val callsSoundOriginalUri: String?
            get() = getCallsSoundOriginalUri(SpecialUsers.defaultNotifValue(PREF_CALLS_SOUND_ORIGINAL_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString()))
        /**
         * Sets the calls notification sound original uri preference as a string.
         */
        @CheckResult
        fun setCallsSoundOriginalUri(soundUri: String?): NotificationSettings {
            return put(PREF_CALLS_SOUND_ORIGINAL_URI, soundUri ?: "null")
        }
        /**
         * Clears the user's calls notification sound original uri selection.
         */
        @CheckResult
        fun clearCallsSoundOriginalUri(): NotificationSettings {
            return clear(PREF_CALLS_SOUND_ORIGINAL_URI)
        }

        /**
         * Returns the calls notification sound preference.
         */
        val callsSoundSettings: String
            get() = getCallsSoundSettings(SpecialUsers.defaultNotifValue(PREF_CALLS_SOUND, "," + RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))!!)
        /**
         * Sets the calls notification sound preference.
         */
        @CheckResult
        fun setCallsSoundSettings(sound: String): NotificationSettings {
            return put(PREF_CALLS_SOUND, sound)
        }
        /**
         * Sets the calls notification sound title preference.
         */
        @CheckResult
        fun setCallsSoundTitle(title: String): NotificationSettings {
            return put(PREF_CALLS_SOUND_TITLE, title)
        }
        /**
         * Clears the user's calls notification sound title selection.
         */
        @CheckResult
        fun clearCallsSoundTitle(): NotificationSettings {
            return clear(PREF_CALLS_SOUND_TITLE)
        }

        /**
         * Returns the calls notification sound title preference.
         */
        val callsSoundTitle: String
            get() = getCallsSoundTitle(SpecialUsers.defaultNotifValue(PREF_CALLS_SOUND_TITLE, SOUND_TITLE_DEFAULT)!!)
        /**
         * Clears the user's calls notification sound selection.
         */
        @CheckResult
        fun clearCallsSoundSettings(): NotificationSettings {
            return clear(PREF_CALLS_SOUND)
        }

        /**
         * Returns whether vibration for call notifications is enabled by user or not.
         */
        val isCallsVibrationEnabled: Boolean
            get() = isCallsVibrationEnabled(SpecialUsers.defaultNotifValue(PREF_CALLS_VIBRATE) ?: true)
        /**
         * Sets whether vibration for calls notifications is enabled by user or not.
         */
        @CheckResult
        fun setCallsVibrationEnabled(enabled: Boolean): NotificationSettings {
            return put(PREF_CALLS_VIBRATE, enabled)
        }
        /**
         * Clears whether vibration for calls notifications enabled by user or not.
         */
        @CheckResult
        fun clearCallsVibrationSettings(): NotificationSettings {
            return clear(PREF_CALLS_VIBRATE)
        }

        companion object {
            const val PREF_SOUND_MIGRATED = "sound_migrated"

            /**
             * The messaging in-app indicator in the in-app messenger.
             */
            const val PREF_MESSAGING_IN_APP_INDICATOR = "messaging_in_app_indicator"
            const val PREF_MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR = "messaging_muted_conversations_in_app_indicator"
            const val PREF_INSPECTOR_IN_APP_INDICATOR = "inspector_in_app_indicator"

            const val PREF_LED = "led"
            const val PREF_VIBRATE = "vibrate"
            const val PREF_SOUND_URI = "sound_uri"
            const val PREF_SOUND_ORIGINAL_URI = "sound_original_uri"
            const val PREF_SOUND_TITLE = "sound_title"
            const val PREF_SOUND = "sound"
            const val PREF_CALLS_VIBRATE = "calls_vibrate"
            const val PREF_CALLS_SOUND_URI = "calls_sound_uri"
            const val PREF_CALLS_SOUND_ORIGINAL_URI = "calls_sound_original_uri"
            const val PREF_CALLS_SOUND_TITLE = "calls_sound_title"
            const val PREF_CALLS_SOUND = "calls_sound"
            /**
             * "null" as a stored title means the sound was deliberately silenced or could not be
             * migrated.
             */
            const val SOUND_TITLE_SILENT = "null"
            /**
             * An empty title marks the default sound, in contrast to the "null" text used for
             * silent.
             */
            const val SOUND_TITLE_DEFAULT = ""

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): NotificationSettings =
                instance ?: NotificationSettings(NonUserBasedNotificationSettings.getInstance(context), context).also { instance = it }
            // The cached instance is kept until clearInstance, so a user change needs
            // clearInstance before the next getInstance to build settings for the new user.
            private var instance: NotificationSettings? = null

            @JvmStatic
            fun clearInstance() {
                instance = null
            }

            @JvmStatic
            fun copyMediaToInternalStorage(context: Context, uri: Uri, forMessages: Boolean): Uri {
                // Both sound kinds share one folder, each with a fixed file name ("messages" or
                // "calls"), so a new pick always overwrites the previous copy for that kind.
                val file = File(context.filesDir.toString() + File.separator + "notifications", if (forMessages) "messages" else "calls")
                file.parentFile?.mkdirs()
                // The old copy is deleted before the new one is created so a shorter source cannot
                // leave stale trailing bytes from the earlier file.
                file.delete()
                file.createNewFile()
                // openInputStream can return null; the !! on read then throws NullPointerException
                // after the target file was already emptied.
                context.contentResolver.openInputStream(uri).use { streamIn ->
                    FileOutputStream(file).use { streamOut ->
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        // read returns the count of bytes filled, which may be under 1024 on the
                        // last chunk, so only that many bytes are written.
                        while (streamIn!!.read(buffer).also { bytesRead = it } != -1) {
                            streamOut.write(buffer, 0, bytesRead)
                        }
                    }
                }
                // The authority string must match the provider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                return FileProvider.getUriForFile(context, "com.drarotor.pasaj.provider", file)
            }

            @JvmStatic
            fun getSoundTitle(context: Context, uri: Uri): String {
                // The returned title depends on the ringtone the uri resolves to; a uri
                // RingtoneManager cannot resolve is not handled here.
                return RingtoneManager.getRingtone(context, uri).getTitle(context)
            }
        }
        @JvmOverloads
        fun getCallsSoundSettings(defValue: String): String = get("calls_sound", defValue)!!

        @JvmOverloads
        fun isCallsVibrationEnabled(defaultValue: Boolean): Boolean = get("calls_vibrate", defaultValue)

        @JvmOverloads
        fun getCallsSoundTitle(defValue: String): String = get("calls_sound_title", defValue)!!

        // A stored "null" string stands for no uri.
        @JvmOverloads
        fun getCallsSoundOriginalUri(defaultValue: String?): String? = get("calls_sound_original_uri", defaultValue)?.let { if (it != "null") it else null }

        @JvmOverloads
        fun getCallsSoundUri(defaultValue: String?): String? = get("calls_sound_uri", defaultValue)?.let { if (it != "null") it else null }

        @JvmOverloads
        fun getSoundSettings(defValue: String): String  = get("sound", defValue)!!
        @CheckResult
        fun setSoundSettings(sound: String) = put("sound", sound)

        @JvmOverloads
        fun isVibrationEnabled(defaultValue: Boolean): Boolean = get("vibrate", defaultValue)
        @CheckResult
        fun setVibrationEnabled(enabled: Boolean) = put("vibrate", enabled)

        @JvmOverloads
        fun isLedEnabled(defaultValue: Boolean): Boolean = get("led", defaultValue)

        @JvmOverloads
        fun getSoundTitle(defValue: String): String = get("sound_title", defValue)!!
        @CheckResult
        fun setSoundTitle(title: String) = put("sound_title", title)

        @JvmOverloads
        fun getSoundOriginalUri(defaultValue: String?): String? = get("sound_original_uri", defaultValue)?.let { if (it != "null") it else null }
        @CheckResult
        fun setSoundOriginalUri(originalUri: String?) = put("sound_original_uri", originalUri ?: "null")

        @JvmOverloads
        fun getSoundUri(defaultValue: String?): String? = get("sound_uri", defaultValue)?.let { if (it != "null") it else null }
        @CheckResult
        fun setSoundUri(uri: String?) = put("sound_uri", uri ?: "null")

        @JvmOverloads
        fun isMessagingInAppIndicatorEnabled(defaultValue: Boolean): Boolean = get("messaging_in_app_indicator", defaultValue)

        @JvmOverloads
        fun isMessagingMutedConversationsInAppIndicatorEnabled(defaultValue: Boolean): Boolean = get("messaging_muted_conversations_in_app_indicator", defaultValue)

        @JvmOverloads
        fun isInspectorInAppIndicatorEnabled(defaultValue: Boolean): Boolean = get("inspector_in_app_indicator", defaultValue)

        /**
         * The key is the bare conversation id, so ids share the key space with the named settings
         * and with recreated-channel counts below.
         */
        @JvmOverloads
        fun areNotificationsEnabledFor(conversationId: Int, enabled: Boolean): Boolean = get(conversationId.toString(), enabled)

        /**
         * Only the presence of "set" matters; its stored value is never read.
         */
        val isSet: Boolean
            get() = has("set")
        @CheckResult
        fun setIsSet(): NotificationSettings {
            return set("set", true)
        }

        /**
         * Channel ids go through toString, so an Int channel id and a conversation id with the
         * same digits read and write the same entry.
         */
        @JvmOverloads
        fun getNumberOfRecreatedChannels(channelId: Any, defaultValue: Int): Int = get(channelId.toString(), defaultValue)
        @CheckResult
        fun setNumberOfRecreatedChannels(channelId: Any, number: Int) = put(channelId.toString(), number)

        @CheckResult
        private fun set(key: String, value: Int): NotificationSettings = put(key, value)

        @CheckResult
        private fun set(key: String, value: Boolean): NotificationSettings = put(key, value)

    }

    @Keep
    class Notifications(context: Context) : SharedPreference(context, "notifications") {
        /**
         * Every entry in this file is treated as a saved conversation, keyed by chat id, so no
         * other keys should be written here.
         */
        val allSavedConversationMessages: Map<String, *>
            get() = sharedPreferences.all

        @CheckResult
        fun setConversationMessages(chatId: Long, encodedChats: String?) = put(chatId.toString(), encodedChats)

        @CheckResult
        fun clearAll() = clear()

        companion object {
            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): Notifications =
                instance ?: Notifications(context).also { instance = it }
            private var instance: Notifications? = null
        }
    }

    class RecentEmoji(context: Context) : SharedPreference(context, "recent_emoji") {
        /**
         * Only reading and clearing are shown here; the list is stored under the single "list"
         * key.
         */
        fun getRecentEmoji(defValue: String): String? = get(PREF_LIST, defValue)

        fun clearRecentEmoji() = clear(PREF_LIST)

        companion object {
            private const val PREF_LIST = "list"

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): RecentEmoji =
                instance ?: RecentEmoji(context).also { instance = it }
            private var instance: RecentEmoji? = null
        }
    }

    /**
     * Stores data in the file named after the plain store, with the boolean flag passed as true.
     * The first construction moves credentials out of the plain store.
     */
    class SecureDefault(fallback: Default, context: Context) :
        WithFallback<Default>(fallback, context, Default.getInstance(context).name, true)
    {
        companion object
        {
            private const val PREF_USER_CREDENTIAL = "Cred:%s"
            private const val PREF_ENC_KEY = "enc_key"
            private const val PREF_MIGRATED_TO_ENCRYPTED_STORAGE = "migrated_to_encrypted_storage"

            // Shared across all instances and keyed by user sid. Reads prefer this map over
            // storage, so a stored value written by other code stays hidden until the entry is
            // removed.
            private val USERS_CREDENTIALS = HashMap<Int, UserCredential>()

            private var instance: SecureDefault? = null

            /**
             * The singleton instance of [SecureDefault].
             */
            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): SecureDefault =
                instance ?: SecureDefault(Default.getInstance(context), context).also { instance = it }
        }

        init {
            // Migrate to encrypted storage from default storage
            if (!get(PREF_MIGRATED_TO_ENCRYPTED_STORAGE, false))
            {
                // Tokens are copied into this store before being blanked in the plain store, so a
                // failure between the two steps leaves the tokens readable from one of them.
                Default.getInstance(context).let { def ->
                    // moving refresh tokens
                    def.getLoggedInAccounts()?.let { accounts ->
                        accounts.forEach { setUserCredential(it.sid, UserCredential(it.refreshToken)).apply(); it.refreshToken = "" }
                        // Saves the account list again because each refresh token was blanked in
                        // place by the loop above.
                        def.setLoggedInAccounts(accounts).apply()
                    }

                    // moving access tokens
                    def.accessToken?.let { acToken -> if (def.isLoggedIn()) acToken else null }?.let { accessToken ->
                        setUserCredential(def.userSId, UserCredential(def.refreshToken!!, accessToken)).apply()
                        // Reached only when an access token exists and the user is logged in. The
                        // refresh token is read with a non-null assertion just above, so a missing
                        // one throws here before anything is cleared.
                        def.clearAccessToken()
                            .clearRefreshToken()
                            .apply()
                    }
                }

                // Written only after both token moves finish, with commit rather than apply, so
                // the flag is on disk before any later read. An interrupted migration leaves the
                // flag false and runs again on the next construction.
                put(PREF_MIGRATED_TO_ENCRYPTED_STORAGE, true).commit()
            }
        }

        private fun String.toUserCredential() = UserCredential.deserialize(this)

        /**
         * Caches the credential under the given sid and returns it, so the result can be chained
         * into serialize.
         */
        private fun UserCredential.updateFor(userSId: Int) = apply { USERS_CREDENTIALS[userSId] = this }

        /**
         * Builds the per-user storage key, for example sid 42 gives "Cred:42".
         */
        private fun getCredential(userSId: Int) = PREF_USER_CREDENTIAL.format(userSId)

        /**
         * Gets the Enc key.
         */
        @JvmOverloads
        fun getEncKey(defValue: String? = null) = get(PREF_ENC_KEY, defValue)

        /**
         * Sets the Enc key.
         */
        @CheckResult
        fun setEncKey(key: String?) = put(PREF_ENC_KEY, key)

        /**
         * Gets the access token of the given user, by default the logged in one.
         */
        @JvmOverloads
        fun getAccessToken(userSId: Int = Default.getInstance().userSId) = getUserCredential(userSId)?.accessToken

        /**
         * Gets the passcode hash of the given user, by default the logged in one.
         */
        @JvmOverloads
        fun getPasscodeHash(userSId: Int = Default.getInstance().userSId) = getUserCredential(userSId)?.passcodeHash

        /**
         * Gets the refresh token of the given user, by default the logged in one.
         */
        @JvmOverloads
        fun getRefreshToken(userSId: Int = Default.getInstance().userSId) = getUserCredential(userSId)?.refreshToken

        /**
         * Gets the access token of the given user, by default the logged in one, along with "Bearer" prefix.
         */
        @JvmOverloads
        fun getAccessTokenWithAuthorizationHeaderPrefix(userSId: Int = Default.getInstance().userSId) = "Bearer ${getAccessToken(userSId)}"

        /**
         * Gets the saved user credential of the given user, by default the logged in one.
         * Cached credentials are returned first; otherwise the stored one is read and cached.
         */
        @JvmOverloads
        fun getUserCredential(userSId: Int = Default.getInstance().userSId, credential: UserCredential? = USERS_CREDENTIALS[userSId]): UserCredential? =
            USERS_CREDENTIALS[userSId] ?: (get(getCredential(userSId), credential?.serialize())?.toUserCredential()
                ?.updateFor(userSId))

        /**
         * Checks whether there is a passcode set for the given user, by default the logged in one.
         */
        @JvmOverloads
        fun isPasscodeSet(userSId: Int = Default.getInstance().userSId) = getPasscodeHash(userSId) != null

        /**
         * Sets the [UserCredential] of the given user, by default the logged in one.
         */
        @CheckResult
        @JvmOverloads
        fun setUserCredential(userSId: Int = Default.getInstance().userSId, userCredential: UserCredential) = put(getCredential(userSId), userCredential.updateFor(userSId).serialize())

        // clearers
        @CheckResult
        fun clearEncKey() = clear(PREF_ENC_KEY)

        /**
         * Clears the user credential of the given user, by default the logged in one.
         */
        @CheckResult
        @JvmOverloads
        fun clearUserCredential(userSId: Int = Default.getInstance().userSId) =
            USERS_CREDENTIALS.remove(userSId).let {
                // The cache entry is dropped before the stored key is cleared, so the next read
                // goes to storage.
                clear(getCredential(userSId))
            }
    }

    /**
     * Holds per-user secure settings in the file named after UserBasedDefault. It listens to its
     * own preferences so coinsLiveData follows the stored coin count.
     */
    class SecureUserBasedDefault(context: Context) : SharedPreference(context, UserBasedDefault.getInstance(context).name, true), UserBasedPreference, SharedPreferences.OnSharedPreferenceChangeListener {
        companion object {
            /**
             * An expression used for the auto app lock period to specify never automatically locking the app.
             */
            const val AUTO_LOCK_PERIOD_NEVER = -1

            private const val PREF_UNLOCKED_PERKS = "unlocked_perks"
            private const val PREF_PASSCODE_FAILED_ATTEMPTS = "passcode_failed_attempts"
            private const val PREF_PASSCODE_FAILED_ATTEMPT_LAST_DATE = "passcode_failed_attempt_last_date"
            private const val PREF_AUTO_APP_LOCK_PERIOD = "auto_app_lock_period"
            private const val PREF_APP_LOCK_AUTH_VIA_FINGERPRINT = "app_lock_auth_via_fingerprint"
            private const val PREF_COINS = "coins"

            private var instance: SecureUserBasedDefault? = null

            /**
             * The singleton instance of [SecureUserBasedDefault].
             */
            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): SecureUserBasedDefault =
                instance ?: SecureUserBasedDefault(context).also { instance = it }

            /**
             * Clears the singleton instance of SecureUserBasedDefault.
             */
            @JvmStatic
            fun clearInstance() {
                // The listener on the old instance stays registered. The next getInstance builds a
                // fresh object that reads the current store.
                instance = null
            }
        }

        /**
         * The unlocked rank-based perks of the logged in user.
         */
        @JvmOverloads
        fun getUnlockedPerks(defValue: UnlockedPerks = UnlockedPerks.NONE) =
            UnlockedPerks().also { it.set(get(PREF_UNLOCKED_PERKS, defValue.value())) }

        /**
         * Any key write returns an editor, and the caller must apply or commit it for the change
         * to persist.
         */
        @CheckResult
        fun setUnlockedPerks(value: UnlockedPerks) = put(PREF_UNLOCKED_PERKS, value.value())

        /**
         * The last date on which a passcode failed attempt was made.
         */
        @JvmOverloads
        fun getPasscodeFailedAttemptLastDate(defValue: Long = 0L) = get(PREF_PASSCODE_FAILED_ATTEMPT_LAST_DATE, defValue)

        /**
         * The stored value is a plain Long, and 0 means no failed attempt has been recorded.
         */
        @CheckResult
        fun setPasscodeFailedAttemptLastDate(value: Long) = put(PREF_PASSCODE_FAILED_ATTEMPT_LAST_DATE, value)

        /**
         * The number of recent consecutive passcode failed attempts.
         */
        @JvmOverloads
        fun getPasscodeFailedAttempts(defValue: Int = 0) = get(PREF_PASSCODE_FAILED_ATTEMPTS, defValue)

        /**
         * Setting this to 0 has the same effect on reads as clearing it, because the default is 0.
         */
        @CheckResult
        fun setPasscodeFailedAttempts(value: Int) = put(PREF_PASSCODE_FAILED_ATTEMPTS, value)

        /**
         * Increases the number of consecutive passcode failed attempts.
         */
        @CheckResult
        fun increasePasscodeFailedAttempts() = put(PREF_PASSCODE_FAILED_ATTEMPTS, getPasscodeFailedAttempts() + 1)

        /**
         * The period after which to automatically lock the app, or [AUTO_LOCK_PERIOD_NEVER]
         * to stop auto-locking it.
         */
        @JvmOverloads
        fun getAutoAppLockPeriod(defValue: Int = 60) = get(PREF_AUTO_APP_LOCK_PERIOD, defValue)

        /**
         * Passing AUTO_LOCK_PERIOD_NEVER (-1) turns auto-lock off. With nothing stored the period
         * defaults to 60.
         */
        @CheckResult
        fun setAutoAppLockPeriod(value: Int) = put(PREF_AUTO_APP_LOCK_PERIOD, value)

        /**
         * Checks whether the app is automatically locked after the auto app lock period.
         */
        val isAutoAppLockEnabled get() = getAutoAppLockPeriod() != AUTO_LOCK_PERIOD_NEVER

        /**
         * Checks whether to authenticate app lock via fingerprint.
         */
        @JvmOverloads
        fun getAppLockAuthViaFingerprint(defValue: Boolean = true) = get(PREF_APP_LOCK_AUTH_VIA_FINGERPRINT, defValue)

        /**
         * With nothing stored, fingerprint auth defaults to on.
         */
        @CheckResult
        fun setAppLockAuthViaFingerprint(value: Boolean) = put(PREF_APP_LOCK_AUTH_VIA_FINGERPRINT, value)

        /**
         * Gets the current value of the user's total coins.
         */
        fun getCoins(defValue: Int = 0) =
            try {
                get(PREF_COINS, defValue)
            } catch (e: Exception) {
                // A read that fails here counts as corrupt data. The value is logged, removed
                // right away with commit, and 0 is returned whatever defValue was passed.
                Logger.log(SecureUserBasedDefault::class.java, "An exception occurred while trying to read coins pref value", e)
                clearCoins().commit()
                0
            }

        /**
         * The current value of the user's total coins.
         */
        val coins: Int
            get() = getCoins()

        /**
         * Writes through this setter reach coinsLiveData through the change listener once the
         * editor is applied.
         */
        @CheckResult
        fun setCoins(value: Int) = put(PREF_COINS, value)

        /**
         * The live data of user's coins.
         */
        val coinsLiveData = MutableLiveData<Int>(coins)

        /**
         * Storage remains the source of truth. Any write to the coins key, including a clear,
         * posts the fresh value, so observers get the update on the main thread later.
         */
        override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
            // Keys other than coins are ignored on purpose.
            if (key == PREF_COINS)
                coinsLiveData.postValue(coins)
        }

        /**
         * This runs after coinsLiveData is initialized, because initializers run in declaration
         * order, so the listener never sees a null field.
         */
        init {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        }

        // clearers
        @CheckResult
        fun clearUnlockedPerks() = clear(PREF_UNLOCKED_PERKS)

        /**
         * Clears only the count. The last-attempt date is cleared by its own method.
         */
        @CheckResult
        fun clearPasscodeFailedAttempts() = clear(PREF_PASSCODE_FAILED_ATTEMPTS)

        @CheckResult
        fun clearPasscodeFailedAttemptLastDate() = clear(PREF_PASSCODE_FAILED_ATTEMPT_LAST_DATE)

        @CheckResult
        fun clearAutoAppLockPeriod() = clear(PREF_AUTO_APP_LOCK_PERIOD)

        @CheckResult
        fun clearAppLockAuthViaFingerprint() = clear(PREF_APP_LOCK_AUTH_VIA_FINGERPRINT)

        @CheckResult
        fun clearCoins() = clear(PREF_COINS)
    }

    @Keep
    class Trivia(context: Context) : SharedPreference(context, PREFERENCE_NAME), UserBasedPreference {

        companion object {
            private var instance: Trivia? = null

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): Trivia {
                // The first caller's context is kept for the life of the cached instance; later
                // calls ignore their argument until clearInstance runs.
                return instance ?: Trivia(context).also {
                    instance = it
                }
            }

            @JvmStatic
            fun clearInstance() {
                // Dropping the cached instance makes the next getInstance build a new one, so
                // calls after this see a fresh object.
                instance = null
            }

            private const val PREFERENCE_NAME = "trivia"

            /**
             * Record bundles and batch payloads share one preference file, keyed by prefix plus
             * match id, e.g. "rb:42" and "bp:42" for match 42; the prefixes keep the two kinds
             * apart.
             */
            private const val PREF_RECORD_BATCH = "rb:"
            private const val PREF_BATCH_PAYLOAD = "bp:"
        }

        /**
         * Clear and set return a value that must be used, as flagged by CheckResult, so the caller
         * chooses how the change is applied.
         */
        @CheckResult
        fun clearBatchPayload(matchId: Int) = clear("$PREF_BATCH_PAYLOAD$matchId")

        @JvmOverloads
        fun getBatchPayload(matchId: Int, default: String? = null) = get("$PREF_BATCH_PAYLOAD$matchId", default)

        @CheckResult
        fun setBatchPayload(matchId: Int, payload: String) = put("$PREF_BATCH_PAYLOAD$matchId", payload)

        @CheckResult
        fun clearRecordBatchBundle(matchId: Int) = clear("$PREF_RECORD_BATCH$matchId")

        /**
         * Deserialises the decrypted JSON; a missing payload or bundle yields a null source for
         * fromJson rather than a stored bundle.
         */
        fun getRecordBatchBundle(matchId: Int): TriviaRecordBatchBundle? = GsonBuilder().create().fromJson(getRecordBatchBundle(matchId, null), TriviaRecordBatchBundle::class.java)

        // Stored bundles are encrypted natively, seeded with the match's batch payload
        @JvmOverloads
        fun getRecordBatchBundle(matchId: Int, batchPayload: String? = null): String? {
            // With no stored batch payload there is no seed, so nothing is decrypted and null is
            // returned even if an encrypted bundle exists under the record key.
            val payload = getBatchPayload(matchId) ?: return null
            // The seed is process-wide state on Native, so it must be set immediately before drb;
            // another seed set in between would decrypt with the wrong payload.
            Native.textSeed = payload
            // The batchPayload argument is only the fallback for the stored record string, not the
            // seed; the seed always comes from the stored batch payload.
            return Native.drb(get("$PREF_RECORD_BATCH$matchId", batchPayload)?.toByteArray())?.decodeToString()
        }

        @CheckResult
        fun setRecordBatchBundle(matchId: Int, batchPayload: String? = null, bundle: TriviaRecordBatchBundle) = setRecordBatchBundle(
            matchId,
            batchPayload,
            GsonBuilder().create().toJson(bundle, TriviaRecordBatchBundle::class.java)
        )

        @CheckResult
        fun setRecordBatchBundle(matchId: Int, batchPayload: String? = null, bundle: String): Trivia {
            // An explicit batchPayload wins over the stored one; if neither exists the non-null
            // assertion throws, so a payload must be saved before the first bundle write.
            Native.textSeed = batchPayload ?: getBatchPayload(matchId)!!
            // Encryption must follow the seed assignment above, since erb reads Native.textSeed at
            // call time.
            val encrypted = Native.erb(bundle.toByteArray()).decodeToString()
            Logger.log(Trivia::class.java, "Saved encrypted bundle: $encrypted")
            // The encrypted text replaces any earlier bundle for this match under the same key.
            put("$PREF_RECORD_BATCH$matchId", encrypted)
            return this
        }
    }

    @Keep
    class TriviaSettings(context: Context) : SharedPreference(context, PREFERENCE_NAME), UserBasedPreference {

        companion object {
            private var instance: TriviaSettings? = null

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): TriviaSettings {
                return instance ?: TriviaSettings(context).also {
                    instance = it
                }
            }

            @JvmStatic
            fun clearInstance() {
                instance = null
            }

            private const val PREFERENCE_NAME = "trivia_settings"

            private const val PREF_VIBRATION = "vibration"
            private const val PREF_MUSIC = "music"
            private const val PREF_SFX_SOUNDS = "sfx_sounds"
        }

        @CheckResult
        fun clearVibrationSettings() = clear(PREF_VIBRATION)

        /**
         * An unset key reads as enabled, since the default is true unless the caller passes
         * another value.
         */
        @JvmOverloads
        fun isVibrationEnabled(default: Boolean = true) = get(PREF_VIBRATION, default)

        @CheckResult
        fun setVibrationEnabled(value: Boolean) = put(PREF_VIBRATION, value)

        @CheckResult
        fun clearMusicSettings() = clear(PREF_MUSIC)

        @JvmOverloads
        fun isMusicEnabled(default: Boolean = true) = get(PREF_MUSIC, default)

        @CheckResult
        fun setMusicEnabled(value: Boolean) = put(PREF_MUSIC, value)

        @CheckResult
        fun clearSfxSoundsSettings() = clear(PREF_SFX_SOUNDS)

        @JvmOverloads
        fun isSfxSoundsEnabled(default: Boolean = true) = get(PREF_SFX_SOUNDS, default)

        @CheckResult
        fun setSfxSoundsEnabled(value: Boolean) = put(PREF_SFX_SOUNDS, value)
    }

    @Keep
    class SnakesSettings(context: Context) : SharedPreference(context, PREFERENCE_NAME), UserBasedPreference {

        companion object {
            private var instance: SnakesSettings? = null

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): SnakesSettings {
                return instance ?: SnakesSettings(context).also {
                    instance = it
                }
            }

            @JvmStatic
            fun clearInstance() {
                instance = null
            }

            private const val PREFERENCE_NAME = "snakes_settings"

            /**
             * These keys repeat the TriviaSettings names but live in a separate file, so trivia
             * and snakes settings never overwrite each other.
             */
            private const val PREF_VIBRATION = "vibration"
            private const val PREF_MUSIC = "music"
            private const val PREF_SFX_SOUNDS = "sfx_sounds"
        }

        @CheckResult
        fun clearVibrationSettings() = clear(PREF_VIBRATION)

        @JvmOverloads
        fun isVibrationEnabled(default: Boolean = true) = get(PREF_VIBRATION, default)

        @CheckResult
        fun setVibrationEnabled(value: Boolean) = put(PREF_VIBRATION, value)

        @CheckResult
        fun clearMusicSettings() = clear(PREF_MUSIC)

        @JvmOverloads
        fun isMusicEnabled(default: Boolean = true) = get(PREF_MUSIC, default)

        @CheckResult
        fun setMusicEnabled(value: Boolean) = put(PREF_MUSIC, value)

        @CheckResult
        fun clearSfxSoundsSettings() = clear(PREF_SFX_SOUNDS)

        @JvmOverloads
        fun isSfxSoundsEnabled(default: Boolean = true) = get(PREF_SFX_SOUNDS, default)

        @CheckResult
        fun setSfxSoundsEnabled(value: Boolean) = put(PREF_SFX_SOUNDS, value)
    }

    @Keep
    class UnverifiedPurchases(context: Context) : SharedPreference(context, PREFERENCE_NAME) {

        companion object {
            private var instance: UnverifiedPurchases? = null

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): UnverifiedPurchases {
                // This cache has no clearInstance and does not implement UserBasedPreference, so
                // it is kept across whatever resets the user-based sharedPreferences.
                return instance ?: UnverifiedPurchases(context).also {
                    instance = it
                }
            }

            private const val PREFERENCE_NAME = "purchases_cache"

            private const val PREF_UNVERIFIED = "unverified"
        }

        fun clearUnverifiedPurchases() = clear(PREF_UNVERIFIED)

        fun getUnverifiedPurchases(default: String? = null) = get(PREF_UNVERIFIED, default)
    }

    @Keep
    class UserBasedDefault(fallback: Default, context: Context) : WithFallback<Default>(fallback, context, PREFERENCE_NAME), UserBasedPreference {

        companion object {
            private const val URL_TO_CACHE = "url_to_cache"
            private const val CACHING_BANDWIDTH = "caching_bandwidth"
            private const val HAS_UNSEEN_CALLS = "has_unseen_calls"
            private const val CALL_COMPAT_CHECK_DATE = "call_compat_check_date"
            private const val CALL_COMPATIBILITY_STATUS = "call_compatibility_status"

            /**
             * Upper bound of the hidden-times counter kept in the last three digits of a banner's next show time.
             */
            private const val BANNER_DURATION_MAX_TIMES = 8
            private const val IS_CLUB_INTRO_SHOWN = "IsClubIntroShown"
            private const val FRIENDS_INVITATION_BANNER_NEXT_SHOW_TIME = "FriendsInvitationBannerNextShowTime"
            private const val VIP_MEMBERSHIP_TRIAL_BANNER_NEXT_SHOW_TIME = "VIPMembershipTrialBannerNextShowTime"
            private const val UNKNOWN_LOCATION_BANNER_NEXT_SHOW_TIME = "UnknownLocationBannerNextShowTime"
            private const val PROFILE_BATCH_POST_SPONSORING_BANNER_NEXT_SHOW_TIME = "ProfileBatchPostSponsoringBannerNextShowTime"
            private const val PROFILE_REWARDED_VIDEO_BANNER_NEXT_SHOW_TIME = "ProfileRewardedVideoBannerNextShowTime"
            private const val LUDO_LEADERBOARD_PRIZE_TOOLTIP_NEXT_SHOW_TIME = "LudoLeaderboardPrizeTooltipNextShowTime"
            private const val LAST_COLLECTED_NOTIFICATIONS_TIMESTAMP = "last_collected_notifications_timestamp"
            private const val HAS_ENCRYPTED_DB = "has_encrypted_db"
            private const val LOCALE = "locale"
            private const val LOCALE_PERSIAN = "fa"
            private const val IS_EXPLORE_ADD_FRIENDS_HINT_USED = "IsExploreAddFriendsHintUsed"
            private const val FOLLOWINGS_TIMELINE_HINT_CLICK_COUNT = "FollowingsTimelineHintClickCount"
            private var instance: UserBasedDefault? = null

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): UserBasedDefault {
                // Reads that find no value here go to the shared Default preferences, which are
                // built from the same context.
                return instance ?: UserBasedDefault(Default.getInstance(context), context).also {
                    instance = it
                }
            }

            @JvmStatic
            fun clearInstance() {
                instance = null
            }

            /**
             * The file name "default" is shared with nothing else in this class; the fallback
             * keeps its own store.
             */
            private const val PREFERENCE_NAME = "default"

            private const val PREF_HAS_UNSEEN_CALLS = "has_unseen_calls"
            private const val PREF_HAS_ENCRYPTED_DATABASE = "has_encrypted_db"
            private const val PREF_URL_TO_CACHE = "url_to_cache"
            private const val PREF_CACHING_BANDWIDTH = "caching_bandwidth"
            private const val PREF_LAST_COLLECTED_NOTIFICATIONS_TIMESTAMP = "last_collected_notifications_timestamp"
            private const val PREF_IS_EXPLORE_ADD_FRIENDS_HINT_USED = "IsExploreAddFriendsHintUsed"
            private const val PREF_IS_CLUB_INTRO_SHOWN = "IsClubIntroShown"
            private const val PREF_CALL_COMPATIBILITY_STATUS = "call_compatibility_status"
            private const val PREF_CALL_COMPATIBILITY_CHECK_DATE = "call_compat_check_date"
            /**
             * Key strings are stored as written, so renaming any of them orphans values already
             * saved on devices.
             */
            private const val PREF_FOLLOWINGS_TIMELINE_HINT_CLICK_COUNT = "FollowingsTimelineHintClickCount"

            private const val PREF_VIP_TRIAL_BANNER_NEXT_SHOW_TIME = "VIPMembershipTrialBannerNextShowTime"
            private const val PREF_UNKNOWN_LOCATION_BANNER_NEXT_SHOW_TIME = "UnknownLocationBannerNextShowTime"
            private const val PREF_INVITE_FRIENDS_BANNER_NEXT_SHOW_TIME = "FriendsInvitationBannerNextShowTime"
            private const val PREF_PROFILE_REWARDED_VIDEO_BANNER_NEXT_SHOW_TIME = "ProfileRewardedVideoBannerNextShowTime"
            private const val PREF_PROFILE_BATCH_POST_SPONSORING_BANNER_NEXT_SHOW_TIME = "ProfileBatchPostSponsoringBannerNextShowTime"
            private const val PREF_LUDO_LEADERBOARD_PRIZE_TOOLTIP_NEXT_SHOW_TIME = "LudoLeaderboardPrizeTooltipNextShowTime"

            private const val PREF_LOCALE = "locale"
        }

        @CheckResult
        fun setTokenConfig(config: Token.Config?): UserBasedDefault {
            // A null config is a no-op rather than a clear.
            if (config == null) return this
            // Both values are written, and the builder from the second put is returned so the
            // caller can keep chaining. A null config leaves both keys as they are.
            return setUrlToCache(config.urlToCache).setCachingBandwidth(config.cachingBandwidth)
        }

        @CheckResult
        fun clearUrlToCache(): UserBasedDefault {
            return clear(URL_TO_CACHE)
        }

        @JvmOverloads
        fun getUrlToCache(defValue: String? = null): String? = get(URL_TO_CACHE, defValue)

        @CheckResult
        fun setUrlToCache(UrlToCache: String?): UserBasedDefault {
            return put(URL_TO_CACHE, UrlToCache)
        }

        @CheckResult
        fun clearCachingBandwidth(): UserBasedDefault {
            return clear(CACHING_BANDWIDTH)
        }

        @JvmOverloads
        fun getCachingBandwidth(defValue: Int = 0): Int = get(CACHING_BANDWIDTH, defValue)

        @CheckResult
        fun setCachingBandwidth(CachingBandwidth: Int): UserBasedDefault {
            return put(CACHING_BANDWIDTH, CachingBandwidth)
        }

        @CheckResult
        fun clearHasUnseenCalls(): UserBasedDefault {
            return clear(HAS_UNSEEN_CALLS)
        }

        @JvmOverloads
        fun hasUnseenCalls(defValue: Boolean = false): Boolean = get(HAS_UNSEEN_CALLS, defValue)

        @CheckResult
        fun setHasUnseenCalls(HasUnseenCalls: Boolean): UserBasedDefault {
            return put(HAS_UNSEEN_CALLS, HasUnseenCalls)
        }

        @CheckResult
        fun clearExploreAddFriendsHintUsed(): UserBasedDefault {
            return clear(IS_EXPLORE_ADD_FRIENDS_HINT_USED)
        }

        @JvmOverloads
        fun isExploreAddFriendsHintUsed(defValue: Boolean = false): Boolean = get(IS_EXPLORE_ADD_FRIENDS_HINT_USED, defValue)

        @CheckResult
        fun setExploreAddFriendsHintUsed(ExploreAddFriendsHintUsed: Boolean): UserBasedDefault {
            return put(IS_EXPLORE_ADD_FRIENDS_HINT_USED, ExploreAddFriendsHintUsed)
        }

        @CheckResult
        fun clearFollowingsTimelineHintClickCount(): UserBasedDefault {
            return clear(FOLLOWINGS_TIMELINE_HINT_CLICK_COUNT)
        }

        @JvmOverloads
        fun getFollowingsTimelineHintClickCount(defValue: Int = 0): Int = get(FOLLOWINGS_TIMELINE_HINT_CLICK_COUNT, defValue)

        @CheckResult
        fun setFollowingsTimelineHintClickCount(FollowingsTimelineHintClickCount: Int): UserBasedDefault {
            return put(FOLLOWINGS_TIMELINE_HINT_CLICK_COUNT, FollowingsTimelineHintClickCount)
        }

        @CheckResult
        fun clearClubIntroShown(): UserBasedDefault {
            return clear(IS_CLUB_INTRO_SHOWN)
        }

        /**
         * Unlike the other flags this defaults to true when the key is missing.
         */
        @JvmOverloads
        fun isClubIntroShown(defValue: Boolean = true): Boolean = get(IS_CLUB_INTRO_SHOWN, defValue)

        @CheckResult
        fun setClubIntroShown(ClubIntroShown: Boolean): UserBasedDefault {
            return put(IS_CLUB_INTRO_SHOWN, ClubIntroShown)
        }

        @CheckResult
        fun clearCallCompatCheckDate(): UserBasedDefault {
            return clear(CALL_COMPAT_CHECK_DATE)
        }

        @JvmOverloads
        fun getCallCompatCheckDate(defValue: Long = 0L): Long = get(CALL_COMPAT_CHECK_DATE, defValue)

        @CheckResult
        fun setCallCompatCheckDate(CallCompatCheckDate: Long): UserBasedDefault {
            return put(CALL_COMPAT_CHECK_DATE, CallCompatCheckDate)
        }

        @CheckResult
        fun clearCallCompatibilityStatus(): UserBasedDefault {
            return clear(CALL_COMPATIBILITY_STATUS)
        }

        @JvmOverloads
        fun getCallCompatibilityStatus(defaultStatus: CallCompat = CallCompat.parse(0)): CallCompat {
            // The default status is turned into its int value so a missing key parses back to the
            // same status through CallCompat.parse.
            return getCallCompatibilityStatus(defaultStatus.value())
        }

        fun getCallCompatibilityStatus(defValue: Int): CallCompat {
            // Whatever int is stored, or the default, goes through CallCompat.parse, so unknown
            // stored values are handled by parse and not here.
            return CallCompat.parse(get(CALL_COMPATIBILITY_STATUS, defValue))
        }

        @CheckResult
        fun setCallCompatibilityStatus(status: CallCompat): UserBasedDefault {
            return setCallCompatibilityStatus(status.value())
        }

        @CheckResult
        fun setCallCompatibilityStatus(CallCompatibilityStatus: Int): UserBasedDefault {
            return put(CALL_COMPATIBILITY_STATUS, CallCompatibilityStatus)
        }

        @CheckResult
        fun clearInviteFriendsBannerNextShowTime(): UserBasedDefault {
            return clear(FRIENDS_INVITATION_BANNER_NEXT_SHOW_TIME)
        }

        @JvmOverloads
        fun getInviteFriendsBannerNextShowTime(defValue: Long = 0L): Long = get(FRIENDS_INVITATION_BANNER_NEXT_SHOW_TIME, defValue)

        /**
         * Timestamp whose last three digits hold how many times the banner was hidden.
         */
        @CheckResult
        fun setInviteFriendsBannerNextShowTime(FriendsInvitationBannerNextShowTime: Long): UserBasedDefault {
            // The counter is read from the value already stored, so each call raises it by one
            // until it stops at BANNER_DURATION_MAX_TIMES; clearing the key resets it to zero.
            val times = inviteFriendsBannerHiddenTimes + 1
            // The low three digits of the given time are dropped and replaced by the counter. For
            // example, 1700000123456 with two earlier hides is stored as 1700000123003, so the
            // stored time can be up to 999 ms earlier than the one passed.
            put(FRIENDS_INVITATION_BANNER_NEXT_SHOW_TIME, FriendsInvitationBannerNextShowTime - FriendsInvitationBannerNextShowTime % 1000 + if (times > BANNER_DURATION_MAX_TIMES) BANNER_DURATION_MAX_TIMES else times)
            return this
        }

        /**
         * Zero when nothing is stored, because the default passed is 0L. It only means a count for
         * values written through setInviteFriendsBannerNextShowTime.
         */
        val inviteFriendsBannerHiddenTimes: Int
            get() = (getInviteFriendsBannerNextShowTime(0L) % 1000).toInt()

        @CheckResult
        fun clearVIPTrialBannerNextShowTime(): UserBasedDefault {
            return clear(VIP_MEMBERSHIP_TRIAL_BANNER_NEXT_SHOW_TIME)
        }

        @JvmOverloads
        fun getVIPTrialBannerNextShowTime(defValue: Long = 0L): Long = get(VIP_MEMBERSHIP_TRIAL_BANNER_NEXT_SHOW_TIME, defValue)

        /**
         * Timestamp whose last three digits hold how many times the banner was hidden.
         */
        @CheckResult
        fun setVIPTrialBannerNextShowTime(VIPMembershipTrialBannerNextShowTime: Long): UserBasedDefault {
            // Same counter as the invite-friends banner: it is read from the stored value before
            // it is overwritten and stops at BANNER_DURATION_MAX_TIMES.
            val times: Int = vipTrialBannerHiddenTimes + 1
            // Replaces the low three digits of the given time with the counter. The result of put
            // is ignored and this instance is returned instead.
            put(VIP_MEMBERSHIP_TRIAL_BANNER_NEXT_SHOW_TIME, VIPMembershipTrialBannerNextShowTime - VIPMembershipTrialBannerNextShowTime % 1000 + if (times > BANNER_DURATION_MAX_TIMES) BANNER_DURATION_MAX_TIMES else times)
            return this
        }

        /**
         * Zero when nothing is stored. It only means a count for values written through
         * setVIPTrialBannerNextShowTime.
         */
        val vipTrialBannerHiddenTimes: Int
            get() = (getVIPTrialBannerNextShowTime(0L) % 1000).toInt()

        @CheckResult
        fun clearUnknownLocationBannerNextShowTime(): UserBasedDefault {
            return clear(UNKNOWN_LOCATION_BANNER_NEXT_SHOW_TIME)
        }

        @JvmOverloads
        fun getUnknownLocationBannerNextShowTime(defValue: Long = 0L): Long = get(UNKNOWN_LOCATION_BANNER_NEXT_SHOW_TIME, defValue)

        @CheckResult
        fun setUnknownLocationBannerNextShowTime(UnknownLocationBannerNextShowTime: Long): UserBasedDefault {
            return put(UNKNOWN_LOCATION_BANNER_NEXT_SHOW_TIME, UnknownLocationBannerNextShowTime)
        }

        @CheckResult
        fun clearProfileRewardedVideoBannerNextShowTime(): UserBasedDefault {
            return clear(PROFILE_REWARDED_VIDEO_BANNER_NEXT_SHOW_TIME)
        }

        @JvmOverloads
        fun getProfileRewardedVideoBannerNextShowTime(defValue: Long = 0L): Long = get(PROFILE_REWARDED_VIDEO_BANNER_NEXT_SHOW_TIME, defValue)

        @CheckResult
        fun setProfileRewardedVideoBannerNextShowTime(ProfileRewardedVideoBannerNextShowTime: Long): UserBasedDefault {
            return put(PROFILE_REWARDED_VIDEO_BANNER_NEXT_SHOW_TIME, ProfileRewardedVideoBannerNextShowTime)
        }

        @CheckResult
        fun clearProfileBatchPostSponsoringBannerNextShowTime(): UserBasedDefault {
            return clear(PROFILE_BATCH_POST_SPONSORING_BANNER_NEXT_SHOW_TIME)
        }

        @JvmOverloads
        fun getProfileBatchPostSponsoringBannerNextShowTime(defValue: Long = 0L): Long = get(PROFILE_BATCH_POST_SPONSORING_BANNER_NEXT_SHOW_TIME, defValue)

        @CheckResult
        fun setProfileBatchPostSponsoringBannerNextShowTime(ProfileBatchPostSponsoringBannerNextShowTime: Long): UserBasedDefault {
            return put(PROFILE_BATCH_POST_SPONSORING_BANNER_NEXT_SHOW_TIME, ProfileBatchPostSponsoringBannerNextShowTime)
        }

        @CheckResult
        fun clearLudoLeaderboardPrizeTooltipNextShowTime(): UserBasedDefault {
            return clear(LUDO_LEADERBOARD_PRIZE_TOOLTIP_NEXT_SHOW_TIME)
        }

        @JvmOverloads
        fun getLudoLeaderboardPrizeTooltipNextShowTime(defValue: Long = 0L): Long = get(LUDO_LEADERBOARD_PRIZE_TOOLTIP_NEXT_SHOW_TIME, defValue)

        @CheckResult
        fun setLudoLeaderboardPrizeTooltipNextShowTime(LudoLeaderboardPrizeTooltipNextShowTime: Long): UserBasedDefault {
            return put(LUDO_LEADERBOARD_PRIZE_TOOLTIP_NEXT_SHOW_TIME, LudoLeaderboardPrizeTooltipNextShowTime)
        }

        @CheckResult
        fun clearLastCollectedNotificationsTimestamp(): UserBasedDefault {
            return clear(LAST_COLLECTED_NOTIFICATIONS_TIMESTAMP)
        }

        @JvmOverloads
        fun getLastCollectedNotificationsTimestamp(defValue: Long = 0L): Long = get(LAST_COLLECTED_NOTIFICATIONS_TIMESTAMP, defValue)

        @CheckResult
        fun setLastCollectedNotificationsTimestamp(LastCollectedNotificationsTimestamp: Long): UserBasedDefault {
            return put(LAST_COLLECTED_NOTIFICATIONS_TIMESTAMP, LastCollectedNotificationsTimestamp)
        }

        val localeWithCountry: String
            get() = if (LOCALE_PERSIAN == getLocale()) "fa-IR" else "en-US"

        @CheckResult
        fun clearLocale(): UserBasedDefault {
            return clear(LOCALE)
        }

        @CheckResult
        fun hasLocalePreference(): Boolean {
            return has(LOCALE)
        }

        @JvmOverloads
        fun getLocale(defValue: String = SpecialUsers.defaultLocaleValue() ?: LOCALE_PERSIAN): String {
            // The default is non-null, so a null here could only come from a null stored under
            // LOCALE.
            return get(LOCALE, defValue)!!
        }

        @CheckResult
        fun setLocale(locale: String): UserBasedDefault {
            return put(LOCALE, locale)
        }

        @CheckResult
        fun clearHasEncryptedDatabase(): UserBasedDefault {
            return clear(HAS_ENCRYPTED_DB)
        }

        @JvmOverloads
        fun hasEncryptedDatabase(defValue: Boolean = false): Boolean = get(HAS_ENCRYPTED_DB, defValue)

        @CheckResult
        fun setHasEncryptedDatabase(HasEncryptedDatabase: Boolean): UserBasedDefault {
            return put(HAS_ENCRYPTED_DB, HasEncryptedDatabase)
        }

    }

    interface UserBasedPreference {

        companion object {
            /**
             * Formatted as name then user id, for example "prefs_42" for the name "prefs" and user
             * 42.
             */
            const val NAME: String = "%s_%s"
            /**
             * Used when the account is on localhost, so those preferences are kept apart from the
             * same user id on the real server.
             */
            const val LOCALHOST_NAME: String = "%s_localhost_%s"

            /**
             * Needs both a non-empty user id and a logged-in state. Either one alone falls back to
             * the shared, user-free name.
             */
            fun isAvailable(context: Context = MainApplication.getAppContext()): Boolean {
                val sp: Default = Default.getInstance(context)
                // The application's user id is only the fallback when Default has none stored.
                val userId: String? = sp.getUserId(MainApplication.getUserId_2())
                return !userId.isNullOrEmpty() && sp.isLoggedIn()
            }

            internal fun getName(context: Context, userIdFreeName: String): String {
                // With no usable user the bare name is returned, so values written before login go
                // to a file shared by everyone.
                if (!isAvailable(context)) return userIdFreeName
                val sp: Default = Default.getInstance(context)
                // Reads the user id the same way isAvailable does, falling back to the
                // application's user id when Default has none stored.
                return String.format(if (sp.isOnLocalhost()) LOCALHOST_NAME else NAME, userIdFreeName, sp.getUserId(MainApplication.getUserId_2()))
            }
        }
    }

    class UserInterfaceSettings(
        fallback: NonUserBasedUserInterfaceSettings,
        private val context: Context
    ) : WithFallback<NonUserBasedUserInterfaceSettings>(fallback, context, "ui_settings"), UserBasedPreference {

        @JvmOverloads
        fun getAccent(defaultValue: Int = SpecialUsers.defaultUiValue(context, PREF_ACCENT) ?: 1): Int =
            get(PREF_ACCENT, defaultValue)

        @JvmOverloads
        fun getTheme(defaultValue: Int = SpecialUsers.defaultUiValue(context, PREF_THEME) ?: 1): Int =
            get(PREF_THEME, defaultValue)

        @get:ColorInt
        val accentColor: Int
            get() {
                val accent = getAccent()
                val array: TypedArray = MainApplication.getAppContext().resources
                    .obtainTypedArray(R.array.accent_colors)
                // Falls back to the first color when the stored accent is out of range
                val color = array.getColor(if (accent < array.length()) accent else 0, -7829368)
                // The array is recycled only after the color is read, since it is unusable once
                // recycled.
                array.recycle()
                return color
            }

        /**
         * The value is stored only once the caller applies the returned object, which is why the
         * result must not be ignored.
         */
        @CheckResult
        fun setAccent(accent: Int): UserInterfaceSettings = put(PREF_ACCENT, accent)

        @CheckResult
        fun setTheme(theme: Int): UserInterfaceSettings = put(PREF_THEME, theme)

        companion object {
            const val PREF_ACCENT = "accent"
            const val PREF_THEME = "theme"

            private var instance: UserInterfaceSettings? = null

            @JvmStatic
            fun clearInstance() {
                instance = null
                // The cached theme and accent choices are cleared together with the instance, so
                // they are not kept from settings that are no longer held.
                ThemeManager.clearCachedSelection()
                AccentManager.clearCachedSelection()
            }

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): UserInterfaceSettings {
                var settings = instance
                if (settings == null) {
                    // The fallback settings instance is fetched first and passed in, so both share
                    // the same lifetime in this cache.
                    settings = UserInterfaceSettings(NonUserBasedUserInterfaceSettings.getInstance(context), context)
                    instance = settings
                }
                return settings
            }
        }
    }

    /**
     * Settings backed by a second preference store. Values still in that store are moved here on
     * first read, and writes here remove them there.
     */
    abstract class WithFallback<FallbackPref : SharedPreference>(
        var fallback: FallbackPref,
        context: Context,
        name: String,
        secured: Boolean = false
    ) : SharedPreference(context, name, secured) {

        /**
         * The extension receiver keeps the concrete subtype, so chained calls keep returning, for
         * example, UserInterfaceSettings.
         */
        fun <T : WithFallback<*>> T.clear(name: String): T {
            // Upcast selects the base implementation
            (this as SharedPreference).clear(name)
            // Clearing both stores keeps get from finding the key in the fallback and copying it
            // back here.
            fallback.clear(name)
            return this
        }

        fun <T : WithFallback<*>> T.put(name: String, value: Int): T {
            (this as SharedPreference).put(name, value)
            // Writing a key here drops any fallback copy, so a later read can never migrate an
            // older fallback value over the new one.
            if (fallback.has(name)) {
                // The fallback change is applied at once, while the write to this store waits for
                // the caller to apply the returned object.
                fallback.clear(name).apply()
            }
            return this
        }

        fun <T : WithFallback<*>> T.put(name: String, value: Long): T {
            (this as SharedPreference).put(name, value)
            if (fallback.has(name)) {
                fallback.clear(name).apply()
            }
            return this
        }

        fun <T : WithFallback<*>> T.put(name: String, value: Float): T {
            (this as SharedPreference).put(name, value)
            if (fallback.has(name)) {
                fallback.clear(name).apply()
            }
            return this
        }

        fun <T : WithFallback<*>> T.put(name: String, value: String?): T {
            (this as SharedPreference).put(name, value)
            if (fallback.has(name)) {
                fallback.clear(name).apply()
            }
            return this
        }

        fun <T : WithFallback<*>> T.put(name: String, value: Boolean): T {
            (this as SharedPreference).put(name, value)
            if (fallback.has(name)) {
                fallback.clear(name).apply()
            }
            return this
        }

        fun <T : WithFallback<*>> T.put(name: String, value: Set<String>): T {
            (this as SharedPreference).put(name, value)
            if (fallback.has(name)) {
                fallback.clear(name).apply()
            }
            return this
        }

        // Stores the block's result according to its runtime type
        fun <T : WithFallback<*>, R> T.put(name: String, block: () -> R): T {
            val value = block()
            if (value !== this) {
                when (value) {
                    is Int -> {
                        put(name, value)
                        return this
                    }
                    is Long -> {
                        put(name, value)
                        return this
                    }
                    is Float -> {
                        put(name, value)
                        return this
                    }
                    is String? -> {
                        put(name, value)
                        return this
                    }
                    is Boolean -> put(name, value)
                }
            }
            return this
        }

        // Reads migrate a value found only in the fallback preference into this one
        override fun get(name: String, defaultValue: Int): Int {
            if (has(name)) {
                return super.get(name, defaultValue)
            }
            var value = defaultValue
            if (fallback.has(name)) {
                value = fallback.get(name, defaultValue)
                // The fallback key is cleared before the put, so the put's own fallback check
                // finds nothing and removes nothing twice.
                fallback.clear(name).apply()
                put(name, value).apply()
            }
            // When neither store has the key, the default is returned and nothing is written.
            return value
        }

        override fun get(name: String, defaultValue: Long): Long {
            if (has(name)) {
                return super.get(name, defaultValue)
            }
            var value = defaultValue
            if (fallback.has(name)) {
                value = fallback.get(name, defaultValue)
                fallback.clear(name).apply()
                put(name, value).apply()
            }
            return value
        }

        override fun get(name: String, defaultValue: Float): Float {
            if (has(name)) {
                return super.get(name, defaultValue)
            }
            var value = defaultValue
            if (fallback.has(name)) {
                value = fallback.get(name, defaultValue)
                fallback.clear(name).apply()
                put(name, value).apply()
            }
            return value
        }

        override fun get(name: String, defaultValue: String?): String? {
            if (has(name)) {
                return super.get(name, defaultValue)
            }
            var value = defaultValue
            if (fallback.has(name)) {
                value = fallback.get(name, defaultValue)
                fallback.clear(name).apply()
                put(name, value).apply()
            }
            return value
        }

        override fun get(name: String, defaultValue: Boolean): Boolean {
            if (has(name)) {
                return super.get(name, defaultValue)
            }
            var value = defaultValue
            if (fallback.has(name)) {
                value = fallback.get(name, defaultValue)
                fallback.clear(name).apply()
                put(name, value).apply()
            }
            return value
        }
    }

    /**
     * Word game toggles with no fallback store. Each toggle defaults to enabled until it is set.
     */
    class WordGameSettings(context: Context) : SharedPreference(context, "wordgame_settings"), UserBasedPreference {

        @CheckResult
        fun clearMusicSettings(): WordGameSettings = clear(PREF_MUSIC)

        @CheckResult
        fun clearSfxSoundsSettings(): WordGameSettings = clear(PREF_SFX_SOUNDS)

        @CheckResult
        fun clearVibrationSettings(): WordGameSettings = clear(PREF_VIBRATION)

        @JvmOverloads
        fun isMusicEnabled(defaultValue: Boolean = true): Boolean = get(PREF_MUSIC, defaultValue)

        @JvmOverloads
        fun isSfxSoundsEnabled(defaultValue: Boolean = true): Boolean = get(PREF_SFX_SOUNDS, defaultValue)

        @JvmOverloads
        fun isVibrationEnabled(defaultValue: Boolean = true): Boolean = get(PREF_VIBRATION, defaultValue)

        @CheckResult
        fun setMusicEnabled(enabled: Boolean): WordGameSettings = put(PREF_MUSIC, enabled)

        @CheckResult
        fun setSfxSoundsEnabled(enabled: Boolean): WordGameSettings = put(PREF_SFX_SOUNDS, enabled)

        @CheckResult
        fun setVibrationEnabled(enabled: Boolean): WordGameSettings = put(PREF_VIBRATION, enabled)

        companion object {
            private const val PREF_MUSIC = "music"
            private const val PREF_SFX_SOUNDS = "sfx_sounds"
            private const val PREF_VIBRATION = "vibration"

            private var instance: WordGameSettings? = null

            @JvmStatic
            fun clearInstance() {
                instance = null
            }

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): WordGameSettings {
                var settings = instance
                if (settings == null) {
                    settings = WordGameSettings(context)
                    instance = settings
                }
                return settings
            }
        }
    }

    /**
     * Uses the same key names as WordGameSettings, but in its own "wrongway_settings" file, so the
     * two sets of values stay apart.
     */
    class WrongWaySettings(context: Context) : SharedPreference(context, "wrongway_settings"), UserBasedPreference {

        @JvmOverloads
        fun isMusicEnabled(defaultValue: Boolean = true): Boolean = get(PREF_MUSIC, defaultValue)

        @JvmOverloads
        fun isSfxSoundsEnabled(defaultValue: Boolean = true): Boolean = get(PREF_SFX_SOUNDS, defaultValue)

        @JvmOverloads
        fun isVibrationEnabled(defaultValue: Boolean = true): Boolean = get(PREF_VIBRATION, defaultValue)

        @CheckResult
        fun setMusicEnabled(enabled: Boolean): WrongWaySettings = put(PREF_MUSIC, enabled)

        @CheckResult
        fun setSfxSoundsEnabled(enabled: Boolean): WrongWaySettings = put(PREF_SFX_SOUNDS, enabled)

        @CheckResult
        fun setVibrationEnabled(enabled: Boolean): WrongWaySettings = put(PREF_VIBRATION, enabled)

        companion object {
            private const val PREF_MUSIC = "music"
            private const val PREF_SFX_SOUNDS = "sfx_sounds"
            private const val PREF_VIBRATION = "vibration"

            private var instance: WrongWaySettings? = null

            @JvmStatic
            fun clearInstance() {
                instance = null
            }

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): WrongWaySettings {
                var settings = instance
                if (settings == null) {
                    settings = WrongWaySettings(context)
                    instance = settings
                }
                return settings
            }
        }
    }
}
