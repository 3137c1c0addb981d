/*
 * Forwards two callback interfaces to one LotteryFragment. Item-offset queries from
 * ItemOffsetDecoration and the worker-thread callback from FragmentExecutorHelper reach the
 * fragment's own methods unchanged, so the logic for both lives in the fragment.
 */
package com.drarotor.pasaj.profile.lottery;

import android.os.Handler;

import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

public final class LotteryCallbacks implements ItemOffsetDecoration.OffsetListener, FragmentExecutorHelper.WorkerThreadCallback {
    public final LotteryFragment fragment;
    public LotteryCallbacks(LotteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getOffset(int edge, ItemOffsetDecoration.OffsetListener.Edge which, int size) {
        return fragment.getItemOffset(edge, which, size);
    }

    @Override
    public final void run(Handler handler) {
        fragment.scheduleTimerUpdate(handler);
    }
}
