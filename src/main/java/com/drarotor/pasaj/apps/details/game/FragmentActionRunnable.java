/*
 * Defers one of two static calls until run: the constructor stores kind, target and argument, and
 * run casts target and argument to the types that kind needs.
 */
package com.drarotor.pasaj.apps.details.game;


import com.drarotor.pasaj.content.create.post.NewPostRequest;
import com.drarotor.pasaj.content.create.story.NewStoryFragment;
import com.drarotor.pasaj.content.create.story.NewStoryFragmentRunnable;
import com.drarotor.pasaj.model.content.post.create.PostingMedia;


// Shared deferred call; kind selects which static helper runs with target and argument.
public final class FragmentActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public FragmentActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The casts are checked only when run executes, so a mismatched target or argument
            // throws ClassCastException then, not at construction.
            case 6: NewPostRequest.retryPostingMedia((NewPostRequest)target, (PostingMedia)argument); break;
            case 7: NewStoryFragment.performSetupCover((NewStoryFragment)target, (NewStoryFragmentRunnable)argument); break;
            // Any kind other than 6 or 7 fails at run time, with the kind in the message.
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
