/*
 * Runnable that holds a target and an x/y offset pair and, when run, passes them to one of three
 * static methods picked by kind.
 */
package com.drarotor.pasaj.profile.rankperks;

import com.drarotor.pasaj.view.group.ClippingLinearLayout;

public final class RankPerksScrollTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int offsetX;
    public final int offsetY;

    public RankPerksScrollTask(Object target, int offsetX, int offsetY, int kind) {
        this.kind = kind;
        this.target = target;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 need a RankPerksFragment target and any other kind a ClippingLinearLayout;
        // a target of the wrong type fails with ClassCastException.
        switch (kind) {
            case 0: RankPerksFragment.applyRankPerkConfigureFailed((RankPerksFragment) target, offsetX, offsetY);
                break;
            case 1: RankPerksFragment.applyRankPerkConfigured((RankPerksFragment) target, offsetX, offsetY);
                break;
            default: ClippingLinearLayout.measureAndClipChildren((ClippingLinearLayout) target, offsetX, offsetY);
        }
    }
}
