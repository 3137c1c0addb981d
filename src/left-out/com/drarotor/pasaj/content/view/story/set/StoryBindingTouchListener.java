/*
 * Touch listener over a FragmentStoryBinding that hands each touch event to
 * StoryFragment.onNextButtonTouch when index is 0 and to onPrevButtonTouch for any other index.
 */
package com.drarotor.pasaj.content.view.story.set;

import android.view.MotionEvent;
import android.view.View;

import com.drarotor.pasaj.databinding.FragmentStoryBinding;

public final class StoryBindingTouchListener implements View.OnTouchListener {
    public final int index;
    public final FragmentStoryBinding binding;

    public StoryBindingTouchListener(FragmentStoryBinding fragmentStoryBinding, int i) {
        this.index = i;
        this.binding = fragmentStoryBinding;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.index) {
            case 0:
                return StoryFragment.onNextButtonTouch(this.binding, view, motionEvent);
            default:
                return StoryFragment.onPrevButtonTouch(this.binding, view, motionEvent);
        }
    }
}
