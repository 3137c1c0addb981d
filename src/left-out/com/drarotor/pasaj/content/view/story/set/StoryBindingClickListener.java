/*
 * Click listener that holds a FragmentStoryBinding and forwards each click, with the clicked view,
 * to one of three static StoryFragment handlers picked by the index given at construction.
 */
package com.drarotor.pasaj.content.view.story.set;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentStoryBinding;

public final class StoryBindingClickListener implements View.OnClickListener {
    public final int index;
    public final FragmentStoryBinding binding;

    public StoryBindingClickListener(FragmentStoryBinding fragmentStoryBinding, int i) {
        this.index = i;
        this.binding = fragmentStoryBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 skips and 1 triggers posting; every other value, including negatives, reverses
        // the stories.
        switch (this.index) {
            case 0:
                StoryFragment.skipStory(this.binding, view);
                return;
            case 1:
                StoryFragment.performPostingClick(this.binding, view);
                return;
            default:
                StoryFragment.reverseStories(this.binding, view);
                return;
        }
    }
}
