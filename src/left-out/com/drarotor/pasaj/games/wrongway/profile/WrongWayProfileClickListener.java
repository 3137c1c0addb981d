/*
 * Routes clicks to one of four static WrongWayProfileFragment handlers, chosen by an action code
 * fixed at construction. Only the fragment and the clicked view are passed on; no binding is
 * involved.
 */
package com.drarotor.pasaj.games.wrongway.profile;

import android.view.View;

public final class WrongWayProfileClickListener implements View.OnClickListener {
    /**
     * 0 is back, 1 is coin exchange and 2 is guide; any other value opens the settings dialog.
     */
    public final int action;
    public final WrongWayProfileFragment fragment;

    public WrongWayProfileClickListener(WrongWayProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // Dispatches the click to the fragment handler selected by action.
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: WrongWayProfileFragment.onBackClicked(fragment, view); break;
            case 1: WrongWayProfileFragment.onCoinExchangeClicked2(fragment, view); break;
            case 2: WrongWayProfileFragment.onGuideClicked(fragment, view); break;
            default: WrongWayProfileFragment.openSettingsDialog(fragment, view); break;
        }
    }
}
