/*
 * Turns plain text into a styled spannable in which mentions, hashtags, web links and digit runs
 * become clickable spans, then shows it in this view. Callers pick the kinds with setFlags and
 * then call gatherLinksForText. That method marks the text, runs one regular expression per
 * enabled flag, records each match and attaches a LinkSpan over it. Each span passes its matched
 * text to the listener on click. It draws in the accent color set here, or the theme accent when
 * none is set, and uses a pressed shade while pressed.
 */
package com.drarotor.pasaj.view.text.spannable;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarotor.pasaj.util.ColorUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkEnabledTextView extends AppCompatTextView {
    /**
     * Bit flags meant to be combined with OR, e.g. FLAG_USERNAMES | FLAG_HASHTAGS gives 0x3 and
     * enables both scans.
     */
    public static final int FLAG_USERNAMES = 0x1;
    public static final int FLAG_HASHTAGS = 0x2;
    public static final int FLAG_HYPERLINKS = 0x4;
    public static final int FLAG_PHONE_NUMBERS = 0x8;

    Pattern mScreenNamePattern = Pattern.compile("(?<![!-~]\\u200E)@([\\p{N}\\w.]{2,19}[\\p{N}a-zA-Z0-9])");
    Pattern mHashTagsPattern = Pattern.compile("#([\\p{L}\\p{N}\\p{M}_\\u200C\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+)");
    Pattern mHyperLinksPattern = Pattern.compile("(https?://(www\\.)?[-a-zA-Z0-9.]{1,256}\\.[a-zA-Z0-9]{1,24}\\b([-a-zA-Z0-9()@:%_+.~#?&/=]*))", Pattern.CASE_INSENSITIVE);
    /**
     * An optional plus and at least two digits, so "42" and "+12" match but "+7" does not.
     */
    Pattern mPhoneNumbersPattern = Pattern.compile("(\\+?\\d{2,})");
    /**
     * Zero means no accent was set, and LinkSpan then uses the theme accent.
     */
    private int mAccentColor = 0;
    /**
     * Starts at 0, so gatherLinksForText links nothing until setFlags is called.
     */
    private int mFlags;
    private SpannableString mLinkableText;
    private ArrayList<LinkMatch> mListOfLinks = new ArrayList<>();
    LinkClickListener mListener;

    static int getAccentColor(LinkEnabledTextView linkEnabledTextView) {
        return linkEnabledTextView.mAccentColor;
    }

    public LinkEnabledTextView(Context context) {
        super(context);
    }

    public LinkEnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkEnabledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends one LinkMatch per match in text order; each span keeps the matched text, including
     * its leading @ or #, as the value it reports on click.
     */
    private final void gatherLinks(ArrayList<LinkMatch> targetLinks, Spannable s, Pattern pattern) {
        Matcher m = pattern.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            LinkMatch linkMatch = new LinkMatch();
            linkMatch.text = s.subSequence(start, end);
            linkMatch.span = new LinkSpan(linkMatch.text.toString());
            linkMatch.start = start;
            linkMatch.end = end;
            targetLinks.add(linkMatch);
        }
    }

    public void clearFlags() {
        mFlags = 0;
    }

    public void gatherLinksForText(String text) {
        // Marks every mention and each hashtag that starts a word so the screen name pattern can tell them apart
        String linkableText = (text == null ? "" : text).replaceAll("@(\\S+)", "\u200e@$1").replaceAll("(?<!\\S)#(\\S+)", "\u200e#$1");
        // The list is cleared before each rebuild, so links from earlier text never carry over.
        mLinkableText = new SpannableString(linkableText);
        mListOfLinks.clear();
        // Patterns run in flag order and matches are appended without merging, so "#12" found by
        // both the hashtag and phone patterns gets two overlapping spans.
        if ((mFlags & FLAG_USERNAMES) != 0)
            gatherLinks(mListOfLinks, mLinkableText, mScreenNamePattern);
        if ((mFlags & FLAG_HASHTAGS) != 0)
            gatherLinks(mListOfLinks, mLinkableText, mHashTagsPattern);
        if ((mFlags & FLAG_HYPERLINKS) != 0)
            gatherLinks(mListOfLinks, mLinkableText, mHyperLinksPattern);
        if ((mFlags & FLAG_PHONE_NUMBERS) != 0)
            gatherLinks(mListOfLinks, mLinkableText, mPhoneNumbersPattern);
        // Each span is attached on its own, so an exception from setSpan is logged and skips only
        // that link.
        for (int i = 0; i < mListOfLinks.size(); ++i) {
            LinkMatch link = mListOfLinks.get(i);
            try {
                mLinkableText.setSpan(link.span, link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setText(mLinkableText);
        // Clickable spans react to touches only when the view has a movement method, so one is
        // installed each time the text is rebuilt.
        setMovementMethod(new LinkTouchMovementMethod());
    }

    public void setAccentColor(int color) {
        mAccentColor = color;
    }

    public void setFlags(int flags) {
        mFlags = flags;
    }

    public void setOnTextLinkClickListener(LinkClickListener l) {
        mListener = l;
    }

    class LinkMatch {
        CharSequence text;
        LinkSpan span;
        int start;
        int end;
    }

    /**
     * Draws one link and reports its text on click; pressed is changed only through setPressed.
     */
    public class LinkSpan extends ClickableSpan {
        private boolean pressed;
        private String text;

        public LinkSpan(String t) {
            text = t;
        }

        public void setPressed(boolean isPressed) {
            pressed = isPressed;
        }

        @Override
        public void onClick(View widget) {
            // A listener must be set before any link is clicked, because mListener is used here
            // without a null check.
            LinkEnabledTextView.this.mListener.onTextLinkClick(widget, text);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            int color;
            if (LinkEnabledTextView.getAccentColor(LinkEnabledTextView.this) != 0) {
                color = LinkEnabledTextView.getAccentColor(LinkEnabledTextView.this);
            } else {
                color = ColorUtils.getThemeAccentColor(LinkEnabledTextView.this.getContext());
            }
            // While pressed, the chosen color is passed through getPressedColor; the underline is
            // always turned off.
            ds.setColor(pressed ? ColorUtils.getPressedColor(color) : color);
            ds.setUnderlineText(false);
        }
    }
}
