/*
 * Shows stored phrases in a panel above the compose box only while DebugAutoReplyStore says the
 * draft calls for it, and sends a phrase when its row is tapped. onComposeTextChanged controls
 * visibility. Rows are fetched from DebugAutoReplyRanker only when the panel goes from hidden to
 * shown, or on an explicit refresh while it is shown. The lines field is shared with the inner
 * adapter, which reads it for item counts and binding.
 */
package com.drarotor.pasaj.messaging.chat.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R

/**
 * Quick-reply panel that lists stored phrases while the compose draft asks for it.
 */
internal class DebugAutoReplyBar(
    private val context: Context,
    private val root: View,
    private val onSendMessage: (String) -> Unit,
    private val onOpenSettings: () -> Unit,
) {
    private val recyclerView: RecyclerView = root.findViewById(R.id.quick_reply_recycler)
    private val settingsButton: ImageButton = root.findViewById(R.id.auto_reply_settings_btn)
    private val adapter = PanelAdapter()
    private var lines: List<String> = emptyList()
    private var panelVisible = false

    init {
        // The panel starts hidden, and the root and list are made non-focusable so they do not
        // pull focus from the compose field.
        root.visibility = View.GONE
        root.isFocusable = false
        root.isFocusableInTouchMode = false
        root.findViewById<View>(R.id.auto_reply_title)?.visibility = View.GONE
        settingsButton.setOnClickListener { onOpenSettings() }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.isFocusable = false
        recyclerView.adapter = adapter
    }

    /**
     * Returns true only when it closed a visible panel, so the caller can treat the back press as
     * handled.
     */
    fun consumeBackPress(): Boolean {
        if (!panelVisible) return false
        hide()
        return true
    }

    fun hide() {
        panelVisible = false
        root.visibility = View.GONE
    }

    val isPanelVisible: Boolean get() = panelVisible

    fun onComposeTextChanged(fullText: String) {
        val appContext = context.applicationContext
        if (!DebugAutoReplyStore.shouldShowPanelForDraft(fullText, appContext)) {
            if (panelVisible) {
                panelVisible = false
                root.visibility = View.GONE
            }
            return
        }
        // Rows are rebuilt only on the hidden-to-visible change; while the panel stays visible,
        // later keystrokes keep the current rows until refreshPanel is called.
        val wasHidden = !panelVisible
        panelVisible = true
        root.visibility = View.VISIBLE
        if (wasHidden) {
            val rankDraft = DebugAutoReplyStore.draftWithoutTrigger(fullText, appContext)
            populateList(rankDraft)
        }
    }

    /** Rebuilds the panel list after an outbound message is sent. */
    fun refreshAfterOutboundMessage() {
        // Uses an empty draft, and does nothing while the panel is hidden.
        refreshPanel("")
    }

    /** Rebuilds the list for the current draft while the panel is visible. */
    fun refreshPanel(rankDraft: String) {
        if (!panelVisible) return
        populateList(rankDraft)
    }

    private fun populateList(draft: String) {
        val appContext = context.applicationContext
        // The ranker lists custom phrases before learned ones without duplicates, up to
        // MAX_PANEL_ROWS by default, and replaces the whole list.
        lines = DebugAutoReplyRanker.buildQuickReplyPanelRows(appContext, draft)
        adapter.notifyDataSetChanged()
        scrollToBottomWithoutFocus()
    }

    private fun scrollToBottomWithoutFocus() {
        val size = lines.size
        if (size > 0) {
            // The scroll is posted so it runs after layout; with 5 rows it scrolls to index 4.
            recyclerView.post { recyclerView.scrollToPosition(size - 1) }
        }
    }

    inner class PanelAdapter : RecyclerView.Adapter<PanelAdapter.RowHolder>() {

        override fun getItemCount(): Int = lines.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.quick_reply_panel_item, parent, false)
            return RowHolder(view)
        }

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            holder.bind(lines[position])
        }

        inner class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val phraseText: TextView = itemView.findViewById(R.id.phrase_text)

            fun bind(line: String) {
                phraseText.text = line
                // Sends the trimmed phrase; a blank phrase sends nothing.
                itemView.setOnClickListener {
                    val clean = line.trim()
                    if (clean.isNotEmpty()) onSendMessage(clean)
                }
            }
        }
    }
}
