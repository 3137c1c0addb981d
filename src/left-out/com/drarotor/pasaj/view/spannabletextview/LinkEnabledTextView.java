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

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.AppUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view that turns mentions, hashtags, URLs and numbers into clickable links.
 */

public class LinkEnabledTextView extends EmojiAppCompatTextView
{
    LinkClickListener linkListener;

    Pattern mentionPattern = Pattern.compile("(?<![!-~]\\u200E)@([\\w.]{2,19}[a-zA-Z0-9])"); // no match if the `LRM` symbol(\u200E) before '@' directly follows a printable ASCII character
    Pattern hashtagPattern = Pattern.compile("#([\\p{L}\\p{N}\\p{M}_\\u200C\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+)");
    Pattern urlPattern = Pattern.compile("(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]\\.[^\\s]{2,})", Pattern.CASE_INSENSITIVE);
    Pattern numberPattern = Pattern.compile("(\\+?\\d{2,})");

    private SpannableString spannedText;
    private int flags;

    private int accentColor = 0;
    private ArrayList<LinkMatch> matches = new ArrayList<>();


    public LinkEnabledTextView(Context context)
    {
        super(context);
    }


    public LinkEnabledTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public LinkEnabledTextView(Context context, AttributeSet attrs, int defStyle)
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
     * Finds links in text and make them clickable.
     */
    public void setTextWithLinks(final String text)
    {
        // Null becomes empty text, which gives an empty span string with no links.
        String t = text == null ? "" : text;
        // The LRM is added before matching, so span indexes include it; it is removed from the
        // text passed to clicks.
        t = t.replaceAll("@([\\w.]{2,19}[a-zA-Z0-9])", "\u200E" + "@$1"); // adding `LRM` reference(\u200E) to the matches that start with `@` to make them displayed consistent regardless of following RTL texts
        t = t.replaceAll("#([\\p{L}\\p{N}\\p{M}_\\u200C\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+)", "\u200E" + "#$1"); // adding `LRM` reference(\u200E) to the matches that start with `#` to make them displayed consistent regardless of following RTL texts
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

        // Matches are not sorted or checked for overlap here; a span that fails is logged and
        // skipped, and the rest are still applied.
        for (int i = 0; i < matches.size(); i++)
        {
            LinkMatch match = matches.get(i);
            try {
                spannedText.setSpan(match.span, match.start, match.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        setText(spannedText);
        setMovementMethod(new LinkMovement());
    }


    /**
     * Setup a LinkClickListener.
     * @param linkListener Gets the click from a LinkEnabledTextView.
     */
    public void setOnTextLinkClickListener(LinkClickListener linkListener) {
        this.linkListener = linkListener;
    }


    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }


    private final void collectMatches(ArrayList<LinkMatch> matches, Spannable spannable, Pattern pattern)
    {
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find())
        {
            int start = matcher.start();
            int end = matcher.end();

            LinkMatch match = new LinkEnabledTextView.LinkMatch();
            match.text = spannable.subSequence(start, end);
            match.span = new LinkEnabledTextView.LinkSpan(match.text.toString().replace("\u200E", ""));
            match.start = start;
            match.end = end;
            matches.add(match);
        }
    }


    /**
     * Define LinkMatch class as a structure class to store link information
     */
    class LinkMatch
    {
        CharSequence text;
        LinkEnabledTextView.LinkSpan span;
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
            // A null linkListener throws when a link is clicked.
            linkListener.onLinkClick(widget, url);
        }


        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }


        @Override
        public void updateDrawState(TextPaint ds)
        {
            super.updateDrawState(ds);
            // The value 0 means no accent is set, so the theme colours are used. A fully
            // transparent black accent is treated the same way.
            if (accentColor == 0)
                ds.setColor(ContextCompat.getColor(getContext(), pressed ? R.color.link_pressed_color : R.color.colorAccent));
            else
                ds.setColor(pressed ? AppUtils.darkenColor(accentColor) : accentColor);
            ds.setUnderlineText(false); // remove default underline
        }
    }
}
