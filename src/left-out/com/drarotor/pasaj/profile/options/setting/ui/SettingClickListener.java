/*
 * Routes a click to one of two static handlers on nested holder classes of
 * UserInterfaceSettingsAdapter, chosen by the kind fixed at construction, passing the stored
 * listener and the clicked view along.
 */
package com.drarotor.pasaj.profile.options.setting.ui;

import android.view.View;

public final class SettingClickListener implements View.OnClickListener {
    public final int kind;
    public final UserInterfaceSettingsAdapter.Listener listener;

    public SettingClickListener(UserInterfaceSettingsAdapter.Listener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
    case 0:
        UserInterfaceSettingsAdapter.SettingViewHolder.onPersonalizeClick(listener, view);
        break;
    // Any kind other than 0 lands here, not only 1.
    default:
        UserInterfaceSettingsAdapter.TitleViewHolder.onPerksClick(listener, view);
        break;
}
    }
}
