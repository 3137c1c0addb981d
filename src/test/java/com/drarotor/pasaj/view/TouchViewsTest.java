/*
 * Robolectric tests that feed the app's touch-handling views synthetic MotionEvents and
 * nested-scroll calls directly, without a window, then check return values, parent flags, scroll
 * offsets and click counts. Each test builds its own views on the shared activity. event() makes
 * every event at the same point (5, 5), so no test depends on finger movement. The nested-scroll
 * tests size views by hand with layOut() so scroll ranges are real. They use list(), a 100px-high
 * RecyclerView over 1000px of rows, as the inner scrolling target whose position decides what the
 * outer view does with a drag.
 */
package com.drarotor.pasaj.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InaccessibleFloatingActionButton;
import com.drarotor.pasaj.view.button.InaccessibleImageButton;
import com.drarotor.pasaj.view.button.InaccessibleMaterialButton;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;
import com.drarotor.pasaj.view.group.InaccessibleFrameLayout;
import com.drarotor.pasaj.view.group.InaccessibleLinearLayout;
import com.drarotor.pasaj.view.group.TouchStealingNestedScrollView;
import com.drarotor.pasaj.view.image.InaccessibleImageView;
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;
import com.drarotor.pasaj.view.text.InaccessibleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TouchViewsTest {
    /**
     * JUnit makes a new test-class instance for each test method, so every test gets a freshly
     * created, started and resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Down time and event time are both now, and every action lands at (5, 5) with no meta keys,
     * so a DOWN followed by an UP reads as a tap without movement.
     */
    private static MotionEvent event(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 5, 5, 0);
    }

    /** The list swallows every touch while untouchable and lets them through once touchable again. */
    @Test
    public void unTouchableRecyclerViewBlocksTouchesOnlyWhileUntouchable() {
        UnTouchableRecyclerView list = new UnTouchableRecyclerView(activity);
        list.setTouchable(false);
        // While untouchable, the list claims the stream at interception time, before any row sees
        // it, and it also reports the event as consumed.
        assertTrue(list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN)));
        assertTrue(list.onTouchEvent(event(MotionEvent.ACTION_DOWN)));
        list.setTouchable(true);
        // Once touchable again, a DOWN on a still list is no longer intercepted, so rows get their
        // touches again.
        assertFalse(list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN)));
    }

    /** A drag on the seek bar or the nested scroll view keeps the parent from taking the gesture. */
    @Test
    public void touchStealingViewsKeepTheGestureFromTheirParent() {
        // This is a one-element array because the anonymous parent below can only capture
        // effectively final locals but still needs to write the flag.
        boolean[] disallowed = new boolean[1];
        FrameLayout parent = new FrameLayout(activity) {
            // Records the last value a child asks for instead of passing the request on, so the
            // test can read what the seek bar and the scroll view did.
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed[0] = disallow;
            }
        };
        TouchStealingSeekBar seekBar = new TouchStealingSeekBar(activity);
        parent.addView(seekBar);
        seekBar.onTouchEvent(event(MotionEvent.ACTION_DOWN));
        assertTrue(disallowed[0]);
        seekBar.onTouchEvent(event(MotionEvent.ACTION_UP));
        assertFalse(disallowed[0]);

        // The UP has cleared the flag, so the true seen after the scroll view's DOWN can only come
        // from the scroll view.
        TouchStealingNestedScrollView scrollView = new TouchStealingNestedScrollView(activity);
        parent.addView(scrollView);
        scrollView.onTouchEvent(event(MotionEvent.ACTION_DOWN));
        assertTrue(disallowed[0]);
    }

    /** performClick reports whether the interactive listener handled the click. */
    @Test
    public void interactiveButtonReportsWhetherTheClickWasHandled() {
        InteractiveClickingImageButton button = new InteractiveClickingImageButton(activity);
        // The lambda reads this array at click time, so flipping it below changes the listener's
        // answer without registering it again.
        boolean[] handle = {false};
        button.setOnClickInteractiveListener(v -> handle[0]);
        assertFalse(button.performClick());
        handle[0] = true;
        assertTrue(button.performClick());
        // The long click is checked only once the listener answers true.
        assertTrue(button.performLongClick());
    }

    /** Clicks that an accessibility service performs pass only while a screen reader explores by touch. */
    @Test
    public void inaccessibleViewsRefuseServiceClicksUnlessTouchExploring() {
        // The theme is set before the views are built, since their constructors read styled
        // attributes from the context theme.
        activity.setTheme(R.style.AppTheme);
        int[] clicks = {0};
        View[] views = {new InaccessibleView(activity), new InaccessibleMaterialButton(activity),
                new InaccessibleImageButton(activity), new InaccessibleFloatingActionButton(activity),
                new InaccessibleFrameLayout(activity), new InaccessibleLinearLayout(activity),
                new InaccessibleImageView(activity), new InaccessibleTextView(activity)};
        // Touch exploration is off by default under Robolectric, so each view must refuse the
        // service click and its listener must not run.
        for (View view : views) {
            view.setOnClickListener(v -> clicks[0]++);
            assertFalse(view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        }
        assertTrue(clicks[0] == 0);

        // The same view instances are reused after this switch, so the later asserts pass only if
        // each view reads the accessibility state when the action arrives rather than at
        // construction.
        Shadows.shadowOf((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setTouchExplorationEnabled(true);
        for (View view : views)
            assertTrue(view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        // Each of the eight listeners ran exactly once, so the count equals the number of views.
        assertEquals(views.length, clicks[0]);
    }

    /**
     * Measures with EXACTLY specs and lays the view out at the origin, giving a detached view a
     * real size so that scroll ranges and child positions get computed.
     */
    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** A list of twenty 50px rows, 100px high. */
    private RecyclerView list() {
        // Twenty rows of 50px make 1000px of content in a 100px viewport, so the list starts at
        // its top edge and can scroll 900px down.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(activity);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                // ViewHolder is abstract, hence the empty anonymous subclass; the rows are bare
                // views, so binding has nothing to fill.
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        // Laying out here makes the layout manager place the first rows, so canScrollVertically
        // answers from real positions.
        layOut(list, 100, 100);
        return list;
    }

    /**
     * The sheet takes an upward drag of its list until it reaches its own bottom, tells the
     * measuring children its size, and takes no touches while scrolling is off.
     */
    @Test
    public void sheetScrollsItselfBeforeItsListAndCanBeFrozen() {
        SheetScrollingParent sheet = new SheetScrollingParent(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int[] parentSize = new int[2];
        // A local class can write parentSize and reuse the activity; it is the only measuring
        // child inside the content.
        class MeasuringChild extends View implements SheetScrollingParent.ParentMeasuringChild {
            MeasuringChild() { super(activity); }
            @Override public void onParentMeasured(int width, int height) { parentSize[0] = width; parentSize[1] = height; }
        }
        content.addView(new MeasuringChild(), new LinearLayout.LayoutParams(100, 300));
        sheet.addView(content);
        layOut(sheet, 100, 100);
        // The child itself is 300px high, so reading 100 by 100 shows the callback receives the
        // sheet's size, not the child's own.
        assertEquals(100, parentSize[0]);
        assertEquals(100, parentSize[1]);

        // The content is 300px in a 100px sheet, so the sheet can scroll 200px before the list
        // gets anything.
        RecyclerView list = list();
        int[] consumed = new int[2];
        // The whole 150 fits in the sheet's 200px range, so the sheet takes all of it and leaves
        // none for the list.
        sheet.onNestedPreScroll(list, 0, 150, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals(150, consumed[1]);
        assertEquals(150, sheet.getScrollY());
        // Resetting keeps the next call's share from adding to the 150 already recorded; only 50px
        // of range is left, so that call stops the sheet at its 200px bottom.
        consumed[1] = 0;
        sheet.onNestedPreScroll(list, 0, 100, consumed, ViewCompat.TYPE_TOUCH);
        // With the sheet at its bottom, a fresh array shows it takes none of the 40px, leaving all
        // of it to the list, and the offset stays at 200.
        sheet.onNestedPreScroll(list, 0, 40, consumed = new int[2], ViewCompat.TYPE_TOUCH);
        assertEquals(0, consumed[1]);
        assertEquals(200, sheet.getScrollY());

        // With scrolling on, the sheet accepts a DOWN itself.
        assertTrue(sheet.onTouchEvent(event(MotionEvent.ACTION_DOWN)));
        sheet.setScrollingEnabled(false);
        // Once frozen, the sheet neither handles nor intercepts a DOWN, so the touch goes to its
        // children or to the views behind it.
        assertFalse(sheet.onTouchEvent(event(MotionEvent.ACTION_DOWN)));
        assertFalse(sheet.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN)));
    }

    /** The outer scroll view hands a drag on only once the inner list is at the edge it moves toward. */
    @Test
    public void outerScrollViewWaitsForItsListToReachAnEdge() {
        int[] handedOn = {0};
        // This parent accepts every nested scroll and adds up each dy the outer view passes to it
        // in pre-scroll, so handedOn is a running sum.
        class Parent extends FrameLayout implements NestedScrollingParent2 {
            Parent() { super(activity); }
            @Override public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) { return true; }
            @Override public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {}
            @Override public void onStopNestedScroll(@NonNull View target, int type) {}
            @Override public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {}
            @Override public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) { handedOn[0] += dy; }
        }
        Parent parent = new Parent();
        ChildScrollableNestedScrollView2 outer = new ChildScrollableNestedScrollView2(activity);
        parent.addView(outer);
        // Starting the nested scroll makes the outer view find Parent, which accepts it; without
        // this call the outer view would have no nested-scrolling parent to pass pre-scroll to.
        outer.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        RecyclerView list = list();

        // The list sits at its top, so a 30px drag toward its bottom is the list's to scroll and
        // nothing reaches Parent.
        outer.onNestedPreScroll(list, 0, 30, new int[2], ViewCompat.TYPE_TOUCH);
        assertEquals(0, handedOn[0]);
        // This drag moves toward the top edge the list is already at, so the -30 is passed on
        // whole.
        outer.onNestedPreScroll(list, 0, -30, new int[2], ViewCompat.TYPE_TOUCH);
        assertEquals(-30, handedOn[0]);

        // scrollToPosition only records the target; the layout pass that follows moves the list to
        // its last row, at its bottom edge.
        list.scrollToPosition(19);
        layOut(list, 100, 100);
        // Now the -30 is the list's to scroll, so the sum stays at -30.
        outer.onNestedPreScroll(list, 0, -30, new int[2], ViewCompat.TYPE_TOUCH);
        assertEquals(-30, handedOn[0]);
        // This drag moves toward the bottom edge the list has reached, so the 30 is passed on and
        // the sum returns to -30 + 30 = 0.
        outer.onNestedPreScroll(list, 0, 30, new int[2], ViewCompat.TYPE_TOUCH);
        assertEquals(0, handedOn[0]);
    }

    /** A drag over an inner list with no rows goes to the outer view, which has the scrolling to do. */
    @Test
    public void outerScrollViewTakesADragOverAnEmptyList() {
        int[] handedOn = {0};
        // This is the same recording parent as in the previous test.
        class Parent extends FrameLayout implements NestedScrollingParent2 {
            Parent() { super(activity); }
            @Override public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) { return true; }
            @Override public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {}
            @Override public void onStopNestedScroll(@NonNull View target, int type) {}
            @Override public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {}
            @Override public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) { handedOn[0] += dy; }
        }
        Parent parent = new Parent();
        ChildScrollableNestedScrollView2 outer = new ChildScrollableNestedScrollView2(activity);
        parent.addView(outer);
        outer.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        // With no adapter the list has no rows, so it can scroll in neither direction.
        RecyclerView empty = new RecyclerView(activity);
        empty.setLayoutManager(new LinearLayoutManager(activity));
        layOut(empty, 100, 100);

        // With nothing for the list to scroll, the full 30 goes on to Parent, unlike the 30 held
        // back over the full list in the previous test.
        outer.onNestedPreScroll(empty, 0, 30, new int[2], ViewCompat.TYPE_TOUCH);
        assertEquals(30, handedOn[0]);
    }
}
