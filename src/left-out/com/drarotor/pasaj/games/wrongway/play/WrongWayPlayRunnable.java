/*
 * Defers a chat scroll as a Runnable that can be posted for later execution. It keeps the target
 * value and calls one of two fragment scroll methods when run: mode 0 calls scrollChatToPosition,
 * and any other mode calls scrollChatTo.
 */
package com.drarotor.pasaj.games.wrongway.play;

public final class WrongWayPlayRunnable implements Runnable {
    /**
     * The target is passed unchanged to the chosen scroll method; in the constructor it is the
     * second argument and the mode is the third.
     */
    public final int scrollTo;
    public final WrongWayPlayFragment fragment;
    // Selects which fragment callback this instance forwards to.
    public final int mode;

    public WrongWayPlayRunnable(WrongWayPlayFragment wrongWayPlayFragment, int i, int i2) {
        this.mode = i2;
        this.fragment = wrongWayPlayFragment;
        this.scrollTo = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                WrongWayPlayFragment.scrollChatToPosition(this.fragment, this.scrollTo);
                return;
            default:
                WrongWayPlayFragment.scrollChatTo(this.fragment, this.scrollTo);
                return;
        }
    }
}
