package com.drarotor.pasaj.component.list.sticky;

import android.view.View;

/**
 * Tells which items of a list are sticky headers.
 */
public interface StickyHeaders {
    /**
     * Called with adapter positions, so the answer must match the adapter's current item at that
     * position.
     */
    boolean isStickyHeader(int position);

    /**
     * Hooks for preparing and releasing a sticky header view.
     */
    interface ViewSetup {

        /**
         * Prepares the given view for use as a sticky header.
         *
         * @param stickyHeader the header view
         */
        void setupStickyHeaderView(View stickyHeader);

        /**
         * Releases the given view once it stops being a sticky header.
         *
         * @param stickyHeader the header view
         */
        void teardownStickyHeaderView(View stickyHeader);
    }
}
