package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.CheckResult
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.singleton.SpecialUsers
import com.drarotor.pasaj.model.call.CallCompat
import com.drarotor.pasaj.model.token.Token

@SuppressLint("ApplySharedPref")
abstract class SharedPreference {

    /**
     * Preferences scoped to the current user through UserBasedPreference. Fallback lookups go to
     * the shared Default instance.
     */
    class UserBasedDefault(fallback: Default, context: Context) : SharedPreference.WithFallback<Default>(fallback, context), UserBasedPreference {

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
            return clear(this, URL_TO_CACHE)
        }

        @JvmOverloads
        fun getUrlToCache(defValue: String? = null): String? = get(URL_TO_CACHE, defValue)

        @CheckResult
        fun setUrlToCache(UrlToCache: String?): UserBasedDefault {
            return put(this, URL_TO_CACHE, UrlToCache)
        }

        @CheckResult
        fun clearCachingBandwidth(): UserBasedDefault {
            return clear(this, CACHING_BANDWIDTH)
        }

        @JvmOverloads
        fun getCachingBandwidth(defValue: Int = 0): Int = get(CACHING_BANDWIDTH, defValue)

        @CheckResult
        fun setCachingBandwidth(CachingBandwidth: Int): UserBasedDefault {
            return put(this, CACHING_BANDWIDTH, CachingBandwidth)
        }

        @CheckResult
        fun clearHasUnseenCalls(): UserBasedDefault {
            return clear(this, HAS_UNSEEN_CALLS)
        }

        @JvmOverloads
        fun hasUnseenCalls(defValue: Boolean = false): Boolean = get(HAS_UNSEEN_CALLS, defValue)

        @CheckResult
        fun setHasUnseenCalls(HasUnseenCalls: Boolean): UserBasedDefault {
            return put(this, HAS_UNSEEN_CALLS, HasUnseenCalls)
        }

        @CheckResult
        fun clearExploreAddFriendsHintUsed(): UserBasedDefault {
            return clear(this, IS_EXPLORE_ADD_FRIENDS_HINT_USED)
        }

        @JvmOverloads
        fun isExploreAddFriendsHintUsed(defValue: Boolean = false): Boolean = get(IS_EXPLORE_ADD_FRIENDS_HINT_USED, defValue)

        @CheckResult
        fun setExploreAddFriendsHintUsed(ExploreAddFriendsHintUsed: Boolean): UserBasedDefault {
            return put(this, IS_EXPLORE_ADD_FRIENDS_HINT_USED, ExploreAddFriendsHintUsed)
        }

        @CheckResult
        fun clearFollowingsTimelineHintClickCount(): UserBasedDefault {
            return clear(this, FOLLOWINGS_TIMELINE_HINT_CLICK_COUNT)
        }

        @JvmOverloads
        fun getFollowingsTimelineHintClickCount(defValue: Int = 0): Int = get(FOLLOWINGS_TIMELINE_HINT_CLICK_COUNT, defValue)

        @CheckResult
        fun setFollowingsTimelineHintClickCount(FollowingsTimelineHintClickCount: Int): UserBasedDefault {
            return put(this, FOLLOWINGS_TIMELINE_HINT_CLICK_COUNT, FollowingsTimelineHintClickCount)
        }

        @CheckResult
        fun clearClubIntroShown(): UserBasedDefault {
            return clear(this, IS_CLUB_INTRO_SHOWN)
        }

        /**
         * Unlike the other flags this defaults to true when the key is missing.
         */
        @JvmOverloads
        fun isClubIntroShown(defValue: Boolean = true): Boolean = get(IS_CLUB_INTRO_SHOWN, defValue)

        @CheckResult
        fun setClubIntroShown(ClubIntroShown: Boolean): UserBasedDefault {
            return put(this, IS_CLUB_INTRO_SHOWN, ClubIntroShown)
        }

        @CheckResult
        fun clearCallCompatCheckDate(): UserBasedDefault {
            return clear(this, CALL_COMPAT_CHECK_DATE)
        }

        @JvmOverloads
        fun getCallCompatCheckDate(defValue: Long = 0L): Long = get(CALL_COMPAT_CHECK_DATE, defValue)

        @CheckResult
        fun setCallCompatCheckDate(CallCompatCheckDate: Long): UserBasedDefault {
            return put(this, CALL_COMPAT_CHECK_DATE, CallCompatCheckDate)
        }

        @CheckResult
        fun clearCallCompatibilityStatus(): UserBasedDefault {
            return clear(this, CALL_COMPATIBILITY_STATUS)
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
            return put(this, CALL_COMPATIBILITY_STATUS, CallCompatibilityStatus)
        }

        @CheckResult
        fun clearInviteFriendsBannerNextShowTime(): UserBasedDefault {
            return clear(this, FRIENDS_INVITATION_BANNER_NEXT_SHOW_TIME)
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
            put(this, FRIENDS_INVITATION_BANNER_NEXT_SHOW_TIME, FriendsInvitationBannerNextShowTime - FriendsInvitationBannerNextShowTime % 1000 + if (times > BANNER_DURATION_MAX_TIMES) BANNER_DURATION_MAX_TIMES else times)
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
            return clear(this, VIP_MEMBERSHIP_TRIAL_BANNER_NEXT_SHOW_TIME)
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
            put(this, VIP_MEMBERSHIP_TRIAL_BANNER_NEXT_SHOW_TIME, VIPMembershipTrialBannerNextShowTime - VIPMembershipTrialBannerNextShowTime % 1000 + if (times > BANNER_DURATION_MAX_TIMES) BANNER_DURATION_MAX_TIMES else times)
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
            return clear(this, UNKNOWN_LOCATION_BANNER_NEXT_SHOW_TIME)
        }

        @JvmOverloads
        fun getUnknownLocationBannerNextShowTime(defValue: Long = 0L): Long = get(UNKNOWN_LOCATION_BANNER_NEXT_SHOW_TIME, defValue)

        @CheckResult
        fun setUnknownLocationBannerNextShowTime(UnknownLocationBannerNextShowTime: Long): UserBasedDefault {
            return put(this, UNKNOWN_LOCATION_BANNER_NEXT_SHOW_TIME, UnknownLocationBannerNextShowTime)
        }

        @CheckResult
        fun clearProfileRewardedVideoBannerNextShowTime(): UserBasedDefault {
            return clear(this, PROFILE_REWARDED_VIDEO_BANNER_NEXT_SHOW_TIME)
        }

        @JvmOverloads
        fun getProfileRewardedVideoBannerNextShowTime(defValue: Long = 0L): Long = get(PROFILE_REWARDED_VIDEO_BANNER_NEXT_SHOW_TIME, defValue)

        @CheckResult
        fun setProfileRewardedVideoBannerNextShowTime(ProfileRewardedVideoBannerNextShowTime: Long): UserBasedDefault {
            return put(this, PROFILE_REWARDED_VIDEO_BANNER_NEXT_SHOW_TIME, ProfileRewardedVideoBannerNextShowTime)
        }

        @CheckResult
        fun clearProfileBatchPostSponsoringBannerNextShowTime(): UserBasedDefault {
            return clear(this, PROFILE_BATCH_POST_SPONSORING_BANNER_NEXT_SHOW_TIME)
        }

        @JvmOverloads
        fun getProfileBatchPostSponsoringBannerNextShowTime(defValue: Long = 0L): Long = get(PROFILE_BATCH_POST_SPONSORING_BANNER_NEXT_SHOW_TIME, defValue)

        @CheckResult
        fun setProfileBatchPostSponsoringBannerNextShowTime(ProfileBatchPostSponsoringBannerNextShowTime: Long): UserBasedDefault {
            return put(this, PROFILE_BATCH_POST_SPONSORING_BANNER_NEXT_SHOW_TIME, ProfileBatchPostSponsoringBannerNextShowTime)
        }

        @CheckResult
        fun clearLudoLeaderboardPrizeTooltipNextShowTime(): UserBasedDefault {
            return clear(this, LUDO_LEADERBOARD_PRIZE_TOOLTIP_NEXT_SHOW_TIME)
        }

        @JvmOverloads
        fun getLudoLeaderboardPrizeTooltipNextShowTime(defValue: Long = 0L): Long = get(LUDO_LEADERBOARD_PRIZE_TOOLTIP_NEXT_SHOW_TIME, defValue)

        @CheckResult
        fun setLudoLeaderboardPrizeTooltipNextShowTime(LudoLeaderboardPrizeTooltipNextShowTime: Long): UserBasedDefault {
            return put(this, LUDO_LEADERBOARD_PRIZE_TOOLTIP_NEXT_SHOW_TIME, LudoLeaderboardPrizeTooltipNextShowTime)
        }

        @CheckResult
        fun clearLastCollectedNotificationsTimestamp(): UserBasedDefault {
            return clear(this, LAST_COLLECTED_NOTIFICATIONS_TIMESTAMP)
        }

        @JvmOverloads
        fun getLastCollectedNotificationsTimestamp(defValue: Long = 0L): Long = get(LAST_COLLECTED_NOTIFICATIONS_TIMESTAMP, defValue)

        @CheckResult
        fun setLastCollectedNotificationsTimestamp(LastCollectedNotificationsTimestamp: Long): UserBasedDefault {
            return put(this, LAST_COLLECTED_NOTIFICATIONS_TIMESTAMP, LastCollectedNotificationsTimestamp)
        }

        val localeWithCountry: String
            get() = if (LOCALE_PERSIAN == getLocale()) "fa-IR" else "en-US"

        @CheckResult
        fun clearLocale(): UserBasedDefault {
            return clear(this, LOCALE)
        }

        @CheckResult
        fun hasLocalePreference(): Boolean {
            return has(this, LOCALE)
        }

        @JvmOverloads
        fun getLocale(defValue: String = SpecialUsers.defaultLocaleValue() ?: LOCALE_PERSIAN): String {
            // The default is non-null, so a null here could only come from a null stored under
            // LOCALE.
            return get(LOCALE, defValue)!!
        }

        @CheckResult
        fun setLocale(locale: String): UserBasedDefault {
            return put(this, LOCALE, locale)
        }

        @CheckResult
        fun clearHasEncryptedDatabase(): UserBasedDefault {
            return clear(this, HAS_ENCRYPTED_DB)
        }

        @JvmOverloads
        fun hasEncryptedDatabase(defValue: Boolean = false): Boolean = get(HAS_ENCRYPTED_DB, defValue)

        @CheckResult
        fun setHasEncryptedDatabase(HasEncryptedDatabase: Boolean): UserBasedDefault {
            return put(this, HAS_ENCRYPTED_DB, HasEncryptedDatabase)
        }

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
            /**
             * A single cached instance. It is bound to the Default and context from the first
             * call, and later contexts are ignored until clearInstance.
             */
            private var instance: UserBasedDefault? = null

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): UserBasedDefault {
                // Copying to a local lets the null check smart-cast. The check and assignment are
                // not synchronized.
                var preference = instance
                if (preference == null) {
                    preference = UserBasedDefault(Default.getInstance(context), context)
                    instance = preference
                }
                return preference
            }

            @JvmStatic
            fun clearInstance() {
                instance = null
            }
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
                val userId: String? = sp.getUserId(MainApplication.getUserId())
                return !userId.isNullOrEmpty() && sp.isLoggedIn()
            }

            internal fun getName(context: Context, userIdFreeName: String): String {
                // With no usable user the bare name is returned, so values written before login go
                // to a file shared by everyone.
                if (!isAvailable(context)) return userIdFreeName
                val sp: Default = Default.getInstance(context)
                // Reads the user id again through getUserId() with no fallback, which can differ
                // from the id that isAvailable checked.
                return String.format(if (sp.isOnLocalhost()) LOCALHOST_NAME else NAME, userIdFreeName, sp.getUserId())
            }
        }
    }
}
