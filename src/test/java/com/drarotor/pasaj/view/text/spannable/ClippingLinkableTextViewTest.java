/*
 * Exercises ClippingLinkableTextView. gatherLinksForText turns a string into spans according to
 * the setFlags bits: InternalURLSpan for links and NormalTextSpan for plain text. Clicks on those
 * spans feed the link and text listeners. With cltv_canClip set, long text is cut and followed by
 * the see-more string, and a tap on the text expands it. The touch tests lay the view out at a
 * fixed width, so its Layout can turn character offsets into x positions, and then send events at
 * y 5, on the first line.
 */
package com.drarotor.pasaj.view.text.spannable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.text.Selection;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drarotor.pasaj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClippingLinkableTextViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * getText is cast to Spanned, so this helper only works once the view holds spanned text; it
     * returns every span of the given type over the whole text.
     */
    private static <T> T[] spans(ClippingLinkableTextView view, Class<T> type) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), type);
    }

    /** Mentions, hashtags and web links of the chosen kinds become links; an address's '@' and numbers (not chosen) stay text. */
    @Test
    public void chosenKindsOfLinksAreClickable() {
        ClippingLinkableTextView view = new ClippingLinkableTextView(activity);
        view.setFlags(ClippingLinkableTextView.FLAG_USERNAMES | ClippingLinkableTextView.FLAG_HASHTAGS
                | ClippingLinkableTextView.FLAG_HYPERLINKS);
        List<String> links = new ArrayList<>();
        int[] textClicks = {0};
        view.setLinkClickListener(new LinkClickListener() {
            @Override public void onLinkClicked(android.view.View v, String link) { links.add(link); }
        });
        view.setTextClickListener(v -> textClicks[0]++);
        view.gatherLinksForText("hi @someone see #news at https://example.com, mail a@bcd or call 09123456");

        // Each link span is clicked directly rather than by touch, so the listener's list shows
        // exactly which spans were made.
        for (ClippingLinkableTextView.InternalURLSpan span : spans(view, ClippingLinkableTextView.InternalURLSpan.class))
            span.onClick(view);
        // Sorting removes any dependence on span order; '#' (35) sorts before '@' (64), which
        // sorts before 'h'.
        links.sort(null);
        assertEquals(Arrays.asList("#news", "@someone", "https://example.com"), links);

        // One click on a plain-text span counts one text click.
        spans(view, ClippingLinkableTextView.NormalTextSpan.class)[0].onClick(view);
        assertEquals(1, textClicks[0]);
    }

    /**
     * A long text shows its first 140 characters and "see more", without the link that crosses
     * the cut; a tap on the text expands it (the listener hears both) and shows that link.
     */
    @Test
    public void longTextIsClippedUntilTapped() {
        ClippingLinkableTextView view = new ClippingLinkableTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cltv_canClip, "true").build());
        view.setFlags(ClippingLinkableTextView.FLAG_HASHTAGS);
        List<Boolean> expanded = new ArrayList<>();
        view.setClipStateChangeListener((v, state, text) -> expanded.add(state));
        StringBuilder start = new StringBuilder();
        // 135 x's and a space put '#' at index 136; with a U+200E mark added before it, the first
        // 140 characters end inside "#cr", so the hashtag is cut.
        for (int i = 0; i < 135; i++) start.append('x');
        String full = start + " #crossing the limit";
        view.gatherLinksForText(full);

        // The view puts a U+200E left-to-right mark before each '#', so the expected text gets the
        // same insertion.
        String marked = full.replace("#", "\u200E#");
        String seeMore = activity.getString(R.string.see_more_text);
        assertEquals(marked.substring(0, 140) + seeMore, view.getText().toString());
        assertEquals(0, spans(view, ClippingLinkableTextView.InternalURLSpan.class).length);
        // Gathering the long text reports one clip-state change, false.
        assertEquals(Arrays.asList(false), expanded);

        ClippingLinkableTextView.NormalTextSpan[] normal = spans(view, ClippingLinkableTextView.NormalTextSpan.class);
        // Clicking the last plain-text span expands the text.
        normal[normal.length - 1].onClick(view);
        assertTrue(view.isTextExpanded());
        assertEquals(Arrays.asList(false, true), expanded);
        assertTrue(view.getText().toString().endsWith("#crossing the limit"));
        // Once expanded, the whole hashtag is present, so it becomes the one link.
        assertEquals(1, spans(view, ClippingLinkableTextView.InternalURLSpan.class).length);

        // each line break counts as 40 characters: five short lines are clipped, flattened to one line
        view.setTextExpanded(false);
        view.gatherLinksForText("line\nline\nline\nline\nline");
        assertEquals("line  line  line  line  line" + seeMore, view.getText().toString());
    }

    /**
     * A finger down on a link presses it and selects its text; lifted there, the press and the
     * selection go and the link is clicked. A finger on the plain text presses that instead.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void touchPressesAndClicksTheLinkUnderTheFinger() {
        ClippingLinkableTextView view = new ClippingLinkableTextView(activity);
        view.setFlags(ClippingLinkableTextView.FLAG_HASHTAGS);
        List<String> heard = new ArrayList<>();
        view.setLinkClickListener((v, link) -> heard.add("click " + link));
        view.setLinkPressStateChangeListener(pressed -> heard.add("link " + pressed));
        view.setTextPressStateChangeListener(pressed -> heard.add("text " + pressed));
        view.gatherLinksForText("plain words and #news");
        // A wrap-content height measured UNSPECIFIED lets the view take its text's height; the
        // layout call then gives it a Layout to query.
        view.setLayoutParams(new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 400, view.getMeasuredHeight());
        String shown = view.getText().toString();
        // Adding 2 px moves the touch inside the 'n' of "news", off the link's edge; offset 2
        // falls inside "plain".
        float linkX = view.getLayout().getPrimaryHorizontal(shown.indexOf("news")) + 2;
        float plainX = view.getLayout().getPrimaryHorizontal(2);

        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, linkX));
        Spanned text = (Spanned) view.getText();
        // The selection starts at '#' although the finger was on "news", so the link's whole span
        // is selected.
        assertEquals(shown.indexOf("#news"), Selection.getSelectionStart(text));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, linkX));
        // After the up, a selection start of -1 means the selection was removed.
        assertEquals(-1, Selection.getSelectionStart(text));
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, plainX));
        // The link's press goes off before its click is reported; no "text false" appears because
        // no up follows the last down.
        assertEquals(Arrays.asList("link true", "link false", "click #news", "text true"), heard);
    }

    /** A web link with an '@' in it is clicked whole where a finger taps it, past the '@'. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void linkWithAtSignIsClickedWhole() {
        ClippingLinkableTextView view = new ClippingLinkableTextView(activity);
        view.setFlags(7);
        List<String> links = new ArrayList<>();
        view.setLinkClickListener((v, link) -> links.add(link));
        view.gatherLinksForText("read https://medium.com/@someone/post");
        view.setLayoutParams(new ViewGroup.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 600, view.getMeasuredHeight());
        // The touch lands on "post", after the '@'; the whole URL is still the one link reported.
        float x = view.getLayout().getPrimaryHorizontal(view.getText().toString().indexOf("post")) + 2;

        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, x));
        assertEquals(Arrays.asList("https://medium.com/@someone/post"), links);
    }

    private static MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The event time equals the down time; y 5 falls on the first line of text.
        return MotionEvent.obtain(now, now, action, x, 5, 0);
    }
}
