/*
 * Draws MilestonesBar into bitmaps with native graphics to check its size, its colours and how it
 * handles input. Each test gives the bar a width of 400 px and lets it choose its height, lays it
 * out and draws it onto an ARGB bitmap of that size. It then scans the row midway between the top
 * padding and the bottom for exact white or yellow pixels. The first test also checks that four
 * titles give a max of 3, that a tap leaves the progress alone and that setting a change listener
 * throws UnsupportedOperationException. The others cover one title, titles set after layout and an
 * empty list.
 */
package com.drarotor.pasaj.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MilestonesBarTest {

    /**
     * One step per title; the bar grows to hold the title pills, draws the passed milestones in
     * white and the coming ones in yellow, and takes neither touches nor change listeners.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void milestonesShowProgressAndRefuseInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MilestonesBar bar = new MilestonesBar(activity);
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // This is the height with no titles, the base for measuring growth.
        int bare = bar.getMeasuredHeight();
        bar.setProgressTitles(Arrays.asList("10", "20", "30", "40"));
        // Four titles give steps 0 to 3.
        assertEquals(3, bar.getMax());
        bar.setProgress(1);
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Once titles are set, the height must grow by more than 8dp to make room for the title
        // pills.
        assertTrue(bar.getMeasuredHeight() > bare + Config.convertDpToPx(activity, 8));
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // This height is read after a second measure with the same specs, and it sizes both the
        // layout and the bitmap.
        int height = bar.getMeasuredHeight();
        bar.layout(0, 0, 400, height);

        Bitmap bitmap = Bitmap.createBitmap(400, height, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        int white = Config.getColor(activity, R.color.white), yellow = Config.getColor(activity, R.color.yellow);
        // y is midway between the top padding and the bottom edge, the row on which the dots are
        // looked for. first and last hold the leftmost and rightmost matching pixels, with 0
        // meaning nothing found yet.
        int y = (bar.getPaddingTop() + height) / 2, first = 0, last = 0;
        for (int x = 0; x < 400; x++) {
            int pixel = bitmap.getPixel(x, y);
            // Anti-aliased edges and other colours are skipped; only exact white or yellow counts.
            if (pixel != white && pixel != yellow) continue;
            if (first == 0) first = pixel;
            last = pixel;
        }
        // With progress 1 of 3, the leftmost milestone is white (passed) and the rightmost is
        // yellow (coming).
        assertEquals(white, first);
        assertEquals(yellow, last);

        long now = SystemClock.uptimeMillis();
        // The tap is near the right end at x 390; the progress stays at 1, which shows the bar
        // ignores touches.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 390, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 390, y, 0));
        assertEquals(1, bar.getProgress());
        try {
            // Even passing null makes the bar throw.
            bar.setOnSeekBarChangeListener(null);
            fail("a change listener was taken");
        } catch (UnsupportedOperationException expected) {
        }
    }

    /** A single milestone draws its one dot. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void singleMilestoneDraws() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MilestonesBar bar = new MilestonesBar(activity);
        // A single title gives one step, and the bar must still draw a dot for it.
        bar.setProgressTitles(Arrays.asList("10"));
        bar.setProgress(0);
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = bar.getMeasuredHeight();
        bar.layout(0, 0, 400, height);

        Bitmap bitmap = Bitmap.createBitmap(400, height, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        int white = Config.getColor(activity, R.color.white), y = (bar.getPaddingTop() + height) / 2;
        boolean dot = false;
        // dot becomes true if any pixel on the row is exactly white.
        for (int x = 0; x < 400; x++)
            dot |= bitmap.getPixel(x, y) == white;
        assertTrue(dot);
    }

    /**
     * Titles that come after the bar was laid out, as when its data loads later, lay it out anew: it grows to hold the
     * title pills and draws its dots.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titlesSetAfterLayoutGrowTheBarAndShowItsDots() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MilestonesBar bar = new MilestonesBar(activity);
        FrameLayout root = new FrameLayout(activity);
        // A fixed width of 400 and WRAP_CONTENT height let the bar choose its own height inside a
        // real view hierarchy.
        root.addView(bar, new FrameLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // Idling runs the pending layout pass, so bare is the laid-out height before any titles.
        shadowOf(Looper.getMainLooper()).idle();
        int bare = bar.getHeight();
        bar.setProgressTitles(Arrays.asList("10", "20"));
        // The titles arrive after layout; idling again runs the new layout they cause, and the
        // height grows by more than 8dp.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.getHeight() > bare + Config.convertDpToPx(activity, 8));

        Bitmap bitmap = Bitmap.createBitmap(400, bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        int white = Config.getColor(activity, R.color.white), y = (bar.getPaddingTop() + bar.getHeight()) / 2;
        boolean dot = false;
        for (int x = 0; x < 400; x++)
            dot |= bitmap.getPixel(x, y) == white;
        assertTrue(dot);
    }

    /** An empty list of titles draws without looking up a title before the first. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noMilestonesDraw() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MilestonesBar bar = new MilestonesBar(activity);
        // This test has no assertion: it passes as long as measure, layout and draw complete
        // without throwing on an empty list.
        bar.setProgressTitles(Collections.emptyList());
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 400, bar.getMeasuredHeight());
        bar.draw(new Canvas(Bitmap.createBitmap(400, bar.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
    }
}
