/*
 * A list view that feeds every touch seen in onInterceptTouchEvent to a GestureDetector. Once that
 * detector has reported a scroll, interception also requires the detector's result, which is true
 * only when the layout manager can scroll along the gesture's dominant axis. Until then the normal
 * RecyclerView interception applies.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class SingleScrollRecyclerView extends RecyclerView
{
    private GestureDetector gestureDetector;
    private GestureListener gestureListener;

    public SingleScrollRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initGestureDetector();
    }

    public void initGestureDetector()
    {
        // The assignment inside the argument keeps the field and the detector's listener the same
        // object; calling this again replaces both and starts with scrolled false.
        gestureDetector = new GestureDetector(getContext(), gestureListener = new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e)
    {
        // Events the detector does not report as handled, such as a down, return false here, so
        // once a scroll has been seen they are not intercepted.
        boolean gestureHandled = gestureDetector.onTouchEvent(e); //Feeds the gesture detector so the scroll direction is known
        if(gestureListener.hasScrolled())
            return gestureHandled && super.onInterceptTouchEvent(e); //Only when the layout manager can scroll in the gesture's direction
        else
            return super.onInterceptTouchEvent(e);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        /**
         * Set on the first scroll and not cleared afterwards, so from then on every intercept goes
         * through the direction check.
         */
        private boolean scrolled;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            scrolled = true;

            LayoutManager layoutManager = getLayoutManager();
            if(layoutManager == null)
                return super.onScroll(e1, e2, distanceX, distanceY);
            else
                return Math.abs(distanceX) > Math.abs(distanceY) ? layoutManager.canScrollHorizontally() : layoutManager.canScrollVertically();
        }

        boolean hasScrolled()
        {
            return scrolled;
        }
    }
}
