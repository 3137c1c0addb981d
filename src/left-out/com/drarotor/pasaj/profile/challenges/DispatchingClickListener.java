/*
 * Forwards a view click to one of two static handlers chosen by an integer kind. Kind 0 retries
 * the header through the adapter listener, and any other value runs the fragment's inform handler
 * with the target cast to a MaterialButton.
 */
package com.drarotor.pasaj.profile.challenges;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class DispatchingClickListener implements View.OnClickListener {
    // Selects which click handler runs for the target.
    public final int kind;
    /**
     * Cast only at click time to the type the kind expects, so a mismatched pair fails with
     * ClassCastException then.
     */
    public final Object target;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: { ChallengesAdapter.HeaderProgressFailedViewHolder.onRetryHeaderClicked((ChallengesAdapter.Listener) target, v); return; }
            default: { ChallengesFragment.onInformClicked((MaterialButton) target, v); return; }
        }
    }
}
