/*
 * Runnable that shows the fragment's toolbar progress when kind is 0 and hides it for any other
 * kind.
 */
package com.drarotor.pasaj.profile.rankperks;

public final class RankPerksTask implements Runnable {
    public final int kind;
    public final RankPerksFragment fragment;

    public RankPerksTask(RankPerksFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: RankPerksFragment.showToolbarProgress(fragment);
                break;
            default: RankPerksFragment.hideToolbarProgress(fragment);
        }
    }
}
