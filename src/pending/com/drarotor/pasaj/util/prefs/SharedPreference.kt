package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.annotation.CheckResult
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import annotations.CreatorAnnotation
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.logger.Logger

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
        // One editor is held for the object's whole life. Every put and clear is staged on it, and
        // nothing reaches disk until commit() or apply() is called.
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
        if (value != this.equals(this)) {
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

    @CreatorAnnotation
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

    @CreatorAnnotation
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

    @CreatorAnnotation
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
}
