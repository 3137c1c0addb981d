/*
 * Defers one of two messaging actions into a Runnable: kind 0 binds a native ad holder's view
 * later, and any other kind shows the presenter's updater progress.
 */
package com.drarotor.pasaj.messaging;

public final class MessagingActionRunnable implements Runnable
{
    public final int kind;
    public final Object target;

    public MessagingActionRunnable(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        // kind selects the target type and the action run on it
        switch(kind)
        {
            // target is cast per kind, so a mismatched pair fails with ClassCastException only
            // when run, not when built.
            case 0: MessagingAdapter.NativeAdViewHolder.bindViewLater((MessagingAdapter.NativeAdViewHolder)target); break;
            default: MessagingPresenter.showProgressForUpdater((MessagingPresenter)target); break;
        }
    }
}
