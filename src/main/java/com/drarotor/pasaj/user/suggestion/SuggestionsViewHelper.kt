/*
 * Drives @-mention autocomplete, and #-tag autocomplete when usernameOnly is false, on a
 * MultiAutoCompleteTextView. setupAutoComplete attaches an adapter, a tokenizer and a text
 * watcher. On each edit the watcher asks the tokenizer where the current token starts, then sends
 * the text from there to the cursor to the presenter's user-name or tag search. Results come back
 * through showLoadedUsers or showLoadedTags, which replace the list and push it to the adapter.
 * The tokenizer sets isSearchingTags and the watcher then reads it, so findTokenStart must run
 * before the search is chosen.
 */
package com.drarotor.pasaj.user.suggestion

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.widget.MultiAutoCompleteTextView
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.SearchResult
import com.drarotor.pasaj.util.SimpleTextWatcher

class SuggestionsViewHelper(private val listener: Listener, private val usernameOnly: Boolean) : SuggestionsContract.View, SuggestionsAdapter.Listener
{
    // Starts as an empty list that is handed to the adapter constructor; afterwards each show
    // method replaces the reference with the presenter's list.
    var suggestions: ArrayList<SearchResult>
    override fun getImageRequestManager() = listener.imageRequestManager

    override fun isAdded() = listener.isAdded

    fun onDestroyView() {
        // Only detaches when setupAutoComplete has run; otherwise it just nulls the already-null
        // reference.
        editText?.let { editText ->
            editText.setAdapter(null)
            suggestionsAdapter = null
            editText.setTokenizer(null)
            suggestionsTokenizer = null
            editText.removeTextChangedListener(suggestionsWatcher)
            suggestionsWatcher = null
        }
        editText = null
    }

    // Written only by findTokenStart and only when usernameOnly is false, so in username-only mode
    // it stays false.
    private var isSearchingTags = false
    private var suggestionsTokenizer: MultiAutoCompleteTextView.Tokenizer? = null
    private var suggestionsWatcher: SimpleTextWatcher? = null
    private var suggestionsAdapter: SuggestionsAdapter? = null
    // Created on the first search or clear, not at construction.
    private val presenter by lazy { SuggestionsPresenter(this) }
    private var editText: MultiAutoCompleteTextView? = null

    init {
        suggestions = ArrayList()
    }

    fun setupAutoComplete(editText: MultiAutoCompleteTextView) {
        this.editText = editText
        suggestionsAdapter = SuggestionsAdapter(editText.context, this, suggestions)
        editText.setAdapter(suggestionsAdapter)
        suggestionsTokenizer = object : MultiAutoCompleteTextView.Tokenizer {
            // A token starts right after the nearest '@' (or '#' when tags are allowed) before the cursor
            override fun findTokenStart(text: CharSequence, cursorPosition: Int): Int {
                val length = text.length
                if (length == 0) return 0
                // Scans backwards from the character before the cursor, and a space ends the scan;
                // for "hi @jo" with cursor 6 it passes 'o' and 'j', finds '@' at 3 and returns 4.
                var tokenStart = cursorPosition - 1
                while (tokenStart >= 0) {
                    val currentChar = text[tokenStart]
                    if (currentChar == ' ') break

                    if (currentChar == '@' || !usernameOnly && currentChar == '#') {
                        if (!usernameOnly) isSearchingTags = currentChar == '#'
                        return tokenStart + 1
                    }
                    tokenStart--
                }
                // No marker was found, for example "hi jo" with cursor 5 stops at the space at
                // index 2; returning the cursor itself tells the watcher there is no token.
                return cursorPosition
            }

            // The token runs to the first space at or after the cursor, or to the end of the text.
            override fun findTokenEnd(text: CharSequence, cursorPosition: Int): Int {
                val length = text.length
                var i = cursorPosition
                while (i < length) {
                    if (text[i] == ' ') {
                        return i
                    } else {
                        i++
                    }
                }
                return length
            }

            // Appends one trailing space to the chosen suggestion; for Spanned text every span
            // type is copied onto the new SpannableString at offset 0, so styling survives the
            // append.
            override fun terminateToken(text: CharSequence): CharSequence {
                var i = text.length
                while (i > 0 && text[i - 1] == ' ') {
                    i--
                }
                if (i > 0 && text[i - 1] == ' ') {
                    return text
                } else {
                    if (text is Spanned) {
                        val sp = SpannableString("$text ")
                        TextUtils.copySpansFrom(text, 0, text.length,
                                Any::class.java, sp, 0)
                        return sp
                    } else {
                        return text.toString() + " "
                    }
                }
            }
        }
        editText.setTokenizer(suggestionsTokenizer)
        suggestionsWatcher = object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The end of the inserted text; typing "o" at index 5 gives start 5 and count 1,
                // so the cursor is 6.
                val cursorPosition = start + count
                val tokenStart = suggestionsTokenizer?.findTokenStart(s, cursorPosition) ?: -1
                // True only when a marker sits before the cursor and at least one character
                // follows it; for "hi @jo" tokenStart is 4 and the search text is "jo", while a
                // lone "@" typed at index 3 gives tokenStart 4 and cursor 4, so it is invalid.
                val valid = tokenStart + 1 <= cursorPosition
                if (valid) {
                    val searchText = s.subSequence(tokenStart, cursorPosition)
                    Logger.dLog("AutoCompleteSuggestions", "Found a match with tokenStart=$tokenStart and cursorPosition=$cursorPosition: \"$searchText\"")
                    // isSearchingTags was just set by the findTokenStart call for this same edit.
                    if (!isSearchingTags) presenter.searchUserNames(searchText.toString())
                    else presenter.searchTags(searchText.toString())
                } else {
                    Logger.dLog("AutoCompleteSuggestions", "cleared")
                    // The list is cleared in place, which may be the list object the presenter
                    // last passed in, and is then pushed to the adapter as an empty result.
                    presenter.clearSearch()
                    suggestions.clear()
                    showLoadedUsers(suggestions)
                }
            }
        }
        editText.addTextChangedListener(suggestionsWatcher)
    }

    // Tags and users share one list and one adapter; after onDestroyView the adapter is null and
    // only the reference changes.
    override fun showLoadedTags(suggestions: ArrayList<SearchResult>) {
        this.suggestions = suggestions
        suggestionsAdapter?.updateData(suggestions)
    }

    override fun showLoadedUsers(suggestions: ArrayList<SearchResult>) {
        this.suggestions = suggestions
        suggestionsAdapter?.updateData(suggestions)
    }

    // Supplies the Glide request manager and the attached state that this helper forwards to the
    // presenter as SuggestionsContract.View.
    interface Listener {
        val imageRequestManager: RequestManager
        val isAdded: Boolean
    }
}
