/*
 * Turns a string into clickable text in which mentions, hashtags, URLs and phone numbers, as
 * enabled by bit flags, become link spans and each stretch between links becomes a plain clickable
 * span. setTextWithLinks inserts direction marks, calls collectMatches for each enabled pattern
 * into the shared links list, sorts that list by start offset and lays spans over the text from
 * left to right. Plain spans report clicks through onTextClick and links through onLinkClick with
 * the matched text, so setFlags must be called before setTextWithLinks. Colors from setTextColor
 * and setAccentColor are read at draw time.
 */
package com.drarotor.pasaj.view.spannabletextview.messaging;

import android.content.Context;
import android.support.text.emoji.widget.EmojiAppCompatTextView;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClickingLinkedTextView extends EmojiAppCompatTextView {
    Pattern mentionPattern = Pattern.compile("(?<![!-~]\\u200E)@([\\w.]{2,19}[a-zA-Z0-9])");
    Pattern hashtagPattern = Pattern.compile("#([\\p{L}\\p{N}\\p{M}_\\u200C\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+)");
    Pattern urlPattern = Pattern.compile("(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]\\.[^\\s]{2,})", Pattern.CASE_INSENSITIVE);
    /**
     * Any run of two or more digits, with an optional leading "+", matches, so both "+905" and a
     * bare "42" become links.
     */
    Pattern phonePattern = Pattern.compile("(\\+?\\d{2,})");

    private SpannableString spannedText;
    OnTextClickListener textClickListener;
    /**
     * Bit mask read only inside setTextWithLinks, so changing it later has no effect until the
     * text is set again.
     */
    private int flags;

    /**
     * Zero means unset, and the spans then fall back to color resources, so a color value of 0
     * cannot be chosen explicitly.
     */
    private int textColor = 0;
    private int accentColor = 0;

    public ClickingLinkedTextView(Context context) {
        super(context);
    }

    public ClickingLinkedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickingLinkedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setTextWithLinks(String text) {
        if (text == null) {
            text = "";
        }
        // A left-to-right mark before mentions and hashtags keeps them readable inside right-to-left text
        text = text.replaceAll("@([\\w.]{2,19}[a-zA-Z0-9])", "\u200E@$1").replaceAll("#([\\p{L}\\p{N}\\p{M}_\\u200C\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+)", "\u200E#$1");

        spannedText = new SpannableString(text);

        // links is a field reused across calls, so clearing it keeps matches from the previous
        // text out of this one.
        links.clear();

        // Flag bits: 1 mentions, 2 hashtags, 4 URLs, 8 phone numbers
        if ((flags & 1) != 0)
            collectMatches(links, spannedText, mentionPattern);
        if ((flags & 2) != 0)
            collectMatches(links, spannedText, hashtagPattern);
        if ((flags & 4) != 0)
            collectMatches(links, spannedText, urlPattern);
        if ((flags & 8) != 0)
            collectMatches(links, spannedText, phonePattern);

        Collections.sort(links);

        int plainStart = 0;
        LinkMatch match;
        SpanRange range;
        for (int index = 0; index < links.size(); index++) {
            match = links.get(index);
            try {
                range = new SpanRange();
                range.span = new PlainClickSpan();
                range.start = plainStart;
                range.end = match.start;

                // An empty gap, as when the text starts with a link or two links touch, gets no
                // plain span.
                if (range.start != range.end)
                    spannedText.setSpan(range.span, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                plainStart = match.end;
                spannedText.setSpan(match.linkSpan, match.start, match.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } catch (Exception e) {
                // A span that cannot be set is only logged and the loop goes on with the remaining
                // matches.
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }

        // Covers the text after the last link, or the whole text when nothing matched.
        try {
            range = new SpanRange();
            range.span = new PlainClickSpan();
            range.start = plainStart;
            range.end = spannedText.length();

            spannedText.setSpan(range.span, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        setText(spannedText);
        setMovementMethod(new LinkTouchMovementMethod());
    }

    public void setOnTextClickListener(OnTextClickListener clickListener) {
        this.textClickListener = clickListener;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        textColor = color;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    class SpanRange {
        PlainClickSpan span;
        int start;
        int end;
    }

    public class PlainClickSpan extends ClickableSpan {

        public PlainClickSpan() {
        }

        /**
         * Calls the listener without a null check, so setOnTextClickListener must come before any
         * click.
         */
        @Override
        public void onClick(View view) {
            textClickListener.onTextClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor((textColor == 0 ? ContextCompat.getColor(getContext(), R.color.black) : textColor));
            ds.setUnderlineText(false);
        }
    }

    public class LinkSpan extends ClickableSpan {

        private String linkText;
        private boolean pressed;

        public LinkSpan(String text) {
            linkText = text;
        }

        @Override
        public void onClick(View view) {
            textClickListener.onLinkClick(view, linkText);
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The pressed flag picks the pressed variant of either the accent resource or the
            // custom accent color.
            if (accentColor == 0)
                ds.setColor(ContextCompat.getColor(getContext(), pressed ? R.color.link_pressed_color : R.color.colorAccent));
            else
                ds.setColor(pressed ? AppUtils.getPressedColor(accentColor) : accentColor);
            ds.setUnderlineText(false);
        }
    }

    class LinkMatch implements Comparable {
        CharSequence text;
        LinkSpan linkSpan;

        int start;
        int end;

        @Override
        public int compareTo(Object o) {
            return compareByStart((LinkMatch) o);
        }

        public int compareByStart(LinkMatch match) {
            // Offsets are non-negative and bounded by the text length, so the subtraction cannot
            // overflow; starts 5 and 12 give -7, putting the first match earlier.
            return start - match.start;
        }
    }

    ArrayList<LinkMatch> links = new ArrayList<>();

    /**
     * Offsets found here refer to the text after the direction marks were inserted, which is the
     * same text the spans are set on.
     */
    private final void collectMatches(ArrayList<LinkMatch> links, Spannable editor, Pattern pattern) {

        Matcher matcher = pattern.matcher(editor);
        int start;
        int end;
        LinkMatch match;

        while (matcher.find()) {

            start = matcher.start();
            end = matcher.end();

            match = new LinkMatch();
            match.text = editor.subSequence(start, end);
            // Marks are stripped so the listener gets "@bob" or "#tag", and a URL such as one
            // containing "/@name" is reported without the mark inserted inside it.
            match.linkSpan = new LinkSpan(match.text.toString().replace("\u200E", ""));
            match.start = start;
            match.end = end;

            links.add(match);
        }
    }
}
