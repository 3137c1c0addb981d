/*
 * Turns plain text into a spannable in which every character belongs to a clickable range.
 * Mentions, hashtags, web links and digit runs become link ranges, and the text between them
 * becomes normal ranges. gatherLinksForText marks each @ and #, collects matches for the enabled
 * flags, sorts them by start, fills the gaps with normal ranges and shows the result. Each range
 * serves as its span's callback and holds the view's listener and one of two shared AtomicInteger
 * colors. Spans therefore forward clicks and press changes to that listener and read the current
 * color whenever they draw. A color set after gathering shows on the next draw, and
 * setOnTextClickListener repoints the stored ranges without rebuilding the text.
 */
package com.drarotor.pasaj.view.text.spannable.messaging;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import serialization.SerializedValue;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClickingLinkedTextView extends AppCompatTextView {
    private static final Pattern SCREEN_NAME_PATTERN = Pattern.compile("(?<![!-~]\\u200E)@([\\p{N}\\w.]{2,19}[\\p{N}a-zA-Z0-9])");
    /**
     * Besides letters, numbers, marks and underscore, the class accepts the zero-width non-joiner
     * and UTF-16 surrogate code units, so characters outside the basic plane can sit inside a tag.
     */
    private static final Pattern HASH_TAGS_PATTERN = Pattern.compile("#([\\p{L}\\p{N}\\p{M}_\\u200C\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+)");
    private static final Pattern HYPER_LINKS_PATTERN = Pattern.compile("(https?://(www\\.)?[-a-zA-Z0-9.]{1,256}\\.[a-zA-Z0-9]{1,24}\\b([-a-zA-Z0-9()@:%_+.~#?&/=\\u200E]*))", Pattern.CASE_INSENSITIVE);
    private static final Pattern PHONE_NUMBERS_PATTERN = Pattern.compile("(\\+?\\d{2,})");

    public static final int FLAG_USERNAMES = 0x1;
    public static final int FLAG_HASHTAGS = 0x2;
    public static final int FLAG_HYPERLINKS = 0x4;
    public static final int FLAG_PHONE_NUMBERS = 0x8;

    /**
     * Starts at 0; with no flags the whole text becomes one normal range.
     */
    private int mFlags;
    private SpannableString mLinkableText;
    private ArrayList<LinkRange> mListOfLinks = new ArrayList<>();
    private ArrayList<NormalTextRange> mListOfNormalTexts = new ArrayList<>();
    MessagingTextListener mListener;
    /**
     * Shared by reference with every range, so setAccentColor and setTextColor reach existing
     * spans; a value of 0 makes the spans use their fallback colors.
     */
    private final AtomicInteger mTextColor = new AtomicInteger(), mAccentColor = new AtomicInteger();

    /**
     * Ordered by start alone, so Collections.sort places ranges in text order; equal starts
     * compare as 0.
     */
    static class TextRange implements Comparable<TextRange> {
        @SerializedValue("_start")
        int start;
        @SerializedValue("_end")
        int end;

        @Override
        public int compareTo(@NonNull TextRange o) {
            return start - o.start;
        }
    }

    static class LinkRange extends TextRange implements TextLinkSpan.TextLinkCallback {
        @SerializedValue("_textSpan")
        CharSequence text;
        @SerializedValue("_span")
        TextLinkSpan span;
        private MessagingTextListener listener;
        private AtomicInteger textColor;

        /**
         * Anonymous subclasses created by the view override this to return the view's context, so
         * theme colors come from the view.
         */
        @Override
        public Context getContext() {
            return MainApplication.getAppContext();
        }

        @Override
        public void onTextLinkClick(View widget, String url) {
            listener.onTextLinkClick(widget, url);
        }

        @Override
        public void onTextLinkPressStateChanged(boolean pressed) {
            listener.onTextLinkPressStateChanged(pressed);
        }

        @Override
        public int getTextColor() {
            return textColor.get();
        }


        LinkRange(MessagingTextListener l, AtomicInteger textColor) {
            listener = l;
            this.textColor = textColor;
        }

        /**
         * Repoints the range at a color holder; the static helpers set the private fields from the
         * enclosing view.
         */
        static void setTextColor(LinkRange range, AtomicInteger c) {
            range.textColor = c;
        }

        static void setListener(LinkRange range, MessagingTextListener l) {
            range.listener = l;
        }
    }

    static class NormalTextRange extends TextRange implements NormalTextSpan.NormalTextCallback {
        @SerializedValue("_span")
        NormalTextSpan span;
        /**
         * Transient, so Java serialization leaves the listener and color holder out.
         */
        private transient MessagingTextListener listener;
        private transient AtomicInteger textColor;

        @Override
        public Context getContext() {
            return MainApplication.getAppContext();
        }

        @Override
        public int getTextColor() {
            return textColor.get();
        }

        @Override
        public void onTextClick(View widget) {
            listener.onTextClick(widget);
        }

        @Override
        public void onTextPressStateChanged(boolean pressed) {
            listener.onTextPressStateChanged(pressed);
        }

        NormalTextRange(MessagingTextListener l, AtomicInteger c) {
            listener = l;
            textColor = c;
        }

        static void setTextColor(NormalTextRange range, AtomicInteger c) {
            range.textColor = c;
        }

        static void setListener(NormalTextRange range, MessagingTextListener l) {
            range.listener = l;
        }
    }

    public static class NormalTextSpan extends ClickableSpan {
        private final NormalTextSpan.NormalTextCallback callback;

        public interface NormalTextCallback {
            Context getContext();

            int getTextColor();

            void onTextClick(View widget);

            void onTextPressStateChanged(boolean isPressed);
        }

        /**
         * Only forwards the press state; this span keeps no pressed flag, so its drawing does not
         * change on press.
         */
        void setPressed(boolean isPressed) {
            callback.onTextPressStateChanged(isPressed);
        }

        NormalTextSpan(NormalTextSpan.NormalTextCallback c) {
            callback = c;
        }

        @Override
        public void onClick(View widget) {
            callback.onTextClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Falls back to the default text color resource
            int color = callback.getTextColor() != 0 ? callback.getTextColor() : ColorUtils.getColor(callback.getContext(), 2131099868);
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Draws a link and reports its URL, with every inserted mark removed, on click.
     */
    public static class TextLinkSpan extends ClickableSpan {

        public interface TextLinkCallback {
            Context getContext();

            int getTextColor();

            void onTextLinkClick(View view, String url);

            void onTextLinkPressStateChanged(boolean isPressed);
        }

        private boolean pressed;
        private String url;
        private final ClickingLinkedTextView.TextLinkSpan.TextLinkCallback callback;

        void setPressed(boolean isPressed) {
            pressed = isPressed;
            // The flag is stored before the callback runs, so the next draw uses the pressed
            // shade.
            callback.onTextLinkPressStateChanged(isPressed);
        }

        TextLinkSpan(String u, ClickingLinkedTextView.TextLinkSpan.TextLinkCallback c) {
            url = u;
            callback = c;
        }

        @Override
        public void onClick(@NonNull View widget) {
            callback.onTextLinkClick(widget, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // A shared accent of 0 falls back to the theme accent of the callback's context.
            int color = callback.getTextColor() != 0 ? callback.getTextColor() : ColorUtils.getThemeAccentColor(callback.getContext());
            ds.setColor(pressed ? ColorUtils.getPressedColor(color) : color);
            ds.setUnderlineText(false);
        }
    }

    private void gatherLinks(ArrayList<LinkRange> targetLinks, Spannable s, Pattern pattern) {
        Matcher m = pattern.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();

            // Each range captures the current listener and the shared accent holder, and it is
            // also the callback of its own span.
            LinkRange linkSpec = new LinkRange(mListener, mAccentColor) {
                @Override
                public Context getContext() {
                    return ClickingLinkedTextView.this.getContext();
                }
            };

            linkSpec.text = s.subSequence(start, end);
            linkSpec.span = new TextLinkSpan(linkSpec.text.toString().replace("\u200e", ""), linkSpec);
            linkSpec.start = start;
            linkSpec.end = end;
            targetLinks.add(linkSpec);
        }
    }

    public void clearFlags() {
        mFlags = 0;
    }

    public ClickingLinkedTextView(Context context) {
        super(context);
    }

    public ClickingLinkedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickingLinkedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void gatherLinksForText(String text) {
        long time = System.nanoTime();
        if (text == null)
            text = ""; //NullPointerException prevention.
        // The replacement lengthens the text only when an @ exists, e.g. "a@b" grows from 3 to 4,
        // so the length check tells whether any @ is present.
        int oldLength = text.length();
        text = text.replace("@", "\u200e@");
        boolean screenNamesReplaced = text.length() != oldLength;
        oldLength = text.length();
        text = text.replace("#", "\u200e#");
        boolean hashTagsReplaced = text.length() != oldLength;
        mLinkableText = new SpannableString(text);

        mListOfLinks.clear();
        mListOfNormalTexts.clear();

        // The mention and hashtag scans are skipped when no @ or # was found.
        if ((mFlags & FLAG_USERNAMES) != 0 && screenNamesReplaced)
            gatherLinks(mListOfLinks, mLinkableText, SCREEN_NAME_PATTERN);
        if ((mFlags & FLAG_HASHTAGS) != 0 && hashTagsReplaced)
            gatherLinks(mListOfLinks, mLinkableText, HASH_TAGS_PATTERN);
        if ((mFlags & FLAG_HYPERLINKS) != 0)
            gatherLinks(mListOfLinks, mLinkableText, HYPER_LINKS_PATTERN);
        if ((mFlags & FLAG_PHONE_NUMBERS) != 0)
            gatherLinks(mListOfLinks, mLinkableText, PHONE_NUMBERS_PATTERN);
        // Collections.sort is stable, so links with equal starts keep their gathering order:
        // mentions, hashtags, hyperlinks, then digit runs.
        Collections.sort(mListOfLinks);
        // The end of the previous link, where the next normal range begins.
        int start = 0;
        for (int i = 0; i < mListOfLinks.size(); ++i) {
            LinkRange link = mListOfLinks.get(i);
            try {
                NormalTextRange normalTextRange = new NormalTextRange(mListener, mTextColor) {
                    @Override
                    public Context getContext() {
                        return ClickingLinkedTextView.this.getContext();
                    }
                };
                normalTextRange.span = new NormalTextSpan(normalTextRange);
                normalTextRange.start = start;
                normalTextRange.end = link.start;
                // Adjacent links leave an empty gap, and no normal range is added for it.
                if (start != link.start) {
                    mLinkableText.setSpan(normalTextRange.span, start, link.start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mListOfNormalTexts.add(normalTextRange);
                }
                start = link.end;
                mLinkableText.setSpan(link.span, link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            NormalTextRange normalTextRange = new NormalTextRange(mListener, mTextColor) {
                @Override
                public Context getContext() {
                    return ClickingLinkedTextView.this.getContext();
                }
            };
            normalTextRange.span = new NormalTextSpan(normalTextRange);
            normalTextRange.start = start;
            normalTextRange.end = mLinkableText.length();
            // Text that is empty or ends with a link has no trailing normal range.
            if (normalTextRange.start != normalTextRange.end) {
                mLinkableText.setSpan(normalTextRange.span, normalTextRange.start, normalTextRange.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mListOfNormalTexts.add(normalTextRange);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Points every stored range at the view's current listener and shared color holders.
        for (LinkRange range : mListOfLinks) {
            LinkRange.setListener(range, mListener);
            LinkRange.setTextColor(range, mAccentColor);
        }

        for (NormalTextRange range : mListOfNormalTexts) {
            NormalTextRange.setListener(range, mListener);
            NormalTextRange.setTextColor(range, mTextColor);
        }

        setText(mLinkableText);
        // Clickable spans respond to touches only when the view has a movement method, so one is
        // installed on every rebuild.
        setMovementMethod(new TextTouchMovementMethod());
        // Elapsed nanoseconds divided by 1e6 give milliseconds, e.g. 2,500,000 ns is logged as
        // 2.500ms.
        Logger.log(ClickingLinkedTextView.class, String.format(Locale.ENGLISH, "Gathering %d text link(s) took %.3fms", mListOfLinks.size(), (System.nanoTime() - time) / 1e6f));
    }

    public void setAccentColor(@ColorInt int color) {
        mAccentColor.set(color);
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
        // Stored as well, so normal spans draw with this color rather than their fallback.
        mTextColor.set(color);
    }

    public void setFlags(int flags) {
        mFlags = flags;
    }

    public void setOnTextClickListener(MessagingTextListener l) {
        // Existing ranges are updated too, so a new listener takes effect without calling
        // gatherLinksForText again.
        mListener = l;
        for (LinkRange range : mListOfLinks)
            LinkRange.setListener(range, l);
        for (NormalTextRange range : mListOfNormalTexts)
            NormalTextRange.setListener(range, l);
    }
}
