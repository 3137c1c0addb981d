/*
 * Decides whether to intercept touches by feeding each intercepted event to a GestureDetector. Its
 * listener records whether the current gesture has scrolled and whether that scroll runs mostly
 * along an axis the layout manager can scroll. Before any scroll in a gesture, the decision is
 * RecyclerView's own. After a scroll, the decision also requires the listener's axis check on that
 * event. The flag resets on each new down event.
 */
package com.drarotor.pasaj.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SingleScrollRecyclerView extends RecyclerView {

    private GestureDetector mGestureDetector;
    private ScrollDetector mGestureListener;

    public SingleScrollRecyclerView(Context context) {
        super(context);

        init();
    }

    public SingleScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SingleScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public void init()
    {
        // The listener is also kept in a field so onInterceptTouchEvent can read its scrolled
        // flag.
        mGestureDetector =
                new GestureDetector(getContext(), (mGestureListener = new ScrollDetector()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // The detector returns the listener's result for this event, such as the onScroll axis
        // check; for events that fire no callback it returns false.
        boolean isSingleTouchOrNoTouch = mGestureDetector.onTouchEvent(event);
        // Once a scroll was seen, only intercept if it runs along a direction the layout manager can scroll
        if (mGestureListener.isScrolled())
            return isSingleTouchOrNoTouch && super.onInterceptTouchEvent(event);
        return super.onInterceptTouchEvent(event);
    }

    public class ScrollDetector extends GestureDetector.SimpleOnGestureListener
    {
        private boolean mIsScrolled;

        /**
         * Private, so only init creates the listener.
         */
        private ScrollDetector() {}

        public boolean isScrolled()
        {
            return mIsScrolled;
        }

        @Override
        public boolean onDown(MotionEvent e)
        {
            // Resets the flag at the start of every gesture; the inherited onDown returns false.
            mIsScrolled = false;
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // Set on the first scroll of a gesture and cleared again when the next gesture starts.
            mIsScrolled = true;

            LayoutManager manager = getLayoutManager();
            if (manager == null)
                return super.onScroll(e1, e2, distanceX, distanceY);

            // The dominant axis decides the check. For example, distanceX -12 and distanceY 5
            // count as horizontal, so a vertical-only layout manager returns false here.
            if (Math.abs(distanceX) > Math.abs(distanceY))
                return manager.canScrollHorizontally();
            else
                return manager.canScrollVertically();
        }
    }
}
