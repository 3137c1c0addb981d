/*
 * Runnable that applies one of three actions to a ProfilePersonalizationFragment, chosen by an int
 * code: 0 hides the activity progress, 1 shows it, and any other value disposes of the fragment.
 */
package com.drarotor.pasaj.profile.options.setting.personalization;

public final class FragmentActionRunnable implements Runnable {
    public final int action;
    public final ProfilePersonalizationFragment fragment;

    public FragmentActionRunnable(ProfilePersonalizationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                fragment.hideActivityProgress();
                break;
            case 1:
                fragment.showActivityProgress();
                break;
            default:
                fragment.disposeFragment();
                break;
        }
    }
}
