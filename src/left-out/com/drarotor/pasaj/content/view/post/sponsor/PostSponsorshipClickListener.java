/*
 * Forwards a plain click to one of two PostSponsorshipFragment handlers: index 0 calls the primary
 * one, and every other index calls the secondary one.
 */
package com.drarotor.pasaj.content.view.post.sponsor;

import android.view.View;

public final class PostSponsorshipClickListener implements View.OnClickListener {
    public final int index;
    public final PostSponsorshipFragment fragment;

    public PostSponsorshipClickListener(PostSponsorshipFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Negative or large indexes also land on the secondary handler.
        switch (index) {
            case 0: {
                fragment.onPrimaryClick(v);
                break;
            }

            default: {
                fragment.onSecondaryClick(v);
                break;
            }
        }
    }
}
