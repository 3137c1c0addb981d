/*
 * A list view that always reports it can scroll down, but reports it can scroll up only while a
 * finger is on it. The touching flag is tracked in onTouchEvent.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class UserTouchableRecyclerView extends RecyclerView
{
    private boolean touching;

    public UserTouchableRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        touching = false;
    }

    @Override
    public boolean canScrollVertically(int direction)
    {
        // Direction 1 gives true; -1 gives true only while touching; 0 gives false.
        return direction > 0 || (direction < 0 && touching);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        // ACTION_CANCEL is handled like ACTION_UP, so a cancelled gesture clears touching.
        if(e.getAction() == MotionEvent.ACTION_DOWN)
            touching = true;
        else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)
            touching = false;

        return super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e)
    {
        return super.onInterceptTouchEvent(e);
    }
}
