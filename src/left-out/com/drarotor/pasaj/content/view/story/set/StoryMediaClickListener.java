/*
 * Click listener tying a StoryFragment to one StoryingMedia item. The two constructors differ only
 * in argument order, and that order picks the action: (fragment, media) sets index 0 and retries
 * posting, while (media, fragment) sets index 1 and cancels posting.
 */
package com.drarotor.pasaj.content.view.story.set;

import android.view.View;

import com.drarotor.pasaj.model.content.story.create.StoryingMedia;

public final class StoryMediaClickListener implements View.OnClickListener {
    public final int index;
    public final StoryFragment fragment;
    public final StoryingMedia media;

    /**
     * The index is not a parameter but fixed by which constructor is used, so swapping the
     * argument order at a call site turns retry into cancel.
     */
    public StoryMediaClickListener(StoryFragment storyFragment, StoryingMedia storyingMedia) {
        this.index = 0;
        this.fragment = storyFragment;
        this.media = storyingMedia;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                StoryFragment.retryPosting(this.fragment, this.media, view);
                return;
            default:
                // Reached only with index 1, because the two constructors set nothing but 0 or 1.
                StoryingMedia media = this.media;
                StoryFragment.onCancelPostingClicked(this.fragment, media, view);
                return;
        }
    }

    public StoryMediaClickListener(StoryingMedia storyingMedia, StoryFragment storyFragment) {
        this.index = 1;
        this.media = storyingMedia;
        this.fragment = storyFragment;
    }
}
