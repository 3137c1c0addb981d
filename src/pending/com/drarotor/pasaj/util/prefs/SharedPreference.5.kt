package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.annotation.CheckResult

import com.google.android.exoplayer2.n1_2
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.gson.CommaSeparatedString
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan
import com.drarotor.pasaj.model.market.vip.VipPlans
import com.drarotor.pasaj.model.profile.sessions.AccountInfo
import com.drarotor.pasaj.model.token.CDNUsagePolicy
import com.drarotor.pasaj.model.token.Token
import com.drarotor.pasaj.model.token.VideoPlayerInstancePolicy

import ic.Public
import ic.Static
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

import rb.CreatorAnnotation
import rb.RegisteredListCaller

/**
 * A simple preference store that writes/reads data into/from a shared prefs file.
 */
@SuppressLint("ApplySharedPref")
abstract class SharedPreference
/**
 * Constructs a new [SharedPreference] with the given shared pref file [name].
 *
 * @param applyToWrites a boolean that indicates if the
 * [setters][.put] should be applied (true) or
 * committed (false).
 * @param initialSize the initial size of the map that will cache the data.
 * @param loadFactor the load factor of the map that will cache the data.
 */
protected constructor(
    context: Context,
    name: String,
    private val applyToWrites: Boolean,
    initialSize: Int = 16,
    loadFactor: Float = 0.9f,
) {
    // The file is private to this app. The name passed in selects the file, so two stores with the
    // same name share their data.
    internal val pref = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    // The cache is concurrent because getters and setters may run on different threads. Its size
    // and load factor come from the constructor.
    internal val cache = ConcurrentHashMap<String, Any?>(initialSize, loadFactor)
    // Edits to the store are serialized through this lock.
    internal val editLock = ReentrantLock()

    private class Counter(var count: Int)


    // With apply the write goes to disk in the background. With commit this call blocks until the
    // file is written.
    internal fun SharedPreferences.Editor.applyEdit() {
        if (applyToWrites) {
            apply()
        } else {
            commit()
        }
    }


    // This store uses apply, so its writes do not block the caller.
    class Default(context: Context) : SharedPreference(
        context,
        pref_name,
        true,
        16,
        0.8f,
    ) {

        @CreatorAnnotation
        companion object {

            /**
             * Whichever context reaches the first call builds the instance, and later contexts are
             * ignored.
             */
            private var instance: Default? = null

            /**
             * Returns a singleton instance of a new [Default].
             *
             * @return an existing or a new instance of [Default].
             */
            @Static
            @Public
            fun getInstance(context: Context = MainApplication.appContext): Default =
                instance ?: Default(context).apply {
                    // The new store is kept so that every later call returns this same object.
                    instance = this
                }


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

            private const val PREF_PREVENT_AUTO_CLICKER = "PREF_PREVENT_AUTO_CLICKER"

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
        }


        /**
         * Sets the user id.
         *
         * @param id to be set.
         */
        @CheckResult
        fun setUserId(id: String?): Default = put(USER_ID, id)

        /**
         * Returns the user id.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the user id.
         */
        @Public
        fun getUserId(defaultValue: String?): String? = get(USER_ID, defaultValue)

        /**
         * Sets the user sid.
         *
         * @param sid to be set.
         */
        @CheckResult
        fun setUserSId(sid: Int): Default = put(USER_SID, sid)

        /**
         * Returns the user's sid.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the user's sid.
         */
        fun getUserSId(defaultValue: Int): Int = get(USER_SID, defaultValue)

        /**
         * Sets the username.
         *
         * @param username to be set.
         */
        @CheckResult
        fun setUsername(username: String?) = put(USERNAME, username)

        /**
         * Returns the username.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the username.
         */
        @Public
        fun getUsername(defaultValue: String?): String? = get(USERNAME, defaultValue)

        /**
         * Sets the user's full name.
         *
         * @param fullName to be set.
         */
        @CheckResult
        fun setUserFullName(fullName: String?) = put(FULL_NAME, fullName)

        /**
         * Returns the user's full name.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the user's full name.
         */
        @Public
        fun getUserFullName(defaultValue: String?): String? = get(FULL_NAME, defaultValue)

        /**
         * Sets the user's picture.
         *
         * @param picture to be set.
         */
        @CheckResult
        fun setUserPicture(picture: String?) = put(PICTURE, picture)

        /**
         * Returns the user's picture.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the user's picture.
         */
        @Public
        fun getUserPicture(defaultValue: String?): String? = get(PICTURE, defaultValue)

        /**
         * Sets the user's picture version.
         *
         * @param version to be set.
         */
        @CheckResult
        fun setUserPictureVersion(version: Int) = put(PICTURE_VERSION, version)

        /**
         * Returns the user's picture version.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the user's picture version.
         */
        @Public
        fun getUserPictureVersion(defaultValue: Int): Int = get(PICTURE_VERSION, defaultValue)

        /**
         * Sets the logged in state.
         *
         * @return `this`
         */
        @CheckResult
        fun apply(logInState: LogInState?) = when (logInState) {
            // A fresh login marks the instance id as not yet retrieved. A null state, or any state
            // other than the two named here, still counts as logged in.
            LOGGED_IN -> put(IS_LOGGED_IN, true).put(HAS_INSTANCE_ID, false)
            NOT_LOGGED_IN -> put(IS_LOGGED_IN, false)
            else -> put(IS_LOGGED_IN, true)
        }

        /**
         * Returns the logged in state.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the logged in state.
         */
        @Public
        fun isLoggedIn(defaultValue: Boolean): Boolean = get(IS_LOGGED_IN, defaultValue)

        /**
         * Adds the given account to the list of logged in accounts.
         *
         * @return `this`
         */
        @CheckResult
        fun addLoggedInAccount(accountInfo: AccountInfo): Default {
            val gson = GsonBuilder().create()
            // An account already in the list leaves the store untouched and is not moved to the
            // front. At 30 entries the last one is dropped before the new one goes in at index 0,
            // so the cap holds: 30 become 29, then 30 again.
            val accounts = getLoggedInAccounts(ArrayList())?.takeUnless { accountInfo in it }
                ?.also { if (it.size == 30) it.removeAt(29) }
                ?: return this

            // The newest account is always first, which is why the overflow drop above removes the
            // tail.
            return put(LOGGED_IN_ACCOUNTS, gson.toJson(accounts.apply { add(0, accountInfo) }))
        }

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
         * Returns a list of all logged in accounts, keeping at most the first 30 of them.
         *
         * @param defaultList to be returned in case there is no value currently assigned.
         * @return a list of all logged in accounts.
         */
        @Public
        fun getLoggedInAccounts(defaultList: ArrayList<AccountInfo>?): ArrayList<AccountInfo>? =
            get<String?>(LOGGED_IN_ACCOUNTS, null)
                ?.let { input ->
                    n1_2.i().fromJson(
                        input,
                        object : TypeToken<ArrayList<AccountInfo?>?>() {}.type
                    ) as ArrayList<AccountInfo>?
                }?.also { if (it.size > 30) it.subList(30, it.size).clear() }
                ?: defaultList

        /**
         * Called to indicate the instance id has been retrieved.
         *
         * @param hasFcmInstanceId the new boolean value set to the preference.
         */
        @CheckResult
        fun setFcmInstanceId(hasFcmInstanceId: Boolean) =
            put(HAS_INSTANCE_ID, hasFcmInstanceId)

        /**
         * Returns whether an instance id has been retrieved or not.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return whether an instance id has been retrieved or not.
         */
        @Public
        fun hasFcmInstanceId(defaultValue: Boolean): Boolean =
            get(HAS_INSTANCE_ID, defaultValue)

        /**
         * Sets the version code of the app.
         *
         * @param code to be set.
         */
        @CheckResult
        fun setVersionCode(code: Int) = put(VERSION_CODE, code)

        /**
         * Returns the version code of the app.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the version code of the app.
         */
        @Public
        fun getVersionCode(defaultValue: Int): Int =
            get(VERSION_CODE, defaultValue)

        /**
         * Sets the latest sticker pack id.
         *
         * @param id to be set.
         */
        @CheckResult
        fun setLatestStickerPackId(id: Int) = put(LATEST_STICKER_PACK_ID, id)

        /**
         * Returns the latest sticker pack id.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the latest sticker pack id.
         */
        @Public
        fun getLatestStickerPackId(defaultValue: Int): Int =
            get(LATEST_STICKER_PACK_ID, defaultValue)

        /**
         * Sets the latest client version on the server.
         *
         * @param version to be set.
         */
        @CheckResult
        fun setLatestClientVersion(version: Int) = put(LATEST_CLIENT_VERSION, version)

        /**
         * Returns the latest client version on the server.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the latest client version on the server.
         */
        @Public
        fun getLatestClientVersion(defaultValue: Int): Int =
            get(LATEST_CLIENT_VERSION, defaultValue)

        /**
         * Called to indicate whether the past intro should be shown or not.
         *
         * @param isIntroShown to be set to indicate whether the past intro should be
         * shown or not.
         */
        @CheckResult
        fun setIntroShown(isIntroShown: Boolean) = put(IS_INTRO_SHOWN, isIntroShown)

        /**
         * Returns whether the past intro should be shown or not.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return whether the past intro should be shown or not.
         */
        @Public
        fun isIntroShown(defaultValue: Boolean): Boolean =
            get(IS_INTRO_SHOWN, defaultValue)

        /**
         * Sets whether the server-app is `localhost` or the remote server.
         *
         * @param isOnLocalhost to set whether the server-app is `localhost` or
         * the remote server.
         */
        @CheckResult
        fun setOnLocalhost(isOnLocalhost: Boolean) = put(IS_ON_LOCALHOST, isOnLocalhost)

        /**
         * Returns whether the server-app is `localhost` or the remote server.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return whether the server-app is `localhost` or the remote server.
         */
        @Public
        fun isOnLocalhost(defaultValue: Boolean) = get(IS_ON_LOCALHOST, defaultValue)

        /**
         * Sets the combined hash of device contacts.
         *
         * @param hash to be set.
         */
        @CheckResult
        fun setPhoneBookHash(hash: String?) = put(PHONE_BOOK_HASH, hash)

        /**
         * Returns the combined hash of all the phone book contact's info.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the combined hash of all the phone book contact's info.
         */
        @Public
        fun getPhoneBookHash(defaultValue: String?): String? =
            get(PHONE_BOOK_HASH, defaultValue)

        /* server ip address */
        /**
         * Sets the server address.
         *
         * @param address to be set.
         */
        @RegisteredListCaller
        @CheckResult
        fun setServerIPAddress(address: String?) = put(SERVER_IP, address)

        /**
         * Returns the server address.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the server address.
         */
        @RegisteredListCaller
        @Public
        fun getServerIPAddress(defaultValue: String?): String? =
            get(SERVER_IP, defaultValue)

        /**
         * Clears the server ip address
         */
        @CheckResult
        private fun clearServerIPAddress() = clear(SERVER_IP)

        /**
         * Sets the expires time of the token key.
         *
         * @param expiresIn to be set.
         */
        @CheckResult
        fun setTokenExpiry(expiresIn: Long) = put(EXPIRES_IN, expiresIn)

        /**
         * Returns the expires time of the token key.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the expires time of the token key.
         */
        @Public
        fun getTokenExpiry(defaultValue: Long): Long {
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

        /**
         * Sets the version of the token.
         *
         * @param version to be set.
         */
        @CheckResult
        fun setTokenVersion(version: Int) = put(TOKEN_VERSION, version)

        /**
         * Returns the version of the token.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the version of the token.
         */
        @Public
        fun getTokenVersion(defaultValue: Int): Int =
            get(TOKEN_VERSION, defaultValue)

        /**
         * Sets the UTC time of when the token key was generated.
         *
         * @param utcTime to be set.
         */
        @CheckResult
        fun setTokenTime(utcTime: Long) = put(TOKEN_TIME, utcTime)

        /**
         * Returns the UTC time of when the token key was generated.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return the UTC time of when the token key was generated.
         */
        @Public
        fun getTokenTime(defaultValue: Long): Long =
            get(TOKEN_TIME, defaultValue)

        /**
         * This is private and written only through setTokenConfig.
         */
        @CheckResult
        private fun setCDNAddress(address: String?) = put(CDN_ADDRESS, address)

        /**
         * Returns the stored CDN address, or the caller's default when none is stored.
         */
        @Public
        fun getCDNAddress(defaultValue: String?): String? =
            get(CDN_ADDRESS, defaultValue)

        /**
         * Only the policy's int value is stored, not the object.
         */
        @CheckResult
        private fun setCDNUsagePolicy(policy: CDNUsagePolicy) =
            put(CDN_USAGE_POLICY, policy.value())

        @Public
        fun getCDNUsagePolicy(defValue: CDNUsagePolicy): CDNUsagePolicy {
            // A new policy object is built from the stored int, or from the default's int when the
            // key is absent. The default object itself is never returned.
            val policy = CDNUsagePolicy()
            policy.set(get(CDN_USAGE_POLICY, defValue.value()))
            return policy
        }

        /**
         * Specifies the policy being used for video player instances
         */
        @CheckResult
        fun setVideoPlayerInstancePolicy(policy: Int) = put(VIDEO_PLAYER_INSTANCE_POLICY, policy)

        /**
         * Specifies the policy being used for video player instances
         */
        @Public
        fun getVideoPlayerInstancePolicy(defaultValue: Int) = get(VIDEO_PLAYER_INSTANCE_POLICY, defaultValue)

        /**
         * This funnels into the int overload, so both forms read and write the same key.
         */
        @CheckResult
        fun setVideoPlayerInstancePolicy(policy: VideoPlayerInstancePolicy) = setVideoPlayerInstancePolicy(policy.value())

        /**
         * Specifies the behavior for switching tabs or root pages
         */
        @CheckResult
        fun setTabSwitchBehavior(behavior: Int) = put(TAB_SWITCH_BEHAVIOR, behavior)

        /**
         * Specifies the behavior for switching tabs or root pages
         */
        @Public
        fun getTabSwitchBehavior(defaultValue: Int) = get(TAB_SWITCH_BEHAVIOR, defaultValue)

        /**
         * Specifies if watched or listened posts or comments by user should be marked as seen or not
         */
        @CheckResult
        fun setMarkAsSeenPolicy(policy: Int) = put(MARK_AS_SEEN_POLICY, policy)

        /**
         * Specifies what policy to load the notifications
         */
        @CheckResult
        fun setNotificationsLoadingPolicy(policy: Int) = put(NOTIFICATIONS_LOADING_POLICY, policy)

        /**
         * Specifies if watched or listened posts or comments by user should be marked as seen or not
         */
        @Public
        fun getMarkAsSeenPolicy(defaultValue: Int) = get(MARK_AS_SEEN_POLICY, defaultValue)

        /**
         * Specifies what policy to load the notifications
         */
        @Public
        fun getNotificationsLoadingPolicy(defaultValue: Int) = get(NOTIFICATIONS_LOADING_POLICY, defaultValue)

        /**
         * This is private and written only from the token config.
         */
        @CheckResult
        private fun setMessageCoolDownMillis(messageCoolDownMillis: Int) = put(MESSAGE_COOL_DOWN_MILLIS, messageCoolDownMillis)

        /**
         * Returns the stored cool-down in milliseconds, or the caller's default.
         */
        @Public
        fun getMessageCoolDownMillis(defaultValue: Int) = get(MESSAGE_COOL_DOWN_MILLIS, defaultValue)


        /**
         * This is private and set only through setTokenConfig.
         */
        @CheckResult
        private fun setPreventAutoClicker(prevention: Boolean) = put(PREF_PREVENT_AUTO_CLICKER, prevention)

        @Public
        fun getPreventAutoClicker(defaultValue: Boolean) = get(PREF_PREVENT_AUTO_CLICKER, defaultValue)


        /**
         * This is private and set only through setTokenConfig.
         */
        @CheckResult
        private fun setPreventUnknownTouch(prevention: Boolean) = put(PREVENT_UNKNOWN_TOUCH, prevention)

        @Public
        fun getPreventUnknownTouch(defaultValue: Boolean) = get(PREVENT_UNKNOWN_TOUCH, defaultValue)


        /**
         * The multiplier is stored as a plain int.
         */
        @CheckResult
        fun setReputationMultiplier(multiplier: Int) = put(REPUTATION_MULTIPLIER, multiplier)

        @Public
        fun getReputationMultiplier(defaultValue: Int) = get(REPUTATION_MULTIPLIER, defaultValue)


        /**
         * This is private and filled from the token config.
         */
        @CheckResult
        private fun setCoinPurchaseDisabled(disabled: Boolean) = put(COIN_PURCHASE_DISABLED, disabled)

        @Public
        fun getCoinPurchaseDisabled(defaultValue: Boolean) = get(COIN_PURCHASE_DISABLED, defaultValue)


        /**
         * This is private and filled from the token config, stored as an int percentage.
         */
        @CheckResult
        private fun setGiftCoinCommissionPercentage(gcp: Int) = put(GIFT_COIN_COMMISSION_PERCENTAGE, gcp)

        @Public
        fun getGiftCoinCommissionPercentage(defaultValue: Int) = get(GIFT_COIN_COMMISSION_PERCENTAGE, defaultValue)


        /**
         * This flag is set directly by callers, not from the token config.
         */
        @CheckResult
        fun setJackpotSoundsMuted(muted: Boolean) = put(JACKPOT_SOUNDS_MUTED, muted)

        @Public
        fun isJackpotSoundsMuted(defaultValue: Boolean) = get(JACKPOT_SOUNDS_MUTED, defaultValue)


        /**
         * A null value clears the stored plans instead of writing a JSON null.
         */
        @CheckResult
        fun setVipMembershipPlans(vipPlans: VipPlans?): Default =
            if (vipPlans == null) clearVipMembershipPlans()
            else GsonBuilder().create().toJson(vipPlans, VipPlans::class.java)
                .let { if (it == this) this else put(MEMBERSHIP_PLANS, it) }

        /**
         * The default is serialized first so that the absent case goes through the same parse. A
         * null default becomes the JSON text "null" and parses back to null.
         */
        @Public
        fun getVipMembershipPlans(defValue: VipPlans?): VipPlans? = n1_2.i().fromJson(get(MEMBERSHIP_PLANS, n1_2.i().toJson(defValue, VipPlans::class.java)), VipPlans::class.java)


        /**
         * A null value clears the stored list instead of writing a JSON null.
         */
        @CheckResult
        fun setVideoMessagePlans(videoMessagePlans: List<VideoMessagePlan?>?): Default =
            if (videoMessagePlans == null) clearVideoMessagePlans()
            else n1_2.i().toJson(
                videoMessagePlans,
                TypeToken.getParameterized(List::class.java, VideoMessagePlan::class.java).type
            ).let { if (it == this) this else put(VIDEO_MESSAGE_PLANS, it) }

        /**
         * This uses the same default round trip as the plans getter above, with the element type
         * given explicitly so Gson can build VideoMessagePlan items.
         */
        @Public
        fun getVideoMessagePlans(defValue: List<VideoMessagePlan?>?): List<VideoMessagePlan>? =
            n1_2.i().fromJson(
                get(
                    VIDEO_MESSAGE_PLANS,
                    n1_2.i().toJson(
                        defValue,
                        TypeToken.getParameterized(List::class.java, VideoMessagePlan::class.java).type
                    )
                ),
                TypeToken.getParameterized(List::class.java, VideoMessagePlan::class.java).type
            ) as List<VideoMessagePlan>?


        @CheckResult
        private fun setMusicMessagePlans(musicMessagePlans: List<MusicMessagePlan?>?) =
            n1_2.i().toJson(
                musicMessagePlans,
                TypeToken.getParameterized(List::class.java, MusicMessagePlan::class.java).type
            ).let { if (it == this) this else put(MUSIC_MESSAGE_PLANS, it) }

        /**
         * Here too the default is passed through JSON, and a missing key with a null default
         * yields null despite the non-null return type.
         */
        @Public
        fun getMusicMessagePlans(defValue: List<MusicMessagePlan?>?): List<MusicMessagePlan> =
            n1_2.i().fromJson(
                get(
                    MUSIC_MESSAGE_PLANS,
                    n1_2.i().toJson(
                        defValue,
                        TypeToken.getParameterized(List::class.java, MusicMessagePlan::class.java).type
                    )
                ),
                TypeToken.getParameterized(List::class.java, MusicMessagePlan::class.java).type
            )


        /**
         * A null value is stored as the JSON text "null", which the getter parses back to null.
         */
        @CheckResult
        private fun setLotteryInfo(lotteryInfo: Token.Config.LotteryInfo?) = n1_2.i().toJson(
            lotteryInfo,
            Token.Config.LotteryInfo::class.java
        ).let { if (it == this) this else put(LOTTERY_INFO, it) }

        /**
         * The default is turned into JSON and back, so the caller gets a parsed copy rather than
         * the default instance itself.
         */
        @Public
        fun getLotteryInfo(defValue: Token.Config.LotteryInfo?): Token.Config.LotteryInfo? =
            n1_2.i().fromJson(
                get(LOTTERY_INFO, n1_2.i().toJson(defValue, Token.Config.LotteryInfo::class.java)),
                Token.Config.LotteryInfo::class.java
            )

        /**
         * Sets the has notified installation state to installation notified state.
         *
         * @return `this`
         */
        @CheckResult
        fun setInstallationNotified() = put(HAS_NOTIFIED_INSTALLATION, true)

        /**
         * Returns whether the installation notification has been sent or not.
         *
         * @param defaultValue to be returned in case there is no value currently assigned.
         * @return whether the installation notification has been sent or not.
         */
        @Public
        fun hasNotifiedInstallation(defaultValue: Boolean): Boolean =
            get(HAS_NOTIFIED_INSTALLATION, defaultValue)


        /**
         * Sets the referrer of the install
         */
        @CheckResult
        fun setInstallReferrer(@InstallReferrer referrer: Int) =
            put(INSTALL_REFERRER, referrer)

        /**
         * Returns the referrer of the install
         */
        @Public
        fun getInstallReferrer(defaultValue: Int) = get(INSTALL_REFERRER, defaultValue)


        /**
         * Sets the active app icon
         */
        @CheckResult
        fun setActiveAppIcon(@AppIcon icon: String) = put(APP_ICON, icon)

        /**
         * Returns the active app icon
         */
        @Public
        fun getAppIcon(defValue: String): String? = get(APP_ICON, defValue)


        /**
         * Sets the membership trial expiry time
         */
        @CheckResult
        private fun setMembershipTrial(membershipTrialExpiryTime: Long) =
            put(MEMBERSHIP_TRIAL, membershipTrialExpiryTime)

        /**
         * Returns the membership trial expiry time
         */
        @Public
        fun getMembershipTrial(defaultValue: Long) = get(MEMBERSHIP_TRIAL, defaultValue)


        /**
         * Sets the membership expiry time
         */
        @CheckResult
        private fun setMembershipExpiry(membershipExpiryTime: Long) =
            put(MEMBERSHIP_EXPIRY, membershipExpiryTime)

        /**
         * Returns the membership expiry time
         */
        @Public
        fun getMembershipExpiry(defaultValue: Long) = get(MEMBERSHIP_EXPIRY, defaultValue)


        /**
         * Sets the inspector expiry time
         */
        @CheckResult
        private fun setInspectorExpiry(inspectorExpiryTime: Long) =
            put(INSPECTOR_EXPIRY, inspectorExpiryTime)

        /**
         * Returns the inspector expiry time
         */
        @Public
        fun getInspectorExpiry(defaultValue: Long) = get(INSPECTOR_EXPIRY, defaultValue)


        /**
         * Sets the daily league expiry time
         */
        @CheckResult
        private fun setDailyLeagueExpiry(dailyLeagueExpiryTime: Long) =
            put(DAILY_LEAGUE_EXPIRY, dailyLeagueExpiryTime)

        /**
         * Returns the daily league expiry time
         */
        @Public
        fun getDailyLeagueExpiry(defaultValue: Long) =
            get(DAILY_LEAGUE_EXPIRY, defaultValue)


        /**
         * Sets the flag the indicates whether calls are hidden or not
         */
        @CheckResult
        private fun setCallsHidden(areHidden: Boolean): Default {
            // False removes the key instead of storing false. A later read then returns the
            // caller's default, not a stored false.
            if (!areHidden) return clear(HIDE_CALLS)
            return put(HIDE_CALLS, true)
        }

        /**
         * Returns the flag the indicates whether calls are hidden or not
         */
        @Public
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
            if (topUsernamesString == this) return this
            else return put(TOP_USERNAMES, topUsernamesString)
        }

        /**
         * Returns the top usernames
         */
        @Public
        fun getTopUsernames(defValue: CommaSeparatedString?): CommaSeparatedString? =
            n1_2.i().fromJson(
                get(
                    TOP_USERNAMES,
                    n1_2.i().toJson(defValue, CommaSeparatedString::class.java)
                ),
                CommaSeparatedString::class.java
            )


        /**
         * Sets the notification check interval
         */
        @CheckResult
        private fun setNotificationCheckInterval(interval: Int) =
            put(NOTIFICATION_CHECK_INTERVAL, interval)

        /**
         * Returns the notification check interval
         */
        @Public
        fun getNotificationCheckInterval(defaultValue: Int) =
            get(NOTIFICATION_CHECK_INTERVAL, defaultValue)


        /**
         * Sets the support account's id
         */
        @CheckResult
        fun setSupportAccountId(supportId: String) = put(SUPPORT_ID, supportId)

        /**
         * Returns the support account's id
         */
        @Public
        fun getSupportAccountId(defValue: String) = get(SUPPORT_ID, defValue)!!


        /**
         * Sets the support account's sid
         */
        @CheckResult
        fun setSupportAccountSId(supportSid: Int) = put(SUPPORT_SID, supportSid)

        /**
         * Returns the support account's sid
         */
        @Public
        fun getSupportAccountSId(defaultValue: Int) = get(SUPPORT_SID, defaultValue)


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

        /**
         * The setter is public and also called from setTokenConfig.
         */
        @CheckResult
        fun setSendSponsoredPostViews(sendSponsoredPostViews: Boolean) =
            put(SEND_SPONSORED_POST_VIEWS, sendSponsoredPostViews)

        /**
         * Returns the send sponsored post views info
         */
        @Public
        fun getSendSponsoredPostViews(defaultValue: Boolean) =
            get(SEND_SPONSORED_POST_VIEWS, defaultValue)


        /**
         * Only these four entries are removed. Every other key, including the login state and the
         * accounts, survives a clear.
         */
        override fun clear(): Default =
            clearServerIPAddress()
                .clearCachedTopUsernames()
                .clearVipMembershipPlans()
                .clearVideoMessagePlans()
    }


    // This store commits synchronously, because it passes false for applyToWrites.
    @CreatorAnnotation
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
            @Static
            @Public
            fun getInstance(context: Context = MainApplication.appContext): LudoSettings =
                instance ?: LudoSettings(context).apply {
                    instance = this
                }

            /**
             * Clears the [instance] of the shared preference.
             */
            @Static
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
        @Public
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
        @Public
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
        @Public
        fun isVibrationEnabled(defaultValue: Boolean = true): Boolean = get(PREF_VIBRATION, defaultValue)

        /**
         * Clears the vibration setting from the shared preference.
         *
         * @return `this`.
         */
        @CheckResult
        fun clearVibrationSettings() = clear(PREF_VIBRATION)
    }
}
