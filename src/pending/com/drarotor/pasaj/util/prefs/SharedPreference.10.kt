package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.CheckResult

import com.google.android.exoplayer2.n1_2
import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.singleton.Native
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.games.trivia.TriviaRecordBatchBundle

import testing.OpenForTesting

/**
 * Writes here are allowed to use synchronous commit without the lint warning.
 */
@SuppressLint("ApplySharedPref")
sealed class SharedPreference private constructor(
    context: Context,
    preferenceName: String,
) {

    @OpenForTesting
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
        fun getRecordBatchBundle(matchId: Int): TriviaRecordBatchBundle? = n1_2.i().fromJson(getRecordBatchBundle(matchId, null), TriviaRecordBatchBundle::class.java)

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

    @OpenForTesting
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

    @OpenForTesting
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

    @OpenForTesting
    class UnverifiedPurchases(context: Context) : SharedPreference(context, PREFERENCE_NAME) {

        companion object {
            private var instance: UnverifiedPurchases? = null

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): UnverifiedPurchases {
                // This cache has no clearInstance and does not implement UserBasedPreference, so
                // it is kept across whatever resets the user-based preferences.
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

    @OpenForTesting
    class UserBasedDefault(fallback: Default, context: Context) : WithFallback<Default>(fallback, context, PREFERENCE_NAME), UserBasedPreference {

        companion object {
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
    }
}
