/*
 * Calls the measure, touch and nested-scroll methods of four scrolling views by hand instead of
 * sending real gestures. The tests cover a spacer sized as a share of its sheet's height and a
 * list whose upward scrolling depends on a finger being down. They also cover an AppBarLayout
 * behaviour that stops non-touch scrolls at the end of the content, and a NestedRecyclerView that
 * gives the drag back to its parent.
 */
package com.drarotor.pasaj.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScrollingViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The event sits at (5, 5) at the current time; for these tests only the action matters.
     */
    private static MotionEvent event(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 5, 5, 0);
    }

    /** The spacer takes its share of the sheet's height from the next measure on (of 320dp until the sheet tells it). */
    @Test
    public void spacerTakesItsShareOfTheSheetsHeight() {
        SheetScrollingParent sheet = new SheetScrollingParent(activity);
        LinearLayout content = new LinearLayout(activity);
        // occupyingHeight 0.5 asks the spacer to take half of a height.
        ScrollingPercentHeightSpacer spacer = new ScrollingPercentHeightSpacer(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.occupyingHeight, "0.5").build());
        // The 10 px height in the LayoutParams does not count; the spacer sets its own height, as
        // the asserts show.
        content.addView(spacer, new LinearLayout.LayoutParams(100, 10));
        sheet.addView(content);
        int width = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        sheet.measure(width, height);
        // On the first measure the spacer does not yet know the sheet's height, so it takes half
        // of 320dp.
        assertEquals(Config.convertDpToPx(activity, 320) / 2, spacer.getMeasuredHeight());
        sheet.measure(width, height);
        // On the second measure it takes half of the 200 px sheet, which is 100.
        assertEquals(100, spacer.getMeasuredHeight());
    }

    /** The list can always scroll down, but up only while a finger is on it. */
    @Test
    public void userTouchableListScrollsUpOnlyWhileTouched() {
        UserTouchableRecyclerView list = new UserTouchableRecyclerView(activity, null);
        // Scrolling down is allowed even with no adapter or content, and scrolling up is not
        // allowed until a finger touches the list.
        assertTrue(list.canScrollVertically(1));
        assertFalse(list.canScrollVertically(-1));
        // ACTION_DOWN turns upward scrolling on, and the ACTION_UP below turns it off again.
        list.onTouchEvent(event(MotionEvent.ACTION_DOWN));
        assertTrue(list.canScrollVertically(-1));
        list.onTouchEvent(event(MotionEvent.ACTION_UP));
        assertFalse(list.canScrollVertically(-1));
    }

    /** A fling that meets the end of its content is stopped; touch scrolls and flings with room left go on. */
    @Test
    public void appBarBehaviourStopsFlingsAtTheContentsEnd() {
        // AppBarLayout needs the app's Material theme before it can be built.
        activity.setTheme(R.style.AppTheme);
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        AppBarLayout bar = new AppBarLayout(activity);
        coordinator.addView(bar);
        // canScroll is an array so the test can flip the value the anonymous target reads; stopped
        // records the type of each stopNestedScroll call.
        boolean[] canScroll = {true};
        List<Integer> stopped = new ArrayList<>();
        NestedScrollView target = new NestedScrollView(activity) {
            @Override public boolean canScrollVertically(int direction) { return canScroll[0]; }
            @Override public void stopNestedScroll(int type) { stopped.add(type); }
        };
        coordinator.addView(target);
        FixedAppBarLayoutBehavior behavior = new FixedAppBarLayoutBehavior();

        // A non-touch pre-scroll is not stopped while the target can still scroll.
        behavior.onNestedPreScroll(coordinator, bar, target, 0, 10, new int[2], ViewCompat.TYPE_NON_TOUCH);
        assertTrue(stopped.isEmpty());
        canScroll[0] = false;
        // A touch scroll is not stopped, even when the target can't scroll any further.
        behavior.onNestedPreScroll(coordinator, bar, target, 0, 10, new int[2], ViewCompat.TYPE_TOUCH);
        assertTrue(stopped.isEmpty());
        // With no room left, the non-touch pre-scroll and the non-touch scroll below (10 px
        // unconsumed) each stop the target, giving two entries.
        behavior.onNestedPreScroll(coordinator, bar, target, 0, 10, new int[2], ViewCompat.TYPE_NON_TOUCH);
        behavior.onNestedScroll(coordinator, bar, target, 0, 0, 0, 10, ViewCompat.TYPE_NON_TOUCH, new int[2]);
        assertEquals(2, stopped.size());
        assertEquals(ViewCompat.TYPE_NON_TOUCH, (int) stopped.get(0));
    }

    /** Once its inner child can't scroll further, the outer list lets its parent take the drag back; a child that scrolled keeps it. */
    @Test
    public void nestedListHandsTheDragOnWhenItsChildCantScroll() {
        NestedRecyclerView outer = new NestedRecyclerView(activity, null);
        // disallowed starts as true, so a false can only come from the outer list calling
        // requestDisallowInterceptTouchEvent(false) on the holder.
        boolean[] disallowed = {true};
        FrameLayout holder = new FrameLayout(activity) {
            @Override public void requestDisallowInterceptTouchEvent(boolean disallow) { disallowed[0] = disallow; }
        };
        View inner = new View(activity);
        holder.addView(inner);
        // Only vertical nested scrolls are accepted.
        assertFalse(outer.onStartNestedScroll(holder, inner, ViewCompat.SCROLL_AXIS_HORIZONTAL));
        assertTrue(outer.onStartNestedScroll(holder, inner, ViewCompat.SCROLL_AXIS_VERTICAL));

        outer.onNestedScrollAccepted(holder, inner, ViewCompat.SCROLL_AXIS_VERTICAL);
        // The child consumed 5 px, so a later unconsumed 10 px in the same nested scroll still
        // leaves the drag with the child.
        outer.onNestedScroll(inner, 0, 5, 0, 0);
        outer.onNestedScroll(inner, 0, 0, 0, 10);
        assertTrue(disallowed[0]);
        // Stopping ends this nested scroll, so the next accepted one starts with no record of the
        // child's earlier scrolling.
        outer.onStopNestedScroll(inner);

        outer.onNestedScrollAccepted(holder, inner, ViewCompat.SCROLL_AXIS_VERTICAL);
        // With only unconsumed distance in this nested scroll, the outer list lets the holder
        // intercept the drag again.
        outer.onNestedScroll(inner, 0, 0, 0, 10);
        assertFalse(disallowed[0]);
    }
}
