/*
 * Adapts a ClubSettingsFragment to two callback interfaces, an item offset listener and a
 * worker-thread callback, by forwarding each call with the fragment to a static method on
 * ClubSettingsFragment.
 */
package com.drarotor.pasaj.messaging.chat.club.settings;

import android.os.Handler;

import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

public final class ClubSettingsOffsetCallback
        implements ItemOffsetDecoration.OffsetListener, FragmentExecutorHelper.WorkerThreadCallback
{
    public final ClubSettingsFragment fragment;

    public ClubSettingsOffsetCallback(ClubSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Returns what the fragment computes for this position, edge and view type, with no adjustment
     * here.
     */
    @Override public int getOffset(int position, ItemOffsetDecoration.OffsetListener.Edge edge, int itemViewType)
    {
        return ClubSettingsFragment.computeItemOffset(fragment, position, edge, itemViewType);
    }

    /**
     * The handler is passed through unchanged so the fragment can schedule its refresh on it.
     */
    @Override public void run(Handler handler)
    {
        ClubSettingsFragment.scheduleSuspensionRefresh(fragment, handler);
    }
}
