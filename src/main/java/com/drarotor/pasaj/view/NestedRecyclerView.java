package com.drarotor.pasaj.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * Vertical nested scrolling parent that lets an inner scrolling child try first, then takes the
 * touch itself once the child cannot scroll.
 */
public class NestedRecyclerView extends SingleTouchRecyclerView implements NestedScrollingParent
{
    private View nestedScrollTarget = null;
    private boolean childScrolled = false;
    private boolean parentScrolled = false;
    private boolean dispatching = false;

    public NestedRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        boolean fixing = nestedScrollTarget != null;
        if (fixing)
        {
            // set the flag that we're in the process of dispatching, so onInterceptTouchEvent() would know to not
            // intercept touches and give nested scrolling a chance first
            dispatching = true;
        }

        boolean result = super.dispatchTouchEvent(ev);

        if (fixing)
        {
            dispatching = false;

            // The second dispatch runs with dispatching false, so this time onInterceptTouchEvent
            // may claim the event.
            if (!result || parentScrolled)
            {
                // if no one in the hierarchy handled this touch, or the parent side has taken over the scroll,
                // dispatch the touch again so this view handles it by itself
                result = super.dispatchTouchEvent(ev);
            }
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // if we're dispatching the touch event, we should not intercept the touch (i.e. return false) as it
        // will give the child-view in the hierarchy an opportunity to handle the touch event by returning true in onTouchEvent()
        // and we will not be able to _intercept_ the touch then ;)
        // otherwise, if no one is interested in a scroll (either intercepting or respecting nested scrolling) then
        // we will get the touch event after this onInterceptTouchEvent() via our onTouchEvent().
        return !dispatching && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed)
    {
        if (target == nestedScrollTarget && !childScrolled)
        {
            // so if we already know that the child has scrolled, then we won't check anything for the current scroll session.
            // the current session is basically from when the view is touched until it is released...

            if (dyConsumed != 0)
            {
                // as soon as we see the child being scrolled in the vertical axis, we just remember that, as
                // we won't need to check everything again for the current session...
                childScrolled = true;
                parentScrolled = false;
            }
            else if (dyUnconsumed != 0)
            {
                parentScrolled = true;
                // the child couldn't scroll, so let the parent take care of things
                target.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes)
    {
        if ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0)
        {
            // remember the target and try to find out if it has anything to scroll or not...
            nestedScrollTarget = target;
            childScrolled = false;
            parentScrolled = false;
        }

        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes)
    {
        // Nested scrolling is accepted only on API 21 and above and only for the vertical axis.
        return Build.VERSION.SDK_INT >= 21 && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(View target)
    {
        // the nested scroll has stopped, so we should clean up...
        nestedScrollTarget = null;
        childScrolled = false;
        parentScrolled = false;
    }
}
