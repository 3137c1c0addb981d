/*
 * Click listener bound to a StoryFragment, where the index fixed at construction picks which of
 * five static StoryFragment handlers gets the fragment and clicked view: 0 opens the media picker,
 * 1 shows story views, 2 goes back, 3 shows the actions dialog.
 */
package com.drarotor.pasaj.content.view.story.set;

import android.view.View;

public final class StoryFragmentClickListener implements View.OnClickListener {
    public final int index;
    public final StoryFragment fragment;

    public StoryFragmentClickListener(StoryFragment storyFragment, int i) {
        this.index = i;
        this.fragment = storyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The default branch catches every value other than 0 to 3, so an out-of-range index
        // expands reactions instead of failing.
        switch (this.index) {
            case 0:
                StoryFragment.openMediaPicker(this.fragment, view);
                return;
            case 1:
                StoryFragment.showStoryViews(this.fragment, view);
                return;
            case 2:
                StoryFragment.goBack(this.fragment, view);
                return;
            case 3:
                StoryFragment.showActionsDialog(this.fragment, view);
                return;
            default:
                StoryFragment.expandReactions(this.fragment, view);
                return;
        }
    }
}
