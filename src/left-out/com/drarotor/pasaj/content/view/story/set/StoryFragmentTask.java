/*
 * Runnable holding only a StoryFragment that, when run, performs one of six fragment actions
 * chosen by index: 0 next story, 1 reply-sent toast, 2 reload on completion, 3 start playback, 4
 * pause playback.
 */
package com.drarotor.pasaj.content.view.story.set;

public final class StoryFragmentTask implements Runnable {
    public final int index;
    public final StoryFragment fragment;

    public StoryFragmentTask(StoryFragment storyFragment, int i) {
        this.index = i;
        this.fragment = storyFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Nothing but the fragment is captured, so each action works on the fragment's state at
        // the moment the task runs. Every index outside 0 to 4 goes to the previous story.
        switch (this.index) {
            case 0:
                StoryFragment.goToNextStory(this.fragment);
                return;
            case 1:
                StoryFragment.showReplySentToast(this.fragment);
                return;
            case 2:
                StoryFragment.reloadStoriesOnComplete(this.fragment);
                return;
            case 3:
                StoryFragment.startPlayback(this.fragment);
                return;
            case 4:
                StoryFragment.pausePlayback(this.fragment);
                return;
            default:
                StoryFragment.goToPreviousStory(this.fragment);
                return;
        }
    }
}
