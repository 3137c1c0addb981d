/*
 * Defers a string to one of two MainActivity handlers: kind 0 goes to processText, every other
 * kind to applyText.
 */
package com.drarotor.pasaj.component.activity.main;

public final class MainActivityStringTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final String text;

    /**
     * Parameter names differ from the fields: owner is stored as activity, payload as text.
     */
    public MainActivityStringTask(MainActivity owner, String payload, int kind) {
        this.kind = kind;
        activity = owner;
        text = payload;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            MainActivity.processText(activity, text);
        } else {
            MainActivity.applyText(activity, text);
        }
    }
}
