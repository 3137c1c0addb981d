/*
 * Routes a view click to one of two fragment handlers using a selector fixed at construction, so a
 * single listener class serves both handlers.
 */
package com.drarotor.pasaj.component.fragment.intro.google.unlink;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int selector;
    public final UnlinkGoogleAccountFragment fragment;

    public FragmentClickListener(UnlinkGoogleAccountFragment fragment, int i) {
        this.selector = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                this.fragment.onPasswordRevealClick(view);
                return;
            // Any selector other than 0 falls through to the voice call handler.
            default:
                this.fragment.onVoiceCallClick(view);
                return;
        }
    }
}
