/*
 * Drives several custom views by hand and checks what they report, draw or intercept. The resizing
 * views report each new size, ContentAwareImageView reports the bitmap it is given, and
 * RoundedCornersImageView clips its corners in a native-graphics bitmap. SingleScrollRecyclerView
 * takes only drags along its vertical axis, and PaddedCheckBox places its text after the box. Each
 * test builds its views in one shared activity and calls layout, setters or touch methods
 * directly.
 */
package com.drarotor.pasaj.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.ResizingLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The views of the view package itself (and the resizing row) that report, clip or take gestures. */
@RunWith(RobolectricTestRunner.class)
public class SizeClipAndScrollViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The resizing views hear each new size (the row until cleared), the content-aware view each bitmap set. */
    @Test
    public void resizingAndContentAwareViewsReportChanges() {
        // heard collects every callback in order, and the final assert checks both the order and
        // that nothing extra fired.
        List<String> heard = new ArrayList<>();
        ResizingImageView image = new ResizingImageView(activity, null);
        image.setResizeListener((w, h, oldW, oldH) -> heard.add("image " + w + "x" + h + " from " + oldW + "x" + oldH));
        // Laying out from 0 by 0 to 40 by 30 is a size change, reported as 40x30 from 0x0.
        image.layout(0, 0, 40, 30);
        ResizingLinearLayout row = new ResizingLinearLayout(activity);
        row.setResizeListener((w, h, oldW, oldH) -> heard.add("row " + w + "x" + h));
        row.layout(0, 0, 50, 20);
        // After clearResizeListener, the 70 by 20 layout below must add no entry.
        row.clearResizeListener();
        row.layout(0, 0, 70, 20);

        ContentAwareImageView content = new ContentAwareImageView(activity);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The listener compares identity, so it confirms that the same bitmap object is passed on.
        content.setContentChangeListener(data -> heard.add(data == bitmap ? "bitmap" : "other"));
        content.setImageBitmap(bitmap);
        assertEquals(Arrays.asList("image 40x30 from 0x0", "row 50x20", "bitmap"), heard);
    }

    /** The image is clipped to corners of the rciv_radius it is given. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedCornersImageViewClipsByItsRadiusAttribute() {
        RoundedCornersImageView view = new RoundedCornersImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rciv_radius, "20px").build());
        view.setImageDrawable(new ColorDrawable(Color.RED));
        // FIT_XY fills the whole 100 by 60 view with red, so any transparent pixel comes from the
        // clipping.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 60);
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // A 20 px corner arc is centred at (20, 20); the pixel (1, 1) lies about 27 px from that
        // centre, outside the arc, so it is transparent. The same holds at the opposite corner,
        // while the straight top edge at (50, 1) stays red.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(98, 58));
        assertEquals(Color.RED, bitmap.getPixel(50, 30));
        assertEquals(Color.RED, bitmap.getPixel(50, 1));
    }

    /** A drag along the list's axis is taken, one across it is left to the rows. */
    @Test
    public void singleScrollListTakesOnlyDragsAlongItsAxis() {
        SingleScrollRecyclerView list = new SingleScrollRecyclerView(activity, null);
        // The vertical LinearLayoutManager lays 20 rows of 50 px into 200 px, so the content is
        // longer than the list and it can scroll.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(activity);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

            @Override public int getItemCount() { return 20; }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 200);

        // Each gesture starts with a DOWN at (100, 100), which sets the origin for the move that
        // follows.
        list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        // A move of 60 px across and 2 px along the axis is not intercepted; it is left to the
        // rows.
        assertFalse(list.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 160, 102)));
        // UP ends the first gesture before the second one begins.
        list.onInterceptTouchEvent(event(MotionEvent.ACTION_UP, 160, 102));
        list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        // A move of 2 px across and 60 px along the vertical axis is intercepted.
        assertTrue(list.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 102, 160)));
    }

    /** The check box's text starts after the box plus the start padding. */
    @Test
    public void paddedCheckBoxSetsItsTextPastTheBox() {
        // The theme supplies a button drawable with a non-zero intrinsic width.
        activity.setTheme(R.style.AppTheme);
        PaddedCheckBox check = new PaddedCheckBox(activity);
        check.setPadding(12, 0, 7, 0);
        int box = check.getButtonDrawable().getIntrinsicWidth();
        assertTrue(box > 0);
        // The left compound padding is the box width plus the start padding of 12; the end padding
        // of 7 plays no part.
        assertEquals(box + 12, check.getCompoundPaddingLeft());
    }

    /**
     * The event has both its down time and event time set to now, at the given coordinates.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}
