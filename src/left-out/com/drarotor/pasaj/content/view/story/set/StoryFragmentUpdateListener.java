/*
 * One object serving two StoryFragment callbacks. As an animator update listener, it pushes each
 * animated float into the fragment as an alpha value. As a pre-IME key listener, it forwards key
 * events to onReplyKey. The index only picks the alpha target; onKeyPreIme ignores it.
 */
package com.drarotor.pasaj.content.view.story.set;

import android.view.KeyEvent;

import com.drarotor.pasaj.util.ControlledValueAnimator;
import com.drarotor.pasaj.view.text.edit.PreImeAutoCompleteTextView;

public final class StoryFragmentUpdateListener implements ControlledValueAnimator.UpdateListener, PreImeAutoCompleteTextView.EditTextImeListener {
    public final int index;
    public final StoryFragment fragment;

    public StoryFragmentUpdateListener(StoryFragment storyFragment, int i) {
        this.index = i;
        this.fragment = storyFragment;
    }

    @Override // com.drarotor.pasaj.util.ControlledValueAnimator.UpdateListener
    public void onAnimationUpdate(Object obj) {
        int i = this.index;
        // The animated value must be a Float, since it is unboxed before the switch; any other
        // type throws ClassCastException whatever the index.
        float floatValue = ((Float) obj).floatValue();
        switch (i) {
            case 0:
                // Index 0 drives the controls' alpha and every other index the overlay's, so one
                // animator instance drives only one of them.
                StoryFragment.setControlsAlpha(this.fragment, floatValue);
                return;
            default:
                StoryFragment.setOverlayAlpha(this.fragment, floatValue);
                return;
        }
    }

    @Override // com.drarotor.pasaj.view.text.edit.PreImeAutoCompleteTextView.EditTextImeListener
    public boolean onKeyPreIme(int i, KeyEvent keyEvent) {
        return StoryFragment.onReplyKey(this.fragment, i, keyEvent);
    }
}
