package com.drarotor.pasaj.view.spannabletextview;

import android.content.Context;
import android.support.text.emoji.widget.EmojiAppCompatTextView;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.drarotor.pasaj.MainApplication;
import com.drarotor.pasaj.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view that turns mentions, hashtags, URLs and numbers into clickable links
 * and clips long text behind a "see more" link.
 */

public class ClippingLinkableTextView extends EmojiAppCompatTextView
{
    TextClickListener textClickListener;

    /**
     * This lookbehind rejects an LRM that directly follows a printable ASCII character. That lets
     * setTextWithLinks' inserted LRM keep matching, while an ASCII prefix such as an email's local
     * part does not.
     */
    Pattern mentionPattern = Pattern.compile("(?<![!-~]\\u200E)@([\\w.]{2,19}[a-zA-Z0-9])"); // no match if the `LRM` symbol(\u200E) before '@' directly follows a printable ASCII character
    Pattern hashtagPattern = Pattern.compile("#([\\p{L}\\p{N}\\p{M}_\\u200C\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+)");
    Pattern urlPattern = Pattern.compile("(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]\\.[^\\s]{2,})", Pattern.CASE_INSENSITIVE);
    Pattern numberPattern = Pattern.compile("(\\+?\\d{2,})");

    private SpannableString spannedText;
    private boolean expanded = false;
    private String fullText;
    private int flags;

    private ArrayList<LinkMatch> matches = new ArrayList<>();


    public ClippingLinkableTextView(Context context)
    {
        super(context);
    }


    public ClippingLinkableTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public ClippingLinkableTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    /**
     * Sets link types that become clickable.
     * @param flags a combination of 1 (mentions), 2 (hashtags), 4 (URLs) and 8 (numbers)
     */
    public void setFlags(final int flags) {
        this.flags = flags;
    }


    /**
     * Sets whether the text is shown in full instead of being clipped at 140 characters.
     */
    public void setTextExpanded(boolean expanded) {
        this.expanded = expanded;
    }


    /**
     * Finds links in text and make them clickable.
     */
    public void setTextWithLinks(final String text)
    {
        int moreTextLength = 0;
        String t = text == null ? "" : text;
        // The LRM is inserted before matching, so every later index refers to the text with these
        // extra characters.
        t = t.replaceAll("(?<!\\u200E)@([\\w.]{2,19}[a-zA-Z0-9])", "\u200E" + "@$1"); // adding `LRM` reference(\u200E) to the matches that start with `@` to make them displayed consistent regardless of following RTL texts
        t = t.replaceAll("(?<!\\u200E)#([\\p{L}\\p{N}\\p{M}_\\u200C\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+)", "\u200E" + "#$1"); // adding `LRM` reference(\u200E) to the matches that start with `#` to make them displayed consistent regardless of following RTL texts
        fullText = t;
        // clip text if not expanded.
        if (fullText.replaceAll("\\n", "\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e\u064e").length() > 140 && !expanded) {
            String more = MainApplication.getAppContext().getString(R.string.see_more_text);
            moreTextLength = more.length();
            t = fullText.replaceAll("\\n", "  ");
            t = t.substring(0, Math.min(140, t.length())).concat(more);
            expanded = false;
            // A null textClickListener throws here whenever the text gets clipped, so the listener
            // must be set before setTextWithLinks is called.
            textClickListener.onTextExpandChanged(this, false, t);
        }

        spannedText = new SpannableString(t);
        matches.clear();

        // collect matches
        if ((this.flags & 1) != 0) {
            collectMatches(matches, spannedText, mentionPattern);
        }
        if ((this.flags & 2) != 0) {
            collectMatches(matches, spannedText, hashtagPattern);
        }
        if ((this.flags & 4) != 0) {
            collectMatches(matches, spannedText, urlPattern);
        }
        if ((this.flags & 8) != 0) {
            collectMatches(matches, spannedText, numberPattern);
        }

        // Sorting by start lets the gap loop walk left to right. Overlapping matches from
        // different patterns make a later gap's end come before its start; setSpan then throws and
        // the catch skips that step.
        Collections.sort(matches); // sort matches in order to find gaps

        int lastMatchEnd = 0;
        // first, set not clickable spans for any gaps between the matches
        for (int i = 0; i < matches.size(); i++)
        {
            LinkMatch match = matches.get(i);
            try
            {
                SpanRange nonMatch = new SpanRange();
                nonMatch.span = new ClippingLinkableTextView.ExpandSpan(false);
                nonMatch.start = lastMatchEnd; // set the starting point of the gap to be after the last match
                nonMatch.end = match.start;    // and the end point of the gap to be before the current match

                if (nonMatch.start != nonMatch.end) { // if the gap is empty, no need to set the span (You don't click nothing anyway)
                    spannedText.setSpan(nonMatch.span, nonMatch.start, nonMatch.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                lastMatchEnd = match.end;
                spannedText.setSpan(match.span, match.start, match.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set a link span for the current match
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            SpanRange nonMatch = new SpanRange();
            nonMatch.span = new ClippingLinkableTextView.ExpandSpan(false);
            nonMatch.start = lastMatchEnd; // set the starting point of the gap to be after the last match
            // The trailing plain span stops before the "see more" suffix, and that suffix gets its
            // own span below. When lastMatchEnd is past this end, setSpan throws and the step is
            // skipped.
            nonMatch.end = spannedText.length() - moreTextLength; // set the end point to the end of the text
            lastMatchEnd = nonMatch.end; // update lastMatchEnd with end index of the current gap
            spannedText.setSpan(nonMatch.span, nonMatch.start, nonMatch.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set the gap if there is any
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The count is non-zero only when the text was clipped, which is when the suffix was
            // appended.
            if (moreTextLength > 0) {
                SpanRange nonMatch = new SpanRange();
                nonMatch.span = new ClippingLinkableTextView.ExpandSpan(true);
                nonMatch.start = lastMatchEnd; // set the starting point of the gap to be after the last gap
                nonMatch.end = spannedText.length(); // set the end point to the end of the text
                spannedText.setSpan(nonMatch.span, nonMatch.start, nonMatch.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set the gap if there is any
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        setText(spannedText);
        setMovementMethod(new ClippingMovement());
    }


    /**
     * Setup a TextClickListener.
     * @param textClickListener Gets the clicks from this view.
     */
    public void setOnTextClickListener(TextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }


    private final void collectMatches(ArrayList<LinkMatch> matches, Spannable spannable, Pattern pattern)
    {
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find())
        {
            int start = matcher.start();
            int end = matcher.end();
            // While collapsed, matches that reach the 140-character cut are dropped so that no
            // link runs into the "see more" text. One ending exactly at the cut may be a link cut
            // short (e.g. "@usern" of "@username"), so it is dropped too.
            if (!expanded && start < 140 && end >= 140)
                continue;

            LinkMatch match = new ClippingLinkableTextView.LinkMatch();
            match.text = spannable.subSequence(start, end);
            match.span = new ClippingLinkableTextView.LinkSpan(pattern == urlPattern ? match.text.toString().replace("\u200E", "") : match.text.toString());
            match.start = start;
            match.end = end;
            matches.add(match);
        }
    }


    /**
     * Define LinkMatch class as a structure class to store link information
     */
    class LinkMatch implements Comparable
    {
        CharSequence text;
        ClippingLinkableTextView.LinkSpan span;
        int start;
        int end;

        @Override
        public int compareTo(Object obj){
            return compareStart((LinkMatch) obj);
        }


        public int compareStart(final LinkMatch other){
            // Subtracting is safe here because string indexes are never negative.
            return start - other.start;
        }
    }


    /**
     * Define SpanRange class as a structure class to specify clickable span ranges.
     */
    class SpanRange
    {
       ClippingLinkableTextView.ExpandSpan span;
       int start;
       int end;
    }


    /**
     * Define LinkSpan class to capture click on hyperlinks.
     */
    public class LinkSpan extends ClickableSpan
    {
        private String url;
        private boolean pressed;


        public LinkSpan(String url)
        {
            this.url = url;
        }


        @Override
        public void onClick(View widget)
        {
            // A click passes the matched text, including any LRM prefix, to the listener, and
            // fails if no listener is set.
            textClickListener.onTextClick(widget, url);
        }


        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }


        @Override
        public void updateDrawState(TextPaint ds)
        {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(getContext(), pressed ? R.color.link_pressed_color : R.color.colorAccent));
            ds.setUnderlineText(false); // remove default underline
        }
    }


    /**
     * Define ExpandSpan class to capture clicks on non-link text and on the "see more" text.
     */
    public class ExpandSpan extends ClickableSpan
    {
        private boolean showMore;


        public ExpandSpan(boolean showMore) {
            this.showMore = showMore;
        }


        @Override
        public void onClick(View widget)
        {
            // Clicking any plain text expands the view, not only "see more". Setting the text
            // again with expanded true skips the clip branch and shows fullText with its links.
            expanded = true;
            setTextWithLinks(fullText);
            textClickListener.onTextExpandChanged(widget, true, fullText);
        }


        @Override
        public void updateDrawState(TextPaint ds)
        {
            super.updateDrawState(ds);
            // The "see more" text is drawn in the hint colour and plain text in black; the default
            // link colour and underline are overridden.
            ds.setColor(ContextCompat.getColor(getContext(), showMore ? R.color.hintText : R.color.black));
            ds.setUnderlineText(false); // remove default underline
        }
    }
}
