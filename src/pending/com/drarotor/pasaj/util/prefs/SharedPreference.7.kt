package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import androidx.annotation.CheckResult
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.singleton.SpecialUsers
import com.drarotor.pasaj.component.singleton.ThreadExecutor
import com.drarotor.pasaj.profile.options.setting.notification.NotificationSettingsAdapter

@SuppressLint("ApplySharedPref")
sealed class SharedPreference {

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
                if (has(this, PREF_SOUND)) {
                    val soundSettings = this.soundSettings.split(",")
                    // A blank title or the literal text "null" counts as absent, so the title is
                    // later looked up from the media itself instead of being stored as the word
                    // "null".
                    val soundTitle = soundSettings.getOrNull(0).run { takeIf { !isNullOrBlank() && it != "null" } }
                    val soundUri = soundSettings.getOrNull(1)
                    // Copying the media into internal storage is file work, so it is submitted to
                    // ThreadExecutor and finished with commit() on that worker thread; the
                    // constructor returns before the copy completes.
                    if (soundUri != null) ThreadExecutor.submit {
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
                if (has(this, PREF_CALLS_SOUND)) {
                    // Same legacy "title,uri" format as the notification sound, migrated
                    // separately into the calls keys.
                    val soundSettings = this.callsSoundSettings.split(",")
                    val soundTitle = soundSettings.getOrNull(0).run { takeIf { !isNullOrBlank() && it != "null" } }
                    val soundUri = soundSettings.getOrNull(1)
                    if (soundUri != null) ThreadExecutor.submit {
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
                put(this, PREF_SOUND_MIGRATED, true).apply()
            }
        }

        @CheckResult
        private operator fun set(name: String, value: String): NotificationSettings {
            return put(this, name, value)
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
            return clear(this, categoryIndex.toString())
        }
        /**
         * Sets whether notifications are enabled or disabled for [categoryIndex].
         */
        @CheckResult
        fun setNotificationsEnabledFor(categoryIndex: Int, enabled: Boolean): NotificationSettings {
            return put(this, categoryIndex.toString(), enabled)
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
            return clear(this, channelId.toString())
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
            return put(this, PREF_LED, enabled)
        }
        /**
         * Clears whether LED flashing is enabled by user or not.
         */
        @CheckResult
        fun clearLedSettings(): NotificationSettings {
            return clear(this, PREF_LED)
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
            return clear(this, PREF_VIBRATE)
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
            return put(this, PREF_MESSAGING_IN_APP_INDICATOR, enabled)
        }
        /**
         * Clears whether messaging in-app indicator enabled by user or not.
         */
        @CheckResult
        fun clearMessagingInAppIndicatorEnabled(): NotificationSettings {
            return clear(this, PREF_MESSAGING_IN_APP_INDICATOR)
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
            return put(this, PREF_MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR, enabled)
        }
        /**
         * Clears whether messaging in-app indicator for muted conversations enabled by user or not.
         */
        @CheckResult
        fun clearMessagingMutedConversationsInAppIndicatorEnabled(): NotificationSettings {
            return clear(this, PREF_MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR)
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
            return put(this, PREF_INSPECTOR_IN_APP_INDICATOR, enabled)
        }
        /**
         * Clears whether moderation in-app indicator enabled by user or not.
         */
        @CheckResult
        fun clearInspectorInAppIndicatorEnabled(): NotificationSettings {
            return clear(this, PREF_INSPECTOR_IN_APP_INDICATOR)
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
            return clear(this, PREF_SOUND_URI)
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
            return clear(this, PREF_SOUND_ORIGINAL_URI)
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
            return clear(this, PREF_SOUND_TITLE)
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
            return clear(this, PREF_SOUND)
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
            return put(this, PREF_CALLS_SOUND_URI, soundUri ?: "null")
        }
        /**
         * Clears the user's calls notification sound selection.
         */
        @CheckResult
        fun clearCallsSoundUri(): NotificationSettings {
            return clear(this, PREF_CALLS_SOUND_URI)
        }

        /**
         * Returns the calls notification sound original uri preference.
         */
        val callsSoundOriginalUri: String?
            get() = getCallsSoundOriginalUri(SpecialUsers.defaultNotifValue(PREF_CALLS_SOUND_ORIGINAL_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()))
        /**
         * Sets the calls notification sound original uri preference as a string.
         */
        @CheckResult
        fun setCallsSoundOriginalUri(soundUri: String?): NotificationSettings {
            return put(this, PREF_CALLS_SOUND_ORIGINAL_URI, soundUri ?: "null")
        }
        /**
         * Clears the user's calls notification sound original uri selection.
         */
        @CheckResult
        fun clearCallsSoundOriginalUri(): NotificationSettings {
            return clear(this, PREF_CALLS_SOUND_ORIGINAL_URI)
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
            return put(this, PREF_CALLS_SOUND, sound)
        }
        /**
         * Sets the calls notification sound title preference.
         */
        @CheckResult
        fun setCallsSoundTitle(title: String): NotificationSettings {
            return put(this, PREF_CALLS_SOUND_TITLE, title)
        }
        /**
         * Clears the user's calls notification sound title selection.
         */
        @CheckResult
        fun clearCallsSoundTitle(): NotificationSettings {
            return clear(this, PREF_CALLS_SOUND_TITLE)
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
            return clear(this, PREF_CALLS_SOUND)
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
            return put(this, PREF_CALLS_VIBRATE, enabled)
        }
        /**
         * Clears whether vibration for calls notifications enabled by user or not.
         */
        @CheckResult
        fun clearCallsVibrationSettings(): NotificationSettings {
            return clear(this, PREF_CALLS_VIBRATE)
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

            /**
             * This cached instance is declared here but never read or written in this class.
             */
            private var instance: NotificationSettings? = null
        }
    }

}
