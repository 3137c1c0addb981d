/*
 * Routes a view click to one of two static handlers on ExploreClubsAdapter.BestClubsViewHolder,
 * passing along the stored listener and the clicked view; the int given at construction picks the
 * handler.
 */
package com.drarotor.pasaj.explore.clubs;

import android.view.View;

public final class BestClubsClickListener implements View.OnClickListener {

    public final int type;
    public final ExploreClubsAdapter.Listener listener;

    public BestClubsClickListener(ExploreClubsAdapter.Listener listener, int type){
        this.type=type;
        this.listener=listener;
    }

    @Override
    public final void onClick(View v){
        // Only type 0 selects the first handler; every other value, negative ones included, falls
        // to the second, so types 1 and 7 both run onTopClubsSecondClicked.
        switch (type) {
            case 0:
                ExploreClubsAdapter.BestClubsViewHolder.onTopClubsFirstClicked(this.listener, v);
                break;
            default:
                ExploreClubsAdapter.BestClubsViewHolder.onTopClubsSecondClicked(this.listener, v);
                break;
        }
    }
}
