/*
 * Runnable that pairs a StoryFragment with one Story, so the story handed over is the one captured
 * at creation; index 0 runs the attach callback and any other index the detach callback.
 */
package com.drarotor.pasaj.content.view.story.set;

import com.drarotor.pasaj.model.content.story.Story;

public final class StoryFragmentStoryTask implements Runnable {
    public final int index;
    public final StoryFragment fragment;
    public final Story story;

    public StoryFragmentStoryTask(StoryFragment storyFragment, Story story, int i) {
        this.index = i;
        this.fragment = storyFragment;
        this.story = story;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both fields are final, so a task that runs later still passes the Story given at
        // construction, not one read from the fragment at run time.
        switch (this.index) {
            case 0:
                StoryFragment.runAttachCallback(this.fragment, this.story);
                return;
            default:
                StoryFragment.runDetachCallback(this.fragment, this.story);
                return;
        }
    }
}
