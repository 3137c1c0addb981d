/*
 * Packs a target object and an int code into a Runnable, so a timeline step can be handed to
 * anything that runs Runnables and, when run, is carried out by one static TimelineView method
 * chosen by the code.
 */
package com.drarotor.pasaj.component.fragment.timeline;

public final class TimelineTask implements Runnable {
    public final int type;
    public final Object target;

    public TimelineTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every code expects a TimelineView target; a wrong target throws ClassCastException.
        switch (type) {
            // Codes 0 to 5 pick fixed steps; 6 or any other value, negatives included, changes the
            // thumbnail.
            case 0: TimelineView.initialize((TimelineView) target); break;
            case 1: TimelineView.loadNext((TimelineView) target); break;
            case 2: TimelineView.loadNew((TimelineView) target); break;
            case 3: TimelineView.updateAudio((TimelineView) target); break;
            case 4: TimelineView.onAudioError((TimelineView) target); break;
            case 5: TimelineView.clickComment((TimelineView) target); break;
            default: TimelineView.changeThumbnail((TimelineView) target); break;
        }
    }
}
