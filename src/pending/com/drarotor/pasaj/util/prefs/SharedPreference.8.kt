package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import androidx.annotation.CheckResult
import androidx.core.content.FileProvider
import com.drarotor.pasaj.component.app.MainApplication
import rb.d
import java.io.File
import java.io.FileOutputStream

@SuppressLint("ApplySharedPref")
sealed class SharedPreference {

    class NotificationSettings(fallback: NonUserBasedNotificationSettings, context: Context) : WithFallback<NonUserBasedNotificationSettings>(fallback), UserBasedPreference {
        @JvmOverloads
        fun getCallsSoundSettings(defValue: String): String = get("calls_sound", defValue)!!
        @CheckResult
        fun setCallsSoundSettings(sound: String?) = put(this, "calls_sound", sound)

        @JvmOverloads
        fun isCallsVibrationEnabled(defaultValue: Boolean): Boolean = get("calls_vibrate", defaultValue)
        @CheckResult
        fun setCallsVibrationEnabled(enabled: Boolean) = put(this, "calls_vibrate", enabled)

        @JvmOverloads
        fun getCallsSoundTitle(defValue: String): String = get("calls_sound_title", defValue)!!
        @CheckResult
        fun setCallsSoundTitle(title: String?) = put(this, "calls_sound_title", title)

        // A stored "null" string stands for no uri.
        @JvmOverloads
        fun getCallsSoundOriginalUri(defaultValue: String?): String? = get("calls_sound_original_uri", defaultValue)?.let { if (it != "null") it else null }
        @CheckResult
        fun setCallsSoundOriginalUri(originalUri: String?) = put(this, "calls_sound_original_uri", originalUri ?: "null")

        @JvmOverloads
        fun getCallsSoundUri(defaultValue: String?): String? = get("calls_sound_uri", defaultValue)?.let { if (it != "null") it else null }
        @CheckResult
        fun setCallsSoundUri(uri: String?) = put(this, "calls_sound_uri", uri ?: "null")

        @JvmOverloads
        fun getSoundSettings(defValue: String): String  = get("sound", defValue)!!
        @CheckResult
        fun setSoundSettings(sound: String) = put(this, "sound", sound)

        @JvmOverloads
        fun isVibrationEnabled(defaultValue: Boolean): Boolean = get("vibrate", defaultValue)
        @CheckResult
        fun setVibrationEnabled(enabled: Boolean) = put(this, "vibrate", enabled)

        @JvmOverloads
        fun isLedEnabled(defaultValue: Boolean): Boolean = get("led", defaultValue)
        @CheckResult
        fun setLedEnabled(enabled: Boolean) = put(this, "led", enabled)

        @JvmOverloads
        fun getSoundTitle(defValue: String): String = get("sound_title", defValue)!!
        @CheckResult
        fun setSoundTitle(title: String) = put(this, "sound_title", title)

        @JvmOverloads
        fun getSoundOriginalUri(defaultValue: String?): String? = get("sound_original_uri", defaultValue)?.let { if (it != "null") it else null }
        @CheckResult
        fun setSoundOriginalUri(originalUri: String?) = put(this, "sound_original_uri", originalUri ?: "null")

        @JvmOverloads
        fun getSoundUri(defaultValue: String?): String? = get("sound_uri", defaultValue)?.let { if (it != "null") it else null }
        @CheckResult
        fun setSoundUri(uri: String?) = put(this, "sound_uri", uri ?: "null")

        @JvmOverloads
        fun isMessagingInAppIndicatorEnabled(defaultValue: Boolean): Boolean = get("messaging_in_app_indicator", defaultValue)
        @CheckResult
        fun setMessagingInAppIndicatorEnabled(enabled: Boolean) = put(this, "messaging_in_app_indicator", enabled)

        @JvmOverloads
        fun isMessagingMutedConversationsInAppIndicatorEnabled(defaultValue: Boolean): Boolean = get("messaging_muted_conversations_in_app_indicator", defaultValue)
        @CheckResult
        fun setMessagingMutedConversationsInAppIndicatorEnabled(enabled: Boolean) = put(this, "messaging_muted_conversations_in_app_indicator", enabled)

        @JvmOverloads
        fun isInspectorInAppIndicatorEnabled(defaultValue: Boolean): Boolean = get("inspector_in_app_indicator", defaultValue)
        @CheckResult
        fun setInspectorInAppIndicatorEnabled(enabled: Boolean) = put(this, "inspector_in_app_indicator", enabled)

        /**
         * The key is the bare conversation id, so ids share the key space with the named settings
         * and with recreated-channel counts below.
         */
        @JvmOverloads
        fun areNotificationsEnabledFor(conversationId: Int, enabled: Boolean): Boolean = get(conversationId.toString(), enabled)
        @CheckResult
        fun setNotificationsEnabledFor(conversationId: Int, enabled: Boolean) = put(this, conversationId.toString(), enabled)

        /**
         * Only the presence of "set" matters; its stored value is never read.
         */
        val isSet: Boolean
            get() = contains("set")
        @CheckResult
        fun setIsSet(): NotificationSettings {
            return set("set")
        }

        /**
         * Channel ids go through toString, so an Int channel id and a conversation id with the
         * same digits read and write the same entry.
         */
        @JvmOverloads
        fun getNumberOfRecreatedChannels(channelId: Any, defaultValue: Int): Int = get(channelId.toString(), defaultValue)
        @CheckResult
        fun setNumberOfRecreatedChannels(channelId: Any, number: Int) = put(this, channelId.toString(), number)

        @CheckResult
        private fun set(key: String, value: Int): NotificationSettings = put(this, key, value)

        @CheckResult
        private fun set(key: String, value: Boolean): NotificationSettings = put(this, key, value)

        companion object {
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
                        val b = ByteArray(1024)
                        var offset: Int
                        // read returns the count of bytes filled, which may be under 1024 on the
                        // last chunk, so only that many bytes are written.
                        while (streamIn!!.read(b).also { offset = it } != -1) {
                            streamOut.write(b, 0, offset)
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
    }

    @d
    class Notifications(context: Context) : SharedPreference(context, "notifications") {
        /**
         * Every entry in this file is treated as a saved conversation, keyed by chat id, so no
         * other keys should be written here.
         */
        val allSavedConversationMessages: Map<String, *>
            get() = sharedPreferences.all

        @CheckResult
        fun setConversationMessages(chatId: Long, encodedChats: String?) = put(this, chatId.toString(), encodedChats)

        @CheckResult
        fun clearAll() = clear(this)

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

        fun clearRecentEmoji() = clear(this, PREF_LIST)

        companion object {
            private const val PREF_LIST = "list"

            @JvmStatic
            @JvmOverloads
            fun getInstance(context: Context = MainApplication.getAppContext()): RecentEmoji =
                instance ?: RecentEmoji(context).also { instance = it }
            private var instance: RecentEmoji? = null
        }
    }
}
