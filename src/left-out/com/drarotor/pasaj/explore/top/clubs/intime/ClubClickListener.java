/*
 * Forwards a click on a club row to the object that handles it. It passes along the club stored at
 * construction and the clicked view.
 */
package com.drarotor.pasaj.explore.top.clubs.intime;

import android.view.View;

import com.drarotor.pasaj.model.im.club.Club;

/**
 * Click listener shared by the club view holders and the fragment; the index selects the target.
 */
public final class ClubClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Typed as Object because it may be a view holder or the fragment. Its real class must match
     * index, because onClick casts it by that number.
     */
    public final Object holder;
    public final Club club;

    public ClubClickListener(final Object holder, final Club club, final int index) {
        this.index = index;
        this.holder = holder;
        this.club = club;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 casts holder to ClubViewHolder, 1 to FirstClubViewHolder, and any other value to
        // TopClubsInTimeFragment. A holder of another type throws ClassCastException only when the
        // view is clicked.
        switch (index) {
            case 0:
                ((TopClubsInTimeAdapter.ClubViewHolder)holder).onClubClicked(club, v);
                break;
            case 1:
                ((TopClubsInTimeAdapter.FirstClubViewHolder)holder).onClubClicked(club, v);
                break;
            default:
                ((TopClubsInTimeFragment)holder).onClubClicked(club, v);
                break;
        }
    }
}
