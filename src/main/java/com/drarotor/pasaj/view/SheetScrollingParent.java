/*
 * Scroll container that shares vertical scrolling with a nested RecyclerView. In onNestedPreScroll
 * it takes the scroll itself while moving down until it reaches its own bottom, and while moving
 * up only once the list is at its top. setScrollingEnabled switches its touch handling off, and
 * the first nested fling is passed over. After each measure it reports its size to
 * ParentMeasuringChild views placed directly inside its first child.
 */
package com.drarotor.pasaj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.logger.Logger;

public class SheetScrollingParent extends NestedScrollView2 {

    private boolean mScrollable = true;
    private boolean mIsFirstFling = true;

    public SheetScrollingParent(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SheetScrollingParent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SheetScrollingParent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    private static boolean isNsvScrolledToBottom(NestedScrollView nsv) {
        // canScrollVertically(1) is false at the bottom edge, and canScrollVertically(-1) is false
        // at the top edge.
        return !nsv.canScrollVertically(1);
    }

    private static boolean isNsvScrolledToTop(NestedScrollView nsv) {
        return !nsv.canScrollVertically(-1);
    }

    private static boolean isRvScrolledToBottom(RecyclerView rv) {
        LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
        int lastItemPosition = rv.getAdapter().getItemCount() - 1;

        return llm.findLastCompletelyVisibleItemPosition() == lastItemPosition;
    }

    private static boolean isRvScrolledToTop(RecyclerView rv) {
        LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();

        // Also false when no item is completely visible, because the layout manager then reports
        // no position.
        return llm.findFirstCompletelyVisibleItemPosition() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, touches are neither intercepted nor handled here.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only direct children of the first child are scanned; deeper views are not notified.
        if (getChildCount() > 0) {
            View child = getChildAt(0);

            if (child instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) child;

                child = null;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    child = vg.getChildAt(i);

                    if (child instanceof ParentMeasuringChild) {
                        ((ParentMeasuringChild) child).onParentMeasured(getMeasuredWidth(), getMeasuredHeight());
                    }
                }
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, int[] consumed, int type) {
        // The target must be a RecyclerView with a LinearLayoutManager and an adapter; any other
        // nested scrolling child fails here.
        RecyclerView rv = (RecyclerView) target;
        // && binds before ||, so this is true moving up while the list is at its top and this view
        // is not, or moving down while this view can still scroll down. Example: dy = 30 with room
        // left below scrolls this view by 30 and the list not at all.
        boolean forwardToSelf =     dy < 0
                                        && isRvScrolledToTop(rv)
                                        && !isNsvScrolledToTop(this) ||
                                    dy > 0
                                        && !isNsvScrolledToBottom(this);

        if (forwardToSelf) {
            scrollBy(0, dy);
            // The whole dy is reported as consumed, so the RecyclerView does not scroll it as
            // well.
            consumed[1] = dy;

            Logger.dLog(SheetScrollingParent.class, "Manual scrolling");
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed, type);

            Logger.dLog(SheetScrollingParent.class, "super.onNestedPreScroll() called");
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // The flag is never reset, so only the first fling in this view's life is skipped;
        // returning false leaves that fling to the child.
        if (mIsFirstFling) {
            // Ignore the very first fling

            mIsFirstFling = false;
            return false;
        } else {
            return super.onNestedPreFling(target, velocityX, velocityY);
        }
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    /**
     * Implemented by views that size themselves from this parent's measured width and height.
     */
    public interface ParentMeasuringChild {
        void onParentMeasured(int width, int height);
    }
}
