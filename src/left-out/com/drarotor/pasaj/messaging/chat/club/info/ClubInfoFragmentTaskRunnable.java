/*
 * Runs one of several ClubInfoFragment UI steps, or a title scroll on a TitleViewHolder, when
 * posted as a Runnable. The integer from construction picks the step, and the stored target is
 * cast to suit it. Because one class stands in for many small callbacks, the type code and the
 * kind of target object must agree.
 */
package com.drarotor.pasaj.messaging.chat.club.info;

public final class ClubInfoFragmentTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ClubInfoFragmentTaskRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Types 0 to 9 need a ClubInfoFragment target, and any other value treats the target as a
        // TitleViewHolder. A mismatch throws ClassCastException when run, not when constructed.
        switch (this.type) {
            case 0:
                ClubInfoFragment.showProgressOnUi((ClubInfoFragment) this.target);
                break;
            case 1:
                ClubInfoFragment.hideProgressOnUi((ClubInfoFragment) this.target);
                break;
            case 2:
                ClubInfoFragment.showMembersProgressOnUi((ClubInfoFragment) this.target);
                break;
            case 3:
                ClubInfoFragment.hideMembersProgressOnUi((ClubInfoFragment) this.target);
                break;
            case 4:
                ClubInfoFragment.showMembersFailedOnUi((ClubInfoFragment) this.target);
                break;
            case 5:
                ClubInfoFragment.showNetworkFailedOnUi((ClubInfoFragment) this.target);
                break;
            case 6:
                ClubInfoFragment.showUnauthorizedOnUi((ClubInfoFragment) this.target);
                break;
            case 7:
                ClubInfoFragment.onClubLeftOnUi((ClubInfoFragment) this.target);
                break;
            case 8:
                ClubInfoFragment.onClubDeletedOnUi((ClubInfoFragment) this.target);
                break;
            case 9:
                ClubInfoFragment.notifyInfoChangedOnUi((ClubInfoFragment) this.target);
                break;
            default:
                ClubInfoAdapter.TitleViewHolder.scrollToTitle((ClubInfoAdapter.TitleViewHolder) this.target);
                break;
        }
    }
}
