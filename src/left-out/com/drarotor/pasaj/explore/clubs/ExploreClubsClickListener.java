/*
 * Dispatches a click by the constructor's int. Type 0 treats the target as a
 * NetworkFailedViewHolder and hands it to that class's static retry handler; any other type treats
 * the target as an ExploreClubsFragment and calls its onCreateClubClicked.
 */
package com.drarotor.pasaj.explore.clubs;

import android.view.View;

public final class ExploreClubsClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ExploreClubsClickListener(Object target,int type){
        this.type=type;
        this.target=target;
    }

    @Override
    public final void onClick(View v){
        // The target's class must match the type, because the cast happens only here; a mismatched
        // pair builds fine and throws ClassCastException on the first click.
        switch (type) {
            case 0:
                ExploreClubsAdapter.NetworkFailedViewHolder.onRetryClick((ExploreClubsAdapter.NetworkFailedViewHolder)ExploreClubsClickListener.this.target, v);
                break;
            default:
                ((ExploreClubsFragment)ExploreClubsClickListener.this.target).onCreateClubClicked(v);
                break;
        }
    }
}
