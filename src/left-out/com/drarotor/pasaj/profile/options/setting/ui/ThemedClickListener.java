/*
 * Sends a click to either the accent or the theme handler of a settings holder, chosen by kind,
 * along with the item position captured when the listener was built and the clicked view.
 */
package com.drarotor.pasaj.profile.options.setting.ui;

import android.view.View;

public final class ThemedClickListener implements View.OnClickListener {
    public final int kind;
    public final UserInterfaceSettingsAdapter.ThemedViewHolder holder;
    public final int position;

    public ThemedClickListener(UserInterfaceSettingsAdapter.ThemedViewHolder holder, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 casts the holder to AccentViewHolder and any other kind to ThemeViewHolder, so
        // the holder must be of the subtype matching its kind or the cast throws
        // ClassCastException.
        switch (kind) {
    case 0:
        ((UserInterfaceSettingsAdapter.AccentViewHolder) holder).onAccentClick(position, view);
        break;
    default:
        ((UserInterfaceSettingsAdapter.ThemeViewHolder) holder).onThemeClick(position, view);
        break;
}
    }
}
