/*
 * Kotlin Function0 that, on each invoke, asks the StoryFragment to build an animator: index 0
 * yields the controls alpha animator, any other index the touch overlay animator.
 */
package com.drarotor.pasaj.content.view.story.set;

import kotlin.jvm.functions.Function0;

public final class StoryFragmentSupplier implements Function0 {
    public final int index;
    public final StoryFragment fragment;

    public StoryFragmentSupplier(StoryFragment storyFragment, int i) {
        this.index = i;
        this.fragment = storyFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return StoryFragment.createControlsAlphaAnimator(this.fragment);
            default:
                return StoryFragment.createTouchOverlayAnimator(this.fragment);
        }
    }
}
