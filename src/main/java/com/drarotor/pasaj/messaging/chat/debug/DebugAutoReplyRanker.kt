package com.drarotor.pasaj.messaging.chat.debug

import android.content.Context

/**
 * Builds quick-reply panel rows: custom phrases first, then learned phrases, without duplicates.
 */
internal object DebugAutoReplyRanker {

    /** Default maximum number of panel rows. */
    const val MAX_PANEL_ROWS = 24

    fun buildQuickReplyPanelRows(
        context: Context,
        draft: String,
        limit: Int = MAX_PANEL_ROWS,
    ): List<String> {
        val merged = LinkedHashSet<String>()
        for (phrase in DebugAutoReplyStore.getOrderedCustomPhrases(context)) {
            merged.add(phrase)
            // The limit is checked after every add, so there are at most limit rows and custom
            // phrases can fill all of them; a duplicate does not grow the set, so it never uses up
            // a slot.
            if (merged.size >= limit) return merged.toList()
        }
        for (phrase in DebugAutoReplyStore.getLearnedPhrases(context)) {
            merged.add(phrase)
            if (merged.size >= limit) return merged.toList()
        }
        return merged.toList()
    }
}
