/*
 * Packages one of two fragment tasks as a Runnable so it can run later. Type 0 runs the pending
 * update, and any other type calls SnakesFriendlyGameUsersFragment$onBindingCreated$1$2.run with
 * the fragment.
 */
package com.drarotor.pasaj.games.snakes.game.friendly;

/** Runs one of the fragment's deferred tasks, chosen by {@code type}. */
public final class SnakesFriendlyGameUsersRunnable implements Runnable {
    public final int type;
    public final SnakesFriendlyGameUsersFragment fragment;

    @Override
    public final void run() {
        // The runnable holds a strong reference to the fragment, so whatever keeps the runnable
        // also keeps the fragment reachable until it runs or is dropped.
        switch (this.type) {
            case 0:
                SnakesFriendlyGameUsersFragment.runPendingUpdate(this.fragment);
                return;
            default:
                SnakesFriendlyGameUsersFragment$onBindingCreated$1$2.run(this.fragment);
                return;
        }
    }

    public SnakesFriendlyGameUsersRunnable(SnakesFriendlyGameUsersFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
