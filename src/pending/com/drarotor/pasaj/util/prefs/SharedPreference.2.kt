package com.drarotor.pasaj.util.prefs

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.CheckResult

import com.google.android.exoplayer2.n1_2
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.model.games.trivia.TriviaAnswerBundle
import com.drarotor.pasaj.model.market.ad.Adverts
import com.drarotor.pasaj.model.profile.Profile
import com.drarotor.pasaj.util.Config

import kotlin.math.abs

import rb.CreatorAnnotation

@SuppressLint("ApplySharedPref")
abstract class SharedPreference {

    @CreatorAnnotation
    class Cache(
        fallback: NonUserBasedCache,
        context: Context
    ) : WithFallback<NonUserBasedCache>(fallback, context, "cache"), UserBasedPreference {
        companion object {
            private const val PREF_ADVERTS = "adverts"
            private const val PREF_PROFILE = "profile"
            private const val PREF_RECENT_EMOJI = "recent_emoji"
            private const val PREF_RECENT_STICKERS = "recent_stickers"
            private const val PREF_USING_NEW_EMOJI_CACHE = "using_new_emoji_cache"
            private const val PREF_USING_NEW_PURCHASES_CACHE = "using_new_purchases_cache"
            private const val PREF_TRIVIA_ROUND_ANSWERS = "tra"
            private const val PREF_UNVERIFIED_PURCHASES = "unverified_purchases"
            /**
             * One cached instance per process; clearInstance() drops it, so the next getInstance()
             * builds a new Cache over a fresh fallback.
             */
            private var instance: Cache? = null
            @JvmStatic fun clearInstance() { instance = null }
            @JvmOverloads
            @JvmStatic fun getInstance(context: Context = MainApplication.getAppContext()) = instance
                ?: NonUserBasedCache.getInstance(context).let { Cache(it, context).also { i -> instance = i } }
        }

        /**
         * Reads default to true, so only a store that has explicitly saved false takes the
         * migration branch in the getters.
         */
        val isUsingNewEmojiCache get() = get(PREF_USING_NEW_EMOJI_CACHE, true)
        val isUsingNewPurchasesCache get() = get(PREF_USING_NEW_PURCHASES_CACHE, true)
        @CheckResult private fun setUsingNewEmojiCache() = put(PREF_USING_NEW_EMOJI_CACHE, true)
        @CheckResult private fun setUsingNewPurchasesCache() = put(PREF_USING_NEW_PURCHASES_CACHE, true)

        @JvmOverloads fun getAdverts(defValue: String? = null) = get(PREF_ADVERTS, defValue).run { Adverts(this) }
        @CheckResult fun setAdverts(value: String?) = put(PREF_ADVERTS, value)
        @CheckResult fun clearAdverts() = clear(PREF_ADVERTS)
        @JvmOverloads fun getProfileCache(defValue: String? = null) = get(PREF_PROFILE, defValue)
        @CheckResult fun setProfileCache(value: String?) = put(PREF_PROFILE, value)
        /**
         * A null profile is stored as null rather than as JSON text.
         */
        @CheckResult fun setProfileCache(profile: Profile?) = setProfileCache(if (profile == null) null else GsonBuilder().create().toJson(profile, Profile::class.java))
        @CheckResult fun clearProfileCache() = clear(PREF_PROFILE)
        // Moves the recent emoji out of the old store on the first read
        @JvmOverloads fun getRecentEmoji(defValue: String = "[]"): String = if (isUsingNewEmojiCache)
            get(PREF_RECENT_EMOJI, defValue)!!
        else RecentEmoji.getInstance().run {
            // The value read from the old store is written here before the old store is cleared,
            // so a failure between the two steps leaves the data in the old store, not lost.
            getRecentEmoji(defValue)!!.also {
                // This goes through getInstance() rather than this, because inside run the
                // receiver is the RecentEmoji store, not this Cache.
                getInstance()
                    .setUsingNewEmojiCache()
                    .setRecentEmoji(it)
                    .apply()
                // The flag is set in the same apply() as the copied value, so later reads go
                // straight to this store and this branch runs at most once per user store.
                clearRecentEmoji().apply()
            }
        }
        @CheckResult fun setRecentEmoji(json: String) = put(PREF_RECENT_EMOJI, json)
        @CheckResult fun clearRecentEmoji() = clear(PREF_RECENT_EMOJI)
        @JvmOverloads fun getRecentStickers(defValue: String = "[]"): String = get(PREF_RECENT_STICKERS, defValue)!!
        @CheckResult fun setRecentStickers(json: String) = put(PREF_RECENT_STICKERS, json)
        @CheckResult fun clearRecentStickers() = clear(PREF_RECENT_STICKERS)
        /**
         * With the default "[]" an absent key parses to an empty list; the !! throws if the stored
         * JSON is the literal null.
         */
        @JvmOverloads fun getTriviaRoundAnswers(defValue: String = "[]"): ArrayList<TriviaAnswerBundle> = get(PREF_TRIVIA_ROUND_ANSWERS, defValue).run { GsonBuilder().create().fromJson<ArrayList<TriviaAnswerBundle>>(this, TypeToken.getParameterized(ArrayList::class.java, TriviaAnswerBundle::class.java).type)!! }
        /**
         * A null collection is serialized with the same Collection type that the getter reads back
         * as an ArrayList.
         */
        @CheckResult fun setTriviaRoundAnswers(collection: Collection<TriviaAnswerBundle>?) = put(PREF_TRIVIA_ROUND_ANSWERS, n1_2.i().toJson(collection, TypeToken.getParameterized(Collection::class.java, TriviaAnswerBundle::class.java).type))
        @CheckResult fun clearTriviaRoundAnswers() = clear(PREF_TRIVIA_ROUND_ANSWERS)
        // Moves the unverified purchases out of the old store on the first read
        @JvmOverloads fun getUnverifiedPurchases(defValue: String? = null): String? = if (isUsingNewPurchasesCache)
            get(PREF_UNVERIFIED_PURCHASES, defValue)
        else UnverifiedPurchases.getInstance().run {
            // Unlike the emoji path there is no !!, so a null read from the old store is copied
            // over as null.
            getUnverifiedPurchases(defValue).also {
                getInstance()
                    .setUsingNewPurchasesCache()
                    .setUnverifiedPurchases(it)
                    .apply()
                // Cleared only after the copy and the new-cache flag have been applied.
                clearUnverifiedPurchases().apply()
            }
        }
        @CheckResult fun setUnverifiedPurchases(value: String?) = put(PREF_UNVERIFIED_PURCHASES, value)
        @CheckResult fun clearUnverifiedPurchases() = clear(PREF_UNVERIFIED_PURCHASES)
    }

    @CreatorAnnotation
    class ChatInterfaceSettings(
        fallback: NonUserBasedChatInterfaceSettings,
        context: Context
    ) : WithFallback<NonUserBasedChatInterfaceSettings>(fallback, context, "chat_interface_settings"), UserBasedPreference {
        companion object {
            private const val PREF_BACKGROUND_BLURRED = "background_blurred"
            private const val PREF_BACKGROUND_CONTENT = "background_content"
            private const val PREF_BACKGROUND_CONTENT_SIGNATURE = "background_content_signature"
            private const val PREF_BACKGROUND_PATTERN = "background_pattern"
            private const val PREF_BACKGROUND_TYPE = "background_type"
            private const val PREF_BUBBLES_OPACITY = "bubbles_opacity"
            private const val PREF_SYNC_CLUBS_BACKGROUND = "sync_clubs_background"
            private const val PREF_VOICE_PLAYBACK_SPEED = "voice_playback_speed"
            /**
             * Held until clearInstance(); getInstance() ignores its context once an instance
             * exists.
             */
            private var instance: ChatInterfaceSettings? = null
            @JvmStatic fun clearInstance() { instance = null }
            @JvmOverloads
            @JvmStatic fun getInstance(context: Context = MainApplication.getAppContext()) = instance
                ?: NonUserBasedChatInterfaceSettings.getInstance(context).let { ChatInterfaceSettings(it, context).also { i -> instance = i } }

            // Snaps the speed to a supported value, falling back to normal speed
            private fun normalizeVoicePlaybackSpeed(speed: Float) = when {
                // A tolerance of 0.01 absorbs float rounding, so a stored 1.4999 still reads back
                // as 1.5.
                abs(speed - 1f) < 0.01f -> 1f
                abs(speed - 1.5f) < 0.01f -> 1.5f
                abs(speed - 2f) < 0.01f -> 2f
                else -> 1f
            }
        }

        @JvmOverloads fun getBackgroundBlurred(defValue: Boolean = false) = get(PREF_BACKGROUND_BLURRED, defValue)
        @CheckResult fun setBackgroundBlurred(blurred: Boolean) = put(PREF_BACKGROUND_BLURRED, blurred)
        @CheckResult fun clearBackgroundBlurred() = clear(PREF_BACKGROUND_BLURRED)
        @JvmOverloads fun getBackgroundContent(defValue: String? = null) = get(PREF_BACKGROUND_CONTENT, defValue)
        @CheckResult fun setBackgroundContent(content: String?): ChatInterfaceSettings {
            put(PREF_BACKGROUND_CONTENT, content)
            // Every content write, including a null one, gets a fresh 8-character signature, so
            // readers can tell that the content changed even when its text is the same.
            val signature = Config.generateRandomString(8)
            return setBackgroundContentSignature(signature)
        }
        /**
         * Clearing the content leaves the last signature in place.
         */
        @CheckResult fun clearBackgroundContent() = clear(PREF_BACKGROUND_CONTENT)
        /**
         * Returns the empty default until some background content has been set.
         */
        @JvmOverloads fun getBackgroundContentSignature(defValue: String = ""): String = get(PREF_BACKGROUND_CONTENT_SIGNATURE, defValue)!!
        @CheckResult private fun setBackgroundContentSignature(signature: String) = put(PREF_BACKGROUND_CONTENT_SIGNATURE, signature)
        @CheckResult private fun clearBackgroundContentSignature() = clear(PREF_BACKGROUND_CONTENT_SIGNATURE)
        @JvmOverloads fun getBackgroundPattern(defValue: String? = null) = get(PREF_BACKGROUND_PATTERN, defValue)
        @CheckResult fun setBackgroundPattern(value: String?) = put(PREF_BACKGROUND_PATTERN, value)
        @CheckResult fun clearBackgroundPattern() = clear(PREF_BACKGROUND_PATTERN)
        @JvmOverloads fun getBackgroundType(defValue: Int = 0) = get(PREF_BACKGROUND_TYPE, defValue)
        @CheckResult fun setBackgroundType(type: Int) = put(PREF_BACKGROUND_TYPE, type)
        @CheckResult fun clearBackgroundType() = clear(PREF_BACKGROUND_TYPE)
        /**
         * Opacity is stored as given, without clamping.
         */
        @JvmOverloads fun getBubblesOpacity(defValue: Float = 0.75f) = get(PREF_BUBBLES_OPACITY, defValue)
        @CheckResult fun setBubblesOpacity(opacity: Float) = put(PREF_BUBBLES_OPACITY, opacity)
        @JvmOverloads fun getSyncClubsBackground(defValue: Boolean = false) = get(PREF_SYNC_CLUBS_BACKGROUND, defValue)
        @CheckResult fun setSyncClubsBackground(enabled: Boolean) = put(PREF_SYNC_CLUBS_BACKGROUND, enabled)
        @CheckResult fun clearSyncClubsBackground() = clear(PREF_SYNC_CLUBS_BACKGROUND)
        /**
         * The stored value is normalized again on read, so a value written elsewhere outside {1,
         * 1.5, 2} reads back as 1.
         */
        @JvmOverloads fun getVoicePlaybackSpeed(defValue: Float = 1f) = normalizeVoicePlaybackSpeed(get(PREF_VOICE_PLAYBACK_SPEED, defValue))
        /**
         * Unsupported speeds are stored as 1; for example 1.25 becomes 1 and 2.005 becomes 2.
         */
        @CheckResult fun setVoicePlaybackSpeed(speed: Float) = put(PREF_VOICE_PLAYBACK_SPEED, normalizeVoicePlaybackSpeed(speed))
    }
}
