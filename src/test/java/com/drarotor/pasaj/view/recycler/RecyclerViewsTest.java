/*
 * Tests four RecyclerView subclasses: row spacing and parent touch handling of
 * SingleTouchRecyclerView, the height cap of ChildScrollingRecyclerView, axis-based interception
 * in SingleScrollRecyclerView and corner clipping in RoundedCornersRecyclerView. Each list gets a
 * LinearLayoutManager and the shared rows adapter, is laid out by hand through layOut, and then
 * has its child positions read, synthetic MotionEvents fed to onInterceptTouchEvent, or is drawn
 * into a bitmap. In the touch checks each gesture starts with ACTION_DOWN, and its move differs
 * from the press mostly along one axis.
 */
package com.drarotor.pasaj.view.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Twenty red rows of the given height. */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> rows(int height) {
        // Twenty rows are enough to overflow every list height used here, even at 20px rows.
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(activity);
                row.setBackgroundColor(Color.RED);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the
                // row.
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

            @Override
            public int getItemCount() {
                return 20;
            }
        };
    }

    /**
     * Width is always exact, but the height spec is passed in so a test can let the list pick its
     * own height; layout then uses whatever height was measured.
     */
    private static void layOut(View view, int width, int heightSpec) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    /**
     * A one-pointer event with down time and event time both now.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** itemOffset spaces every row, setItemOffset changes it; the pager patch hands drags across the list back to the pager. */
    @Test
    public void singleTouchListSpacesItsRowsAndKeepsOnlyItsOwnAxis() {
        SingleTouchRecyclerView list = new SingleTouchRecyclerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemOffset, "6px")
                .addAttribute(R.attr.applyPager2ScrollPatch, "true")
                .build());
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(rows(20));
        boolean[] disallowed = new boolean[1];
        // The frame records the last flag the list sends up instead of acting on it, so the test
        // can read whether the list asked its parent to keep out.
        FrameLayout pager = new FrameLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed[0] = disallow;
            }
        };
        pager.addView(list);
        layOut(list, 100, View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // The first row starts 6 px down, so the offset is applied above it.
        assertEquals(6, list.getChildAt(0).getTop());
        // The second row starts at 38: 6 above row 0, its 20 px, 6 below it and 6 above row 1, so
        // adjacent rows end up 12 px apart.
        assertEquals(6 + 20 + 6 + 6, list.getChildAt(1).getTop());
        list.setItemOffset(10);
        layOut(list, 100, View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // With offset 10 the second row starts at 10 + 20 + 10 + 10 = 50 once the list is measured
        // and laid out again.
        assertEquals(10 + 20 + 10 + 10, list.getChildAt(1).getTop());

        // A press and a 30px vertical drag along the list keep the parent out; a new press
        // followed by a 40px horizontal, 2px vertical move lets it back in.
        list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        assertTrue(disallowed[0]);
        list.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 80));
        assertTrue(disallowed[0]);
        // The release ends the first gesture so the next press starts a new one.
        list.onInterceptTouchEvent(event(MotionEvent.ACTION_UP, 50, 80));
        list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        list.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 90, 52));
        assertFalse(disallowed[0]);
    }

    /** The sheet's list grows with its rows only up to the height its sheet reported (320dp until then). */
    @Test
    public void childScrollingListIsNoTallerThanItsSheet() {
        ChildScrollingRecyclerView list = new ChildScrollingRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(rows(50));
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // With an unbounded height, twenty 50px rows would need 1000 px, but the list stops at
        // 320dp while its sheet has reported nothing.
        layOut(list, 100, unbounded);
        assertEquals(Config.convertDpToPx(activity, 320), list.getMeasuredHeight());
        // The reported 120 becomes the cap, and the list is measured again to pick it up.
        list.onParentMeasured(100, 120);
        list.requestLayout();
        layOut(list, 100, unbounded);
        assertEquals(120, list.getMeasuredHeight());
    }

    /** A drag along the list's axis is taken, one across it is left to the children. */
    @Test
    public void singleScrollListTakesOnlyDragsAlongItsAxis() {
        SingleScrollRecyclerView list = new SingleScrollRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(rows(50));
        layOut(list, 200, View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));

        list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        // A 60px sideways move with 2 px along the list is left to the children.
        assertFalse(list.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 160, 102)));
        // The release ends this gesture before the next press.
        list.onInterceptTouchEvent(event(MotionEvent.ACTION_UP, 160, 102));

        list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        // A 60px move along the list is intercepted.
        assertTrue(list.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 102, 160)));
    }

    /** The rounded list leaves its corners (18dp) out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedListClipsItsCorners() {
        RoundedCornersRecyclerView list = new RoundedCornersRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Each row is 100 px tall, so the first row covers the whole list and any pixel that is
        // not red was clipped.
        list.setAdapter(rows(100));
        layOut(list, 100, View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        // The top-left and bottom-right corners are transparent while the middle of the top edge
        // stays red, so only the corners are cut.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(98, 98));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(50, 1));
    }
}
