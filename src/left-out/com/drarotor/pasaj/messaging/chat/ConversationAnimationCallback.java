/*
 * Adapts fragment callbacks to two interfaces at once. Animator updates go to one of three static
 * ConversationFragment handlers, chosen by the mode fixed at construction. The worker-thread
 * callback forwards its Handler to checkExpiringMessages. The mode only matters to
 * onAnimationUpdate.
 */
package com.drarotor.pasaj.messaging.chat;

import android.os.Handler;

import com.drarotor.pasaj.util.ControlledValueAnimator;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

public final class ConversationAnimationCallback implements ControlledValueAnimator.UpdateListener, FragmentExecutorHelper.WorkerThreadCallback {
    public final int mode;
    public final ConversationFragment fragment;

    public ConversationAnimationCallback(ConversationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(Object value) {
        int mode = this.mode;
        // The animated value must be a Float. Another type throws ClassCastException here, and
        // null throws NullPointerException when it is unboxed.
        float fraction = (Float) value;
        switch (mode) {
            case 0: ConversationFragment.onReplyActionsAnimated(fragment, fraction); break;
            case 1: ConversationFragment.onRecordingAnimationUpdated(fragment, fraction); break;
            // Any mode other than 0 or 1 lands here, negative values included.
            default: ConversationFragment.onMessageActionsAnimated(fragment, fraction); break;
        }
    }

    @Override
    public void run(Handler handler) {
        ConversationFragment.checkExpiringMessages(fragment, handler);
    }
}
