/*
 * Supplies per-row divider size and color to DividerItemDecoration by delegating to static helpers
 * on ProfileOptionsFragment, which widen and recolor the divider of the account-verification row
 * and leave other rows unchanged.
 */
package com.drarotor.pasaj.profile.options;

import com.drarotor.pasaj.util.DividerItemDecoration;

public final class ProfileOptionsDividerProvider implements DividerItemDecoration.DividerSizeProvider, DividerItemDecoration.DividerColorProvider {
    public final ProfileOptionsFragment fragment;

    public ProfileOptionsDividerProvider(ProfileOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getColor(int position, int color) {
        return ProfileOptionsFragment.getDividerColor(fragment, position, color);
    }

    @Override
    public int getSize(int position, boolean vertical, int thickness) {
        return ProfileOptionsFragment.getDividerSize(fragment, position, vertical, thickness);
    }
}
