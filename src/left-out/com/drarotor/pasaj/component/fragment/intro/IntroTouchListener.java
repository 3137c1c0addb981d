/*
 * Dispatches a touch event to one of four static handlers chosen by an integer type, casting the
 * stored target to the class that handler expects and returning that handler's result as the
 * consumed flag.
 */
package com.drarotor.pasaj.component.fragment.intro;

import android.view.MotionEvent;
import android.view.View;

import com.drarotor.pasaj.databinding.FragmentWrongwayPlayBinding;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.messaging.chat.ConversationAdapter;
import com.drarotor.pasaj.messaging.chat.ConversationFragment;

/**
 * One class serves several screens, so the target's real class must match the type given with it,
 * or the cast fails with a ClassCastException when the view is touched.
 */
public final class IntroTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public IntroTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (type) {
            case 0: {
                return IntroFragment.onSlidesTouch((IntroFragment) target, view, event);
            }
            case 1: {
                return WrongWayPlayFragment.onWinnerCardOutsideTouch((FragmentWrongwayPlayBinding) target, view, event);
            }
            case 2: {
                return ConversationAdapter.SelectionViewHolder.onItemTouch((ConversationAdapter.SelectionViewHolder) target, view, event);
            }
            // Any type other than 0, 1 or 2 goes to the conversation message handler.
            default: {
                return ConversationFragment.onMessageTouch((ConversationFragment) target, view, event);
            }
        }
    }
}
