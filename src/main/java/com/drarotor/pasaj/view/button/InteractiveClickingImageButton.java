/*
 * Sends both taps and long presses of an image button to one listener that returns a boolean.
 * Registering that listener makes the button its own click and long-click listener. A tap stores
 * the listener's result, which performClick then ANDs with the framework result. A long press
 * returns the listener's result directly as its consumed flag.
 */
package com.drarotor.pasaj.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

public class InteractiveClickingImageButton extends AppCompatImageButton implements View.OnClickListener, View.OnLongClickListener {
    private OnClickInteractiveListener mClickInteractiveListener;
    /**
     * Only onClick writes this flag, so it stays false until the first tap and keeps its last
     * value after that.
     */
    private boolean mIsClickEventHandled;

    public interface OnClickInteractiveListener {
        boolean onClick(View view);
    }

    public InteractiveClickingImageButton(Context context) {
        super(context);
    }

    public InteractiveClickingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractiveClickingImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // This runs inside super.performClick, so the flag is fresh when performClick reads it
        // right after.
        mIsClickEventHandled = mClickInteractiveListener.onClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        // The same listener handles long presses, and its result tells the framework whether the
        // long press was consumed.
        return mClickInteractiveListener.onClick(v);
    }

    @Override
    public boolean performClick() {
        //Calls the super implementation, which generates an AccessibilityEvent
        //and calls the onClick() listener on the view, if any
        return super.performClick() && mIsClickEventHandled;
    }

    public void setOnClickInteractiveListener(@Nullable OnClickInteractiveListener l) {
        mClickInteractiveListener = l;
        // Both callbacks are registered only for a non-null listener, so onClick and onLongClick
        // are not reached through them while the field is null.
        super.setOnClickListener(l != null ? this : null);
        super.setOnLongClickListener(l != null ? this : null);
    }
}
