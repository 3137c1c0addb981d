package com.drarotor.pasaj.view.recycler;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A custom views that has a flag to enter or prevent touch events
 */

public class UnTouchableRecyclerView extends RecyclerView
{
    /**
     * The view starts out touchable, so it behaves like a plain RecyclerView until
     * setTouchable(false) is called.
     */
    private boolean touchable = true; // flag to accept or prevent touch events


    public UnTouchableRecyclerView(Context context) {
        super(context);
    }

    public UnTouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnTouchableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * While touchable, this defers to RecyclerView's own handling, so the list scrolls as usual.
     * While untouchable, it consumes the event without scrolling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchable ? super.onTouchEvent(event) : true;
    }


    /**
     * Intercepting while untouchable stops children from getting touch events, so the whole list
     * ignores input. While touchable, RecyclerView's own interception lets drags over the
     * children scroll the list.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return touchable ? super.onInterceptTouchEvent(event) : true;
    }


    /**
     * Sets touch flag.
     * @param touchable Sets this view touchable or not.
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
