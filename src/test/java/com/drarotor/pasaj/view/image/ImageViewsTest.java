/*
 * Exercises four custom image views under Robolectric. CircleImageView and RoundedCornersImageView
 * are drawn into bitmaps by draw and checked pixel by pixel, which needs native graphics mode so
 * real pixels are produced. FlexibleHeightSquaredImageView is only measured, and
 * DoubleTapImageView is fed synthetic taps by tap, with the main looper idled so delayed callbacks
 * can run before the counts are read.
 */
package com.drarotor.pasaj.view.image;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarotor.pasaj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Measures at an exact size, lays out at the origin and draws into a fresh ARGB bitmap, so any
     * pixel the view leaves undrawn stays transparent.
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The image is cut to a circle inside a ring of civ_border_width in civ_border_color. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circleImageViewDrawsACircleInsideItsRing() {
        // A 10px ring in opaque blue, given through an attribute set as the XML inflater would.
        CircleImageView view = new CircleImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.civ_border_width, "10px")
                .addAttribute(R.attr.civ_border_color, "#FF0000FF")
                .build());
        // A ColorDrawable has no intrinsic size, so FIT_XY stretches it across the whole view and
        // every drawn pixel inside the circle is red.
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        Bitmap bitmap = draw(view, 100, 100);
        // (50, 5) lies 5 px from the top edge, inside the 10px ring; (2, 2) is about 68 px from
        // the centre, outside the 50px circle.
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 5));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 2));

        // with the ring over the image, the image reaches under the ring
        view.setBorderWidth(0);
        // With the width back at 0 there is no ring, so the same pixel that was blue shows the red
        // image.
        assertEquals(Color.RED, draw(view, 100, 100).getPixel(50, 5));
    }

    /** The rounded image leaves its corners out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedCornersImageViewClipsItsCorners() {
        RoundedCornersImageView view = new RoundedCornersImageView(activity);
        // With radius 20, pixel (1, 1) is about 27 px from the corner arc's centre at (20, 20), so
        // it falls outside the arc.
        view.setRadius(20f);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        Bitmap bitmap = draw(view, 100, 60);
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(Color.RED, bitmap.getPixel(50, 30));
    }

    /** A height larger than the width is cut to a square; a smaller one stays. */
    @Test
    public void flexibleHeightSquaredImageViewIsAtMostSquare() {
        // At width 50, a height of 80 is cut to 50 while a height of 30 is kept.
        FlexibleHeightSquaredImageView view = new FlexibleHeightSquaredImageView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        assertEquals(50, view.getMeasuredHeight());
        view.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        assertEquals(30, view.getMeasuredHeight());
    }

    /** Two quick taps call the double-tap listener; one tap clicks the view. */
    @Test
    public void doubleTapImageViewTellsDoubleTapsFromClicks() {
        // Built with a null attribute set, so the view runs on its defaults.
        DoubleTapImageView view = new DoubleTapImageView(activity, null);
        // counts[0] counts double taps and counts[1] counts clicks.
        int[] counts = new int[2];
        view.setListener(() -> counts[0]++);
        view.setOnClickListener(v -> counts[1]++);
        // The two taps are 100 ms apart in event time; idling a second lets any delayed single-tap
        // callback run, and none is expected.
        tap(view, 0);
        tap(view, 100);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, counts[0]);
        assertEquals(0, counts[1]);

        // Under Robolectric this advances the clock a second, so the next tap is far from the
        // earlier pair and counts as a click.
        SystemClock.sleep(1000);
        tap(view, 0);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, counts[1]);
    }

    /**
     * Sends a press and a release 10 ms apart; later shifts both event times so taps can be spaced
     * without waiting.
     */
    private static void tap(View view, long later) {
        long now = SystemClock.uptimeMillis() + later;
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
