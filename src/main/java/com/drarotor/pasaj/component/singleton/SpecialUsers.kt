/*
 * Supplies built-in default settings for a fixed set of accounts. The current user's sId from
 * MainApplication is matched against each SpecialUser object, and the matching object's locale,
 * notification and UI maps answer the default*Value lookups. Each SpecialUser fills its maps in
 * its init block through the overloaded to methods, which choose the map by argument type.
 * Support's sId and id are instead read from SharedPreference on every access, so Support.context
 * must be set first; defaultUiValue sets it. Nothing is cached, so every lookup runs the match
 * again.
 */
package com.drarotor.pasaj.component.singleton

import android.annotation.SuppressLint
import android.content.Context
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingType
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingType.*
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.component.takeIfThis

object SpecialUsers {
    /**
     * Recomputed on every read. Returns null when the sId belongs to none of the listed objects.
     */
    val current: SpecialUser?
        get() {
            // Branches are checked top to bottom and the first equal sId wins. If the support sId
            // stored in preferences is 92, Saeed is returned, not Support. Reaching Support.sId
            // reads preferences through Support.context, so that field must already be set for any
            // sId other than Saeed's, Sepehr's or Arian's. Reading each object's sId also
            // initializes that object, which runs its init block.
            return when (MainApplication.getUserSId()) {
                Saeed.sId -> Saeed
                Sepehr.sId -> Sepehr
                Arian.sId -> Arian
                Support.sId -> Support
                GoogleTest.sId -> GoogleTest
                _005.sId -> _005
                _007.sId -> _007
                else -> null
            }
        }

    /**
     * Null when no special user matches, or when the match is Support, which never sets a locale.
     */
    fun defaultLocaleValue(): String? = current?.localeSettings

    // Only string, boolean and integer overrides are returned; anything else falls back to the default
    @JvmOverloads
    fun <Type> defaultNotifValue(key: Any, default: Type? = null): Type? {
        // A key stored with a null value reads the same as a missing key and yields default. For
        // Saeed, "calls_sound_uri" gives default, while "calls_sound_title" gives the string
        // "null".
        val value = current?.notificationSettings?.get(key)
        // Type is erased, so this cast checks nothing at run time. A mismatch between Type and the
        // stored value only surfaces where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return if (value is String || value is Boolean || value is Int) value as Type else default
    }

    /**
     * Returns the Int stored by to(String, Int), such as "theme" → 2 for Arian. Returns null when
     * no special user matches or the key was never set.
     */
    fun defaultUiValue(context: Context, key: String): Int? {
        // Set before current is read, so the Support branch can reach preferences. The object
        // keeps this Context for as long as the process lives.
        Support.context = context
        return current?.userInterfaceSettings?.get(key)
    }


    abstract class SpecialUser(sId: Int, id: String) {
        /**
         * Kept open so Support can replace these values with preference-backed getters, while the
         * constructor values stay reachable as super.sId and super.id.
         */
        open val sId: Int = sId
        open val id: String = id

        /**
         * Filled only in each object's init. Null for Support.
         */
        var localeSettings: String? = null
        /**
         * Keys are either a NotificationSettingType's channelId or a raw string. A second put with
         * the same key overwrites the first. The initial capacities are only sizing hints.
         */
        val notificationSettings = HashMap<Any, Any?>(26)
        val userInterfaceSettings = HashMap<String, Int>(2)


        /**
         * Stores the flag under type.channelId, so readers must look it up with that channel id,
         * not with the enum constant.
         */
        fun to(type: NotificationSettingType, value: Boolean) {
            notificationSettings.put(type.channelId, value)
        }

        /**
         * Receives Boolean, String and null values. It cannot take an Int literal, because the Int
         * overload below is more specific and wins.
         */
        fun to(key: String, value: Any?) {
            notificationSettings.put(key, value)
        }

        /**
         * to("theme", 1) resolves here rather than to the Any? overload, so Int values land in
         * userInterfaceSettings. A null cannot match this overload, since Int is non-null.
         */
        fun to(key: String, value: Int) {
            userInterfaceSettings.put(key, value)
        }
    }

    // Prefers the support account stored in preferences, falling back to the built-in one
    @SuppressLint("StaticFieldLeak")
    object Support : SpecialUser(243, "aa57a906-85cc-4259-88f5-6fad6d7cfb82") {
        /**
         * A stored 0 counts as unset. For example, a stored 0 gives 243.
         */
        override val sId get() = SharedPreference.Default.getInstance(context).getSupportAccountSId().takeIf { it != 0 } ?: super.sId
        /**
         * Falls back to the constructor id when the stored id fails the length check given to
         * takeIfThis.
         */
        override val id get() = SharedPreference.Default.getInstance(context).getSupportAccountId().takeIfThis { length > 0 } ?: super.id

        /**
         * Must be assigned before sId or id is read. Otherwise reading this lateinit field throws.
         */
        lateinit var context: Context
    }

    /**
     * Sets no "sound_uri", "sound_original_uri" or "sound_title" entries, so lookups of those keys
     * return the caller's default.
     */
    object Saeed : SpecialUser(92, "fa05b204-2d02-483d-b0bd-bf1d944be738") {
        init {
            localeSettings = "en"

            to("vibrate", false)
            to("led", false)
            to("calls_sound_uri", null)
            to("calls_sound_original_uri", null)
            // Stored as a String, so defaultNotifValue returns it as is instead of falling back to
            // default.
            to("calls_sound_title", "null")
            to("calls_vibrate", true)
            to(FOLLOW, false)
            to(UNFOLLOW, false)
            to(LIKE, false)
            to(STORY_REACTION, true)
            to(COMMENT_VOTE, true)
            to(COMMENT, false)
            to(MENTION, true)
            to(CHALLENGES, true)
            to(JACKPOT, true)
            to(CLUB_INVITATION, false)
            to(NEW_PRIVATE_MESSAGE, true)
            to(NEW_GROUP_MESSAGE, true)
            to(NEW_CLUB_MESSAGE, true)
            to(CALLS, true)
            to(RADAR, false)
            to(PROFILE_VIEWS, false)
            to(GAMES, true)
            to(MESSAGING_IN_APP_INDICATOR, true)
            to(MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR, false)
            to(INSPECTOR_IN_APP_INDICATOR, false)
            to(NOTIFICATION_GROUPING, true)

            // Both Int arguments resolve to the Int overload and go to userInterfaceSettings, not
            // notificationSettings.
            to("theme", 1)
            to("accent", 9)
        }
    }

    /**
     * Unlike Saeed, also sets the "sound_*" keys. Every NotificationSettingType flag listed here
     * is false.
     */
    object Sepehr : SpecialUser(20, "452ea353-a905-40f4-8bc5-cb43eb2c257a") {
        init {
            localeSettings = "fa"

            to("sound_uri", null)
            to("sound_original_uri", null)
            to("sound_title", "null")
            to("vibrate", false)
            to("led", true)
            to("calls_sound_uri", null)
            to("calls_sound_original_uri", null)
            to("calls_sound_title", "null")
            to("calls_vibrate", false)
            to(FOLLOW, false)
            to(UNFOLLOW, false)
            to(LIKE, false)
            to(STORY_REACTION, false)
            to(COMMENT_VOTE, false)
            to(COMMENT, false)
            to(MENTION, false)
            to(CHALLENGES, false)
            to(JACKPOT, false)
            to(CLUB_INVITATION, false)
            to(NEW_PRIVATE_MESSAGE, false)
            to(NEW_GROUP_MESSAGE, false)
            to(NEW_CLUB_MESSAGE, false)
            to(CALLS, false)
            to(RADAR, false)
            to(PROFILE_VIEWS, false)
            to(GAMES, false)
            to(MESSAGING_IN_APP_INDICATOR, true)
            to(MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR, false)
            to(INSPECTOR_IN_APP_INDICATOR, false)
            to(NOTIFICATION_GROUPING, true)

            to("theme", 1)
            to("accent", 1)
        }
    }

    /**
     * Same keys as Sepehr. Differs only in the NEW_PRIVATE_MESSAGE flag, the locale and the theme.
     */
    object Arian : SpecialUser(18, "356d0039-0af9-4620-8834-377c121fe917") {
        init {
            localeSettings = "en"

            to("sound_uri", null)
            to("sound_original_uri", null)
            to("sound_title", "null")
            to("vibrate", false)
            to("led", true)
            to("calls_sound_uri", null)
            to("calls_sound_original_uri", null)
            to("calls_sound_title", "null")
            to("calls_vibrate", false)
            to(FOLLOW, false)
            to(UNFOLLOW, false)
            to(LIKE, false)
            to(STORY_REACTION, false)
            to(COMMENT_VOTE, false)
            to(COMMENT, false)
            to(MENTION, false)
            to(CHALLENGES, false)
            to(JACKPOT, false)
            to(CLUB_INVITATION, false)
            to(NEW_PRIVATE_MESSAGE, true)
            to(NEW_GROUP_MESSAGE, false)
            to(NEW_CLUB_MESSAGE, false)
            to(CALLS, false)
            to(RADAR, false)
            to(PROFILE_VIEWS, false)
            to(GAMES, false)
            to(MESSAGING_IN_APP_INDICATOR, true)
            to(MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR, false)
            to(INSPECTOR_IN_APP_INDICATOR, false)
            to(NOTIFICATION_GROUPING, true)

            to("theme", 2)
            to("accent", 9)
        }
    }

    /**
     * Holds only a locale. Notification lookups return default and UI lookups return null.
     */
    object GoogleTest : SpecialUser(1786082, "ec3600af-1402-aa0a-11ec-4c63d7f26e46") {
        init {
            localeSettings = "en"
        }
    }

    /**
     * Entries match Saeed's exactly, including the missing "sound_*" keys.
     */
    object _005 : SpecialUser(34413, "f413a1fa-8634-4a42-ac2e-c7d5ceb57b5f") {
        init {
            localeSettings = "en"

            to("vibrate", false)
            to("led", false)
            to("calls_sound_uri", null)
            to("calls_sound_original_uri", null)
            to("calls_sound_title", "null")
            to("calls_vibrate", true)
            to(FOLLOW, false)
            to(UNFOLLOW, false)
            to(LIKE, false)
            to(STORY_REACTION, true)
            to(COMMENT_VOTE, true)
            to(COMMENT, false)
            to(MENTION, true)
            to(CHALLENGES, true)
            to(JACKPOT, true)
            to(CLUB_INVITATION, false)
            to(NEW_PRIVATE_MESSAGE, true)
            to(NEW_GROUP_MESSAGE, true)
            to(NEW_CLUB_MESSAGE, true)
            to(CALLS, true)
            to(RADAR, false)
            to(PROFILE_VIEWS, false)
            to(GAMES, true)
            to(MESSAGING_IN_APP_INDICATOR, true)
            to(MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR, false)
            to(INSPECTOR_IN_APP_INDICATOR, false)
            to(NOTIFICATION_GROUPING, true)

            to("theme", 1)
            to("accent", 9)
        }
    }

    /**
     * Entries match Saeed's and _005's. Only sId and id differ.
     */
    object _007 : SpecialUser(16898, "aa425d5a-10c3-41f9-9655-301c5188b0f7") {
        init {
            localeSettings = "en"

            to("vibrate", false)
            to("led", false)
            to("calls_sound_uri", null)
            to("calls_sound_original_uri", null)
            to("calls_sound_title", "null")
            to("calls_vibrate", true)
            to(FOLLOW, false)
            to(UNFOLLOW, false)
            to(LIKE, false)
            to(STORY_REACTION, true)
            to(COMMENT_VOTE, true)
            to(COMMENT, false)
            to(MENTION, true)
            to(CHALLENGES, true)
            to(JACKPOT, true)
            to(CLUB_INVITATION, false)
            to(NEW_PRIVATE_MESSAGE, true)
            to(NEW_GROUP_MESSAGE, true)
            to(NEW_CLUB_MESSAGE, true)
            to(CALLS, true)
            to(RADAR, false)
            to(PROFILE_VIEWS, false)
            to(GAMES, true)
            to(MESSAGING_IN_APP_INDICATOR, true)
            to(MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR, false)
            to(INSPECTOR_IN_APP_INDICATOR, false)
            to(NOTIFICATION_GROUPING, true)

            to("theme", 1)
            to("accent", 9)
        }
    }
}
