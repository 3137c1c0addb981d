package com.drarotor.pasaj.view.recycler.parallax;

/**
 * A view holder of a {@link ParallaxRecyclerView} whose image shifts with the list's scroll.
 */
public interface ParallaxViewHolder {
    /**
     * Moves the holder's parallax image to match the holder's current place in the list.
     */
    void updateParallax();
}
