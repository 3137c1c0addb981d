/*
 * Wraps one of four fragment jobs (timer update, rolled-dice sound, audio focus request, message
 * bubble sound) as a Runnable, chosen by the constructor's type.
 */
package com.drarotor.pasaj.games.snakes.game;

public final class SnakesGameTask implements Runnable {

    public final SnakesGameFragment fragment;
    // Selects which fragment task this runnable performs.
    public final int type;

    public SnakesGameTask(SnakesGameFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Types 0, 1 and 2 call SnakesGameFragment directly; any other value runs the message
        // bubble sound through its nested SnakesChatAnimator class.
        switch (type) {
            case 0:
                SnakesGameFragment.runTimerUpdate(fragment);
                return;
            case 1:
                SnakesGameFragment.runRolledDiceSfx(fragment);
                return;
            case 2:
                SnakesGameFragment.requestAudioFocusUpdate(fragment);
                return;
            default:
                SnakesGameFragment.SnakesChatAnimator.runMessageBubbleSfx(fragment);
                return;
        }
    }

}
