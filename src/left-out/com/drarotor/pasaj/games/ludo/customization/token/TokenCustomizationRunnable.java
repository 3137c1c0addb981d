/*
 * Runnable that toggles the token customization progress indicator on the fragment it holds.
 */
package com.drarotor.pasaj.games.ludo.customization.token;

public final class TokenCustomizationRunnable implements Runnable {
    public final int type;
    public final LudoTokenCustomizationFragment fragment;

    public TokenCustomizationRunnable(LudoTokenCustomizationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Only type 0 shows the indicator; 1 or any other value falls through to hiding it.
        if (type == 0) LudoTokenCustomizationFragment.showProgressOnUi(fragment);
        else LudoTokenCustomizationFragment.hideProgressOnUi(fragment);
    }
}
