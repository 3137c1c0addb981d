package com.drarotor.pasaj.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InaccessibleMaterialButton;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;
import com.drarotor.pasaj.view.group.TouchStealingNestedScrollView;
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TouchViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static MotionEvent event(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 5, 5, 0);
    }

    /** The list swallows every touch while untouchable and lets them through once touchable again. */
    @Test
    public void unTouchableRecyclerViewBlocksTouchesOnlyWhileUntouchable() {
        UnTouchableRecyclerView list = new UnTouchableRecyclerView(activity);
        list.setTouchable(false);
        assertTrue(list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN)));
        assertTrue(list.onTouchEvent(event(MotionEvent.ACTION_DOWN)));
        list.setTouchable(true);
        assertFalse(list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN)));
    }

    /** A drag on the seek bar or the nested scroll view keeps the parent from taking the gesture. */
    @Test
    public void touchStealingViewsKeepTheGestureFromTheirParent() {
        boolean[] disallowed = new boolean[1];
        FrameLayout parent = new FrameLayout(activity) {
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

        TouchStealingNestedScrollView scrollView = new TouchStealingNestedScrollView(activity);
        parent.addView(scrollView);
        scrollView.onTouchEvent(event(MotionEvent.ACTION_DOWN));
        assertTrue(disallowed[0]);
    }

    /** performClick reports whether the interactive listener handled the click. */
    @Test
    public void interactiveButtonReportsWhetherTheClickWasHandled() {
        InteractiveClickingImageButton button = new InteractiveClickingImageButton(activity);
        boolean[] handle = {false};
        button.setOnClickInteractiveListener(v -> handle[0]);
        assertFalse(button.performClick());
        handle[0] = true;
        assertTrue(button.performClick());
        assertTrue(button.performLongClick());
    }

    /** Clicks that an accessibility service performs pass only while a screen reader explores by touch. */
    @Test
    public void inaccessibleViewsRefuseServiceClicksUnlessTouchExploring() {
        activity.setTheme(R.style.AppTheme);
        int[] clicks = {0};
        View[] views = {new InaccessibleView(activity), new InaccessibleMaterialButton(activity)};
        for (View view : views) {
            view.setOnClickListener(v -> clicks[0]++);
            assertFalse(view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        }
        assertTrue(clicks[0] == 0);

        Shadows.shadowOf((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setTouchExplorationEnabled(true);
        for (View view : views)
            assertTrue(view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        assertTrue(clicks[0] == 2);
    }
}
