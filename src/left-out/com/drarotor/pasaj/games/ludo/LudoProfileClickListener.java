/*
 * Routes clicks on LudoProfileFragment's controls to its static run...Click handlers, with the
 * fragment and the clicked view as arguments. The action code given at construction selects the
 * handler, so each control needs its own listener instance.
 */
package com.drarotor.pasaj.games.ludo;

import android.view.View;

public final /* synthetic */ class LudoProfileClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ LudoProfileFragment fragment;

    public /* synthetic */ LudoProfileClickListener(LudoProfileFragment ludoProfileFragment, int action) {
        this.action = action;
        this.fragment = ludoProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 4 map in order to free match, class selection, friendly game, customization
        // and settings; any other code, such as 5, opens coin purchase.
        switch (this.action) {
            case 0:
                LudoProfileFragment.runFreeMatchClick(this.fragment, view);
                return;
            case 1:
                LudoProfileFragment.runLudoClassSelectionClick(this.fragment, view);
                return;
            case 2:
                LudoProfileFragment.runFriendlyGameClick(this.fragment, view);
                return;
            case 3:
                LudoProfileFragment.runCustomizationClick(this.fragment, view);
                return;
            case 4:
                LudoProfileFragment.runSettingsClick(this.fragment, view);
                return;
            default:
                LudoProfileFragment.runCoinPurchaseClick(this.fragment, view);
                return;
        }
    }
}
