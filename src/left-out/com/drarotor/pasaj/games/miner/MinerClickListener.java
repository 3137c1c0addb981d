/*
 * Click listener for the miner screen that passes the clicked view to MinerFragment: type 0 goes
 * to the header button handler, every other type to the footer one.
 */
package com.drarotor.pasaj.games.miner;

import android.view.View;

public final class MinerClickListener implements View.OnClickListener
{
    public final int type;
    public final MinerFragment fragment;

    public MinerClickListener(MinerFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: MinerFragment.onHeaderButtonClick(fragment, v); break;
            default: MinerFragment.onFooterButtonClick(fragment, v);
        }
    }
}
