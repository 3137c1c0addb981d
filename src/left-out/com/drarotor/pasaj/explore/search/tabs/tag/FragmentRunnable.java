/*
 * Runnable that calls one of two TagSearchFragment methods depending on kind: 0 runs
 * runShowResultsProgress, and every other value runs runShowNormal, so each instance performs one
 * fixed action.
 */
package com.drarotor.pasaj.explore.search.tabs.tag;

public final class FragmentRunnable implements Runnable {
    public final int kind;

    public final TagSearchFragment fragment;

    public FragmentRunnable(TagSearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                fragment.runShowResultsProgress();
                break;
            }
            default: {
                fragment.runShowNormal();
                break;
            }
        }
    }
}
