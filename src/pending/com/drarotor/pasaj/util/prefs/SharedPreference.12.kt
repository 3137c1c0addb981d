package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray

import androidx.annotation.CheckResult
import androidx.annotation.ColorInt
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.singleton.SpecialUsers
import com.drarotor.pasaj.util.AccentManager
import com.drarotor.pasaj.util.ThemeManager

@SuppressLint("ApplySharedPref")
abstract class SharedPreference(
    context: Context,
    private val name: String,
    secured: Boolean = false
) {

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
            if (value != this.equals(this)) {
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
