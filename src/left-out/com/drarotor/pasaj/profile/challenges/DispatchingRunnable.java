/*
 * Runs one of three fragment UI tasks chosen by an integer kind, so a single Runnable class serves
 * each posted task. Kind 0 shows the normal state, 1 shows the failed state, and any other value
 * hides header progress on a binding target.
 */
package com.drarotor.pasaj.profile.challenges;

import com.drarotor.pasaj.databinding.FragmentChallengesBinding;

public final class DispatchingRunnable implements Runnable {
    // Selects which task runs for the target.
    public final int kind;
    public final Object target;

    public DispatchingRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: { ChallengesFragment.showNormalState2((ChallengesFragment) target); return; }
            case 1: { ChallengesFragment.showFailedState((ChallengesFragment) target); return; }
            default: { ChallengesFragment.hideHeaderProgress((FragmentChallengesBinding) target); return; }
        }
    }
}
