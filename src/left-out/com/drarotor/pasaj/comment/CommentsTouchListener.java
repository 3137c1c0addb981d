/*
 * Forwards every touch on the attached view to the static CommentsFragment.onListTouch and returns
 * its result as the consumed flag.
 */
package com.drarotor.pasaj.comment;

import android.view.MotionEvent;
import android.view.View;

public final class CommentsTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return CommentsFragment.onListTouch(view, motionEvent);
    }
}
