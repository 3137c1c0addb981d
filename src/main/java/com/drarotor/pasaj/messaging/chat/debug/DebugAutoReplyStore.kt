/*
 * Stores quick-reply data for a chat compose box in one private SharedPreferences file: custom
 * phrases, phrases learned from sent messages, and the text trigger that opens the panel. The
 * phrase keys get a "_<id>" suffix when the current user id is non-zero. Every phrase is
 * normalized (NFKC, lowercase, collapsed whitespace) and must be 2 to 200 characters long.
 * getOrderedCustomPhrases is the single read path for custom phrases; it migrates older storage
 * and seeds defaults before the add and remove methods edit and re-save the list. The trigger
 * helpers normalize compose text so a draft ending in the trigger can be detected and stripped.
 */
package com.drarotor.pasaj.messaging.chat.debug

import android.content.Context
import androidx.core.content.edit
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import java.text.Normalizer
import org.json.JSONArray

object DebugAutoReplyStore {

    private const val PREFS = "debug_auto_reply"
    private const val KEY_CUSTOM = "custom"
    private const val KEY_CUSTOM_ORDERED = "custom_ordered"
    private const val KEY_LEARNED = "learned"
    private const val KEY_PANEL_TRIGGER = "panel_trigger"
    /**
     * Cap on learned phrases; when it is exceeded, entries are dropped from the end, which holds
     * the least recently used.
     */
    private const val MAX_LEARNED = 80
    const val MAX_CUSTOM_PHRASES = 100

    /** Default trigger: two spaces. */
    const val DEFAULT_PANEL_TRIGGER = "  "
    /**
     * normalizeTrigger truncates to this length, and isValidTrigger rejects anything longer.
     */
    const val MAX_TRIGGER_LENGTH = 8

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * User 0 uses the bare key, so "learned" stays "learned", while user 42 reads and writes
     * "learned_42".
     */
    private fun scopedKey(key: String): String {
        val userId = userId()
        return if (userId != 0) "${key}_$userId" else key
    }

    private fun panelTriggerKey(userId: Int): String = "${KEY_PANEL_TRIGGER}_$userId"

    /**
     * Keeps learned phrases most-recent-first. A similar stored phrase moves to the front in its
     * stored wording instead of adding the new text, so sending "see you soon later" when "see you
     * soon" is stored only promotes "see you soon".
     */
    fun recordSentText(context: Context, raw: String) {
        val text = normalizePhrase(raw)
        if (text.length !in 2..200) return

        val learned = getLearnedPhrases(context)
        val similar = learned.firstOrNull { isSimilarPhrase(text, it) }
        if (similar != null) {
            learned.remove(similar)
            learned.addFirst(similar)
        } else {
            learned.remove(text)
            learned.addFirst(text)
        }
        // Only one phrase is added per call, so this loop removes at most one entry once the list
        // is full.
        while (learned.size > MAX_LEARNED) learned.removeLast()
        persistLearned(context, learned)
    }

    /**
     * Corrupt JSON yields an empty deque, and each entry is normalized and length-filtered again
     * on every read.
     */
    fun getLearnedPhrases(context: Context = MainApplication.getAppContext()): ArrayDeque<String> {
        val json = prefs(context).getString(scopedKey(KEY_LEARNED), "[]") ?: "[]"
        val array = try {
            JSONArray(json)
        } catch (e: Exception) {
            JSONArray()
        }
        val list = ArrayDeque<String>(array.length())
        for (i in 0 until array.length()) {
            val value = array.optString(i, null)?.let(::normalizePhrase)
            if (value != null && value.length in 2..200) list.addLast(value)
        }
        return list
    }

    /** User's phrases in display order (persisted). First run seeds [DEFAULT_SEED_PHRASES_FA]. */
    fun getOrderedCustomPhrases(context: Context = MainApplication.getAppContext()): MutableList<String> {
        val preferences = prefs(context)
        // Sources are tried in this order: the scoped ordered JSON, the unscoped ordered JSON for
        // a logged-in user, then the legacy string set. With no stored data, a logged-in user gets
        // seeded defaults and user 0 gets an empty list.
        preferences.getString(scopedKey(KEY_CUSTOM_ORDERED), null)?.let { json ->
            val list = parseOrderedJson(json).take(MAX_CUSTOM_PHRASES)
            // A key that exists but parses to nothing valid is treated as empty and reseeded.
            return if (list.isEmpty()) seedDefaultPhrases(context) else list.toMutableList()
        }

        // Migrate from default prefs when logged in under a user-scoped key.
        if (userId() != 0) {
            // Copies the unscoped list to the user's key and deletes the unscoped one, so this
            // migration runs at most once.
            preferences.getString(KEY_CUSTOM_ORDERED, null)?.let { json ->
                val migrated = parseOrderedJson(json)
                saveOrderedCustomPhrases(context, migrated)
                preferences.edit { remove(KEY_CUSTOM_ORDERED) }
                return migrated.take(MAX_CUSTOM_PHRASES).toMutableList()
                    .ifEmpty { seedDefaultPhrases(context) }
            }
        }

        // Legacy set storage is read from an unscoped key for any user. Its order is whatever the
        // set iterator yields, and it is rewritten as ordered JSON and then removed.
        preferences.getStringSet(KEY_CUSTOM, null)?.let { set ->
            val ordered = set.toList()
            saveOrderedCustomPhrases(context, ordered)
            preferences.edit { remove(KEY_CUSTOM) }
            return ordered.take(MAX_CUSTOM_PHRASES).toMutableList()
                .ifEmpty { seedDefaultPhrases(context) }
        }

        if (userId() != 0) return seedDefaultPhrases(context)
        return mutableListOf()
    }

    /** Custom phrases as an insertion-ordered set. */
    fun getCustomPhrases(context: Context = MainApplication.getAppContext()): LinkedHashSet<String> =
        LinkedHashSet(getOrderedCustomPhrases(context))

    /**
     * Every write path goes through here. "Hi  There" and "hi there" both normalize to "hi there"
     * and are stored once, and anything past 100 entries is dropped.
     */
    fun saveOrderedCustomPhrases(context: Context, phrases: List<String>) {
        val capped = phrases
            .map(::normalizePhrase)
            .filter { it.length in 2..200 }
            .distinct()
            .take(MAX_CUSTOM_PHRASES)
        prefs(context).edit {
            putString(scopedKey(KEY_CUSTOM_ORDERED), JSONArray(capped).toString())
        }
    }

    /**
     * Adds the phrase, or moves an existing one to the end.
     * @return false if the phrase has an invalid length or the [MAX_CUSTOM_PHRASES] limit is reached.
     */
    fun addCustomPhrase(context: Context, phrase: String): Boolean {
        val text = normalizePhrase(phrase)
        if (text.length !in 2..200) return false
        val ordered = getOrderedCustomPhrases(context)
        // Existing entries are compared in normalized form. A match is removed and re-appended at
        // the end, so re-adding never hits the limit.
        val existing = ordered.indexOfFirst { normalizePhrase(it) == text }
        if (existing >= 0) {
            ordered.removeAt(existing)
        } else if (ordered.size >= MAX_CUSTOM_PHRASES) {
            return false
        }
        ordered.add(text)
        saveOrderedCustomPhrases(context, ordered)
        return true
    }

    fun canAddCustomPhrase(context: Context = MainApplication.getAppContext()): Boolean =
        getOrderedCustomPhrases(context).size < MAX_CUSTOM_PHRASES

    /**
     * Removal matches the exact string without normalizing it, so callers must pass the stored,
     * normalized form.
     */
    fun removeCustomPhrase(context: Context, phrase: String) {
        val ordered = getOrderedCustomPhrases(context)
        if (ordered.remove(phrase)) saveOrderedCustomPhrases(context, ordered)
    }

    /**
     * Looks up the user-specific key first, then the shared key, then falls back to two spaces;
     * stored values that fail validation are skipped.
     */
    fun getPanelTrigger(context: Context = MainApplication.getAppContext()): String {
        val preferences = prefs(context)
        val userId = userId()
        if (userId != 0) {
            preferences.getString(panelTriggerKey(userId), null)?.let { value ->
                if (isValidTrigger(value)) return value
            }
        }
        preferences.getString(KEY_PANEL_TRIGGER, null)?.let { value ->
            if (isValidTrigger(value)) return value
        }
        return DEFAULT_PANEL_TRIGGER
    }

    fun setPanelTrigger(context: Context, trigger: String) {
        val normalized = normalizeTrigger(trigger)
        if (!isValidTrigger(normalized)) return
        // commit = true writes synchronously. Both keys are written, so the shared key holds the
        // last trigger set by any user and serves as the fallback for users who have not set their
        // own.
        prefs(context).edit(commit = true) {
            val userId = userId()
            if (userId != 0) putString(panelTriggerKey(userId), normalized)
            putString(KEY_PANEL_TRIGGER, normalized)
        }
    }

    /** Replaces no-break spaces and dash variants for reliable suffix checks. */
    fun normalizeComposeForTrigger(text: String): String = normalizeForTriggerMatch(text)

    /**
     * Maps no-break space to a plain space, and en dash, em dash and minus sign to a hyphen.
     */
    private fun normalizeForTriggerMatch(text: String): String =
        text.replace('\u00A0', ' ')
            .replace('\u2013', '-')
            .replace('\u2014', '-')
            .replace('\u2212', '-')

    /**
     * Truncation happens after mapping; newlines survive this step and are rejected by
     * isValidTrigger.
     */
    fun normalizeTrigger(raw: String): String =
        normalizeForTriggerMatch(raw).take(MAX_TRIGGER_LENGTH)

    fun isValidTrigger(trigger: String): Boolean {
        if (trigger.isEmpty()) return false
        if (trigger.length > MAX_TRIGGER_LENGTH) return false
        if (trigger.any { it == '\n' || it == '\r' }) return false
        return true
    }

    /** Human-readable trigger for UI copy (e.g. translated name for two spaces). */
    fun formatTriggerForDisplay(context: Context, trigger: String = getPanelTrigger(context)): String = when {
        // Exactly two spaces gets a named label, three spaces gets a count label with 3, and "--"
        // is shown quoted.
        trigger == DEFAULT_PANEL_TRIGGER -> context.getString(R.string.quick_reply_trigger_double_space)
        trigger.all { it == ' ' } && trigger.isNotEmpty() ->
            context.getString(R.string.quick_reply_trigger_spaces_count, trigger.length)
        else -> context.getString(R.string.quick_reply_trigger_value_quoted, trigger)
    }

    /**
     * Only the draft is normalized; the trigger is compared as passed, so it should already be
     * normalized, as setPanelTrigger stores it.
     */
    fun draftEndsWithTrigger(fullText: String, trigger: String): Boolean {
        if (trigger.isEmpty()) return false
        val normalized = normalizeComposeForTrigger(fullText)
        if (normalized.length < trigger.length) return false
        return normalized.endsWith(trigger)
    }

    /**
     * Normalized compose text with the trailing trigger dropped when present.
     * [fullText] is the raw compose value (e.g. `hello  ` → `hello`).
     */
    fun textBeforePanelTrigger(fullText: String, trigger: String): String {
        if (!draftEndsWithTrigger(fullText, trigger)) return normalizeComposeForTrigger(fullText)
        val normalized = normalizeComposeForTrigger(fullText)
        return normalized.substring(0, normalized.length - trigger.length)
    }

    /** Draft text with the trailing trigger and trailing whitespace removed. */
    fun draftWithoutTrigger(fullText: String, context: Context = MainApplication.getAppContext()): String =
        textBeforePanelTrigger(fullText, getPanelTrigger(context)).trimEnd { it.isWhitespace() }

    /** Panel opens only when the draft is whitespace followed by the trigger (e.g. `  `). */
    fun shouldShowPanelForDraft(fullText: String, context: Context = MainApplication.getAppContext()): Boolean {
        val trigger = getPanelTrigger(context)
        if (!draftEndsWithTrigger(fullText, trigger)) return false
        // With trigger "  ", the draft "   " leaves " " and shows the panel, "hi  " leaves "hi"
        // and does not, and a draft equal to the trigger leaves "" and does.
        return textBeforePanelTrigger(fullText, trigger).all { it.isWhitespace() }
    }

    /**
     * NFKC folds compatibility forms such as full-width letters, and Kotlin's lowercase uses the
     * invariant locale.
     */
    private fun normalizePhrase(raw: String): String =
        Normalizer.normalize(raw, Normalizer.Form.NFKC)
            .lowercase()
            .replace(Regex("\\s+"), " ")
            .trim()

    /** True when the phrases are equal, one contains the other, or their tokens overlap enough. */
    private fun isSimilarPhrase(candidate: String, stored: String): Boolean {
        if (candidate == stored) return true
        if (candidate.length >= 4 && stored.length >= 4 &&
            (candidate.contains(stored) || stored.contains(candidate))
        ) {
            return true
        }
        // Single-character tokens are ignored. The ratio uses the smaller token set: "see you
        // tomorrow" vs "see you soon" overlap on 2 of 3 tokens (0.67 ≥ 0.55), so they count as
        // similar.
        val candidateTokens = candidate.split(' ')
            .filter { it.length > 1 }
            .toSet()
        val storedTokens = stored.split(' ')
            .filter { it.length > 1 }
            .toSet()
        if (candidateTokens.isEmpty() || storedTokens.isEmpty()) return false
        val overlap = candidateTokens.count { it in storedTokens }
        val needed = minOf(candidateTokens.size, storedTokens.size)
        return overlap.toFloat() / needed >= 0.55f
    }

    /**
     * An id of 0 is treated throughout as having no user-specific storage.
     */
    private fun userId(): Int = MainApplication.getUserSId()

    private fun persistLearned(context: Context, list: ArrayDeque<String>) {
        prefs(context).edit {
            putString(scopedKey(KEY_LEARNED), JSONArray(list).toString())
        }
    }

    /**
     * Invalid JSON gives an empty list; entries are normalized, length-filtered and de-duplicated,
     * keeping the first occurrence.
     */
    private fun parseOrderedJson(json: String): MutableList<String> {
        val array = try {
            JSONArray(json)
        } catch (e: Exception) {
            return mutableListOf()
        }
        val list = mutableListOf<String>()
        for (i in 0 until array.length()) {
            val value = array.optString(i, null)?.let(::normalizePhrase)
            if (value != null && value.length in 2..200 && value !in list) {
                list.add(value)
            }
        }
        return list
    }

    /**
     * Writing the defaults sets the current key, so later reads take the first branch instead of
     * seeding again.
     */
    private fun seedDefaultPhrases(context: Context): MutableList<String> {
        val ordered = DEFAULT_SEED_PHRASES_FA.toMutableList()
        saveOrderedCustomPhrases(context, ordered)
        return ordered
    }

    /** Seeded when the custom phrase list is empty. */
    val DEFAULT_SEED_PHRASES_FA = listOf(
        "سلام چطوری؟ \uD83D\uDE0A",
        "",
        "ببخشید مزاحم شدم",
        "",
        "فعلا باید برم ولی بعداً حرف می\u200Cزنیم؟",
        "عکس پروفایلت قشنگه ☺\uFE0F",
        "کلاس تموم شد؟",
        "بازی آنلاین داری؟",
    )
}
