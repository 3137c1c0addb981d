package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.CheckResult
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.model.profile.sessions.AccountInfo

/**
 * Writes may use commit, so lint's apply suggestion is suppressed for the whole hierarchy.
 */
@SuppressLint("ApplySharedPref")
sealed class SharedPreference {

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

}
