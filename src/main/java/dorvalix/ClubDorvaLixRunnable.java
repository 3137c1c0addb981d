/*
 * Holds a fragment and a mode, and on run calls one of three fragment methods, hide progress, show
 * progress or dispose.
 */
package dorvalix;

import com.drarotor.pasaj.messaging.chat.club.join.rules.ClubDorvaLixFragment;

// Runs one of several fragment actions, selected by mode.
public final class ClubDorvaLixRunnable implements Runnable {
    public ClubDorvaLixRunnable(ClubDorvaLixFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    public final int mode;
    public final ClubDorvaLixFragment fragment;

    @Override
    public final void run() {
        // Mode 0 hides and 1 shows progress; any other value disposes the fragment.
        switch (this.mode) {
            case 0:
                this.fragment.hideActivityProgress();
                return;
            case 1:
                this.fragment.showActivityProgress();
                return;
            default:
                this.fragment.disposeFragment();
        }
    }
}
