package com.drarotor.pasaj.view.text.spannable

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.colorAccent
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.util.prefs.TopUsernamesHelper

import java.util.regex.Pattern

import kotlin.jvm.JvmOverloads
import kotlin.math.min

/**
 * A textview which is able to detect different types of links (usernames, hashtags, hyperlinks
 * and phone numbers) and keep them clickable and differentiated with a color different than the
 * color of the normal text. When clipping is enabled and the text is not expanded, at most
 * [CLIPPING_MAX_CHARS] characters are shown followed by a "see more" text, and links that cross
 * that limit are left out. The view also provides the [expanded][isTextExpanded] state and the
 * [clip state listener][clipStateChangeListener] so the parent can follow the clipping state.
 */
class ClippingLinkableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    // Bitmask of FLAG_* values selecting which kinds of links are detected
    var flags: Int = 0

    // Listener for the gesture of the user on the links of this spannable
    var linkClickListener: LinkClickListener? = null

    // Listener for press state changes on the links of this spannable
    var linkPressStateChangeListener: LinkPressStateChangeListener? = null

    // Listener for any gesture on the text of this spannable but not on a link
    var textClickListener: TextClickListener? = null

    // Listener for press state changes on the text of this spannable but not on a link
    var textPressStateChangeListener: TextPressStateChangeListener? = null

    // Listener for any clipping state change on the text of this spannable
    var clipStateChangeListener: ClipStateChangeListener? = null

    // Whether links are underlined (and then drawn in the normal text color)
    var underlineLinks = false

    // The color of the normal text
    @ColorInt
    var normalTextColor: Int? = null

    // The color of the links we're watching on this view
    var linksColor: Int? = null

    // The full text of this view, without the invisible marks
    private lateinit var fullText: String

    private val accentColor: Int
        get() = linksColor ?: context.colorAccent

    // The links found in the current text and the text carrying their spans. An invisible
    // left-to-right mark is inserted before each '@' and '#' of the text.
    private val listOfLinks: ArrayList<Hyperlink> = ArrayList()
    private lateinit var linkableText: SpannableString

    // Regular expressions to detect @usernames, #hashtags, hyperlinks and phone numbers
    private lateinit var screenNamePattern: Pattern
    private lateinit var hashTagsPattern: Pattern
    private lateinit var hyperLinksPattern: Pattern
    private lateinit var phoneNumbersPattern: Pattern

    // Whether the text is clipped to CLIPPING_MAX_CHARS characters until it is expanded
    var canClip: Boolean = false

    // Flag indicating that the "Show more" text should be placed in the next line after the text
    // is clipped
    var showMoreOnNextLine: Boolean = false

    // Flag indicating whether the string of the clipped text to be completely shown to the user
    var isTextExpanded: Boolean = false

    private fun gatherLinks(links: ArrayList<Hyperlink>, s: Spannable, pattern: Pattern) {
        var link: Hyperlink
        val matcher = pattern.matcher(s)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // Offsets are in textToSearch, which is the clipped text while not expanded. A match
            // whose end reaches CLIPPING_MAX_CHARS is dropped, even one ending exactly at the cut.
            if (!isTextExpanded && start < CLIPPING_MAX_CHARS && end >= CLIPPING_MAX_CHARS)
            // A link crossing the clipping limit can't be shown whole in the clipped text, so it's left out.
                continue

            val textSpan = s.subSequence(start, end)
            // A username counts as a top username when the name after '@' is in
            // TopUsernamesHelper.set. Only such links get the mention drawable and their own
            // color.
            link = Hyperlink(textSpan, start, end, isTopUsername = textSpan[0] == '@' && TopUsernamesHelper.getSet().contains(textSpan.toString().substring(1)))
            link.span = InternalURLSpan(textSpan.toString().replace("\u200E", ""), link)
            links.add(link)
        }
    }

    /**
     * Clears all the flags, so no kind of link is detected.
     */
    fun clearFlags() {
        flags = 0x000
    }

    /**
     * Based on whether the view should be in clipping mode or not and the given string, the proper
     * string will be specified for this view with the detected links and also sets the proper
     * click spans on those links.
     *
     * @param inputText The string which contains information about the text we're dealing with.
     */
    fun gatherLinksForText(inputText: String?) {
        var str = inputText ?: ""
        val strLengthWithoutExtras = str.length
        // A left-to-right mark is put before every '@'. The username pattern's lookbehind uses it
        // to reject an '@' directly preceded by a printable ASCII character, which keeps mail-like
        // text such as "a@bc" from becoming a mention.
        str = str.replace("@", "\u200E@")
        // Each inserted mark adds one character, so a changed length means at least one '@'
        // exists. The username search is skipped when there is none.
        val containsScreenNames = str.length != strLengthWithoutExtras
        var charMinusOffset = 0
        val strLengthUpTillAtSign = str.length
        // The '#' marks are counted against the length after the '@' marks, so the two checks stay
        // independent.
        str = str.replace("#", "\u200E#")
        val containsHashtags = str.length != strLengthUpTillAtSign
        // fullText keeps the text as given, since the expand click passes it back in to be marked.
        fullText = inputText ?: ""

        // The text the links are searched in; when clipped, it doesn't include the "see more" text
        val textToSearch: SpannableString
        // Each newline is counted as 40 characters here, so a text with many short lines is
        // clipped even when it has fewer than CLIPPING_MAX_CHARS characters. For example, 10 lines
        // of 10 characters measure 100 + 9 × 40 = 460.
        if (canClip && str.replace("\n", "\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e").length > CLIPPING_MAX_CHARS && !isTextExpanded) {
            val clip = context.getString(if (showMoreOnNextLine) R.string.see_more_text_with_line_break else R.string.see_more_text)
            // The length of the "see more" text is kept so the trailing normal span stops before
            // it. That suffix then gets its own span, which expands the text when tapped.
            charMinusOffset = clip.length
            // Newlines become two spaces before cutting, so the clipped preview is a single run of
            // text. The cut keeps at most CLIPPING_MAX_CHARS characters of that flattened string.
            val charactersWithoutExtras = str.replace("\n", "  ").substring(0, min(CLIPPING_MAX_CHARS, str.replace("\n", "  ").length))
            textToSearch = SpannableString(charactersWithoutExtras)
            isTextExpanded = false
            // Listeners are told about the clipped state each time the clipped text is built, not
            // only on an actual change.
            clipStateChangeListener?.onTextClippingStateChanged(this, false, "$charactersWithoutExtras$clip")
            linkableText = SpannableString("$charactersWithoutExtras$clip")
        } else {
            textToSearch = SpannableString(str)
            linkableText = textToSearch
        }

        listOfLinks.clear()

        if (flags and FLAG_USERNAMES != 0 && containsScreenNames)
            gatherLinks(listOfLinks, textToSearch, screenNamePattern)

        if (flags and FLAG_HASHTAGS != 0 && containsHashtags)
            gatherLinks(listOfLinks, textToSearch, hashTagsPattern)

        if (flags and FLAG_HYPERLINKS != 0)
            gatherLinks(listOfLinks, textToSearch, hyperLinksPattern)

        if (flags and FLAG_PHONE_NUMBERS != 0)
            gatherLinks(listOfLinks, textToSearch, phoneNumbersPattern)

        // Links from different patterns are sorted by start offset so the gaps between them can be
        // filled with normal-text spans in one pass. Overlapping matches are not merged.
        listOfLinks.sort()
        var lastEnd = 0
        // Each gap from the end of the previous link up to this link's start gets a
        // NormalTextSpan, so taps on plain text also reach the click listeners. The try block
        // keeps one bad range from stopping the rest.
        listOfLinks.forEach {
            try {
                val normalText = NormalText(NormalTextSpan(false), lastEnd, it.start)
                if (normalText.start != normalText.end) {
                    linkableText.setSpan(normalText.span, normalText.start, normalText.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                lastEnd = it.end
                linkableText.setSpan(it.span, it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (it.isTopUsername) {
                    // The drawable replaces only the first character of the link, which is the
                    // '@'.
                    linkableText.setSpan(MentionSpan(TopUsernamesHelper.getMentionDrawable(context)), it.start, it.start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            // This fills the text after the last link up to the "see more" suffix. When nothing is
            // clipped, the offset is 0 and it runs to the end.
            val normalText = NormalText(NormalTextSpan(false), lastEnd, linkableText.length - charMinusOffset)
            if (normalText.start != normalText.end) {
                linkableText.setSpan(normalText.span, normalText.start, normalText.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            lastEnd = normalText.end
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (canClip && charMinusOffset > 0) {
                // The suffix span is flagged as "see more" text. Tapping it runs the same expand
                // logic as any other normal-text span.
                val showMore = NormalText(NormalTextSpan(true), lastEnd, linkableText.length)
                linkableText.setSpan(showMore.span, showMore.start, showMore.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        text = linkableText
    }

    data class NormalText(
            var span: NormalTextSpan? = null,
            var start: Int = 0,
            var end: Int = 0
    )

    inner class InternalURLSpan(
            private val clickedSpan: String,
            val hyperlink: Hyperlink
    ) : ClickableSpan() {

        var isPressed: Boolean = false
            set(value) {
                field = value
                linkPressStateChangeListener?.onLinkPressStateChanged(value)
            }

        override fun onClick(textView: View) {
            linkClickListener?.onLinkClicked(textView, clickedSpan)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Underlined links take the normal text color. Otherwise top usernames get their own
            // color and the rest get linksColor, falling back to the accent color.
            ds.color = if (underlineLinks) normalTextColor ?: textColors.defaultColor else if (hyperlink.isTopUsername) R.color.top_username_link_color.toColorInt(context) else accentColor
            // A pressed link is drawn at 60% opacity: 0.6 × 255 = 153.
            ds.alpha = ((if (isPressed) PRESSED_OPACITY else 1f) * 255).toInt()
            ds.isUnderlineText = underlineLinks
        }
    }

    inner class NormalTextSpan(private val isShowMoreText: Boolean) : ClickableSpan() {

        var isPressed: Boolean = false
            set(value) {
                field = value
                textPressStateChangeListener?.onTextPressStateChanged(value)
            }

        override fun onClick(textView: View) {
            // While the text is clipped, a tap anywhere on the plain text expands it. Only after
            // that do taps reach textClickListener.
            if (canClip && !isTextExpanded) {
                isTextExpanded = true
                gatherLinksForText(fullText)
                clipStateChangeListener?.onTextClippingStateChanged(textView, true, fullText)
            } else {
                textClickListener?.onTextClicked(textView)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = if (isShowMoreText) R.color.disabledBackground.toColorInt(context) else normalTextColor ?: R.color.colorOnBackground.toColorInt(context)
            ds.isUnderlineText = false
        }
    }

    inner class MentionSpan(private val mentionDrawable: Drawable) : ImageSpan(mentionDrawable, DynamicDrawableSpan.ALIGN_CENTER) {
        var isPressed: Boolean = false
            set(value) {
                field = value
                updateDrawable()
            }

        private fun updateDrawable() {
            // The alpha is set on the shared drawable instance, so the pressed state shows on the
            // image.
            mentionDrawable.alpha = ((if (isPressed) PRESSED_OPACITY else 1f) * 255).toInt()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            updateDrawable()
        }
    }

    /**
     * The class representing a hyperlink and its properties, which can be sorted and compared to
     * other hyperlinks in the order by which they occur in the textview.
     */
    data class Hyperlink(var textSpan: CharSequence, var start: Int = 0, var end: Int = 0, var isTopUsername: Boolean = false) : Comparable<Hyperlink> {
        /**
         * The span representing the particular hyperlink
         */
        lateinit var span: InternalURLSpan

        override fun compareTo(other: Hyperlink): Int {
            // Ordering uses start only. Subtraction cannot overflow because offsets are
            // non-negative text indices.
            return start - other.start
        }
    }

    init {
        // A username is 3 to 20 characters after '@', and the last character must be a digit or an
        // ASCII letter.
        screenNamePattern = Pattern.compile("(?<![!-~]\\u200E)@([\\p{N}\\w.]{2,19}[\\p{N}a-zA-Z0-9])")
        // The surrogate ranges let emoji outside the basic plane be part of a hashtag.
        hashTagsPattern = Pattern.compile("#([\\p{L}\\p{N}\\p{M}_\\u200C\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+)")
        hyperLinksPattern = Pattern.compile("(https?://(www\\.)?[-a-zA-Z0-9.]{1,256}\\.[a-zA-Z0-9]{1,24}\\b([-a-zA-Z0-9()@:%_+.~#?&/=\\u200E]*))", Pattern.CASE_INSENSITIVE)
        // Any run of two or more digits, with an optional '+', is treated as a phone number.
        phoneNumbersPattern = Pattern.compile("(\\+?\\d{2,})")

        // Spans are clicked through TextTouchMovementMethod rather than the default link handling.
        movementMethod = TextTouchMovementMethod()
        context.obtainStyledAttributes(attrs, R.styleable.ClippingLinkableTextView, defStyleAttr, 0).run {
            canClip = getBoolean(0, false)
            showMoreOnNextLine = getBoolean(1, false)
            // When clipping is off, the text counts as already expanded, so links are never
            // dropped at the limit.
            isTextExpanded = !canClip

            recycle()
        }
    }

    override fun setTextColor(@ColorInt color: Int) {
        super.setTextColor(color)
        // normalTextColor is recorded so that spans redrawn later use the color set here.
        normalTextColor = color
    }

    companion object {
        const val FLAG_USERNAMES = 0x001
        const val FLAG_HASHTAGS = 0x002
        const val FLAG_HYPERLINKS = 0x004
        const val FLAG_PHONE_NUMBERS = 0x008

        private const val CLIPPING_MAX_CHARS = 140
        private const val PRESSED_OPACITY: Float = 0.6f
    }
}
