/*
 * Runs one argument-free action on a stored target, which must be a GroupInfoFragment for cases 0
 * to 4 and a GroupInfoAdapter.TitleViewHolder for every other case.
 */
package com.drarotor.pasaj.messaging.chat.group.info;

public final class TargetActionRunnable implements Runnable {
    public final int caseId;
    /**
     * Typed as Object so both target classes fit; the cast in run() throws ClassCastException if
     * the target does not match caseId.
     */
    public final Object target;

    public TargetActionRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                GroupInfoFragment.clearMembersForSearch((GroupInfoFragment) this.target);
                return;
            case 1:
                GroupInfoFragment.onJoinFailed((GroupInfoFragment) this.target);
                return;
            case 2:
                GroupInfoFragment.handleConversationDeleted((GroupInfoFragment) this.target);
                return;
            case 3:
                ((GroupInfoFragment) this.target).showActivityProgress();
                return;
            case 4:
                ((GroupInfoFragment) this.target).hideActivityProgress();
                return;
            // For example, caseId 5 or -1 scrolls the title holder.
            default:
                ((GroupInfoAdapter.TitleViewHolder) this.target).scrollToUsersTitle();
                return;
        }
    }
}
