/*
 * Routes one view click to one of two fragment handlers, chosen by a kind fixed at construction,
 * so one class can serve more than one button.
 */
package com.drarotor.pasaj.content.create.story.sponsor;

import android.view.View;

public final class StorySponsorshipClickListener implements View.OnClickListener {
    public final int kind;
    public final StorySponsorshipFragment fragment;

    public StorySponsorshipClickListener(StorySponsorshipFragment storySponsorshipFragment, int i) {
        this.kind = i;
        this.fragment = storySponsorshipFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 confirms; any other value, not only 1, retries loading the sponsorship info.
        switch (this.kind) {
            case 0:
                this.fragment.handleConfirmClick(view);
                return;
            default:
                this.fragment.retrySponsorshipInfo(view);
                return;
        }
    }
}
