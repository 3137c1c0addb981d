/*
 * Defers a loading-state update for either the castle screen or the miner screen. The info,
 * fragment and two flags captured at construction are passed unchanged to the static handler that
 * the index picks when the runnable runs.
 */
package com.drarotor.pasaj.games.castle.game;

import android.os.Parcelable;

import com.drarotor.pasaj.component.fragment.BaseBindingFragment;
import com.drarotor.pasaj.games.miner.MinerFragment;
import com.drarotor.pasaj.model.games.castle.CastleInfo;
import com.drarotor.pasaj.model.games.miner.MinerInfo;

public final class InfoRestoreRunnable implements Runnable {
    public final int caseIndex;
    /**
     * Kept as a plain Parcelable so one class can serve both screens; run casts it to CastleInfo
     * or MinerInfo according to the index.
     */
    public final Parcelable info;
    public final BaseBindingFragment fragment;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public InfoRestoreRunnable(Parcelable parcelable, BaseBindingFragment baseBindingFragment, boolean firstFlag, boolean secondFlag, int caseIndex) {
        this.caseIndex = caseIndex;
        this.info = parcelable;
        this.fragment = baseBindingFragment;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void run() {
        // The info and fragment must match the chosen case, because each branch casts both without
        // checking and a mismatch throws ClassCastException.
        switch (caseIndex) {
            case 0:
                CastleGameFragment.updateLoadingOnUi((CastleInfo) this.info, (CastleGameFragment) this.fragment, this.firstFlag, this.secondFlag);
                return;
            default:
                MinerFragment.applyLoadingState((MinerInfo) this.info, (MinerFragment) this.fragment, this.firstFlag, this.secondFlag);
                return;
        }
    }
}
