package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.CheckResult
import com.drarotor.pasaj.component.app.MainApplication

import kotlin.math.abs

@SuppressLint("ApplySharedPref")
sealed class SharedPreference {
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
}
