package com.drarotor.pasaj.messaging.chat

import android.os.Handler
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.util.SimpleTextWatcher
import java.util.Locale

/** A class for watching on text changes for timely updates of the typing status. */
class TypingStatusTextWatcher(private val fragment: ConversationFragment<*, *>) :
    SimpleTextWatcher() {
    companion object {
        /**
         * Set the user's status as not typing anymore.
         *
         * @param fragment the conversation fragment to be notified about the change of the status
         */
        fun setNotTyping(fragment: ConversationFragment<*, *>) {
            // Kept in the companion so the runnable uses this single entry point.
            fragment.setNotTypingStatus()
        }
    }

    private val mNotTypingHandler = Handler()
    /**
     * A single runnable instance is needed so removeCallbacks can cancel the pending one.
     */
    private val mNotTypingRunnable = Runnable { setNotTyping(fragment) }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // When before equals count the replaced text has the same length, such as a span change,
        // and no typing is reported.
        if (before != count) {
            val startTime = System.nanoTime()
            // Typing status is only reported for conversationIdType 0.
            if (fragment.conversationIdType == 0.toByte()) {
                fragment.setupTypingTimer()
                // Debounce: each edit restarts the 2500ms countdown, so "not typing" fires 2.5s
                // after the last edit.
                mNotTypingHandler.removeCallbacks(mNotTypingRunnable)
                mNotTypingHandler.postDelayed(mNotTypingRunnable, 2500)
            }
            fragment.updateQuickReplyPanelFromCompose()
            Logger.log(
                ConversationFragment::class.java,
                "Processing %d chars took %.3fms".format(
                    Locale.ENGLISH,
                    text.length,
                    (System.nanoTime() - startTime) / 1e6f
                )
            )
        }
    }
}
